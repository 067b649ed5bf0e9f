/*
 * Handles taps on the overlay's transparent area by dismissing the shared mainWindow, calling
 * hideKeyboardFor on the overlay view, then running the primary dismiss callback if one is set.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;

final class TransparentViewClickListener implements View.OnClickListener {
    final Activity activity;

    TransparentViewClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View pView) {
        PopupWindowHelper.mainWindow.dismiss();
        ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.transparentOverlayView);
        if (PopupWindowHelper.dismissCallback != null) {
            PopupWindowHelper.dismissCallback.onAction();
        }
    }
}
