/*
 * Closes its own popup and reopens the stock popup through PopupWindowHelper.showStockPopup for
 * the same item, callback and bundle, with true as the final argument.
 */
package com.drateto.function.util;

final class PopupOrderWithItemClickListener implements android.view.View.OnClickListener
{
    final android.widget.PopupWindow window;
    final android.app.Activity activity;
    final com.drateto.variable.object.FragmentPageView callback;
    final android.os.Bundle bundle;
    final com.drateto.variable.object.STKItem item;

    PopupOrderWithItemClickListener(android.widget.PopupWindow window, android.app.Activity activity, com.drateto.variable.object.FragmentPageView callback, android.os.Bundle bundle, com.drateto.variable.object.STKItem item)
    {
        this.window=window;
        this.activity=activity;
        this.callback=callback;
        this.bundle=bundle;
        this.item=item;
    }

    @Override
    public void onClick(android.view.View v)
    {
        // The current popup is dismissed before the stock popup is shown, so they are not
        // displayed together.
        window.dismiss();
        PopupWindowHelper.showStockPopup(activity, callback, bundle, item, true);
    }
}
