/*
 * Lists the member's orders that still await a comment, a page at a time, in a ListView whose
 * footer doubles as the load-more indicator. onCreate wipes stored order and show-order values,
 * builds the list, and calls requestOrders, whose reply goes to requestCallback. On each resume
 * the "comm" value in the "shb_order_tag" store picks which stored state, index and tag set to
 * parse; parsing then posts a message to handler, and refreshCommItem or refreshShowItem apply the
 * parsed state to one list item. Scrolling to the bottom while idle requests the next page through
 * the same call.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.model.RemarkSummary;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DjApi;
import com.galvenix.util.PrefsUtil;

import java.util.ArrayList;

public class SHB_ToEvaluate extends BaseActivity {

    private TextView titleView;
    private Button leftButton;
    private Button rightButton;

    private int orderState;
    int orderTag;
    private int orderIndex;
    private int showOrderState;
    int showOrderTag;
    private int showOrderIndex;

    private ListView listView;
    TextView updateButton;
    View progressView;
    View footerView;
    LayoutInflater inflater;
    /**
     * Paging state: pageNo starts at 1, pageSize is 10 for every request, and hasMore gates the
     * scroll listener so only one load-more request starts until something sets it true again.
     */
    int pageNo = 1;
    private int pageSize = 10;
    boolean hasMore = true;
    ArrayList<RemarkSummary> items = new ArrayList<RemarkSummary>();
    OrderListAdapter adapter;

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shb_to_evaluate);
        // Runs before the first onResume, so that call finds no values left over from an earlier
        // visit to restore.
        clearOrderTags();

        inflater = LayoutInflater.from(this);
        footerView = inflater.inflate(R.layout.shb_order_list_footer,
                null);
        updateButton = (TextView) footerView.findViewById(R.id.updata_button);
        updateButton.setText(R.string.updata_bt_main);
        progressView = footerView.findViewById(R.id.Progress_view);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("待评价");
        leftButton = (Button) findViewById(R.id.butt_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new FinishActivityListener(this));
        rightButton = (Button) findViewById(R.id.butt_right);
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(new NoOpClickListener(this));

        listView = (ListView) findViewById(R.id.list_evaluate);
        adapter = new OrderListAdapter(this, items, 4);
        // The footer is added before setAdapter, which older ListView versions require, and stays
        // invisible until a load-more starts.
        footerView.setVisibility(View.INVISIBLE);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(new LoadMoreListener());
        listView.setAdapter(adapter);
        // Flag 3 selects the uncommented orders; this first call asks for page 1 of size 10.
        requestOrders(3, pageNo, pageSize);
    }

    /**
     * Builds the member-orders query: id is the logged-in member and t is set by flag (0 su, 1 un,
     * 2 cancl, 3 uncmt; any other flag sends no t). pn and ps carry the page as strings, e.g. flag
     * 3, page 2, size 10 gives t=uncmt, pn=2, ps=10; the reply reaches requestCallback.
     */
    public void requestOrders(int flag, int pageNo, int pageSize) {
        RequestParams params;
        params = new RequestParams();
        params.put("id", app.portalMember.getId() + "");
        if (flag == 0) {
            params.put("t", "su");
        } else if (flag == 1) {
            params.put("t", "un");
        } else if (flag == 2) {
            params.put("t", "cancl");
        } else if (flag == 3) {
            params.put("t", "uncmt");
        }
        params.put("pn", pageNo + "");
        params.put("ps", pageSize + "");
        DjApi.getMemberOrders(app.requestClient, params, requestCallback);

    }

    @Override
    protected void onResume() {
        System.out.println("onResume");
        // A "comm" value restores the order set and "order" the show-order set; any other value
        // restores neither. Restoring happens before super.onResume.
        String commTag = PrefsUtil
                .getString("shb_order_tag", "comm");
        if ("comm".equals(commTag)) {
            restoreOrderState();
        } else if ("order".equals(commTag)) {
            restoreShowOrderState();
        }
        super.onResume();
    }

    /**
     * Parses the stored state, tag and index; a null or empty string falls back to 0, while a
     * non-numeric one makes Integer.parseInt throw NumberFormatException.
     */
    public void restoreOrderState() {
        String state = PrefsUtil.getString("shb_order_tag",
                "shb_order_is");
        String tag = PrefsUtil.getString("shb_order_tag",
                "shb_order_tag");
        String index = PrefsUtil.getString("shb_order_tag",
                "shb_order_index");
        if (!"".equals(state) && state != null) {
            orderState = Integer.parseInt(state);
        } else {
            orderState = 0;
        }
        if (!"".equals(tag) && tag != null) {
            orderTag = Integer.parseInt(tag);
        } else {
            orderTag = 0;
        }
        if (!"".equals(index) && index != null) {
            orderIndex = Integer.parseInt(index);
        } else {
            orderIndex = 0;
        }
        // A null state also passes this test, so message 3 is posted unless the stored state is
        // exactly empty.
        if (!"".equals(state)) {
            Message msg = handler.obtainMessage();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * Same steps as restoreOrderState over the show-order keys, posting message 4 instead of 3.
     */
    public void restoreShowOrderState() {
        String state = PrefsUtil.getString("shb_show_order_tag",
                "shb_show_order_is");
        String tag = PrefsUtil.getString("shb_show_order_tag",
                "shb_show_order_tag");
        String index = PrefsUtil.getString("shb_show_order_tag",
                "shb_show_order_index");
        if (!"".equals(state) && state != null) {
            showOrderState = Integer.parseInt(state);
        } else {
            showOrderState = 0;
        }
        if (!"".equals(tag) && tag != null) {
            showOrderTag = Integer.parseInt(tag);
        } else {
            showOrderTag = 0;
        }
        if (!"".equals(index) && index != null) {
            showOrderIndex = Integer.parseInt(index);
        } else {
            showOrderIndex = 0;
        }

        if (!"".equals(state)) {
            Message msg = handler.obtainMessage();
            msg.what = 4;
            handler.sendMessage(msg);
        }
    }

    /**
     * Only what == 4 acts: it copies orderState into the remark flag of the item at orderIndex and
     * redraws the list; an index at or beyond items.size() throws IndexOutOfBoundsException.
     */
    public void refreshCommItem(int what) {
        switch (what) {
            case 4:
                items.get(orderIndex).getDetail().setHremarkFlag(orderState);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Same update as refreshCommItem, driven by the show-order index and state.
     */
    public void refreshShowItem(int what) {
        switch (what) {
            case 4:
                items.get(showOrderIndex).getDetail().setHremarkFlag(showOrderState);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so the
     * first requestOrders call already has its callback.
     */
    ResponseCallback requestCallback = new EvaluateRequestCallback(
            this);

    Handler handler = new EvaluateHandler(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes this screen and reports the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deletes every order and show-order key, plus the "comm" selector, that currently holds a
     * non-empty value.
     */
    public void clearOrderTags() {
        String tag = PrefsUtil.getString("shb_order_tag",
                "shb_order_tag");
        if (!"".equals(tag) && tag != null) {
            PrefsUtil.remove("shb_order_tag", "shb_order_tag");
        }
        String state = PrefsUtil.getString("shb_order_tag",
                "shb_order_is");
        if (!"".equals(state) && state != null) {
            PrefsUtil.remove("shb_order_tag", "shb_order_is");
        }
        String index = PrefsUtil.getString("shb_order_tag",
                "shb_order_index");
        if (!"".equals(index) && index != null) {
            PrefsUtil.remove("shb_order_tag", "shb_order_index");
        }
        String commTag = PrefsUtil
                .getString("shb_order_tag", "comm");
        if (!"".equals(commTag) && commTag != null) {
            PrefsUtil.remove("shb_order_tag", "comm");
        }

        String showTag = PrefsUtil.getString(
                "shb_show_order_tag", "shb_show_order_tag");
        if (!"".equals(showTag) && showTag != null) {
            PrefsUtil.remove("shb_show_order_tag", "shb_show_order_tag");
        }
        String showState = PrefsUtil.getString(
                "shb_show_order_tag", "shb_show_order_is");
        if (!"".equals(showState) && showState != null) {
            PrefsUtil.remove("shb_show_order_tag", "shb_show_order_is");
        }
        String showIndex = PrefsUtil.getString(
                "shb_show_order_tag", "shb_show_order_index");
        if (!"".equals(showIndex) && showIndex != null) {
            PrefsUtil.remove("shb_show_order_tag", "shb_show_order_index");
        }
        String showCommTag = PrefsUtil.getString(
                "shb_order_tag", "comm");
        if (!"".equals(showCommTag) && showCommTag != null) {
            PrefsUtil.remove("shb_order_tag", "comm");
        }
    }

    /**
     * Starts the next page load when the user stops scrolling at the very bottom of the list.
     */
    private class LoadMoreListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            boolean scrollEnd = false;
            // getCount includes the footer, so the bottom counts as reached once the footer is the
            // last visible row; 10 orders plus the footer give 11 rows, needing position 10
            // visible.
            if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                scrollEnd = true;
            }

            // 滚动到底
            if (scrollEnd && scrollState == 0 && hasMore) {
                // Needs the idle state (0), the bottom and hasMore together; clearing hasMore
                // first stops repeated idle events from sending a second request, and the footer
                // swaps its button for the progress view while waiting.
                footerView.setVisibility(View.VISIBLE);
                hasMore = false;
                updateButton.setVisibility(View.INVISIBLE);
                progressView.setVisibility(View.VISIBLE);
                requestOrders(3, pageNo, pageSize);
            }
        }
    }
}
