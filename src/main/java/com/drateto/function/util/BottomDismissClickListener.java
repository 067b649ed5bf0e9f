/*
 * Click listener that dismisses the one window given to its constructor; showStockPopup attaches
 * it to the bottom close button.
 */
package com.drateto.function.util;

import android.view.View;
import android.widget.PopupWindow;

final class BottomDismissClickListener implements View.OnClickListener {
    final PopupWindow window;

    BottomDismissClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
