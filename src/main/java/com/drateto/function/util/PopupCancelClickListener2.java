/*
 * Click handler that only dismisses the popup given at construction, without touching the keyboard
 * or PopupWindowHelper's callback.
 */
package com.drateto.function.util;

import android.view.View;
import android.widget.PopupWindow;

final class PopupCancelClickListener2 implements View.OnClickListener
{
    final PopupWindow popup;

    PopupCancelClickListener2(PopupWindow window) {
        popup = window;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
