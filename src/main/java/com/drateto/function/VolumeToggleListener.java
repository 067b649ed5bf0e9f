/*
 * On click, flips the host's volume open flag and persists it as Volume_open in
 * EncryptedPreferences. It then calls setSectionHeight with settingName and the clicked view's
 * tag, relabels the view and notifies the parent with request 1003.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class VolumeToggleListener implements View.OnClickListener {
    final StockDetailFragment host;
    final String settingName;

    VolumeToggleListener(StockDetailFragment fragment, String settingName) {
        this.host = fragment;
        this.settingName = settingName;
    }

    @Override
    public void onClick(View view) {

        host.volumeOpen = !host.volumeOpen;

        // The view's tag must hold an Integer, or this unboxing cast throws.
        int i = (Integer) view.getTag();

        EncryptedPreferences preferences = new EncryptedPreferences(host.activity);
        preferences.openDefault();
        preferences.putBoolean("Volume_open", host.volumeOpen);

        host.setSectionHeight(settingName,i);

        // pendingVolumeUpdate is true only when this click opened the section, so closing clears
        // it.
        host.pendingVolumeUpdate = host.volumeOpen;

        host.setExpandLabel((TextView) view, host.volumeOpen);
        host.getParentFragment().onActivityResult(1003, 0, null);
    }
}
