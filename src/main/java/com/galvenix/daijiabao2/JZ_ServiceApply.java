/*
 * An order form for home services, with a grid of checkable service items, a gender choice and
 * text fields. Grid rows show items from the jz_service_item array; a row counts as checked when
 * selMap holds a value for its position. The apply button is wired to SubmitClickListener, and
 * SubmitTask shows a progress dialog and counts the attempt. It then calls DjApi.saveOrder on a
 * worker thread and reports to `handler` with what 53 or 54. Back returns to JZ_InitActivity, and
 * onDestroy closes any open dialog.
 */
package com.galvenix.daijiabao2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

import java.util.HashMap;

public class JZ_ServiceApply extends BaseActivity {

	private RadioGroup radioGroup;

	private Button applyButton;

	private Button navButton;

	private GridView grid;

	String[] items;

	ServiceAdapter adapter;

	EditText nameText, phoneText, addressText, contentText;

	/**
	 * SubmitTask sends name, phone, address and content to saveOrder; interest is not part of that
	 * call.
	 */
	String name, phone, address, content, interest;

	RadioButton male, female;

	/**
	 * Keyed by grid position, which autoboxes to Integer, so keys must be Integer for getView's
	 * lookups to match.
	 */
	HashMap selMap = new HashMap();

	/**
	 * Raised by one for each SubmitTask created, and set back to 0 on a 0 or any other non-1
	 * result; a result of 1 leaves it as it is.
	 */
	int checkCount = 0;

	private ProgressDialog progressDialog;

	/**
	 * Starts as "男" and is sent to saveOrder as the gender.
	 */
	String gender = "男";
	Dialog dialog = null;
	
	
	/**
	 * Both dialogs are closed before super.onDestroy so that no dialog window is left attached to
	 * the finished activity.
	 */
	@Override
	protected void onDestroy() {
		 if(dialog != null && dialog.isShowing()){
			 dialog.dismiss();
		 }
		 dismissProgress();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jz_new_service_apply);

		items = this.getResources().getStringArray(R.array.jz_service_item);

		grid = (GridView) findViewById(R.id.jz_grid);
		navButton = (Button) this.findViewById(R.id.jz_butt_tj);
		nameText = (EditText) this.findViewById(R.id.jz_name);
		phoneText = (EditText) this.findViewById(R.id.jz_phone);
		addressText = (EditText) this.findViewById(R.id.jz_address);
		contentText = (EditText) this.findViewById(R.id.jz_content);
		radioGroup = (RadioGroup) this.findViewById(R.id.jz_radioGroup1);
		male = (RadioButton) this.findViewById(R.id.jz_radioButton1);
		female = (RadioButton) this.findViewById(R.id.jz_radioButton2);

		navButton.setOnClickListener(new InitNavigateListener(this));

		adapter = new ServiceAdapter(this);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new ItemSelectListener(this));
		radioGroup.setOnCheckedChangeListener(new GenderCheckListener(this));

		applyButton = (Button) this.findViewById(R.id.jz_button1);
		applyButton.setOnClickListener(new SubmitClickListener(this));

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back starts JZ_InitActivity explicitly before finishing, instead of popping to whatever
		// screen was below.
		if (keyCode == KeyEvent.KEYCODE_BACK) {		
			Intent intent = new Intent();
			intent.setClass(this, JZ_InitActivity.class);
			startActivity(intent);
			this.finish();
			
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Built once per inflated row and stored as the row's tag, so recycled rows skip the
	 * findViewById calls.
	 */
	class ItemHolder {
		public ItemHolder(View convertView) {
			checkbox = (CheckBox) convertView.findViewById(R.id.item_check);
			tv = (TextView) convertView.findViewById(R.id.item_text);
		}

		private CheckBox checkbox;
		private TextView tv;
	}

	class ServiceAdapter extends BaseAdapter {
		private Context context;

		public ServiceAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return items.length;
		}

		public Object getItem(int arg0) {
			return items[arg0];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			// A recycled row keeps the last position's check and colour, so both are set again
			// below for every position.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.service_item, null);
				holder = new ItemHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}

			// Checked means selMap has a non-null value for this position; unchecked rows are gray
			// and checked rows are black.
			holder.checkbox.setChecked(selMap.get(position) != null);
			holder.tv.setText(items[position]);

			holder.tv.setTextColor(getResources().getColor(R.color.gray));
			if (selMap.get(position) == null) {
				holder.tv.setTextColor(getResources().getColor(R.color.gray));
			} else {
				holder.tv.setTextColor(getResources().getColor(R.color.black));
			}
			return convertView;
		}
	}

	class SubmitTask extends AsyncTask<String, String, String> {
		/**
		 * The constructor runs on the calling thread, so the progress dialog is shown before any
		 * work starts.
		 */
		public SubmitTask(Context context) {
			showProgress();
			checkCount++;
		}

		protected String submit(String... arg0) {
			// Runs on the worker thread and reads the form fields and gender as they are at that
			// moment.
			int result = DjApi.saveOrder(name, phone, address, gender, content, EdjApp.getInstance().defCity);

			// A result of 1 sends what 53 with the sent text. A result of 0 sends what 53 with the
			// failure text and resets checkCount. Any other result sends what 54 with no text and
			// also resets checkCount, so the retry the toast asks for can be sent.
			if (result == 1) {
				Message message = handler.obtainMessage();
				message.what = 53;
				message.obj = getResources().getString(R.string.shb_order_sended);
				handler.sendMessage(message);
			} else if (result == 0) {
				Message message = handler.obtainMessage();
				message.what = 53;
				message.obj = getResources().getString(R.string.shb_order_comment_faile);
				checkCount = 0;
				handler.sendMessage(message);
			} else {
				Message message = handler.obtainMessage();
				message.what = 54;
				checkCount = 0;
				handler.sendMessage(message);
			}

			return null;

		}

		@Override
		protected String doInBackground(String... params) {
			return submit(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onSubmitted(result);
		}

		protected void onSubmitted(String result) {
			super.onPostExecute(result);
		}

	}

	private Handler handler = new ServiceApplyHandler(this);

	/**
	 * Reuses one ProgressDialog for every submit and only resets its message.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage("正在提交中...");
		progressDialog.show();
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden, so onDestroy can call
	 * it at any time.
	 */
	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

}
