/*
 * Saves the user-info dialog: reads the three inputs into the activity's pending fields, updates
 * the cached personnelInfo when its id is positive, uploads the values with selectedSex, then
 * closes the dialog.
 */
package com.galvenix.pathhistory;

import android.view.View;

import com.galvenix.util.CommonUtils;

class NewMainSaveListener implements View.OnClickListener {

	final JK_NewMainActivity activity;

	NewMainSaveListener(JK_NewMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// upload userinfo
		activity.pendingId = activity.ageInput.getText().toString();
		activity.pendingSex = activity.heightInput.getText().toString();
		activity.pendingAge = activity.weightInput.getText().toString();
		if (activity.app.personnelInfo != null && activity.app.personnelInfo.getId() > 0) {
			// A blank age field leaves the stored age unchanged, while height and weight are set
			// even when their text is empty.
			if (!CommonUtils.isBlank(activity.pendingId)) {
				activity.app.personnelInfo.setAge(Integer.parseInt(activity.pendingId));
			}
			activity.app.personnelInfo.setHeight(activity.pendingSex);
			activity.app.personnelInfo.setWeight(activity.pendingAge);
		}
		activity.uploadUserInfo(activity.app.personnelInfo.getId() + "",
				activity.selectedSex, activity.pendingId, activity.pendingSex,
				activity.pendingAge, "", "");
		activity.userInfoDialog.cancel();
	}

}
