/*
 * Runs TypeListView.handleBack() on each click and closes anything only when it returns true: then
 * it dismisses PopupWindowHelper.mainWindow and hides the keyboard for detailView. A false result
 * leaves the popup open.
 */
package com.drateto.function.util;

import com.drateto.function.search.TypeListView;

final class CheckedPopupDismissListener implements android.view.View.OnClickListener
{
    final android.app.Activity activity;

    CheckedPopupDismissListener(android.app.Activity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(android.view.View v)
    {
        if(TypeListView.handleBack())
        {
            PopupWindowHelper.mainWindow.dismiss();
            com.drateto.variable.utility.ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.detailView);
        }
    }
}
