/*
 * Keeps fragment.isOpened and the alert icon in step with a toggle: open shows the icon and sets
 * the flag, and closed hides the icon and clears the flag.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageView;

class ToggleAlertListener implements ToggleListener2 {

    final QuotePriceFragment fragment;

    final ImageView alertImage;

    ToggleAlertListener(QuotePriceFragment quotePriceFragment, ImageView imageView) {
        fragment = quotePriceFragment;
        this.alertImage = imageView;
    }

    @Override
    public void onChanged(boolean isOpen) {
        if (!isOpen) {
            fragment.isOpened = false;
            alertImage.setVisibility(View.INVISIBLE);
        } else {
            fragment.isOpened = true;
            alertImage.setVisibility(View.VISIBLE);
        }
    }
}
