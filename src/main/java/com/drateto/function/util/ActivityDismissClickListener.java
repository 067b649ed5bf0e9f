/*
 * Handles a click by running PopupWindowHelper's dismiss callback if one is set, then dismissing
 * its shared main window and hiding the keyboard for its detail view in the stored activity.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;

final class ActivityDismissClickListener implements View.OnClickListener
{
    final Activity activity;

    ActivityDismissClickListener(Activity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onClick(View view) {
        if (PopupWindowHelper.dismissCallback != null) {
            PopupWindowHelper.dismissCallback.onAction();
        }
        PopupWindowHelper.mainWindow.dismiss();
        ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.detailView);
    }
}
