package com.drateto.trade.widget;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StockEditText editText;

    KeyboardLayoutListener(StockEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onGlobalLayout() {

        // r will be populated with the coordinates of your view that area still visible.
        Rect r = new Rect();
        editText.rootView.getWindowVisibleDisplayFrame(r);

        // Height hidden below the visible frame. Example: a 2000 px root with visible bottom 1400
        // gives 600, above 300, so it counts as a keyboard.
        double heightDiff = editText.rootView.getRootView().getHeight() - r.bottom;
        if (heightDiff > editText.rootView.getRootView().getHeight() * 0.15) { // if more than 15% of the screen, its probably a keyboard
            // Reports only after a Back release, once per press. keyboardListener must be set by
            // then.
            if (editText.backPressed) {
                editText.keyboardListener.onInputDone(editText.backPressed);
                editText.backPressed = false;
            }
        }
    }
}
