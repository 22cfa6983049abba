/*
 * Screen for writing a comment about one driver, whose id arrives in the intent extras under
 * driverId. submitComment posts the nickname, type, content, default city, device id and driver id
 * through DjApi, and SaveCommentCallback and SaveCommentHandler take the response. The
 * comment_type typed array is loaded on create and released on destroy.
 */
package com.galvenix.daijia;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.ui.ProgressHelper;
import com.galvenix.util.CommonUtils;
import com.galvenix.util.DjApi;

public class SaveComment extends BaseActivity {

    private Button cancelButton;
    private Button closeButton;
    EdjApp app;
    EditText contentEdit;
    EditText nameEdit;
    String contentText;
    String nicknameText;
    String driverId;
    /**
     * rating and type both start at 0; the radio group's CommentRatingChangeListener is the shown
     * code's only way to change the choice.
     */
    int rating = 0;
    Button submitButton;
    TypedArray typedArray;
    int type = 0;
    private RadioGroup radioGroup;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It has to be requested before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.save_comment);
        app = (EdjApp) getApplication();
        // getExtras is used without a null check, so starting this screen without extras throws.
        driverId = this.getIntent().getExtras().getString("driverId");
        typedArray = getResources().obtainTypedArray(R.array.comment_type);
        contentEdit = (EditText) findViewById(R.id.editText01);
        nameEdit = (EditText) findViewById(R.id.editText02);
        cancelButton = (Button) findViewById(R.id.button1);
        closeButton = (Button) findViewById(R.id.button2);
        submitButton = (Button) findViewById(R.id.butt_tj);
        app.applyTitleTheme(this);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);

        // The butt_tj button, held in submitButton, is wired to SaveCommentCancelListener, while
        // button1, held in cancelButton, gets CommentSubmitClickListener below.
        submitButton.setOnClickListener(new SaveCommentCancelListener(this));
        radioGroup.setOnCheckedChangeListener(new CommentRatingChangeListener(this));

        if (!CommonUtils.isDaijia(this)) {
            cancelButton.setTextColor(Color.WHITE);
            cancelButton.setTextSize(15);
            closeButton.setTextColor(Color.WHITE);
            closeButton.setTextSize(15);
        }
        cancelButton.setOnClickListener(new CommentSubmitClickListener(this));
        closeButton.setOnClickListener(new SaveCommentBackListener(this));
    }

    /**
     * type is sent as its decimal string and servicetype is always 9; the response goes to
     * requestCallback, not back to the caller.
     */
    final void submitComment(String driverId, String nickname, int type, String content) {
        RequestParams params = new RequestParams();
        params.put("nickname", nickname);
        params.put("type", type + "");
        params.put("content", content);
        params.put("city", app.defCity);
        params.put("userkey", app.deviceId);
        params.put("servicetype", "9");
        params.put("driverid", driverId);
        DjApi.saveCommentPost(app.requestClient, params, requestCallback);
    }

    /**
     * Both are field initializers, so they exist before onCreate runs and before any submit.
     */
    ResponseCallback requestCallback = new SaveCommentCallback(this);
    Handler handler = new SaveCommentHandler(this);

    protected void onDestroy() {
        // Any progress dialog still showing is dismissed before the activity goes away.
        ProgressHelper.dismiss();
        // recycle releases the TypedArray obtained in onCreate; it must not be read after this.
        typedArray.recycle();
        super.onDestroy();
    }

}
