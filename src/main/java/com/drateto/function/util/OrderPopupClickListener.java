/*
 * Closes the popup it belongs to, then opens the long-click menu through
 * PopupWindowHelper.showLongClickMenu with the same activity, item, callback and bundle it was
 * built with.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.os.Bundle;

final class OrderPopupClickListener implements android.view.View.OnClickListener
{
    final android.widget.PopupWindow window;
    final Activity activity;
    final com.drateto.variable.object.STKItem item;
    final com.drateto.variable.object.FragmentPageView callback;
    final Bundle bundle;

    OrderPopupClickListener(android.widget.PopupWindow window, Activity activity,com.drateto.variable.object.STKItem item,com.drateto.variable.object.FragmentPageView callback,Bundle bundle)
    {
        this.window=window;
        this.activity=activity;
        this.item=item;
        this.callback=callback;
        this.bundle=bundle;
    }

    @Override
    public void onClick(android.view.View v)
    {
        // The old popup is dismissed before the menu is shown, so the two are never on screen
        // together.
        window.dismiss();

        PopupWindowHelper.showLongClickMenu(activity, item, callback, bundle);
    }
}
