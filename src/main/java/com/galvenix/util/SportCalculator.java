/*
 * Reads and writes sport trails through the app's content provider: one MoveInfoTable row per
 * trail and TrajectoryTable rows for its points, linked by trail_id. A trail starts as a
 * placeholder row with upload_type 0 (insertTrail). It receives points while app.lastSyncTime
 * holds its id (insertTrailPoint), and updateTrailStats closes it by setting upload_type 1, after
 * which getUnuploadedTrails lists it. currentSpeed and totalDistance work on Location lists, with
 * a fallback to the points stored for app.lastSyncTime. formatDuration and remainingMillis combine
 * start times with the pause durations summed from app.markers.
 */
package com.galvenix.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.location.Location;

import com.galvenix.app.EdjApp;
import com.galvenix.data.TrailPoint;
import com.galvenix.data.TrailRecord;
import com.galvenix.data.db.DbTables;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 记录汇总的一些工具类
 *
 */
public class SportCalculator {  

	/**
	 * 获取未回传的轨迹记录数据
	 * @param context
	 * @return
	 */
	public List getUnuploadedTrails(Context context) {
		Cursor cursor = null;
		// Only rows with upload_type 1, which updateTrailStats sets, and the current user's id
		// match; placeholder rows from insertTrail with upload_type 0 are left out.
		cursor = context.getContentResolver().query(DbTables.MoveInfoTable.CONTENT_URI, null,
				"upload_type=? and user_id=?", new String[] { "1", EdjApp.getInstance().personnelInfo.getId() + "" }, null);
		List<TrailRecord> recordList = new ArrayList<TrailRecord>();
		if (cursor != null) {    //获取的值不是null
			while (cursor.moveToNext()) {
				TrailRecord record = new TrailRecord();
				long createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
				String id = cursor.getString(cursor.getColumnIndex("_id")); // 轨迹记录的主键ID
				String userId = cursor.getString(cursor.getColumnIndex("user_id"));
				String time = cursor.getString(cursor.getColumnIndex("total_time"));
				String distnace = cursor.getString(cursor.getColumnIndex("total_distnace"));
				String endTime = cursor.getString(cursor.getColumnIndex("end_time")); // 跑步结束时间
				String speed = cursor.getString(cursor.getColumnIndex("speed"));
				DebugLog.print("creattime:" + createTime + "user_id:" + id);
				if (!CommonUtils.isBlank("" + createTime)) {
					record.setCreateTime(TimeUtils.formatTimestamp("" + createTime));
				}
				if (!CommonUtils.isBlank("" + endTime)) {
					// The trail's end time is carried in the record's remark field, formatted the
					// same way as the create time.
					record.setRemark(TimeUtils.formatTimestamp("" + endTime));
				}
				record.setUserId(userId);
				record.setStepsTime(time);
				record.setSpeed(speed);
				record.setStepsDistance(distnace);
				record.setSelected(false);
				// The _id text is parsed to a long, so the record id matches the trail_id used by
				// the point queries.
				record.setId(Long.parseLong(id));
				recordList.add(record);
			}
			cursor.close();
		}
		return recordList;
	}

	/**
	 * 删除轨迹记录
	 * @param context
	 * @param trailId
	 * @return
	 */
	public int deleteTrail(Context context, long trailId) {
		CommonUtils.Logger logger = null;
		// The trail row is deleted by _id and then every point whose trail_id matches; result
		// counts trail rows, result2 counts points.
		int result = context.getContentResolver().delete(DbTables.MoveInfoTable.CONTENT_URI,
				"_id=?",
				new String[] { trailId + "" });
		int result2 = context.getContentResolver().delete(
				DbTables.TrajectoryTable.CONTENT_URI, "trail_id=?",
				new String[] { trailId + "" });
		logger.info("result.." + result + "result2.." + result2);
		return result;
	}

	/**
	 * 根据轨迹的ID获取到轨迹的经纬度等数据
	 * @param context
	 * @param trailId
	 * @return
	 */
	public List getTrailPoints(Context context, long trailId) {
		List trailPoints = new ArrayList();
		Cursor cursor = null;
		cursor = context.getContentResolver().query(DbTables.TrajectoryTable.CONTENT_URI, null,
				"trail_id=? ",
				new String[] { trailId + "" }, "create_time DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex("_id"));
				long createTime = 0;
				if (!CommonUtils.isBlank(cursor.getString(cursor.getColumnIndex("create_time")))) {
					createTime = Long.valueOf(cursor.getString(cursor.getColumnIndex("create_time")));
				}
				String trail_id = cursor.getString(cursor.getColumnIndex("trail_id"));
				Double lontitude = cursor.getDouble(cursor.getColumnIndex("lontitude"));
				Double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
				TrailPoint trailPoint = new TrailPoint();
				trailPoint.setId(Long.valueOf(Long.parseLong(id)));
				if (!CommonUtils.isBlank("" + createTime)) {
					trailPoint.setCreateTime(TimeUtils.formatTimestamp("" + createTime));
				}
				// Coordinates are scaled by 100000 and truncated to whole numbers, e.g. a latitude
				// of 31.234567 becomes 3123456.
				trailPoint.setLongitude((long) (lontitude * 100000));
				trailPoint.setLatitude((long) (latitude * 100000));
				trailPoint.setTrailId(Long.parseLong(trail_id));
				trailPoints.add(trailPoint);
			}
			cursor.close();
		}
		return trailPoints;
	}

	/**
	 * 获取轨迹的位置信息并转为字符串
	 * @param context
	 * @param trailId
	 * @return
	 */
	public String describeTrailPoints(Context context, long trailId) {
		CommonUtils.Logger logger = null;
		List<TrailPoint> trailPoints = getTrailPoints(context, trailId);
		logger.info("size..." + trailPoints.size());
		// The text comes from List.toString, which wraps each TrailPoint's own toString in
		// brackets, separated by commas.
		return trailPoints.toString();
	}

	/**
	 * 当前的速度，单位是m/s
	 * @param locations
	 * @return
	 */
	public float currentSpeed(ArrayList<Location> locations, int skip) {
		float speed = 0;
		
		// With skip 1 the passed list is ignored and the speed is averaged over the points stored
		// for the trail whose id is app.lastSyncTime.
		if (skip == 1) {
			ArrayList<Location> twickLocations = loadLocations(EdjApp.getInstance(), EdjApp.getInstance().lastSyncTime);  //获取所有点的经纬度等信息
			if (twickLocations != null && !(twickLocations != null && twickLocations.size() == 0)) {
				float temp = 0;
				// The loop starts at index 1, so the first stored point's speed is not counted;
				// speeds [9, 2, 4] give (2 + 4) / 2 = 3 m/s.
				for (int i = 1; i < twickLocations.size(); i++) {
					temp = temp + twickLocations.get(i).getSpeed();
				}
				// With a single stored point temp stays 0, so this branch returns 0 before any
				// division by size - 1 = 0.
				if (temp <= 0) {
					speed = 0;
				} else {
					speed = temp / (twickLocations.size() - 1);
				}
			}
		} else {
			// 取最后一个位置点的速度
			if (locations != null && locations.size() > 0) {
				// Otherwise the speed is simply that of the last location in the list, or 0 when
				// the list is null or empty.
				speed = locations.get(locations.size() - 1).getSpeed();
			}
		}
		return speed;
	}
	
	
	/**
	 * 计算各轨迹点之间的总距离
	 * @param locations
	 * @param skip
	 * @return
	 */
	public float totalDistance(ArrayList<Location> locations, int skip) {
		float distance = 0;
		Location lastLocation = null;
		// locations must not be null; a null entry also sets lastLocation to null, so the legs on
		// both sides of it are left out of the sum.
		for (int i = 0; i < locations.size(); i++) {
			Location currentLocation = locations.get(i);
			if (lastLocation != null && currentLocation != null) {
				distance += lastLocation.distanceTo(currentLocation);
			}
			lastLocation = currentLocation;
		}
		
		// Only when skip is 1 and the in-memory list gave no distance (empty, one point or all
		// points equal) is the sum rebuilt from the points stored for app.lastSyncTime.
		if (skip == 1 && distance == 0) {
			// 从数据库中读取轨迹点重新计算
			lastLocation = null;
			Location currentLocation;
			ArrayList<Location> twickLocations = loadLocations(EdjApp.getInstance(), EdjApp.getInstance().lastSyncTime);
			if (twickLocations == null || (twickLocations != null && twickLocations.size() == 0)) {
				distance = 0;
			} else {
				for (int i = 0; i < twickLocations.size(); i++) {
					currentLocation = twickLocations.get(i);
					if (lastLocation != null && currentLocation != null) {
						distance += lastLocation.distanceTo(currentLocation);
					}
					lastLocation = currentLocation;
				}
			}
		}
		return distance;
	}

	/**
	 * 查询轨迹点的相关数据信息
	 * @param app
	 * @param trailId
	 * @return
	 */
	public ArrayList<Location> loadLocations(EdjApp app, long trailId)  //trailId为轨迹的ID
	{
		CommonUtils.Logger logger = null;
		ArrayList<Location> locations = new ArrayList<Location>();
		try {
			// No sort order is given, so points come back in the provider's default order.
			Cursor cursor = app.getContentResolver().query(DbTables.TrajectoryTable.CONTENT_URI, null,
					"trail_id=?", new String[] { trailId + "" }, null);

			// Each row is visited by absolute position and turned into a Location by toLocation.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				locations.add(toLocation(cursor));
			}

			cursor.close();
		} catch (SQLiteException e) {
			logger.error(e.getMessage());
		} catch (IllegalStateException e) {
			logger.error(e.getMessage());
		}
		return locations;
	}
	
	/**
	 * 查询某个轨迹的各个位置点信息
	 * @param app
	 * @param trailId
	 * @return
	 */
	public ArrayList<Location> loadTrailLocations(EdjApp app, long trailId)
	{
		CommonUtils.Logger logger = null;
		ArrayList<Location> locations = new ArrayList<Location>();
		try {
			Cursor cursor = app.getContentResolver().query(DbTables.TrajectoryTable.CONTENT_URI, null,
					"trail_id=?", new String[] { trailId + "" }, null);

			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				locations.add(toLocation(cursor));
			}

			cursor.close();
		} catch (SQLiteException e) {
			logger.error(e.getMessage());
		} catch (IllegalStateException e) {
			logger.error(e.getMessage());
		}
		return locations;
	}

	// 将当前游标行转换为Location
	private Location toLocation(Cursor cursor) {
		// Each column maps to the Location field of the same meaning; the point's stored
		// create_time becomes the Location time.
		Location l = new Location("");
		l.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
		l.setLongitude(cursor.getDouble(cursor.getColumnIndex("lontitude")));
		l.setBearing(cursor.getFloat(cursor.getColumnIndex("bearing")));
		l.setAltitude(cursor.getDouble(cursor.getColumnIndex("altitude")));
		l.setAccuracy(cursor.getFloat(cursor.getColumnIndex("accuracy")));
		l.setSpeed(cursor.getFloat(cursor.getColumnIndex("speed")));
		long time = 0;
		// create_time is stored as text by insertTrailPoint, so it is read as a string and parsed;
		// a blank value leaves the time at 0.
		if (!CommonUtils.isBlank(cursor.getString(cursor.getColumnIndex("create_time")))) {
			time = Long.valueOf(cursor.getString(cursor.getColumnIndex("create_time")));
		}
		l.setTime(time);
		return l;
	}

	/**
	 * 执行插入占位轨迹数据
	 * @param createTime
	 */
	public void insertTrail(EdjApp app, long createTime) {
		// create_time and start_time both get the same value, stored as text; queryTrailId later
		// finds this row through that create_time.
		ContentValues cv = new ContentValues();
		cv.put("create_time", createTime + "");
		cv.put("start_time", createTime + "");
		cv.put("upload_type", 0); // 0:占位新增轨迹
		// Without personnelInfo the user_id column is not set, so the row cannot match the user_id
		// filter in getUnuploadedTrails.
		if (app.personnelInfo != null) {
			cv.put("user_id", app.personnelInfo.getId()); // uid
		}
		app.getContentResolver().insert(DbTables.MoveInfoTable.CONTENT_URI, cv);
	}

	/**
	 * 更新轨迹的各种速度、距离等信息
	 * @param app
	 * @param usedTime
	 * @param distance
	 * @param speed
	 */
	public void updateTrailStats(EdjApp app, long usedTime, float distance, float speed) {
		ContentValues cv = new ContentValues();
		cv.put("total_time", usedTime); // 耗时
		cv.put("total_distnace", distance); // 距离
		// The end time is the moment of this call in epoch milliseconds, stored as text.
		cv.put("end_time", System.currentTimeMillis() + "");
		cv.put("upload_type", 1); // 0:占位轨迹,1:更新上次轨迹相关信息
		cv.put("speed", speed);
		// The row updated is the one whose _id equals app.lastSyncTime, the same id
		// insertTrailPoint writes as trail_id.
		app.getContentResolver().update(DbTables.MoveInfoTable.CONTENT_URI, cv, "_id=?",
				new String[] { app.lastSyncTime + "" });
	}
/**
 * 更新轨迹图片路径
 * @param app
 * @param trailId  轨迹ID
 */
	public void updateTrailImage(EdjApp app,long trailId,String imagePath) {
		ContentValues cv = new ContentValues();
		cv.put("image_path", imagePath); 
		app.getContentResolver().update(DbTables.MoveInfoTable.CONTENT_URI, cv, "_id=?",
				new String[] { trailId + "" });
	} 
	/**
	 * 更新轨迹描述信息
	 * @param app
	 * @param trailId
	 * @param contents  轨迹描述输入内容
	 */
	public void updateTrailRemark(EdjApp app, long trailId, String contents) {
		ContentValues cv = new ContentValues();
		cv.put("describe", contents); 
		app.getContentResolver().update(DbTables.MoveInfoTable.CONTENT_URI, cv, "_id=?",
				new String[] { trailId + "" });
	}

	/**
	 * 根据创建时间查询轨迹ID
	 * @param app
	 * @param createTime
	 * @return
	 */
	public int queryTrailId(EdjApp app, long createTime) {
		Cursor cursor = null;
		// If no row has this create_time the method returns 1.
		int trailId = 1;
		cursor = app.getContentResolver().query(DbTables.MoveInfoTable.CONTENT_URI, null,
				"create_time=?", new String[] { createTime + "" }, null);

		if (cursor != null) {
			// When several rows share the create_time, the _id of the last row the cursor visits
			// is returned.
			while (cursor.moveToNext()) {
				trailId = cursor.getInt(cursor.getColumnIndex("_id"));  //获取轨迹的ID
			}
			cursor.close();
		}
		return trailId;
	}
	
/**
 * 获取轨迹相关数据	
 * @param context
 * @param id
 * @return
 */
	public TrailRecord getTrailRecord(Context context, long id) {
		Cursor cursor = null;
		cursor = context.getContentResolver().query(DbTables.MoveInfoTable.CONTENT_URI, null,
				"_id=?", new String[] { id + "" }, null);
		// With no matching row the method returns this empty record rather than null.
		TrailRecord record = new TrailRecord();
		if (cursor != null) {    //获取的值不是null
			while (cursor.moveToNext()) {
				long createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
				long endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
				String userId = cursor.getString(cursor.getColumnIndex("user_id"));
				String time = cursor.getString(cursor.getColumnIndex("total_time"));
				String distnace = cursor.getString(cursor.getColumnIndex("total_distnace"));
				String path = cursor.getString(cursor.getColumnIndex("image_path"));
				DebugLog.print("creattime:" + createTime + "user_id:" + userId);  //日志打印
				if (!CommonUtils.isBlank("" + createTime)) {
					record.setCreateTime(TimeUtils.formatTimestamp("" + createTime));
				}
				// end_time is null until updateTrailStats runs, so the remark is only set for
				// trails that were closed.
				if (!cursor.isNull(cursor.getColumnIndex("end_time"))) {
					record.setRemark(TimeUtils.formatTimestamp("" + endTime));
				}
				record.setImagePath(path);
				record.setStepsTime(time);
				record.setStepsDistance(distnace);
			}
			cursor.close();
		}
		return record;
	}
	
	/**
	 * 插入轨迹点
	 * @param app
	 * @param lastLocation
	 */
	public void insertTrailPoint(EdjApp app, Location lastLocation) {
		ContentValues cv = new ContentValues();
		// create_time is the moment of insertion, not the Location's own fix time.
		cv.put("create_time", System.currentTimeMillis() + "");
		// app.lastSyncTime must hold the current trail's _id, because the point is linked to that
		// trail.
		cv.put("trail_id", app.lastSyncTime);
		cv.put("latitude", lastLocation.getLatitude());
		cv.put("lontitude", lastLocation.getLongitude());
		cv.put("speed", lastLocation.getSpeed());
		cv.put("bearing", lastLocation.getBearing()); // 方向可通过方向传感器、单位：角度
		cv.put("altitude", lastLocation.getAltitude()); // 单位：米
		cv.put("accuracy", lastLocation.getAccuracy()); // 单位：米
		app.getContentResolver().insert(DbTables.TrajectoryTable.CONTENT_URI, cv);
	}
/*************用户活动界面时间计算
 * 用Date来计算时间显示的格式
*****************************************************************************/
	public String formatDuration(Date startTime, Date endTime, EdjApp app) {  //startTime为开始计时的时间，endTime为停止计时的时间
	    String result = "";
	    try {
	        //【1】从Application中取得所有暂停时长并求和
	        ArrayList<Date> markers = new ArrayList<Date>();
	        markers.addAll(app.markers); // 暂停时长
	        long startMillis = startTime.getTime();
	        long endMillis = endTime.getTime();
	        long markerMillis = 0;
	        if(markers.size() > 0 ) {
	            for (Date date : markers) {
	                // Each marker's getTime() is treated as a pause length in milliseconds and
	                // added to the total.
	                markerMillis += date.getTime() ;  
	            }
	        }
	        // new Date(markerMillis).getTime() returns markerMillis unchanged, so the pauses are
	        // subtracted directly from the elapsed time.
	        long timeDiff = endMillis - startMillis - new Date(markerMillis).getTime();

	        // Example: 3,725,000 ms gives 0 days, 1 hour, 62 - 60 = 2 minutes and 3725 - 3600 -
	        // 120 = 5 seconds, shown as "01:02:05".
	        long diffDays = timeDiff / 86400000L;
	        long diffHours = timeDiff / 3600000L - 24 * diffDays;
	        long diffMinutes = timeDiff / 60000L - 24 * diffDays * 60 - 60 * diffHours;
	        long diffSeconds = timeDiff / 1000L - diffDays * 24 * 60 * 60 - 60 * diffHours * 60 - 60 * diffMinutes;
	        // Days are folded back into the hour field, so 90,000,000 ms shows as "25:00:00"
	        // rather than wrapping at 24 hours.
	        result = String.format("%02d:%02d:%02d", diffDays * 24 + diffHours, diffMinutes, diffSeconds);
	    } catch (NullPointerException e) {
	        // A null start time, end time, app or marker list ends here with an empty string.
	        result = "";
	    }
	    return result;
	}
	 /**
	  * Returns timeMax minus startTime minus the summed pause markers, e.g. 600000 - 100000 -
	  * 50000 = 450000 ms.
	  */
	 public long remainingMillis(long startTime, long timeMax,EdjApp app){
	     ArrayList<Date> markers = new ArrayList<Date>();
	     markers.addAll(app.markers);
	     long markerMillis = 0;
	     if(markers.size() > 0 ) {
	            for (Date date : markers) {
	                markerMillis += date.getTime() ;  
	            }
	        }
		 return timeMax - startTime - markerMillis;
	 }
}
