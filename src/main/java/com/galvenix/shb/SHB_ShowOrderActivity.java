package com.galvenix.shb;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.model.RemarkSummary;
import com.galvenix.net.http.RequestParams;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;
import com.galvenix.util.PrefsUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows (shares) one order: a title, a text and photos from SHB_Camera. After a successful
 * upload it leaves the show-order tags that make the order list grey out the show button.
 */
public class SHB_ShowOrderActivity extends BaseActivity {

	static final int REQUEST_CAMERA = 1;

	RemarkSummary order;
	int showItemIndex;
	int showOrderTag;
	EditText titleEdit;
	EditText contentEdit;
	ViewGroup imagesLayout;
	ArrayList<String> imagePaths = new ArrayList<String>();
	Handler handler = new ShowOrderHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_show_order);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			order = (RemarkSummary) extras.getSerializable("ordersinfo");
			showItemIndex = extras.getInt("show_item_index");
			showOrderTag = extras.getInt("show_order_tag");
		}
		ShowOrderClickListener listener = new ShowOrderClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.shb_show_order_title);
		findViewById(R.id.butt_left).setOnClickListener(listener);
		titleEdit = (EditText) findViewById(R.id.edittitle);
		titleEdit.setHint(R.string.shb_showorder_titlt_hint);
		contentEdit = (EditText) findViewById(R.id.editcontent);
		contentEdit.setHint(R.string.shb_showorder_content_hint);
		imagesLayout = (ViewGroup) findViewById(R.id.gallery_images);
		findViewById(R.id.tupian1).setOnClickListener(listener);
		findViewById(R.id.bt_commit).setOnClickListener(listener);
	}

	/** Opens SHB_Camera to add photos. */
	void addPhotos() {
		startActivityForResult(new Intent(this, SHB_Camera.class), REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SHB_Camera answers with result code 2 and the paths under "imgPath".
		if (requestCode == REQUEST_CAMERA && resultCode == 2 && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("imgPath");
			if (paths != null) {
				for (String path : paths) {
					imagePaths.add(path);
					ImageView thumb = new ImageView(this);
					thumb.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
					thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
					thumb.setImageBitmap(SHB_Camera.decodeThumbnail(path));
					imagesLayout.addView(thumb);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uploads title, text and photos (one file part per photo); ShowOrderCallback reports.
	 */
	void submit() {
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		if (CommonUtils.isBlank(title) || CommonUtils.isBlank(content)) {
			Toast.makeText(this, R.string.shb_pleasefill, Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("id", app.portalMember.getId() + "");
		if (order != null) {
			params.put("orderId", order.getUpdateTime() + "");
		}
		params.put("title", title);
		params.put("content", content);
		for (int i = 0; i < imagePaths.size(); i++) {
			String path = imagePaths.get(i);
			try {
				params.addFile("image" + i, new FileInputStream(path),
						path.substring(path.lastIndexOf("/") + 1));
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		DjApi.saveOrderShowPhoto(app.requestClient, params, new ShowOrderCallback(this));
	}

	/**
	 * Leaves the tags SHB_MyOrder / SHB_ToEvaluate read on resume to mark the row as shown.
	 */
	void onShown() {
		PrefsUtil.putString("shb_show_order_tag", "shb_show_order_is", "1");
		PrefsUtil.putString("shb_show_order_tag", "shb_show_order_tag", showOrderTag + "");
		PrefsUtil.putString("shb_show_order_tag", "shb_show_order_index", showItemIndex + "");
		PrefsUtil.putString("shb_order_tag", "comm", "order");
		Toast.makeText(this, "晒单成功", Toast.LENGTH_SHORT).show();
		finish();
	}
}
