/*
 * Hosts a form for commenting on the driver given by the "driverId" extra; its click, radio and
 * dialog behaviour is delegated to listener classes bound in onCreate. SaveCommentTask sends the
 * activity's current driverId, commentContent, commentType and commentExtra through
 * DjApi.saveComment. Result 1 or 0 is reported to the handler as what-code 0x1e, carrying "added
 * successfully" or "add failed". Any other result is reported as 0x1f with no text.
 */
package com.galvenix.daijiabao2;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.util.DjApi;

public class JZ_SaveComment extends BaseUpdateActivity {

    private Button firstButton;
    private Button secondButton;
    private Button submitButton;
    private RadioGroup radioGroup;
    EditText firstEdit;
    EditText secondEdit;
    private RelativeLayout topLayout;
    /**
     * Sent unchanged as the type argument of saveComment; stays 0 until something else sets it.
     */
    int commentType = 0;
    TypedArray commentTypes;
    Dialog dialog = null;
    int retryCount = 0;
    String driverId;
    String commentContent;
    String commentExtra;
    /**
     * Receives 0x1e (30) with a status text and 0x1f (31) without one from SaveCommentTask.
     */
    private Handler handler = new SaveHandler(this);
    
    /**
     * The constructor discards its arguments; submitComment reads the activity's fields when the
     * task runs, so they must be set before execute.
     */
    class SaveCommentTask extends AsyncTask {
        
        protected String submitComment(String... params) {
            // Returns 1 for success and 0 for failure; every other value, e.g. 2 or -1, takes the
            // 0x1f branch.
            int result = DjApi.saveComment(EdjApp.getInstance(), (short)0, driverId, commentContent, commentType, commentExtra);
            if(result == 1)
            {
                Message message = handler.obtainMessage();
                message.what = 0x1e;
                message.obj = "添加成功";
                handler.sendMessage(message);
            } else if(result == 0)
            {
                Message msg = handler.obtainMessage();
                msg.what = 0x1e;
                msg.obj = "添加失败";
                handler.sendMessage(msg);
            } else
            {
                Message msg1 = handler.obtainMessage();
                msg1.what = 0x1f;
                handler.sendMessage(msg1);
            }
            // Always null, so onPostExecute forwards null to AsyncTask's default handler.
            return null;
        }
        
        protected Object doInBackground(Object... params) {
            return submitComment((String[]) params);
       }
        
        protected void onPostExecute(Object result)
        {
            showResult((String) result);
        }
        
        protected void showResult(String result)
        {
            super.onPostExecute(result);
        }   

        public SaveCommentTask(String driverId, String commentContent, int commentType, String commentExtra) {
        }
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jz_save_comment);
        Bundle extras = getIntent().getExtras();
        // getExtras must be non-null; a missing "driverId" key leaves driverId null.
        driverId = extras.getString("driverId");
        // Obtained here and recycled in onDestroy.
        commentTypes = getResources().obtainTypedArray(R.array.comment_type);
        firstEdit = (EditText)findViewById(R.id.editText01);
        secondEdit = (EditText)findViewById(R.id.editText02);
        firstButton = (Button)findViewById(R.id.button1);
        secondButton = (Button)findViewById(R.id.button2);
        submitButton = (Button)findViewById(R.id.butt_tj);
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup1);
        topLayout = (RelativeLayout)findViewById(R.id.commenttop);
        topLayout.setOnClickListener(new SaveNoOpListener(this));
        submitButton.setOnClickListener(new SaveFinishListener(this));
        radioGroup.setOnCheckedChangeListener(new SaveRadioListener(this));
        firstButton.setOnClickListener(new SaveSubmitListener(this));
        secondButton.setOnClickListener(new SaveCancelListener(this));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the TypedArray recycled before super.onDestroy.
        if(dialog != null)
            dialog.dismiss();
        if(commentTypes != null)
            commentTypes.recycle();
        super.onDestroy();
    }
}
