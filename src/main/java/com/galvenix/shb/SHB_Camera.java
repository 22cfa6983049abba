package com.galvenix.shb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;

/**
 * Photo picker for an order show: live camera preview, capture, pick from the gallery, a strip of
 * thumbnails that can be removed, and OK returning the paths (result code 2, "imgPath").
 */
public class SHB_Camera extends BaseActivity {

	/** Directory PhotoCallback writes captured pictures to. */
	static String imageDir = Environment.getExternalStorageDirectory() + "/YMImage";
	static final int REQUEST_PICK_IMAGE = 1;

	Camera cameraDevice;
	Camera.PictureCallback pictureCallback = new PhotoCallback(this);
	String picturePath;
	ArrayList<String> imagePaths = new ArrayList<String>();
	ViewGroup imageLayout;
	CameraPreview preview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_camera);
		preview = new CameraPreview(this);
		((ViewGroup) findViewById(R.id.preciew)).addView(preview);
		imageLayout = (ViewGroup) findViewById(R.id.linearlayout_images);

		findViewById(R.id.camera_photo).setOnClickListener(new CaptureClickListener(this));
		findViewById(R.id.camera_ok).setOnClickListener(new ConfirmClickListener(this));
		findViewById(R.id.camera_exit).setOnClickListener(new CameraCloseListener(this));
		findViewById(R.id.camera_folder).setOnClickListener(new CameraFolderClickListener(this));
	}

	/**
	 * Called after a capture: the camera stops its preview to take a picture, so it is stopped
	 * and started again for the next one.
	 */
	void stopPreview() {
		if (cameraDevice != null) {
			cameraDevice.stopPreview();
			cameraDevice.startPreview();
		}
	}

	/**
	 * Adds a thumbnail of the picture to the strip; its delete button removes it and its path.
	 */
	void addImage(String path) {
		View itemView = LayoutInflater.from(this).inflate(R.layout.shb_camera_item, null);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.photoshare_item_image);
		ImageView deleteView = (ImageView) itemView.findViewById(R.id.photoshare_item_delete);
		imageView.setImageBitmap(decodeThumbnail(path));
		// DeleteClickListener removes the path kept in the tag.
		imageView.setTag(path);
		imagePaths.add(path);
		deleteView.setOnClickListener(new DeleteClickListener(this, itemView, imageView));
		imageLayout.addView(itemView);
	}

	static Bitmap decodeThumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, -1, 160 * 160);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Picks an existing picture (CameraFolderClickListener). */
	void pickImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			Uri uri = data.getData();
			String path = "file".equals(uri.getScheme()) ? uri.getPath()
					: ImageUtil.getRealPathFromUri(uri, this);
			if (path != null) {
				addImage(path);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Camera preview surface; PreviewCallback opens the camera when the surface exists and
	 * releases it when the surface goes.
	 */
	static class CameraPreview extends SurfaceView {
		SHB_Camera camera;

		CameraPreview(SHB_Camera camera) {
			super(camera);
			this.camera = camera;
			SurfaceHolder holder = getHolder();
			holder.addCallback(new PreviewCallback(this));
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}
}
