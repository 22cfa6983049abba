/*
 * Collects a feedback title, body and contact entry and sends them through DjApi.submitSuggest on
 * an AsyncTask background thread. The task never touches views; it reports the outcome by sending
 * messages to a FeedBackHandler bound to this activity. Return codes 1 and 0 both become what 53,
 * carrying a display string, and any other code becomes what 54 with no payload. Submit and back
 * clicks go to separate listener objects, and onDestroy dismisses a dialog if one is still
 * showing.
 */
package com.galvenix.daijia;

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

/**
 * 反馈建议界面对象
 */
public class DJ_FeedBack extends BaseActivity
{
    EditText titleInput;
    EditText contentInput;
    EditText contactInput;
    private Button submitButton;
    private Button backButton;
    int state = 0;
    Dialog dialog = null;
    /**
     * Built when the activity object is constructed on the main thread, so messages sent from the
     * background task are delivered and handled there.
     */
    private Handler handler = new FeedBackHandler(this);
    /**
     * 提交建议
     */
    String titleText;
    String contactText;
    String contentText;

    /**
     * 异步任务类
     */
    class FeedbackTask extends AsyncTask<String, Void, String>
    {

		public FeedbackTask(String title, String contact, String content) {
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; the returned value is always null, since the result
			// travels through the handler instead.
			return submitFeedback(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}
		
		protected void handleResult(String result) {
			super.onPostExecute(result);
		}
		
		protected String submitFeedback(String... params) {
			// The three text fields are read when the task runs. Code 1 sends the success string,
			// 0 sends the failure text, and any other value takes the what 54 path.
			int code=DjApi.submitSuggest(titleText, "", contactText, contentText);
			if (code==1) {
				Message m = handler.obtainMessage();
				m.what = 53;
				m.obj = getResources().getString(R.string.textsuccess);
				
				handler.sendMessage(m);
			
			} else if(code==0){
				Message m = handler.obtainMessage();
				m.what = 53;
				m.obj = "添加失败";
				handler.sendMessage(m);
				
			}else{
				Message m = handler.obtainMessage();
				m.what = 54;
				handler.sendMessage(m);
			}
			return null;
		}    	
    	
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.galvenix.activity.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // 屏幕设置
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dj_save_feedback);
        titleInput = (EditText) findViewById(R.id.editText1);
        contentInput = (EditText) findViewById(R.id.editText2);
        contactInput = (EditText) findViewById(R.id.editText3);
        TextView title = (TextView) findViewById(R.id.titletext);
        if (CommonUtils.isDaijia(this))
        {
            title.setTextColor(Color.BLACK);
        }
        else
        {
            title.setTextColor(Color.WHITE);
        }

        submitButton = (Button) findViewById(R.id.submit);
        // 返回主菜单按钮事件绑定
        backButton = (Button) findViewById(R.id.butt_back);
        backButton.setOnClickListener(new FeedBackBackListener(this));
        if (!CommonUtils.isDaijia(this))
        {
            submitButton.setTextColor(Color.WHITE);

            submitButton.setTextSize(15);
        }
        submitButton.setOnClickListener(new FeedBackSubmitListener(this));

    }

    @Override
    protected void onDestroy()
    {
        // Guarded because dialog starts null and may already be gone; dismissing before the window
        // is torn down keeps Android from reporting a leaked window.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
