/*
 * Runs as a PopupWindow dismiss listener and passes its activity and the static
 * PopupWindowHelper.anchorView, read at dismiss time, to ConfigLoader.hideKeyboardFor.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.widget.PopupWindow;

import com.drateto.variable.utility.ConfigLoader;

final class ActivityDismissListener implements PopupWindow.OnDismissListener {
    final Activity activity;

    ActivityDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.anchorView);
    }
}
