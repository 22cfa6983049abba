/*
 * Collects a comment for one driver and submits it through DjApi.saveComment on a background
 * AsyncTask. The driver id comes from the launching intent. The submission reads driverId, phone,
 * rating and content from the activity's fields, so these must be set before the task runs. The
 * outcome goes to SaveCommentHandler as code 20 with a text for results 1 and 0, or as code 21
 * with no object for any other result.
 */
package com.galvenix.booking;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

public class Dcb_SaveComment extends BaseActivity {
	
	EditText contactInput;
	
	EditText commentInput;
	
	String   driverId;
	
	private Button   confirmButton;
	
	private Button   cancelButton;
	
	int      rating=0;
	
	Dialog   progressDialog=null;
	
	TypedArray typeArray;
	
	int selectedType = 0;
	
	private RadioGroup typeGroup;
	
	Button submitButton;
	
    /**
     * Results from the background submission reach the UI only through this handler.
     */
    private Handler handler = new SaveCommentHandler(Dcb_SaveComment.this);
    
    String content;
    
    String phone;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.save_comment);
		// getExtras() is used directly, so the launching intent must carry extras that include
		// "driverId".
		driverId = getIntent().getExtras().getString("driverId");
		// A TypedArray must be recycled once it is no longer needed; onDestroy does this.
		typeArray = getResources().obtainTypedArray(R.array.comment_type);
		commentInput = (EditText)findViewById(R.id.editText01);
		contactInput = (EditText)findViewById(R.id.editText02);
		confirmButton = (Button)findViewById(R.id.button1);
		cancelButton  = (Button)findViewById(R.id.button2);
		submitButton = (Button)findViewById(R.id.butt_tj);
		TextView title = (TextView) findViewById(R.id.titletext);
		title.setText(getResources().getString(R.string.dcb_title));
		app.applyTitleTheme(Dcb_SaveComment.this);
		
		typeGroup = (RadioGroup)this.findViewById(R.id.radioGroup1);
		submitButton.setOnClickListener(new SaveCommentCloseClickListener(this));
		typeGroup.setOnCheckedChangeListener(new SaveCommentRadioListener(this));
		
		// Outside isDaijia mode both dialog buttons get white 15 sp text.
		if(!CommonUtils.isDaijia(Dcb_SaveComment.this)){
			confirmButton.setTextColor(Color.WHITE);
	 		confirmButton.setTextSize(15);
	 		
	 		cancelButton.setTextColor(Color.WHITE);
	 		cancelButton.setTextSize(15);
		}
		
		confirmButton.setOnClickListener(new SaveCommentSubmitClickListener(this));
		cancelButton.setOnClickListener(new SaveCommentCancelClickListener(this));
	}
	
	class SaveCommentTask extends AsyncTask<String, Void, String> {
		 
		 // The arguments are not used; the task reads the activity's fields.
		 public SaveCommentTask(String content, String phone, int rating, String driverId) {
		 }
		 
		 @Override
		 protected String doInBackground(String... params) {
			    return submitComment(params);
		 }
		    
		 @Override
		 protected void onPostExecute(String result) {
			onSubmitResult(result);
		 }
		 
		 protected String submitComment(String... params) {
		     int result  = 0;
			 result = DjApi.saveComment(EdjApp.getInstance(),(short) 11,driverId,phone,rating,content);
			 // Results 1 and 0 share code 20 and differ only in the text sent as obj; any other
			 // return value reaches the handler as code 21.
			 if(result == 1){
				Message msg = handler.obtainMessage();
				msg.what = 20;
				msg.obj  = "添加成功";
				handler.sendMessage(msg);
			 }else if(result == 0){
				 Message msg = handler.obtainMessage();
				 msg.what = 20;
				 msg.obj  ="添加失败";
				 handler.sendMessage(msg);
			 }else{
				 Message msg = handler.obtainMessage();
				 msg.what = 21;
				 handler.sendMessage(msg);
			 }
			 return null;
		 }
		 
		 protected void onSubmitResult(String result) {
			   super.onPostExecute(result);
		 }
		
	}
	
	 @Override
	 protected void onDestroy() {
		 // Dismissing here stops a dialog that is still showing from outliving its window when the
		 // activity is destroyed.
		 if(progressDialog != null)
			 progressDialog.dismiss();
		 if(typeArray != null)
			 typeArray.recycle();
		 super.onDestroy();
	 }
}
