/*
 * Receives command strings from page JavaScript and posts each one to the owning fragment's
 * handler, where JsCommandRunnable interprets it.
 */
package com.drateto.function;

import android.webkit.JavascriptInterface;

/**
 * 此class作為接收javascript的橋樑 藉由該外部連結觸發並執行相對應的指令
 */
final class JsBridge {

    final FundationInfoFrame owner;

    JsBridge(FundationInfoFrame owner) {
       this.owner = owner;
    }

    @JavascriptInterface
    public void notify(final String command) {
        owner.handler.post(new JsCommandRunnable(this, command));
    }
}
