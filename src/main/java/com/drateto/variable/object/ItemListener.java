/*
 * Callback through which an STKItem event is delivered together with an int code.
 */
package com.drateto.variable.object;

//***************************************************
//目的：商品處理監聽介面
//***************************************************
public interface ItemListener {

    public void onItemEvent(STKItem stkItem, int code);
}
