/*
 * Collects user feedback from three edit fields and sends it in the background with
 * DjApi.submitSuggest. FeedbackTask's submitFeedback reads the activity's userId, content and
 * contact fields, not its own arguments. It reports through FeedBackHandler: message 53 with text
 * for a success or failure result, and message 54 for any other result. onDestroy dismisses a
 * still-showing progress dialog so it does not outlive the window.
 */
package com.galvenix.booking;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

public class Dcb_FeedBack extends BaseActivity
{
    EditText titleEdit;

    EditText contentEdit;

    EditText contactEdit;

    private Button submitButton;

    private Button backButton;

    int state = 0;

    /**
     * Dismissed in onDestroy only when it exists and is showing.
     */
    Dialog progressDialog = null;

    /**
     * userId, content and contact are the values submitFeedback sends to DjApi.submitSuggest.
     */
    String userId;

    String content;

    String contact;

    /**
     * Built around this activity; the feedback task posts its outcome here.
     */
    private Handler handler = new FeedBackHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        setContentView(R.layout.dj_save_feedback);
        titleEdit = (EditText) this.findViewById(R.id.editText1);
        contentEdit = (EditText) this.findViewById(R.id.editText2);
        contactEdit = (EditText) this.findViewById(R.id.editText3);
        ((TextView) this.findViewById(R.id.titletext)).setText(this.getResources().getString(R.string.dcb_title));
        submitButton = (Button) this.findViewById(R.id.submit);
        backButton = (Button) this.findViewById(R.id.butt_back);
        backButton.setOnClickListener(new FeedBackCloseClickListener(this));
        // Submit button colour and size are only changed when CommonUtils.isDaijia returns false.
        if (!CommonUtils.isDaijia(this))
        {
            submitButton.setTextColor(Color.WHITE);
            submitButton.setTextSize(15);
        }
        submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    class FeedbackTask extends AsyncTask
    {
        public FeedbackTask(String title, String content, String contact)
        {

        }

        @Override
        protected Object doInBackground(Object... arg0)
        {
            String message = submitFeedback((String[]) arg0);
            return message;
        }

        protected String submitFeedback(String... items)
        {
            // A result of 1 posts what=53 with "添加成功". A result of 0 posts what=53 with "添加失败".
            // Any other value, such as -1, posts what=54 without text. An empty string is passed
            // as the second argument.
            int result = DjApi.submitSuggest(userId, "", content, contact);
            if (result == 1)
            {
                Message msg = handler.obtainMessage();
                msg.what = 53;
                msg.obj = "添加成功";
                handler.sendMessage(msg);
            }
            else if (result == 0)
            {
                Message msg = handler.obtainMessage();
                msg.what = 53;
                msg.obj = "添加失败";
                handler.sendMessage(msg);
            }
            else
            {
                Message msg = handler.obtainMessage();
                msg.what = 54;
                handler.sendMessage(msg);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            // The background result is passed through showResult to the base onPostExecute.
            String message = (String) result;
            showResult(message);
        }

        protected void showResult(String result)
        {
            super.onPostExecute(result);
        }
    }
}
