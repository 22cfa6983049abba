package com.galvenix.usecar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvenix.daijiabao2.R;

// 打开协议页面
class InfosItemClickListener implements AdapterView.OnItemClickListener {

	final YCB_InfosActivity activity;

	InfosItemClickListener(YCB_InfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions follow the row order of buildDataList; each page reads its title from
		// the extra named after its string.
		Intent intent = null;
		if (position == 0) {
			intent = new Intent(activity, YCB_MemberAgreementActivity.class);
			intent.putExtra("memberagreement", activity.getResources().getString(R.string.memberagreement));
		} else if (position == 1) {
			intent = new Intent(activity, YCB_AgreementActivity.class);
			intent.putExtra("usecaragreement", activity.getResources().getString(R.string.usecaragreement));
		} else if (position == 2) {
			intent = new Intent(activity, YCB_AuthorizationActivity.class);
			intent.putExtra("authorization", activity.getResources().getString(R.string.authorization));
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

}
