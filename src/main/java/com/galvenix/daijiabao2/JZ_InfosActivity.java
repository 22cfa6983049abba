/*
 * Shows the jz_infos contact screen: each "^" in the contact string is replaced by
 * CommonUtils.jzRevision, and the call, web, blog and submit views each get a listener built from
 * this activity.
 */
package com.galvenix.daijiabao2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.util.CommonUtils;

public class JZ_InfosActivity extends BaseUpdateActivity {
	private Button submitButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_infos);
		
		TextView jz_call, jz_web, jz_blog, jz_contact;
		
		jz_call = (TextView)this.findViewById(R.id.jzcall);
		jz_web  = (TextView)this.findViewById(R.id.jzweb);
		jz_blog = (TextView)this.findViewById(R.id.jzblog);
		jz_contact = (TextView)this.findViewById(R.id.textView9);
		
		String jzContact = getResources().getString(R.string.contact);
		// String.replace swaps every "^", so "v^ (^)" with revision 2 reads "v2 (2)"; jzRevision
		// must not be null.
		jzContact = jzContact.replace("^", CommonUtils.jzRevision);
		
		jz_contact.setText(jzContact);
		submitButton=(Button)findViewById(R.id.butt_tj);
		submitButton.setOnClickListener(new InfosCloseClickListener(this));
		jz_call.setOnClickListener(new InfosCallClickListener(this, jz_call));
		jz_web.setOnClickListener(new InfosWebClickListener(this));
		jz_blog.setOnClickListener(new InfosBlogClickListener(this));
	}
}
