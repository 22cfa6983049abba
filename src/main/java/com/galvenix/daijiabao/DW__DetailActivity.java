/*
 * Shows the dw_detail layout and nothing else; it keeps no state and registers no handlers.
 */
package com.galvenix.daijiabao;

import android.app.Activity;
import android.os.Bundle;

import com.galvenix.daijiabao2.R;

public class DW__DetailActivity extends Activity{
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dw_detail);
    }

}
