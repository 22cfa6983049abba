/*
 * Keeps JZ_SaveComment's commentType in step with the rating radio group. radioButton1 to
 * radioButton3 map to 0, 1 and 2.
 */
package com.galvenix.daijiabao2;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class SaveRadioListener
  implements OnCheckedChangeListener
{
  SaveRadioListener(JZ_SaveComment context)
  {
    this.activity = context;
  }

  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    if (group.getCheckedRadioButtonId() == R.id.radioButton1)
    {
      this.activity.commentType = 0;
    }
    else if (group.getCheckedRadioButtonId() == R.id.radioButton2)
    {
      this.activity.commentType = 1;
    }
    else if (group.getCheckedRadioButtonId() == R.id.radioButton3)
    {
      this.activity.commentType = 2;
    }
  }

  final JZ_SaveComment activity;
}
