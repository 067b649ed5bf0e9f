/*
 * Runs the news list fragment's deferred UI work posted to its handler, chosen by message code.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet;

class MessageCallback2 implements Handler.Callback {
    final NewsListFragment2 fragment;

    MessageCallback2(NewsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 6 comes from a confirmed single tap and clears that row's highlight.
            case 6:
                ((View) msg.obj).setBackgroundColor(Color.TRANSPARENT);
                return true;
            case 7:
                AppState.ObserverBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, (Bundle) msg.obj, null);
                return true;
            // Code 8 follows any text size change, and rebinding every row applies the new sizes.
            case 8:
                fragment.activity.runOnUiThread(new NotifyDataRunnable(this));
                return true;
        }
        // Unknown codes return false, so the Handler's own handleMessage runs next.
        return false;
    }
}
