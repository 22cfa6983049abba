/*
 * Shows one user's blood sugar or blood pressure readings, one page of up to seven records at a
 * time, as seven numbered slots plus a line chart. onCreate binds the slot views and sets the
 * title from app.readingType. It then sends a paged request through DjApi with one of the two
 * callback fields, and puts a placeholder chart with all-zero points into chartLayout. A page is
 * shown by refreshSugarViews or refreshPressureViews. Each one resets every per-slot string field,
 * copies the first N records of sugarRecords or pressureRecords into them, and then writes all
 * seven slots' views from those fields. The build methods turn the same lists into AChartEngine
 * datasets and renderers, and these pair series with renderers by position and points with text
 * labels by index.
 */
package com.galvenix.jkb.sqb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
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
import com.galvenix.data.BloodPressureRecord;
import com.galvenix.data.BloodSugarRecord;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;

/**
 * 主窗口
 */
public class JK_BloodMainActivity extends BaseUpdateActivity {

	/**
	 * Main screen for one user's readings. It shows up to seven records per page, as blood sugar
	 * when app.readingType is 1 or as blood pressure when it is 2. Each record fills one
	 * numbered slot: part layout, date texts and value texts.
	 */
	private TextView monthText1;
	/**
	 * Together with monthText1, this text takes the day part of the first slot's record time; each
	 * month and day pair up to 7 does the same for its own slot, and both refresh methods set it
	 * to an empty string when that slot has no record.
	 */
	private TextView dayText1;
	private TextView monthText2;
	private TextView dayText2;
	private TextView monthText3;
	private TextView dayText3;
	private TextView monthText4;
	private TextView dayText4;
	private TextView monthText5;
	private TextView dayText5;
	private TextView monthText6;
	private TextView dayText6;
	private TextView monthText7;
	private TextView dayText7;
	
	/**
	 * The refresh methods make this visible only when the list being shown is empty, and hide it
	 * for one to seven records.
	 */
	private TextView tipText;//无数据提醒
	/**
	 * Each of the seven time texts shows its slot's extracted date followed by the upload label,
	 * or an empty string when the slot's record time is blank.
	 */
	private TextView firstTimeText;//第一组值上传时间
	private TextView secondTimeText;//第二组值上传时间
	private TextView thirdTimeText;//第三组值上传时间
	private TextView fourthTimeText;//第四组值上传时间
	private TextView fifthTimeText;//第五组值上传时间
	private TextView sixthTimeText;//第六组值上传时间
	private TextView seventhTimeText;//第七组值上传时间
	/**
	 * Only refreshSugarViews writes these seven labels, all with the same sugar unit string;
	 * refreshPressureViews leaves them holding whatever they last had.
	 */
	private TextView partText1;//第一部分的单位
	private TextView partText2;
	private TextView partText3;
	private TextView partText4;
	private TextView partText5;
	private TextView partText6;
	private TextView partText7;
	/**
	 * All seven row layouts are set to GONE at the start of every refreshSugarViews; nothing in
	 * this class makes them visible again, and refreshPressureViews does not touch them.
	 */
	private LinearLayout rowLayout6;
	private LinearLayout rowLayout7;
	private TextView titleText; //血压.血糖
	/**
	 * In onCreate the left button is made visible and given a MainClickListener, and the right
	 * button a MainRefreshListener, both built with this activity.
	 */
	private Button leftButton;
	private Button rightButton;
	/**
	 * Container of one slot; every record-count branch makes the first N containers visible and
	 * sets the rest to GONE, where N is the list size from 0 to 7.
	 */
	private LinearLayout partLayout1;
	private LinearLayout partLayout2;
	private LinearLayout partLayout3;
	private LinearLayout partLayout4;
	private LinearLayout partLayout5;
	private LinearLayout partLayout6;
	private LinearLayout partLayout7;
	/**
	 * Invalidated in every record-count branch of both refresh methods, so it is redrawn after the
	 * slot contents change.
	 */
	LinearLayout chartContainer;
	/**
	 * In pressure mode a slot's three value texts show diastolic, systolic and pulse; in sugar
	 * mode refreshSugarViews writes the sugar value into the diastolic text and leaves the
	 * systolic and pulse texts as they were.
	 */
	private TextView firstDiastolicText;//第一组值舒张压
	private TextView firstSystolicText;//第一组值收缩压
	private TextView firstPulseText;//第一组值脉率
	private TextView secondDiastolicText;//第二组值舒张压
	private TextView secondSystolicText;//第二组值收缩压
	private TextView secondPulseText;//第二组值脉率
	private TextView thirdDiastolicText;//第三组舒张压
	private TextView thirdSystolicText;
	private TextView thirdPulseText;
	private TextView fourthDiastolicText;
	private TextView fourthSystolicText;
	private TextView fourthPulseText;
	private TextView fifthDiastolicText;
	private TextView fifthSystolicText;
	private TextView fifthPulseText;
	private TextView sixthDiastolicText;
	private TextView sixthSystolicText;
	private TextView sixthPulseText;
	private TextView seventhDiastolicText;
	private TextView seventhSystolicText;
	private TextView seventhPulseText;
	private LinearLayout rowLayout1;
	private LinearLayout rowLayout2;
	private LinearLayout rowLayout3;
	private LinearLayout rowLayout4;
	private LinearLayout rowLayout5;
	GraphicalView chartView;
	/**
	 * Snapshot of the placeholder chart that onCreate sets as chartLayout's background.
	 */
	Bitmap chartBitmap;
	private String[] monthTexts;
	String userId;
	String userName;
	private int[] chartColors;
	/**
	 * Added to the fixed Y-axis tops in the two chart renderers: 15 for sugar and 280 for
	 * pressure, so with its default of 0 the tops are exactly those numbers.
	 */
	private int xOffset;
	/**
	 * Length of the data arrays and number of points built by buildSugarDataSet and
	 * buildPressureDataSet. Every index below it gets a point, and indexes past the record count
	 * keep the array default of 0. It must be at least the size of the list being read, because
	 * each record is written at its own index.
	 */
	int pointCount;
	LinearLayout chartLayout;
	/**
	 * In onCreate the up button gets a MainNextDateListener and the down button a
	 * MainPrevDateListener.
	 */
	private Button upButton;
	private Button downButton;
	ProgressDialog progressDialog;//滚动条对话框
	ProgressBar loadProgressBar;
	private TextView nameText;
	TextView timeText;
	/**
	 * Sent as currentpage by both load methods; it starts at 1.
	 */
	public int pageIndex = 1;//当前第几页
	/**
	 * Sent as pagenum; seven matches the seven slots and the seven chart positions 0 to 6.
	 */
	private int pageSize = 7;//每页有几条数据
	boolean isFirstLoad = true;
	private int defaultValue = 0;
	
	List historyList = new ArrayList();
	/**
	 * Current page of sugar records; refreshSugarViews, buildSugarDataSet and buildSugarChart each
	 * cast element i to BloodSugarRecord, and it fills slot i+1 and chart position i.
	 */
	List sugarRecords = new ArrayList();
	List pendingList = new ArrayList();
	/**
	 * Current page of pressure records, read the same way as sugarRecords by refreshPressureViews,
	 * buildPressureDataSet and buildPressureChart as BloodPressureRecord.
	 */
	List pressureRecords = new ArrayList();
	/**
	 * Month and day strings per slot, derived from the record times by the refresh methods and
	 * then copied to the slot views; an empty string means the slot has no record.
	 */
	private String month1 = "";
	private String day1 = "";
	private String month2 = "";
	private String day2 = "";
	private String month3 = "";
	private String day3 = "";
	private String month4 = "";
	private String day4 = "";
	private String month5 = "";
	private String day5 = "";
	private String month6 = "";
	private String day6 = "";
	private String month7 = "";
	private String day7 = "";
	
	/**
	 * Sugar value per slot as text; refreshSugarViews resets all seven to "0" before filling the
	 * used slots.
	 */
	private String sugarValue1 = "0";
	private String sugarValue2 = "0";
	private String sugarValue3 = "0";
	private String sugarValue4 = "0";
	private String sugarValue5 = "0";
	private String sugarValue6 = "0";
	private String sugarValue7 = "0";
	/**
	 * Raw measure time string per slot; each slot's date, month and day texts are all derived from
	 * it, so they always describe the same record.
	 */
	private String record1Time = "";//第一组记录的时间
	private String record2Time = "";
	private String record3Time = "";
	private String record4Time = "";
	private String record5Time = "";
	private String record6Time = "";
	private String record7Time = "";
	/**
	 * Pressure values per slot as text; refreshPressureViews resets them before filling the used
	 * slots, so unused slots show "0".
	 */
	private String diastolic1 = "0";//第一组预览的舒张压
	private String diastolic2 = "0";
	private String diastolic3 = "0";
	private String diastolic4 = "0";
	private String diastolic5 = "0";
	private String diastolic6 = "0";
	private String diastolic7 = "0";
	private String systolic1 = "0";
	private String systolic2 = "0";//第二组预览的收缩压
	private String systolic3 = "0";
	private String systolic4 = "0";
	private String systolic5 = "0";
	private String systolic6 = "0";
	private String systolic7 = "0";
	private String pulse1 = "0";//第一组的脉率
	private String pulse2 = "0";//第二组
	private String pulse3 = "0";
	private String pulse4 = "0";
	private String pulse5 = "0";
	private String pulse6 = "0";
	private String pulse7 = "0";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_blood_my_step);
		
		monthTexts = getResources().getStringArray(R.array.month_texts1);
		chartContainer = (LinearLayout)findViewById(R.id.showdata);
		// Binds every slot view; this must happen before either refresh method runs, because those
		// methods write into the bound fields without checking them.
		bindSlotViews();
		titleText = (TextView)findViewById(R.id.title);
		// readingType 1 selects sugar and 2 selects pressure; any other value leaves the title as
		// it is in the layout, and no request is sent below.
		if (app.readingType == 1){
			titleText.setText(getResources().getString(R.string.sq_suger));
		}else if (app.readingType == 2){
			titleText.setText(getResources().getString(R.string.sq_pressure));
		}
		LayoutInflater.from(this);
		leftButton = (Button)findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		// Each listener is built with this activity, so it can call back into the activity's
		// fields and methods.
		leftButton.setOnClickListener(new MainClickListener(this));
		rightButton = (Button)findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new MainRefreshListener(this));
		loadProgressBar = (ProgressBar)findViewById(R.id.load_progressBar);
		chartLayout = (LinearLayout)findViewById(R.id.chartlayout);
		// The request is sent before the placeholder chart exists. Its callback objects are
		// already built because field initializers run before onCreate.
		if (app.readingType == 1){
			loadSugarData();
		}else if (app.readingType == 2){
			loadPressureData();
		}
		// The placeholder chart uses seven zero points from buildEmptyDataSet, drawn with the
		// sugar renderer whatever readingType is. If sugarRecords is still empty at this point,
		// buildSugarChart adds no X text labels.
		GraphicalView chart = ChartFactory.getLineChartView(this, buildEmptyDataSet(), buildSugarChart());
		chartLayout.addView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A bitmap of the placeholder chart is also set as chartLayout's background, behind the
		// chart view that was just added.
		chartBitmap = chart.toBitmap();
		chartLayout.setBackgroundDrawable(new BitmapDrawable(chartBitmap));
		upButton = (Button)findViewById(R.id.shang);
		downButton = (Button)findViewById(R.id.xia);
		upButton.setOnClickListener(new MainNextDateListener(this));
		downButton.setOnClickListener(new MainPrevDateListener(this));
		nameText = (TextView)findViewById(R.id.name);
		// Shows the name from app.ri, the same record whose id both load methods send as userid.
		nameText.setText(app.ri.getName());
		timeText = (TextView)findViewById(R.id.timetext);
		
		
	}
	/**
	 * Looks up each per-slot view by its layout id and stores it in the field of the same slot
	 * number. Slot N's views are then used only with the record at index N-1.
	 */
	public void bindSlotViews() {
	
		 partLayout1 = (LinearLayout) findViewById(R.id.showpartone);
		 partLayout2 = (LinearLayout) findViewById(R.id.showparttwo);
		 partLayout3 = (LinearLayout) findViewById(R.id.showpartthree);
		 partLayout4 = (LinearLayout) findViewById(R.id.showpartfour);
		 partLayout5 = (LinearLayout) findViewById(R.id.showpartfive);
		 partLayout6 = (LinearLayout) findViewById(R.id.showpartsix);
		 partLayout7 = (LinearLayout) findViewById(R.id.showpartseven);
		 // The text shown instead of the slots when a page has no records.
		 tipText = (TextView)findViewById(R.id.texttishi);
		 monthText1 = (TextView) findViewById(R.id.timem1);
		 dayText1 = (TextView) findViewById(R.id.timed1);
		 monthText2 = (TextView) findViewById(R.id.timem2);
		 dayText2 = (TextView) findViewById(R.id.timed2);
		 monthText3 = (TextView) findViewById(R.id.timem3);
		 dayText3 = (TextView) findViewById(R.id.timed3);
		 monthText4 = (TextView) findViewById(R.id.timem4);
		 dayText4 = (TextView) findViewById(R.id.timed4);
		 monthText5 = (TextView) findViewById(R.id.timem5);
		 dayText5 = (TextView) findViewById(R.id.timed5);
		 monthText6 = (TextView) findViewById(R.id.timem6);
		 dayText6 = (TextView) findViewById(R.id.timed6);
		 monthText7 = (TextView) findViewById(R.id.timem7);
		 dayText7 = (TextView) findViewById(R.id.timed7);
		 
		 // Row layouts for slots 1 to 7, hidden by refreshSugarViews.
		 rowLayout1 = (LinearLayout) findViewById(R.id.linear1);
		 rowLayout2 = (LinearLayout) findViewById(R.id.linear2);
		 rowLayout3 = (LinearLayout) findViewById(R.id.linear3);
		 rowLayout4 = (LinearLayout) findViewById(R.id.linear4);
		 rowLayout5 = (LinearLayout) findViewById(R.id.linear5);
		 rowLayout6 = (LinearLayout) findViewById(R.id.linear6);
		 rowLayout7 = (LinearLayout) findViewById(R.id.linear7);
		 // Upload time texts for slots 1 to 7.
		 firstTimeText = (TextView)findViewById(R.id.firsttime);
		 secondTimeText = (TextView)findViewById(R.id.secondtime);
		 thirdTimeText = (TextView)findViewById(R.id.threetime);
		 fourthTimeText = (TextView)findViewById(R.id.fouretime);
		 fifthTimeText = (TextView)findViewById(R.id.fivetime);
		 sixthTimeText = (TextView)findViewById(R.id.sixtime);
		 seventhTimeText = (TextView)findViewById(R.id.seventime);
		 // Value texts, three per slot, in diastolic, systolic, pulse order.
		 firstDiastolicText = (TextView)findViewById(R.id.firstblooddiastolic);
		 firstSystolicText = (TextView)findViewById(R.id.fristbloodsystolic);         
		 firstPulseText = (TextView)findViewById(R.id.firstpulse);
		 secondDiastolicText = (TextView)findViewById(R.id.secondblooddiastolic);
		 secondSystolicText =(TextView)findViewById(R.id.secondbloodsystolic);
		 secondPulseText = (TextView)findViewById(R.id.secondpulse);
		 thirdDiastolicText = (TextView)findViewById(R.id.threeblooddiastolic);
		 thirdSystolicText = (TextView)findViewById(R.id.threebloodsystolic);
		 thirdPulseText = (TextView)findViewById(R.id.threepulse);
		 fourthDiastolicText = (TextView)findViewById(R.id.fourblooddiastolic);
		 fourthSystolicText = (TextView)findViewById(R.id.fourbloodsystolic);
		 fourthPulseText = (TextView)findViewById(R.id.fourpulse);
		 fifthDiastolicText = (TextView)findViewById(R.id.fiveblooddiastolic);
		 fifthSystolicText = (TextView)findViewById(R.id.fivebloodsystolic);
		 fifthPulseText = (TextView)findViewById(R.id.fivepulse);
		 sixthDiastolicText = (TextView)findViewById(R.id.sixblooddiastolic);
		 sixthSystolicText = (TextView)findViewById(R.id.sixbloodsystolic);
		 sixthPulseText = (TextView)findViewById(R.id.sixpulse);
		 seventhDiastolicText = (TextView)findViewById(R.id.sevenblooddiastolic);
		 seventhSystolicText = (TextView)findViewById(R.id.sevenbloodsystolic);
		 seventhPulseText = (TextView)findViewById(R.id.sevenpulse);
		 // Unit labels for slots 1 to 7, which only refreshSugarViews writes.
		 partText1 = (TextView)findViewById(R.id.textshowpart1);
		 partText2 = (TextView)findViewById(R.id.textshowpart2);
		 partText3 = (TextView)findViewById(R.id.textshowpart3);
		 partText4 = (TextView)findViewById(R.id.textshowpart4);
		 partText5 = (TextView)findViewById(R.id.textshowpart5);
		 partText6 = (TextView)findViewById(R.id.textshowpart6);
		 partText7 = (TextView)findViewById(R.id.textshowpart7);
		
	}
	/**
	 * Rebuilds the pressure slots from pressureRecords in three passes. It resets every per-slot
	 * string, copies the first N records (N being the list size, 0 to 7) into slots 1 to N and
	 * sets the layouts' visibility, then writes all seven slots' views from the strings. Because
	 * the write pass covers all seven slots, slots past N show the reset values: blank dates and
	 * "0" values. A list of more than seven records matches no branch, so layout visibility stays
	 * as it was and every slot shows the reset values.
	 */
	public void refreshPressureViews() {
		// The reset must come first: without it, a shorter page would keep the previous page's
		// times and values in its unused slots.
		record1Time = "";//记录一组时间清空
		record2Time = "";
		record3Time = "";
		record4Time = "";
		record5Time = "";
		record6Time = "";
		record7Time = "";
		month1="";
		day1 = "";
		month2 = "";
		day2 = "";
		month3 = "";
		day3 = "";
		month4 = "";
		day4 = "";
		month5 = "";
		day5 = "";
		month6 = "";
		day6 = "";
		month7 = "";
		day7 = "";
		diastolic1 = "0";
		systolic1 = "0";
		pulse1="0";
		diastolic2="0";
		systolic2="0";
		pulse2="";
		diastolic3="0";
		systolic3="0";
		pulse3="0";
		diastolic4="0";
		systolic4="0";
		pulse4="0";
		diastolic5="0";
		systolic5="0";
		pulse5="0";
		diastolic6 = "0";
		systolic6 = "0";
		pulse6 = "0";
		diastolic7 = "0";
		systolic7 = "0";
		pulse7 = "0";
		
		// An empty page hides all seven slot layouts and shows the no-data tip in their place.
		if(pressureRecords.size() == 0){//没数据时
			chartContainer.invalidate();
		     partLayout1.setVisibility(View.GONE);
		     partLayout2.setVisibility(View.GONE);
		     partLayout3.setVisibility(View.GONE);
		     partLayout4.setVisibility(View.GONE);
		     partLayout5.setVisibility(View.GONE);
		     partLayout6.setVisibility(View.GONE);
		     partLayout7.setVisibility(View.GONE);
		     tipText.setVisibility(View.VISIBLE);
		}else if(pressureRecords.size() == 1){//只有一条数据时
			chartContainer.invalidate();
			tipText.setVisibility(View.GONE);
			partLayout1.setVisibility(View.VISIBLE);
		     partLayout2.setVisibility(View.GONE);
		     partLayout3.setVisibility(View.GONE);
		     partLayout4.setVisibility(View.GONE);
		     partLayout5.setVisibility(View.GONE);
		     partLayout6.setVisibility(View.GONE);
		     partLayout7.setVisibility(View.GONE);
			// The time is read first and the month and day come from it, so all of a slot's date
			// texts come from the same record.
			record1Time = ((BloodPressureRecord)pressureRecords.get(0)).getMeasureTime();
            month1 = CommonUtils.extractMonth(record1Time);
	    	day1 = CommonUtils.extractDay(record1Time);
	    	diastolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodDiastolic();
	    	systolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodSystolic();
	    	pulse1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodPulse();
		}else if(pressureRecords.size() == 2){//两条时
			chartContainer.invalidate();
			tipText.setVisibility(View.GONE);
			partLayout1.setVisibility(View.VISIBLE);
		     partLayout2.setVisibility(View.VISIBLE);
		     partLayout3.setVisibility(View.GONE);
		     partLayout4.setVisibility(View.GONE);
		     partLayout5.setVisibility(View.GONE);
		     partLayout6.setVisibility(View.GONE);
		     partLayout7.setVisibility(View.GONE);
			record1Time = ((BloodPressureRecord)pressureRecords.get(0)).getMeasureTime();
            record2Time = ((BloodPressureRecord)pressureRecords.get(1)).getMeasureTime();
		    month1 = CommonUtils.extractMonth(record1Time);
	    	day1 = CommonUtils.extractDay(record1Time);
	    	month2 = CommonUtils.extractMonth(record2Time);
	    	day2 = CommonUtils.extractDay(record2Time);
	    	diastolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodDiastolic();
	    	systolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodSystolic();
	    	pulse1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodPulse();
	    	
	    	diastolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodDiastolic();
	    	systolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodSystolic();
	    	pulse2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodPulse();
		}else if(pressureRecords.size() == 3){//三条时
			chartContainer.invalidate();
			tipText.setVisibility(View.GONE);
			partLayout1.setVisibility(View.VISIBLE);
		     partLayout2.setVisibility(View.VISIBLE);
		     partLayout3.setVisibility(View.VISIBLE);
		     partLayout4.setVisibility(View.GONE);
		     partLayout5.setVisibility(View.GONE);
		     partLayout6.setVisibility(View.GONE);
		     partLayout7.setVisibility(View.GONE);
			record1Time = ((BloodPressureRecord)pressureRecords.get(0)).getMeasureTime();
            record2Time = ((BloodPressureRecord)pressureRecords.get(1)).getMeasureTime();
            record3Time = ((BloodPressureRecord)pressureRecords.get(2)).getMeasureTime();
		    month1 = CommonUtils.extractMonth(record1Time);
	    	day1 = CommonUtils.extractDay(record1Time);
	    	month2 = CommonUtils.extractMonth(record2Time);
	    	day2 = CommonUtils.extractDay(record2Time);
	    	month3 = CommonUtils.extractMonth(record3Time);
	    	day3 = CommonUtils.extractDay(record3Time);
	    	diastolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodDiastolic();
	    	systolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodSystolic();
	    	pulse1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodPulse();
	    	
	    	diastolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodDiastolic();
	    	systolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodSystolic();
	    	pulse2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodPulse();
	    	
	    	diastolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodDiastolic();
	    	systolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodSystolic();
	    	pulse3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodPulse();
	    }else if(pressureRecords.size() == 4){//四条时
			chartContainer.invalidate();
			tipText.setVisibility(View.GONE);
			partLayout1.setVisibility(View.VISIBLE);
		     partLayout2.setVisibility(View.VISIBLE);
		     partLayout3.setVisibility(View.VISIBLE);
		     partLayout4.setVisibility(View.VISIBLE);
		     partLayout5.setVisibility(View.GONE);
		     partLayout6.setVisibility(View.GONE);
		     partLayout7.setVisibility(View.GONE);
			record1Time = ((BloodPressureRecord)pressureRecords.get(0)).getMeasureTime();
            record2Time = ((BloodPressureRecord)pressureRecords.get(1)).getMeasureTime();
            record3Time = ((BloodPressureRecord)pressureRecords.get(2)).getMeasureTime();
            record4Time = ((BloodPressureRecord)pressureRecords.get(3)).getMeasureTime();
		    month1 = CommonUtils.extractMonth(record1Time);
	    	day1 = CommonUtils.extractDay(record1Time);
	    	month2 = CommonUtils.extractMonth(record2Time);
	    	day2 = CommonUtils.extractDay(record2Time);
	    	month3 = CommonUtils.extractMonth(record3Time);
	    	day3 = CommonUtils.extractDay(record3Time);
	    	month4 = CommonUtils.extractMonth(record4Time);
	    	day4 = CommonUtils.extractDay(record4Time);
	    	diastolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodDiastolic();
	    	systolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodSystolic();
	    	pulse1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodPulse();
	    	
	    	diastolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodDiastolic();
	    	systolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodSystolic();
	    	pulse2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodPulse();
	    	
	    	diastolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodDiastolic();
	    	systolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodSystolic();
	    	pulse3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodPulse();
	    	
	    	diastolic4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodDiastolic();
	    	systolic4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodSystolic();
	    	pulse4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodPulse();
	    }else if(pressureRecords.size() == 5){//五条时
			chartContainer.invalidate();
			tipText.setVisibility(View.GONE);
			partLayout1.setVisibility(View.VISIBLE);
		     partLayout2.setVisibility(View.VISIBLE);
		     partLayout3.setVisibility(View.VISIBLE);
		     partLayout4.setVisibility(View.VISIBLE);
		     partLayout5.setVisibility(View.VISIBLE);
		     partLayout6.setVisibility(View.GONE);
		     partLayout7.setVisibility(View.GONE);
			record1Time = ((BloodPressureRecord)pressureRecords.get(0)).getMeasureTime();
            record2Time = ((BloodPressureRecord)pressureRecords.get(1)).getMeasureTime();
            record3Time = ((BloodPressureRecord)pressureRecords.get(2)).getMeasureTime();
            record4Time = ((BloodPressureRecord)pressureRecords.get(3)).getMeasureTime();
            record5Time = ((BloodPressureRecord)pressureRecords.get(4)).getMeasureTime();
		    month1 = CommonUtils.extractMonth(record1Time);
	    	day1 = CommonUtils.extractDay(record1Time);
	    	month2 = CommonUtils.extractMonth(record2Time);
	    	day2 = CommonUtils.extractDay(record2Time);
	    	month3 = CommonUtils.extractMonth(record3Time);
	    	day3 = CommonUtils.extractDay(record3Time);
	    	month4 = CommonUtils.extractMonth(record4Time);
	    	day4 = CommonUtils.extractDay(record4Time);
	    	month5 = CommonUtils.extractMonth(record5Time);
	    	day5 = CommonUtils.extractDay(record5Time);
	    	diastolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodDiastolic();
	    	systolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodSystolic();
	    	pulse1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodPulse();
	    	
	    	diastolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodDiastolic();
	    	systolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodSystolic();
	    	pulse2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodPulse();
	    	
	    	diastolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodDiastolic();
	    	systolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodSystolic();
	    	pulse3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodPulse();
	    	
	    	diastolic4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodDiastolic();
	    	systolic4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodSystolic();
	    	pulse4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodPulse();
	    	
	    	diastolic5 = ((BloodPressureRecord)pressureRecords.get(4)).getBloodDiastolic();
	    	systolic5 = ((BloodPressureRecord)pressureRecords.get(4)).getBloodSystolic();
	    	pulse5 = ((BloodPressureRecord)pressureRecords.get(4)).getBloodPulse();
	    	
	    }
	    else if(pressureRecords.size() == 6){//六条时
			chartContainer.invalidate();
			tipText.setVisibility(View.GONE);
			partLayout1.setVisibility(View.VISIBLE);
		     partLayout2.setVisibility(View.VISIBLE);
		     partLayout3.setVisibility(View.VISIBLE);
		     partLayout4.setVisibility(View.VISIBLE);
		     partLayout5.setVisibility(View.VISIBLE);
		     partLayout6.setVisibility(View.VISIBLE);
		     partLayout7.setVisibility(View.GONE);
			record1Time = ((BloodPressureRecord)pressureRecords.get(0)).getMeasureTime();
            record2Time = ((BloodPressureRecord)pressureRecords.get(1)).getMeasureTime();
            record3Time = ((BloodPressureRecord)pressureRecords.get(2)).getMeasureTime();
            record4Time = ((BloodPressureRecord)pressureRecords.get(3)).getMeasureTime();
            record5Time = ((BloodPressureRecord)pressureRecords.get(4)).getMeasureTime();
            record6Time = ((BloodPressureRecord)pressureRecords.get(5)).getMeasureTime();
		    month1 = CommonUtils.extractMonth(record1Time);
	    	day1 = CommonUtils.extractDay(record1Time);
	    	month2 = CommonUtils.extractMonth(record2Time);
	    	day2 = CommonUtils.extractDay(record2Time);
	    	month3 = CommonUtils.extractMonth(record3Time);
	    	day3 = CommonUtils.extractDay(record3Time);
	    	month4 = CommonUtils.extractMonth(record4Time);
	    	day4 = CommonUtils.extractDay(record4Time);
	    	month5 = CommonUtils.extractMonth(record5Time);
	    	day5 = CommonUtils.extractDay(record5Time);
	    	month6 = CommonUtils.extractMonth(record6Time);
	    	day6 = CommonUtils.extractDay(record6Time);
	    	diastolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodDiastolic();
	    	systolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodSystolic();
	    	pulse1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodPulse();
	    	
	    	diastolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodDiastolic();
	    	systolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodSystolic();
	    	pulse2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodPulse();
	    	
	    	diastolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodDiastolic();
	    	systolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodSystolic();
	    	pulse3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodPulse();
	    	
	    	diastolic4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodDiastolic();
	    	systolic4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodSystolic();
	    	pulse4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodPulse();
	    	
	    	diastolic5 = ((BloodPressureRecord)pressureRecords.get(4)).getBloodDiastolic();
	    	systolic5 = ((BloodPressureRecord)pressureRecords.get(4)).getBloodSystolic();
	    	pulse5 = ((BloodPressureRecord)pressureRecords.get(4)).getBloodPulse();
	    	
	    	diastolic6 = ((BloodPressureRecord)pressureRecords.get(5)).getBloodDiastolic();
	    	systolic6 = ((BloodPressureRecord)pressureRecords.get(5)).getBloodSystolic();
	    	pulse6 = ((BloodPressureRecord)pressureRecords.get(5)).getBloodPulse();
	    }
        else if(pressureRecords.size() == 7){//七条时
        	chartContainer.invalidate();
		   tipText.setVisibility(View.GONE);
		   partLayout1.setVisibility(View.VISIBLE);
	       partLayout2.setVisibility(View.VISIBLE);
	       partLayout3.setVisibility(View.VISIBLE);
	       partLayout4.setVisibility(View.VISIBLE);
	       partLayout5.setVisibility(View.VISIBLE);
	       partLayout6.setVisibility(View.VISIBLE);
	       partLayout7.setVisibility(View.VISIBLE);
			record1Time = ((BloodPressureRecord)pressureRecords.get(0)).getMeasureTime();
            record2Time = ((BloodPressureRecord)pressureRecords.get(1)).getMeasureTime();
            record3Time = ((BloodPressureRecord)pressureRecords.get(2)).getMeasureTime();
            record4Time = ((BloodPressureRecord)pressureRecords.get(3)).getMeasureTime();
            record5Time = ((BloodPressureRecord)pressureRecords.get(4)).getMeasureTime();
            record6Time = ((BloodPressureRecord)pressureRecords.get(5)).getMeasureTime();
            record7Time = ((BloodPressureRecord)pressureRecords.get(6)).getMeasureTime();
		    month1 = CommonUtils.extractMonth(record1Time);
	    	day1 = CommonUtils.extractDay(record1Time);
	    	month2 = CommonUtils.extractMonth(record2Time);
	    	day2 = CommonUtils.extractDay(record2Time);
	    	month3 = CommonUtils.extractMonth(record3Time);
	    	day3 = CommonUtils.extractDay(record3Time);
	    	month4 = CommonUtils.extractMonth(record4Time);
	    	day4 = CommonUtils.extractDay(record4Time);
	    	month5 = CommonUtils.extractMonth(record5Time);
	    	day5 = CommonUtils.extractDay(record5Time);
	    	month6 = CommonUtils.extractMonth(record6Time);
	    	day6 = CommonUtils.extractDay(record6Time);
	    	month7 = CommonUtils.extractMonth(record7Time);
	    	day7 = CommonUtils.extractDay(record7Time);
	    	diastolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodDiastolic();
	    	systolic1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodSystolic();
	    	pulse1 = ((BloodPressureRecord)pressureRecords.get(0)).getBloodPulse();
	    	
	    	diastolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodDiastolic();
	    	systolic2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodSystolic();
	    	pulse2 = ((BloodPressureRecord)pressureRecords.get(1)).getBloodPulse();
	    	
	    	diastolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodDiastolic();
	    	systolic3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodSystolic();
	    	pulse3 = ((BloodPressureRecord)pressureRecords.get(2)).getBloodPulse();
	    	
	    	diastolic4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodDiastolic();
	    	systolic4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodSystolic();
	    	pulse4 = ((BloodPressureRecord)pressureRecords.get(3)).getBloodPulse();
	    	
	    	diastolic5 = ((BloodPressureRecord)pressureRecords.get(4)).getBloodDiastolic();
	    	systolic5 = ((BloodPressureRecord)pressureRecords.get(4)).getBloodSystolic();
	    	pulse5 = ((BloodPressureRecord)pressureRecords.get(4)).getBloodPulse();
	    	
	    	diastolic6 = ((BloodPressureRecord)pressureRecords.get(5)).getBloodDiastolic();
	    	systolic6 = ((BloodPressureRecord)pressureRecords.get(5)).getBloodSystolic();
	    	pulse6 = ((BloodPressureRecord)pressureRecords.get(5)).getBloodPulse();
	    	
	    	diastolic7 = ((BloodPressureRecord)pressureRecords.get(6)).getBloodDiastolic();
	    	systolic7 = ((BloodPressureRecord)pressureRecords.get(6)).getBloodSystolic();
	    	pulse7 = ((BloodPressureRecord)pressureRecords.get(6)).getBloodPulse();
        }
	  
	    
		// Write pass for all seven slots: the date text is extractDate of the time followed by the
		// upload label, and stays empty when the time is blank.
		if(!CommonUtils.isBlank(record1Time)){
			firstTimeText.setText(CommonUtils.extractDate(record1Time)+"      上传");//显示第一组上传日期时间
		}else{
			firstTimeText.setText("");
		}
		if(!CommonUtils.isBlank(record2Time)){
			secondTimeText.setText(CommonUtils.extractDate(record2Time)+"      上传");//显示第2组上传日期时间
		}else{
			secondTimeText.setText("");
		}
		if(!CommonUtils.isBlank(record3Time)){
			thirdTimeText.setText(CommonUtils.extractDate(record3Time)+"      上传");//显示第三组上传日期时间
		}else{
			thirdTimeText.setText("");
		}
		if(!CommonUtils.isBlank(record4Time)){
			fourthTimeText.setText(CommonUtils.extractDate(record4Time)+"      上传");//显示第四组上传日期时间
		}else{
			fourthTimeText.setText("");
		}
		if(!CommonUtils.isBlank(record5Time)){
			fifthTimeText.setText(CommonUtils.extractDate(record5Time)+"      上传");//显示第五组上传日期时间
		}else{
			fifthTimeText.setText("");
		}
		if(!CommonUtils.isBlank(record6Time)){
			sixthTimeText.setText(CommonUtils.extractDate(record6Time)+"      上传");//显示第六组上传日期时间
		}else{
			sixthTimeText.setText("");
		}
		if(!CommonUtils.isBlank(record7Time)){
			seventhTimeText.setText(CommonUtils.extractDate(record7Time)+"      上传");//显示第七组上传日期时间
		}else{
			seventhTimeText.setText("");
		}
		// A value text falls back to "0" when its stored string is blank, for example when a
		// record returned an empty value for that field.
		if(!CommonUtils.isBlank(diastolic1)){
			firstDiastolicText.setText(diastolic1);//第一组舒张压预览
		}else{
			firstDiastolicText.setText("0");
		}
		if(!CommonUtils.isBlank(systolic1)){
			firstSystolicText.setText(systolic1);//第一组收缩压预览
		}else{
			firstSystolicText.setText("0");
		}
		if(!CommonUtils.isBlank(pulse1)){
			firstPulseText.setText(pulse1);//第一组脉率数据
		}else{
			firstPulseText.setText("0");
		}
		if(!CommonUtils.isBlank(diastolic2)){
			secondDiastolicText.setText(diastolic2);//第二组舒张压预览
		}else{
			secondDiastolicText.setText("0");
		}
		if(!CommonUtils.isBlank(systolic2)){
			secondSystolicText.setText(systolic2);//第二组收缩压预览
		}else{
			secondSystolicText.setText("0");
		}
		if(!CommonUtils.isBlank(pulse2)){
			secondPulseText.setText(pulse2);//第二组脉率数据
		}else{
			secondPulseText.setText("0");
		}
		if(!CommonUtils.isBlank(diastolic3)){
			thirdDiastolicText.setText(diastolic3);//第三组舒张压预览
		}else{
			thirdDiastolicText.setText("0");
		}
		if(!CommonUtils.isBlank(systolic3)){
			thirdSystolicText.setText(systolic3);//第三组收缩压预览
		}else{
			thirdSystolicText.setText("0");
		}
		if(!CommonUtils.isBlank(pulse3)){
			thirdPulseText.setText(pulse3);//第三组脉率数据
		}else{
			thirdPulseText.setText("0");
		}
		if(!CommonUtils.isBlank(diastolic4)){
			fourthDiastolicText.setText(diastolic4);//第四组舒张压预览
		}else{
			fourthDiastolicText.setText("0");
		}
		if(!CommonUtils.isBlank(systolic4)){
			fourthSystolicText.setText(systolic4);//第四组收缩压预览
		}else{
			fourthSystolicText.setText("0");
		}
		if(!CommonUtils.isBlank(pulse4)){
			fourthPulseText.setText(pulse4);//第四组脉率数据
		}else{
			fourthPulseText.setText("0");
		}
		if(!CommonUtils.isBlank(diastolic5)){
			fifthDiastolicText.setText(diastolic5);//第五组舒张压预览
		}else{
			fifthDiastolicText.setText("0");
		}
		if(!CommonUtils.isBlank(systolic5)){
			fifthSystolicText.setText(systolic5);//第五组收缩压预览
		}else{
			fifthSystolicText.setText("0");
		}
		if(!CommonUtils.isBlank(pulse5)){
			fifthPulseText.setText(pulse5);//第五组脉率数据
		}else{
			fifthPulseText.setText("0");
		}
		if(!CommonUtils.isBlank(diastolic6)){
			sixthDiastolicText.setText(diastolic6);//第六组舒张压预览
		}else{
			sixthDiastolicText.setText("0");
		}
		if(!CommonUtils.isBlank(systolic6)){
			sixthSystolicText.setText(systolic6);//第六组收缩压预览
		}else{
			sixthSystolicText.setText("0");
		}
		if(!CommonUtils.isBlank(pulse6)){
			sixthPulseText.setText(pulse6);//第六组脉率数据
		}else{
			sixthPulseText.setText("0");
		}
		if(!CommonUtils.isBlank(diastolic7)){
			seventhDiastolicText.setText(diastolic7);//第七组舒张压预览
		}else{
			seventhDiastolicText.setText("0");
		}
		if(!CommonUtils.isBlank(systolic7)){
			seventhSystolicText.setText(systolic7);//第七组收缩压预览
		}else{
			seventhSystolicText.setText("0");
		}
		if(!CommonUtils.isBlank(pulse7)){
			seventhPulseText.setText(pulse7);//第七组脉率数据
		}else{
			seventhPulseText.setText("0");
		}
		// The month suffix is added only when a month was extracted, so an empty slot shows
		// neither a number nor a bare suffix.
		if(!CommonUtils.isBlank(month1)){
			monthText1.setText(month1+"月");//第一组月
		}else{
			monthText1.setText("");
		}
		if(!CommonUtils.isBlank(day1)){
			dayText1.setText(day1);//第一组日
		}else{
			dayText1.setText("");
		}
		if(!CommonUtils.isBlank(month2)){
			monthText2.setText(month2+"月");//第二组月
		}else{
			monthText2.setText("");
		}
		if(!CommonUtils.isBlank(day2)){
			dayText2.setText(day2);//第二组日
		}else{
			dayText2.setText("");
		}
		if(!CommonUtils.isBlank(month3)){
			monthText3.setText(month3+"月");//第三组月
		}else{
			monthText3.setText("");
		}
		if(!CommonUtils.isBlank(day3)){
			dayText3.setText(day3);//第三组日
		}else{
			dayText3.setText("");
		}
		if(!CommonUtils.isBlank(month4)){
			monthText4.setText(month4+"月");//第四组月
		}else{
			monthText4.setText("");
		}
		if(!CommonUtils.isBlank(day4)){
			dayText4.setText(day4);//第四组日
		}else{
			dayText4.setText("");
		}
		if(!CommonUtils.isBlank(month5)){
			monthText5.setText(month5+"月");//第五组月
		}else{
			monthText5.setText("");
		}
		if(!CommonUtils.isBlank(day5)){
			dayText5.setText(day5);//第五组日
		}else{
			dayText5.setText("");
		}
		if(!CommonUtils.isBlank(month6)){
			monthText6.setText(month6+"月");//第6组月
		}else{
			monthText6.setText("");
		}
		if(!CommonUtils.isBlank(day6)){
			dayText6.setText(day6);//第6组日
		}else{
			dayText6.setText("");
		}
		if(!CommonUtils.isBlank(month7)){
			monthText7.setText(month7+"月");//第7组月
		}else{
			monthText7.setText("");
		}
		if(!CommonUtils.isBlank(day7)){
			dayText7.setText(day7);//第7组日
		}else{
			dayText7.setText("");
		}
	
		 
		}
	/**
	 * Sugar counterpart of refreshPressureViews. It resets the slot fields, hides all seven row
	 * layouts and sets the sugar unit on every part label before filling the first N slots from
	 * sugarRecords.
	 */
	public void refreshSugarViews(){//刷新显示的数据
		// Same reset as the pressure path, but for the single sugar value of each slot.
		record1Time = "";
		record2Time = "";
		record3Time = "";
		record4Time = "";
		record5Time = "";
		record6Time = "";
		record7Time = "";
		month1="";
    	day1 = "";
    	month2 = "";
    	day2 = "";
    	month3 = "";
    	day3 = "";
    	month4 = "";
    	day4 = "";
    	month5 = "";
    	day5 = "";
    	month6 = "";
    	day6 = "";
    	month7 = "";
    	day7 = "";
    	sugarValue1 = "0";
    	sugarValue2 = "0";
    	sugarValue3 = "0";
    	sugarValue4 = "0";
    	sugarValue5 = "0";
    	sugarValue6 = "0";
    	sugarValue7 = "0";
		  // Rows are hidden before the branches run, so they stay hidden whatever the record count
		  // is.
		  rowLayout1.setVisibility(View.GONE);
	      rowLayout2.setVisibility(View.GONE);
	      rowLayout3.setVisibility(View.GONE);
	      rowLayout4.setVisibility(View.GONE);
	      rowLayout5.setVisibility(View.GONE);
	      rowLayout6.setVisibility(View.GONE);
	      rowLayout7.setVisibility(View.GONE);
	      // Sets the same unit text in all seven labels, including slots that are about to be
	      // hidden.
	      partText1.setText(getResources().getString(R.string.sq_suger_text));
	      partText2.setText(getResources().getString(R.string.sq_suger_text));
	      partText3.setText(getResources().getString(R.string.sq_suger_text));
	      partText4.setText(getResources().getString(R.string.sq_suger_text));
	      partText5.setText(getResources().getString(R.string.sq_suger_text));
	      partText6.setText(getResources().getString(R.string.sq_suger_text));
	      partText7.setText(getResources().getString(R.string.sq_suger_text));
	      // Record-count branches mirror refreshPressureViews: an empty list shows only the tip,
	      // and N from 1 to 7 shows layouts 1 to N and fills those slots.
	      if(sugarRecords.size() == 0){
	    	  chartContainer.invalidate();
	          partLayout1.setVisibility(View.GONE);
	    	  partLayout2.setVisibility(View.GONE);
	    	  partLayout3.setVisibility(View.GONE);
		      partLayout4.setVisibility(View.GONE);
		      partLayout5.setVisibility(View.GONE);
		      partLayout6.setVisibility(View.GONE);
		      partLayout7.setVisibility(View.GONE);
	    	  tipText.setVisibility(View.VISIBLE);
	      }else if(sugarRecords.size() == 1){
	    	  chartContainer.invalidate();
		      tipText.setVisibility(View.GONE);
	    	  partLayout1.setVisibility(View.VISIBLE);
	    	  partLayout2.setVisibility(View.GONE);
	    	  partLayout3.setVisibility(View.GONE);
		      partLayout4.setVisibility(View.GONE);
		      partLayout5.setVisibility(View.GONE);
		      partLayout6.setVisibility(View.GONE);
		      partLayout7.setVisibility(View.GONE);
	    	  // For each used slot the time, then month and day, then the sugar value all come
	    	  // from the same record index.
	    	  record1Time = ((BloodSugarRecord)sugarRecords.get(0)).getMeasureTime();
	          month1 = CommonUtils.extractMonth(record1Time);
	    	  day1 = CommonUtils.extractDay(record1Time);
	    	  sugarValue1 = ((BloodSugarRecord)sugarRecords.get(0)).getSugar();
	      }else if(sugarRecords.size() == 2){
	    	  chartContainer.invalidate();
		      tipText.setVisibility(View.GONE);
	    	  partLayout1.setVisibility(View.VISIBLE);
	    	  partLayout2.setVisibility(View.VISIBLE);
	    	  partLayout3.setVisibility(View.GONE);
		      partLayout4.setVisibility(View.GONE);
		      partLayout5.setVisibility(View.GONE);
		      partLayout6.setVisibility(View.GONE);
		      partLayout7.setVisibility(View.GONE);
	    	  record1Time = ((BloodSugarRecord)sugarRecords.get(0)).getMeasureTime();
	          record2Time = ((BloodSugarRecord)sugarRecords.get(1)).getMeasureTime();
	          month1 = CommonUtils.extractMonth(record1Time);
	    	  day1 = CommonUtils.extractDay(record1Time);
	    	  month2 = CommonUtils.extractMonth(record2Time);
		      day2 = CommonUtils.extractDay(record2Time);
	    	  sugarValue1 = ((BloodSugarRecord)sugarRecords.get(0)).getSugar();
	    	  sugarValue2 = ((BloodSugarRecord)sugarRecords.get(1)).getSugar();
	      }else if(sugarRecords.size() == 3){
	    	    chartContainer.invalidate();
	    	  	tipText.setVisibility(View.GONE);
		    	partLayout1.setVisibility(View.VISIBLE);
		    	partLayout2.setVisibility(View.VISIBLE);
		    	partLayout3.setVisibility(View.VISIBLE);
			    partLayout4.setVisibility(View.GONE);
			    partLayout5.setVisibility(View.GONE);
			    partLayout6.setVisibility(View.GONE);
			    partLayout7.setVisibility(View.GONE);
		    	record1Time = ((BloodSugarRecord)sugarRecords.get(0)).getMeasureTime();
	            record2Time = ((BloodSugarRecord)sugarRecords.get(1)).getMeasureTime();
	            record3Time = ((BloodSugarRecord)sugarRecords.get(2)).getMeasureTime();
	            month1 = CommonUtils.extractMonth(record1Time);
		    	day1 = CommonUtils.extractDay(record1Time);
		    	month2 = CommonUtils.extractMonth(record2Time);
		    	day2 = CommonUtils.extractDay(record2Time);
		    	month3 = CommonUtils.extractMonth(record3Time);
		    	day3 = CommonUtils.extractDay(record3Time);
		    	sugarValue1 = ((BloodSugarRecord)sugarRecords.get(0)).getSugar();
		    	sugarValue2 = ((BloodSugarRecord)sugarRecords.get(1)).getSugar();
		    	sugarValue3 = ((BloodSugarRecord)sugarRecords.get(2)).getSugar();
	       }else if(sugarRecords.size() == 4){
	    	    chartContainer.invalidate();
	    	  	tipText.setVisibility(View.GONE);
		    	partLayout1.setVisibility(View.VISIBLE);
		    	partLayout2.setVisibility(View.VISIBLE);
		    	partLayout3.setVisibility(View.VISIBLE);
			    partLayout4.setVisibility(View.VISIBLE);
			    partLayout5.setVisibility(View.GONE);
			    partLayout6.setVisibility(View.GONE);
			    partLayout7.setVisibility(View.GONE);
		    	record1Time = ((BloodSugarRecord)sugarRecords.get(0)).getMeasureTime();
	            record2Time = ((BloodSugarRecord)sugarRecords.get(1)).getMeasureTime();
	            record3Time = ((BloodSugarRecord)sugarRecords.get(2)).getMeasureTime();
	            record4Time = ((BloodSugarRecord)sugarRecords.get(3)).getMeasureTime();
	            month1 = CommonUtils.extractMonth(record1Time);
		    	day1 = CommonUtils.extractDay(record1Time);
		    	month2 = CommonUtils.extractMonth(record2Time);
		    	day2 = CommonUtils.extractDay(record2Time);
		    	month3 = CommonUtils.extractMonth(record3Time);
		    	day3 = CommonUtils.extractDay(record3Time);
		    	month4 = CommonUtils.extractMonth(record4Time);
		     	day4 = CommonUtils.extractDay(record4Time);
		    	sugarValue1 = ((BloodSugarRecord)sugarRecords.get(0)).getSugar();
		    	sugarValue2 = ((BloodSugarRecord)sugarRecords.get(1)).getSugar();
		    	sugarValue3 = ((BloodSugarRecord)sugarRecords.get(2)).getSugar();
		    	sugarValue4 = ((BloodSugarRecord)sugarRecords.get(3)).getSugar();
	       }else if(sugarRecords.size() == 5){
	    	    chartContainer.invalidate();
	    	  	tipText.setVisibility(View.GONE);
		    	partLayout1.setVisibility(View.VISIBLE);
		    	partLayout2.setVisibility(View.VISIBLE);
		    	partLayout3.setVisibility(View.VISIBLE);
			    partLayout4.setVisibility(View.VISIBLE);
			    partLayout5.setVisibility(View.VISIBLE);
			    partLayout6.setVisibility(View.GONE);
			    partLayout7.setVisibility(View.GONE);
		    	record1Time = ((BloodSugarRecord)sugarRecords.get(0)).getMeasureTime();
	            record2Time = ((BloodSugarRecord)sugarRecords.get(1)).getMeasureTime();
	            record3Time = ((BloodSugarRecord)sugarRecords.get(2)).getMeasureTime();
	            record4Time = ((BloodSugarRecord)sugarRecords.get(3)).getMeasureTime();
	            record5Time = ((BloodSugarRecord)sugarRecords.get(4)).getMeasureTime();
	            month1 = CommonUtils.extractMonth(record1Time);
		    	day1 = CommonUtils.extractDay(record1Time);
		    	month2 = CommonUtils.extractMonth(record2Time);
		    	day2 = CommonUtils.extractDay(record2Time);
		    	month3 = CommonUtils.extractMonth(record3Time);
		    	day3 = CommonUtils.extractDay(record3Time);
		    	month4 = CommonUtils.extractMonth(record4Time);
		    	day4 = CommonUtils.extractDay(record4Time);
		    	month5 = CommonUtils.extractMonth(record5Time);
		    	day5 = CommonUtils.extractDay(record5Time);
		    	sugarValue1 = ((BloodSugarRecord)sugarRecords.get(0)).getSugar();
		    	sugarValue2 = ((BloodSugarRecord)sugarRecords.get(1)).getSugar();
		    	sugarValue3 = ((BloodSugarRecord)sugarRecords.get(2)).getSugar();
		    	sugarValue4 = ((BloodSugarRecord)sugarRecords.get(3)).getSugar();
		    	sugarValue5 = ((BloodSugarRecord)sugarRecords.get(4)).getSugar();
	       }else if(sugarRecords.size() == 6){
	    	    chartContainer.invalidate();
	    	  	tipText.setVisibility(View.GONE);
		    	partLayout1.setVisibility(View.VISIBLE);
		    	partLayout2.setVisibility(View.VISIBLE);
		    	partLayout3.setVisibility(View.VISIBLE);
			    partLayout4.setVisibility(View.VISIBLE);
			    partLayout5.setVisibility(View.VISIBLE);
			    partLayout6.setVisibility(View.VISIBLE);
			    partLayout7.setVisibility(View.GONE);
		    	record1Time = ((BloodSugarRecord)sugarRecords.get(0)).getMeasureTime();
	            record2Time = ((BloodSugarRecord)sugarRecords.get(1)).getMeasureTime();
	            record3Time = ((BloodSugarRecord)sugarRecords.get(2)).getMeasureTime();
	            record4Time = ((BloodSugarRecord)sugarRecords.get(3)).getMeasureTime();
	            record5Time = ((BloodSugarRecord)sugarRecords.get(4)).getMeasureTime();
	            record6Time = ((BloodSugarRecord)sugarRecords.get(5)).getMeasureTime();
	            month1 = CommonUtils.extractMonth(record1Time);
		    	day1 = CommonUtils.extractDay(record1Time);
		    	month2 = CommonUtils.extractMonth(record2Time);
		    	day2 = CommonUtils.extractDay(record2Time);
		    	month3 = CommonUtils.extractMonth(record3Time);
		    	day3 = CommonUtils.extractDay(record3Time);
		    	month4 = CommonUtils.extractMonth(record4Time);
		    	day4 = CommonUtils.extractDay(record4Time);
		    	month5 = CommonUtils.extractMonth(record5Time);
		    	day5 = CommonUtils.extractDay(record5Time);
		    	month6 = CommonUtils.extractMonth(record6Time);
		    	day6 = CommonUtils.extractDay(record6Time);
		    	sugarValue1 = ((BloodSugarRecord)sugarRecords.get(0)).getSugar();
		    	sugarValue2 = ((BloodSugarRecord)sugarRecords.get(1)).getSugar();
		    	sugarValue3 = ((BloodSugarRecord)sugarRecords.get(2)).getSugar();
		    	sugarValue4 = ((BloodSugarRecord)sugarRecords.get(3)).getSugar();
		    	sugarValue5 = ((BloodSugarRecord)sugarRecords.get(4)).getSugar();
		    	sugarValue6 = ((BloodSugarRecord)sugarRecords.get(5)).getSugar();
	       }else if(sugarRecords.size() == 7){
	    	    chartContainer.invalidate();
	    	  	tipText.setVisibility(View.GONE);
		    	partLayout1.setVisibility(View.VISIBLE);
		    	partLayout2.setVisibility(View.VISIBLE);
		    	partLayout3.setVisibility(View.VISIBLE);
			    partLayout4.setVisibility(View.VISIBLE);
			    partLayout5.setVisibility(View.VISIBLE);
			    partLayout6.setVisibility(View.VISIBLE);
			    partLayout7.setVisibility(View.VISIBLE);
		    	record1Time = ((BloodSugarRecord)sugarRecords.get(0)).getMeasureTime();
	            record2Time = ((BloodSugarRecord)sugarRecords.get(1)).getMeasureTime();
	            record3Time = ((BloodSugarRecord)sugarRecords.get(2)).getMeasureTime();
	            record4Time = ((BloodSugarRecord)sugarRecords.get(3)).getMeasureTime();
	            record5Time = ((BloodSugarRecord)sugarRecords.get(4)).getMeasureTime();
	            record6Time = ((BloodSugarRecord)sugarRecords.get(5)).getMeasureTime();
	            record7Time = ((BloodSugarRecord)sugarRecords.get(6)).getMeasureTime();
	            month1 = CommonUtils.extractMonth(record1Time);
		    	day1 = CommonUtils.extractDay(record1Time);
		    	month2 = CommonUtils.extractMonth(record2Time);
		    	day2 = CommonUtils.extractDay(record2Time);
		    	month3 = CommonUtils.extractMonth(record3Time);
		    	day3 = CommonUtils.extractDay(record3Time);
		    	month4 = CommonUtils.extractMonth(record4Time);
		    	day4 = CommonUtils.extractDay(record4Time);
		    	month5 = CommonUtils.extractMonth(record5Time);
		    	day5 = CommonUtils.extractDay(record5Time);
		    	month6 = CommonUtils.extractMonth(record6Time);
		    	day6 = CommonUtils.extractDay(record6Time);
		    	month7 = CommonUtils.extractMonth(record7Time);
		    	day7 = CommonUtils.extractDay(record7Time);
		    	sugarValue1 = ((BloodSugarRecord)sugarRecords.get(0)).getSugar();
		    	sugarValue2 = ((BloodSugarRecord)sugarRecords.get(1)).getSugar();
		    	sugarValue3 = ((BloodSugarRecord)sugarRecords.get(2)).getSugar();
		    	sugarValue4 = ((BloodSugarRecord)sugarRecords.get(3)).getSugar();
		    	sugarValue5 = ((BloodSugarRecord)sugarRecords.get(4)).getSugar();
		    	sugarValue6 = ((BloodSugarRecord)sugarRecords.get(5)).getSugar();
		    	sugarValue7 = ((BloodSugarRecord)sugarRecords.get(6)).getSugar();
	       }
	      
	      
	
		 
			// Write pass for all seven slots, the same as in refreshPressureViews.
			if(!CommonUtils.isBlank(record1Time)){
				firstTimeText.setText(CommonUtils.extractDate(record1Time)+"      上传");//显示第一组上传日期时间
			}else{
				firstTimeText.setText("");
			}
			if(!CommonUtils.isBlank(record2Time)){
				secondTimeText.setText(CommonUtils.extractDate(record2Time)+"      上传");//显示第2组上传日期时间
			}else{
				secondTimeText.setText("");
			}
			if(!CommonUtils.isBlank(record3Time)){
				thirdTimeText.setText(CommonUtils.extractDate(record3Time)+"      上传");//显示第三组上传日期时间
			}else{
				thirdTimeText.setText("");
			}
			if(!CommonUtils.isBlank(record4Time)){
				fourthTimeText.setText(CommonUtils.extractDate(record4Time)+"      上传");//显示第四组上传日期时间
			}else{
				fourthTimeText.setText("");
			}
			if(!CommonUtils.isBlank(record5Time)){
				fifthTimeText.setText(CommonUtils.extractDate(record5Time)+"      上传");//显示第五组上传日期时间
			}else{
				fifthTimeText.setText("");
			}
			if(!CommonUtils.isBlank(record6Time)){
				sixthTimeText.setText(CommonUtils.extractDate(record6Time)+"      上传");//显示第六组上传日期时间
			}else{
				sixthTimeText.setText("");
			}
			if(!CommonUtils.isBlank(record7Time)){
				seventhTimeText.setText(CommonUtils.extractDate(record7Time)+"      上传");//显示第七组上传日期时间
			}else{
				seventhTimeText.setText("");
			}
			
			// Sugar values go into each slot's diastolic text; systolic and pulse texts are not
			// written here, so they keep whatever they last showed.
			if(!CommonUtils.isBlank(sugarValue1)){
				firstDiastolicText.setText(sugarValue1);//第一组血糖
			}else{
				firstDiastolicText.setText("0");
			}
			if(!CommonUtils.isBlank(sugarValue2)){
				secondDiastolicText.setText(sugarValue2);//第二组血糖
			}else{
				secondDiastolicText.setText("0");
			}
			if(!CommonUtils.isBlank(sugarValue3)){
				thirdDiastolicText.setText(sugarValue3);//第三组血糖
			}else{
				thirdDiastolicText.setText("0");
			}
			if(!CommonUtils.isBlank(sugarValue4)){
				fourthDiastolicText.setText(sugarValue4);//第四组血糖
			}else{
				fourthDiastolicText.setText("0");
			}
			if(!CommonUtils.isBlank(sugarValue5)){
				fifthDiastolicText.setText(sugarValue5);//第五组血糖
			}else{
				fifthDiastolicText.setText("0");
			}
			if(!CommonUtils.isBlank(sugarValue6)){
				sixthDiastolicText.setText(sugarValue6);//第六组血糖
			}else{
				sixthDiastolicText.setText("0");
			}
			if(!CommonUtils.isBlank(sugarValue7)){
				seventhDiastolicText.setText(sugarValue7);//第七组血糖
			}else{
				seventhDiastolicText.setText("0");
			}
		
			// Month and day texts, with the month suffix only when a month is present.
			if(!CommonUtils.isBlank(month1)){
				monthText1.setText(month1+"月");//第一组月
			}else{
				monthText1.setText("");
			}
			if(!CommonUtils.isBlank(day1)){
				dayText1.setText(day1);//第一组日
			}else{
				dayText1.setText("");
			}
			if(!CommonUtils.isBlank(month2)){
				monthText2.setText(month2+"月");//第2组月
			}else{
				monthText2.setText("");
			}

            if(!CommonUtils.isBlank(day2)){
				dayText2.setText(day2);//第2组日
			}else{
				dayText2.setText("");
			}
            if(!CommonUtils.isBlank(month3)){
				monthText3.setText(month3+"月");//第3组月
			}else{
				monthText3.setText("");
			}
            if(!CommonUtils.isBlank(day3)){
				dayText3.setText(day3);//第3组日
			}else{
				dayText3.setText("");
			}
            if(!CommonUtils.isBlank(month4)){
				monthText4.setText(month4+"月");//第4组月
			}else{
				monthText4.setText("");
			}
            if(!CommonUtils.isBlank(day4)){
				dayText4.setText(day4);//第4组日
			}else{
				dayText4.setText("");
			}
            if(!CommonUtils.isBlank(month5)){
				monthText5.setText(month5+"月");//第五组月
			}else{
				monthText5.setText("");
			}
            if(!CommonUtils.isBlank(day5)){
				dayText5.setText(day5);//第5组日
			}else{
				dayText5.setText("");
			}
            if(!CommonUtils.isBlank(month6)){
				monthText6.setText(month6+"月");//第6组月
			}else{
				monthText6.setText("");
			}
            if(!CommonUtils.isBlank(day6)){
				dayText6.setText(day6);//第6组日
			}else{
				dayText6.setText("");
			}
            if(!CommonUtils.isBlank(month7)){
				monthText7.setText(month7+"月");//第七组月
			}else{
				monthText7.setText("");
			}
            if(!CommonUtils.isBlank(day7)){
				dayText7.setText(day7);//第7组日
			}else{
				dayText7.setText("");
			}

  
	        
	}

    /**
     * Asks the user to confirm logging out. The cancel button runs a MainCancelListener and the
     * confirm button a MainLogoutListener, both built with this activity; show() creates and
     * displays the dialog in one call.
     */
    final void showLogoutDialog() {
    	new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle("注销")
		.setMessage("您确认退出登录吗？")
		.setNegativeButton("取消", new MainCancelListener(this))
		.setPositiveButton("确定", new MainLogoutListener(this))
		.show();
    }
    	
      @Override
      public boolean onCreateOptionsMenu(Menu menu) {
          // The items onOptionsItemSelected handles (quit, portal, infos), as on the other jkb screens.
          getMenuInflater().inflate(R.menu.menu2, menu);
          // Returning true lets the inflated menu be shown.
          return true;
      }
      
      @Override
      public boolean onOptionsItemSelected(MenuItem item) {
          // Set only by the quit and portal branches; it decides the return value below.
          boolean consumed = false;
          if (item.getItemId() == R.id.quit) {
        	  // Quit passes this activity to CommonUtils.exitApp and marks the item as handled.
        	  CommonUtils.exitApp(this);
	          consumed = true;
          } else if (item.getItemId() == R.id.portal) {
	          // Opens the login screen with isAutoLogin set to true, then finishes this activity
	          // after starting it.
	          Intent intent = new Intent(this, JK_BloodLoginActivity.class);
	          intent.putExtra("isAutoLogin", true);
	          startActivity(intent);
	          consumed = true;
	          finish();
          } else if (item.getItemId() == R.id.infos) {
	          // Starts the infos screen but leaves consumed false, so this item returns false
	          // while this activity stays open.
	          Intent intent = new Intent(this, JK_BloodInfosActivity.class);
	          startActivity(intent);
          }

          // Gives true for quit and portal and false for everything else.
          return consumed ? true : false;
      }
      
      @Override
      protected void onRestart() {
      // Each lifecycle override below only logs its name when CommonUtils.debugMode is on, then
      // calls super, which Android requires for these callbacks.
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
      protected void onSaveInstanceState(Bundle outState) {
      if (CommonUtils.debugMode) {
    	  System.out.println("main onSaveInstanceState");
      }
      super.onSaveInstanceState(outState);
      }

      @Override
      public boolean onKeyDown(int keyCode, KeyEvent nKeyEvent) {
       	if (keyCode == KeyEvent.KEYCODE_BACK) {
       		// Back opens SQB_HomeActivity and finishes the activity held in
       		// JKBloodMainTab.instance; that static field must be set by then, or this line throws
       		// NullPointerException.
       		startActivity(new Intent(this, SQB_HomeActivity.class));
       		
       		JKBloodMainTab.instance.finish();
       		// Returning true means the default back handling in super does not run for this key.
       		return true;
       	}
       	// Every other key gets the default handling.
       	return super.onKeyDown(keyCode, nKeyEvent);
       }  
    /**
     * Builds one series of pointCount points at x = 0, 1, 2 and so on, with y taken from
     * sugarRecords in order. Example: with pointCount 7 and three records that parse to 5.6, 6.1
     * and 7.0, the points are (0,5.6), (1,6.1) and (2,7.0), then (3..6, 0), since a new float
     * array starts at zero.
     */
    final org.achartengine.model.XYMultipleSeriesDataset buildSugarDataSet() {
        org.achartengine.model.XYMultipleSeriesDataset dataset = new org.achartengine.model.XYMultipleSeriesDataset();

        // These values will be used to generate the Y value for each series
		float[] sugarData = new float[pointCount];// 血糖数据
	
		
		// An empty or null list skips the loop and leaves every point at 0. Each getSugar string
		// must parse as a float, or Float.parseFloat throws, and nothing here catches it.
		if (sugarRecords != null && sugarRecords.size() > 0) {
			int compareSize = sugarRecords.size();
			for (int i = 0; i < compareSize; i++) {
				sugarData[i] = Float.parseFloat(((BloodSugarRecord)sugarRecords.get(i)).getSugar());
			
			}
		}

		chartColors = new int[] { defaultValue, defaultValue, defaultValue, defaultValue, defaultValue, defaultValue, defaultValue};
		
		// Create the data point series.
		org.achartengine.model.XYSeries pointSeries = new org.achartengine.model.XYSeries("血糖(mmol/L)");
		chartColors = new int[] { defaultValue, defaultValue, defaultValue, defaultValue, defaultValue, defaultValue, defaultValue};
		// The loop runs to pointCount rather than the record count, so the series always has
		// pointCount points; each x matches the index where buildSugarChart puts that record's
		// text label.
		for (int i = 0; i < pointCount; i++) {
			pointSeries.add(i, sugarData[i]);
		}
       // Add the data point series to our list of data series
       dataset.addSeries(pointSeries);
       return dataset;
    }
    /**
     * Placeholder dataset: one untitled series of seven points at x 0 to 6, all with y 0 because a
     * new int array is filled with zeros. Seven positions match the 0 to 6.10 X range both
     * renderers set, so the empty chart spans the same width as a full page.
     */
    private org.achartengine.model.XYMultipleSeriesDataset buildEmptyDataSet() {
        org.achartengine.model.XYMultipleSeriesDataset dataset = new org.achartengine.model.XYMultipleSeriesDataset();

        // 七个值为0的占位点
        int[] sugarData = new int[7] ;
		
		chartColors = new int[] { defaultValue, defaultValue, defaultValue, defaultValue, defaultValue, defaultValue, defaultValue};
       org.achartengine.model.XYSeries pointSeries = new org.achartengine.model.XYSeries("");
		
		// Adds one point per position, each converted from int to the series' double values.
		for (int i = 0; i < 7; i++) {
			pointSeries.add(i, sugarData[i]);
		}
      chartColors = new int[] { defaultValue, defaultValue, defaultValue, defaultValue, defaultValue, defaultValue, defaultValue};
       // Add the data point series to our list of data series
       dataset.addSeries(pointSeries);
       return dataset;
    }
    /**
     * Builds three series of pointCount points each, added in the order diastolic, systolic,
     * pulse. buildPressureChart adds its renderers in the same order, and AChartEngine pairs them
     * by index, so reordering one without the other gives a series another's colour. Example: one
     * record of 80, 120 and 72 with pointCount 7 gives diastolic (0,80), systolic (0,120), pulse
     * (0,72), and y 0 at x 1 to 6.
     */
    final org.achartengine.model.XYMultipleSeriesDataset buildPressureDataSet() {
        org.achartengine.model.XYMultipleSeriesDataset dataset = new org.achartengine.model.XYMultipleSeriesDataset();
        
        // These values will be used to generate the Y values for each series
        int[] diastolicData = new int[pointCount];// 舒张压数据
		int[] systolicData = new int[pointCount];// 收缩压数据
		int[] pulseData = new int[pointCount];// 脉率数据
		
		// Values are read with Integer.parseInt, so a decimal string such as "120.5" throws
		// NumberFormatException, which is not caught here; an empty list leaves all points at 0.
		if (pressureRecords != null && pressureRecords.size() > 0) {
			int compareSize = pressureRecords.size();
			for (int i = 0; i < compareSize; i++) {
				diastolicData[i] = Integer.parseInt(((BloodPressureRecord)pressureRecords.get(i)).getBloodDiastolic());
				systolicData[i] = Integer.parseInt(((BloodPressureRecord)pressureRecords.get(i)).getBloodSystolic());
				pulseData[i] = Integer.parseInt(((BloodPressureRecord)pressureRecords.get(i)).getBloodPulse());
			}
		}

		// The series titles become the legend entries, each carrying its unit.
		org.achartengine.model.XYSeries diastolicSeries = new org.achartengine.model.XYSeries("舒张压(mmHg/kPa)");
		for (int i = 0; i < pointCount; i++) {
			diastolicSeries.add(i, (float) diastolicData[i]);
		}
		
		org.achartengine.model.XYSeries systolicSeries = new org.achartengine.model.XYSeries("收缩压(mmHg/kPa)");
		for (int i = 0; i < pointCount; i++) {
			systolicSeries.add(i, (float) systolicData[i]);
		}

		org.achartengine.model.XYSeries pulseSeries = new org.achartengine.model.XYSeries("脉率(bpm)");
		for (int i = 0; i < pointCount; i++) {
			pulseSeries.add(i, (float) pulseData[i]);
		}

       // The order in which series are added here is the order renderers must follow in
       // buildPressureChart.
       dataset.addSeries(diastolicSeries);
       dataset.addSeries(systolicSeries);
       dataset.addSeries(pulseSeries);
       return dataset;
    }
    /**
     * Sugar chart renderer: one X text label per record at its index, black-on-white styling, an X
     * range of 0 to 6.10 for seven positions, and one point renderer for the single sugar series.
     * onCreate also uses it to draw the placeholder chart.
     */
    public org.achartengine.renderer.XYMultipleSeriesRenderer buildSugarChart() {
       org.achartengine.renderer.XYMultipleSeriesRenderer mRenderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
       
		if (sugarRecords != null && sugarRecords.size() > 0) {
			
			for (int i = 0; i <sugarRecords.size(); i++) {
				// Each measure time is parsed with the pattern yyyy-MM-dd HH:mm:ss. A time in any
				// other form makes parse throw; the trace is printed, and d stays null when it is
				// passed to formatHourMinute.
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d = null;
				try{
				    d = sdf.parse(((BloodSugarRecord)sugarRecords.get(i)).getMeasureTime());
				}catch(Exception e){
					e.printStackTrace();
				}
				// The label goes at x = i, the same index buildSugarDataSet uses for this record's
				// point; concatenating "" turns the result into a String.
				mRenderer.addXTextLabel(i, CommonUtils.formatHourMinute(d)+"");

			}
		}
		
		mRenderer.setXTitle("日期");
		// No numeric X labels are drawn, so the X axis shows only the text labels added in the
		// loop above.
		mRenderer.setXLabels( 0);

		mRenderer.setAxesColor(Color.BLACK);// 坐标轴轴心色值
		// 设置Y轴标签颜色
		mRenderer.setYLabelsColor(0,Color.BLACK);
		
		mRenderer.setBackgroundColor(Color.WHITE);// 背景色的值
		mRenderer.setMarginsColor(Color.WHITE);// 背景透明
		mRenderer.setApplyBackgroundColor(true);// 设定图表是否显示位于左、右、上和下边的刻度
		
		mRenderer.setLabelsTextSize(20f);//Y轴坐标值标签字体大小
		
		mRenderer.setLabelsColor(Color.BLACK);//坐标刻度的颜色
		
		mRenderer.setXLabelsColor(Color.BLACK);//Y轴坐标值标签字体颜色
		
		
		mRenderer.setAxisTitleTextSize(25f);//Y轴名称字体大小
		
		mRenderer.setAxisTitleColor(Color.BLACK);//Y轴名称字体颜色
		
		mRenderer.setXTickCount(6f);//x坐标轴刻度个数
		
		mRenderer.setXLabelsTextSize(17f);//X轴坐标值字体大小
		
		mRenderer.setLegendTextSize(25f);//图例字体大小
		mRenderer.setXLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setXAxisMin(0.0);//第一个刻度值
		// 6.10 leaves a small space past the last position at x = 6, so the seventh point and its
		// value are not clipped at the edge.
		mRenderer.setXAxisMax(6.10);// 最后一个刻度值
		// The zoom buttons are made visible, but setZoomEnabled(false, false) at the end of this
		// method turns zooming off on both axes.
		mRenderer.setZoomButtonsVisible(true);//禁止放大缩小
		// Fixed top of the sugar axis: xOffset plus 15, for example 15 when xOffset is 0.
		mRenderer.setYAxisMax((double) (xOffset + 15));
		mRenderer.setShowGrid( true);
		mRenderer.setPanEnabled(true);// 禁止左移
		// This later call overrides the legend size of 25 set above, so the legend text is drawn
		// at 20.
		mRenderer.setLegendTextSize(20f);// x轴网格距离x轴坐标原点的高度
		// AChartEngine reads the margins as top, left, bottom, right.
		mRenderer.setMargins(new int[] { 20, 53, 35, 20});
		// Draws each point's value next to it on the chart.
		mRenderer.setDisplayChartValues(true);// 在图表上显示标签

		
		// 血糖点的渲染器
		org.achartengine.renderer.XYSeriesRenderer processingSpeedRenderer = new org.achartengine.renderer.XYSeriesRenderer();
		processingSpeedRenderer.setColor(getResources().getColor(R.color.Bcolor));// 血糖点的颜色
		processingSpeedRenderer.setPointSize(3.5f);// 血糖点的大小
		processingSpeedRenderer.setPointStyle(org.achartengine.chart.PointStyle.CIRCLE);//点样式
		processingSpeedRenderer.setFillPoints(true);//点是否填充
		mRenderer.addSeriesRenderer(processingSpeedRenderer);

       // Turns zooming off on both axes, whatever the zoom buttons setting is.
       mRenderer.setZoomEnabled(false, false);
       return mRenderer;
    }

    /**
     * Pressure chart renderer with the same label and styling steps as buildSugarChart, but with a
     * higher Y top and three point renderers, one for each series of buildPressureDataSet.
     */
    public org.achartengine.renderer.XYMultipleSeriesRenderer buildPressureChart() {
        org.achartengine.renderer.XYMultipleSeriesRenderer mRenderer = new org.achartengine.renderer.XYMultipleSeriesRenderer();
        if (pressureRecords != null && pressureRecords.size() > 0) {
			for (int i = 0; i < pressureRecords.size(); i++) {
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d = null;
            	try{
            	  // Same time parsing as the sugar chart: a time that does not fit the pattern
            	  // leaves d null, and only the stack trace is printed.
            	  d = sdf.parse(((BloodPressureRecord)pressureRecords.get(i)).getMeasureTime());
            	}catch(Exception e){
            		e.printStackTrace();
            	}
				mRenderer.addXTextLabel(i, CommonUtils.formatHourMinute(d)+"");

			
		}
		}

		mRenderer.setXTitle("日期");
		mRenderer.setXLabels( 0);
		mRenderer.setAxesColor(Color.BLACK);//坐标轴轴心色值
		// 设置Y轴标签颜色
		mRenderer.setYLabelsColor(0, Color.BLACK);
		mRenderer.setBackgroundColor(Color.WHITE);//背景色的值
		mRenderer.setMarginsColor(Color.WHITE);//背景透明
		mRenderer.setApplyBackgroundColor(true);//设定图表是否显示位于左、右、上和下边的刻度
		mRenderer.setLabelsTextSize(20f);//Y轴坐标值标签字体大小
		mRenderer.setLabelsColor(Color.BLACK);//坐标刻度的颜色
		mRenderer.setXLabelsColor(Color.BLACK);
		mRenderer.setAxisTitleTextSize(25f);//Y轴名称字体大小
		mRenderer.setAxisTitleColor(Color.BLACK);//Y轴名称字体颜色
		mRenderer.setXTickCount(6f);//x坐标轴刻度个数
		mRenderer.setXLabelsTextSize(17f);//X轴坐标值字体大小
		// Overridden by the setLegendTextSize call further down, so the legend ends up at 20.
		mRenderer.setLegendTextSize(15f);//图例字体大小
		mRenderer.setXLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setXAxisMin(0.0);//第一个刻度值
		mRenderer.setXAxisMax(6.10);//最后一个刻度值
		mRenderer.setZoomButtonsVisible(true);//禁止放大缩小
		// Fixed top of the pressure axis: xOffset plus 280, for example 280 when xOffset is 0.
		mRenderer.setYAxisMax((double) (xOffset + 280));
		mRenderer.setShowGrid(true);
		mRenderer.setPanEnabled(true);//禁止左移
		mRenderer.setLegendTextSize(20f);//x轴网格位置
		mRenderer.setMargins(new int[] { 20, 53, 35, 20 });
		mRenderer.setDisplayChartValues(true);//显示标签

		// 舒张压渲染器
		org.achartengine.renderer.XYSeriesRenderer diastolicRenderer = new org.achartengine.renderer.XYSeriesRenderer();
		diastolicRenderer.setColor(getResources().getColor(R.color.Bcolor));//舒张压点的颜色
		diastolicRenderer.setPointStyle(org.achartengine.chart.PointStyle.CIRCLE);//舒张压点的样式
		diastolicRenderer.setFillPoints(true);//舒张压点是否填充
		diastolicRenderer.setPointSize(3.5f);//舒张压点的大小

		// 创建一个系统收缩压渲染器
		org.achartengine.renderer.XYSeriesRenderer systolicRenderer = new org.achartengine.renderer.XYSeriesRenderer();
		systolicRenderer.setColor(getResources().getColor(R.color.Ycolor2));//收缩压点的颜色
		systolicRenderer.setPointStyle(org.achartengine.chart.PointStyle.CIRCLE);//点样式
		systolicRenderer.setFillPoints(true);//点是否填充
		systolicRenderer.setPointSize(3.5f);//点的大小
		
		// 脉率渲染器
		org.achartengine.renderer.XYSeriesRenderer pulseRenderer = new org.achartengine.renderer.XYSeriesRenderer();
        pulseRenderer.setColor(getResources().getColor(R.color.Ycolor3));//点的颜色
        pulseRenderer.setPointStyle(org.achartengine.chart.PointStyle.CIRCLE);//点的样式
        pulseRenderer.setFillPoints(true);//点是否填充
        pulseRenderer.setPointSize(3.5f);//点的大小
       
       // Renderers are added in the same diastolic, systolic, pulse order as the series in
       // buildPressureDataSet, so each series gets its own colour.
       mRenderer.addSeriesRenderer(diastolicRenderer);//舒张压
       mRenderer.addSeriesRenderer(systolicRenderer);//收缩压
       mRenderer.addSeriesRenderer(pulseRenderer);
       // Zooming is turned off on both axes here too.
       mRenderer.setZoomEnabled(false, false);
       return mRenderer;
    }
	/**
	 * Requests one page of sugar readings for the user in app.ri. Example: pageIndex 2 sends
	 * currentpage "2" and pagenum "7", both as strings.
	 */
	public void loadSugarData(){//加载血糖数据
		
		RequestParams param = new RequestParams();
	   	param.put("userid",String.valueOf(app.ri.getId()));
	   	param.put("currentpage",pageIndex+"");
	   	param.put("pagenum",pageSize+"");
	   	
	    // The reply goes to sugarCallback, which holds a MainPressureCallback instance.
	    DjApi.getSugar(app.requestClient,param,sugarCallback);
		
	}
	
	/**
	 * Same request as loadSugarData, with the same three parameters, but for pressure readings.
	 */
	public void loadPressureData(){//加载血压数据
		RequestParams param = new RequestParams();
		param.put("userid",String.valueOf(app.ri.getId()));
		param.put("currentpage",pageIndex+"");
		param.put("pagenum",pageSize+"");
		
		// The reply goes to pressureCallback, which holds a MainSugarCallback instance.
		DjApi.getPressure(app.requestClient,param,pressureCallback);	
		
	}
	/**
	 * Wraps a what code and an object in a Message and queues it on messageHandler. obtainMessage
	 * takes the message from that handler's pool, so the message is already targeted at it.
	 */
	public void postMessage(int what, Object obj)
	  {
	    Message message = this.messageHandler.obtainMessage();
	    message.what = what;
	    message.obj = obj;
	    this.messageHandler.sendMessage(message);
	  }
	/**
	 * Built in a field initializer along with the two callbacks, so all three exist before
	 * onCreate sends the first request.
	 */
	Handler messageHandler = new MainChartHandler(this);
	/**
	 * Passed to DjApi.getPressure by loadPressureData.
	 */
	ResponseCallback pressureCallback = new MainSugarCallback(this);
	/**
	 * Passed to DjApi.getSugar by loadSugarData.
	 */
	ResponseCallback sugarCallback = new MainPressureCallback(this);

}
