/*
 * Applies a finished list of search result strings, sent as message 1, to the search screen's
 * list. It replaces the old results and rebinds the adapter.
 */
package com.galvenix.daijiabao2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class SearchResultHandler extends Handler
{
	final JZ_MainSearch search;

	SearchResultHandler(JZ_MainSearch search)
	{
		this.search = search;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// msg.obj must be a non-null list of strings for this case.
			List<String> tmpResults = (ArrayList<String>) msg.obj;
			search.searchResults.clear();
			if (tmpResults.size() > 0)
			{
				search.searchResults.addAll(tmpResults);
			}else{
                // An empty result only gives a toast when useRemoteResults is set, which
                // SearchTextWatcher does only for non-empty input.
                if(search.useRemoteResults){
                	Toast.makeText(search, "暂无最新数据", Toast.LENGTH_SHORT).show();
                }
            }
			search.listView.setAdapter(search.adapter);
			search.adapter.notifyDataSetChanged();
			break;

		}
	}
}
