/*
 * Main-thread handler that feeds the shop info screen by appending loaded shops, filling the
 * gallery URL lists and picking the current shop. Message 11020 asks the activity to send its init
 * and refresh messages. 20120 reads shopList at position, so it needs 1101 to have filled shopList
 * first.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.galvenix.data.CorpInfo;

class ShopInfoDataHandler extends Handler{

	final JZ_ShopInfoActivity activity;

	ShopInfoDataHandler(JZ_ShopInfoActivity shopInfoActivity)
	{
		activity = shopInfoActivity;
	}

	 @Override  
     public void handleMessage(Message msg)  
     {  
         switch(msg.what)
         {  
         case 11020:// 刷新界面
				activity.sendInitMessage();
				activity.sendRefreshMessage();
				break;
         case 1101://初始化页面
				// Shops are appended to shopList rather than replacing it, and num2Text then shows
				// the total count.
				ArrayList shops = (ArrayList) msg.obj;
				if ( shops.size() > 0 ) {
					activity.shopList.addAll(shops);
				}
				activity.num2Text.setText(activity.shopList.size() + "");
				break;
         case 11021:// 图片地址加载完成
				if ( activity.galleryUrls != null ) {
					activity.galleryUrls.clear();
				}
				List<String> wantedUrls3 = (List<String>) msg.obj;
				// Both lists receive the URLs: galleryUrls backs the gallery adapter, while
				// galleryUrlsBackup is the queue that ShopInfoHandler's message 11 loads and
				// clears. An empty URL list hides the gallery.
				activity.galleryUrls.addAll(wantedUrls3);
				activity.galleryUrlsBackup.addAll(wantedUrls3);
				activity.galleryAdapter.notifyDataSetChanged();
				if ( activity.galleryUrls != null && activity.galleryUrls.size() == 0 ) {
					activity.gallery.setVisibility(View.GONE);
				} else {
					activity.gallery.setVisibility(View.VISIBLE);
				}
				if ( activity.position != activity.shopList.size() - 1 ) {
					activity.shopList.size();
				}
				break;
         case 20120:// 数据获取完成
				activity.shopData = (CorpInfo) activity.shopList.get(activity.position);
				break;
         default:
				break;
         }
     }  
}
