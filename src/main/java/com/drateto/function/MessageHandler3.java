/*
 * Handler created by GubaSearchFragment. Its switch on msg.what has no cases, so every message it
 * receives is dropped.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class MessageHandler3 extends Handler {
    final GubaSearchFragment fragment;

    MessageHandler3(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }
}
