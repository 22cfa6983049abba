/*
 * Main-thread handler for the paged shop list, fed by ShopLoadCallback. Message 1 merges a loaded
 * page into shops and switches between the list and the empty state. Message 2 only hides the
 * footer and shows a no-data toast.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.galvenix.data.CorpInfo;

class ShopListHandler extends Handler{

	final JZ_ShopActivity activity;

	ShopListHandler(JZ_ShopActivity shopActivity)
	{
		activity = shopActivity;
	}

	 @Override  
     public void handleMessage(Message msg)  
     {  
         switch(msg.what)
         {  
         case 1:
        	 List<CorpInfo> list = (ArrayList<CorpInfo>) msg.obj;
        	 // When page is 1, the existing shops are dropped before appending; note that
        	 // ShopLoadCallback raises page before it posts this message.
        	 if (activity.page == 1) 
        	 {
        		 if (activity.shops.size() > 0) 
        		 {
        			 activity.shops.clear();
        		 } 
        	 }
        	 if ( list != null && list.size() > 0 ) 
        	 {
        		 activity.shops.addAll(list);
        	 }
        	 // The empty state reuses mainLoad: its progress view is hidden and emptyText says
        	 // there is no data. Otherwise mainLoad is hidden entirely.
        	 if ( activity.shops != null && activity.shops.size() == 0 ) 
        	 {
        		 activity.mainLoad.setVisibility(View.VISIBLE);
        		 activity.progressView.setVisibility(View.GONE);
        		 activity.emptyText.setText("暂无数据");
        	 } 
        	 else 
        	 {
        		 activity.mainLoad.setVisibility(View.GONE);
        	 }
        		// The footer is hidden whether or not shops were found.
        		activity.footerView.setVisibility(View.INVISIBLE);
        		
        	activity.adapter.notifyDataSetChanged();
        	break;
        	//提示没有新的数据了
        	case 2:
        		activity.footerView.setVisibility(View.INVISIBLE);
            	Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
            	break;
            default:
            	break;
         }
     }  
}
