/*
 * Value listener given to each TimeShareChart built by ChartDataRunnable; it keeps that runnable
 * and does nothing when a value is reported.
 */
package com.drateto.function;

import com.drateto.widget.ValueListener;

class ChartCallback implements ValueListener {
    final ChartDataRunnable parentRunnable;

    ChartCallback(ChartDataRunnable parentRunnable) {
       this.parentRunnable = parentRunnable;
    }

    @Override
    public void onValue(int value) {
    }
 }
