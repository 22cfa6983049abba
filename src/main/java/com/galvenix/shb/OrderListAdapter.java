/*
 * List adapter that shows orders, each read as a RemarkSummary, and wires each row's buttons to
 * listener classes that receive the adapter and the row position. getView fills a recycled or new
 * row through a view holder and chooses the status text, colour and button visibility from the
 * item's fields. The E-coin button starts a request whose OrderCoinCallback updates the shared
 * orders list and posts message 1111 to OrderListHandler, which calls notifyDataSetChanged to
 * redraw the rows.
 */
package com.galvenix.shb;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.ui.ProgressHelper;
import com.galvenix.daijiabao2.R;
import com.galvenix.model.PhotoInfo;
import com.galvenix.model.QuestionRemark;
import com.galvenix.model.RemarkSummary;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends BaseAdapter {
    /**
     * OrderCoinCallback posts message 1111 to this handler to redraw the list after a claim reply.
     */
    private Handler handler = new OrderListHandler(this);
    Context context;
    /**
     * The list is kept by reference, not copied, so the caller, the listeners and the callback all
     * see the same list; every item must be a RemarkSummary.
     */
    public ArrayList orders;
    /**
     * The tag is passed unchanged to the comment and show-order screens.
     */
    public int orderTag;
    private LayoutInflater inflater;

    public OrderListAdapter(Context context, ArrayList orders, int orderTag) {
        inflater = LayoutInflater.from(context);
        this.orders = orders;
        this.context = context;
        this.orderTag = orderTag;
    }

    @Override
    public int getCount() {

        return orders.size();
    }

    @Override
    public Object getItem(int arg0) {

        // getItem returns null and getItemId returns 0, so the row listeners read orders directly
        // by position.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        OrderViewHolder holder;
        // A recycled row carries its holder in its tag, so findViewById runs only when a new row
        // is inflated.
        if (convertView != null) {
            view = convertView;
            holder = (OrderViewHolder) view.getTag();
        } else {
            holder = new OrderViewHolder();
            view = inflater.inflate(R.layout.shb_myorder_list_item, null);
            holder.orderIdText = (TextView) view.findViewById(R.id.order_id);
            holder.orderMoneyText = (TextView) view.findViewById(R.id.order_money);
            holder.orderStatusText = (TextView) view.findViewById(R.id.order_status);
            holder.orderTimeText = (TextView) view.findViewById(R.id.order_time);
            holder.orderPeopleText = (TextView) view.findViewById(R.id.order_people);
            holder.orderServiceText = (TextView) view.findViewById(R.id.order_service);
            holder.getCoseButton = (Button) view.findViewById(R.id.get_cose_btn);
            holder.commentButton = (Button) view.findViewById(R.id.see_comm);
            holder.showOrderButton = (Button) view.findViewById(R.id.show_order);

            view.setTag(holder);
        }
        // The item's score acts as the order status. Values 0, 1, 2 and 4 each set a label and
        // colour; any other value leaves what a recycled row showed before.
        int status = ((RemarkSummary) orders.get(position)).getScore();

        // 状态
        DebugLog.log("status：" + status);
        if (status == 0) {
            holder.orderStatusText.setText("未付款");
            holder.orderStatusText.setTextColor(context.getResources().getColor(R.color.shb_user_red));
            holder.getCoseButton.setVisibility(View.GONE);
        } else if (status == 1) {
            holder.orderStatusText.setText("已成功");
            holder.orderStatusText.setTextColor(context.getResources().getColor(R.color.shb_user_green));
            holder.getCoseButton.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            holder.orderStatusText.setText("已取消");
            holder.orderStatusText.setTextColor(context.getResources().getColor(R.color.shb_user_gray));
            holder.getCoseButton.setVisibility(View.GONE);
            holder.showOrderButton.setVisibility(View.GONE);
        } else if (status == 4) {
            holder.orderStatusText.setText("支付失败");
            holder.orderStatusText.setTextColor(context.getResources().getColor(R.color.shb_user_red));
            holder.getCoseButton.setVisibility(View.GONE);
        }
        // 订单号
        holder.orderIdText.setText(((RemarkSummary) orders.get(position)).getUpdateTime() + "");
        // 订单金额
        String orderMoney = ((RemarkSummary) orders.get(position)).getName();
        // For a name containing 交费:, the text after its last occurrence becomes the amount, so
        // "x交费:30" shows as "30"; otherwise the whole name is shown.
        if (!CommonUtils.isBlank(orderMoney) && orderMoney.contains("交费:")) {
            orderMoney = orderMoney.substring(orderMoney.lastIndexOf("交费:") + "交费:".length(), orderMoney.length());
        }
        holder.orderMoneyText.setTextColor(context.getResources().getColor(R.color.shb_user_red));
        holder.orderMoneyText.setText("￥:" + orderMoney);
        // 订单时间
        holder.orderTimeText.setText(((RemarkSummary) orders.get(position)).getLabel());
        // 服务人员
        holder.orderPeopleText.setText(((PhotoInfo) ((RemarkSummary) orders.get(position)).getItems().get(0)).getUrl());
        // 服务项目
        holder.orderServiceText.setText(((RemarkSummary) orders.get(position)).getTag());

        // 评论
        QuestionRemark questionRemark = ((RemarkSummary) orders.get(position)).getDetail();
        // 服务状态为已成功的用户才可以评价
        if (status == 1) {
            // Only status 1 shows the comment button. A remark flag of 1 gives the view-remark
            // label, and any other flag gives the remark label with the button enabled.
            if (questionRemark.getHremarkFlag() == 1) {
                holder.commentButton.setText("查看评价");
                holder.commentButton.setTextColor(Color.BLACK);
            } else {
                holder.commentButton.setText("评价");
                holder.commentButton.setTextColor(Color.BLACK);
                holder.commentButton.setEnabled(true);
            }
            holder.commentButton.setVisibility(View.VISIBLE);
        } else {
            holder.commentButton.setVisibility(View.GONE);
        }
        holder.commentButton.setOnClickListener(new OrderCommentClickListener(this, position));
        // Button点击事件
        if (status == 1 && "0".equals(((RemarkSummary) orders.get(position)).getCoinFlag())) {
            // The E-coin button shows only for status 1 with coinFlag "0", which overrides the
            // visibility set in the status branches above. After a successful claim, coinFlag
            // becomes "1" and the next redraw hides the button.
            holder.getCoseButton.setVisibility(View.VISIBLE);
        } else {
            holder.getCoseButton.setVisibility(View.GONE);
        }
        // The row view is handed on to OrderCoinCallback together with the position.
        holder.getCoseButton.setOnClickListener(new OrderEarnClickListener(this, position, view));
        // 显示订单
        int total = ((RemarkSummary) orders.get(position)).getTotal();
        // A total of 1 disables the show-order button and sets dj_buttonbg02 as its background; 0
        // enables it with shb_see_comm; any other value keeps the recycled row's previous state.
        if (total == 1) {
            holder.showOrderButton.setEnabled(false);
            holder.showOrderButton.setBackgroundResource(R.drawable.dj_buttonbg02);
        } else if (total == 0) {
            holder.showOrderButton.setEnabled(true);
            holder.showOrderButton.setBackgroundResource(R.drawable.shb_see_comm);
        }
        // Button点击事件
        holder.showOrderButton.setOnClickListener(new OrderShowClickListener(this, position, position));
        // 没有作用
        view.setOnClickListener(new OrderNoOpClickListener(this));
        return view;
    }

    /**
     * One holder is cached in each row's tag, so rebinding skips the view lookups.
     */
    private final class OrderViewHolder {
        private TextView orderIdText;
        private TextView orderMoneyText;
        private TextView orderStatusText;
        private TextView orderTimeText;
        private TextView orderPeopleText;
        private TextView orderServiceText;

        private Button commentButton;
        private Button getCoseButton;
        private Button showOrderButton;
    }

    /**
     *
     * 获取E币结果
     *
     */

    public class OrderCoinCallback extends ResponseCallback {
        /**
         * The callback writes to this list at index when the claim succeeds, so that index must
         * still name the same order when the reply arrives.
         */
        int index;
        View view;
        ArrayList orders;

        public OrderCoinCallback(View view, int index, ArrayList orders) {
            this.view = view;
            this.index = index;
            this.orders = orders;
        }

        @Override
        public void onStart() {
            DebugLog.log("开始");
            // The progress dialog is shown for the length of the request; onFinish dismisses it.
            ProgressHelper.show(context, "获取E币中.......");
            super.onStart();
        }

        @Override
        public void onFinish() {
            ProgressHelper.dismiss();
            DebugLog.log("完成");
            super.onFinish();
        }

        @Override
        public void onSuccess(String content) {
            try {
                // 解析返回结果
                JSONObject obj = null;
                // Only a body starting with { is parsed as JSON; anything else is treated as a
                // failed claim.
                if (content != null && content.startsWith("{")) {
                    obj = new JSONObject(content);
                    String result = obj.optString("ret");
                    // A ret of success marks the order's coinFlag as 1 so getView hides the E-coin
                    // button; failed only shows a toast; any other ret value shows nothing.
                    if ("success".equals(result)) {
                        ((RemarkSummary) this.orders.get(index)).setCoinFlag("1");
                        CommonUtils.showLongToast("获得E币成功", context);
                    } else if ("failed".equals(result)) {
                        CommonUtils.showLongToast("获得E币失败", context);
                    }
                } else {
                    CommonUtils.showLongToast("获得E币失败", context);
                }
                // The redraw is posted after both branches, including a failed claim; a
                // JSONException thrown above skips it.
                Message msg = handler.obtainMessage();
                msg.what = 1111;
                handler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DebugLog.log("成功：" + content);
            super.onSuccess(content);
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A network failure shows the failure toast but posts no redraw.
            CommonUtils.showLongToast("获得E币失败", context);
            DebugLog.log("失败：" + content);

            super.onFailure(error, content);
        }
    }

}
