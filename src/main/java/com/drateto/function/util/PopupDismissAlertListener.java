/*
 * Used as a dismiss listener, so it hides the soft keyboard for PopupWindowHelper.stockMenuView
 * whenever the popup closes, by whatever path.
 */
package com.drateto.function.util;

final class PopupDismissAlertListener implements android.widget.PopupWindow.OnDismissListener
{
    final android.app.Activity activity;

    PopupDismissAlertListener(android.app.Activity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onDismiss()
    {
        com.drateto.variable.utility.ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.stockMenuView);
    }
}
