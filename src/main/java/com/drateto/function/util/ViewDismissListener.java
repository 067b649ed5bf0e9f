/*
 * Dismiss listener for the stock popups; it passes the activity and the static stockDetailView,
 * read when dismissal happens, to ConfigLoader.hideKeyboardFor.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.widget.PopupWindow;

import com.drateto.variable.utility.ConfigLoader;

final class ViewDismissListener implements PopupWindow.OnDismissListener {
    final Activity activity;

    ViewDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.stockDetailView);
    }
}
