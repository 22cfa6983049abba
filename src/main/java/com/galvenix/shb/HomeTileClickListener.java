package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import com.galvenix.daijia.Update;
import com.galvenix.daijiabao.DW_InitActivity;
import com.galvenix.daijiabao2.JZ_Update;
import com.galvenix.daijiabao2.R;
import com.galvenix.jkb.sqb.SQB_HomeActivity;

/**
 * Portal tiles: each opens its sub-application entry. The sub-applications return to a new
 * portal home through CommonUtils.exitApp, so the home closes behind them; only "more" stays on
 * top of it.
 */
class HomeTileClickListener implements View.OnClickListener {
	final SHB_HomeActivity activity;

	HomeTileClickListener(SHB_HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Class target;
		boolean closeHome = true;
		switch (v.getId()) {
		case R.id.home_view_djb:
			target = Update.class;
			break;
		case R.id.home_view_dwb:
			target = DW_InitActivity.class;
			break;
		case R.id.home_view_jzb:
			target = JZ_Update.class;
			break;
		case R.id.home_view_jkb:
			target = SQB_HomeActivity.class;
			break;
		case R.id.home_view_order:
			target = ServiceApply.class;
			break;
		case R.id.home_view_information:
			target = SHB_NewsTitleActivity.class;
			break;
		case R.id.home_view_myinfo:
			target = SHB_LoginActivity.class;
			break;
		case R.id.home_view_more:
			target = SHB_MoreActivity.class;
			closeHome = false;
			break;
		default:
			return;
		}
		activity.startActivity(new Intent(activity, target));
		if (closeHome) {
			activity.finish();
		}
	}
}
