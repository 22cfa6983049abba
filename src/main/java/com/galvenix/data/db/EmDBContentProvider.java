/*
 * Exposes three SQLite tables, jk_moveinfo, trajectory and aid, through a ContentProvider, with a
 * UriMatcher mapping each table to a collection URI and an "/#" single-row URI. The database
 * helper is static and must be installed by initDatabase first; until then delete, insert, query
 * and update return 0 or null without touching storage. Each operation resolves the URI to a
 * table, adds an _id condition for row URIs, runs the SQL and notifies observers of the URI it
 * changed. The nested helper creates the schema and, when a preference asks for it, keeps the
 * database file on external storage instead of the app's database directory.
 */
package com.galvenix.data.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.galvenix.data.db.DbTables.AidTable;
import com.galvenix.data.db.DbTables.MoveInfoTable;
import com.galvenix.data.db.DbTables.TrajectoryTable;
import com.galvenix.util.AppLogger;
import com.galvenix.util.CommonUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 基础数据后台数据提供工具
 * 
 */
public class EmDBContentProvider extends ContentProvider {

	/**
	 * Base URI whose authority matches the one registered in URI_MATCHER; the table URIs in
	 * DbTables extend it by one path segment.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.galvenix.95081");
	
	/** 数据库名字 * */
	private static String DB_NAME = "emdbjk.sqlite";

	/**
	 * Applied by query() to every call; being static, a value set by one caller stays in effect
	 * for all later queries until reset, and null leaves the clause out.
	 */
	public static boolean distinct = false;
	public static String limit = null, groupBy = null, having = null;

	/**
	 * Unregistered URIs give NO_MATCH, which every operation turns into an
	 * IllegalArgumentException.
	 */
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * Shared by all provider instances and set by initDatabase; while it is null every operation
	 * returns early.
	 */
	private static DatabaseHelper databaseHelper;

	/**
	 * Handed to SQLiteQueryBuilder; each entry maps a column to itself, so a query's projection is
	 * limited to the columns listed for its table.
	 */
	private static HashMap moveInfoProjectionMap;
	private static HashMap trajectoryProjectionMap;
	private static HashMap aidProjectionMap;

	static {
		// Odd codes select a whole table and the next even code selects one row of it by numeric
		// _id: 1/2 jk_moveinfo, 3/4 trajectory, 5/6 aid.
		URI_MATCHER.addURI("com.galvenix.95081", "jk_moveinfo", 1);
		URI_MATCHER.addURI("com.galvenix.95081", "jk_moveinfo/#", 2);
		URI_MATCHER.addURI("com.galvenix.95081", "trajectory", 3);
		URI_MATCHER.addURI("com.galvenix.95081", "trajectory/#", 4);
		URI_MATCHER.addURI("com.galvenix.95081", "aid", 5);
		URI_MATCHER.addURI("com.galvenix.95081", "aid/#", 6);
		
		// Keys must match the column names created in DatabaseHelper.onCreate exactly; all 16
		// jk_moveinfo columns are listed.
		moveInfoProjectionMap = new HashMap();
		moveInfoProjectionMap.put("_id", "_id");
		moveInfoProjectionMap.put("create_time", "create_time");
		moveInfoProjectionMap.put("user_id", "user_id");
		moveInfoProjectionMap.put("total_time", "total_time");
		moveInfoProjectionMap.put("total_distnace", "total_distnace");
		moveInfoProjectionMap.put("city", "city");
		moveInfoProjectionMap.put("start_time", "start_time");
		moveInfoProjectionMap.put("end_time", "end_time");
		moveInfoProjectionMap.put("x", "x");
		moveInfoProjectionMap.put("y", "y");
		moveInfoProjectionMap.put("kind3_class", "kind3_class");
		moveInfoProjectionMap.put("county", "county");
		moveInfoProjectionMap.put("upload_type", "upload_type");
		moveInfoProjectionMap.put("image_path", "image_path");
		moveInfoProjectionMap.put("describe", "describe");
		moveInfoProjectionMap.put("speed", "speed");
		
		// Lists all 16 trajectory columns from onCreate.
		trajectoryProjectionMap = new HashMap();
		trajectoryProjectionMap.put("_id", "_id");
		trajectoryProjectionMap.put("contacts_person_id", "contacts_person_id");
		trajectoryProjectionMap.put("contacts_person_name", "contacts_person_name");
		trajectoryProjectionMap.put("display_name", "display_name");
		trajectoryProjectionMap.put("trail_id", "trail_id");
		trajectoryProjectionMap.put("upload_time", "upload_time");
		trajectoryProjectionMap.put("sms_address", "sms_address");
		trajectoryProjectionMap.put("sms_person_id", "sms_person_id");
		trajectoryProjectionMap.put("latitude", "latitude");
		trajectoryProjectionMap.put("lontitude", "lontitude");
		trajectoryProjectionMap.put("create_time", "create_time");
		trajectoryProjectionMap.put("speed", "speed");
		trajectoryProjectionMap.put("bearing", "bearing");
		trajectoryProjectionMap.put("altitude", "altitude");
		trajectoryProjectionMap.put("accuracy", "accuracy");
		trajectoryProjectionMap.put("trail_type", "trail_type");

		aidProjectionMap = new HashMap();
		aidProjectionMap.put("_id", "_id");
		aidProjectionMap.put("up_time", "up_time");
	}
	
	/**
	 * Opens nothing here, so the provider serves no data until initDatabase has been called.
	 */
	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Does work only while no helper exists, so repeated calls keep the first name. With suffix
	 * "_7" the file becomes "emdbjk.sqlite_7".
	 */
	public static void initDatabase(Context context, String dbNameSuffix, boolean renameOld){
		if (databaseHelper == null) {
			final String dbName = "emdbjk.sqlite" + dbNameSuffix;
			AppLogger.d("EmDBContentProvider", "creatDB :" + dbName);
			// 把原来的数据库改名 初始化 只执行一次
			if (renameOld || !CommonUtils.isBlank(dbNameSuffix)) {
				File objOldFile = context.getDatabasePath(DB_NAME);
				if(objOldFile.exists()){
					AppLogger.d("EmDBContentProvider", "creatDB rename" + dbName);
					objOldFile.renameTo(context.getDatabasePath(dbName));
				}
			}

			// The name must be set before the helper is built, because the DatabaseHelper
			// constructor reads DB_NAME.
			setDatabaseName(dbName);
			setDatabaseHelper(new DatabaseHelper(context));
		}
	}
	
	/**
	 * 返回SQLite DatabaseHelper
	 * @return the databaseHelper
	 */
	public static DatabaseHelper getDatabaseHelper(){
		return databaseHelper;
	}
	
	/**
	 * @param databaseHelper
	 *            the databaseHelper to set
	 */
	public static void setDatabaseHelper(final DatabaseHelper databaseHelper){
		// Replaces the helper every operation uses; setting null makes them all return 0 or null.
		EmDBContentProvider.databaseHelper = databaseHelper;
	}

	/**
	 * @param db_NAME
	 *            the dB_NAME to set
	 */
	public static void setDatabaseName(final String db_NAME){
		DB_NAME = db_NAME;
	}

	/**
	 * 删除
	 */
	@Override
	public int delete(Uri uri, String where, String[] selectionArgs) {
		int count = 0;
		
		if (databaseHelper == null)
			return count;

		final SQLiteDatabase db = databaseHelper.getWritableDatabase();
		// Collection URIs pass the caller's where clause through unchanged. Row URIs prefix it
		// with the path id: trajectory/7 with where "trail_type=1" becomes "_id=7 AND
		// (trail_type=1)".
		switch (URI_MATCHER.match(uri)) {
		case 1:
			count = db.delete("jk_moveinfo", where, selectionArgs);
			break;
		case 2:
			// Segment 0 is the table name and segment 1 is the number matched by "#".
			final String orderId = (String) uri.getPathSegments().get(1);
			count = db.delete("jk_moveinfo", "_id=" + orderId + (TextUtils.isEmpty(where) ? "" : (" AND (" + where + ")")), selectionArgs);
			break;
		case 3:
			count = db.delete("trajectory", where, selectionArgs);
			break;
		case 4:
			final String orderIds = (String) uri.getPathSegments().get(1);
			count = db.delete("trajectory", "_id=" + orderIds + (TextUtils.isEmpty(where) ? "" : (" AND (" + where + ")")), selectionArgs);
			break;
		case 5:
			count = db.delete("aid", where, selectionArgs);
			break;
		case 6:
			final String aidIds = (String) uri.getPathSegments().get(1);
			count = db.delete("aid", "_id=" + aidIds + (TextUtils.isEmpty(where) ? "" : (" AND (" + where + ")")), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers are woken only when rows were removed.
		if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * 反回内容类型
	 */
	@Override
	public String getType(Uri uri) {
		String retType = null;
		// Directory types answer collection URIs (odd codes) and item types answer single-row URIs
		// (even codes).
		switch (URI_MATCHER.match(uri)) {
		case 1:
			retType = "vnd.galvenix.cursor.dir/vnd.com.galvenix.shb.moveinfo";
			break;
		case 2:
			retType = "vnd.galvenix.cursor.item/vnd.com.galvenix.shb.moveinfo";
			break;
		case 3:
			retType = "vnd.galvenix.cursor.dir/vnd.com.galvenix.shb.trajectory";
			break;
		case 4:
			retType = "vnd.galvenix.cursor.item/vnd.com.galvenix.shb.trajectory";
			break;
		case 5:
			retType = "vnd.galvenix.cursor.dir/vnd.com.galvenix.shb.aid";
			break;
		case 6:
			retType = "vnd.galvenix.cursor.item/vnd.com.galvenix.shb.aid";
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
		return retType;
	}

	/**
	 * 插入数据.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues entryValues) {
		Uri retUri = null;
		
		if (databaseHelper == null) return retUri;
		
		// Locking on the helper serializes inserts with updates; query and delete do not take this
		// lock.
		synchronized (databaseHelper) {
			Long now = Long.valueOf(Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), new Locale("zh", "CN")).getTimeInMillis());
			final SQLiteDatabase db = databaseHelper.getWritableDatabase();
			final ContentValues values;
			if (entryValues != null) {
				// The caller's values are copied so the defaults added below do not change them.
				values = new ContentValues(entryValues);
			} else {
				values = new ContentValues();
			}
			String nullColumnHack = null;
			String table = null;
			Uri contentUri = null;
			// Only collection URIs accept inserts; a row URI falls to default and throws.
			switch (URI_MATCHER.match(uri)) {
			case 1:
				table = "jk_moveinfo";
				nullColumnHack = "user_id";
				contentUri = MoveInfoTable.CONTENT_URI;
				// An empty user_id is added when absent, so the row always has at least one column
				// even if the caller passed no values.
				if (!values.containsKey("user_id")) {
					values.put("user_id", "");
				}
				break;
			case 3:
				table = "trajectory";
				nullColumnHack = "trail_id";
				contentUri = TrajectoryTable.CONTENT_URI;
				break;
			case 5:
				table = "aid";
				nullColumnHack = "up_time";
				contentUri = AidTable.CONTENT_URI;
				if (!values.containsKey("up_time")) {
					values.put("up_time", "");
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
			}

			try {
				// SQLiteDatabase.insert reports failure as -1 instead of throwing, which skips
				// this block and reaches the SQLException below. Exceptions it does throw are
				// printed and turn into a null return.
				long newId = db.insert(table, nullColumnHack, values);
				if (newId > 0) {
					Uri newUri = ContentUris.withAppendedId(contentUri, newId);
					// Observers are told about the new row's own URI, e.g. trajectory/12.
					getContext().getContentResolver().notifyChange(newUri, null);
					return newUri;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return retUri;
			}
			throw new SQLException("Failed to insert row into " + uri);
		}
	}

	/**
	 * 查询数据.
	 */
	@Override
	public Cursor query(Uri url, String[] projection, String selection, String[] selectionArgs, String sort) {
		Cursor retCursor = null;
		if (databaseHelper == null)return retCursor;
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// Row URIs add an _id condition with appendWhere, which the builder ANDs with the caller's
		// selection.
		switch (URI_MATCHER.match(url)) {
		case 1:
			qb.setTables("jk_moveinfo");
			qb.setProjectionMap(moveInfoProjectionMap);
			break;
		case 2:
			qb.setTables("jk_moveinfo");
			qb.setProjectionMap(moveInfoProjectionMap);
			qb.appendWhere("_id=" + (String) url.getPathSegments().get(1));
			break;
		case 3:
			qb.setTables("trajectory");
			qb.setProjectionMap(trajectoryProjectionMap);
			break;
		case 4:
			qb.setTables("trajectory");
			qb.setProjectionMap(trajectoryProjectionMap);
			qb.appendWhere("_id=" + (String) url.getPathSegments().get(1));
			break;
		case 5:
			qb.setTables("aid");
			qb.setProjectionMap(aidProjectionMap);
			break;
		case 6:
			qb.setTables("aid");
			qb.setProjectionMap(aidProjectionMap);
			qb.appendWhere("_id=" + (String) url.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + url);
		}
		String orderBy;
		// With no sort given, jk_moveinfo lists newest create_time first, trajectory oldest first,
		// and aid by ascending up_time; create_time and up_time are TEXT columns, so they compare
		// as strings.
		if (TextUtils.isEmpty(sort)) {
			switch (URI_MATCHER.match(url)) {
			case 1:
			case 2:
				orderBy = "create_time DESC";
				break;
			case 3:
			case 4:
				orderBy = "create_time ASC";
				break;
			case 5:
			case 6:
				orderBy = "up_time ASC";
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + url);
			}
		} else {
			orderBy = sort;
		}
		qb.setDistinct(distinct);
		if(databaseHelper == null)return retCursor;
		final SQLiteDatabase db = databaseHelper.getReadableDatabase();
		// groupBy, having and limit come from the shared static fields.
		Cursor c = qb.query(db, projection, selection, selectionArgs, groupBy, having, orderBy, limit);
		retCursor = c;
		// The cursor listens on this URI and its descendants, so a collection cursor also
		// refreshes when a change to one of its rows is notified.
		c.setNotificationUri(getContext().getContentResolver(), url);
		return c;
	}

	/**
	 * 更新数据.
	 */
	@Override
	public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
		int count = 0;
		
		if (databaseHelper == null) return count;
		
		// Takes the same lock as insert.
		synchronized (databaseHelper) {
			if (databaseHelper == null)return count;
			final SQLiteDatabase db = databaseHelper.getWritableDatabase();
			// Builds the where clause the same way delete does, with the row id ANDed before the
			// caller's condition.
			switch (URI_MATCHER.match(url)) {
			case 1:
				count = db.update("jk_moveinfo", values, where, whereArgs);
				break;
			case 2:
				final String weiboId = (String) url.getPathSegments().get(1);
				count = db.update("jk_moveinfo", values, "_id=" + weiboId + (TextUtils.isEmpty(where) ? "" : (" AND (" + where + ")")), whereArgs);
				break;
			case 3:
				count = db.update("trajectory", values, where, whereArgs);
				break;
			case 4:
				final String groupId = (String) url.getPathSegments().get(1);
				count = db.update("trajectory", values, "_id=" + groupId + (TextUtils.isEmpty(where) ? "" : (" AND (" + where + ")")), whereArgs);
				break;
			case 5:
				count = db.update("aid", values, where, whereArgs);
				break;
			case 6:
				final String partnerId = (String) url.getPathSegments().get(1);
				count = db.update("aid", values, "_id=" + partnerId + (TextUtils.isEmpty(where) ? "" : (" AND (" + where + ")")), whereArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + url);
			}
		}
		// Notification happens after the lock is released and only when rows changed.
		if (count > 0) getContext().getContentResolver().notifyChange(url, null);
		return count;
	}

	/**
	 * SQLiteOpenHelper at schema version 1. When the storage_use_external preference is true, it
	 * opens DB_NAME inside an emdbjk folder at the external storage root and performs the create,
	 * upgrade and open steps itself.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Cached external connection, reused while it stays open.
		 */
		private SQLiteDatabase externalDatabase;
		/**
		 * True while an external open is in progress, so a reentrant call from onCreate, onUpgrade
		 * or onOpen throws instead of recursing.
		 */
		private boolean opening = false;
		/**
		 * Read once at construction; a later change to the preference takes effect only through a
		 * new helper.
		 */
		private boolean useExternalStorage = false;

		public DatabaseHelper(final Context context) {
			// DB_NAME is read at this moment, so it must already hold the final name.
			super(context, DB_NAME, null, 1);
			AppLogger.d("EmDBContentProvider", DB_NAME);
			useExternalStorage = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("storage_use_external", false);
		}

		@Override
		public synchronized SQLiteDatabase getWritableDatabase() {
			if (!useExternalStorage)
				return super.getWritableDatabase();

			// External storage must be mounted read-write before a writable database can be opened
			// there.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				throw new SQLiteDiskIOException("Cannot access external storage: not mounted");

			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY))
				throw new SQLiteDiskIOException("Cannot access external storage: mounted read only");

			// The cached connection is reused only if it is open and writable; a read-only one
			// cached by getReadableDatabase is replaced.
			if (externalDatabase != null && externalDatabase.isOpen() && !externalDatabase.isReadOnly()) {
				return externalDatabase;
			} else {
				SQLiteDatabase db = null;
				if (opening) {
					throw new IllegalStateException("getWritableDatabase called recursively");
				} else {
					try {
						opening = true;
						String s = Environment.getExternalStorageDirectory().getAbsolutePath();
						File externalDir = new File(s, "emdbjk");
						externalDir.mkdir();
						db = SQLiteDatabase.openOrCreateDatabase(new File(externalDir.getAbsolutePath(), DB_NAME), null);
						int version = db.getVersion();
						// A new file reports version 0 and gets onCreate; any other stored version
						// goes through onUpgrade to 1. Both run in one transaction, so a failure
						// rolls back the partial schema and the version is not set.
						if (version != 1) {
							db.beginTransaction();
							try {
								if (version == 0) {
									onCreate(db);
								} else {
									onUpgrade(db, version, 1);
								}
								db.setVersion(1);
								db.setTransactionSuccessful();
							} finally {
								db.endTransaction();
							}
						}
						onOpen(db);
					} catch (Throwable e) {
						// Clears the flag and closes the half-opened database before rethrowing,
						// so a later call can try again.
						opening = false;
						if (db != null)
							db.close();
						throw e;
					}
					opening = false;
					// Closes any earlier cached connection, such as a read-only one, before
					// caching the new one.
					if (externalDatabase != null) {
						try {
							externalDatabase.close();
						} catch (Exception exception) {
							;
						}
					}
					return externalDatabase = db;
				}
			}
		}

		@Override
		public synchronized SQLiteDatabase getReadableDatabase() {
			if (!useExternalStorage)
				return super.getReadableDatabase();

			// Reading also works from a read-only mount.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
					&& !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY))
				throw new SQLiteDiskIOException("Cannot access external storage: not mounted");

			if (externalDatabase != null && externalDatabase.isOpen()) {
				return externalDatabase;
			}

			if (opening) {
				throw new IllegalStateException("getReadableDatabase called recursively");
			} else {
				SQLiteDatabase db = null;
				try {
					// Prefers a writable connection; only an SQLiteException from that attempt
					// falls back to a read-only open.
					return getWritableDatabase();
				} catch (SQLiteException e) {
					try {
						opening = true;
						String s = Environment.getExternalStorageDirectory().getAbsolutePath();
						File externalDir = new File(s, "emdbjk");
						externalDir.mkdir();

						File dbFile = new File(externalDir.getAbsolutePath(), DB_NAME);
						db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
						// A read-only file cannot be created or upgraded, so its stored version
						// must already be 1.
						if (db.getVersion() != 1) {
							throw new SQLiteException("Can't upgrade read-only database from version " + db.getVersion() + " to " + 1 + ": "
									+ dbFile.getAbsolutePath());
						}
						onOpen(db);
						return externalDatabase = db;
					} finally {
						opening = false;
						// Closes the database if it was not cached, i.e. when the version check or
						// onOpen threw.
						if (db != null && db != externalDatabase) {
							db.close();
						}
					}
				}
			}
		}

		@Override
		public synchronized void close() {
			// Closes the framework-managed database first, then the external one, and drops the
			// cache so the next call reopens it.
			super.close();
			if (useExternalStorage && externalDatabase != null && externalDatabase.isOpen()) {
				externalDatabase.close();
				externalDatabase = null;
			}
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			AppLogger.i("tp", "Creating tables");
			// Column names here must stay in step with the projection maps in the provider.
			db.execSQL("CREATE TABLE jk_moveinfo (_id INTEGER PRIMARY KEY,create_time TEXT,"
					+ "end_time TEXT,city TEXT," +
					" image_path TEXT," +
					" start_time TEXT,describe TEXT,user_id BIGINT,"
					+ "total_time TEXT,total_distnace FLOAT,speed FLOAT," +
					"x INTEGER,y INTEGER,kind3_class INTEGER,"
					+ "upload_type INTEGER,county TEXT" + ");");

			db.execSQL("CREATE TABLE trajectory (" 
					+ "_id INTEGER PRIMARY KEY," 
					+ "contacts_person_id INTEGER," 
					+ "contacts_person_name TEXT,"
					+ "sms_person_id INTEGER,"
					+ "sms_address TEXT,"
					+ "trail_id INTEGER," 
					+ "display_name TEXT," 
					+ "upload_time TEXT," 
					+ "trail_type INTEGER," 
					+ "latitude DOUBLE,"
					+ "lontitude DOUBLE," 
					+ "create_time TEXT,"
					+ " speed DOUBLE," 
					+ " bearing FLOAT,"
					+ " altitude FLOAT,"
					+ " accuracy FLOAT" 
					+ ");");

			db.execSQL("CREATE TABLE aid ("
					+ "_id INTEGER PRIMARY KEY," 
					+ "up_time TEXT"
					+ ");");

			// Indexes are created with the tables, so a new database ends up with the same indexes
			// as an upgraded one.
			createIndexes(db);
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			// The external path always passes newVersion 1, so a stored version of 3 takes this
			// branch: 3 > 1, and the tables are dropped and recreated empty.
			if (oldVersion > newVersion) {
				dropTables(db);
				onCreate(db);
				return;
			} else if (oldVersion < 2) {
				// These two branches commit an empty transaction and only log; the tables are
				// rebuilt only if an SQLException is caught.
				boolean failed = false;
				db.beginTransaction();
				try {
					db.setTransactionSuccessful();
					AppLogger.i("smsdata", "Successfully upgraded database from version " + oldVersion + " to version " + newVersion + ".");
				} catch (final SQLException e) {
					AppLogger.e("smsdata", "Could not upgrade database from version " + oldVersion + " to version " + newVersion + e);
					failed = true;
				} finally {
					db.endTransaction();
				}

				if (failed) {
					dropTables(db);
					onCreate(db);
				}
			} else if (oldVersion == 2) {
				boolean failed = false;
				db.beginTransaction();
				try {
					db.setTransactionSuccessful();
					AppLogger.i("smsdata", "Successfully upgraded database from version " + oldVersion + " to version " + newVersion + ".");
				} catch (final SQLException e) {
					AppLogger.e("smsdata", "Could not upgrade database from version " + oldVersion + " to version " + newVersion + e);
					failed = true;
				} finally {
					db.endTransaction();
				}

				if (failed) {
					dropTables(db);
					onCreate(db);
				}
			} else if (oldVersion == 3) {
				// Versions 3 and 4 add the indexes. createIndexes catches its own exceptions, so
				// this catch sees only errors from the transaction calls.
				boolean failed = false;
				db.beginTransaction();
				try {
					createIndexes(db);
					db.setTransactionSuccessful();
				} catch (final SQLException e) {
					AppLogger.e("smsdata", "Could not upgrade database from version " + oldVersion + " to version " + newVersion + e);
					failed = true;
				} finally {
					db.endTransaction();
				}

				if (failed) {
					dropTables(db);
					onCreate(db);
				}
			} else if (oldVersion == 4) {
				boolean failed = false;
				db.beginTransaction();
				try {
					createIndexes(db);
					db.setTransactionSuccessful();
				} catch (final SQLException e) {
					AppLogger.e("smsdata", "Could not upgrade database from version " + oldVersion + " to version " + newVersion + e);
					failed = true;
				} finally {
					db.endTransaction();
				}

				if (failed) {
					// Drops the same three tables as dropTables before recreating them.
					db.execSQL("DROP TABLE IF EXISTS jk_moveinfo");

					db.execSQL("DROP TABLE IF EXISTS trajectory");

					db.execSQL("DROP TABLE IF EXISTS aid");
					onCreate(db);
				}
			}
		}

		/**
		 * IF NOT EXISTS makes repeated calls harmless. Errors are logged rather than rethrown, so
		 * callers see this step succeed even when an index was not built.
		 */
		private void createIndexes(SQLiteDatabase db) {
			try {
				db.execSQL("CREATE INDEX IF NOT EXISTS mpartnerIdIndex ON jk_moveinfo(user_id);");
				db.execSQL("CREATE INDEX IF NOT EXISTS mgroupIdIndex ON jk_moveinfo(city);");
				db.execSQL("CREATE INDEX IF NOT EXISTS tpartnerIdIndex ON trajectory(trail_id);");
			} catch (Exception e) {
				AppLogger.e("EmDBContentProvider", "got exception creating indices: " + e.toString());
			}
		}

		private void dropTables(final SQLiteDatabase db) {
			// IF EXISTS lets this run on a partly created schema without failing.
			db.execSQL("DROP TABLE IF EXISTS jk_moveinfo");
			db.execSQL("DROP TABLE IF EXISTS trajectory");
			db.execSQL("DROP TABLE IF EXISTS aid");
		}
	}
}
