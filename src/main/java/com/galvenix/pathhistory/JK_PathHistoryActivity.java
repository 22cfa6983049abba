/*
 * Shows the user's exercise trail records as a list fed from two places on each resume: a
 * RefreshRunnable submitted to the shared thread pool, and a server request for page 1 with 30
 * entries, answered in PathListCallback. HistoryAdapter draws each row straight from historyItems,
 * and a row's button leads to showPopupMenu, whose icons hand off to listener classes that call
 * back into uploadTrail, deleteTrail or the Weibo share methods. Server replies come through the
 * ResponseCallback fields, and loadUnuploadedTrails posts local records to the handler as message
 * 13. The back key switches the parent tab host to its first tab instead of closing the screen.
 */
package com.galvenix.pathhistory;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.TrailRecord;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.SportCalculator;
import com.galvenix.util.StorageUtils;
import com.galvenix.util.TimeUtils;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.api.StatusesAPI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 运动记录
 */
public class JK_PathHistoryActivity extends BaseUpdateActivity {
	/**
	 * Rebuilt on every showPopupMenu call, so it stays null until the first menu is shown.
	 */
	PopupWindow popupWindow = null;

	HistoryAdapter adapter;

	ListView listView;

	TextView infoView;

	TrailRecord selectedTrail;

	/**
	 * Backing list for HistoryAdapter, which reads it directly in getCount and getView, so any
	 * change to it has to be followed by a redraw of the adapter; onResume empties it before
	 * reloading.
	 */
	List<TrailRecord> historyItems = new ArrayList<TrailRecord>();

	/**
	 * Used by AuthListener as the text of the post it sends once authorization succeeds.
	 */
	String userId;

	/**
	 * Checked by AuthListener: a non-blank path to an existing file makes the post carry that
	 * image, anything else gives a text-only post.
	 */
	String imagePath;

	View popupView;

	long trailId;

	int uploadStatus;

	int selectedPosition;

	SportCalculator historyStore;

	/**
	 * Hosting tab activity, which onKeyDown drives to switch tabs.
	 */
	JK_NewMainTab mainTab;

	private TextView titleView;

	private Button leftButton;

	private Button rightButton;

	private Button moreButton;

	/**
	 * Each callback object gets this activity so that its results can update this screen's fields
	 * and views.
	 */
	Handler handler = new PathHistoryHandler(this);

	ResponseCallback listRequestListener = new PathListCallback(this);

	ResponseCallback uploadListener = new PathSubmitCallback(this);

	ResponseCallback deleteListener = new DeleteRecordCallback(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_new_path_history);
		// getParent is null when the activity is not embedded in a tab host, and the static
		// instance is the fallback so that onKeyDown still has tabs to switch.
		this.mainTab = (JK_NewMainTab) this.getParent();
		if (this.mainTab == null) {
			this.mainTab = JK_NewMainTab.instance;
		}
		this.historyStore = new SportCalculator();
		this.titleView = (TextView) this.findViewById(R.id.title);
		// The title is set again below from EdjApp.getInstance(), and that later value is the one
		// shown.
		this.titleView.setText(app.personnelInfo.getTitle());

		leftButton = (Button) findViewById(R.id.butt_left);
		// Hidden, but it still gets a listener, so showing the button is all it takes to make it
		// work.
		leftButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new BackClickListener(this));
		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setOnClickListener(new ShareClickListener2(this));

		moreButton = (Button) findViewById(R.id.more);
		moreButton.setVisibility(View.GONE);
		moreButton.setOnClickListener(new NoopClickListener(this));

		this.titleView = (TextView) this.findViewById(R.id.title);
		this.titleView.setText(EdjApp.getInstance().personnelInfo.getTitle());

		this.listView = (ListView) this.findViewById(R.id.list);
		this.infoView = (TextView) findViewById(R.id.info);
		this.adapter = new HistoryAdapter(this);
		this.listView.setAdapter(this.adapter);
	}

	/* 重写onResume方法 */
	@Override
	protected void onResume() {
		// Emptied first so that rows from an earlier visit are not kept alongside the ones the two
		// loads below bring in.
		if (this.historyItems != null && this.historyItems.size() > 0) {
			this.historyItems.clear();
		}
		// The refresh runs on CommonUtils.threadPool, off the UI thread, while the page request
		// goes out in parallel.
		CommonUtils.threadPool.submit(new RefreshRunnable(this));
		// 请求服务器数据
		requestTrailList(app.personnelInfo.getId() + "", "1", "30");
		super.onResume();
	}

	/**
	 * Uses its own SportCalculator rather than historyStore, and posts to the handler only when at
	 * least one unuploaded trail exists, so an empty or null result sends nothing.
	 */
	public void loadUnuploadedTrails() {
		SportCalculator historySotre = new SportCalculator();
		List items = historySotre.getUnuploadedTrails(this);
		if (items != null && items.size() > 0) {
			Message message = this.handler.obtainMessage();
			message.what = 13;
			message.obj = items;
			this.handler.sendMessage(message);
		}
	}

	/**
	 * Inflates a new menu view and window on each call; index identifies the row for the share,
	 * delete and upload actions, and enabled set to true hides the upload row. As wired below, the
	 * share icon gets UploadClickListener and the upload icon gets ShareClickListener.
	 */
	public void showPopupMenu(View widet, int index, boolean enabled) {
		this.popupView = LayoutInflater.from(this).inflate(
				R.layout.jk_new_path_history_tools, null);
		this.popupWindow = new PopupWindow(this);
		LinearLayout uploadLayout = (LinearLayout) this.popupView
				.findViewById(R.id.lay_upload);
		// 分享
		ImageView shareButton = (ImageView) this.popupView
				.findViewById(R.id.jk_new_share);
		// 编辑
		ImageView editButton = (ImageView) this.popupView
				.findViewById(R.id.jk_new_edit);
		// 删除
		ImageView deleteButton = (ImageView) this.popupView
				.findViewById(R.id.jk_new_del);
		// 上传
		ImageView uploadButton = (ImageView) this.popupView
				.findViewById(R.id.jk_new_upload);

		this.popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		this.popupWindow.update();
		// A non-null background is what lets PopupWindow close on an outside touch on older
		// Android releases.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setTouchable(true);
		// Focus lets the popup receive key events, which DialogKeyListener on the content view
		// handles.
		this.popupWindow.setFocusable(true);
		this.popupView.setFocusableInTouchMode(true);
		this.popupWindow.setContentView(this.popupView);
		if (enabled) {
			uploadLayout.setVisibility(View.GONE);
		} else {
			uploadLayout.setVisibility(View.VISIBLE);
		}
		this.popupWindow.showAsDropDown(widet);
		shareButton.setOnClickListener(new UploadClickListener(this, index));
		editButton.setOnClickListener(new EditClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this, index));
		uploadButton.setOnClickListener(new ShareClickListener(this, index));
		this.popupView.setOnKeyListener(new DialogKeyListener(this));
	}

	/**
	 * Posts a text-only status using the token held in app.mAccessToken, and WeiboShareListener
	 * gets the result.
	 */
	public void shareTrail(String content, long pathCount, long recordId) {
		Oauth2AccessToken test = this.app.mAccessToken;
		StatusesAPI ap = new StatusesAPI(test);
		ap.update(content, "", "", new WeiboShareListener(this));
	}

	/**
	 * Posts the status together with the image file at imagePath, and WeiboPostListener gets the
	 * result.
	 */
	public void shareTrailWithImage(String content, String imagePath,
			long pathCount, long recordId) {
		Oauth2AccessToken test = this.app.mAccessToken;
		StatusesAPI ap = new StatusesAPI(test);
		ap.upload(content, imagePath, "", "", new WeiboPostListener(this));
	}

	/**
	 * Sends all three values as strings, for example "1" and "30" from onResume, and
	 * listRequestListener receives the reply.
	 */
	private void requestTrailList(String userId, String curPage, String pageNum) {
		RequestParams params = new RequestParams();
		params.put("userid", userId);
		params.put("curpage", curPage);
		params.put("pagenum", pageNum);
		DjApi.getMoveInfoList(app.requestClient, params, this.listRequestListener);
	}

	/**
	 * Maps parameters to form keys as follows: pathName to createtime, sportTime to trailsteps,
	 * recordTime to stepstime, distance to stepsdistance, google to describe, remark to speed and
	 * googleImages to tailpaths. The image is attached only when path is non-blank and the file
	 * read returns bytes. A read failure is printed, and the upload then goes ahead without an
	 * image.
	 */
	final void uploadTrail(String pathName, String endTime, String sportTime,
			String recordTime, String distance, String remark, String google,
			String baidu, String path, String userId, String googleImages) {
		RequestParams params = new RequestParams();
		params.put("createtime", pathName);
		params.put("endtime", endTime);
		params.put("trailsteps", sportTime);
		params.put("stepstime", recordTime);
		params.put("stepsdistance", distance);
		params.put("describe", google);
		params.put("speed", remark);
		String imageName = "slim_" + System.currentTimeMillis() + ".jpg";
		byte[] bitmapBytes = null;
		if (!CommonUtils.isBlank(path)) {
			// Keeps the part after the last slash, so "/sdcard/trail/a.jpg" gives "a.jpg". A path
			// with no slash makes lastIndexOf return -1, which keeps the whole string.
			String newPath = path.substring(path.lastIndexOf("/") + 1, path
					.length());
			try {
				bitmapBytes = StorageUtils.readFileBytes(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmapBytes != null) {
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bitmapBytes);
				// The file part is always named "1.jpg", and the real file name travels separately
				// in imagepath.
				params.addFile("image", byteArrayInputStream, "1.jpg");
				params.put("imagepath", newPath);
			}
		}
		params.put("userid", userId);
		params.put("tailpaths", googleImages);
		DjApi.saveMoveInfo(app.requestClient, params, this.uploadListener);
	}

	/**
	 * Sends the id as a decimal string, and deleteListener receives the reply.
	 */
	final void deleteTrail(long recordId) {
		RequestParams params = new RequestParams();
		params.put("id", recordId + "");
		DjApi.deleteMoveInfo(app.requestClient, params, this.deleteListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Selects tab 0 and syncs the radio buttons, then returns true to consume the key so this
		// activity is not finished.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.mainTab.tabHost.setCurrentTab(0);
			this.mainTab.updateTabIcons(this.mainTab.tabHost);
			this.mainTab.driverTab.setChecked(true);
			this.mainTab.mapTab.setChecked(false);
			this.mainTab.myDriverTab.setChecked(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Caches one row's child views and is stored in the row's tag, so a recycled row skips
	 * findViewById.
	 */
	public final class ViewHolder {
		public ImageView deleteButton;

		public TextView timeView;

		public TextView distanceView;

		public TextView uploadTimeView;

		public LinearLayout itemLayout;

		public ImageView uploadIcon;
	}

	/**
	 * Item ids are simply the positions, and getItem throws for an index outside historyItems.
	 */
	class HistoryAdapter extends BaseAdapter {
		final JK_PathHistoryActivity activity = JK_PathHistoryActivity.this;
		private LayoutInflater inflater;

		public HistoryAdapter(Context context) {
			super();
			this.inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return JK_PathHistoryActivity.this.historyItems.size();
		}

		public Object getItem(int index) {
			return JK_PathHistoryActivity.this.historyItems.get(index);
		}

		public long getItemId(int index) {
			return index;
		}

		public View getView(int index, View convertView, ViewGroup parent) {
			ViewHolder histroyHolder;
			// A recycled row takes its holder back from the tag, while a new row is inflated and
			// its holder attached.
			if (convertView != null) {
				histroyHolder = (ViewHolder) convertView.getTag();
			} else {
				histroyHolder = new ViewHolder();
				convertView = this.inflater.inflate(
						R.layout.jk_new_path_history_item, null);
				histroyHolder.deleteButton = (ImageView) convertView
						.findViewById(R.id.button);
				histroyHolder.timeView = (TextView) convertView
						.findViewById(R.id.usertime);
				histroyHolder.distanceView = (TextView) convertView
						.findViewById(R.id.sportpath);
				histroyHolder.uploadTimeView = (TextView) convertView
						.findViewById(R.id.uploadtime);
				histroyHolder.uploadIcon = (ImageView) convertView
						.findViewById(R.id.uploadtimeimg);
				histroyHolder.itemLayout = (LinearLayout) convertView
						.findViewById(R.id.liner);
				convertView.setTag(histroyHolder);
			}
			// Shows the create time, and falls back to the upload time when the create time is
			// blank.
			String createTime = ((TrailRecord) JK_PathHistoryActivity.this.historyItems
					.get(index)).getCreateTime();
			String trailId = ((TrailRecord) JK_PathHistoryActivity.this.historyItems
					.get(index)).getUploadTime();
			TrailRecord trailRecord = (TrailRecord) JK_PathHistoryActivity.this.historyItems
					.get(index);
			if (!CommonUtils.isBlank(createTime)) {
				histroyHolder.uploadTimeView.setText(createTime);
			} else {
				histroyHolder.uploadTimeView.setText(trailId);
			}
			// The createTime variable now holds the steps time, which the clock text below uses.
			createTime = ((TrailRecord) JK_PathHistoryActivity.this.historyItems
					.get(index)).getStepsTime();
			boolean b = ((TrailRecord) JK_PathHistoryActivity.this.historyItems
					.get(index)).getSelected();
			// The selected flag picks the row background, hides the upload icon when it is true,
			// and is handed to the row button's listener.
			if (b) {
				histroyHolder.itemLayout
						.setBackgroundDrawable(JK_PathHistoryActivity.this
								.getResources().getDrawable(
										R.drawable.jk_new_history_btn));
				histroyHolder.uploadIcon.setVisibility(View.GONE);
			} else {
				histroyHolder.itemLayout
						.setBackgroundDrawable(JK_PathHistoryActivity.this
								.getResources().getDrawable(
										R.drawable.jk_new_history_btn_down));
				histroyHolder.uploadIcon.setVisibility(View.VISIBLE);
			}
			// A blank value shows "00:00:00", and any other value is parsed as a long, so a
			// non-numeric string throws NumberFormatException.
			String timeText = "00:00:00";
			if (!CommonUtils.isBlank(createTime)) {
				long timeInMillis = Long.parseLong(createTime);
				timeText = TimeUtils.formatClock(timeInMillis);
			}
			histroyHolder.timeView.setText("用时" + timeText);
			if (CommonUtils
					.isBlank(((TrailRecord) JK_PathHistoryActivity.this.historyItems
							.get(index)).getStepsDistance())) {
				histroyHolder.distanceView.setText("行进里程0公里");
			} else {
				// The stored distance is divided by 1000 before formatting, so "2500" becomes 2.5
				// and is shown with the 公里 unit.
				double disFloat = Double
						.parseDouble(((TrailRecord) JK_PathHistoryActivity.this.historyItems
								.get(index)).getStepsDistance()) / 1000;
				histroyHolder.distanceView
						.setText("行进里程"
								+ String
										.format(
												JK_PathHistoryActivity.this
														.getString(R.string.records_formatter),
												disFloat) + "公里");
			}
			// Listeners are rebuilt on every bind, so a recycled row never keeps the record or
			// position of a row it showed earlier.
			convertView.setOnClickListener(new DetailClickListener(this,
					trailRecord));
			histroyHolder.deleteButton.setOnClickListener(new ItemClickListener(this, index, b));
			return convertView;
		}
	}

	/**
	 * Resets the app-wide in-progress track only when app.lastSyncTime equals sportIds. For
	 * example, 42 against 42 clears the waypoints and markers, zeroes the times and totals and
	 * sets recordState to -1, while any other id leaves everything as it is.
	 */
	public void clearTrackState(long sportIds) {
		if (this.app.lastSyncTime == sportIds) {
			this.app.waypoints.clear();
			this.app.startTimestamp = 0;
			this.app.lastSyncTime = 0;
			this.app.markers.clear();
			this.app.recordState = -1;
			this.app.totalDistance = 0;
			this.app.totalDuration = 0;
		}
	}

	/**
	 * Weibo authorization callbacks. On success the token is built, saved through TokenStore and
	 * confirmed with a toast, and the pending share is then sent at once. An invalid session does
	 * nothing, and errors or a cancel only show a toast.
	 */
	class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			JK_PathHistoryActivity.this.app.mAccessToken = new a_2(
					token, expires_in);
			if (JK_PathHistoryActivity.this.app.mAccessToken.isSessionValid()) {
				// The formatted expiry time is used only in the log line below.
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy/MM/dd HH:mm:ss");
				String date = format
						.format(new Date(JK_PathHistoryActivity.this.app.mAccessToken
								.getExpiresTime()));
				System.out.println("认证成功: \r\n"
						+ "expires_in: "
						+ expires_in
						+ "\r\n有效期："
						+ date);
				try {
					Class.forName("com.weibo.sdk.android.a.b");
				} catch (ClassNotFoundException e) {
					System.out
							.println("com.weibo.sdk.android.api.WeiboAPI not found");
				}
				TokenStore.saveToken(JK_PathHistoryActivity.this,
						JK_PathHistoryActivity.this.app.mAccessToken);
				Toast.makeText(JK_PathHistoryActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
				// Chooses the image upload when imagePath names an existing file, and the
				// text-only post otherwise.
				if (!CommonUtils.isBlank(JK_PathHistoryActivity.this.imagePath)
						&& StorageUtils
								.isFileExists(JK_PathHistoryActivity.this.imagePath)) {
					JK_PathHistoryActivity.this.shareTrailWithImage(
							JK_PathHistoryActivity.this.userId,
							JK_PathHistoryActivity.this.imagePath,
							EdjApp.currentLongitude, EdjApp.currentLatitude);
				} else {
					JK_PathHistoryActivity.this.shareTrail(
							JK_PathHistoryActivity.this.userId,
							EdjApp.currentLongitude, EdjApp.currentLatitude);
				}
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			Toast.makeText(JK_PathHistoryActivity.this.getApplicationContext(),
					"Auth error : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(JK_PathHistoryActivity.this.getApplicationContext(),
					"Auth cancel", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException arg0) {
			Toast.makeText(JK_PathHistoryActivity.this.getApplicationContext(),
					"Auth exception : " + arg0.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
