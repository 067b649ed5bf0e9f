/*
 * Dismisses its popup on click, then hides the soft keyboard for PopupWindowHelper.anchorView
 * using the activity supplied at construction.
 */
package com.drateto.function.util;

import com.drateto.variable.utility.ConfigLoader;

final class PopupMessageClickListener implements android.view.View.OnClickListener
{
    final android.widget.PopupWindow window;
    final android.app.Activity activity;

    PopupMessageClickListener(android.widget.PopupWindow window, android.app.Activity activity)
    {
        this.window=window;
        this.activity=activity;
    }

    @Override
    public void onClick(android.view.View v)
    {
        window.dismiss();
        // The keyboard is hidden after the dismiss, tied to anchorView rather than to the popup's
        // own content.
        ConfigLoader.hideKeyboardFor(activity, PopupWindowHelper.anchorView);
    }
}
