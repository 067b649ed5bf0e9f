/*
 * RDX counterpart of ChartDataRunnable, run on the UI thread by PowRequestListener. It parses
 * BarChartData from the response's symbol field rather than its payload and labels it from the
 * bundle's range setting. It then builds three TimeShareChart views of types 0 to 2, each given
 * that data, with no content description set.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.BarChartData;
import com.drateto.function.util.AppHelper;
import com.drateto.widget.TimeShareChart;

class PowDataRunnable implements Runnable {
   final Bundle bundle;
   final PowRequestListener listener;
   final ResponsePacket response;


   @Override
   public void run() {
      BarChartData data = new BarChartData(this.response.symbol);
      data.labels = AppHelper.getFutureRtDiagramRange(this.listener.fragment.activity3, this.bundle, "RTDiagram_Range");
      // buildTabs, posted after this runnable, attaches these new charts to the tabs.
      this.listener.fragment.charts = new TimeShareChart[3];

      for(int i = 0; i < 3; ++i) {
         this.listener.fragment.charts[i] = new TimeShareChart(this.listener.fragment.activity3, new ChartCallbackAdapter(this));
         this.listener.fragment.charts[i].setData(data);
         this.listener.fragment.charts[i].setDataType(i);
         this.listener.fragment.charts[i].setDataMode(true);
         this.listener.fragment.charts[i].updateValues();
      }

   }

   PowDataRunnable(PowRequestListener listener, ResponsePacket response, Bundle bundle) {
       this.listener = listener;
       this.response = response;
       this.bundle = bundle;
    }

 }
