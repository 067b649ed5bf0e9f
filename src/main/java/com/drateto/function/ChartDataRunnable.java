/*
 * Builds JiangBoDiagramFragment's three charts from a socket reply, run on the UI thread by
 * ChartRequestListener. One BarChartData is parsed from the response payload and labelled from the
 * bundle's RTDiagram_Range setting. It is then handed to three new TimeShareChart views, which
 * differ only by data type 0, 1 or 2.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.BarChartData;
import com.drateto.function.util.AppHelper;
import com.drateto.widget.TimeShareChart;

class ChartDataRunnable implements Runnable {
    final Bundle bundle;
    final ChartRequestListener listener;
    final ResponsePacket response;

    ChartDataRunnable(ChartRequestListener listener, ResponsePacket response, Bundle bundle) {
       this.listener = listener;
       this.response = response;
       this.bundle = bundle;
    }

    @Override
    public void run() {
       BarChartData data = new BarChartData(this.response.payload);
       data.labels = AppHelper.getFutureRtDiagramRange(this.listener.fragment.activity3, this.bundle, "RTDiagram_Range");
       // Replaces the whole chart array; ChartRequestListener queues this before refreshRunnable,
       // whose buildTabs then adds charts[i] to tab i.
       this.listener.fragment.charts = new TimeShareChart[3];

        for (int i = 0; i < 3; i++) {
            listener.fragment.charts[i] = new TimeShareChart(listener.fragment.activity3, new ChartCallback(ChartDataRunnable.this));
            // The same data object goes to every chart, and setDataType gets the loop index, so
            // chart i is type i.
            listener.fragment.charts[i].setData(data);
            listener.fragment.charts[i].setDataType(i);
            listener.fragment.charts[i].setDataMode(true);
            listener.fragment.charts[i].updateValues();
            listener.fragment.charts[i].setContentDescription("江波線圖");
        }

    }
 }
