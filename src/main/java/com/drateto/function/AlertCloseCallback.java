/*
 * When the drawer closes, the icon switches to the closed image and handler message 7 is queued
 * for three seconds later; that message animates the current page's drawer shut unless
 * AlertOpenCallback removes it first.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.OnCloseListener;

class AlertCloseCallback implements OnCloseListener {

    final QuotePriceFragment fragment;

    final View imageView;

    AlertCloseCallback(QuotePriceFragment quotePriceFragment, View imageView) {
        fragment = quotePriceFragment;
        this.imageView = imageView;
    }

    @Override
    public void onClose() {
        imageView.setBackgroundResource(DrawableRes.ic_quote_price_alert_close);
        fragment.handler.sendEmptyMessageDelayed(7, 3000L);
    }
}
