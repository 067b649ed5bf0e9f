/*
 * Waits for the first layout of the keyboard view, then stores its measured width and height in
 * the fragment. It then posts messages 0 and 3 to the fragment's handler.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final StockCodeKeyboardFragment fragment;


        KeyboardLayoutListener(StockCodeKeyboardFragment fragment) {
            this.fragment = fragment;
        }

@Override
public void onGlobalLayout() {
        // Removing itself first makes this run only once. The removal method was renamed at API
        // 16, hence the two calls.
        if (Build.VERSION.SDK_INT < 16) {
        fragment.keyboardView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
        fragment.keyboardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        fragment.keyboardWidth = fragment.keyboardView.getWidth();
        fragment.keyboardHeight = fragment.keyboardView.getHeight();
        fragment.handler.sendEmptyMessage(0);
        fragment.handler.sendEmptyMessage(3);
        }
        }
