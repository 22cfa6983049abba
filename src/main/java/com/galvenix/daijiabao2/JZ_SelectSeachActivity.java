package com.galvenix.daijiabao2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.AreaInfo;
import com.galvenix.util.CommonUtils;
import com.galvenix.wheel.widget.WheelView;
import com.galvenix.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Advanced search: thirteen filter rows, each opening a wheel picker. Saving stores the filters in
 * the app preferences and sets seach_result to the type_area extra (0 JZ_MainActivity1,
 * 1 JZ_MapViewActivity1, 2 JZ_Search_MainActivity, 3 JZ_Search_MapViewActivity); that screen runs
 * the filtered search when it resumes.
 *
 * Rows (l1..l13 with value textViewa1..13) and the preference each one fills:
 * 1 service content (two-level picker) scontent, 2 area (area list) c1at/c1on, 3 price sprice,
 * 4 experience sexperice, 5 age sage, 6 distance sdistance; under "show more":
 * 7 rating scommant, 8 birthplace sbirthplace, 9 individual/company persontype,
 * 10 education certificate sedu, 11 health certificate healcard, 12 photo phtype,
 * 13 guarantee makesure. Rows 10 to 13 share the 有/无 choices of commonItems.
 */
public class JZ_SelectSeachActivity extends BaseActivity {

	static final String NO_LIMIT = "不限";

	String[] ageItems = { NO_LIMIT, "20岁以下", "20-30岁", "30-40岁", "40-50岁", "50岁以上" };
	String[] birthItems = { NO_LIMIT, "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
			"上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西",
			"海南", "重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆" };
	String[] commentItems = { NO_LIMIT, "一星", "二星", "三星", "四星", "五星" };
	String[] distanceItems = { NO_LIMIT, "1公里以内", "3公里以内", "5公里以内", "10公里以内" };
	String[] rangeItems = { NO_LIMIT, "1年以下", "1-3年", "3-5年", "5年以上" };
	String[] regionItems = { NO_LIMIT, "个人", "公司" };
	String[] pairItems = { NO_LIMIT, "20元以下", "20-30元", "30-50元", "50元以上" };
	String[] commonItems = { NO_LIMIT, "有", "无" };
	String[] levelOneItems = { NO_LIMIT, "小时工", "保洁", "保姆", "月嫂", "育儿嫂" };
	String[][] levelTwoItems = {
			{ NO_LIMIT },
			{ NO_LIMIT, "日常保洁", "做饭", "洗衣熨烫" },
			{ NO_LIMIT, "日常保洁", "开荒保洁", "擦玻璃" },
			{ NO_LIMIT, "住家保姆", "白班保姆", "老人陪护" },
			{ NO_LIMIT, "住家月嫂", "白班月嫂" },
			{ NO_LIMIT, "住家育儿嫂", "白班育儿嫂" } };

	/** Area names for the area picker: 不限 first, then areaList in order (SearchListHandler). */
	List<String> displayNames = new ArrayList<String>();
	List<AreaInfo> areaList = new ArrayList<AreaInfo>();

	TextView threeLevelView, experienceView, pairView, rangeView, ageView, distanceView;
	TextView commentView, birthView, regionView, educationView, healthView, typeView, priceView;

	View defaultPanel, dimView, searchPanel;

	boolean isScrolling = false;
	int lastWheelIndex = 0;
	int selectedIndex = -1;

	String searchContent = "", searchExperience = "", searchPrice = "", searchAge = "";
	String searchEducation = "", searchComment = "", searchDistance = "", searchBirthplace = "";
	String searchPersonType = "", searchPhType = "", searchHealCard = "", searchMakeSure = "";
	int c1At = 0, c1On = 0;

	Dialog dialog = null;
	Handler handler = new SearchListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_selectseach_avtivity);
		// Which screen asked for the filter; it is written to seach_result on save.
		selectedIndex = getIntent().getIntExtra("type_area", -1);

		threeLevelView = (TextView) findViewById(R.id.textViewa1);
		experienceView = (TextView) findViewById(R.id.textViewa2);
		pairView = (TextView) findViewById(R.id.textViewa3);
		rangeView = (TextView) findViewById(R.id.textViewa4);
		ageView = (TextView) findViewById(R.id.textViewa5);
		distanceView = (TextView) findViewById(R.id.textViewa6);
		commentView = (TextView) findViewById(R.id.textViewa7);
		birthView = (TextView) findViewById(R.id.textViewa8);
		regionView = (TextView) findViewById(R.id.textViewa9);
		educationView = (TextView) findViewById(R.id.textViewa10);
		healthView = (TextView) findViewById(R.id.textViewa11);
		typeView = (TextView) findViewById(R.id.textViewa12);
		priceView = (TextView) findViewById(R.id.textViewa13);

		findViewById(R.id.l1).setOnClickListener(new OpenThreeLevelPickerClick(this));
		findViewById(R.id.l2).setOnClickListener(new OpenExperiencePickerClick(this));
		findViewById(R.id.l3).setOnClickListener(new OpenTwoLevelPickerClick(this));
		findViewById(R.id.l4).setOnClickListener(new OpenRangePickerClick(this));
		findViewById(R.id.l5).setOnClickListener(new OpenAgePickerClick(this));
		findViewById(R.id.l6).setOnClickListener(new OpenDistancePickerClick(this));
		findViewById(R.id.l7).setOnClickListener(new OpenCommentPickerClick(this));
		findViewById(R.id.l8).setOnClickListener(new OpenBirthplacePickerClick(this));
		findViewById(R.id.l9).setOnClickListener(new OpenRegionPickerClick(this));
		findViewById(R.id.l10).setOnClickListener(new OpenEducationPickerClick(this));
		findViewById(R.id.l11).setOnClickListener(new OpenHealthPickerClick(this));
		findViewById(R.id.l12).setOnClickListener(new OpenTypePickerClick(this));
		findViewById(R.id.l13).setOnClickListener(new OpenPricePickerClick(this));

		// "Show more" opens the panel with rows 7 to 13; the collapse button closes it again.
		defaultPanel = findViewById(R.id.showmore);
		searchPanel = findViewById(R.id.LinearLayout);
		dimView = findViewById(R.id.button5);
		searchPanel.setVisibility(View.GONE);
		dimView.setVisibility(View.GONE);
		defaultPanel.setOnClickListener(new ShowSearchPanelClick(this));
		dimView.setOnClickListener(new HideSearchPanelClick(this));

		((Button) findViewById(R.id.butt_tj)).setOnClickListener(new FinishActivityClick(this));
		((Button) findViewById(R.id.butt_refresh)).setOnClickListener(new SaveSearchClick(this));
		((Button) findViewById(R.id.button1)).setOnClickListener(new SaveSearchResultClick(this));

		showSavedFilters(EdjApp.getInstance().getPrefs());
		displayNames.add(NO_LIMIT);
		CommonUtils.threadPool.submit(new AreaListLoadTask(this));
	}

	@Override
	protected void onDestroy() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		super.onDestroy();
	}

	/** Shows the filters saved last time; an empty value shows as 不限. The area is not kept. */
	private void showSavedFilters(SharedPreferences prefs) {
		showValue(threeLevelView, prefs.getString("scontent", ""));
		showValue(experienceView, "");
		showValue(pairView, prefs.getString("sprice", ""));
		showValue(rangeView, prefs.getString("sexperice", ""));
		showValue(ageView, prefs.getString("sage", ""));
		showValue(distanceView, prefs.getString("sdistance", ""));
		showValue(commentView, prefs.getString("scommant", ""));
		showValue(birthView, prefs.getString("sbirthplace", ""));
		showValue(regionView, prefs.getString("persontype", ""));
		showValue(educationView, prefs.getString("sedu", ""));
		showValue(healthView, prefs.getString("healcard", ""));
		showValue(typeView, prefs.getString("phtype", ""));
		showValue(priceView, prefs.getString("makesure", ""));
	}

	private void showValue(TextView view, String value) {
		view.setText(CommonUtils.isBlank(value) ? NO_LIMIT : value);
	}

	/** Single wheel over items; the wheel writes its item into target while it scrolls. */
	void showPicker(String[] items, TextView target) {
		View view = LayoutInflater.from(this).inflate(R.layout.jz_multiple_select_dialog, null);
		WheelView wheel = (WheelView) view.findViewById(R.id.countrye);
		wheel.setVisibleItems(5);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, items));
		wheel.setCurrentItem(Math.max(0, indexOf(items, target.getText().toString())));
		wheel.addScrollingListener(new WheelTextListener(this, target, items, wheel));
		dialog = new AlertDialog.Builder(this).setTitle("请选择").setView(view)
				.setPositiveButton("确定", new CloseDialogListener(this))
				.setNegativeButton(NO_LIMIT, new SetTextDialogListener(this, target, NO_LIMIT))
				.create();
		dialog.show();
	}

	/**
	 * Single wheel over a list (the area names). With reopenLast the wheel starts at the item
	 * picked last time (lastWheelIndex, kept by WheelSelectListener).
	 */
	void showPicker(List<String> names, TextView target, boolean reopenLast) {
		String[] items = names.toArray(new String[names.size()]);
		if (items.length == 0)
			items = new String[] { NO_LIMIT };
		View view = LayoutInflater.from(this).inflate(R.layout.jz_multiple_select_dialog, null);
		WheelView wheel = (WheelView) view.findViewById(R.id.countrye);
		wheel.setVisibleItems(5);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, items));
		int current = indexOf(items, target.getText().toString());
		if (reopenLast && lastWheelIndex < items.length)
			current = lastWheelIndex;
		wheel.setCurrentItem(Math.max(0, current));
		wheel.addScrollingListener(new WheelSelectListener(this, wheel, items, target));
		dialog = new AlertDialog.Builder(this).setTitle("请选择").setView(view)
				.setPositiveButton("确定", new DismissOptionDialogListener(this))
				.setNegativeButton(NO_LIMIT, new ChooseTextDialogListener(this, target, NO_LIMIT))
				.create();
		dialog.show();
	}

	/**
	 * Two wheels: level1 on the outer wheel, and on the inner wheel the options of the outer
	 * item. target shows "outer-inner".
	 */
	void showPicker(String[] level1, String[][] level2, TextView target) {
		View view = LayoutInflater.from(this).inflate(R.layout.jz_single_select_dialog, null);
		((TextView) view.findViewById(R.id.item_title)).setText("请选择");
		WheelView outerWheel = (WheelView) view.findViewById(R.id.country);
		WheelView innerWheel = (WheelView) view.findViewById(R.id.city);
		outerWheel.setVisibleItems(5);
		innerWheel.setVisibleItems(5);

		String shown = target.getText().toString();
		int dash = shown.indexOf("-");
		int outer = Math.max(0, indexOf(level1, dash < 0 ? shown : shown.substring(0, dash)));
		outerWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, level1));
		outerWheel.setCurrentItem(outer);
		updateWheelOptions(innerWheel, level2, outer);
		if (dash >= 0)
			innerWheel.setCurrentItem(Math.max(0, indexOf(level2[outer], shown.substring(dash + 1))));

		outerWheel.addChangingListener(new CascadeWheelListener(this, innerWheel, level2));
		outerWheel.addScrollingListener(new WheelPairListener(this, innerWheel, level2, outerWheel, target, level1));
		innerWheel.addScrollingListener(new WheelPairTextListener(this, target, level1, outerWheel, level2, innerWheel));
		dialog = new AlertDialog.Builder(this).setView(view)
				.setPositiveButton("确定", new DismissPickerListener(this))
				.setNegativeButton(NO_LIMIT, new ConfirmTextDialogListener(this, target, NO_LIMIT))
				.create();
		dialog.show();
	}

	/** Refills the dependent wheel with options[index] and puts it back on its first item. */
	void updateWheelOptions(WheelView wheel, String[][] options, int index) {
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, options[index]));
		wheel.setCurrentItem(0);
	}

	private static int indexOf(String[] items, String value) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(value))
				return i;
		}
		return -1;
	}

	/** 不限 is saved as an empty value, which the filter query ignores. */
	private static String valueOf(TextView view) {
		String text = view.getText().toString();
		return NO_LIMIT.equals(text) ? "" : text;
	}

	/** Copies the shown values into the fields the save listeners write to the preferences. */
	void applySelection() {
		searchContent = valueOf(threeLevelView);
		searchPrice = valueOf(pairView);
		searchExperience = valueOf(rangeView);
		searchAge = valueOf(ageView);
		searchDistance = valueOf(distanceView);
		searchComment = valueOf(commentView);
		searchBirthplace = valueOf(birthView);
		searchPersonType = valueOf(regionView);
		searchEducation = valueOf(educationView);
		searchHealCard = valueOf(healthView);
		searchPhType = valueOf(typeView);
		searchMakeSure = valueOf(priceView);

		// The area row filters by the chosen area's position (lat/lng x 1e5); 不限 gives none.
		c1At = 0;
		c1On = 0;
		synchronized (displayNames) {
			int index = displayNames.indexOf(experienceView.getText().toString());
			if (index > 0 && index - 1 < areaList.size()) {
				AreaInfo area = areaList.get(index - 1);
				c1At = (int) area.getLat();
				c1On = (int) area.getLng();
			}
		}
	}
}
