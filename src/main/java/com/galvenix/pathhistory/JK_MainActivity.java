/*
 * Shows one member's step records: totals, a success rate, a daily average, five upload rows with
 * month and day labels, and a seven-day line chart of daily steps against a flat goal line.
 * onCreate binds the views and draws a chart with no data. In app mode 0 it also starts
 * PersonnelLoadTask, whose background HTTP fetch parses a JSON reply into a JkbPersonnel and posts
 * it to updateHandler with what 2. WeekDataTask fills the shared personnel field in place from a
 * week request and then posts what 1. showPersonnel, buildChartData and buildRenderer read that
 * shared object to fill the labels and the chart; the Back key and the quit menu item both exit
 * the app.
 */
package com.galvenix.pathhistory;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JkbPersonnel;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HttpUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.json.JSONObject;

public class JK_MainActivity extends BaseUpdateActivity {
	// =========================================================================
	// Variables
	// =========================================================================
	public int weekIndex = 1;
	
	private int pageSize = 10;

	private Menu optionsMenu;
	
	// 上一页，下一页按钮
	private Button prevButton;
	private Button nextButton;

	// 头部左右按钮
	private Button leftButton;
	private Button rightButton;

	
	private TextView firstTimeText; 
	private TextView firstStepText;
	private TextView firstCalorieText; 
	private TextView secondTimeText;
	private TextView secondStepText;
	private TextView secondCalorieText; 
	private TextView threeTimeText;
	private TextView threeStepText;
	private TextView threeCalorieText; 
	private TextView fourTimeText; 
	private TextView fourStepText;
	private TextView fourCalorieText; 
	private TextView fiveTimeText;
	private TextView fiveStepText;
	private TextView fiveCalorieText;  
	
	private TextView nameText; 
	TextView timeText;
	private TextView price1Text; 
	private TextView price2Text; 
	private TextView price3Text; 
	private TextView price4Text;  
	ProgressDialog loadingDialog; 
	ProgressBar progressBar;
	
	private TextView month1Text; 
	private TextView day1Text; 
	private TextView month2Text;
	private TextView day2Text;
	private TextView month3Text;
	private TextView day3Text;
	private TextView month4Text;
	private TextView day4Text;
	private TextView month5Text;
	private TextView day5Text;
	
	/**
	 * 为true时按freweek请求周数据，否则按next请求.
	 */
	boolean showCurrentWeek = true;
	/**
	 * Created empty in onCreate before buildRenderer runs, so the renderer sees blank min and max
	 * times. WeekDataTask fills this same instance on a background thread, and showPersonnel and
	 * the chart builders read it.
	 */
	public JkbPersonnel personnel;			
	
	/**
	 * 保存按月显示的数据
	 */
	private String[] monthTexts;
	/**
	 * Compiled from monthTexts by buildMonthPattern, so onCreate must load monthTexts first.
	 */
	private Pattern monthPattern;
	
	/**
	 * Highest daily step count found by buildChartData; it stays 0 until then. buildRenderer adds
	 * 11000 to it to get the top of the y axis.
	 */
	private int maxSteps;
	private int stepGoal = 10000;
	/**
	 * Seven copies of stepGoal, rebuilt by each chart builder, giving the flat goal series one
	 * point per day.
	 */
	private int[] goalSteps; 

	GraphicalView chartView;
	Bitmap chartBitmap;
	LinearLayout chartLayout;

	/**
	 * Both background tasks post to this handler from doInBackground. Message what 2 carries the
	 * loaded JkbPersonnel in obj; what 1 has no obj and follows a week fetch.
	 */
	private Handler updateHandler = new MainHandler(this);
	// =========================================================================
		// Activity Methods
		// =========================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters here: the month texts come before the pattern built from them, and
		// personnel is created before buildRenderer reads its times.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_my_step);

		// 准备保存按月显示的数据
		monthTexts = getResources().getStringArray(R.array.month_texts1);
		monthPattern = buildMonthPattern();

		LayoutInflater.from(this);

		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new MainShareClickListener(this));

		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new MainUnregisterClickListener(this));

		// Ensures showLoadingDialog has an instance to cancel and replace, because it calls
		// setMessage on the field without a null check.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		progressBar = (ProgressBar) findViewById(R.id.load_progressBar);

		personnel = new JkbPersonnel();

		// Only app mode 0 shows the loading dialog and fetches member data; other modes keep the
		// empty JkbPersonnel.
		if (EdjApp.getInstance().appMode == 0) {
			showLoadingDialog();
			new PersonnelLoadTask(this).execute("");
		}

		chartLayout = (LinearLayout) findViewById(R.id.chartlayout);
		// At this point the chart has seven zero points and the goal line. The renderer gets no x
		// labels because the times are blank, and since maxSteps is 0 the y axis tops out at
		// 11000.
		GraphicalView chart = ChartFactory.getLineChartView(
				this, buildEmptyChartData(), buildRenderer());
		chartLayout.addView(chart,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The rendered chart is also saved as a bitmap and set as the layout background, behind
		// the live view added above.
		chartBitmap = chart.toBitmap();
		chartLayout.setBackgroundDrawable(new BitmapDrawable(chartBitmap));
		prevButton = (Button) findViewById(R.id.shang);
		nextButton = (Button) findViewById(R.id.xia);
		prevButton.setOnClickListener(new MainRefreshClickListener(this));
		nextButton.setOnClickListener(new MainReloadClickListener(this));
		nameText = (TextView) findViewById(R.id.name);
		timeText = (TextView) findViewById(R.id.timetext);
		price1Text = (TextView) findViewById(R.id.price1);
		price2Text = (TextView) findViewById(R.id.price2);
		price3Text = (TextView) findViewById(R.id.price3);
		price4Text = (TextView) findViewById(R.id.price4);
		firstTimeText = (TextView) findViewById(R.id.firsttime);
		firstStepText = (TextView) findViewById(R.id.firststaple);
		firstCalorieText = (TextView) findViewById(R.id.firstkaluli);
		secondTimeText = (TextView) findViewById(R.id.secondtime);
		secondStepText = (TextView) findViewById(R.id.secondstaple);
		secondCalorieText = (TextView) findViewById(R.id.secondkaluli); 
		threeTimeText = (TextView) findViewById(R.id.threetime);
		threeStepText = (TextView) findViewById(R.id.threestaple);
		threeCalorieText = (TextView) findViewById(R.id.threekaluli); 
		fourTimeText = (TextView) findViewById(R.id.fouretime);
		fourStepText = (TextView) findViewById(R.id.fourestaple);
		fourCalorieText = (TextView) findViewById(R.id.fourekaluli); 
		fiveTimeText = (TextView) findViewById(R.id.fivetime);
		fiveStepText = (TextView) findViewById(R.id.fivestaple);
		fiveCalorieText = (TextView) findViewById(R.id.fivekaluli);
		month1Text = (TextView) findViewById(R.id.timem1);
		day1Text = (TextView) findViewById(R.id.timed1);
		month2Text = (TextView) findViewById(R.id.timem2);
		day2Text = (TextView) findViewById(R.id.timed2);
		month3Text = (TextView) findViewById(R.id.timem3);
		day3Text = (TextView) findViewById(R.id.timed3);
		month4Text = (TextView) findViewById(R.id.timem4);
		day4Text = (TextView) findViewById(R.id.timed4);
		month5Text = (TextView) findViewById(R.id.timem5);
		day5Text = (TextView) findViewById(R.id.timed5);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu pMenu) {
		optionsMenu = pMenu;
		getMenuInflater().inflate(R.menu.menu2, pMenu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem pItem) {   
    	// Returns true only for quit and portal; the infos item opens its activity but still
    	// returns false.
    	boolean flag = false;
    	if(pItem.getItemId() == R.id.quit) {
    		CommonUtils.exitApp(this);
    		flag = true;
    	} else if(pItem.getItemId() == R.id.portal) {
    		// Opens the login screen with isAutoLogin set, then finishes this activity so it is
    		// not left beneath it.
    		Intent mainIntent = new Intent(this, JK_LoginActivity.class);
    		mainIntent.putExtra("isAutoLogin", true);
    		startActivity(mainIntent);
    		finish();
    		flag = true;
    	} else if(pItem.getItemId() == R.id.infos) {
			Intent intent = new Intent(this, JK_InfosActivity.class);
			startActivity(intent);
    	}
    	
        return flag;
    }
	
	@Override
	protected void onRestart() {
		if (CommonUtils.debugMode) {
			System.out.println("main onrestart");
		}
		super.onRestart();
	}


	@Override
	protected void onResume() {
		if (CommonUtils.debugMode) {
			System.out.println("main onResume");
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if (CommonUtils.debugMode) {
			System.out.println("main onPause");
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (CommonUtils.debugMode) {
			System.out.println("main onStop");
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (CommonUtils.debugMode) {
			System.out.println("main onDestroy");
		}
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle pOutState) {
		if (CommonUtils.debugMode) {
			System.out.println("main onSaveInstanceState");
		}
		super.onSaveInstanceState(pOutState);
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back exits the whole app through CommonUtils.exitApp and consumes the key by returning
		// true; every other key goes to the default handling.
		boolean result = true;
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			CommonUtils.exitApp(this);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	

	
	/**
	 * Fills every summary label, the five date labels and the five upload rows from personnel. It
	 * sets views directly, so it must run on the UI thread.
	 */
	public void showPersonnel() {
		String stepDate1 = personnel.getFirstStepDate();
		String stepDate2 = personnel.getSecondStepDate();
		String stepDate3 = personnel.getThirdStepDate();
		String stepDate4 = personnel.getFourthStepDate();
		String stepDate5 = personnel.getFifthStepDate();
		// All five step dates must be present; if any one is null or empty, all ten month and day
		// labels are cleared together.
		if(stepDate1==null||stepDate1.equals("")||
		stepDate2==null||stepDate2.equals("")||
		stepDate3==null||stepDate3.equals("")||
		stepDate4==null||stepDate4.equals("")||
		stepDate5==null||stepDate5.equals("")){
			month1Text.setText("");
			day1Text.setText("");
			month2Text.setText("");
			day2Text.setText("");
			month3Text.setText("");
			day3Text.setText("");
			month4Text.setText("");
			day4Text.setText("");
			month5Text.setText("");
			day5Text.setText("");
			
		}else{
			// Each date is split on '-' into at least three parts: part 1 is the month and part 2
			// is the day. A month with a leading zero keeps only its second character, so "03"
			// shows as "3月", while "11" stays "11月"; the day part is shown as it is.
			char month[];
			String parts1[] = stepDate1.split("-");
			String parts2[] = stepDate2.split("-");
			String parts3[] = stepDate3.split("-");
			String parts4[] = stepDate4.split("-");
			String parts5[] = stepDate5.split("-");
			String rawMonth1 = parts1[1];
			if(rawMonth1.startsWith("0")){
				month = rawMonth1.toCharArray();
				month1Text.setText(month[1]+"月");
			}else{
				month1Text.setText(rawMonth1+"月");
			}
				
			String rawMonth2 = parts2[1];
			if(rawMonth2.startsWith("0")){
				month = rawMonth2.toCharArray();
				month2Text.setText(month[1]+"月");
			}else{
				month2Text.setText(rawMonth2+"月");
			}
				
			String rawMonth3 = parts3[1];
			if(rawMonth3.startsWith("0")){
				month = rawMonth3.toCharArray();
				month3Text.setText(month[1]+"月");
			}else{
				month3Text.setText(rawMonth3+"月");
			}
				
			String rawMonth4 = parts4[1];
			if(rawMonth4.startsWith("0")){
				month = rawMonth4.toCharArray();
				month4Text.setText(month[1]+"月");
			}else{
				month4Text.setText(rawMonth4+"月");
			}
				
			String rawMonth5 = parts5[1];
			if(rawMonth5.startsWith("0")){
				month = rawMonth5.toCharArray();
				month5Text.setText(month[1]+"月");
			}else{
				month5Text.setText(rawMonth5+"月");
			}
				
			day1Text.setText(parts1[2]);
			day2Text.setText(parts2[2]);
			day3Text.setText(parts3[2]);
			day4Text.setText(parts4[2]);
			day5Text.setText(parts5[2]);
		}
		nameText.setText(personnel.getDateLabel());
		timeText.setText(personnel.getMinTime()+"至"+personnel.getMaxTime());
		price1Text.setText(personnel.getTotalStep());
		price2Text.setText(personnel.getTotalCalorie()+"卡");
		
		personnel.getUploadStepList();
		// This day count is the denominator for both the success rate and the average below; an
		// empty value or "0" blanks both labels.
		String yestednaystep = personnel.getTotalDay();
		String goalDays = personnel.getWbDay();
		if(goalDays==null||goalDays.equals("")||
			yestednaystep==null||yestednaystep.equals("")||
			yestednaystep.equals("0")){
			price3Text.setText("");
		}else{
			float a=Float.parseFloat(goalDays);
			float b=Float.parseFloat(yestednaystep);
			if (b == 0) {
				price3Text.setText("");
			} else {
				// Success rate as goal days over counted days, rounded half-up to two places: 2 of 3
				// days gives 66.67%, 3 of 4 gives 75.0%. The label is blanked when either value is
				// missing or the day count is zero, so this never divides by zero.
				float c=a/b*100;
				BigDecimal bd = new BigDecimal(c);
				bd = bd.setScale(2,BigDecimal.ROUND_HALF_UP);
				c = bd.floatValue();
				price3Text.setText(c+"%");
			}
		}

		// Average daily steps uses integer division, so 35000 steps over 7 days shows "5000步" and
		// 10001 over 3 shows "3333步".
		String totalStep = personnel.getTotalStep();
		String duringdays = yestednaystep;
		if(totalStep==null||totalStep.equals("")||
				duringdays==null||duringdays.equals("")||
				duringdays.equals("0")){
			price4Text.setText("");
		}else{
			if(Integer.parseInt(duringdays)!=0){
				price4Text.setText(Integer.parseInt(totalStep)/Integer.parseInt(duringdays)+ "步");
			}else{
				price4Text.setText("");
			}
		}

		// Each upload row shows its date with an upload suffix, the step count as given, and the
		// calories with "卡" appended.
		firstTimeText.setText(personnel.getFirstUploadDate()+"      上传");
		firstStepText.setText(personnel.getFirstUploadSteps());
		firstCalorieText.setText(personnel.getFirstCalorie()+"卡");

		secondTimeText.setText(personnel.getSecondUploadDate()+"      上传");
		secondStepText.setText(personnel.getSecondUploadSteps());
		secondCalorieText.setText(personnel.getSecondCalorie()+"卡");
		
		threeTimeText.setText(personnel.getThirdUploadDate()+"      上传");
		threeStepText.setText(personnel.getThirdUploadSteps());
		threeCalorieText.setText(personnel.getThirdCalorie()+"卡");

		fourTimeText.setText(personnel.getFourthUploadDate()+"      上传");
		fourStepText.setText(personnel.getFourthUploadSteps());
		fourCalorieText.setText(personnel.getFourthCalorie()+"卡");
		
		fiveTimeText.setText(personnel.getFifthUploadDate()+"      上传");
		fiveStepText.setText(personnel.getFifthUploadSteps());
		fiveCalorieText.setText(personnel.getFifthCalorie() + "卡");
	}
	
	/**
	 * Makes a blocking HTTP GET, so it is called only from PersonnelLoadTask's background thread.
	 * It returns null when the network is unavailable, when the reply is null or does not start
	 * with '{', or when parsing throws; parse errors are only printed.
	 */
	private JkbPersonnel fetchPersonnel() {
		JkbPersonnel personnel = null;
		if (!CommonUtils.isNetworkUnavailable(this)) {
			String url = "http://service.example/c/jkb/datemanage3g?userid="
						+ EdjApp.getInstance().memberId;
			String content = HttpUtils.httpGet(url,
					"hhh", "utf-8");
			if (content != null) {
				try {
					if (content.startsWith("{")) {
						JSONObject hotelJson = new JSONObject(content);
						personnel = JkbPersonnel.fromJson(hotelJson);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return personnel;
	}

	/**
	 * Asks for week data around the current min and max times and writes the reply into the given
	 * object in place, using flag=freweek while showCurrentWeek is true and flag=next otherwise.
	 * On any failure the object is left as it was.
	 */
	private void fetchWeekData(JkbPersonnel resultPersonnel) {
		if (!CommonUtils.isNetworkUnavailable(this)) {
			String url ;		
			if(!showCurrentWeek ){
				url = "http://service.example/c/jkb/weekmanager3g?userid="+ EdjApp.getInstance().memberId +"&"+ 1+ "&flag=next" + "&mintime=" +resultPersonnel.getMinTime()+"&maxtime="+ resultPersonnel.getMaxTime();
			}else {
				url = "http://service.example/c/jkb/weekmanager3g?userid="+ EdjApp.getInstance().memberId +"&"+ 1+ "&flag=freweek" + "&mintime=" +resultPersonnel.getMinTime()+"&maxtime="+ resultPersonnel.getMaxTime();
			}
			String content = HttpUtils.httpGet(url,
					"hhh", "utf-8");
			if (content != null) {
				try {
					if (content.startsWith("{")) {
						JSONObject hotelJson = new JSONObject(content);
						JkbPersonnel.fillFromJson(resultPersonnel,hotelJson);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	// =========================================================================
		// 数据加载功能区
		// =========================================================================
		// 数据加载
		/**
		 * 加载主页个人的信息
		 */
		class PersonnelLoadTask extends AsyncTask<String, Void, String> {
			public PersonnelLoadTask(Context pContext) {
			}

			protected String doInBackground(String... pParams) {
				return loadPersonnel(pParams);
			}

			protected void onPostExecute(String pResult) {
				finishLoad(pResult);
			}

			/**
			 * Runs on the background thread and never posts a null object: a failed fetch is
			 * replaced by an empty JkbPersonnel. It returns null, so onPostExecute receives null.
			 */
			protected String loadPersonnel(String... pParams) {
				JkbPersonnel resultPersonnel = fetchPersonnel();
				if (resultPersonnel == null) {
					resultPersonnel = new JkbPersonnel();
				}
				Message message = updateHandler.obtainMessage();
				message.what = 2; // 消息标识
				message.obj = resultPersonnel;
				updateHandler.sendMessage(message);
				return null;
			}

			/**
			 * Delegates to AsyncTask's own onPostExecute, which does nothing by default; the
			 * result reaches the UI only through the handler message.
			 */
			protected void finishLoad(String pResult) {
				super.onPostExecute(pResult);
			}
		}
		
		// 数据加载
		/**
		 * 加载主页图表的信息
		 */
		class WeekDataTask extends AsyncTask<String, Void, String> {
			public WeekDataTask(Context pContext) {
			}

			protected String doInBackground(String... pParams) {
				return loadWeek(pParams);
			}

			protected void onPostExecute(String pResult) {
				finishWeek(pResult);
			}

			/**
			 * Changes the shared personnel from the background thread, then posts what 1 with no
			 * obj so the receiver reads the updated fields itself.
			 */
			protected String loadWeek(String... pParams) {
				fetchWeekData(personnel);
				Message message = updateHandler.obtainMessage();
				message.what = 1; // 消息标识
				updateHandler.sendMessage(message);
				return null;
			}

			protected void finishWeek(String pResult) {
				super.onPostExecute(pResult);
			}
		}

		
		// =========================================================================
		// 进度功能区
		// =========================================================================
		/**
		 * 显示加载个人数据的进度对话框
		 */
		public void showLoadingDialog() {
			// Cancels the current dialog and shows a fresh one, so repeated calls replace the
			// dialog instead of stacking them.
			if (loadingDialog != null) {
				loadingDialog.cancel();
				loadingDialog = new ProgressDialog(this);
			}
			loadingDialog.setMessage("正在加载个人数据");
			loadingDialog.show();
		}
		
		/**
		 * 按个人数据构建每日健步数和万步线的图表数据
		 */
		final org.achartengine.model.XYMultipleSeriesDataset buildChartData() {
			org.achartengine.model.XYMultipleSeriesDataset chartSeries = new org.achartengine.model.XYMultipleSeriesDataset();
			if (personnel != null
					&& personnel.getUploadStepList().size() > 0) {
				List<String> pData = personnel
						.getUploadStepList();
				// maxSteps starts at the first entry and takes each value that is greater than or
				// equal to it, so [3000, 12000, 8000] gives 12000. An empty list leaves maxSteps
				// at its previous value.
				maxSteps = Integer.parseInt(pData.get(0));
				for (int i = 0; i < pData.size(); i++) {
					if (maxSteps <= Integer.parseInt(pData.get(i))) {
						maxSteps = Integer.parseInt(pData.get(i));
					}
				}
			} 
			 
			int[] values = null;
			// One slot per day, filled from list index 0 onward; slots past the end of the list
			// stay 0, so a short list draws zeros for the later days.
			values = new int[7];
			if (personnel != null
					&& personnel.getUploadStepList().size() > 0) {
				List<String> pData = personnel
						.getUploadStepList();

				for (int i = 0; i < pData.size(); i++) {
					values[i] = Integer.parseInt(pData.get(i));
				}
			} 
			  
			goalSteps = new int[] {
					stepGoal,stepGoal,stepGoal,stepGoal,stepGoal,stepGoal,stepGoal,
			};
			 
			org.achartengine.model.XYSeries  dateRenderers = new org.achartengine.model.XYSeries("每日健步数");
			for (int i = 0; i < 7; i++) {
				dateRenderers.add(i, values[i]);  
			}
			org.achartengine.model.XYSeries goalRenderers = new org.achartengine.model.XYSeries("万步线");
			for (int i = 0; i < 7; i++) {
				goalRenderers.add(i, goalSteps[i]);  
			}
			//注意添加的顺序，顺颜色的数组一致
			chartSeries.addSeries(dateRenderers);
			// Series index 0, the daily steps, is drawn by the first renderer in buildRenderer
			// (Bcolor with filled circles), and index 1, the goal line, by the second (Ycolor).
			chartSeries.addSeries(goalRenderers);
			return chartSeries;
		}

		/**
		 * Same two series as buildChartData, but every daily value is 0 and maxSteps is not
		 * touched. It is used for the first draw, before any data has loaded.
		 */
		private org.achartengine.model.XYMultipleSeriesDataset buildEmptyChartData() {
			org.achartengine.model.XYMultipleSeriesDataset chartSeries = new org.achartengine.model.XYMultipleSeriesDataset();
			int[] values = null;
			values = new int[7];
			goalSteps = new int[] {
					stepGoal,stepGoal,stepGoal,stepGoal,stepGoal,stepGoal,stepGoal,
			};
			org.achartengine.model.XYSeries  dateRenderers = new org.achartengine.model.XYSeries("每日健步数");
			for (int i = 0; i < 7; i++) {
				dateRenderers.add(i, values[i]);  
			}
			org.achartengine.model.XYSeries goalRenderers = new org.achartengine.model.XYSeries("万步线");
			for (int i = 0; i < 7; i++) {
				goalRenderers.add(i, goalSteps[i]);  
			}
			//注意添加的顺序，顺颜色的数组一致
			chartSeries.addSeries(dateRenderers);
			chartSeries.addSeries(goalRenderers);
			return chartSeries;
		}
		/**
		 * 构建图表的显示设置，日期标签取自个人数据的起始日期
		 */
		public org.achartengine.renderer.XYMultipleSeriesRenderer buildRenderer() {
			// Reads personnel and maxSteps, so call it after buildChartData when real data should
			// set the y range.
			org.achartengine.renderer.XYMultipleSeriesRenderer renderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
			//时间显示设置
			if (personnel.getMinTime() != null && !"".equals(personnel.getMinTime()) && personnel.getMaxTime() != null && !"".equals(personnel.getMaxTime())) {
				String time =personnel.getMinTime();
				personnel.getMaxTime();
				SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
				Date beginDate = null;
				try {
					beginDate = dfs.parse(time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				CommonUtils.now();

				for (int i = 0; i < 7; i++) {
					if (personnel.getMinTime() != null && !"".equals(personnel.getMinTime())) {
						renderer.addXTextLabel(i, CommonUtils.getDayOffset(beginDate,"DAY", i)+"");
					}else {
						renderer.addXTextLabel(i, "");
					}
				}
		
			}
			renderer.setXTitle("日期");
		    // Zero numeric x labels leaves only the text labels added above, or none while the
		    // times are blank.
		    renderer.setXLabels(0);
			renderer.setAxesColor(Color.BLACK);
			renderer.setYLabelsColor(0,Color.BLACK);
			renderer.setBackgroundColor(Color.WHITE);
			renderer.setMarginsColor(Color.WHITE);
			renderer.setApplyBackgroundColor(true);
			renderer.setLabelsTextSize(20.0F);
			renderer.setLabelsColor(Color.BLACK);
			renderer.setXLabelsColor(Color.BLACK);
			renderer.setAxisTitleTextSize(25.0F);
			renderer.setAxisTitleColor(Color.BLACK);
			renderer.setXTickCount(6.0F);
			renderer.setXLabelsTextSize(17.0F);
			renderer.setLegendTextSize(25.0F);
			renderer.setXLabelsAlign(Paint.Align.RIGHT);

			renderer.setXAxisMin(0.0);
			// The x range 0 to 6.1 spans the seven points at 0 to 6 with a small gap after the
			// last one.
			renderer.setXAxisMax(6.1);
			renderer.setZoomButtonsVisible(true);
			// The y axis stays well above both lines: maxSteps 0 gives 11000, clearing the 10000
			// goal line, and maxSteps 12000 gives 23000.
			renderer.setYAxisMax((double) (maxSteps+11000));
			renderer.setShowGrid(true);
			renderer.setPanEnabled(true);
			renderer.setLegendTextSize(20.0F);
			// The margins are in achartengine's order: top, left, bottom, right.
			renderer.setMargins(new int[] { 20, 53, 35, 20 });
			renderer.setDisplayChartValues(true);
			//每日健步数的显示
			org.achartengine.renderer.XYSeriesRenderer r = new org.achartengine.renderer.XYSeriesRenderer();
			r.setColor(getResources().getColor(R.color.Bcolor));
			r.setPointSize(3.5f);
			r.setPointStyle(org.achartengine.chart.PointStyle.CIRCLE);
			r.setFillPoints(true);
			renderer.addSeriesRenderer(r);
			//万步线的设置
			org.achartengine.renderer.XYSeriesRenderer r1 = new org.achartengine.renderer.XYSeriesRenderer();
			r1.setColor(getResources().getColor(R.color.Ycolor));
			r1.setPointSize(3.5f);
			renderer.addSeriesRenderer(r1);
			// Zoom is turned off on both axes after the zoom buttons were made visible, while
			// panning stays enabled.
			renderer.setZoomEnabled(false,false);
			return renderer;
		}	


	/**
	 * Builds a regex alternation of the quoted month texts; for ["一月","二月"] it yields
	 * (\Q一月\E|\Q二月\E). The array must not be empty, because the last character is replaced on the
	 * assumption that it is a trailing '|'.
	 */
	private Pattern buildMonthPattern() {
		StringBuilder buf = new StringBuilder(monthTexts.length * 3);
		buf.append('(');
		for (String monthText : monthTexts) {
			buf.append(Pattern.quote(monthText));
			buf.append('|');
		}
		// Turns the trailing '|' left by the loop into the closing parenthesis.
		buf.replace(buf.length() - 1, buf.length(), ")");
		return Pattern.compile(buf.toString());
	}
	
}
