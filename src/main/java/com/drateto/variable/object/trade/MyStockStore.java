/*
 * Holds one MyStockParams under a store key, with check, clear and save operations.
 */
package com.drateto.variable.object.trade;

public interface MyStockStore {

    void setParams(MyStockParams userParams);
    boolean hasParams();
    String getStoreKey();
    void clearParams();
    MyStockParams getParams();
    void saveParams();
}
