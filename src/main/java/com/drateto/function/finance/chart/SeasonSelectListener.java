/*
 * Callback that receives the original index of a tapped season row.
 */
package com.drateto.function.finance.chart;

public interface SeasonSelectListener
{

    public abstract void onIndexSelected(int i);
}
