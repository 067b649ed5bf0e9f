/*
 * Closes the shared popup in PopupWindowHelper.mainWindow when the action fires, then hides the
 * soft keyboard for PopupWindowHelper.dialogView using the activity given at construction.
 */
package com.drateto.function.util;

final class ActionCompleteListener implements com.drateto.function.object.ActionListener
{
    final android.app.Activity activity;

    ActionCompleteListener(android.app.Activity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onAction()
    {
        PopupWindowHelper.mainWindow.dismiss();

        com.drateto.variable.utility.ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.dialogView);
    }
}
