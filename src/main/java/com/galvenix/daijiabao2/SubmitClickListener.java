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
		// An exception here is swallowed; fields not yet assigned keep their earlier values.
		try 
		{
			activity.phoneValue = URLEncoder.encode(activity.nameInput.getText().toString(), "UTF-8");
			activity.addressValue = URLEncoder.encode(activity.phoneInput.getText().toString(), "UTF-8");
			activity.contentValue=URLEncoder.encode(activity.addressInput.getText().toString(), "UTF-8");
			activity.extra=URLEncoder.encode(activity.contentInput.getText().toString(), "UTF-8");
		} 
		catch (Exception e) 
		{
		}
		// Keys are serviceItems indexes. With several entries the last one iterated wins; with
		// none, nameValue keeps its earlier value.
		Set  set = activity.selectedItems.entrySet();  
		for(Iterator iter = set.iterator(); iter.hasNext();)
		{  
			Map.Entry entry = (Map.Entry)iter.next();  
			Object key = entry.getKey();  
			System.out.println(key);  
			try
			{
				activity.nameValue=URLEncoder.encode(activity.serviceItems[((Integer) key).intValue()], "UTF-8");
			} 
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
		}
		
		// When the network check returns true, the click does nothing else, not even the fill-in
		// toast.
		if (!CommonUtils.showNetworkErrorDialog(activity)) 
		{
		if(!CommonUtils.isBlank(activity.nameValue)&&!CommonUtils.isBlank(activity.phoneValue)&&CommonUtils.isPhoneNumber(activity.addressValue))
		{
			// A nonzero pendingCount drops the click without feedback, so a repeated tap cannot
			// queue a second order.
			if ( activity.pendingCount == 0 ) 
			{
				if (CommonUtils.debugMode) 
				{
					System.out.println("service"+activity.nameValue+".........."+"name"+activity.phoneValue+"....."+"phone"+activity.addressValue);
				}
				//提交信息
				activity.new SubmitTask(activity).execute(new String[]{""});
			}
		} 
		else
		{
			Toast.makeText(activity, "请您仔细填写信息！", 0).show();
		}
		}
	}
}
