/*
 * Click listener that dismisses the one window given to its constructor; showStockPopup attaches
 * it to the header close button.
 */
package com.drateto.function.util;

import android.view.View;
import android.widget.PopupWindow;

final class WindowDismissClickListener implements View.OnClickListener {
    final PopupWindow window;

    WindowDismissClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
