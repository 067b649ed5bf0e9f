/*
 * Saves each server environment chosen in the spinner straight into the shared Properties
 * singleton, with no separate confirm step.
 */
package com.syterio;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.securities.object.Properties;

class EnvSpinnerListener implements AdapterView.OnItemSelectedListener {
    final WebSettingLongClickListener longClickListener;
    final String[] hosts;

    EnvSpinnerListener(WebSettingLongClickListener longClickListener, String[] hosts) {
        this.longClickListener = longClickListener;
        this.hosts = hosts;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // hint holds the one-based position as text, so position 2 gives "3", and the long-click
        // listener later turns that back into index 2.
        Properties.getInstance().hint = String.valueOf(position + 1);
        Properties.getInstance().description = hosts[position];
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
