/*
 * Updates the search results and map of JZ_Search_MainActivity from background results, reading
 * and writing its fields directly. What 1 and 11 take a page of personnel, what 2 replaces the
 * list with a refresh, what 3 redraws the map, and what 12 takes an area lookup and starts a new
 * load. The list cases push the merged personnelList into the app's favorite and nearby caches and
 * notify the adapter. Other what values are ignored.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvenix.app.EdjApp;
import com.galvenix.data.AreaInfo;
import com.galvenix.data.JZBPersonnel;
import com.galvenix.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class SearchMainHandler extends Handler
{
  SearchMainHandler(JZ_Search_MainActivity context)
  {
    this.activity = context;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 11:
    case 1:
      activity.hasMore = true;
      CommonUtils.showNetworkErrorDialog(activity);
      if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
        activity.progressDialog.cancel();
      activity.loadingView.setVisibility(View.GONE);
      activity.listView.setSelection(0);
      // obj must be a non-null ArrayList, or the size check throws.
      ArrayList received = (ArrayList)message.obj;
      // canLoad decides between replacing and appending. When it is true, a 20-row page leaves 20
      // rows. When it is false, 20 old rows plus 10 new give 30, and an empty page shows the
      // no-newer-data toast.
      if (activity.canLoad)
        activity.personnelList.clear();
      if (received.size() > 0)
        activity.personnelList.addAll(received);
      else if (!activity.canLoad)
        Toast.makeText(activity, "暂无最新数据", Toast.LENGTH_SHORT).show();
      // The empty hint, refresh button and online service button appear together only while the
      // merged list has no rows.
      if (activity.personnelList.size() == 0)
      {
      	activity.emptyHintText.setVisibility(View.VISIBLE);
      	activity.dataRefreshButton.setVisibility(View.VISIBLE);
      	activity.onlineServiceButton.setVisibility(View.VISIBLE);
      }else
      {
      	activity.emptyHintText.setVisibility(View.GONE);
      	activity.dataRefreshButton.setVisibility(View.GONE);
      	activity.onlineServiceButton.setVisibility(View.GONE);
      }
      // setFavoriteList and setCachedNearbyList receive the whole merged list after every load, not just this
      // page.
      activity.app.setFavoriteList(activity.personnelList);
      activity.app.setCachedNearbyList(activity.personnelList);
      activity.adapter.notifyDataSetChanged();
      activity.updateButton.setVisibility(View.VISIBLE);
      activity.progressView.setVisibility(View.GONE);
      break;
      
    case 2:
      CommonUtils.showNetworkErrorDialog(activity);
      if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
    	  activity.progressDialog.cancel();
      activity.loadingView.setVisibility(View.GONE);
      activity.listView.setSelection(0);
      List refreshed = (ArrayList)message.obj;
      // A refresh replaces rows only when it brings some, so an empty result keeps the current
      // rows on screen.
      if ((activity.personnelList != null) && (refreshed.size() > 0))
      {
    	  activity.personnelList.clear();
    	  activity.personnelList.addAll(refreshed);
      }
      if (activity.personnelList.size() == 0)
      {
    	  activity.emptyHintText.setVisibility(View.VISIBLE);
    	  activity.dataRefreshButton.setVisibility(View.VISIBLE);
    	  activity.onlineServiceButton.setVisibility(View.VISIBLE);
      }else
      {
    	  activity.emptyHintText.setVisibility(View.GONE);
    	  activity.dataRefreshButton.setVisibility(View.GONE);
    	  activity.onlineServiceButton.setVisibility(View.GONE);
      }
      activity.app.setFavoriteList(activity.personnelList);
      activity.app.setCachedNearbyList(activity.personnelList);
      activity.adapter.notifyDataSetChanged();
      break;
    case 3:
    {
    	activity.progressBar.setVisibility(View.GONE);
	    // Overlays are gathered first and removed in one call, so the overlay list is not changed
	    // while it is walked.
	    ArrayList overlaysToRemove = new ArrayList();
	    // keep the first overlay, drop all others
	    for (int i = 0; i < activity.mapView.getOverlays().size(); i++)
	    	if (i != 0)
	    		overlaysToRemove.add(activity.mapView.getOverlays().get(i));
	    activity.mapView.getOverlays().removeAll(overlaysToRemove);
	    activity.mapView.invalidate();
	    activity.loadPreviousFlag = false;
	    // A null cachedList skips both the toast and the zoom step. Only an empty, non-null list
	    // shows the no-personnel toast.
	    if ((activity.cachedList != null) && (activity.cachedList.size() == 0))
	      Toast.makeText(activity, "暂无人员数据", Toast.LENGTH_SHORT).show();
	    if ((activity.cachedList != null) && (activity.cachedList.size() > 0))
	    {
	      // The distance is measured to the last person in cachedList, parsed as a decimal since
	      // formatDistance gives one decimal under 1 km.
	      String distance = CommonUtils.formatDistance(EdjApp.currentLongitude, EdjApp.currentLatitude, ((JZBPersonnel)activity.cachedList.get(-1 + activity.cachedList.size())).getPosX().longValue(), ((JZBPersonnel)activity.cachedList.get(-1 + activity.cachedList.size())).getPosY().longValue());
	      // Under 7 gives zoom 15, 7 up to 30 gives zoom 12, and 30 or more gives zoom 11. For
	      // example, 12.5 gives zoom 12. Every branch recenters on activity.location, and an
	      // unparsable string throws NumberFormatException.
	      if (Double.valueOf(distance).doubleValue() < 7L)
	      {
	    	  activity.mapController.setZoom(15);
	    	  activity.mapController.setCenter(activity.location);
	      }
	      else if ((Double.valueOf(distance).doubleValue() >= 7L) && (Double.valueOf(distance).doubleValue() < 30L))
	      {
	    	  activity.mapController.setZoom(12);
	    	  activity.mapController.setCenter(activity.location);
	      }else
	      {
	    	  activity.mapController.setZoom(11);
	    	  activity.mapController.setCenter(activity.location);
	      }
	    }
	    this.activity.mapView.invalidate();
	    break;
    }
    case 12:
    {
      List areas = (ArrayList)message.obj;
      // Only the first area is used, and only when its lng and lat are both above zero. An empty
      // list or a non-positive coordinate goes to the empty-hint branch.
      if ((areas.size() > 0) && (((AreaInfo)areas.get(0)).getLng() > 0L) && (((AreaInfo)areas.get(0)).getLat() > 0L))
      {
        String areaName = ((AreaInfo)areas.get(0)).getAreaName();
        long lng = ((AreaInfo)areas.get(0)).getLng();
        long lat = ((AreaInfo)areas.get(0)).getLat();
        // The app-wide search coordinates are narrowed from long to int, so values outside the int
        // range wrap.
        EdjApp.getInstance().searchLatitude =  (int)lat;
        EdjApp.getInstance().searchLongitude = (int)lng;
        // Load more and retry page on from the area found, as from an area picked in the lists.
        activity.lng = Long.toString(lng);
        activity.lat = Long.toString(lat);
        // InitialLoadTask receives the coordinates as decimal strings, lng before lat.
        activity.new InitialLoadTask(this.activity, Long.toString(lng), Long.toString(lat), areaName).execute(new String[]{""});
      }else
      {
    	  // Unlike the list cases, this branch shows the hint but hides the refresh and online
    	  // service buttons.
    	  activity.loadingView.setVisibility(View.GONE);
    	  activity.emptyHintText.setVisibility(View.VISIBLE);
    	  activity.dataRefreshButton.setVisibility(View.GONE);
    	  activity.onlineServiceButton.setVisibility(View.GONE);
    	  activity.adapter.notifyDataSetChanged();
      }
      break;
    }
    default:
      break;
    }
  }
	final JZ_Search_MainActivity activity;
}
