/*
 * Click handler that stores the host's chosen search filters in the app's shared preferences and
 * closes the screen. It runs applySelection and writes the selected index and each filter string
 * under a fixed key. It then commits and finishes the activity, in that order.
 */
package com.galvenix.daijiabao2;

import android.view.View;

import com.galvenix.app.EdjApp;

/** Saves the chosen search filters and closes the page. */
class SaveSearchClick implements View.OnClickListener {

    final JZ_SelectSeachActivity host;
    SaveSearchClick(JZ_SelectSeachActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        // applySelection runs before any host field is read. Whatever it updates on the host is
        // therefore what gets saved.
        host.applySelection();
        // Only indices 0 to 3 are written, and every case stores the same value. Any other index
        // leaves the previously saved seach_result unchanged.
        switch (host.selectedIndex) {
            case 0:
                EdjApp.getInstance().getPrefsEditor().putInt("seach_result", host.selectedIndex);
                break;
            case 1:
                EdjApp.getInstance().getPrefsEditor().putInt("seach_result", host.selectedIndex);
                break;
            case 2:
                EdjApp.getInstance().getPrefsEditor().putInt("seach_result", host.selectedIndex);
                break;
            case 3:
                EdjApp.getInstance().getPrefsEditor().putInt("seach_result", host.selectedIndex);
                break;
        }
        // The filter strings are stored as they are, so a null field is put as null under its key.
        EdjApp.getInstance().getPrefsEditor().putString("scontent", host.searchContent);
        EdjApp.getInstance().getPrefsEditor().putString("sexperice", host.searchExperience);
        EdjApp.getInstance().getPrefsEditor().putString("sprice", host.searchPrice);
        EdjApp.getInstance().getPrefsEditor().putString("sage", host.searchAge);
        EdjApp.getInstance().getPrefsEditor().putString("sedu", host.searchEducation);
        EdjApp.getInstance().getPrefsEditor().putString("scommant", host.searchComment);
        EdjApp.getInstance().getPrefsEditor().putString("sdistance", host.searchDistance);
        EdjApp.getInstance().getPrefsEditor().putString("sbirthplace", host.searchBirthplace);
        // Zero is saved as an empty string rather than "0". For example, c1At of 0 becomes "" and
        // 42 becomes "42".
        if (host.c1At == 0)
            EdjApp.getInstance().getPrefsEditor().putString("c1at", "");
        else
            EdjApp.getInstance().getPrefsEditor().putString("c1at", host.c1At + "");
        // Same rule as c1At: zero is stored as an empty string, any other value as its decimal
        // text.
        if (host.c1On == 0)
            EdjApp.getInstance().getPrefsEditor().putString("c1on", "");
        else
            EdjApp.getInstance().getPrefsEditor().putString("c1on", host.c1On + "");
        EdjApp.getInstance().getPrefsEditor().putString("persontype", host.searchPersonType);
        EdjApp.getInstance().getPrefsEditor().putString("phtype", host.searchPhType);
        EdjApp.getInstance().getPrefsEditor().putString("healcard", host.searchHealCard);
        EdjApp.getInstance().getPrefsEditor().putString("makesure", host.searchMakeSure);
        // commit writes the pending edits synchronously and must follow every put above.
        EdjApp.getInstance().getPrefsEditor().commit();
        // The screen closes only after commit returns, so the saved values are in place before it
        // goes away.
        host.finish();
    }
}
