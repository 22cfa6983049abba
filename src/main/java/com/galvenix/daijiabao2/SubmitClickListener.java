/*
 * Submit handler for the service apply form. It URL-encodes the four text fields into the
 * activity's phone, address, content and interest fields, and takes name from the selected service
 * item. It starts a SubmitTask only when the network check passes, the fields validate and
 * checkCount is zero.
 */
package com.galvenix.daijiabao2;

import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.galvenix.util.CommonUtils;

/**
 * 提交按钮监听
 */
class SubmitClickListener
					implements View.OnClickListener 
{
	final JZ_ServiceApply activity;

	SubmitClickListener(JZ_ServiceApply apply)
	{
		activity = apply;
	}

	@Override
	public void onClick(View arg0) 
	{
		try 
		{
			// Any exception here is swallowed, so fields not yet reached keep their earlier
			// values.
			activity.phone = URLEncoder.encode(activity.nameText.getText().toString(), "UTF-8");
			activity.address = URLEncoder.encode(activity.phoneText.getText().toString(), "UTF-8");
			activity.content=URLEncoder.encode(activity.addressText.getText().toString(), "UTF-8");
			activity.interest=URLEncoder.encode(activity.contentText.getText().toString(), "UTF-8");
		} 
		catch (Exception e) 
		{
		}
		// Keys are items indexes. With several entries the last one iterated wins; with
		// none, name keeps its earlier value.
		Set  set = activity.selMap.entrySet();  
		for(Iterator iter = set.iterator(); iter.hasNext();)
		{  
			Map.Entry entry = (Map.Entry)iter.next();  
			Object key = entry.getKey();  
			System.out.println(key);  
			try
			{
				// The selMap key is an index into items, so key 2 encodes items[2] as the service
				// name.
				activity.name=URLEncoder.encode(activity.items[((Integer) key).intValue()], "UTF-8");
			} 
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
		}
		
		// A true result from showNetworkErrorDialog ends the click with no toast and no
		// submission.
		if (!CommonUtils.showNetworkErrorDialog(activity)) 
		{
		// Validation reads the fields as assigned above: name and phone must be non-blank, and
		// address must pass isPhoneNumber. Failing any of these shows a toast asking the user to
		// fill in the form carefully.
		if(!CommonUtils.isBlank(activity.name)&&!CommonUtils.isBlank(activity.phone)&&CommonUtils.isPhoneNumber(activity.address))
		{
			// A nonzero checkCount drops the click without feedback, so a repeated tap cannot
			// queue a second order.
			if ( activity.checkCount == 0 ) 
			{
				if (CommonUtils.debugMode) 
				{
					System.out.println("service"+activity.name+".........."+"name"+activity.phone+"....."+"phone"+activity.address);
				}
				//提交信息
				activity.new SubmitTask(activity).execute(new String[]{""});
			}
		} 
		else
		{
			Toast.makeText(activity, "请您仔细填写信息！", Toast.LENGTH_SHORT).show();
		}
		}
	}
}
