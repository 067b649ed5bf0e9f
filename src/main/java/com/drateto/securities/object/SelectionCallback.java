/*
 * Reports which filter row index the user picked.
 */
package com.drateto.securities.object;

public interface SelectionCallback {

    void onFilterSelected(int position);
}
