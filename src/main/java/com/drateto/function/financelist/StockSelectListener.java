/*
 * Receives the STKItem that the user picked from the search results.
 */
package com.drateto.function.financelist;

import com.drateto.variable.object.STKItem;

public interface StockSelectListener {
    void onStockSelected(STKItem stkItem);
}
