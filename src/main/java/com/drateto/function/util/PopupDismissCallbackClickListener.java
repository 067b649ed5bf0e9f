/*
 * On click, runs PopupWindowHelper.dismissCallback first when one is set, then closes the stored
 * popup and hides the keyboard for PopupWindowHelper.contentView, so the callback runs while the
 * popup is still showing.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.drateto.variable.utility.ConfigLoader;

final class PopupDismissCallbackClickListener implements View.OnClickListener
{
    final PopupWindow popup;
    final Activity activity;

    PopupDismissCallbackClickListener(PopupWindow window, Activity hostActivity) {
        popup = window;
        activity = hostActivity;
    }

    @Override
    public void onClick(View view) {
        if (PopupWindowHelper.dismissCallback != null) {
            PopupWindowHelper.dismissCallback.onAction();
        }
        popup.dismiss();
        ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.contentView);
    }
}
