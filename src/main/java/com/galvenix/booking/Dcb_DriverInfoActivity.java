/*
 * Shows one driver's profile and a paged list of comments about that driver inside a ListView. The
 * profile lives in an inflated header view. A footer view is added only while more comments are
 * being loaded. onCreate lays out the list, then calls loadDriverInfo, which reads an EdjDriver
 * from the launching intent and fills the header, and then loadComments, which hands a
 * DriverInfoLoadRunnable to CommonUtils.threadPool. CommentAdapter renders whatever the shared
 * comments list holds. ScrollListener starts the next load when the user stops near the bottom,
 * guarded by the hasMore flag that onResume resets.
 */
package com.galvenix.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.data.AllComment;
import com.galvenix.data.EdjDriver;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 代驾员详细页面
 */
public class Dcb_DriverInfoActivity extends BaseActivity
{
    ListView listView;

    CommentAdapter commentAdapter;

    /**
     * Filled from the intent extra "driverlist" in loadDriverInfo.
     */
    private EdjDriver driverData;

    final String TAG = getClass().getName();

    private TextView noRecordText;

    /**
     * These header fields are looked up in headerView, not in the activity layout.
     */
    private TextView nameText, peopleText, ageText, distanceText, arriveText, statusText, licenseText, operateNumText, carNumText;

    private Menu menu;

    private HeadImageView headImage;

    private RadioButton moreTab;

    private RadioButton driverTab;

    private RadioButton mapTab;

    private RadioButton myDriverTab;

    Button tjButton;

    private Button orderButton, sendButton;

    Button refreshButton;

    private String phone;

    String photoUrl;

    String photoVersion;

    private String smsText;

    /**
     * Holds AllComment objects; its size is the adapter's row count, and null or empty shows the
     * "no comments" text.
     */
    List comments = new ArrayList();

    /**
     * The enclosing tab activity, or the static Dcb_BaoMainTab.instance when this screen has no
     * parent.
     */
    Dcb_BaoMainTab parentTab;

    /**
     * Gate for scroll-triggered loads: cleared as soon as one starts and set true again in
     * onResume.
     */
    boolean hasMore = true;

    /**
     * Page index sent to DjApi.getComments by fetchComments.
     */
    int page = 0;

    /**
     * Page size of five; fetchComments passes the same count as a literal.
     */
    int pageSize = 5;

    List itemList = new ArrayList();

    /**
     * driverId is the driver's numeric id turned into text by appending "" in loadDriverInfo.
     */
    String driverId, driverName;

    /**
     * Static reference to the latest created instance, set in onCreate.
     */
    public static Activity instance;

    EdjApp app;

    View headerView;

    /**
     * Acts as a loading row and is attached only while a scroll-triggered load is pending.
     */
    View footerView;

    // 初始化控件点击事件监听器(代驾员信息)
    View.OnClickListener clickListener = new DriverInfoTabClickListener(this);

    /**
     * Field initializer, so the handler exists before onCreate runs.
     */
    Handler handler = new DriverInfoHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.driver_info);
        instance = this;
        // Inside the tab host, getParent() is the Dcb_BaoMainTab. Started on its own, it is null,
        // and the static instance is used instead, which is itself null if the tab screen was
        // never created.
        parentTab = (Dcb_BaoMainTab) getParent();
        if (parentTab == null)
        {
            parentTab = Dcb_BaoMainTab.instance;
        }

        noRecordText = (TextView) this.findViewById(R.id.norecord);
        // Only the text is set here; CommentAdapter.getCount switches this view's visibility.
        noRecordText.setText("暂无评论");

        LayoutInflater lf = (LayoutInflater) LayoutInflater.from(this);
        // Header and footer are inflated without a parent so the ListView can attach them.
        headerView = lf.inflate(R.layout.dcb_driver_info_list_head, null);
        footerView = lf.inflate(R.layout.driver_info_list_footer, null);

        ((TextView) this.findViewById(R.id.titletext)).setText(this.getResources().getString(R.string.dcb_title));
        listView = (ListView) findViewById(R.id.list1);

        commentAdapter = new CommentAdapter(this);

        // Header and footer are added before setAdapter because older Android releases only accept
        // them before an adapter is set. The footer is then removed at once, so it stays hidden
        // until ScrollListener adds it back for a load.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setAdapter(commentAdapter);
        listView.removeFooterView(footerView);
        listView.setOnScrollListener(new ScrollListener());

        app = (EdjApp) getApplication();
        app.applyTitleTheme(this);
        nameText = (TextView) headerView.findViewById(R.id.textView1);
        headImage = (HeadImageView) headerView.findViewById(R.id.imageView1);
        peopleText = (TextView) headerView.findViewById(R.id.textView5);
        ageText = (TextView) headerView.findViewById(R.id.textView6);
        statusText = (TextView) headerView.findViewById(R.id.textView2);
        distanceText = (TextView) headerView.findViewById(R.id.textView3);
        arriveText = (TextView) headerView.findViewById(R.id.textView4);
        licenseText = (TextView) headerView.findViewById(R.id.license);
        operateNumText = (TextView) headerView.findViewById(R.id.operatenum);
        carNumText = (TextView) headerView.findViewById(R.id.car_num);

        orderButton = (Button) headerView.findViewById(R.id.button1);
        sendButton = (Button) headerView.findViewById(R.id.button2);
        sendButton.setText(this.getResources().getString(R.string.dcb_send));

        // The tab buttons belong to the activity layout, not the header, and must be found before
        // the listeners below are attached.
        findTabButtons();
        driverTab.setOnClickListener(clickListener);
        mapTab.setOnClickListener(clickListener);
        myDriverTab.setOnClickListener(clickListener);
        moreTab.setOnClickListener(clickListener);
        driverTab.setText(this.getResources().getString(R.string.dcb_main_title));
        mapTab.setText(this.getResources().getString(R.string.dcb_main_map));
        myDriverTab.setText(this.getResources().getString(R.string.dcb_main_car));
        // loadDriverInfo sets driverId, which fetchComments sends to the API, so it runs before
        // loadComments.
        loadDriverInfo();
        loadComments();
        tjButton = (Button) this.findViewById(R.id.butt_tj);
        refreshButton = (Button) this.findViewById(R.id.butt_refresh);
        tjButton.setBackgroundResource(R.drawable.jz_back);
        tjButton.setOnClickListener(new DriverInfoCloseClickListener(this));
        refreshButton.setOnClickListener(new DriverInfoUpdateClickListener(this));

        // Text colour and size are only changed when CommonUtils.isDaijia returns false.
        if (!CommonUtils.isDaijia(this))
        {
            sendButton.setTextColor(Color.WHITE);
            sendButton.setTextSize(15);
            orderButton.setTextColor(Color.WHITE);
            orderButton.setTextSize(15);
        }

        headImage.setOnClickListener(new DriverInfoImageClickListener(this));
        sendButton.setOnClickListener(new DriverInfoCallClickListener(this));
    }

    public void loadDriverInfo()
    {
        // 获取从页面传过来的数据
        if (this.getIntent() != null)
        {
            // Expects the intent extras to carry a Serializable EdjDriver under the key
            // "driverlist".
            driverData = (EdjDriver) this.getIntent().getExtras().getSerializable("driverlist");

            String driverName = driverData.getDriverName();

            String mobile = driverData.getMobile();

            String origin = CommonUtils.normalizeCity(driverData.getOrigin());

            String driveYears = driverData.getDriveYears();

            String workStatus = driverData.getWorkStatus();

            photoUrl = "http://media.example/" + driverData.getSmallPhoto();

            String license = driverData.getLicense();

            String longitude = driverData.getLongitude();

            String latitude = driverData.getLatitude();

            // Both values use the app's current position and the driver's coordinates. Those
            // coordinates must be integer strings, because Long.parseLong throws
            // NumberFormatException on something like a decimal point.
            String minutes = CommonUtils.estimateMinutes(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(longitude), Long.parseLong(latitude));

            String distance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(longitude), Long.parseLong(latitude));

            String idCard = driverData.getIdCard();

            String operateNum = driverData.getOperateNum();

            String carNum = driverData.getCarNum();

            String carColor = driverData.getCarColor();

            phone = driverData.getMobile();
            // Appending "" turns the driver id into the String used for comment requests.
            driverId = driverData.getId() + "";
            // 代驾员编号
            String driverNum = driverData.getCoopId();
            photoVersion = driverData.getPhotoVersion();

            this.driverName = driverData.getMobile();

            // Message text is sms1, then the name, "、", the mobile number and sms2.
            smsText = getResources().getString(R.string.sms1) + driverName + "、" + mobile + getResources().getString(R.string.sms2);

            carNumText.setText(carNum);
            nameText.setText(driverName);
            peopleText.setText(origin + "人");
            distanceText.setText(distance + "公里  ");
            arriveText.setText(minutes + "到达 ");
            licenseText.setText(carColor);
            operateNumText.setText(operateNum);
            ageText.setText("驾龄" + driveYears + "年");
            statusText.setText(workStatus);
            // workStatus must parse as an int. A value of 0 shows "空闲" with the btn_background1
            // order button. Any other value, for example 1, shows "服务中" and disables the order
            // button, replacing the raw text set just above.
            if (Integer.parseInt(workStatus) == 0)
            {
                statusText.setText("空闲");
                statusText.setTextColor(getResources().getColor(R.color.kongxian));
                orderButton.setBackgroundResource(R.drawable.btn_background1);
            }
            else
            {
                statusText.setText("服务中");
                statusText.setTextColor(getResources().getColor(R.color.fuwu));
                orderButton.setBackgroundResource(R.drawable.dj_buttonbg02);
                orderButton.setEnabled(false);
            }
            // The default drawable is set before the remote photo is requested.
            headImage.setDefaultImage(R.drawable.icon);
            if (photoUrl != null)
            {
                headImage.loadImage(photoUrl, 0, null, photoVersion);
            }

            // Receives phone, the driver mobile, together with the cooperation number.
            orderButton.setOnClickListener(new DriverInfoActionClickListener(this, phone, driverNum));
        }
    }

    // 创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Keeps the menu for later use; returning true lets it be shown.
        this.menu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Log.i("KXJT", "test!!!" + item.getItemId());
        // 退出
        if (item.getItemId() == R.id.quit)
        {
            // Quit returns true below. Portal opens Dcb_Update and closes this screen. The infos
            // item opens the about page but still returns false, like any other unhandled id.
            CommonUtils.exitApp(this);
        }
        else if (item.getItemId() == R.id.portal)
        {
            Intent intent = new Intent(Dcb_DriverInfoActivity.this, Dcb_Update.class);
            startActivity(intent);
            finish();
        }
        else
        {
            if (item.getItemId() == R.id.infos)
            {
                Intent intent = new Intent(Dcb_DriverInfoActivity.this, Dcb_InfosActivity.class);
                startActivity(intent);
            }
            return false;
        }
        return true;
    }

    // 获取代驾员评论
    final List fetchComments()
    {
        List clist = null;
        // Requests the current page of this driver's comments, five at a time, with the fixed
        // short code 11, and returns the API's list unchanged.
        clist = DjApi.getComments(app, (short) 11, driverId, page, 5);
        return clist;
    }

    @Override
    protected void onRestart()
    {
        if (CommonUtils.debugMode)
        {
            System.out.println("DriverInfoActivity onrestart");
        }
        super.onRestart();
    }

    @Override
    protected void onResume()
    {
        if (CommonUtils.debugMode)
        {
            System.out.println("DriverInfoActivity onResume");
        }
        // Re-opens the gate so a scroll can start another load after the screen comes back.
        hasMore = true;
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        if (CommonUtils.debugMode)
        {
            System.out.println("DriverInfoActivity onPause");
        }
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        if (CommonUtils.debugMode)
        {
            System.out.println("DriverInfoActivity onStop");
        }
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        if (CommonUtils.debugMode)
        {
            System.out.println("DriverInfoActivity onDestroy");
        }
        super.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        if (CommonUtils.debugMode)
        {
            System.out.println("DriverInfoActivity onSaveInstanceState");
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Same four radio-button ids as the tab activity, looked up in this layout.
     */
    public void findTabButtons()
    {
        moreTab = (RadioButton) findViewById(R.id.main_tab_more);
        driverTab = (RadioButton) findViewById(R.id.main_tab_driver);
        mapTab = (RadioButton) findViewById(R.id.main_tab_map);
        myDriverTab = (RadioButton) findViewById(R.id.main_tab_mydriver);
    }

    /**
     * Index 0 to 3 checks exactly one button; any other index leaves every state as it was.
     */
    public void checkTab(int tabIndex)
    {
        switch (tabIndex)
        {
        case 0:
            driverTab.setChecked(true);
            mapTab.setChecked(false);
            myDriverTab.setChecked(false);
            moreTab.setChecked(false);

            break;
        case 1:
            driverTab.setChecked(false);
            mapTab.setChecked(true);
            myDriverTab.setChecked(false);
            moreTab.setChecked(false);
            break;
        case 2:
            driverTab.setChecked(false);
            mapTab.setChecked(false);
            myDriverTab.setChecked(true);
            moreTab.setChecked(false);
            break;
        case 3:
            driverTab.setChecked(false);
            mapTab.setChecked(false);
            myDriverTab.setChecked(false);
            moreTab.setChecked(true);
            break;

        default:
            break;
        }
    }

    // 加载评论
    public void loadComments()
    {
        // The network fetch runs on the shared pool's thread rather than the UI thread.
        CommonUtils.threadPool.submit(new DriverInfoLoadRunnable(this));
    }

    /**
     * Rows come from the comments field. getItem returns null and getItemId returns 0, so row
     * lookups go straight to that list.
     */
    public class CommentAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;

        public CommentAdapter(Context context)
        {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            // getCount also toggles the empty message, showing it whenever the list is null or
            // empty.
            if (comments == null || comments.size() == 0)
            {
                noRecordText.setVisibility(View.VISIBLE);
                return 0;
            }
            else
            {
                noRecordText.setVisibility(View.GONE);
                return comments.size();
            }
        }

        @Override
        public Object getItem(int arg0)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder vh;
            // Recycled rows reuse the ViewHolder stored in their tag, so the four findViewById
            // lookups happen only once per inflated view.
            if (convertView == null)
            {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.show_comment, null);
                vh.nickText = (TextView) convertView.findViewById(R.id.text1);
                vh.typeText = (TextView) convertView.findViewById(R.id.text2);
                vh.timeText = (TextView) convertView.findViewById(R.id.text3);
                vh.contentText = (TextView) convertView.findViewById(R.id.text4);
                convertView.setTag(vh);
            }
            else
            {
                vh = (ViewHolder) convertView.getTag();
            }
            String commentTime = ((AllComment) comments.get(position)).getCreateTime();

            String nick = ((AllComment) comments.get(position)).getNick();

            String commentType = ((AllComment) comments.get(position)).getCommentType();

            String commentTitle = ((AllComment) comments.get(position)).getCommentTitle();

            String commentContent = ((AllComment) comments.get(position)).getCommentContent();

            // An empty, null or literal "null" nickname is shown as "亲".
            if (!"".equals(nick) && nick != null && !"null".equals(nick) && nick != "null")
            {
                vh.nickText.setText(nick);
            }
            else
            {
                vh.nickText.setText("亲");
            }
            // commentType must parse as an int. 0, 1 and 2 map to good, neutral and bad labels
            // with their colours. Anything else, for example 5, shows the neutral label without
            // setting a colour.
            if (Integer.parseInt(commentType) == 0)
            {
                vh.typeText.setText("好评");
                vh.typeText.setTextColor(getResources().getColor(R.color.haoping));
            }
            else if (Integer.parseInt(commentType) == 1)
            {
                vh.typeText.setText("中评");
                vh.typeText.setTextColor(getResources().getColor(R.color.zhongpin));
            }
            else if (Integer.parseInt(commentType) == 2)
            {
                vh.typeText.setText("差评");
                vh.typeText.setTextColor(getResources().getColor(R.color.chapin));
            }
            else
            {
                vh.typeText.setText("中评");
            }
            // Drops the last two characters, so a 21-character time string is shown as its first
            // 19. A string shorter than two characters throws StringIndexOutOfBoundsException.
            String timeText = commentTime.substring(0, commentTime.length() - 2);
            vh.timeText.setText(timeText);
            vh.contentText.setText(commentContent);

            return convertView;
        }
    }

    /**
     * Holds the four text views of one inflated comment row.
     */
    public final class ViewHolder
    {
        public TextView nickText;

        public TextView typeText;

        public TextView timeText;

        public TextView contentText;
    }

    private final class ScrollListener implements AbsListView.OnScrollListener
    {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            // State 0 is SCROLL_STATE_IDLE. The getCount used here includes header and footer, so
            // with a count of 7 the load triggers once the last visible position reaches 5.
            if (view.getLastVisiblePosition() >= view.getCount() - 2 && scrollState == 0)
            {
                // Loads only when hasMore is set and the network is reachable. Clearing hasMore
                // before loadComments blocks repeat triggers while this load runs.
                if (hasMore && !CommonUtils.isNetworkUnavailable(Dcb_DriverInfoActivity.this))
                {
                    noRecordText.setVisibility(View.GONE);
                    listView.addFooterView(footerView);
                    hasMore = false;
                    loadComments();
                }
            }
        }

    }

}
