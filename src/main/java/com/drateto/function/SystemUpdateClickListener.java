/*
 * Handles the system-update entry. It toggles the system-info tab group, then either shows a fixed
 * toast for one product type or opens a confirm dialog whose buttons start the update download or
 * just close.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.text.DialogUtils;

class SystemUpdateClickListener implements View.OnClickListener {
    final SystemSettingCustomFragment2 fragment;

    SystemUpdateClickListener(final SystemSettingCustomFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Product type 100002 gets only the fixed toast, and every other type gets the download
        // prompt.
        if (AppState.productType == 100002) {
            this.fragment.toggleTabGroup("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE");
            ToastUtility.showToast(this.fragment.activity, "本功能尚未實作");
        }
        else {

            this.fragment.toggleTabGroup("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE");

            // Confirm goes to DownloadConfirmListener, which launches the update page and exits
            // the app, while cancel goes to DownloadCancelListener, which only dismisses the
            // dialog.
            DialogUtils.createConfirmDialog(
                this.fragment.activity,
                this.fragment.props.getProperty("SYSTEM_SETTING_CUSTOM_DOWNLOAD_NEWEST_VERSION_MESSAGE", ""),
                this.fragment.props.getProperty("CONFIRM", ""),
                new DownloadConfirmListener(this),
                this.fragment.props.getProperty("CANCEL", ""),
                new DownloadCancelListener(this)
            ).show();
        }
    }
}
