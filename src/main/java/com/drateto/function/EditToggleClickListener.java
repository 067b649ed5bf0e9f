/*
 * Drives the right action-bar button. For center "01" it sends a mark-all-read command whose reply
 * goes to fetchCallback. For any other center it enters edit mode, shows the edit bar and redraws
 * rows with checkboxes.
 */
package com.drateto.function;

import android.os.Build;
import android.view.View;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;

class EditToggleClickListener implements View.OnClickListener {
    final PersonalMessageListFragment outer;

    EditToggleClickListener(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while a request is in flight, so commands cannot stack.
        if (outer.loading) {
            return;
        }
        if (outer.centerCode.equals("01")) {
            outer.loading = true;
            outer.host.refreshContent();
            String command = outer.telegramBuilder.buildSetAllReadCommand(AppState.uniqueId, AppState.productOrg, AppState.prodId, Build.VERSION.RELEASE.replaceAll(";", "@"), DeviceInfo.deviceId, AppState.getGKey(), outer.activity.getString(StringIds.app_name), AppState.getVersionName(), "01");
            outer.requestSerial = outer.publishTelegram.query("S", command, outer.fetchCallback);
            return;
        } else {
            outer.editMode = true;
            // Disabled so edit mode is left through the cancel control, which re-enables it.
            outer.rightButton.setEnabled(false);
            outer.editBar.setVisibility(View.VISIBLE);
            outer.messageAdapter.notifyDataSetChanged();
        }
    }
}
