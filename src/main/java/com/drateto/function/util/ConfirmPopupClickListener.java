/*
 * A guarded close: each click goes on only if TypeListView.handleBack() returns true. It then runs
 * the optional PopupWindowHelper.dismissCallback before it dismisses mainWindow and hides the
 * keyboard for detailView.
 */
package com.drateto.function.util;

import com.drateto.function.search.TypeListView;

final class ConfirmPopupClickListener implements android.view.View.OnClickListener
{
    final android.app.Activity activity;

    ConfirmPopupClickListener(android.app.Activity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(android.view.View v)
    {
        if(TypeListView.handleBack())
        {
            // The callback is optional. When it is null, the callback is skipped but the popup
            // still closes.
            if(PopupWindowHelper.dismissCallback!=null)
            {
                PopupWindowHelper.dismissCallback.onAction();
            }

            PopupWindowHelper.mainWindow.dismiss();
            com.drateto.variable.utility.ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.detailView);
        }
    }
}
