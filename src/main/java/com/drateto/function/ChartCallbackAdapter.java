/*
 * Value listener given to each TimeShareChart built by PowDataRunnable; it keeps that runnable and
 * does nothing when a value is reported.
 */
package com.drateto.function;

import com.drateto.widget.ValueListener;

class ChartCallbackAdapter implements ValueListener {
    final PowDataRunnable parentRunnable;

    ChartCallbackAdapter(PowDataRunnable parentRunnable) {
       this.parentRunnable = parentRunnable;
    }

    @Override
    public void onValue(int value) {
    }
 }
