/*
 * ActionListener that clears AppState.isBackFromPopupWindow, dismisses the given popup and hides
 * the keyboard for PopupWindowHelper.mainView; the flag is cleared first, so it is already false
 * for anything the dismissal triggers.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.widget.PopupWindow;

import com.drateto.function.object.ActionListener;
import com.drateto.function.object.AppState;
import com.drateto.variable.utility.ConfigLoader;

final class PopupActionCompletionListener implements ActionListener
{
    final PopupWindow popup;
    final Activity activity;

    PopupActionCompletionListener(PopupWindow window, Activity hostActivity) {
        popup = window;
        activity = hostActivity;
    }

    @Override
    public void onAction() {
        AppState.isBackFromPopupWindow = false;
        popup.dismiss();
        ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.mainView);
    }
}
