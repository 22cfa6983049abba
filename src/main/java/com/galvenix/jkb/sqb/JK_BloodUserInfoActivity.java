/*
 * Shows one user's walking record: five upload rows, weekly totals, and a line chart of daily
 * steps against a flat 10,000-step line, all read from a health web service. onCreate reads the
 * user name and id from the launching Intent, wires the tabs and buttons, and draws a placeholder
 * chart. When the app mode is 0, it also starts PersonnelLoadTask. The two AsyncTask classes do
 * blocking HTTP GETs off the UI thread and post messages to handler: what 2 carries a newly
 * fetched JkbPersonnel, and what 1 follows a week reload that refilled the shared personnel in
 * place. The personnel object and the maxSteps field tie together the loading, the labels filled
 * by showPersonnel, and the chart built by buildStepChart and buildRenderer.
 */
package com.galvenix.jkb.sqb;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JkbPersonnel;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HttpUtils;

import java.math.BigDecimal;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONObject;

public class JK_BloodUserInfoActivity extends BaseUpdateActivity {

	/**
	 * Created empty in onCreate, so readers never meet a null field here. WeekLoadTask refills
	 * this same object from its background thread.
	 */
	public JkbPersonnel personnel;
	public int currentTab = 1;
	EdjApp application;
	JKBloodMainTab mainTab;
	private Button prevWeekButton;
	TextView timeText;
	private Button nextWeekButton;
	private Menu menu;
	private RadioButton driverTab;
	private RadioButton mapTab;
	private RadioButton myDriverTab;
	ProgressBar progressBar;
	private String userName;
	private String userId;
	private TextView price1Text;
	private TextView price2Text;
	private TextView price3Text;
	private TextView price4Text;
	private TextView nameText;
	private TextView firstTimeText;
	private TextView firstStapleText;
	private TextView firstKaluliText;
	private TextView secondTimeText;
	private TextView secondStapleText;
	private TextView secondKaluliText;
	private TextView threeTimeText;
	private TextView threeStapleText;
	private TextView threeKaluliText;
	private TextView fourTimeText;
	private TextView fourStapleText;
	private TextView fourKaluliText;
	private TextView fiveTimeText;
	private TextView fiveStapleText;
	private TextView fiveKaluliText;
	private TextView timeMonth1Text;
	private TextView timeDay1Text;
	private TextView timeMonth2Text;
	private TextView timeDay2Text;
	private TextView timeMonth3Text;
	private TextView timeDay3Text;
	private TextView timeMonth4Text;
	private TextView timeDay4Text;
	private TextView timeMonth5Text;
	private TextView timeDay5Text;

	private int defaultGoal = 10;
	/**
	 * Selects the flag that loadWeek sends: true sends freweek and false sends next, each relative
	 * to the current minimum and maximum times.
	 */
	boolean firstWeek = true;
	/**
	 * Highest daily step count found by buildStepChart. buildRenderer sets the Y-axis top to this
	 * plus 11000, so until a week with steps is charted it stays 0 and the top is 11000.
	 */
	private int maxSteps;
	/**
	 * Value given to every point of the goal line in both datasets; it is not used as a lower
	 * bound anywhere.
	 */
	private int minSteps = 10000;
	/**
	 * Seven copies of minSteps, rebuilt each time a dataset is built, one per X index 0 to 6.
	 */
	private int[] stepGoals;

	GraphicalView chartView;
	Bitmap chartBitmap;
	LinearLayout chartLayout;
	Button submitButton;
	ProgressDialog loadingDialog;

	Button refreshButton;

	View.OnClickListener tabClickListener = new UserInfoTabClickListener(this);

	/**
	 * Receives the messages posted by both load tasks: code 2 with a JkbPersonnel in obj, and code
	 * 1 after the shared personnel was refilled.
	 */
	private Handler handler = new UserInfoHandler(this);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		application = (EdjApp) getApplication();
		setContentView(R.layout.jk_userinfo);
		// getParent is null when this activity is not hosted inside the tab container, so the
		// static instance is used instead.
		mainTab = (JKBloodMainTab) getParent();
		if (mainTab == null) {
			mainTab = JKBloodMainTab.instance;
		}
		
		
		 Intent intent = getIntent();
		userName = intent.getStringExtra("name");
		// userId goes unchanged into every request URL and decides which tab initTabs checks.
		userId = intent.getStringExtra("userid");
		

		LayoutInflater.from(this);

		submitButton = (Button) findViewById(R.id.butt_tj);

		refreshButton = (Button) findViewById(R.id.butt_refresh);
		

		initTabs();

		// Always null on the first pass, so a dialog exists before showLoading cancels it and
		// replaces it.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		progressBar = (ProgressBar) findViewById(R.id.load_progressBar);

		personnel = new JkbPersonnel();

		// Only app mode 0 triggers the network load. In any other mode, the screen keeps the empty
		// personnel and the placeholder chart.
		if (EdjApp.getInstance().appMode == 0) {
			showLoading();
			new PersonnelLoadTask(this).execute(new String[] { "" });

		}
		
		chartLayout = (LinearLayout) findViewById(R.id.chartlayout);
		// Built before any data arrives: buildAverageChart gives seven zero points plus the 10000
		// line, and because maxSteps is still 0 the renderer caps the Y axis at 11000.
		GraphicalView graphicalView = ChartFactory.getLineChartView(this, buildAverageChart(),
				buildRenderer());
		chartLayout.addView(graphicalView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,	ViewGroup.LayoutParams.WRAP_CONTENT));

		// A snapshot of the same chart is also set as the layout's background drawable.
		chartBitmap = graphicalView.toBitmap();
		BitmapDrawable d = new BitmapDrawable(chartBitmap);
		chartLayout.setBackgroundDrawable(d);

		prevWeekButton = ((Button) findViewById(R.id.shang));
		nextWeekButton = ((Button) findViewById(R.id.xia));
		prevWeekButton.setOnClickListener(new UserInfoRefreshListener(this));
		nextWeekButton.setOnClickListener(new UserInfoMoreListener(this));

		nameText = ((TextView) findViewById(R.id.name));
		timeText = ((TextView) findViewById(R.id.timetext));
		price1Text = ((TextView) findViewById(R.id.price1));
		price2Text = ((TextView) findViewById(R.id.price2));
		price3Text = ((TextView) findViewById(R.id.price3));
		price4Text = ((TextView) findViewById(R.id.price4));

		firstTimeText = ((TextView) findViewById(R.id.firsttime));
		firstStapleText = ((TextView) findViewById(R.id.firststaple));
		firstKaluliText = ((TextView) findViewById(R.id.firstkaluli));
		secondTimeText = ((TextView) findViewById(R.id.secondtime));
		secondStapleText = ((TextView) findViewById(R.id.secondstaple));
		secondKaluliText = ((TextView) findViewById(R.id.secondkaluli));
		threeTimeText = ((TextView) findViewById(R.id.threetime));
		threeStapleText = ((TextView) findViewById(R.id.threestaple));
		threeKaluliText = ((TextView) findViewById(R.id.threekaluli));
		fourTimeText = ((TextView) findViewById(R.id.fouretime));
		fourStapleText = ((TextView) findViewById(R.id.fourestaple));
		fourKaluliText = ((TextView) findViewById(R.id.fourekaluli));
		fiveTimeText = ((TextView) findViewById(R.id.fivetime));
		fiveStapleText = ((TextView) findViewById(R.id.fivestaple));
		fiveKaluliText = ((TextView) findViewById(R.id.fivekaluli));
		
		timeMonth1Text = ((TextView) findViewById(R.id.timem1));
		timeDay1Text = ((TextView) findViewById(R.id.timed1));
		timeMonth2Text = ((TextView) findViewById(R.id.timem2));
		timeDay2Text = ((TextView) findViewById(R.id.timed2));
		timeMonth3Text = ((TextView) findViewById(R.id.timem3));
		timeDay3Text = ((TextView) findViewById(R.id.timed3));
		timeMonth4Text = ((TextView) findViewById(R.id.timem4));
		timeDay4Text = ((TextView) findViewById(R.id.timed4));
		timeMonth5Text = ((TextView) findViewById(R.id.timem5));
		timeDay5Text = ((TextView) findViewById(R.id.timed5));

		refreshButton.setOnClickListener(new UserInfoUnregisterListener(this));

	}

	public void initTabs() {

		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);

		// The reference comparison is tried first, then equals. A match means the record shown is
		// the logged-in member's own, so the driver tab is checked; any other user gets the map
		// tab.
		if (userId == application.memberId || userId.equals(application.memberId)) {
			driverTab.setChecked(true);
			mapTab.setChecked(false);
			return;
		}

		mapTab.setChecked(true);
	}

	/**
	 * Indexes do not follow view order: 0 checks driverTab, 1 checks myDriverTab and 2 checks
	 * mapTab. Any other index leaves all three unchanged.
	 */
	public void selectTab(int index) {
		switch (index) {
		case 0:
			driverTab.setChecked(true);
			mapTab.setChecked(false);
			myDriverTab.setChecked(false);
			break;
		case 1:
			driverTab.setChecked(false);
			mapTab.setChecked(false);
			myDriverTab.setChecked(true);
			break;
		case 2:
			driverTab.setChecked(false);
			mapTab.setChecked(true);
			myDriverTab.setChecked(false);
			break;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu2, menu);
		return true;

	}

	/**
	 * Quit exits through CommonUtils. Portal reopens the login screen with isAutoLogin set and
	 * finishes this one. Infos opens the info screen but still falls through to return false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if (item.getItemId() == R.id.quit) {
			// 退出系统
			CommonUtils.exitApp(this);
			return true;
		} else if (item.getItemId() == R.id.portal) {
			Intent intent = new Intent(this, JK_BloodLoginActivity.class);
			intent.putExtra("isAutoLogin", true);
			startActivity(intent);
			finish();
			return true;
		}
		 else if (item.getItemId() == R.id.infos) {
		 startActivity(new Intent(this, JK_BloodInfosActivity.class));
		
		 }
		return false;
	}

	@Override
	protected void onRestart() {
		if (CommonUtils.debugMode)
			System.out.println("main" + " onrestart");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		if (CommonUtils.debugMode)
			System.out.println("main" + " onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (CommonUtils.debugMode)
			System.out.println("main" + " onPause");
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (CommonUtils.debugMode)
			System.out.println("main" + " onStop");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (CommonUtils.debugMode)
			System.out.println("main" + " onDestroy");
		super.onDestroy();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (CommonUtils.debugMode)
			System.out.println("main" + " onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes only this activity and consumes the key, so the default handling never
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Reads only personnel and userName and writes many TextViews, so it has to run on the UI
	 * thread.
	 */
	public void showPersonnel() {

		String firstStepDate = personnel.getFirstStepDate();
		String secondStepDate = personnel.getSecondStepDate();
		String thirdStepDate = personnel.getThirdStepDate();
		String fourthStepDate = personnel.getFourthStepDate();
		String fifthStepDate = personnel.getFifthStepDate();
		// The month and day row is filled only when all five step dates are non-empty. One missing
		// date blanks all ten labels.
		if (firstStepDate != null && !firstStepDate.equals("") && secondStepDate != null
				&& !secondStepDate.equals("") && thirdStepDate != null && !thirdStepDate.equals("")
				&& fourthStepDate != null && !fourthStepDate.equals("") && fifthStepDate != null
				&& !fifthStepDate.equals("")) {

			// Each date is split on hyphens as year-month-day: index 1 is the month and index 2
			// the day.
			String[] s1 = firstStepDate.split("-");
			String[] s2 = secondStepDate.split("-");
			String[] s3 = thirdStepDate.split("-");
			String[] s4 = fourthStepDate.split("-");
			String[] s5 = fifthStepDate.split("-");

			// A leading zero is dropped from the month by taking its second character, so 03 shows
			// as 3月. The day parts further down keep their zeros, so 05 stays 05.
			String str_m = s1[1];
			if (str_m.startsWith("0")) {
				char[] chr = str_m.toCharArray();
				timeMonth1Text.setText(chr[1] + "月");
			} else {
				timeMonth1Text.setText(str_m + "月");
			}
			
			String str_m1 = s2[1];
			if (str_m1.startsWith("0")) {
				char[] chr = str_m1.toCharArray();
				timeMonth2Text.setText(chr[1] + "月");
			} else {
				timeMonth2Text.setText(str_m1 + "月");
			}
			
			String str_m2 = s3[1];
			if (str_m2.startsWith("0")) {
				char[] chr = str_m2.toCharArray();
				timeMonth3Text.setText(chr[1] + "月");
			} else {
				timeMonth3Text.setText(str_m2 + "月");
			}
			
			String str_m3 = s4[1];
			if (str_m3.startsWith("0")) {
				char[] chr = str_m3.toCharArray();
				timeMonth4Text.setText(chr[1] + "月");
			} else {
				timeMonth4Text.setText(str_m3 + "月");
			}
			
			String str_m4 = s5[1];
			if (str_m4.startsWith("0")) {
				char[] chr = str_m4.toCharArray();
				timeMonth5Text.setText(chr[1] + "月");
			} else {
				timeMonth5Text.setText(str_m4 + "月");
			}

			String str_d = s1[2];
			String str_d1 = s2[2];
			String str_d2 = s3[2];
			String str_d3 = s4[2];
			String str_d4 = s5[2];
			

			timeDay1Text.setText(str_d);
			timeDay2Text.setText(str_d1);
			timeDay3Text.setText(str_d2);
			timeDay4Text.setText(str_d3);
			timeDay5Text.setText(str_d4);
		
		} else {
			timeMonth1Text.setText("");
			timeDay1Text.setText("");
			timeMonth2Text.setText("");
			timeDay2Text.setText("");
			timeMonth3Text.setText("");
			timeDay3Text.setText("");
			timeMonth4Text.setText("");
			timeDay4Text.setText("");
			timeMonth5Text.setText("");
			timeDay5Text.setText("");
		}
		nameText.setText(userName);
		timeText.setText(personnel.getMinTime() + "至"
				+ personnel.getMaxTime());
		price1Text.setText(personnel.getTotalStep());
		price2Text.setText(personnel.getTotalCalorie() + "卡");
		personnel.getUploadStepList().size();

		String totalDay = personnel.getTotalDay();
		String wbDay = personnel.getWbDay();

		// A non-zero totalDay is required because dividing by zero would give an infinite float,
		// and new BigDecimal throws on an infinite or NaN double.
		if (wbDay != null && !wbDay.equals("") && totalDay != null && !totalDay.equals("")
				&& !"0".equals(totalDay)) {
			float rawPercent = (Float.parseFloat(wbDay) / Float.parseFloat(totalDay)) * 100;
			BigDecimal bigDecimal = new BigDecimal(rawPercent);
			// Two decimals are kept, rounded half up: 3 of 7 days gives 42.857143 and shows as
			// 42.86%.
			float percent = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			price3Text.setText(percent + "%");

		} else {
			price3Text.setText("");
		}

		String totalStep = personnel.getTotalStep();
		if (totalStep != null && !totalStep.equals("") && totalDay != null && !totalDay.equals("")
				&& !"0".equals(totalDay)) {
			// Integer division truncates the daily average: 52000 steps over 7 days gives 7428,
			// not 7429.
			int step = Integer.parseInt(totalStep) / Integer.parseInt(totalDay);
			price4Text.setText(step + "步");

		} else {
			price4Text.setText("");
		}

		// The five upload rows each pair an upload date, a step count and a calorie count in 卡,
		// taken in order from the first to the fifth getters.
		firstTimeText.setText(personnel.getFirstUploadDate() + "      上传");
		firstStapleText.setText(personnel.getFirstUploadSteps());
		firstKaluliText.setText(personnel.getFirstCalorie() + "卡");
		secondTimeText.setText(personnel.getSecondUploadDate() + "      上传");
		secondStapleText.setText(personnel.getSecondUploadSteps());
		secondKaluliText.setText(personnel.getSecondCalorie() + "卡");
		threeTimeText.setText(personnel.getThirdUploadDate() + "      上传");
		threeStapleText.setText(personnel.getThirdUploadSteps());
		threeKaluliText.setText(personnel.getThirdCalorie() + "卡");
		fourTimeText.setText(personnel.getFourthUploadDate() + "      上传");
		fourStapleText.setText(personnel.getFourthUploadSteps());
		fourKaluliText.setText(personnel.getFourthCalorie() + "卡");
		fiveTimeText.setText(personnel.getFifthUploadDate() + "      上传");
		fiveStapleText.setText(personnel.getFifthUploadSteps());
		fiveKaluliText.setText(personnel.getFifthCalorie() + "卡");
		
	}

	/**
	 * Runs on a background thread. It returns null when the network is down, the GET yields null,
	 * the body does not start with a brace, or parsing throws; runInBackground then substitutes an
	 * empty JkbPersonnel.
	 */
	private JkbPersonnel fetchPersonnel() {

		JkbPersonnel per = null;
		if (!CommonUtils.isNetworkUnavailable(this)) {

			String url = "http://health.service.example/c/jkb/datemanage3g?";
			url += "userid=" + userId;
			String rt = HttpUtils.httpGet(url, "hhh", "utf-8");
			if (rt != null) {
				try {
					if (rt.startsWith("{")) {
						per = JkbPersonnel.fromJson(new JSONObject(rt));

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return per;
	}

	/**
	 * Asks the week service for the week next to the given object's minTime to maxTime range and
	 * merges the reply into that object in place. On any failure, the object is left as it was.
	 */
	private void loadWeek(JkbPersonnel personnel2) {

		if (!CommonUtils.isNetworkUnavailable(this)) {

			String url1 = "http://health.service.example/c/jkb/weekmanager3g?";
			url1 += "userid=" + userId;

			if (!firstWeek)

			{
				url1 += "&1&flag=next&mintime=" + personnel2.getMinTime()+ "&maxtime=" + personnel2.getMaxTime();

			} else {

				url1 += "&1&flag=freweek&mintime=" + personnel2.getMinTime()+ "&maxtime=" + personnel2.getMaxTime();
			}

			 String rt1 = HttpUtils.httpGet(url1, "hhh", "utf-8");
			if (rt1 != null) {
				try {
					if (rt1.startsWith("{")) {
						
						JkbPersonnel.fillFromJson(personnel2,	new JSONObject(rt1));							
						}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Cancels any current dialog and shows a fresh one, so repeated calls never stack dialogs. It
	 * relies on onCreate having created the first dialog.
	 */
	public void showLoading() {

		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = new ProgressDialog(this);
		}
		loadingDialog.setMessage("正在加载个人数据");
		loadingDialog.show();
	}

	// Builds the daily step series of the loaded week and the 10,000-step line
	final XYMultipleSeriesDataset buildStepChart() {
		
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int[] steps = new int[7];

		// Stores the week's peak in maxSteps for buildRenderer, so this must run before the
		// renderer for the Y axis to fit. With uploads 3000, 12000 and 8000, maxSteps becomes
		// 12000 and the axis top becomes 23000; an empty list leaves maxSteps as it was.
		if (personnel != null && personnel.getUploadStepList().size() > 0) {
			List<String> stepList = personnel.getUploadStepList();
			maxSteps = Integer.parseInt(stepList.get(0));
			for (int i = 0; i < stepList.size(); i++) {
				if (maxSteps <= Integer.parseInt(stepList.get(i))) {
					maxSteps = Integer.parseInt(stepList.get(i));
				}
			}
		}

		if (personnel != null && personnel.getUploadStepList().size() > 0) {
			List<String> stepList = personnel.getUploadStepList();
			// Every entry has to parse as an int, and the fixed array holds seven days. Days past
			// the list's end stay 0, so three uploads give 3000, 12000, 8000, 0, 0, 0, 0.
			for (int i = 0; i < stepList.size(); i++) {
				steps[i] = Integer.parseInt(stepList.get(i));
			}
		}

		stepGoals = new int[] { minSteps, minSteps, minSteps,
				minSteps, minSteps, minSteps, minSteps };

		// Series order matters: buildRenderer's first series renderer styles these steps, and its
		// second styles the goal line.
		XYSeries stepSeries = new XYSeries("每日健步数");

		for (int i = 0; i < 7; i++) {
			stepSeries.add(i, steps[i]);
		}
		XYSeries goalSeries = new XYSeries("万步线");

		for (int i = 0; i < 7; i++) {
			goalSeries.add(i, stepGoals[i]);
		}

		dataset.addSeries(stepSeries);
		dataset.addSeries(goalSeries);

		return dataset;
	}
	
	/**
	 * Placeholder dataset for onCreate: seven zero points and the flat goal line. It reads nothing
	 * from personnel and leaves maxSteps untouched.
	 */
	private XYMultipleSeriesDataset buildAverageChart() {
		
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int[] steps = new int[7];

		stepGoals = new int[] { minSteps, minSteps, minSteps,
				minSteps, minSteps, minSteps, minSteps };

		XYSeries stepSeries = new XYSeries("每日步行数据");

		for (int i = 0; i < 7; i++) {
			stepSeries.add(i, steps[i]);
		}
		XYSeries goalSeries = new XYSeries("万步平均线");

		for (int i = 0; i < 7; i++) {
			goalSeries.add(i, stepGoals[i]);
		}

		dataset.addSeries(stepSeries);
		dataset.addSeries(goalSeries);

		return dataset;
	}
	
	public XYMultipleSeriesRenderer buildRenderer() {

		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		// X labels are the day part of each step time. An empty entry, or the literal text null,
		// gets a blank label so each label index stays aligned with its step point.
		if (personnel != null && personnel.getStepTimes().size() > 0) {
			List<String> stepTimes = personnel.getStepTimes();
			
			for (int i = 0; i < stepTimes.size(); i++) {
			if("".equals(stepTimes.get(i))||"null".equals(stepTimes.get(i)))
				renderer.addXTextLabel(i,"");
			else			
				renderer.addXTextLabel(i, stepTimes.get(i).split("-")[2]);
			}
		}
		
		
		

		renderer.setXTitle("日期");
		renderer.setXLabels(Color.TRANSPARENT);
		renderer.setAxesColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);

		renderer.setBackgroundColor(Color.WHITE);
		renderer.setMarginsColor(Color.WHITE);

		renderer.setApplyBackgroundColor(true);
		renderer.setLabelsTextSize(20.0f);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setXLabelsColor(Color.BLACK);
		
		// Fixing X from 0 to 6.1 shows all seven points at indexes 0 to 6, with a small gap after
		// the last one.
		renderer.setXAxisMax(6.1d);
		renderer.setAxisTitleTextSize(25.f);
		renderer.setAxisTitleColor(Color.BLACK);
		renderer.setXLabelsTextSize(17.0f);
		renderer.setLegendTextSize(25.0f);
		renderer.setXAxisMin(0.0d);
		renderer.setXTickCount(6.0f);

		renderer.setXLabelsAlign(Paint.Align.RIGHT);
		renderer.setZoomButtonsVisible(true);
		
		// The 11000 of headroom above the peak keeps the 10000 goal line in view even when
		// maxSteps is 0.
		renderer.setYAxisMax((double) (maxSteps + 11000));
		
		renderer.setShowGrid(true);
		renderer.setPanEnabled(true);
		// This later call overrides the earlier legend size of 25.
		renderer.setLegendTextSize(20.0f);

		// achartengine reads these margins as top, left, bottom, right.
		renderer.setMargins(new int[] { 20, 53, 35, 20 });
		renderer.setDisplayChartValues(true);

		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setColor(getResources().getColor(R.color.Bcolor));
		r.setPointSize(3.5f);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		renderer.addSeriesRenderer(r);

		XYSeriesRenderer r1 = new XYSeriesRenderer();
		r1.setColor(getResources().getColor(R.color.Ycolor));
		r1.setPointSize(3.5f);

		renderer.addSeriesRenderer(r1);

		renderer.setZoomEnabled(false, false);
		return renderer;
	}

	/**
	 * Ignores its Context argument. It always returns null, because the fetched data travels
	 * through handler instead.
	 */
	class PersonnelLoadTask extends AsyncTask {
		
		public PersonnelLoadTask(Context c) {
		}
		@Override
		protected Object doInBackground(Object... params) {
			return runInBackground((String[])params);
		}
		

		@Override
		protected void onPostExecute(Object result) {
			onPostResult((String) result);
		}

		protected String runInBackground(String... arg0) {
			JkbPersonnel per = fetchPersonnel();
			if (per == null)
				per = new JkbPersonnel();

			// The fetched object reaches the UI side as message 2 through handler, rather than
			// being assigned to personnel from this thread.
			Message msg = handler.obtainMessage();
			msg.what = 2;
			msg.obj = per;
			handler.sendMessage(msg);
			return null;
		}

		protected void onPostResult(String result) {

			super.onPostExecute(result);

		}
	}

	/**
	 * Refills the shared personnel in place on a background thread and only then posts message 1.
	 * It expects personnel's minTime and maxTime to hold the week being moved from.
	 */
	class WeekLoadTask extends AsyncTask {
		
		public WeekLoadTask(Context c) {
		}
		@Override
		protected Object doInBackground(Object... params) {

			return runInBackground((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onPostResult((String) result);
		}

		protected String runInBackground(String... arg0) {
			loadWeek(personnel);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
			return null;
		}

		protected void onPostResult(String result) {

			super.onPostExecute(result);

		}

	}

}
