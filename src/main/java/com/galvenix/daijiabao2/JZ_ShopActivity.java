/*
 * Shows a paged list of shops for a city picked in a spinner. onCreate builds the city list from a
 * stored preference plus the located city, then wires the spinner, the back button and a list with
 * a loading footer and ShopAdapter. loadShops sends one page request with position, city, service
 * type, page and page size, and ShopLoadCallback receives the response. ScrollListener asks for
 * the next page when the list rests at its end and hasMore is set. The activity's shops, page,
 * hasMore and city fields are shared by these parts.
 */
package com.galvenix.daijiabao2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.BdLocator;
import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.data.CorpInfo;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.PrefsUtil;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;

/**
 * 门店列表
 *
 */
public class JZ_ShopActivity extends BaseUpdateActivity {

    private View container;
    private View listContainer;

    private ListView listView;

    View progressView;
    View footerView;
    TextView updateButton;
    ProgressBar loadProgressBar;
    View mainLoad;
    TextView emptyText;

    private LayoutInflater inflater;

    private Spinner citySpinner;

    /**
     * Raw list read by ShopAdapter, which casts each element to CorpInfo, so every entry added
     * must be a CorpInfo.
     */
    ArrayList shops = new ArrayList();

    /**
     * Gates scroll loading; ScrollListener clears it as it starts a request, so it must be set
     * true again before another page can load.
     */
    boolean hasMore = true;
    /**
     * Sent as currentpage; starts at 1 and is not advanced anywhere in this class.
     */
    public int page = 1;
    int pageSize = 10;

    private Button backButton;

    ShopAdapter adapter;

    /**
     * Fallback city, replaced in onCreate when a located city is known.
     */
    String city = "北京";

    /**
     * Stays 0, the first spinner entry, when the located city matches no entry.
     */
    private int selectedCityIndex = 0;
    ArrayAdapter cityAdapter;

    ResponseCallback responseCallback = new ShopLoadCallback(this);
    Handler handler = new ShopListHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jz_activity_search_main1);

        inflater = LayoutInflater.from(this);
        mainLoad = findViewById(R.id.main_load);
        loadProgressBar = (ProgressBar) findViewById(R.id.main_load_progressbar);
        emptyText = (TextView) findViewById(R.id.empty_progressbar_text);

        footerView = inflater.inflate(R.layout.jz_shop_list_footer, null);
        updateButton = ((TextView) footerView.findViewById(R.id.updata_button));
        progressView = footerView.findViewById(R.id.Progress_view);

        citySpinner = (Spinner) findViewById(R.id.spinner);
        // The stored value is a list separated by the full-width comma "，", the separator used for
        // both appending and splitting below.
        String citys = PrefsUtil.getString("jz_shop_city", "jz_shop_city");
        // Add the located city (without province/city/county suffix) if it is not in the list yet
        if (!CommonUtils.isBlank(app.locatedCity) && !citys.contains(app.locatedCity.replaceAll("[省市县]", "")))
            citys = citys + "，" + app.locatedCity.replaceAll("[省市县]", "");
        // Example: stored "北京，上海" and located "广州市" give "北京，上海，广州", which splits into three
        // entries, so the loop below picks index 2.
        String citysetArray[] = citys.split("，");
        for (int i = 0; i < citysetArray.length; i++) {
            // replaceAll drops every 省, 市 or 县 character anywhere in the name, not just a trailing
            // one, so "深圳市" matches the entry "深圳".
            if (!CommonUtils.isBlank(app.locatedCity) && citysetArray[i].equals(app.locatedCity.replaceAll("[省市县]", ""))) {
                selectedCityIndex = i;
            }
        }

        cityAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, citysetArray);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setPrompt("请选择城市");
        if (!CommonUtils.isBlank(app.locatedCity)) {
            // Without a located city the spinner keeps its default first entry.
            citySpinner.setSelection(selectedCityIndex);
        }
        citySpinner.setOnItemSelectedListener(new CitySpinnerListener(this));


        backButton = (Button) findViewById(R.id.butt_back);
        // Back button handling is delegated to ShopOpenInitListener with this activity.
        backButton.setOnClickListener(new ShopOpenInitListener(this));

        container = findViewById(R.id.activity_search_main_container);

        listContainer = inflater.inflate(R.layout.jz_activity_in_search_list, null);
        ((ViewGroup) container).addView(listContainer, 0);

        listView = ((ListView) listContainer.findViewById(R.id.list1));
        // The footer keeps its space but stays hidden until a further page is requested. It is
        // added before setAdapter because older ListView versions reject footers added after the
        // adapter is set.
        footerView.setVisibility(View.INVISIBLE);
        listView.addFooterView(footerView);

        listView.setOnScrollListener(new ScrollListener());

        adapter = new ShopAdapter(this);
        listView.setAdapter(adapter);

        if (!CommonUtils.isBlank(app.locatedCity)) {
            if (selectedCityIndex != citysetArray.length) {
                // city keeps the located name with its suffix (for example "深圳市"), unlike the
                // stripped name shown in the spinner.
                city = app.locatedCity;
            } else {
                city = "北京";
            }
        }

        // The spinner's first selection (CitySpinnerListener) requests page 1; a second request here
        // listed that page twice. Scrolling to the bottom requests later pages.

	}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean boo;
        // Back opens JZ_InitActivity and finishes this screen instead of returning to whatever was
        // below it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, JZ_InitActivity.class));
            finish();
            boo = true;
        } else {
            boo = super.onKeyDown(keyCode, keyEvent);
        }
        return boo;
    }

    /**
     * Builds the request parameters for one page and hands them to DjApi with responseCallback,
     * which gets the result; nothing here touches shops, page or the footer.
     */
    final void loadShops(String city, int page, int pageSize) {
        RequestParams requestParams = new RequestParams();
        EdjApp.getInstance();
        double baiduLon = EdjApp.currentLongitude / 100000;
        EdjApp.getInstance();
        BdLocator.baiduToMap84(baiduLon, EdjApp.currentLatitude / 100000);  // 传入百度经度，纬度、返回地图经纬度
        EdjApp.getInstance();
        // The stored coordinate is divided by 100000 as a double, so a stored 11639742 is sent as
        // "116.39742"; lat below is handled the same way.
        requestParams.put("lon", new StringBuilder(String.valueOf(((double) EdjApp.currentLongitude / 100000D))).toString()); // 经度
        EdjApp.getInstance();
        requestParams.put("lat", new StringBuilder(String.valueOf(((double) EdjApp.currentLatitude / 100000D))).toString());
        requestParams.put("city", city);
        requestParams.put("service_type", EdjApp.getInstance().serviceName);
        // page and pageSize go out as decimal strings under currentpage and pagenum, e.g. "1" and
        // "10" on the first call.
        requestParams.put("currentpage", new StringBuilder(String.valueOf(page)).toString());
        requestParams.put("pagenum", new StringBuilder(String.valueOf(pageSize)).toString());
        DjApi.sendRequest(app.shopListUrl, requestParams, responseCallback);
        // 请求门店列表
    }

    /**
     * Only scroll-state changes matter here; onScroll is left empty, so loading starts once a
     * fling or drag comes to rest.
     */
    private class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // getCount includes the footer row, so with 10 shops the count is 11 and the test
            // needs position 10, the footer, to be visible while the list is idle.
            if (view.getLastVisiblePosition() >= (view.getCount() - 1) && scrollState == SCROLL_STATE_IDLE) {
                if (hasMore) {
                    footerView.setVisibility(View.VISIBLE);
                    // Cleared before the request so further idle events at the bottom do not send
                    // the same page again while it is in flight.
                    hasMore = false;
                    updateButton.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    loadShops(city, page, pageSize);
                }
            }

        }

    }

    /**
     * Holds the row's child views, stored with setTag so recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public HeadImageView avatar;
        public TextView name;
        public TextView bookingCount;
        public TextView serviceContent;
        public TextView address;
        public ImageView star;
    }


    /**
     * Turns each CorpInfo in shops into a list row; positions index straight into shops.
     */
    public class ShopAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        final JZ_ShopActivity activity = JZ_ShopActivity.this;

        public ShopAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null or empty list reports 0 rows, leaving only the footer in the ListView.
            if (shops != null && shops.size() > 0)
                return shops.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its views cached in a ViewHolder; a recycled row reuses
            // the holder saved in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.jz_driver_list_item1, null);

                holder.avatar = (HeadImageView) convertView.findViewById(R.id.imageView1);
                holder.name = ((TextView) convertView.findViewById(R.id.name));
                holder.bookingCount = ((TextView) convertView.findViewById(R.id.number));
                holder.serviceContent = ((TextView) convertView.findViewById(R.id.fuweicontent));
                holder.address = (TextView) convertView.findViewById(R.id.address);
                holder.star = (ImageView) convertView.findViewById(R.id.star);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Reset on every bind, including recycled rows, before the logo for this position is
            // requested.
            holder.avatar.setDefaultImage(R.drawable.jz_icon);

			// Corp logo
            String logoUrl = ((CorpInfo) shops.get(position)).getLogoUrl();
            // Spaces are removed from the URL; position and listView go to the loader with the
            // address.
            holder.avatar.loadImage(logoUrl.replaceAll(" ", ""), position, listView);

			// Corp name
            String corpName = ((CorpInfo) shops.get(position)).getCorpName();
            // Both an empty string and the literal text "null" count as missing; the name is then
            // cleared so a recycled row does not keep the previous shop's name.
            if ((!"".equals(corpName)) && (!"null".equals(corpName)))
                holder.name.setText(corpName);
            else {
                holder.name.setText("");
            }

			// Corp star
            String type = ((CorpInfo) shops.get(position)).getType();
            if((!"".equals(type)) && (!"null".equals(type))){
                // Types 1 to 5 pick the matching star image, and any other number clears it. A
                // type that is not numeric makes parseInt throw NumberFormatException. A missing
                // type shows the five-star image.
                if(Integer.parseInt(type) == 1){
                    holder.star.setBackgroundResource(R.drawable.jz_star01);
                }else if(Integer.parseInt(type) == 2){
                    holder.star.setBackgroundResource(R.drawable.jz_star02);
                }else if(Integer.parseInt(type) == 3){
                    holder.star.setBackgroundResource(R.drawable.jz_star03);
                }else if(Integer.parseInt(type) == 4){
                    holder.star.setBackgroundResource(R.drawable.jz_star04);
                }else if(Integer.parseInt(type) == 5){
                    holder.star.setBackgroundResource(R.drawable.jz_star05);
                }else{
                    // Resource 0 removes the background, leaving no star image for other numbers
                    // such as 0 or 6.
                    holder.star.setBackgroundResource(0);
                }
            }else{
                holder.star.setBackgroundResource(R.drawable.jz_star05);
            }

			// Corp booking number
            String code = ((CorpInfo) shops.get(position)).getCode();
            if((!"".equals(code)) && (!"null".equals(code))) {
                // Example: code "12" shows "12人预约"; a missing code shows the suffix alone.
                holder.bookingCount.setText(code + "人预约");
            } else{
                holder.bookingCount.setText("人预约");
            }

			// Service content
            String serviceItem = ((CorpInfo) shops.get(position)).getServiceItem();
            if((!"".equals(serviceItem)) && (!"null".equals(serviceItem))){
				// Service items are separated by ',', we need to adjust to our
				// layout.
                if(!serviceItem.contains(",")){
                    holder.serviceContent.setText(serviceItem);
                }else{
                    // Example: "洗车,保养" is shown as "洗车 | 保养".
                    String items = serviceItem.replace(",", " | ");
                    holder.serviceContent.setText(items);
                }
            }else{
                holder.serviceContent.setText("");
            }

			// Corp Address
            String corpAddress = ((CorpInfo) shops.get(position)).getCorpAddress();
            if((!"".equals(corpAddress)) && (!"null".equals(corpAddress)))
                holder.address.setText(corpAddress);
            else{
                holder.address.setText("");
            }

            // A new listener is bound with the current position on every bind, so a recycled row
            // does not keep the position it had before.
            convertView.setOnClickListener(new ShopItemClickListener(this, position));
            return convertView;
        }
    }

}
