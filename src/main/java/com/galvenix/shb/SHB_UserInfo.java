/*
 * Shows the member's profile screen: login name, e-coin balance, a network-loaded avatar, and rows
 * that open order, service, show-order, e-coin, comment and evaluation screens through listener
 * objects. Each resume asks the server for the uncommented-order count, answered through
 * commCallback. Changing the avatar runs as a chain of activity results: a picked image (request
 * 0) or a camera photo (request 1) is sent to the system crop activity (request 2), whose bitmap
 * is saved to external storage, uploaded through uploadCallback and shown in place. Back returns
 * to the home screen only when the screen was opened with source 0.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.net.http.ResponseCallback;
import com.galvenix.util.DebugLog;
import com.galvenix.util.DjApi;
import com.galvenix.util.StorageUtils;
import com.galvenix.widget.HeadImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**个人中心
 */
public class SHB_UserInfo extends BaseActivity {

    private TextView titleView;
    private Button leftButton;
    private Button rightButton;

    private HeadImageView headImage;
    private TextView userIdView;
    private TextView ecView;

    private LinearLayout myOrderLayout;
    private LinearLayout myServiceLayout;
    private LinearLayout myShowOrderLayout;
    private LinearLayout myEbLayout;
    private Button commButton;
    private LinearLayout toEvaluateLayout;
    Button commNumButton;
    Button ebNumButton;
    /**
     * Source of this screen, read from the intent in onCreate; 0, also the default, makes Back
     * open the home screen first.
     */
    private int from;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shb_userinfo);
        Intent it = getIntent();
        if (it != null) {
            from = it.getIntExtra("com.activity.akip.action", 0);
        }
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("个人中心");
        leftButton = (Button) findViewById(R.id.butt_left);
        leftButton.setOnClickListener(new OpenHomeListener(this));
        rightButton = (Button) findViewById(R.id.butt_right);
        rightButton.setText(getResources().getString(R.string.tologout));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new ActionClickListener(this));

        headImage = (HeadImageView) findViewById(R.id.user_photo);
        userIdView = (TextView) findViewById(R.id.user_id);
        ecView = (TextView) findViewById(R.id.user_ec);

        userIdView.setText("账户名：" + app.portalMember.getLoginName());
        ecView.setText("e币：" + app.portalMember.getPro2());
        // The avatar URL is the fixed media host followed by the member's logo path.
        String imgUrl = "http://media.example/" + app.portalMember.getLogoPath();
        DebugLog.print(imgUrl);
        headImage.setImageUrl(imgUrl);

        myOrderLayout = (LinearLayout) findViewById(R.id.my_order);
        myOrderLayout.setOnClickListener(new OpenMyOrderListener(this));
        myServiceLayout = (LinearLayout) findViewById(R.id.my_service);
        myServiceLayout.setOnClickListener(new OpenMyServiceListener(this));
        myShowOrderLayout = (LinearLayout) findViewById(R.id.my_showorder);
        myShowOrderLayout.setOnClickListener(new OpenAllOrderListener(this));
        myEbLayout = (LinearLayout) findViewById(R.id.my_eb);
        myEbLayout.setOnClickListener(new OpenMoneyListener(this));

        commButton = (Button) findViewById(R.id.my_comm);
        commButton.setOnClickListener(new OpenCommManagerListener(this));
        toEvaluateLayout = (LinearLayout) findViewById(R.id.to_evaluate);
        toEvaluateLayout.setOnClickListener(new OpenEvaluateListener(this));

        // 头像点击事件
        headImage.setOnClickListener(new AvatarClickListener(this));
        commNumButton = (Button) findViewById(R.id.comm_num);
        // Both badge buttons start hidden.
        commNumButton.setVisibility(View.GONE);
        ebNumButton = (Button) findViewById(R.id.eb_num);
        ebNumButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume so the count reflects changes made on other screens.
        loadUncommentedCount(app.portalMember.getId());
    }

    /**
     * Sends the member id with t=uncmt, the same filter SHB_ToEvaluate uses for its list.
     */
    private void loadUncommentedCount(long id) {
        RequestParams params;
        params = new RequestParams();
        params.put("id", id + "");
        params.put("t", "uncmt");
        DjApi.getUncommentedOrders(app.requestClient, params, commCallback);
    }

    ResponseCallback commCallback = new UserInfoRequestCallback(this);

    Handler handler = new OrderIdHandler(this);

    /**
     * Offers two sources in options order, local picture then camera, and a cancel button.
     */
    final void showAvatarDialog() {
        new AlertDialog.Builder(this)
                .setTitle("设置头像")
                .setItems(options, new AvatarSourceDialogListener(this))
                .setNegativeButton("取消", new DismissDialogListener(this))
                .show();
    }

    private String[] options = new String[]{"选择本地图片", "拍照"};

    /**
     * Both paths are fixed when the class loads, so the camera shot and the later crop and upload
     * all refer to the same file name for the life of the process.
     */
    final static String photoDir = Environment.getExternalStorageDirectory() + "/" + StorageUtils.APP_DATA_DIR;
    final static String photoFileName = System.currentTimeMillis() + ".jpg";
    int mode = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are skipped; the request code picks the step of the avatar chain, and
        // super is called in every case.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // 本地图片
                case 0:
                    // A picked local image arrives as the result's data URI and goes straight to
                    // cropping.
                    cropImage(data.getData());
                    break;
                // 拍照
                case 1:
                    if (StorageUtils.isSdcardMounted()) {
                        // The camera result is read back from the fixed photo file, which needs
                        // mounted storage.
                        cropImage(Uri.fromFile(new File(photoDir + photoFileName)));
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                // 裁剪结果
                case 2:
                    // Cropping returns the bitmap inside the result intent, so a null intent means
                    // nothing to show.
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the system crop activity for a 1:1 square scaled to 180 by 180 pixels; return-data true
     * makes it hand back the bitmap under the "data" extra, which handleCropResult reads, and
     * request code 2 routes the reply there.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * The cropped bitmap is shown as the avatar even when storage is missing or saving fails; only
     * the upload depends on a successful save.
     */
    private void handleCropResult(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {

            Bitmap photo = extras.getParcelable("data");
            if (StorageUtils.isSdcardMounted()) {
                try {
                    // Upload starts only if saveBitmap reports success; an IOException shows a
                    // toast and skips it.
                    if (StorageUtils.saveBitmap(photoDir + photoFileName, photo)) {
                        uploadAvatar(app.portalMember.getId(), photoDir + photoFileName);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "头像保存失败，未能上传！",
                            Toast.LENGTH_LONG).show();
                }
            }
            BitmapDrawable drawable = new BitmapDrawable(photo);
            headImage.setImageDrawable(drawable);
        }
    }

    /**
     * Sends the member id, the image bytes and the saved file's name to the photo-update call.
     */
    private void uploadAvatar(long oid, String path) {
        RequestParams params = new RequestParams();
        params.put("id", oid + "");
        // Keeps the text after the last slash, e.g. "a/b/123.jpg" gives "123.jpg"; with no slash
        // lastIndexOf returns -1 and the whole path is kept.
        String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
        byte[] bytes = null;
        try {
            bytes = StorageUtils.readFileBytes(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If reading the file failed the request still goes out with id and imagename but no file
        // part; when present the part is always named "1.jpg".
        if (bytes != null) {
            params.addFile("image", new ByteArrayInputStream(bytes), "1.jpg");
        }
        params.put("imagename", fileName);
        DjApi.updatePhoto(app.requestClient, params, uploadCallback);
    }

    ResponseCallback uploadCallback = new SubmitRequestCallback(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From source 0 the home screen is opened before this one closes; any other source
            // just closes, and Back is always consumed.
            if (from == 0) {
                startActivity(new Intent(this, SHB_HomeActivity.class));
                finish();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
