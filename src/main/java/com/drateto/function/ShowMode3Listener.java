/*
 * Click handler for the show mode 3 choice in a settings row. It colours the row's mode 3 label
 * cyan and any other mode labels white. It stores 3 under "ShowMode" in encrypted preferences and
 * in AppState.showMode. When the previous mode was any other than 3, it also asks the fragment's
 * host to rebuild the system setting screen.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;

class ShowMode3Listener implements View.OnClickListener {
    final SystemSettingCustomFragment fragment;
    final View rootView;
    final int position;

    ShowMode3Listener(SystemSettingCustomFragment fragment, View rootView, int position) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row container is found by position + "rightLayout", e.g. "1rightLayout" for position
        // 1. Only labels present in that row are recoloured.
        if (rootView.findViewWithTag(position + "rightLayout").findViewWithTag("ShowMode_0") != null)
        {
            LinearLayout rightLayout = (LinearLayout)rootView.findViewWithTag(position + "rightLayout");
            ((TextView) rightLayout.findViewWithTag("ShowMode_0")).setTextColor(Color.WHITE);
        }
        if (rootView.findViewWithTag(position + "rightLayout").findViewWithTag("ShowMode_1") != null)
        {
            LinearLayout rightLayout = (LinearLayout)rootView.findViewWithTag(position + "rightLayout");
            ((TextView) rightLayout.findViewWithTag("ShowMode_1")).setTextColor(Color.WHITE);
        }
        if (rootView.findViewWithTag(position + "rightLayout").findViewWithTag("ShowMode_2") != null)
        {

            LinearLayout rightLayout = (LinearLayout)rootView.findViewWithTag(position + "rightLayout");
            ((TextView) rightLayout.findViewWithTag("ShowMode_2")).setTextColor(Color.WHITE);
        }
        if (rootView.findViewWithTag(position + "rightLayout").findViewWithTag("ShowMode_3") != null)
        {

            LinearLayout rightLayout = (LinearLayout)rootView.findViewWithTag(position + "rightLayout");
            ((TextView) rightLayout.findViewWithTag("ShowMode_3")).setTextColor(Color.CYAN);
        }
        final EncryptedPreferences preference = new EncryptedPreferences(fragment.activity);
        preference.openDefault();
        // Entering mode 3 from any other mode needs a rebuild, because views such as
        // OfflinePushFragment's action bar use a different layout in mode 3. Clicking mode 3 again
        // only stores the value.
        if(AppState.showMode != 3)
        {
            preference.putInt("ShowMode", 3);
            // Set before restoreState, so the rebuilt screen reads mode 3.
            AppState.showMode = 3;
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "SystemSettingCustom");
            // The config bundle is created when missing, given Back = false and passed as "Config"
            // with the restore request.
            if(fragment.config == null)
            {
                fragment.config = new Bundle();
            }
            fragment.config.putBoolean("Back", false);
            bundle.putBundle("Config", fragment.config);
            fragment.host.restoreState(bundle);
        }else{
            preference.putInt("ShowMode", 3);
            AppState.showMode = 3;
        }
    }
}
