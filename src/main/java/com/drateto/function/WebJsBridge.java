/*
 * Exposes notify to page JavaScript. Each command is wrapped in JsCommandRunnable2 and posted to
 * the fragment's handler rather than handled on the calling thread.
 */
package com.drateto.function;

import android.webkit.JavascriptInterface;

final class WebJsBridge {

    final UnderwritingBallotFragment fragment;

    WebJsBridge(UnderwritingBallotFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @SuppressWarnings("unused")
	@JavascriptInterface
    public void notify(String cmd) {
        this.fragment.handler.post(new JsCommandRunnable2(this, cmd));
    }
}
