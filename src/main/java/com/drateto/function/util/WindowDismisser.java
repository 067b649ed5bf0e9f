/*
 * Action callback that dismisses one fixed window; showBmPopup registers it so that dismissAll can
 * close that window.
 */
package com.drateto.function.util;

import android.widget.PopupWindow;

import com.drateto.function.object.ActionListener;

final class WindowDismisser implements ActionListener {
    final PopupWindow window;

    WindowDismisser(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onAction() {
        window.dismiss();
    }
}
