/*
 * Starts an instant-update service for one widget when a message with code 0 arrives. Any other
 * code is left unhandled, so the Handler falls back to its own handling.
 */
package com.drateto.appwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class FullProviderMessageHandler implements Handler.Callback {
  final StkGroupFullProvider provider;

  FullProviderMessageHandler(final StkGroupFullProvider provider) {
    this.provider = provider;
  }

  @Override
  public boolean handleMessage(Message message) {
    boolean handled = true;

    switch (message.what) {
      case 0:
        // Drops any other code-0 messages still queued on the provider's handler, so a burst of
        // requests leads to a single service start.
        this.provider.handler.removeMessages(0);
        // Expects message.obj to be a Context and message.arg1 to hold the widget id. A different
        // obj type throws ClassCastException here.
        Intent updateIntent = new Intent((Context)message.obj, StkGroupUpdater.class);
        updateIntent.setAction("com.drateto.easy.appwidget.action.INSTANT_UPDATE");
        updateIntent.putExtra("appWidgetId", Integer.valueOf(message.arg1));
        updateIntent.putExtra("appWidgetType", 0);
        updateIntent.putExtra("appWidgetAction", 6);

        ((Context)message.obj).startService(updateIntent);
      break;

      default:
        // Returning false lets the owning Handler run its own handleMessage for codes this
        // callback does not know.
        handled = false;
    }

    return handled;
  }
}
