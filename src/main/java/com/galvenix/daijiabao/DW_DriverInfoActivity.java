/*
 * onCreate inflates the header and attaches it to the list before setting the adapter. It then
 * looks up every header view and calls loadDriverInfo, which writes each profile field into its
 * view. The comment adapter reads the outer comments list, a list of maps keyed by field name, and
 * toggles the empty view as a side effect of getCount. The buttons and the four tab radio buttons
 * get listener objects built with this activity.
 */
package com.galvenix.daijiabao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.UserDetail;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the profile in app.userDetail as a list header, with comment rows below it.
 */
public class DW_DriverInfoActivity extends BaseActivity {


	/**
	 * Application object, assigned in onCreate; loadDriverInfo reads userDetail from it.
	 */
	EdjApp app;


	CommentAdapter commentAdapter;
	
	private RadioButton smsTab;
	private RadioButton driverTab;
	private RadioButton mapTab;
	private RadioButton myDriverTab;


	private ListView listView;


	private TextView emptyView;


	private HeadImageView avatar;


	private TextView nameView;
	private TextView ethnicLabel;
	private TextView genderLabel;
	private TextView licenseLabel;
	private TextView genderView;


	private TextView phoneView;


	private TextView idView;
	private TextView ethnicView;
	private TextView hometownView;
	private TextView licenseView;
	private TextView idCardView;

	private Button contactButton;

	/**
	 * Static reference to the latest created instance, set in onCreate.
	 */
	public static Activity instance;
	

	private ImageView starView;


	private Button commentButton;

	final String className = getClass().getName();


	private UserDetail driverInfo;

	/**
	 * Each element is cast to a Map in getView and read by string keys such as "createTime" and
	 * "commentType". A null or empty list shows the empty view.
	 */
	private List comments = new ArrayList();


	String photoUrl;
	
	/**
	 * Passed to avatar.loadImage with each photo request.
	 */
	String avatarVersion = "1.0";

	
	Button submitButton;
	Button refreshButton;

	View.OnClickListener tabClickListener;

	boolean resumed = true;

	int page = 1;

	int pageSize = 5;

	List pendingComments = new ArrayList();

	View headerView;

	/**
	 * Built in the constructor so it is ready when onCreate attaches it to the tabs.
	 */
	public DW_DriverInfoActivity() {
		tabClickListener = new DriverInfoNoopClickListener(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dw_driver_info);
		instance = this;

		emptyView = (TextView) findViewById(R.id.norecord);
		
		// Inflated without a parent and used as the list header. The profile views below are found
		// inside it, not in the activity layout.
		headerView = LayoutInflater.from(this).inflate(R.layout.dw_driver_info_list_head, null);
		

		listView = (ListView) findViewById(R.id.list1);

		commentAdapter = new CommentAdapter(this);
		// The header is added before setAdapter because older Android versions only allow
		// addHeaderView before an adapter is set.
		listView.addHeaderView(headerView);
		
		listView.setAdapter(commentAdapter);

		// app must be set before loadDriverInfo, which reads app.userDetail.
		app = (EdjApp) getApplication();
		nameView = (TextView) headerView.findViewById(R.id.textView2_1);
		avatar = (HeadImageView) headerView.findViewById(R.id.imageView1);
		ethnicLabel = (TextView) headerView.findViewById(R.id.textView5);
		ethnicView = (TextView) headerView.findViewById(R.id.textView6_1);
		// loadDriverInfo replaces this text with the nationality, or a default label, whenever the
		// intent is non-null.
		ethnicView.setText(CommonUtils.shRevision);
		hometownView = (TextView) headerView.findViewById(R.id.textView6_11);
		phoneView = (TextView) headerView.findViewById(R.id.textView6_12);
		idView = (TextView) headerView.findViewById(R.id.textView6_13);
		licenseLabel = (TextView) headerView.findViewById(R.id.textView2);
		genderLabel = (TextView) headerView.findViewById(R.id.textView3);
		genderView = (TextView) headerView.findViewById(R.id.textView4_1);
		licenseView = (TextView) headerView.findViewById(R.id.license);
		idCardView = (TextView) headerView.findViewById(R.id.idcard);
		starView = (ImageView) headerView.findViewById(R.id.imgstar);
		contactButton = (Button) headerView.findViewById(R.id.button1);
		commentButton = (Button) headerView.findViewById(R.id.button2);

		// Must precede the listener calls below, which would otherwise hit null fields.
		bindTabViews();

		driverTab.setOnClickListener(tabClickListener);
		mapTab.setOnClickListener(tabClickListener);
		myDriverTab.setOnClickListener(tabClickListener);
		smsTab.setOnClickListener(tabClickListener);

		// Runs after every header view has been found, since it writes into them. The buttons
		// below live in the activity layout, not the header.
		loadDriverInfo();
		
		submitButton = (Button) findViewById(R.id.butt_tj);
		refreshButton = (Button) findViewById(R.id.butt_refresh);
		
		submitButton.setOnClickListener(new DriverInfoCallListener(this));
		
		refreshButton.setOnClickListener(new DriverInfoMoreListener(this));
		
		avatar.setOnClickListener(new DriverInfoImageListener(this));
		
		
		commentButton.setOnClickListener(new DriverInfoPlaceholderListener(this));
	}
	/**
	 * Fills the header from app.userDetail. The intent is only checked for null; none of its
	 * extras are read. Text fields treat "" and the literal "null" as no value.
	 */
	public void loadDriverInfo()
	{
		Intent intent = getIntent();
		
		driverInfo = app.userDetail;
		if (intent != null) {
			// Path and name are joined around the fixed segment "150a150". A null path or name
			// becomes the text "null" in the URL through string concatenation.
			photoUrl="http://images.example/"+driverInfo.getPhotoPath()+"150a150"+driverInfo.getPhotoName();

			String nick=driverInfo.getUserName();
			if ("".equals(nick) || "null".equals(nick)) {
				nameView.setText("");
			}else{
				nameView.setText(nick);
			}
			
			ethnicLabel.setText("民族：");
			genderLabel.setText("性别：");
			String gender=driverInfo.getSex();
			if ("".equals(gender) || "null".equals(gender)) {
				genderView.setText("");
			}else{
				// Codes "0" and "1" map to the two labels; any other non-empty code leaves the
				// view's previous text.
				if ("0".equals(gender)) {
					genderView.setText("男");
				}else if("1".equals(gender)){
					genderView.setText("女");
				}
			}
			// The value from getExtraInfo goes into phoneView, and getContactPhone below goes into
			// hometownView.
			String idNum=driverInfo.getExtraInfo();
			if ("".equals(idNum) || "null".equals(idNum)) {
				phoneView.setText("");
			}else{
				phoneView.setText(idNum);
			}
			
			String createTime = driverInfo.getCreateTime();
			if ("".equals(createTime) || "null".equals(createTime)){
				idView.setText("");
			}else{
				// Drops the last two characters, so a 21-character value becomes 19. Values
				// shorter than two characters make substring throw.
				String time=createTime.substring(0,createTime.length() - 2);
				idView.setText(time);
			}
			
			
			String nat=driverInfo.getNational();
			if ("".equals(nat) ||"null".equals(nat)) {
				// A missing nationality falls back to a fixed default label instead of blank.
				ethnicView.setText("汉族");
			}else{
				ethnicView.setText(nat);
			}
			
			String makerField=driverInfo.getContactPhone();
			if ("".equals(makerField) ||"null".equals(makerField)) {
				hometownView.setText("");
			}else{
				hometownView.setText(makerField);
			}
			
			
			// photoUrl is built by concatenation above, so it is non-null whenever this branch
			// runs.
			avatar.setDefaultImage(R.drawable.icon);
			if (photoUrl != null) {
				avatar.loadImage(photoUrl, 0, null,avatarVersion);
			}
			
			contactButton.setOnClickListener(new DriverInfoPlaceholderListener2(this));
		}
	}

	@Override
	protected void onRestart() {
		if (CommonUtils.debugMode) {
			System.out.println("DriverInfoActivity onrestart");
		}
		super.onRestart();
	}

	
	protected void onResume() {
		if (CommonUtils.debugMode) {
			System.out.println("DriverInfoActivity onResume");
		}
		resumed = true;
		super.onResume();
	}

	protected void onPause() {
		if (CommonUtils.debugMode) {
			System.out.println("DriverInfoActivity onPause");
		}
		super.onPause();
	}

	protected void onStop() {
		if (CommonUtils.debugMode) {
			System.out.println("DriverInfoActivity onStop");
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (CommonUtils.debugMode) {
			System.out.println("DriverInfoActivity onDestroy");
		}
		super.onDestroy();
	}

	
	protected void onSaveInstanceState(Bundle outState) {
		if (CommonUtils.debugMode) {
			System.out.println("DriverInfoActivity onSaveInstanceState");
		}
		super.onSaveInstanceState(outState);
	}

	
	/**
	 * Looks up the four tab radio buttons in the activity layout, not in the list header.
	 */
	public void bindTabViews() {
		smsTab = (RadioButton) findViewById(R.id.main_tab_sms);
		driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
		mapTab = (RadioButton) findViewById(R.id.main_tab_map);
		myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
	}

	/**
	 * Reads the outer comments list directly, so changes to that list appear after
	 * notifyDataSetChanged.
	 */
	public class CommentAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public CommentAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		
		/**
		 * Besides counting, this shows emptyView when there are no comments and hides it
		 * otherwise, so the empty state follows each count query.
		 */
		public int getCount() {
			int result = 0;

			if (comments == null || comments.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				result = 0;
			} else {
				emptyView.setVisibility(View.GONE);
				result = comments.size();
			}
			return result;
		}


		public Object getItem(int position) {
			return null;
		}


		public long getItemId(int position) {
			return 0;
		}


		public View getView(int position, View convertView, ViewGroup parent) {

			final CommentHolder holder;
			// Rows are recycled. A new row stores its four text views in a CommentHolder tag, and
			// a reused row gets them back from the tag instead of searching again.
			if (convertView == null) {
				holder = new CommentHolder();
				convertView = inflater.inflate(R.layout.dw_show_comment, null);

				holder.nickView = ((TextView) convertView.findViewById(R.id.text1));
				holder.typeView = ((TextView) convertView.findViewById(R.id.text2));
				holder.timeView = ((TextView) convertView.findViewById(R.id.text3));
				holder.contentView = ((TextView) convertView.findViewById(R.id.text4));

				convertView.setTag(holder);
			} else {
				holder = (CommentHolder) convertView.getTag();
			}
			String createTime = (String) ((Map) comments.get(position)).get("createTime");
			String nick = (String) ((Map) comments.get(position)).get("nick");
			String commentType = (String) ((Map) comments.get(position)).get("commentType");
			String commentTitle = (String) ((Map) comments.get(position)).get("commentTitle");
			String commentContent = (String) ((Map) comments.get(position)).get("commentContent");
			
			// An empty, null or literal "null" nickname shows a fixed fallback word instead.
			if ("".equals(nick) || nick == null || "null".equals(nick)|| nick=="null") {
				holder.nickView.setText("亲");
			}else{
				holder.nickView.setText(nick);
			}
			
			// commentType must be a numeric string, or parseInt throws. Values 0, 1 and 2 pick a
			// label and its colour. Any other value shows the middle label without setting a
			// colour, so a recycled row keeps its previous colour.
			if (Integer.parseInt(commentType) == 0) {
				holder.typeView.setText("好评");
				holder.typeView.setTextColor(getResources().getColor(R.color.haoping));
			} else if (Integer.parseInt(commentType) == 1) {
				holder.typeView.setText("中评");
				holder.typeView.setTextColor(getResources().getColor(R.color.zhongpin));
			} else if (Integer.parseInt(commentType) == 2) {
				holder.typeView.setText("差评");
				holder.typeView.setTextColor(getResources().getColor(R.color.chapin));
			} else {
				holder.typeView.setText("中评");
			}
			
			// Same trimming as the header: the last two characters are dropped, which needs a
			// non-null value of at least two characters.
			String time=createTime.substring(0,createTime.length() - 2);
			holder.timeView.setText(time);
			holder.contentView.setText(commentContent);
			return convertView;
		}

	}

	/**
	 * Caches one comment row's text views; stored as that row's tag.
	 */
	public final class CommentHolder {

		public TextView nickView;
		public TextView typeView;
		public TextView timeView;
		public TextView contentView;
	}

}
