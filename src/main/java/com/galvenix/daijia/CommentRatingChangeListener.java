/*
 * Maps the checked radio button of a rating group to SaveComment.type: radioButton1 gives 0,
 * radioButton2 gives 1, radioButton3 gives 2.
 */
package com.galvenix.daijia;

import android.widget.RadioGroup;

import com.galvenix.daijiabao2.R;

class CommentRatingChangeListener implements RadioGroup.OnCheckedChangeListener {

    final SaveComment activity;

    CommentRatingChangeListener(SaveComment comment) {
        activity = comment;
    }

    /**
     * Reads the group's current selection rather than checkedId. Any other id, including -1 when
     * the selection is cleared, leaves type unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 获取变更后的选中项的ID
        if (group.getCheckedRadioButtonId() == R.id.radioButton1) {
            activity.type = 0;
        } else if (group.getCheckedRadioButtonId() == R.id.radioButton2) {
            activity.type = 1;
        } else if (group.getCheckedRadioButtonId() == R.id.radioButton3) {
            activity.type = 2;
        }
    }
}
