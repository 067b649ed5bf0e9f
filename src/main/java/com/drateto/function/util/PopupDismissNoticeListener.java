/*
 * Runs when its popup closes by any path and hides the soft keyboard for
 * PopupWindowHelper.buyMenuView with the activity given at construction.
 */
package com.drateto.function.util;

final class PopupDismissNoticeListener implements android.widget.PopupWindow.OnDismissListener
{
    final android.app.Activity activity;

    PopupDismissNoticeListener(android.app.Activity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onDismiss()
    {
        com.drateto.variable.utility.ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.buyMenuView);
    }
}
