/*
 * Callback that receives the position of the row the user picked.
 */
package com.drateto.function.finance.chart;

public interface OnItemSelectedListener {

    public void onItemSelected(int position);

}
