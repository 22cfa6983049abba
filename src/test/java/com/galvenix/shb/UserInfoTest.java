package com.galvenix.shb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;

/** The personal centre (name, e-coins, badges) and changing the avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends ShbTestBase {

	@Test
	public void centreShowsBadgesThenAvatarIsPickedCroppedAndUploaded() throws Exception {
		final SHB_UserInfo centre = login("13800000001", "abc123");
		waitFor(visible(centre, R.id.comm_num));
		// 8 successful orders not commented, 2 with e-coins to claim (shipped data).
		assertEquals("8", text(centre, R.id.comm_num));
		assertEquals("2", text(centre, R.id.eb_num));
		assertEquals("1001", server.last("users.example/ws/member/orders/v2/uncomments").params.get("id"));

		// Android/data exists on a device's storage; the avatar directory is made inside it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(SHB_UserInfo.photoDir).getParentFile().mkdirs();
		Robolectric.setupContentProvider(MediaScanStandIn.class, "media");
		click(centre, R.id.user_photo);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choose).clickOnItem(1);
		Intent capture = shadowOf(centre).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		click(centre, R.id.user_photo);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(centre).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(centre).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(centre).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(180, crop.getIntExtra("outputX", 0));
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888));
		shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, cropped);
		waitFor(toasted("头像上传成功"));
		String path = "head/" + SHB_UserInfo.photoFileName;
		assertEquals(path, row("shb-members", "members", "id", "1001").getString("logoPath"));
		assertEquals(path, centre.app.portalMember.getLogoPath());
		assertTrue(server.last("api.example/c/shb/updatePhoto").files.get("image").length > 0);
	}

	@Test
	public void noBadgesWhenNothingToDoAndNoAvatarWithoutCard() throws Exception {
		final SHB_UserInfo centre = login("13800000002", "lisi88");
		waitFor(visible(centre, R.id.comm_num));
		assertEquals("1", text(centre, R.id.comm_num));
		assertEquals(View.GONE, centre.findViewById(R.id.eb_num).getVisibility());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(centre, R.id.user_photo);
		assertEquals("暂无SD卡，无法修改头像！", ShadowToast.getTextOfLatestToast());

		// Opened from the portal: back returns to it.
		centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		follow(centre, SHB_HomeActivity.class);
		assertTrue(centre.isFinishing());
	}

	static Callable<Boolean> visible(final Activity activity, final int id) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(id).getVisibility() == View.VISIBLE;
			}
		};
	}
}
