package com.galvenix.daijiabao;

import android.content.Intent;
import android.view.View;

class DetailClickListener implements View.OnClickListener{
		final DW_LoginActivity activity;

		DetailClickListener( DW_LoginActivity activity) {
		this.activity = activity;
		}

		public void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity, DW__DetailActivity.class));
		}
	}
