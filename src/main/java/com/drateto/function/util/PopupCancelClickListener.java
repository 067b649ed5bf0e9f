/*
 * Click handler whose only work is to dismiss the PopupWindow it was given; it does no keyboard or
 * callback work.
 */
package com.drateto.function.util;

final class PopupCancelClickListener implements android.view.View.OnClickListener
{
    final android.widget.PopupWindow window;

    PopupCancelClickListener(android.widget.PopupWindow window)
    {
        this.window=window;
    }
    @Override
    public void onClick(android.view.View v)
    {
        window.dismiss();
    }
}
