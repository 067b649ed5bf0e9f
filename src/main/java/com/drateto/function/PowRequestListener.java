/*
 * Handles the reply to the RDX HTTP query sent from JiangBoDiagramFragment.onResume. Success needs
 * zero codes and the string parsed from symbol equal to "000". Then PowDataRunnable builds the
 * charts on the UI thread, and refreshRunnable is posted after it to build the tabs and subscribe.
 * Otherwise, or when the connection closes, it shows a toast and clears the host's data.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class PowRequestListener implements ResponseHandler {
   final JiangBoDiagramFragment fragment;


    PowRequestListener(JiangBoDiagramFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket message) {
       String response = ParserTelegram.parseCString(message.symbol);
       if(message.code == 0 && message.errorCode == 0 && response.equals("000")) {
          Bundle b = new Bundle();
          b.putString("CODE", "POW00");
          b.putString("MARKET_TYPE", "01");
          b.putString("TYPE", "ZZ");
          this.fragment.activity.runOnUiThread(new PowDataRunnable(this, message, b));
          this.fragment.handler.post(this.fragment.refreshRunnable);
       } else {
          ToastUtility.showToast(this.fragment.activity, message.topic);
          this.fragment.host.clearData();
       }

    }

    @Override
    public void onClose() {
       ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
       this.fragment.host.clearData();
    }
 }
