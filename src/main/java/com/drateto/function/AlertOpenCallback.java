/*
 * When the drawer opens, the icon switches to the open image and any pending message 7 is removed,
 * so a close animation queued by AlertCloseCallback is cancelled.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.OnOpenListener;

class AlertOpenCallback implements OnOpenListener {

    final QuotePriceFragment fragment;

    final View imageView;

    AlertOpenCallback(QuotePriceFragment quotePriceFragment, View imageView) {
        fragment = quotePriceFragment;
        this.imageView = imageView;
    }

    @Override
    public void onOpen() {
        imageView.setBackgroundResource(DrawableRes.ic_quote_price_alert_open);
        fragment.handler.removeMessages(7, null);
    }
}
