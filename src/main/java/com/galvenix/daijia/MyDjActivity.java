/*
 * Tab screen that lists drivers fetched for this device. Each resume sends a request with the
 * device id, page and pageSize. MyDjLoadCallback and MyDjHandler receive the result, and
 * DjListAdapter renders driverList, wiring each row to call, comment and detail listeners. The
 * back key switches the parent tab host to tab 0 instead of leaving the activity.
 */
package com.galvenix.daijia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

/**
 * 我的代驾员
 * 
 */
public class MyDjActivity extends BaseActivity {

    private Menu menu;
    /**
     * DjListAdapter reads driverList on every count and row; its elements must be EdjDriver
     * instances, because getView casts them.
     */
    List driverList = new ArrayList();
    private Button addButton, refreshButton;
    DjListAdapter adapter;
    ListView listView;
    TextView emptyHint;
    DaiJiaBaoMainTab mainTab;
    int page = 1;
    int pageSize = 10;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParent is cast to DaiJiaBaoMainTab, so this activity must run as a child of that tab
        // host; the back key handler relies on mainTab.
        mainTab = ((DaiJiaBaoMainTab) getParent());
        app = (EdjApp) getApplication();
        setContentView(R.layout.vlist);
        addButton = (Button) findViewById(R.id.butt_tj);
        refreshButton = (Button) findViewById(R.id.butt_refresh);
        emptyHint = (TextView) findViewById(R.id.mlist_hint_empty);
        // The empty hint starts out visible with the mydj_b text; getCount hides it once rows
        // exist.
        emptyHint.setText(R.string.mydj_b);
        listView = (ListView) findViewById(R.id.list1); // 从xml中得到布局listview
        adapter = new DjListAdapter(this); // 创建listview适配器对象
        listView.setAdapter(adapter); // 为这个listview设置适配器
        app.applyTitleTheme(this);
        addButton.setOnClickListener(new MyDjShareClickListener(this));
        // refreshButton's background and text are set here in code, overriding whatever the layout
        // gives it.
        refreshButton.setBackgroundResource(R.drawable.dw_home_btn);
        refreshButton.setText(R.string.refresh);
        refreshButton.setOnClickListener(new MyDjUpdateClickListener(this));
    }

    /**
     * The callback and handler are field initializers, so both exist before onCreate and before
     * the first loadDrivers call in onResume.
     */
    ResponseCallback requestCallback = new MyDjLoadCallback(this);
    Handler handler = new MyDjHandler(this);

    /**
     * Builds the request from app.deviceId, page and pageSize and hands it to DjApi.getInvokCall;
     * the result arrives through requestCallback, not as a return value.
     */
    private void loadDrivers() {
        RequestParams params = new RequestParams();
        params.put("userkey", app.deviceId);
        params.put("currentpage", page + "");// 从第1页开始加载
        params.put("pagenum", pageSize + "");// 每页显示10条
        DjApi.getInvokCall(app.requestClient, params, requestCallback);// 请求服务接口
    }

    /**
     * The menu is inflated from menu1 and kept in a field; returning true lets it be displayed.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu1, menu);
        return true;
    }

    /**
     * quit exits the app, and portal opens Update and finishes this screen, both returning true.
     * infos opens DJ_InfosActivity but, like any other item, returns false.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean b = true;
        Log.i("KXJT", "test!!!" + menuItem.getItemId());
        if (menuItem.getItemId() == R.id.quit) {
            CommonUtils.exitApp(MyDjActivity.this);
        } else if (menuItem.getItemId() == R.id.portal) {
            startActivity(new Intent(this, Update.class));
            finish();
        } else {
            if (menuItem.getItemId() == R.id.infos) {
                startActivity(new Intent(this, DJ_InfosActivity.class));
            }
            b = false;
        }
        return b;
    }

    /**
     * Loading in onResume reloads the list each time this tab returns to the front, not only on
     * first creation.
     */
    protected void onResume() {
        super.onResume();
        loadDrivers();
    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * Back is consumed: it selects tab 0 in the parent and refreshes the tab icons without
     * finishing this activity; other keys get the default handling.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        boolean b;
        if (i == KeyEvent.KEYCODE_BACK) {
            mainTab.tabHost.setCurrentTab(0);
            mainTab.selectTab(0);
            mainTab.updateTabIcons(mainTab.tabHost);
            b = true;
        } else {
            b = super.onKeyDown(i, keyevent);
        }
        return b;
    }

    /**
     * Adapter over the enclosing activity's driverList. getItem and getItemId return null and 0
     * for every position, so callers cannot use them to reach a driver.
     */
    class DjListAdapter extends BaseAdapter {
        final MyDjActivity activity = MyDjActivity.this;
        private LayoutInflater inflater;

        public DjListAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
        }

        /**
         * Hides the empty hint whenever rows exist. A null or empty list gives 0
         * rows.
         */
        public int getCount() {
            int result = 0;
            if (driverList != null && driverList.size() != 0) {
                emptyHint.setVisibility(View.GONE);
                result = driverList.size();
            }
            return result;
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses convertView through DjViewHolder tags, so each row's views are looked up only
         * once. Every field is then filled again from driverList.get(position), because a recycled
         * row still shows the previous driver.
         */
        public View getView(int position, View convertView, ViewGroup viewgroup) {
            DjViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new DjViewHolder();
                convertView = inflater.inflate(R.layout.mydj_list_item, null);
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.textView0);
                viewHolder.headImage = (HeadImageView) convertView.findViewById(R.id.imageView1);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.textView1);
                viewHolder.statusText = (TextView) convertView.findViewById(R.id.textView2);
                viewHolder.starImage = (ImageView) convertView.findViewById(R.id.imageView2);
                viewHolder.peopleText = (TextView) convertView.findViewById(R.id.textView5);
                viewHolder.ageText = (TextView) convertView.findViewById(R.id.textView6);
                viewHolder.orderButton = (Button) convertView.findViewById(R.id.button1);
                viewHolder.commentButton = (Button) convertView.findViewById(R.id.comment_button);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DjViewHolder) convertView.getTag();
            }
            // The head image address is a fixed prefix plus the driver's small photo name;
            // loadImage also gets the position, listView and photoVersion.
            String headUrl = "http://media.example/" + ((EdjDriver) driverList.get(position)).getSmallPhoto();
            String photoVersion = ((EdjDriver) driverList.get(position)).getPhotoVersion();
            viewHolder.headImage.setDefaultImage(R.drawable.icon);
            viewHolder.headImage.loadImage(headUrl, position, listView, photoVersion);
            // Work status must parse as an integer or parseInt throws. 0 shows 空闲 with an enabled
            // order button; any other value shows 服务中 with the button disabled.
            if (Integer.parseInt(((EdjDriver) driverList.get(position)).getWorkStatus()) == 0) {
                viewHolder.statusText.setText("空闲");
                viewHolder.statusText.setTextColor(getResources().getColor(R.color.kongxian));
                viewHolder.orderButton.setBackgroundResource(R.drawable.btn_background1);
                viewHolder.orderButton.setTextColor(Color.BLACK);
                viewHolder.orderButton.setEnabled(true);
            } else {
                viewHolder.statusText.setText("服务中");
                viewHolder.statusText.setTextColor(getResources().getColor(R.color.fuwu));
                viewHolder.orderButton.setBackgroundResource(R.drawable.dj_buttonbg02);
                viewHolder.orderButton.setEnabled(false);
            }
            // This runs after the status branch, so outside daijia mode the white text overrides
            // the black set for a free driver.
            if (!CommonUtils.isDaijia(MyDjActivity.this)) {
                viewHolder.orderButton.setTextColor(Color.WHITE);
                viewHolder.orderButton.setTextSize(15);
                viewHolder.commentButton.setTextColor(Color.WHITE);
                viewHolder.commentButton.setTextSize(15);
            }
            viewHolder.nameText.setText(((EdjDriver) driverList.get(position)).getDriverName());
            ((EdjDriver) driverList.get(position)).getLongitude();
            ((EdjDriver) driverList.get(position)).getLatitude();
            // The driver's origin passes through normalizeCity and is shown with the suffix 人.
            String city = CommonUtils.normalizeCity(((EdjDriver) driverList.get(position)).getOrigin());
            viewHolder.peopleText.setText(city + "人");
            viewHolder.ageText.setText("驾龄" + ((EdjDriver) driverList.get(position)).getDriveYears() + "年");
            String mobile = ((EdjDriver) driverList.get(position)).getMobile();
            String coopId = ((EdjDriver) driverList.get(position)).getCoopId();
            String driverId = "" + ((EdjDriver) driverList.get(position)).getId();
            final EdjDriver djDriver = (EdjDriver) driverList.get(position);
            // The last two characters of createTime are cut off before display: a 21-character
            // value shows its first 19. A value shorter than two characters makes substring throw.
            String showString = ((EdjDriver) driverList.get(position)).getCreateTime();
            showString = showString.substring(0, showString.length() - 2);
            viewHolder.timeText.setText("呼叫日期:    " + showString);
            // showStar values 1 to 5 pick the matching star drawable; any other integer clears the
            // background with 0, and a non-numeric value makes parseInt throw.
            String star = ((EdjDriver) driverList.get(position)).getShowStar();
            if (Integer.parseInt(star) == 1) {
                viewHolder.starImage.setBackgroundResource(R.drawable.star1);
            } else if (Integer.parseInt(star) == 2) {
                viewHolder.starImage.setBackgroundResource(R.drawable.star2);
            } else if (Integer.parseInt(star) == 3) {
                viewHolder.starImage.setBackgroundResource(R.drawable.star3);
            } else if (Integer.parseInt(star) == 4) {
                viewHolder.starImage.setBackgroundResource(R.drawable.star4);
            } else if (Integer.parseInt(star) == 5) {
                viewHolder.starImage.setBackgroundResource(R.drawable.star5);
            } else {
                viewHolder.starImage.setBackgroundResource(0);
            }
            // New listeners are attached on every getView call, replacing those of the recycled
            // row, so each one acts on the current driver: mobile, driverId and coopId for
            // ordering, driverId for comments, and the whole EdjDriver for the row.
            viewHolder.orderButton.setOnClickListener(new MyDjCallClickListener(this, mobile, driverId,
                    coopId));
            viewHolder.commentButton.setOnClickListener(new MyDjCommentClickListener(this, driverId));
            convertView.setOnClickListener(new MyDjDetailClickListener(this, djDriver));
            return convertView;
        }
    }

    /**
     * Holds a row's child views after the first lookup; it is stored as the row's tag and read
     * back when the row is recycled.
     */
    public final class DjViewHolder {
        public HeadImageView headImage;
        public TextView timeText;
        public TextView nameText;
        public TextView statusText;
        public ImageView starImage;
        public TextView ageText;
        public TextView peopleText;
        public Button orderButton;
        public Button commentButton;
    }
}
