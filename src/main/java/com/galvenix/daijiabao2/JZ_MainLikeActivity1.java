/*
 * Lists service personnel in pages fetched from DjApi.getPayPersonnel, using the current location,
 * the app's default city and the service label chosen on the home screen. onResume resets
 * pageIndex to 1 and runs RefreshTask; reaching the list end or tapping the footer button runs
 * LoadMoreTask. Both tasks fetch in the background and hand the list to mainHandler as a Message,
 * what 2 for a refresh and 1 for a load-more, rather than through onPostExecute. PersonnelAdapter
 * binds each JZBPersonnel in personnelList to a recycled row and attaches call, SMS, chat and
 * detail listeners, while hasMore keeps a second load-more from starting.
 */
package com.galvenix.daijiabao2;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务人员列表
 *
 */
public class JZ_MainLikeActivity1 extends BaseUpdateActivity {
    private String logTag = "MainActivity1";

    ListView listView;

    private Menu menu;

    TextView locationText, emptyHintText, updateButton;

    LayoutInflater layoutInflater;

    private View footerView, searchListView;

    private RadioGroup radioGroup;

    /**
     * Next page to request. onResume sets it to 1 and the tasks advance it after a fetch;
     * RefreshTask and LoadMoreTask differ in when it moves.
     */
    public int pageIndex = 1;

    private int pageSize = 10;
    /**
     * True for a full refresh started in onResume, and false once a load-more begins from the
     * scroll or footer path.
     */
    boolean refreshing = true;

    /**
     * Rows shown by PersonnelAdapter; getCount and getView read it by position.
     */
    ArrayList<JZBPersonnel> personnelList = new ArrayList<JZBPersonnel>();

    PersonnelAdapter adapter;
    Button tjButton, refreshButton, dtButton;

    ProgressDialog progressDialog;

    String smsText;


    private int listPage = 1;

    /**
     * Page size sent with every request by both RefreshTask and LoadMoreTask.
     */
    private int loadPageSize = 10;

    View loadingView, progressView;
    private View searchContainer;
    private RelativeLayout topLayout;

    List pendingList = new ArrayList();

    /**
     * Gate for load-more: it is cleared before each load so the scroll and footer paths cannot
     * start a second one; no method in this class sets it back to true.
     */
    boolean hasMore = true;

    /**
     * Receives the fetched lists from both tasks as messages and is built with this activity.
     */
    private Handler mainHandler = new MainLikeHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (EdjApp) getApplication();

        setContentView(R.layout.jz_activity_like_main);
        layoutInflater = LayoutInflater.from(this);
        // The footer holds the load-more button and its spinner; the adapter's getCount shows or
        // hides it.
        footerView = layoutInflater.inflate(R.layout.jz_worker_list_footer, null);
        searchContainer = findViewById(R.id.activity_search_main_container);
        searchListView = layoutInflater.inflate(R.layout.jz_activity_in_search_list, null);
        searchListView.setVisibility(View.VISIBLE);
        ((ViewGroup) searchContainer).addView(searchListView, 0);

        loadingView = findViewById(R.id.main_load);
        loadingView.setVisibility(View.VISIBLE);

        locationText = (TextView) findViewById(R.id.location_text);
        updateButton = (TextView) footerView.findViewById(R.id.updata_button);
        updateButton.setText(R.string.updata_bt_main);
        progressView = footerView.findViewById(R.id.Progress_view);
        tjButton = (Button) findViewById(R.id.butt_tj);
        refreshButton = (Button) findViewById(R.id.butt_refresh);
        dtButton = (Button) findViewById(R.id.butt_dt);
        emptyHintText = (TextView) searchListView.findViewById(R.id.list_hint_empty);
        listView = (ListView) searchListView.findViewById(R.id.list1);
        radioGroup = (RadioGroup) searchListView.findViewById(R.id.radioGroup1);
        topLayout = (RelativeLayout) findViewById(R.id.maintop);

        adapter = new PersonnelAdapter(this);
        // addFooterView is called before setAdapter, which older Android versions require for the
        // footer to appear.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ScrollListener());
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        tjButton.setOnClickListener(new ButtonClickListener());

        updateButton.setOnClickListener(new ButtonClickListener());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Options handling goes to the static handler in JZ_DaiJiaBaoMainTab; returning false lets
        // the system continue its normal processing of the item.
        JZ_DaiJiaBaoMainTab.handleOptionsItem(item.getItemId(), this);
        return false;
    }

    /**
     * 为后退键设置监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back finishes this screen directly, and super.onKeyDown still runs afterwards for
            // every key.
            finish();
        }
        return super.onKeyDown(keyCode, event);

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

        // pageIndex is reset here, so each resume requests page 1 again.
        pageIndex = 1;
        new RefreshTask(this).execute("");

        refreshing = true;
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

    private final class ScrollListener implements AbsListView.OnScrollListener {
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // view.getCount includes the footer, so with 10 rows the count is 11 and the last
            // index 10 is the footer; the load fires only once the footer is visible and scrolling
            // has stopped.
            int itemsLastIndex = view.getCount() - 1;
            int lastIndex = itemsLastIndex;
            if (view.getLastVisiblePosition() >= lastIndex && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                // hasMore is cleared at once so more idle events at the bottom start no extra
                // task; the footer swaps its button for the spinner while the load runs.
                if (hasMore) {
                    refreshing = false;
                    hasMore = false;
                    updateButton.setVisibility(View.INVISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    new LoadMoreTask(JZ_MainLikeActivity1.this).execute("");
                }
            }
        }
    }


    public class PersonnelAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        final JZ_MainLikeActivity1 mainLikeActivity = JZ_MainLikeActivity1.this;

        public PersonnelAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            int count = 0;

            // Hides the footer while the list is empty, so the load-more button shows only under
            // real rows; the visibility follows the list whenever the ListView counts its items.
            if (personnelList != null && personnelList.size() > 0) {
                footerView.setVisibility(View.VISIBLE);
                count = personnelList.size();

            } else {
                footerView.setVisibility(View.GONE);

            }


            return count;
        }

        public Object getItem(int position) {

            return null;
        }

        public long getItemId(int position) {

            return 0;
        }

        public View getView(int position, View covertview, ViewGroup parent) {

            ViewHolder holder = null;

            // Rows are recycled: a new row is inflated and its child views are cached in a
            // ViewHolder tag, while a reused row takes its holder back from the tag, so every
            // field below is set again for the current position.
            if (covertview == null) {
                holder = new ViewHolder();
                covertview = inflater.inflate(R.layout.jz_driver_list_item, null);
                holder.avatarImage = (HeadImageView) covertview.findViewById(R.id.imageView1);
                holder.starImage = (ImageView) covertview.findViewById(R.id.imageView2);

                holder.nameText = (TextView) covertview.findViewById(R.id.textView1);
                holder.statusText = (TextView) covertview.findViewById(R.id.textView2);

                holder.experienceText = (TextView) covertview.findViewById(R.id.textView3);
                holder.distanceText = (TextView) covertview.findViewById(R.id.textView4);

                holder.workerCountText = (TextView) covertview.findViewById(R.id.textView5);
                holder.ageText = (TextView) covertview.findViewById(R.id.textView6);
                holder.typeText = (TextView) covertview.findViewById(R.id.typeinfo);
                holder.educationText = (TextView) covertview.findViewById(R.id.edu);

                holder.callButton = (ImageView) covertview.findViewById(R.id.button1);
                holder.smsButton = (ImageView) covertview.findViewById(R.id.button2_2);

                holder.chatButton = (ImageView) covertview.findViewById(R.id.button2);

                holder.titleText = (TextView) covertview.findViewById(R.id.textView11);

                covertview.setTag(holder);
            } else {
                holder = (ViewHolder) covertview.getTag();
            }

            // A path without "http:" or "https:" is treated as relative and gets the media host prepended.
            String imgUrl = ((JZBPersonnel) personnelList.get(position)).getPro1();



            if(!imgUrl.contains("http:") && !imgUrl.contains("https:")){
                imgUrl = "http://media.example" + imgUrl;
            }


            holder.avatarImage.setDefaultImage(R.drawable.jz_icon);
            holder.avatarImage.loadImage(imgUrl, position, listView);



            // A status containing "null" counts as "0". 0 shows 空闲 and enables the call button;
            // any other number shows 服务中 and disables it.
            String wZuangtai = ((JZBPersonnel) personnelList.get(position)).getWorkStatus();
            if (wZuangtai != null && wZuangtai.contains("null")) {
                wZuangtai = "0";
            }

            if (Integer.parseInt(wZuangtai) == 0) {
                holder.statusText.setText("空闲");
                holder.statusText.setTextColor(getResources().getColor(R.color.kongxian));
                holder.callButton.setEnabled(true);
            } else {
                holder.statusText.setText("服务中");
                holder.statusText.setTextColor(getResources().getColor(R.color.fuwu));
                holder.callButton.setEnabled(false);
            }


            holder.titleText.setText(((JZBPersonnel) personnelList.get(position)).getServiceItem());

            String showStar = ((JZBPersonnel) personnelList.get(position)).getShowStar();

            // A blank star level counts as 1. Levels 1 to 5 pick the matching star drawable, and
            // any other number clears the background with resource 0; for example, 0 or 6 shows no
            // stars.
            if (CommonUtils.isBlank(showStar)) {
                showStar = "1";
            }


            if (Integer.parseInt(showStar) == 1) {
                holder.starImage.setBackgroundResource(R.drawable.jz_star01);
            } else if (Integer.parseInt(showStar) == 2) {
                holder.starImage.setBackgroundResource(R.drawable.jz_star02);
            } else if (Integer.parseInt(showStar) == 3) {
                holder.starImage.setBackgroundResource(R.drawable.jz_star03);
            } else if (Integer.parseInt(showStar) == 4) {
                holder.starImage.setBackgroundResource(R.drawable.jz_star04);
            } else if (Integer.parseInt(showStar) == 5) {
                holder.starImage.setBackgroundResource(R.drawable.jz_star05);
            } else {
                holder.starImage.setBackgroundResource(0);
            }

            holder.nameText.setText(((JZBPersonnel) personnelList.get(position)).getName());
            // Both coordinates pass through String.valueOf and Long.parseLong before
            // CommonUtils.formatDistance, which takes the user's current longitude and latitude
            // first.
            String personX = String.valueOf(((JZBPersonnel) personnelList.get(position)).getPosX());
            String personY = String.valueOf(((JZBPersonnel) personnelList.get(position)).getPosY());
            String strDistance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, Long.parseLong(personX), Long.parseLong(personY));
            int gzsj = ((JZBPersonnel) personnelList.get(position)).getWorktime();
            holder.experienceText.setText("从业" + gzsj + "年 |");
            holder.distanceText.setText("距离" + strDistance + "公里");

            String city = ((JZBPersonnel) personnelList.get(position)).getHomeCity();
            // A city string that contains "null" becomes empty before normalizeCity runs.
            if (city != null && city.contains("null")) {
                city = "";
            }
            city = CommonUtils.normalizeCity(city);
            holder.workerCountText.setText(city + "人 |");
            String age = ((JZBPersonnel) personnelList.get(position)).getAge();
            // An empty or "null" age is shown as 30, giving "30岁 |".
            if (age.equals("") || age.equals("null")) {
                age = "30";
            }
            holder.ageText.setText(age + "岁 |");
            String education = ((JZBPersonnel) personnelList.get(position)).getEducation();
            holder.educationText.setText("" + education);
            int type = ((JZBPersonnel) personnelList.get(position)).getBrokerFlag();

            if (type == 1) {
                holder.typeText.setText(" (个人)");
            } else if (type == 0) {
                holder.typeText.setText(" (公司)");
            }
            // The job phone goes to CommonUtils.firstValid first, and the personal phone second.
            String phoneNumber = CommonUtils.firstValid(((JZBPersonnel) personnelList.get(position)).getJobPhone(), ((JZBPersonnel) personnelList.get(position)).getPhone());
            String coopId = String.valueOf(((JZBPersonnel) personnelList.get(position)).getCoopId());
            String PersonnelId = String.valueOf(((JZBPersonnel) personnelList.get(position)).getPersonnelId());

            //给出短信内容
            smsText = ((JZBPersonnel) personnelList.get(position)).getName() + getResources().getString(R.string.sms1) + ((JZBPersonnel) personnelList.get(position)).getServiceItem() + getResources().getString(R.string.sms2) + strDistance + getResources().getString(R.string.sms3);
            // smsText is a shared field that each bind overwrites, but every listener receives the
            // text, phone and ids as they were at bind time. The listeners are rebuilt on each
            // bind, so a recycled row acts on its new position.
            holder.callButton.setOnClickListener(new MainLikeCallClickListener(PersonnelAdapter.this, phoneNumber, PersonnelId, coopId));
            holder.smsButton.setOnClickListener(new SmsClickListener(PersonnelAdapter.this, position, smsText));
            holder.chatButton.setOnClickListener(new DriverInfoClickListener2(PersonnelAdapter.this, position));

            covertview.setOnClickListener(new PersonDetailClickListener(PersonnelAdapter.this, position));

            return covertview;
        }


    }


    /**
     * Caches one row's child views so getView skips findViewById when a row is reused.
     */
    public final class ViewHolder {
        public HeadImageView avatarImage;
        public ImageView callButton;
        public TextView nameText, statusText, experienceText, distanceText, workerCountText, ageText, typeText, titleText, educationText;
        public ImageView smsButton, starImage;
        public ImageView chatButton;
    }

    class RefreshTask extends AsyncTask<String, String, String> {
        public RefreshTask(Context ctx) {
        }

        /**
         * Runs on the AsyncTask worker thread. pageIndex advances even when the fetch returns
         * nothing, so after a refresh of page 1 the next load-more asks for page 2.
         */
        protected String refreshData(String... params) {
            List newPersonnelList = new ArrayList();
            newPersonnelList = DjApi.getPayPersonnel(JZ_MainLikeActivity1.this,
                    String.valueOf(EdjApp.currentLongitude), String.valueOf(EdjApp.currentLatitude),
                    app.defCity, pageIndex, loadPageSize, true,app.serviceName);

            pageIndex++;

            Message msg = mainHandler.obtainMessage();
            msg.what = 2;
            msg.obj = newPersonnelList;
            // The list reaches the UI only through this message; returning null leaves
            // onPostExecute and its empty showResult with nothing to do.
            mainHandler.sendMessage(msg);
            return null;
        }


        @Override
        protected String doInBackground(String... params) {
            String result = refreshData(params);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            showResult(result);
        }

        protected void showResult(String result) {


        }

    }


    class LoadMoreTask extends AsyncTask<String, String, String> {

        public LoadMoreTask(Context iContext) {

        }

        protected String loadMore(String... params) {
            List morePersonnelList = new ArrayList();

            morePersonnelList = DjApi.getPayPersonnel(JZ_MainLikeActivity1.this,
                    String.valueOf(EdjApp.currentLongitude), String.valueOf(EdjApp.currentLatitude),
                    app.defCity, pageIndex, loadPageSize, true,app.serviceName);
            // Unlike the refresh, the page advances only when rows came back. If page 2 returns
            // empty, pageIndex stays 2 and the next load-more asks for page 2 again.
            if (morePersonnelList.size() > 0) {
                pageIndex++;
            }
            Message msg = mainHandler.obtainMessage();
            // what 1 marks a load-more result for mainHandler, just as 2 marks a refresh.
            msg.what = 1;
            msg.obj = morePersonnelList;
            mainHandler.sendMessage(msg);
            return null;
        }


        @Override
        protected String doInBackground(String... params) {
            return loadMore(params);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            showResult(result);
        }

        protected void showResult(String result) {


        }

    }

    private class ButtonClickListener implements View.OnClickListener {

        public void onClick(View v) {

            if (v.getId() == R.id.butt_tj) {
                // The butt_tj button closes this list screen.
                finish();
            } else if (v.getId() == R.id.updata_button) {
                // Like the scroll path, this button path clears hasMore before starting a load.
                if (hasMore) {
                    refreshing = false;
                    hasMore = false;
                    updateButton.setVisibility(View.INVISIBLE);
                    progressView.setVisibility(View.VISIBLE);

                    new LoadMoreTask(JZ_MainLikeActivity1.this).execute("");
                }
            }
        }

    }

}
