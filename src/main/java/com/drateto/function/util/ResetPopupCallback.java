/*
 * Primary dismiss callback from showTransparentPopup: it clears
 * FunctionState.isBackFromPopupWindow, dismisses the shared mainWindow as it stands at call time,
 * then calls hideKeyboardFor on the transparent overlay view.
 */
package com.drateto.function.util;

import android.app.Activity;

import com.drateto.function.object.ActionListener;
import com.drateto.function.object.FunctionState;
import com.drateto.variable.utility.ConfigLoader;

final class ResetPopupCallback implements ActionListener {
    final Activity activity;

    ResetPopupCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        FunctionState.isBackFromPopupWindow = false;
        PopupWindowHelper.mainWindow.dismiss();
        ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.transparentOverlayView);
    }
}
