package com.galvenix.daijiabao2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.data.EdjDriver;
import com.galvenix.model.DriverInfo;
import com.galvenix.util.CommonUtils;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 2 of JZ_NewMainTab: the workers the user has called, newest page first. Each row can call
 * the worker again, open the comment form or open the worker's profile. The list is reloaded on
 * every resume.
 */
public class JZ_NewMyDjActivity extends BaseUpdateActivity {

	/** EdjDriver rows from DjApi.getDriverList; ItemHolder casts every element. */
	List dataList = new ArrayList();
	ItemHolder adapter;
	ListView listView;
	TextView emptyHint;
	Dialog dialog;
	JZ_NewMainTab mainTab;
	int page = 1;
	int pageSize = 10;
	Handler handler = new NewMyDjHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_vlist);
		// Hosted as tab 2; outside the tab host the static instance is used.
		mainTab = (JZ_NewMainTab) getParent();
		if (mainTab == null)
			mainTab = JZ_NewMainTab.instance;

		TextView titleView = (TextView) findViewById(R.id.titletext);
		titleView.setText(R.string.main_car);
		app.applyTitleTheme(this);

		Button shareButton = (Button) findViewById(R.id.butt_tj);
		shareButton.setOnClickListener(new NewMyDjShareListener(this));
		Button moreButton = (Button) findViewById(R.id.butt_refresh);
		moreButton.setOnClickListener(new NewMyDjMoreListener(this));

		emptyHint = (TextView) findViewById(R.id.mlist_hint_empty);
		emptyHint.setText(R.string.myjzb_empty_list);
		emptyHint.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.list1);
		adapter = new ItemHolder(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (dialog == null)
			dialog = new ProgressDialog(this);
		((ProgressDialog) dialog).setMessage("正在加载...");
		dialog.show();
		new NewMyDjLoadTask(this).execute(new String[] { "" });
	}

	@Override
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing())
			dialog.cancel();
		super.onDestroy();
	}

	void showEmptyView() {
		emptyHint.setVisibility(View.VISIBLE);
	}

	/** Back switches the host to the first tab instead of closing this one. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mainTab.tabHost.setCurrentTab(0);
			mainTab.selectTab(0);
			mainTab.updateTabIcons(mainTab.tabHost);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The worker profile screen reads a DriverInfo; the call list gives EdjDriver rows. */
	static DriverInfo toDriverInfo(EdjDriver driver) {
		DriverInfo info = new DriverInfo();
		info.setId(driver.getId());
		info.setCity(driver.getCity());
		info.setDriverName(driver.getDriverName());
		info.setWorkStatus(driver.getWorkStatus());
		info.setMobile(driver.getMobile());
		info.setCoopId(driver.getCoopId());
		info.setIdCard(driver.getIdCard());
		info.setLicense(driver.getLicense());
		info.setLongitude(driver.getLongitude());
		info.setLatitude(driver.getLatitude());
		info.setDriveYears(driver.getDriveYears());
		info.setSmallPhoto(driver.getSmallPhoto());
		info.setPhotoVersion(driver.getPhotoVersion());
		info.setOrigin(driver.getOrigin());
		info.setCreateTime(driver.getCreateTime());
		info.setServiceType(driver.getServiceType());
		return info;
	}

	/**
	 * List adapter of the called workers; the row listeners reach the screen through activity.
	 */
	public class ItemHolder extends BaseAdapter {
		final JZ_NewMyDjActivity activity = JZ_NewMyDjActivity.this;
		private LayoutInflater inflater;

		ItemHolder(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			if (dataList.size() > 0)
				emptyHint.setVisibility(View.GONE);
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowViews row;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jz_mydj_list_item, null);
				row = new RowViews();
				row.timeText = (TextView) convertView.findViewById(R.id.textView0);
				row.headImage = (HeadImageView) convertView.findViewById(R.id.imageView1);
				row.nameText = (TextView) convertView.findViewById(R.id.textView1);
				row.statusText = (TextView) convertView.findViewById(R.id.textView2);
				row.starImage = (ImageView) convertView.findViewById(R.id.imageView2);
				row.peopleText = (TextView) convertView.findViewById(R.id.textView5);
				row.yearsText = (TextView) convertView.findViewById(R.id.textView6);
				row.callButton = (Button) convertView.findViewById(R.id.button1);
				row.commentButton = (Button) convertView.findViewById(R.id.comment_button);
				convertView.setTag(row);
			} else {
				row = (RowViews) convertView.getTag();
			}
			EdjDriver driver = (EdjDriver) dataList.get(position);

			row.headImage.setDefaultImage(R.drawable.icon);
			row.headImage.loadImage("http://images.homeservice.example/" + driver.getSmallPhoto(), position,
					listView, driver.getPhotoVersion());
			// 0 is idle and can be called; any other status is busy.
			if ("0".equals(driver.getWorkStatus())) {
				row.statusText.setText("空闲");
				row.statusText.setTextColor(getResources().getColor(R.color.kongxian));
				row.callButton.setBackgroundResource(R.drawable.btn_background1);
				row.callButton.setTextColor(Color.BLACK);
				row.callButton.setEnabled(true);
			} else {
				row.statusText.setText("服务中");
				row.statusText.setTextColor(getResources().getColor(R.color.fuwu));
				row.callButton.setBackgroundResource(R.drawable.dj_buttonbg02);
				row.callButton.setEnabled(false);
			}
			if (!CommonUtils.isDaijia(JZ_NewMyDjActivity.this)) {
				row.callButton.setTextColor(Color.WHITE);
				row.commentButton.setTextColor(Color.WHITE);
			}
			row.nameText.setText(driver.getDriverName());
			row.peopleText.setText(CommonUtils.normalizeCity(driver.getOrigin()) + "人");
			row.yearsText.setText("从业" + driver.getDriveYears() + "年");
			String callTime = driver.getCreateTime();
			row.timeText.setText("呼叫日期:    " + (callTime == null ? "" : callTime));
			row.starImage.setBackgroundResource(starResource(driver.getShowStar()));

			String driverId = "" + driver.getId();
			row.callButton.setOnClickListener(new NewMyDjDialListener(this, driver.getMobile(), driverId, driver.getCoopId()));
			row.commentButton.setOnClickListener(new NewMyDjCommentLauncher(this, driverId));
			convertView.setOnClickListener(new NewMyDjDriverInfoListener(this, toDriverInfo(driver)));
			return convertView;
		}

		/** Stars 1 to 5; anything else shows one star. */
		private int starResource(String star) {
			if ("2".equals(star))
				return R.drawable.jz_star02;
			if ("3".equals(star))
				return R.drawable.jz_star03;
			if ("4".equals(star))
				return R.drawable.jz_star04;
			if ("5".equals(star))
				return R.drawable.jz_star05;
			return R.drawable.jz_star01;
		}
	}

	static final class RowViews {
		TextView timeText;
		HeadImageView headImage;
		TextView nameText;
		TextView statusText;
		ImageView starImage;
		TextView peopleText;
		TextView yearsText;
		Button callButton;
		Button commentButton;
	}
}
