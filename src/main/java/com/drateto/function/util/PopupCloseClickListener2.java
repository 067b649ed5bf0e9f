/*
 * Dismisses its stored popup on any click; no keyboard hiding or dismiss callback takes place.
 */
package com.drateto.function.util;

import android.view.View;
import android.widget.PopupWindow;

final class PopupCloseClickListener2 implements View.OnClickListener
{
    final PopupWindow popup;

    PopupCloseClickListener2(PopupWindow window) {
        popup = window;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
