/*
 * Handles the reply to the socket query sent from JiangBoDiagramFragment.onResume. When both codes
 * are zero, it queues ChartDataRunnable on the UI thread and then posts refreshRunnable; on an
 * error or a closed connection, it shows a toast and clears the host's data.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class ChartRequestListener implements ResponseHandler {
    final JiangBoDiagramFragment fragment;

    ChartRequestListener(JiangBoDiagramFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket message) {
       if(message.code == 0 && message.errorCode == 0) {
          Bundle b = new Bundle();
          b.putString("CODE", "POW00");
          b.putString("MARKET_TYPE", "01");
          b.putString("TYPE", "ZZ");
          this.fragment.activity.runOnUiThread(new ChartDataRunnable(this, message, b));
          // Posted after the chart-building runnable, so buildTabs finds the new charts in place.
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
