/*
 * Applies background results to the driver detail screen on the handler's thread, switching on
 * msg.what. Message 1 appends a comment page, makes the load-more button usable again and starts a
 * fresh IdQueryTask. Message 11021 rebuilds the gallery URL list and, near the end of personList,
 * starts a ScreeningTask whose drivers come back as 1101 to extend that list. Message 20120
 * reloads the current person and its favorite state, and 11020 empties the comments before the
 * activity sends its load and refresh messages. The tracking flag is set before ScreeningTask
 * starts and cleared on 1101, so this path starts no second ScreeningTask in between.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galvenix.data.JZBPersonnel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DriverInfoHandler2 extends Handler {

	final JZ_DriverInfoActivity activity;

	DriverInfoHandler2(JZ_DriverInfoActivity owner) {
		activity = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				ArrayList<Map<String,Object>> infos = (ArrayList<Map<String,Object>>) msg.obj;
				// The "no more comments" toast shows only while resumed is false, which
				// LoadMoreClickListener sets when a load starts; resumed is set back to true
				// below, so the load-more button works again.
				if (infos==null||(infos!=null&&infos.size()==0)) {
					if (!activity.resumed) {
						Toast.makeText(activity, "暂无更多评论", Toast.LENGTH_SHORT).show();
					}
				}
				if (infos.size()>0) {
					activity.commentList.addAll(infos);
				}

				activity.adapter.notifyDataSetChanged();
				activity.resumed=true;							//更多按钮恢复可点击
				activity.listView.getFooterViewsCount();

				// An empty commentList after the merge hides the load-more button and shows
				// emptyView; otherwise the button comes back, and the progress view is hidden in
				// both cases.
				if (activity.commentList!=null&&activity.commentList.size()==0) {
					activity.updateButton.setVisibility(View.INVISIBLE);
					activity.progressView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}else {
					activity.updateButton.setVisibility(View.VISIBLE);
					activity.progressView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.GONE);
				}

				// Any running IdQueryTask is cancelled before a new one starts, so only one
				// runs at a time.
				if(activity.idQueryTask!=null && !activity.idQueryTask.isCancelled()){//取消掉正在执行的线程
					activity.idQueryTask.cancel(true);
				}
				activity.idQueryTask = activity.new IdQueryTask(activity.person.getPersonnelId());
				activity.idQueryTask.execute(new String[]{""});
				break;
			case 2:
				if (activity.licenseText.toString().equals("")) {
					activity.licenseView.setText("面议");
				}else {
					activity.licenseText = activity.person.getPro2().replace(";", "\n").replace("null", "");
					activity.licenseView.setText(activity.licenseText.toString());
				}
				activity.licenseView.invalidate();
				activity.listView.invalidateViews();
				break;
			case 11021:			//查询司机相册列表
				if (activity.galleryList != null) {
					activity.galleryList.clear();
				}
				List<Map<String, Object>> infos2 = (List<Map<String,Object>>) msg.obj;
				for (int i=0;i<infos2.size();i++) {
					String path = (String)infos2.get(i).get("path");
					// Relative paths get the media host prefix, while empty paths, the literal
					// text "null" and paths already holding http: or https: are left unchanged;
					// entries equal to "null" are then dropped, so an empty path is still added as
					// it is.
					if (!"null".equals(path) && !path.equals("") && !path.contains("http:") && !path.contains("https:")) {
						path = "http://media.service.example/"+path;
					}
					if (!"null".equals(path)) {
						Log.i("TAG","url:"+path);
						activity.galleryList.add(path);
					}
				}
				activity.galleryAdapter.notifyDataSetChanged();
				if (activity.galleryList!=null&&activity.galleryList.size()==0) {
					activity.galleryView.setVisibility(View.GONE);
				}else {
					activity.galleryView.setVisibility(View.VISIBLE);
				}
				// Prefetches more drivers once position is within the last four entries but is not
				// the last one: with 10 drivers, positions 6, 7 and 8 start a ScreeningTask and
				// position 9 does not.
				if (!activity.tracking && activity.position!=activity.personList.size()-1 && activity.position>=activity.personList.size()-4) {
					activity.tracking = true;//标志已经进入跟踪状态
					activity.new ScreeningTask().execute(new String[]{""});
				}
				break;
			case 20120:
				activity.person = (JZBPersonnel) activity.personList.get(activity.position);
				String zoneId = activity.person.getPro4();
				// An empty or "null" pro4 leaves the previous favoriteState in place; otherwise
				// the parsed number decides the button, where 0 means not a favorite and any other
				// value means favorite.
				if (!"".equals(zoneId) && !"null".equals(zoneId)) {
					activity.favoriteState = Integer.parseInt(zoneId);
				}
				if (activity.favoriteState == 0) {
					activity.refreshButton.setText("添加收藏");
					activity.isFavorite = false;
				}else {
					activity.refreshButton.setText("取消收藏");
					activity.isFavorite = true;
				}
				break;
			case 1101:
				ArrayList<JZBPersonnel> newList = (ArrayList<JZBPersonnel>) msg.obj;
				if (newList.size()>0) {			//如果获取到新司机，则加入personList中
					activity.personList.addAll(newList);
				}
				activity.totalNumView.setText(String.valueOf(activity.personList.size()));//填充总数
				activity.tracking = false;//重置跟踪标志
				break;
			case 11020:
				// The adapter is notified right after the clear, so the list shows no old rows
				// before the activity's load and refresh messages go out.
				activity.commentList.clear();
				activity.adapter.notifyDataSetChanged();
				activity.sendLoadedMessage();
				activity.sendRefreshMessage();
				break;
		}
	}

}
