package com.galvenix.shb;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.model.QuestionRemark;
import com.galvenix.model.RemarkSummary;
import com.galvenix.net.http.RequestParams;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.PrefsUtil;

/**
 * Comment on one order: good / neutral / bad, three star ratings (manner, service, speed) and a
 * text. An order already commented on (iscomment 1) shows its comment read-only.
 */
public class SHB_ToCommActivity extends BaseActivity {

	static final int LEVEL_GOOD = 1;
	static final int LEVEL_NEUTRAL = 2;
	static final int LEVEL_BAD = 3;

	int isComment;
	int itemIndex;
	int orderTag;
	QuestionRemark hremark;
	RemarkSummary order;
	/** Chosen level: LEVEL_GOOD, LEVEL_NEUTRAL or LEVEL_BAD. */
	int level = LEVEL_GOOD;
	View goodView;
	View neutralView;
	View badView;
	RatingBar mannerBar;
	RatingBar serviceBar;
	RatingBar speedBar;
	EditText contentEdit;
	View commitButton;
	Handler handler = new ToCommHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_appraise);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isComment = extras.getInt("iscomment");
			itemIndex = extras.getInt("item_index");
			orderTag = extras.getInt("order_tag");
			hremark = (QuestionRemark) extras.getSerializable("hremark");
			order = (RemarkSummary) extras.getSerializable("ordersinfo");
		}
		ToCommClickListener listener = new ToCommClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.comment);
		findViewById(R.id.butt_left).setOnClickListener(listener);

		goodView = findViewById(R.id.good_feed_back);
		neutralView = findViewById(R.id.neuter_feed_back);
		badView = findViewById(R.id.bad_feed_back);
		goodView.setOnClickListener(listener);
		neutralView.setOnClickListener(listener);
		badView.setOnClickListener(listener);
		mannerBar = (RatingBar) findViewById(R.id.ratingBar1);
		serviceBar = (RatingBar) findViewById(R.id.ratingBar2);
		speedBar = (RatingBar) findViewById(R.id.ratingBar3);
		contentEdit = (EditText) findViewById(R.id.feed_back_content);
		commitButton = findViewById(R.id.commit);
		commitButton.setOnClickListener(listener);
		selectLevel(LEVEL_GOOD);

		if (isComment == 1) {
			showReadOnly();
			loadComment();
		}
	}

	void selectLevel(int newLevel) {
		level = newLevel;
		goodView.setSelected(newLevel == LEVEL_GOOD);
		neutralView.setSelected(newLevel == LEVEL_NEUTRAL);
		badView.setSelected(newLevel == LEVEL_BAD);
	}

	private void showReadOnly() {
		goodView.setEnabled(false);
		neutralView.setEnabled(false);
		badView.setEnabled(false);
		mannerBar.setIsIndicator(true);
		serviceBar.setIsIndicator(true);
		speedBar.setIsIndicator(true);
		contentEdit.setEnabled(false);
		commitButton.setVisibility(View.GONE);
	}

	private RequestParams orderParams() {
		RequestParams params = new RequestParams();
		params.put("id", app.portalMember.getId() + "");
		if (order != null) {
			params.put("orderId", order.getUpdateTime() + "");
			params.put("orderFlag", order.getCode() + "");
		}
		return params;
	}

	/** Fetches the existing comment of the order (ToCommLoadCallback). */
	void loadComment() {
		DjApi.getMemberComments(app.requestClient, orderParams(), new ToCommLoadCallback(this));
	}

	/** Fills the read-only view from the existing comment. */
	void showComment(QuestionRemark remark) {
		selectLevel(remark.getRemark());
		mannerBar.setRating(remark.getManner());
		serviceBar.setRating(remark.getServiceLevel());
		speedBar.setRating(remark.getResponse());
		contentEdit.setText(remark.getContent());
	}

	void submit() {
		String content = contentEdit.getText().toString().trim();
		if (CommonUtils.isBlank(content)) {
			Toast.makeText(this, R.string.shb_pleasefill, Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = orderParams();
		params.put("remark", level + "");
		params.put("manner", (int) mannerBar.getRating() + "");
		params.put("serviceLevel", (int) serviceBar.getRating() + "");
		params.put("response", (int) speedBar.getRating() + "");
		params.put("content", content);
		DjApi.getCommentV2(app.requestClient, params, new ToCommCallback(this));
	}

	/**
	 * Leaves the tags SHB_MyOrder / SHB_ToEvaluate read on resume to mark the row as commented.
	 */
	void onCommented() {
		PrefsUtil.putString("shb_order_tag", "shb_order_is", "1");
		PrefsUtil.putString("shb_order_tag", "shb_order_tag", orderTag + "");
		PrefsUtil.putString("shb_order_tag", "shb_order_index", itemIndex + "");
		PrefsUtil.putString("shb_order_tag", "comm", "comm");
		Toast.makeText(this, R.string.shb_order_comment_sucess, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
