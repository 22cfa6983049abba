/*
 * Collects a home-service order: a grid of service names from a string array, contact fields, a
 * gender choice and submit buttons, each wired to listener objects built with this activity. Grid
 * rows show as selected when their position has an entry in selectedItems. SubmitTask shows the
 * progress dialog when constructed, posts the submission on its worker thread using the field
 * values already set, and reports the outcome to handler as message 53 with a text or 54 on a call
 * error. onDestroy closes any open dialog first so none outlives the activity window.
 */
package com.galvenix.shb;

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
import com.galvenix.daijiabao2.R;
import com.galvenix.util.DjApi;

import java.util.HashMap;

public class ServiceApply extends BaseActivity {

    private GridView serviceGrid;

    ServiceItemAdapter serviceAdapter;

    private Button submitButton;

    String[] serviceItems;
    EditText nameEdit, phoneEdit, addressEdit, contentEdit;
    private RadioGroup genderGroup;
    RadioButton maleButton, femaleButton;

    String serviceName, contactName, contactPhone, contactAddress, remark, extraInfo;

    private ProgressDialog progressDialog;

    /**
     * Selected grid positions; only the presence of a key matters to the adapter, not the stored
     * value.
     */
    HashMap<Integer, Integer> selectedItems = new HashMap<Integer, Integer>();

    /**
     * Counts submission attempts: each new SubmitTask adds one and an explicit failure (status 0)
     * resets it to 0.
     */
    int submitCount = 0;
    String gender = "男";
    Dialog dialog = null;
    private Handler handler = new ServiceApplyHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_apply);
        serviceItems = this.getResources().getStringArray(R.array.service_item);
        serviceGrid = (GridView) findViewById(R.id.grid);
        nameEdit = (EditText) findViewById(R.id.name);
        phoneEdit = (EditText) findViewById(R.id.phone);
        addressEdit = (EditText) findViewById(R.id.address);
        contentEdit = (EditText) findViewById(R.id.content);
        genderGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        maleButton = (RadioButton) findViewById(R.id.radioButton1);
        femaleButton = (RadioButton) findViewById(R.id.radioButton2);
        ((TextView) findViewById(R.id.titletext))
                .setText(R.string.shb_main_order);
        Button submitBtn = (Button) findViewById(R.id.butt_tj);
        submitBtn.setOnClickListener(new ServiceApplyClickListener(this));

        ((Button) findViewById(R.id.butt_refresh))
                .setOnClickListener(new OpenMoreListener(this));
        serviceAdapter = new ServiceItemAdapter(this);
        serviceGrid.setAdapter(serviceAdapter);
        serviceGrid.setOnItemClickListener(new ServiceItemClickListener(this));

        genderGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
        submitButton = (Button) findViewById(R.id.button1);
        submitButton.setOnClickListener(new ServiceSubmitClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing when the activity is destroyed would leak its window, so both are
        // closed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back always opens the home screen and closes this form instead of returning to the
        // previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(this, SHB_HomeActivity.class);
            startActivity(intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * One dialog is created lazily and reused for every later submission.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("正在提交中...");
        progressDialog.show();
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Raw AsyncTask: arguments and result are plain Objects, cast inside.
     */
    class SubmitTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object... args) {
            return submitOrder((String[]) args);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSubmitResult((String) result);
        }

        /**
         * The constructor runs on the caller's thread, so the progress dialog is shown before the
         * task executes.
         */
        public SubmitTask(Context context) {
            showProgress();
            submitCount++;
        }

        /**
         * Sends the stored fields rather than the arguments, so serviceName, contact details and
         * gender must be set before executing; status 1 is success, 0 a refused order, anything
         * else a call error.
         */
        protected String submitOrder(String... args) {
            int status = DjApi.saveOrder(serviceName, contactName,
                    contactPhone, gender, contactAddress,
                    EdjApp.getInstance().defCity);
            if (status == 1) {
                /*订单提交成功，发送成功提示信息*/
                Message msg = handler.obtainMessage();
                msg.what = 53;
                msg.obj = ServiceApply.this.getResources().getString(R.string.shb_order_sended);
                handler.sendMessage(msg);
            } else if (status == 0) {

                /*订单提交失败，发送失败提示信息*/
                Message msg = handler.obtainMessage();
                msg.what = 53;
                msg.obj = ServiceApply.this.getResources().getString(R.string.shb_order_comment_faile);
                // Only an explicit refusal resets the attempt counter; success and call errors
                // leave it as is.
                submitCount = 0;
                handler.sendMessage(msg);
            } else {

                /*订单提交接口调用出错*/
                Message msg = handler.obtainMessage();
                msg.what = 54;
                handler.sendMessage(msg);
            }
            // Always null, so onPostExecute passes null on.
            return null;
        }

        /**
         * Only forwards to AsyncTask's own onPostExecute; all user feedback goes through the
         * handler messages.
         */
        protected void onSubmitResult(String result) {
            super.onPostExecute(result);
        }
    }

    class ItemHolder {
        private CheckBox checkBox;
        private TextView label;

        public ItemHolder(View row) {
            checkBox = (CheckBox) row.findViewById(R.id.item_check);
            label = (TextView) row.findViewById(R.id.item_text);
        }
    }

    class ServiceItemAdapter extends BaseAdapter {
        private Context context;

        public ServiceItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return serviceItems.length;
        }

        @Override
        public Object getItem(int position) {
            return serviceItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder pattern: the first use of a row view stores its ItemHolder as the tag, and
            // recycled views fetch it back instead of searching again.
            ItemHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.service_item, null);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // A position with an entry in selectedItems shows checked with black text, otherwise
            // unchecked and gray; e.g. with key 2 present only row 2 is checked.
            holder.checkBox.setChecked(selectedItems.get(position) != null);
            holder.label.setText(serviceItems[position]);
            holder.label.setTextColor(getResources().getColor(R.color.gray));
            if (selectedItems.get(position) == null) {
                holder.label.setTextColor(getResources().getColor(R.color.gray));
            } else {
                holder.label.setTextColor(getResources().getColor(R.color.black));
            }
            return convertView;
        }
    }
}
