/*
 * Callbacks to open a named page, report a chosen stock, update option names and fetch option
 * titles.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.STKItem;

public interface StockOptionCallback{

    void openPage(String pageName, Bundle arguments);

    void onStockSelected(STKItem stockItem);

    void updateOptions(String[] names, String code);

    String getOptionTitle(int index);
}
