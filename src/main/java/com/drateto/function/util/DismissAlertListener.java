/*
 * Used as a dismiss listener, so it runs however the popup was closed, and hides the soft keyboard
 * for PopupWindowHelper.stockDetailView.
 */
package com.drateto.function.util;

import android.app.Activity;

final class DismissAlertListener implements android.widget.PopupWindow.OnDismissListener
{
    final Activity activity;

    DismissAlertListener(Activity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onDismiss()
    {
        com.drateto.variable.utility.ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.stockDetailView);
    }
}
