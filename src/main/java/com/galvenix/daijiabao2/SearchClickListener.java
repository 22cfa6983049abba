/*
 * Runs a search from the text box when the view is clicked. It saves the term to history and opens
 * the search results screen with it.
 */
package com.galvenix.daijiabao2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SearchClickListener implements android.view.View.OnClickListener {
    final JZ_MainSearch search;

    public void onClick(View view) {
    	// Only an exactly empty box is rejected; a box holding only spaces is searched.
    	if ("".equals(search.searchInput.getText().toString())) {
            Toast.makeText(search, "请输入小区名、地址等", Toast.LENGTH_LONG).show();
        } else {
        	// History is kept as one string with "&" after each term, so "a&" becomes "a&b&" after
        	// searching "b"; repeats are appended again.
        	search.searchHistory.append(search.searchInput.getText().toString()).append("&");
            String s = search.searchHistory.toString();
            search.historyEditor.putString("Search_History", s);
            search.historyEditor.commit();
            search.historyItems.add(search.searchInput.getText().toString());
            Intent intent = new Intent(search, JZ_Search_MainActivity.class);
            intent.putExtra("name", search.searchInput.getText().toString());
            // The same term goes under both "name" and "seach_name".
            intent.putExtra("seach_name", search.searchInput.getText().toString());
            search.startActivity(intent);
        }
    }

    SearchClickListener(JZ_MainSearch jz_mainsearch) {
        search = jz_mainsearch;
    }
}
