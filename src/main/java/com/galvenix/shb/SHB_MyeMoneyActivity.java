/*
 * Shows the logged-in member's account name, e-coin balance and photo above a paged list of e-coin
 * records. onCreate asks for the first page through loadPage, which sends the page and page size
 * to DjApi.memberScore with requestListener, a callback built with this activity, as the receiver.
 * When the list comes to rest at its bottom while loading is true, ScrollListener shows the
 * footer's progress view, clears loading and asks again. OrderAdapter renders each ServiceComment
 * held in orders, and tapping a row's e-coin icon slides numImage upward from that row.
 */
package com.galvenix.shb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.model.ServiceComment;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.widget.HeadImageView;

import java.util.ArrayList;

/**
 * 我的e币页面
 */
public class SHB_MyeMoneyActivity extends BaseUpdateActivity {

	LayoutInflater inflater;
	View footerView;
	/**
	 * Holds the loaded records; OrderAdapter casts every element to ServiceComment, so anything
	 * else stored here fails in getView.
	 */
	ArrayList orders = new ArrayList();
	int page = 1;// 当前页
	private int pageSize = 10;// 每页显示数
	/**
	 * Gate for scroll-triggered loads: while false, reaching the bottom of the list starts no new
	 * request.
	 */
	boolean loading = true;// 是否加载
	TextView updateButton;
	View progressView;
	private Button backButton;
	private TextView titleText;

	private HeadImageView userPhoto;
	private TextView userIdText;
	private TextView userEcText;
	OrderAdapter adapter;
	Animation animation = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shb_my_e_money);
		this.inflater = LayoutInflater.from(this);
		// Inflated with no parent; it holds the text and progress views that the scroll listener
		// swaps while a page is loading.
		this.footerView = this.inflater.inflate(R.layout.shb_order_list_footer,
				null);
                this.updateButton = (TextView)footerView.findViewById(R.id.updata_button);  
        this.updateButton.setText(R.string.updata_bt_main);
        this.progressView = footerView.findViewById(R.id.Progress_view);  
		this.backButton = (Button) findViewById(R.id.butt_left);
		this.titleText = (TextView) findViewById(R.id.title);
		this.titleText.setText("我的e币");

		this.backButton.setOnClickListener(new MyeMoneyCloseListener(this));
		userPhoto = (HeadImageView) findViewById(R.id.user_photo);
		userIdText = (TextView) findViewById(R.id.user_id);
		userEcText = (TextView) findViewById(R.id.user_ec);
		// Needs app.portalMember (the logged-in member). Name and e-coin balance are read once here and are not
		// refreshed on resume.
		userIdText.setText("账户名："+this.app.portalMember.getLoginName());
		userEcText.setText("e币："+this.app.portalMember.getPro2());
		numImage = (ImageView) this.findViewById(R.id.num_image_view);

		this.loadPage(app.portalMember.getId() + "", this.page, this.pageSize);
		this.listView = (ListView) this.findViewById(R.id.list1);

		// The footer is added now but kept invisible, so its row already exists and counts toward
		// the list's item count before the first scroll-triggered load.
		this.footerView.setVisibility(View.INVISIBLE);
		this.listView.addFooterView(footerView);
		this.listView.setOnScrollListener(new ScrollListener());
		this.adapter = new OrderAdapter(this);
		this.listView.setAdapter(adapter);

	}

	/**
	 * 分页加载e币记录
	 */
	public void loadPage(String uID, int page, int pageSize) {
		RequestParams params = new RequestParams();
		params.put("id", uID);
		// The page number goes under pn and the page size under ps, both as decimal strings, e.g.
		// "1" and "10" for the first request.
		params.put("pn", page + "");
		params.put("ps", pageSize + "");
		params.put("id", app.portalMember.getId() + "");
		DjApi.memberScore(app.requestClient, params, requestListener);
	}

	/**
	 * 滚动到底部刷新异步加载
	 */
	private class ScrollListener implements AbsListView.OnScrollListener {

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {

			// The list's count includes the footer row, so this holds once the footer is the last
			// visible position, e.g. 10 records plus the footer give a count of 11 and it fires at
			// last visible position 10.
			if (view.getLastVisiblePosition() >= view.getCount() - 1) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (loading) {
						footerView.setVisibility(View.VISIBLE);
						// Clearing the flag before the request keeps further idle events at the
						// bottom from starting overlapping requests while this one is pending.
						loading = false;
						updateButton.setVisibility(View.INVISIBLE);
						progressView.setVisibility(View.VISIBLE);
						loadPage(app.portalMember.getId()+"", page, pageSize);
					}

				}
			}
		}
	}

	public static class OrderViewHolder {
		public TextView orderName;
		public TextView orderType;
		public TextView timeText;
		public TextView otherContentText;
		public TextView emoneyText;
		public TextView orderIdText;
		public ImageView ecoinIcon;
		public ImageView fiveIcon;
	}

	public class OrderAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public OrderAdapter(Context context) {

			inflater = LayoutInflater.from(context);
		}

		public int getCount() {

			return orders.size();
		}

		public Object getItem(int position) {

			return orders.get(position);
		}

		public long getItemId(int position) {

			// Every row reports id 0, so row ids cannot tell records apart.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			OrderViewHolder holder;
			// View holder reuse: a new row is inflated and its child views are looked up once,
			// then the holder is stored as the view's tag and fetched back when the list recycles
			// the row.
			if (convertView == null) {
				holder = new OrderViewHolder();
				convertView = inflater.inflate(R.layout.shb_my_emoney_list_item,
						null);
				holder.orderName = (TextView) convertView
						.findViewById(R.id.order_name);

				holder.orderType = (TextView) convertView
						.findViewById(R.id.order_type);

				holder.timeText = (TextView) convertView
						.findViewById(R.id.time);
				holder.otherContentText = (TextView) convertView
						.findViewById(R.id.other_content);
				holder.emoneyText = (TextView) convertView
						.findViewById(R.id.emoney);
				holder.orderIdText = (TextView) convertView
						.findViewById(R.id.order_id);
				holder.ecoinIcon = (ImageView) convertView
						.findViewById(R.id.iv_ecoin);
				holder.fiveIcon = (ImageView) convertView
						.findViewById(R.id.iv_five);
				convertView.setTag(holder);

			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}
			

			// Every field is read from the record at this position on each bind, so a recycled row
			// always shows its current record.
			holder.orderIdText.setText(((ServiceComment) orders.get(position)).getId()+"");
			
             
			holder.emoneyText.setText(((ServiceComment) orders.get(position))
					.getValue());
			holder.otherContentText.setText(((ServiceComment) orders.get(position))
					.getComments());
			holder.timeText.setText("成交时间："+((ServiceComment) orders.get(position))
					.getServiceTime());
			holder.orderType.setText(((ServiceComment) orders.get(position))
					.getServiceName());
			// Listeners are set on every bind, not only at inflate, so a recycled row's icon
			// listener holds the current row view it animates from.
			convertView.setOnClickListener(new MyeMoneyNoOpListener(this));
			holder.ecoinIcon.setOnClickListener(new IconClickListener(
					convertView));
			return convertView;
		}
	}

	ResponseCallback requestListener = new MyeMoneyLoadCallback(this);
	Handler handler = new MyeMoneyHandler(this);
	private ListView listView;

	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume from the member's current logo path.
		String imgUrl = "http://images.example/"+this.app.portalMember.getLogoPath();
		DebugLog.log(imgUrl);
		this.userPhoto.setImageUrl(imgUrl);
	}
	private TranslateAnimation translateAnimation;
	public class IconClickListener implements View.OnClickListener {

		private View itemView;// item的视图
		final SHB_MyeMoneyActivity activity = SHB_MyeMoneyActivity.this;

		IconClickListener(View v) {
			itemView = v;// 当前listView的子项
		}

		public void onClick(View v) {

			ImageView ecoinIcon = (ImageView) itemView
					.findViewById(R.id.iv_ecoin);

			ImageView fiveIcon = (ImageView) itemView
					.findViewById(R.id.iv_five);

			// The row's bottom edge in list coordinates becomes the starting Y offset, e.g. a row
			// ending at 300 pixels starts numImage 300 pixels below its place and slides it up to
			// 0 over 800 ms.
			final int top = itemView.getBottom();
			translateAnimation = new TranslateAnimation(0, 0, top, 0);
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(translateAnimation);

			set.setDuration(800);
			numImage.startAnimation(set);
			set.setAnimationListener(new MyeMoneyFadeListener(this, ecoinIcon));

		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back finishes this page and consumes the key, so the default handling does not run
			// as well.
			this.finish();
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	ImageView numImage;

}
