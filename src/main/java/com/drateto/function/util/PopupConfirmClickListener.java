/*
 * On click, closes the stored popup and hides the keyboard for PopupWindowHelper.mainView, then
 * runs PopupWindowHelper.dismissCallback when one is set; since the callback runs last, the popup
 * is already closed when it runs.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.drateto.variable.utility.ConfigLoader;

final class PopupConfirmClickListener implements View.OnClickListener
{
    final PopupWindow popup;
    final Activity activity;

    PopupConfirmClickListener(PopupWindow window, Activity hostActivity) {
        popup = window;
        activity = hostActivity;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.mainView);
        if (PopupWindowHelper.dismissCallback != null) {
            PopupWindowHelper.dismissCallback.onAction();
        }
    }
}
