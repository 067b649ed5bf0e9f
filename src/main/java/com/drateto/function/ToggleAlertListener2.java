/*
 * Has the same effect as ToggleAlertListener through a boolean result callback: true shows the
 * alert icon and sets fragment.isOpened, and false hides the icon and clears the flag.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageView;

class ToggleAlertListener2 implements BooleanCallback {

    final QuotePriceFragment fragment;

    final ImageView imageView;

    ToggleAlertListener2(QuotePriceFragment quotePriceFragment, ImageView alertIcon) {
        fragment = quotePriceFragment;
        imageView = alertIcon;
    }

    @Override
    public void onResult(boolean isOn) {
        if (!isOn) {
            fragment.isOpened = false;
            imageView.setVisibility(View.INVISIBLE);
        } else {
            fragment.isOpened = true;
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
