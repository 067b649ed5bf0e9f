/*
 * Positive-button handler for the service-phone dialog. It reads the stored service number and
 * opens the dialer with it, or shows a localized toast when the device cannot dial.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.ToastUtility;

class DialServiceTelListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener listener;

    DialServiceTelListener(SettingItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Falls back to an empty string, which yields the URI "tel:" with no number.
        String PhoneNumber = this.listener.fragment.preferences.getString("SERVICE_TEL", "");

        if (DateUtil.canDial(this.listener.fragment.activity)) {
            // ACTION_DIAL only opens the dialer prefilled with the number; the user still has to
            // place the call.
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PhoneNumber));
            this.listener.fragment.activity.startActivity(intent);
        } else
            ToastUtility.showToast(
                    this.listener.fragment.activity,
                    ConfigLoader.loadMessageProperties(this.listener.fragment.activity)
                            .getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。")
            );
    }
}
