/*
 * Routes messages on the given Looper to BaseWebBridge by what: 0 loads a URL, 1 reports a status
 * with arg1 > 0 as the flag, 2 passes a JS event, 3 evaluates a JS string, and 4 sets loading.
 * Other codes are ignored.
 */
package com.drateto.securities.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

class WebMessageHandler2 extends Handler {
    final BaseWebBridge owner;

    public WebMessageHandler2(final BaseWebBridge owner, final Looper looper) {
        super(looper);
        this.owner = owner;
    }

    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                final String url = (String) msg.obj;
                this.owner.loadUrl(url);
                break;
            }
            case 1: {
                this.owner.onStatusChange((String) msg.obj, msg.arg1 > 0);
                break;
            }
            case 2: {
                final String json = (String) msg.obj;
                String callbackId = null;
                // Without a source key in the data bundle, the event is handled with a null
                // callback id.
                if (msg.getData() != null && msg.getData().containsKey("source")) {
                    callbackId = msg.getData().getString("source");
                }
                this.owner.handleJsEvent(json, callbackId);
                break;
            }
            case 3: {
                final String funcWithParam = (String) msg.obj;
                this.owner.evaluateJs(funcWithParam);
                break;
            }
            case 4: {
                // TextUtils.isEmpty is true for both a null and an empty filterSpec, and either
                // one turns loading off.
                if (TextUtils.isEmpty((CharSequence) this.owner.filterSpec)) {
                    this.owner.onLoading(false);
                    break;
                }
                this.owner.onLoading(true);
                break;
            }
        }
    }
}
