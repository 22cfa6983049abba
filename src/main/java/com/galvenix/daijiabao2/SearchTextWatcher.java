/*
 * Starts a new SearchTask after every change to the search text. Before that, it stores the text
 * and sets useRemoteResults to whether the text is non-empty, and SearchResultHandler reads that
 * flag later.
 */
package com.galvenix.daijiabao2;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher
    implements TextWatcher {
    final JZ_MainSearch search;

    /**
     * Each edit starts its own task and nothing cancels earlier ones, so several tasks can run at
     * once; the task gets a single empty string and reads searchText itself.
     */
    public void afterTextChanged(Editable editable) {
        if (!editable.toString().equals("")) {
        	search.useRemoteResults = true;
            search.searchText = editable.toString();
            (search.new SearchTask(search)).execute(new String[] {
                ""
            });
        } else {
            search.searchText = editable.toString();
            search.useRemoteResults = false;
            (search.new SearchTask(search)).execute(new String[] {
                ""
            });
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    SearchTextWatcher(JZ_MainSearch jz_mainsearch) {
        search = jz_mainsearch;
    }
}
