/*
 * Shows a list of service providers as EdjDriver rows with a call button each. Every onResume
 * starts a LoadServicesTask, which fetches the list through DjApi.getDriverList in doInBackground
 * and posts it as message 3 to ServiceListHandler. ServiceAdapter draws the services list and
 * hides the empty hint once rows exist. onCreate shows a progress dialog, sets isJzMode and
 * attaches the adapter. requestServices is a separate paged request that reports to loadCallback.
 */
package com.galvenix.shb;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.EdjDriver;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class SHB_MyServiceActivity extends BaseActivity {
		
		ListView serviceList;
		ServiceAdapter serviceAdapter;
		TextView emptyHintText;
		private Button leftButton;

		private Button jzServiceButton;
		private Button djServiceButton;

		ProgressDialog progressDialog;

		/**
		 * Chooses between service-type text and driving-age text, and the matching call label, in
		 * each row.
		 */
		boolean isJzMode;

		private Menu optionsMenu;

		List<EdjDriver> services = new ArrayList<EdjDriver>();

		/**
		 * Sent by requestServices as currentpage and pagenum; for example 1 and 10 become "1" and
		 * "10".
		 */
		int pageNo = 1;
		int pageSize = 10;
		/**
		 * Built once and reused for every requestServices call.
		 */
		ResponseCallback loadCallback = new ServiceLoadCallback(this);
		/**
		 * Receives what 3 with the background load's list and makes it services.
		 */
		Handler handler = new ServiceListHandler(this);
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			app = (EdjApp) getApplication();
			setContentView(R.layout.shb_my_service);
			TextView titleText = (TextView) findViewById(R.id.title);
			titleText.setText("我的服务");

			emptyHintText = (TextView) findViewById(R.id.mlist_hint_empty);
			emptyHintText.setText(R.string.jz_new_mydj_b);

			leftButton = (Button) findViewById(R.id.butt_left);
			jzServiceButton = (Button) findViewById(R.id.jz_service);
			djServiceButton = (Button) findViewById(R.id.dj_service);

			leftButton.setOnClickListener(new MyServiceFinishListener(this));
			jzServiceButton.setOnClickListener(new MyServiceRefreshListener(this));
			djServiceButton.setOnClickListener(new MyServiceStopListener(this));
		        // showProgressDialog calls setMessage on the field after its null check, so the
		        // dialog must exist before it runs.
		        if(progressDialog == null)
		            progressDialog = new ProgressDialog(this);
		        showProgressDialog();
			
				isJzMode = true;
				// Fetches the hint again and replaces the text set earlier in onCreate.
				emptyHintText = (TextView) findViewById(R.id.mlist_hint_empty);
				emptyHintText.setText(R.string.mydj_b);
				serviceList = (ListView) findViewById(R.id.list1);
				serviceAdapter = new ServiceAdapter(this);
				serviceList.setAdapter(serviceAdapter);
		}
			
		final void requestServices() {
			RequestParams params = new RequestParams();
			params.put("userkey", app.deviceId);
			params.put("currentpage",new StringBuilder().append(pageNo).toString());
			params.put("pagenum",new StringBuilder().append(pageSize).toString());
			DjApi.getInvokCall(app.requestClient,params, loadCallback);
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Keeps the menu so other code can reach its items after creation.
			this.optionsMenu = menu;
			getMenuInflater().inflate(R.menu.menu1, menu);
			return true;
		}

		public void showEmptyHint() {
			emptyHintText.setVisibility(View.VISIBLE);
		}

		/**
		 * 重新执行以便刷新列表数据
		 */
		@Override
		protected void onResume() {
			super.onResume();
		
			// A fresh task is needed on each resume because an AsyncTask instance can execute only
			// once; the "" argument reaches loadServices and is not read there.
			new LoadServicesTask().execute("");
		}

		class LoadServicesTask extends AsyncTask<String, Integer, String> {
			/** Loaded on the background thread; ServiceListHandler makes it services. */
			List<EdjDriver> loadedServices;

			@Override
			// 可变长的输入参数，与AsyncTask.execute()对应
			protected String doInBackground(String... params) {
				// Returns null, so onPostExecute always receives null.
				loadServices(params);
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				handleResult(result);
			}

			protected String loadServices(String... params) {
				fetchServices();
				// The fetch must finish first so the posted message carries the loaded list rather
				// than null.
				notifyServicesLoaded();
				return null;
			}

			public void fetchServices() {
				loadedServices = fetchServiceList();		
			}

			private List fetchServiceList() {
				// The new ArrayList is replaced by whatever getDriverList returns.
				List l = new ArrayList();
				l=DjApi.getDriverList(EdjApp.getInstance(), 1, 10, 1);
				return l;
			}

			public void notifyServicesLoaded() {
				Message m = handler.obtainMessage();
				// what 3 hands the loaded list to the handler, which replaces services with it.
				m.what = 3;
				m.obj = loadedServices;
				handler.sendMessage(m);
			}

			protected void handleResult(String result) {
				// Only runs AsyncTask's base onPostExecute; the progress dialog is not dismissed
				// here.
				super.onPostExecute(result);
			}
		}
		
		@Override
		protected void onStart() {
			super.onStart();
		}
		
		/**
		 * 选中家政标签
		 */
		final void selectJzTab() {
			jzServiceButton
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.shb_comment));
			djServiceButton
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.shb_commnet_nocheck));

			jzServiceButton.setTextColor(getResources().getColor(R.color.comm_yellow));
			djServiceButton.setTextColor(getResources().getColor(R.color.lightblack));
		}
		
		/**
		 * 选中代驾标签
		 */
		final void selectDjTab() {
			jzServiceButton
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.shb_commnet_nocheck));
			djServiceButton
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.shb_comment));

			jzServiceButton.setTextColor(getResources().getColor(R.color.lightblack));
			djServiceButton.setTextColor(getResources().getColor(R.color.comm_yellow));
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result;

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finish();
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
		
		public void showProgressDialog() {
	        // An existing dialog is cancelled and replaced by a new one before it is shown.
	        if(progressDialog != null) {
	            progressDialog.cancel();
	            progressDialog = new ProgressDialog(this);
	        }
	        progressDialog.setMessage("正在加载数据...");
	        progressDialog.show();
	    }
		
		class ServiceAdapter extends BaseAdapter {
			private LayoutInflater inflater;
			final SHB_MyServiceActivity activity = SHB_MyServiceActivity.this;

			public ServiceAdapter(Context context) {
				inflater = LayoutInflater.from(context);
			}

			@Override
			public int getCount() {
				// Has a side effect: when rows exist it hides the empty hint. With zero rows it
				// leaves the hint's visibility unchanged.
				if (services == null || services.size() == 0)
					return 0;
				emptyHintText.setVisibility(View.GONE);
				return services.size();
			}

			@Override
			public Object getItem(int arg0) {
				// The rows read services directly, so getItem and getItemId are not used for
				// lookups here.
				return null;
			}

			@Override
			public long getItemId(int arg0) {
				return 0;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder;
				// New rows are inflated once and their views cached in a ViewHolder tag; recycled
				// rows reuse it, so every field below must be set again for each position.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.mydj_list_item,null);
					holder.callDateText = (TextView) convertView.findViewById(R.id.textView0);
					holder.avatarView = (HeadImageView) convertView.findViewById(R.id.imageView1);
					holder.nameText = (TextView) convertView.findViewById(R.id.textView1);
					holder.statusText = (TextView) convertView.findViewById(R.id.textView2);
					holder.starView = (ImageView) convertView.findViewById(R.id.imageView2);
					holder.peopleCountText = (TextView) convertView.findViewById(R.id.textView5);
					holder.drivingAgeText = (TextView) convertView.findViewById(R.id.textView6);
					holder.callButton = (Button) convertView.findViewById(R.id.button1);
					holder.commentButton = (Button) convertView.findViewById(R.id.comment_button);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// 加载头像
				String avatarUrl = "http://media.example/" + services.get(position).getSmallPhoto();
				String version = services.get(position).getPhotoVersion();
				holder.avatarView.setDefaultImage(R.drawable.icon);
				holder.avatarView.loadImage(avatarUrl, position, serviceList, version);

				// workStatus must be numeric or parseInt throws. The value 0 means idle and
				// enables the call button; any other value shows the busy state and disables it.
				if (Integer.parseInt(services.get(position).getWorkStatus()) == 0) {// 空闲
					holder.statusText.setText("空闲");
					holder.statusText.setTextColor(getResources().getColor(R.color.kongxian));
					holder.callButton.setBackgroundResource(R.drawable.btn_background1);
					holder.callButton.setTextColor(Color.BLACK);
					holder.callButton.setEnabled(true);
				} else {// 忙碌
					holder.statusText.setText("服务中");
					holder.statusText.setTextColor(getResources().getColor(R.color.fuwu));
					holder.callButton.setBackgroundResource(R.drawable.dj_buttonbg02);
					holder.callButton.setEnabled(false);
				}
				// Outside daijia mode both buttons get white 15sp text.
				if (!CommonUtils.isDaijia(SHB_MyServiceActivity.this)) {
					holder.callButton.setTextColor(Color.WHITE);
					holder.callButton.setTextSize(15);

					holder.commentButton.setTextColor(Color.WHITE);
					holder.commentButton.setTextSize(15);
				}
				// 名字
				holder.nameText.setText(services.get(position).getDriverName());
				services.get(position).getLongitude();
				services.get(position).getLatitude();
				String serviceCity = CommonUtils.normalizeCity(services.get(position).getOrigin());
				// The normalized origin gets "人" appended before it is shown.
				holder.peopleCountText.setText(new StringBuilder().append(serviceCity).append("人").toString());
				if (isJzMode) {
					holder.drivingAgeText.setTextColor(getResources().getColor(R.color.kongxian));
					holder.drivingAgeText.setLines(1);
					holder.drivingAgeText.setText(CommonUtils.getServiceName(services.get(position).getType()));
					holder.callButton.setText(R.string.jz_new_call_btn_name);
				} else {
					holder.drivingAgeText.setTextColor(Color.BLACK);
					holder.drivingAgeText.setText(new StringBuilder().append("驾龄").append(services.get(position).getDriveYears()).append("年").toString());
					holder.callButton.setText(R.string.calldriver);
				}

				// Captured as finals for the click listener built below.
				final String driverPhone = services.get(position).getMobile();
				final String partnerId = services.get(position).getCoopId();
				final String driverId = new StringBuilder().append(services.get(position).getId()).toString();
				final EdjDriver driver = services.get(position);
				// 日期
				final String callDate = services.get(position).getCreateTime();
				holder.callDateText.setText("呼叫日期:    " + callDate);

				// 星
				String showStar = services.get(position).getShowStar();
				// Only values 1 to 5 set a star image. Any other value clears a recycled row's
				// previous star background.
				if (Integer.parseInt(showStar) == 1) {
					holder.starView.setBackgroundResource(R.drawable.star1);
				} else if (Integer.parseInt(showStar) == 2) {
					holder.starView.setBackgroundResource(R.drawable.star2);
				} else if (Integer.parseInt(showStar) == 3) {
					holder.starView.setBackgroundResource(R.drawable.star3);
				} else if (Integer.parseInt(showStar) == 4) {
					holder.starView.setBackgroundResource(R.drawable.star4);
				} else if (Integer.parseInt(showStar) == 5) {
					holder.starView.setBackgroundResource(R.drawable.star5);
				} else {
					holder.starView.setBackgroundResource(0);
				}

				// Stays 0 unless the list is in jz mode, where the service code comes from the
				// row's type.
				int serviceType = 0;
				if(isJzMode)
					serviceType = CommonUtils.getServiceCode(services.get(position).getType());
				// 调用
				holder.callButton.setOnClickListener(new ServiceOrderClickListener(this, driverPhone, driverId, partnerId, serviceType));
				// The comment button is hidden for every row, and its listener is still replaced.
				holder.commentButton.setVisibility(View.GONE);
				holder.commentButton.setOnClickListener(new MyServiceItemNoOpListener(this));
				convertView.setOnClickListener(new MyServiceItemNoOpListener2(this));
				return convertView;
			}
		}

		/**
		 * Caches one row's child views so getView avoids repeated findViewById calls.
		 */
		public final class ViewHolder {
			public HeadImageView avatarView;
			public TextView callDateText; // 呼叫日期
			public TextView nameText;
			public TextView statusText;
			public ImageView starView;
			public TextView peopleCountText;
			public TextView drivingAgeText;
			public Button callButton;
			public Button commentButton;
		}
}
