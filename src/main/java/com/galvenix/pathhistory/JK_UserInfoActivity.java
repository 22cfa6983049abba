/*
 * Shows one user's walking statistics: totals, a healthy-day ratio, daily average, the last five
 * uploads and a seven-point step chart drawn against a daily goal line. onCreate wires the buttons
 * and tabs, reads the name and user id from the intent and draws an all-zero chart. When
 * app.appMode is 0 it also shows a loading dialog and starts PersonnelLoadTask. That task fetches
 * JSON off the UI thread and posts the resulting JkbPersonnel to dataHandler as message 2, while
 * WeekLoadTask fills the shared personnel field in place and posts message 1. showPersonnel copies
 * personnel into the text views; buildStepChart must run before buildChartRenderer, because it
 * sets maxStepValue, which the renderer uses to size the Y axis.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.data.JkbPersonnel;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.HttpUtils;

import java.math.BigDecimal;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.json.JSONObject;

public class JK_UserInfoActivity extends BaseUpdateActivity {
	private Menu optionsMenu;
	JKBMainTab mainTab;
    //用于存储个人数据
	public JkbPersonnel personnel;
	GraphicalView mChartView;
	// 图表图片
	Bitmap chartBitmap;
	
	/**
	 * Largest daily step count in the upload list, set only by buildStepChart. buildChartRenderer
	 * uses it plus 11000 as the Y-axis maximum. It is 0 until buildStepChart runs, so the first
	 * chart in onCreate tops out at 11000.
	 */
	private int maxStepValue;
	/**
	 * Seven copies of goalStep, plotted as the second series so the goal shows as a flat line
	 * across all seven days.
	 */
	private int[] backstepNum;
	LinearLayout chartLayout;
	private Button upBtn,downBtn;
	
	private RadioButton rs1,rs2,rs3;
	private String name;
	private String userId;
	// 进度条
	ProgressDialog mypDialog;
	ProgressBar load_progressBar;
	private TextView userNamTextView;
	TextView timetext;
	private  TextView  sumHotel ;
	private TextView usetime;
	private TextView price;
	private TextView pricestd;//健康比例
	private TextView use1;
	private TextView price2;
	private TextView price3;
	private TextView use2;
	private TextView price5;
	private TextView price6;
	private TextView price7;
	private TextView use3;
	private TextView price8;
	private TextView price9;
	private TextView use4;
	private TextView price11;
	private TextView price12;
	private TextView m1;
	private TextView d1;
	private TextView m2;
	private TextView d2;
	private TextView m3;
	private TextView d3;
	private TextView m4;
	private TextView d4;
	private TextView m5;
	private TextView d5;
	private TextView m6;
	private TextView d6;

	public int tabType = 1;
	private Button leftBtn;
	private Button rightBtn;
	private int maxWeeks = 10;
	/**
	 * Chooses the flag in the week query of fetchWeekData: true sends "freweek", false sends
	 * "next".
	 */
	boolean hasNextTag = true;
	// 每日目标步数
	private int goalStep = 10000;
	/**
	 * Built in a field initializer, so it already exists when onCreate calls initTabs and attaches
	 * it to all three tab buttons.
	 */
	View.OnClickListener tabClickListener = new UserInfoTabClickListener(this);
	@Override
	//获取个人数据绘图，查询个人数据对按钮进行处理
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 个人信息界面
		setContentView(R.layout.jk_userinfo);
		//返回按钮
		leftBtn=(Button) this.findViewById(R.id.butt_left);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new UserInfoShareListener(this));
		//进入按钮
		rightBtn=(Button) this.findViewById(R.id.butt_right);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(new UserInfoUnregisterListener(this));
        // 获取父级tab
		mainTab = (JKBMainTab) getParent();
		if (mainTab == null){
			mainTab = JKBMainTab.instance;
		}
		// userId must be read before initTabs runs, because that method compares it
		// with app.memberId to decide which tab starts checked.
		Intent intent = this.getIntent();
		name = intent.getStringExtra("name");
		userId = intent.getStringExtra("userid");
		LayoutInflater.from(this);
		// 注册各个控件
		initTabs();
		// 等待框
		if(mypDialog == null){
			mypDialog = new ProgressDialog(this);
		}
		load_progressBar = (ProgressBar) findViewById(R.id.load_progressBar);
		// 初始化个人数据
		personnel = new JkbPersonnel();
		// Personal data is fetched only when app.appMode is 0. Otherwise personnel stays
		// the empty object created above and no loading dialog is shown.
		if(app.appMode == 0){
			showLoadingDialog();
			// 加载用户信息
			new PersonnelLoadTask(this).execute(new String[]{""});
		}
		// 加载步行步数图
		chartLayout = (LinearLayout)findViewById(R.id.chartlayout);
		// The initial chart uses buildAverageChart's seven zeros. Because maxStepValue is still 0
		// here, the Y axis spans up to 11000, just above the 10000 goal line.
		GraphicalView chartView = ChartFactory.getLineChartView(this, buildAverageChart(), buildChartRenderer());
		chartLayout.addView(chartView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A bitmap snapshot of the chart view is kept in chartBitmap and also set as the chart
        // layout's background.
        chartBitmap = chartView.toBitmap();
        chartLayout.setBackgroundDrawable(new BitmapDrawable(chartBitmap)); 
		//检索控件
		upBtn=(Button)findViewById(R.id.shang);
		downBtn=(Button)findViewById(R.id.xia);
		upBtn.setOnClickListener(new UserInfoEnableListener(this));
		downBtn.setOnClickListener(new UserInfoDisableListener(this));
		//文本内容
        userNamTextView=(TextView)findViewById(R.id.name);
        timetext=(TextView)findViewById(R.id.timetext);
		sumHotel =(TextView)findViewById(R.id.price1);
		usetime =(TextView)findViewById(R.id.price2);
		//健康比例
		pricestd =(TextView)findViewById(R.id.price3);
		price =(TextView)findViewById(R.id.price4);
		
		//上传时间
		use1= (TextView)findViewById(R.id.firsttime);
		//步数
		price2= (TextView)findViewById(R.id.firststaple);
		//卡路里
		price3= (TextView)findViewById(R.id.firstkaluli);
		
		//上传时间
		use2= (TextView)findViewById(R.id.secondtime);
		//步数
		price5= (TextView)findViewById(R.id.secondstaple);
		//卡路里
		price6= (TextView)findViewById(R.id.secondkaluli);
		
		//上传时间
		use3= (TextView)findViewById(R.id.threetime);
		//步数
		price8= (TextView)findViewById(R.id.threestaple);
		//卡路里
		price9= (TextView)findViewById(R.id.threekaluli);
		
		//上传时间
		use4= (TextView)findViewById(R.id.fouretime);
		//步数
		price11= (TextView)findViewById(R.id.fourestaple);
		//卡路里
		price12= (TextView)findViewById(R.id.fourekaluli);

		//上传时间
		m1= (TextView)findViewById(R.id.fivetime);
		//步数
		d1= (TextView)findViewById(R.id.fivestaple);
		//卡路里
		price7= (TextView)findViewById(R.id.fivekaluli);
		
		//最近上传日期的月、日
		m2=(TextView)findViewById(R.id.timem1);
		// m2–m6 and d2–d6 receive the month and day of the five step dates in showPersonnel. m1,
		// d1 and price7, bound above, instead form the fifth upload row (date, steps, calories).
		m3=(TextView)findViewById(R.id.timem2);
		m4=(TextView)findViewById(R.id.timem3);
		m5=(TextView)findViewById(R.id.timem4);
		m6=(TextView)findViewById(R.id.timem5);
		d2=(TextView)findViewById(R.id.timed1);
		d3=(TextView)findViewById(R.id.timed2);
		d4=(TextView)findViewById(R.id.timed3);
		d5=(TextView)findViewById(R.id.timed4);
		d6=(TextView)findViewById(R.id.timed5);
		
	}
	
	/**
	 * Checks rs1 when the profile belongs to the signed-in member (same reference or equal to
	 * app.memberId); otherwise only rs2 is checked. It relies on userId already having been read
	 * from the intent.
	 */
	public void initTabs(){
		rs1=(RadioButton)findViewById(R.id.main_tab_driver);
		rs2=(RadioButton)findViewById(R.id.main_tab_map);
		rs3=(RadioButton)findViewById(R.id.main_tab_mydriver);
		rs1.setOnClickListener(tabClickListener);
		rs2.setOnClickListener(tabClickListener);
		rs3.setOnClickListener(tabClickListener);
		if (userId == app.memberId
				|| app.memberId.equals(userId)){
			// 自己
			rs1.setChecked(true);
			rs2.setChecked(false);
		}
		else{
			// 非用户本人
			rs2.setChecked(true);
		}
	}
	
	// 选择tab
	public void selectTab(int i){
		// Indexes 0–2 leave exactly one of the three tab buttons checked. Any other value changes
		// nothing.
		switch(i){
			case 0:
				rs1.setChecked(true);
				rs2.setChecked(false);
				rs3.setChecked(false);
				break;
			case 1:
				rs1.setChecked(false);
				rs2.setChecked(true);
				rs3.setChecked(false);
				break;
			case 2:
				rs1.setChecked(false);
				rs2.setChecked(false);
				rs3.setChecked(true);
				break;
			default:
				break;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenu = menu;
		this.getMenuInflater().inflate(R.menu.menu2, menu);
		return true;
	}
	
	// 方法回调
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// "quit" exits the app through CommonUtils. "portal" reopens the login screen with
		// isAutoLogin set and finishes this activity. "infos" opens the info screen without
		// finishing this one.
		if (item.getItemId() == R.id.quit) {
			CommonUtils.exitApp(this);
			return true;
		} else if (item.getItemId() == R.id.portal) {
			Intent intent = new Intent(this,
					JK_LoginActivity.class);
			// 自动登录
			intent.putExtra("isAutoLogin", true);
			startActivity(intent);
			this.finish();
			return true;
		} else if (item.getItemId() == R.id.infos) {
			Intent intent = new Intent(this,
					JK_InfosActivity.class);
			startActivity(intent);
			return false;
		}
		
		return false;
	}
	
	
	@Override
	protected void onRestart() {
		// Each lifecycle override only logs when CommonUtils.debugMode is on, then defers to the
		// base class.
		if(CommonUtils.debugMode){
			System.out.println("main onrestart");
		}
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		if(CommonUtils.debugMode){
			System.out.println("main onResume");
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if(CommonUtils.debugMode){
			System.out.println("main onPause");
		}
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		if(CommonUtils.debugMode){
			System.out.println("main onStop");
		}
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		if(CommonUtils.debugMode){
			System.out.println("main onDestroy");
		}
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if(CommonUtils.debugMode){
			System.out.println("main onSaveInstanceState");
		}
		super.onSaveInstanceState(outState);
	}
	
	// 按键实现
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity and consumes the key; every other key goes to the base
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Writes personnel into the views, so it must run on the UI thread. Dates are split on "-",
	 * taking part 1 as the month and part 2 as the day. A month part of "07" shows as "7月" and
	 * "11" as "11月", while the day part is shown unchanged.
	 */
	public void showPersonnel(){

		String firstUploadDate = personnel.getFirstStepDate();
		String secondUploadDate = personnel.getSecondStepDate();
		String thirdUploadDate = personnel.getThirdStepDate();
		String fourthUploadDate = personnel.getFourthStepDate();
		String fifthUploadDate = personnel.getFifthStepDate();
		// All-or-nothing: if any of the five step dates is null or empty, all ten month and day
		// labels are cleared instead of showing a partial set.
		if(firstUploadDate!=null && !firstUploadDate.equals("")
				&& secondUploadDate!= null && !secondUploadDate.equals("")
				&& thirdUploadDate!= null && !thirdUploadDate.equals("")
				&& fourthUploadDate!= null && !fourthUploadDate.equals("")
				&& fifthUploadDate!= null && !fifthUploadDate.equals("")){
			String uploadDate1 = firstUploadDate.split("-")[1];
			String uploadDate2 = secondUploadDate.split("-")[1];
			String uploadDate3 = thirdUploadDate.split("-")[1];
			String uploadDate4 = fourthUploadDate.split("-")[1];
			String uploadDate5 = fifthUploadDate.split("-")[1];
			char[] charupload1 =null;
			char[] charupload2 =null;
			char[] charupload3 =null;
			char[] charupload4 =null;
			char[] charupload5 =null;
			if(uploadDate1.startsWith("0")){
				charupload1=uploadDate1.toCharArray();
				m2.setText(charupload1[1]+"月");
			}else{
				m2.setText(uploadDate1+"月");
			}
			if(uploadDate2.startsWith("0")){
				charupload2=uploadDate2.toCharArray();
				m3.setText(charupload2[1]+"月");
			}else{
				m3.setText(uploadDate2+"月");
			}
			if(uploadDate3.startsWith("0")){
				charupload3=uploadDate3.toCharArray();
				m4.setText(charupload3[1]+"月");
			}else{
				m4.setText(uploadDate3+"月");
			}
			if(uploadDate4.startsWith("0")){
				charupload4=uploadDate4.toCharArray();
				m5.setText(charupload4[1]+"月");
			}else{
				m5.setText(uploadDate4+"月");
			}
			if(uploadDate5.startsWith("0")){
				charupload5=uploadDate5.toCharArray();
				m6.setText(charupload5[1]+"月");
			}else{
				m6.setText(uploadDate5+"月");
			}
			
			String data1 = firstUploadDate.split("-")[2];
			String data2 = secondUploadDate.split("-")[2];
			String data3 = thirdUploadDate.split("-")[2];
			String data4 = fourthUploadDate.split("-")[2];
			String data5 = fifthUploadDate.split("-")[2];
			
			d2.setText(data1);
			d3.setText(data2);
			d4.setText(data3);
			d5.setText(data4);
			d6.setText(data5);
		}else{
			m2.setText("");
			d2.setText("");
			m3.setText("");
			d3.setText("");
			m4.setText("");
			d4.setText("");
			m5.setText("");
			d5.setText("");
			m6.setText("");
			d6.setText("");
		}

		// 个人合计信息
		userNamTextView.setText(name);
		// Shows the covered period as the minimum and maximum time joined by 至.
		timetext.setText(personnel.getMinTime()+"至"+personnel.getMaxTime());
		this.sumHotel.setText(personnel.getTotalStep());
		this.usetime.setText(personnel.getTotalCalorie()+"卡");
		List uploadList=personnel.getUploadStepList();
		int uploadnum=uploadList.size();
		
		String trackDay = personnel.getTotalDay();
		String stepday = personnel.getWbDay();
        //健康比例
		if(stepday!=null && !stepday.equals("") && trackDay!= null && !trackDay.equals("") && !"0".equals(trackDay)){		
			float rawPercent=(Float.parseFloat(stepday)/Float.parseFloat(trackDay))*100;
			BigDecimal bigDecimal = new BigDecimal(rawPercent);
			float percent=bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			this.pricestd.setText(percent+"%");
		 }
		else{
			this.pricestd.setText("");
		}
		
		String totalStep = personnel.getTotalStep();
		if(totalStep!=null && !totalStep.equals("") && trackDay!= null && !trackDay.equals("") && !"0".equals(trackDay)){

			// Integer division truncates, so 70005 total steps over 7 days shows "10000步". The "0"
			// check avoids an ArithmeticException, and both strings must parse as ints.
			int step=Integer.parseInt(totalStep)/Integer.parseInt(trackDay);
			this.price.setText(step+"步");
		}
		else{
			this.price.setText("");
		}
		
		// Five upload rows, each showing a date with "上传", a step count and calories with "卡".
		// Java string concatenation turns a null getter result into the text "null" in these rows.
		this.use1.setText(personnel.getFirstUploadDate()+"      上传");
		this.price2.setText(personnel.getFirstUploadSteps());
		this.price3.setText(personnel.getFirstCalorie()+"卡");
		
		this.use2.setText(personnel.getSecondUploadDate()+"      上传");
		this.price5.setText(personnel.getSecondUploadSteps());
		this.price6.setText(personnel.getSecondCalorie()+"卡");
		
		this.use3.setText(personnel.getThirdUploadDate()+"      上传");
		this.price8.setText(personnel.getThirdUploadSteps());
		this.price9.setText(personnel.getThirdCalorie()+"卡");
		
		this.use4.setText(personnel.getFourthUploadDate()+"      上传");
		this.price11.setText(personnel.getFourthUploadSteps());
		this.price12.setText(personnel.getFourthCalorie()+"卡");
		
		this.m1.setText(personnel.getFifthUploadDate()+"      上传");
		this.d1.setText(personnel.getFifthUploadSteps()); 
		this.price7.setText(personnel.getFifthCalorie()+"卡");
	}
	
	//获取并解析个人合计数据
	private JkbPersonnel fetchPersonnel(){
		// Returns null when the network is unavailable, when the response is null or does not
		// start with "{", or when parsing throws. The caller in PersonnelLoadTask then substitutes
		// an empty JkbPersonnel. It makes a blocking HTTP call, so it runs only from
		// doInBackground.
		JkbPersonnel personnel = null;
		if(!CommonUtils.isNetworkUnavailable(this)){
			String url = "http://service.example/c/jkb/datemanage3g?userid="+userId;
			String httpGet = HttpUtils.httpGet(url, "hhh", "utf-8");
			if(httpGet!=null){
				try{
					if(httpGet.startsWith("{")){
						personnel = JkbPersonnel.fromJson(new JSONObject(httpGet));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return personnel;
	}
	
	/**
	 * Fills the given personnel object in place rather than returning a new one. The query carries
	 * that object's min and max time, so it expects personnel to have been loaded first. Non-JSON
	 * or failing responses leave the object unchanged.
	 */
	private void fetchWeekData(JkbPersonnel personnel){
		if(!CommonUtils.isNetworkUnavailable(this)){
			String url="";
			if(!hasNextTag) {
				 url = "http://service.example/c/jkb/weekmanager3g?userid="+userId+"&1"+"&flag="+"next"+"&mintime="+personnel.getMinTime()+"&maxtime="+personnel.getMaxTime();
			}else {
				 url = "http://service.example/c/jkb/weekmanager3g?userid="+userId+"&1"+"&flag="+"freweek"+"&mintime="+personnel.getMinTime()+"&maxtime="+personnel.getMaxTime();
			}
			
			String httpGet = HttpUtils.httpGet(url, "hhh", "utf-8");
			if(httpGet!=null){
				try{
					if(httpGet.startsWith("{")){
						JkbPersonnel.fillFromJson(personnel, new JSONObject(httpGet));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	// 显示加载等待框
	public void showLoadingDialog(){
		// Any existing dialog is cancelled and replaced by a fresh one before the message is set
		// and the dialog shown.
		if(mypDialog != null){
			mypDialog.cancel();
			mypDialog = new ProgressDialog(this);
		}
		mypDialog.setMessage("正在加载个人数据");
		mypDialog.show();
	}
	
	//加载个人信息
	class PersonnelLoadTask extends AsyncTask<Object, Object, String> {
		@Override
		protected String doInBackground(Object... arg0) {
			// execute passes its String[] as the varargs array itself, so the cast to String[]
			// holds for the call made in onCreate.
			return fetchPersonnelData((String[])arg0);
		}
		
		@Override
		protected void onPostExecute(String result) {
			onPersonnelResult(result);
		}
		
		public PersonnelLoadTask(Context context){
			super();
		}
		
		/**
		 * The loaded object is not stored in the field here. It is sent to dataHandler as message
		 * 2 in msg.obj, and the return value is always null.
		 */
		protected String fetchPersonnelData(String... args){
			JkbPersonnel result = fetchPersonnel();
			if(result == null){
				result = new JkbPersonnel();
			}
			Message msg = dataHandler.obtainMessage();
			msg.what = 2;
			msg.obj = result;
			dataHandler.sendMessage(msg);
			return null;
		}
		
		/**
		 * Only defers to the base AsyncTask.onPostExecute. All result handling goes through
		 * dataHandler instead.
		 */
		protected void onPersonnelResult(String result){
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Receives message 2 carrying a loaded JkbPersonnel, and message 1 with no object after
	 * WeekLoadTask has filled personnel.
	 */
	private Handler dataHandler = new UserInfoHandler(this);
	
	//加载近七日数据
	class WeekLoadTask extends AsyncTask<Object, Object, String> {
		@Override
		protected String doInBackground(Object... arg0) {
			return loadWeekData((String[])arg0);
		}
		
		@Override
		protected void onPostExecute(String result) {
			onLoadWeekResult(result);
		}
		
		public WeekLoadTask(Context context){
			super();
		}
		
		/**
		 * Writes into the shared personnel field from the background thread, then posts message 1
		 * so the UI side can react.
		 */
		protected String loadWeekData(String... args){
			fetchWeekData(personnel);
			Message msg = dataHandler.obtainMessage();
			msg.what = 1;
			dataHandler.sendMessage(msg);
			return null;
		}
		
		protected void onLoadWeekResult(String result){
			super.onPostExecute(result);
		}
	}
	
	//步行步数图,绘图内容,显示步行步数
	final org.achartengine.model.XYMultipleSeriesDataset buildStepChart() {
		// 折线
		org.achartengine.model.XYMultipleSeriesDataset renderer = new org.achartengine.model.XYMultipleSeriesDataset();
		// The chart always has seven points. Upload-list entries are parsed as ints into y from
		// index 0, and days without an entry stay 0.
		int[] y = new int[]{0,0,0,0,0,0,0};
		if(personnel!=null && personnel.getUploadStepList().size() > 0){
			List stepList = personnel.getUploadStepList();
			// Scans the list for its maximum. For example, entries "8000", "12000" and "9500" give
			// 12000, so buildChartRenderer sets the Y maximum to 23000.
			maxStepValue = Integer.parseInt((String)stepList.get(0));
			for(int i=0;i<stepList.size(); i++){
				if(maxStepValue <= Integer.parseInt((String)stepList.get(i))){
					maxStepValue = Integer.parseInt((String)stepList.get(i));
				}
			}
		}		
		if(personnel!=null && personnel.getUploadStepList().size() > 0){
			List stepList = personnel.getUploadStepList();
			for(int i=0;i<stepList.size(); i++){
				y[i] = Integer.parseInt((String)stepList.get(i));
			}
		}
		backstepNum = new int[]{goalStep,goalStep,goalStep,goalStep,goalStep,goalStep,goalStep};
		// 步行步数
		org.achartengine.model.XYSeries series1 =
			new org.achartengine.model.XYSeries("每日健步数");
		for (int i = 0; i < 7; i++) {
			series1.add(i, y[i]);
		}
		// 万步线
		org.achartengine.model.XYSeries series2 =
			new org.achartengine.model.XYSeries("万步线");
		for (int j = 0; j < 7; j++) {
			series2.add(j, backstepNum[j]);
		}
		
		// Series order matters: achartengine pairs series with renderers by index, so steps get
		// renderer r (filled circles) and the goal line gets r1.
		renderer.addSeries(series1);
		renderer.addSeries(series2);
		return renderer;
	}
	
	/**
	 * 初始的空步行数据图
	 */
	private org.achartengine.model.XYMultipleSeriesDataset buildAverageChart() {
		// Same shape as buildStepChart but with all-zero steps and no maxStepValue update.
		// onCreate uses it for the empty chart shown before data arrives.
		org.achartengine.model.XYMultipleSeriesDataset renderer = new org.achartengine.model.XYMultipleSeriesDataset();
		int[] y = new int[]{0,0,0,0,0,0,0};
		backstepNum = new int[]{goalStep,goalStep,goalStep,goalStep,goalStep,goalStep,goalStep};
		// 步行步数
		org.achartengine.model.XYSeries series1 =
			new org.achartengine.model.XYSeries("每日步行数据");
		for (int i = 0; i < 7; i++) {
			series1.add(i, y[i]);
		}
		// 万步线
		org.achartengine.model.XYSeries series2 =
			new org.achartengine.model.XYSeries("万步平均线");
		for (int j = 0; j < 7; j++) {
			series2.add(j, backstepNum[j]);
		}
		
		renderer.addSeries(series1);
		renderer.addSeries(series2);
		return renderer;
	}

	
	public org.achartengine.renderer.XYMultipleSeriesRenderer buildChartRenderer() {
		org.achartengine.renderer.XYMultipleSeriesRenderer renderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
		// Each step time becomes an X text label at its index, using the day part after the second
		// "-". An empty string or the text "null" gives a blank label.
		if(personnel!=null && personnel.getStepTimes().size()>0){
			List timeList = personnel.getStepTimes();
			for(int k=0;k<timeList.size();k++){
				if("".equals(timeList.get(k)) || "null".equals(timeList.get(k))){
					renderer.addXTextLabel(k, "");
				}else{
					String day = ((String)timeList.get(k)).split("-")[2];
					renderer.addXTextLabel(k, day);
				}
			}
		}
		renderer.setXTitle("日期");
		// Passing 0 suppresses the numeric X labels so that only the day text labels added above
		// appear.
		renderer.setXLabels(0);
		renderer.setAxesColor(Color.BLACK);
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setApplyBackgroundColor(true);
		renderer.setLabelsTextSize(20f);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setXLabelsColor(Color.BLACK);
		// Points sit at x 0 to 6, so the range 0 to 6.10 shows all seven with a small right-hand
		// margin.
		renderer.setXAxisMax(6.10);
		renderer.setAxisTitleTextSize(25f);
		renderer.setAxisTitleColor(Color.BLACK);
		renderer.setXLabelsTextSize(17f);
		renderer.setLegendTextSize(25f);
		renderer.setXAxisMin(0.0);
		renderer.setXTickCount(6f);
		
		renderer.setXLabelsAlign(Paint.Align.RIGHT);
		renderer.setZoomButtonsVisible(true);
		renderer.setYAxisMax((double)(maxStepValue+11000));
		renderer.setShowGrid(true);
		renderer.setPanEnabled(true);
		renderer.setLegendTextSize(20f);
		// Margins are given in achartengine's order: top, left, bottom, right.
		renderer.setMargins(new int[] { 20, 53, 35,20});
		renderer.setDisplayChartValues(true);

		org.achartengine.renderer.XYSeriesRenderer r = new org.achartengine.renderer.XYSeriesRenderer();
		r.setColor(getResources().getColor(R.color.Bcolor));
		r.setPointSize(3.5f);
		r.setPointStyle(org.achartengine.chart.PointStyle.CIRCLE);
		r.setFillPoints(true);
		
		renderer.addSeriesRenderer(r);

		org.achartengine.renderer.XYSeriesRenderer r1 = new org.achartengine.renderer.XYSeriesRenderer();
		r1.setColor(getResources().getColor(R.color.Ycolor));
		r1.setPointSize(3.5f);
		renderer.addSeriesRenderer(r1);
		// Zooming is turned off on both axes, while panning stays enabled.
		renderer.setZoomEnabled(false, false);
		return renderer;
	}
}
