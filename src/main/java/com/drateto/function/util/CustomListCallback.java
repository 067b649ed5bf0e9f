/*
 * Listener for the add-stock search. On success, PublishResponseCallback calls onFinish before
 * onItemsLoaded, so results arrive after the finish call.
 */
package com.drateto.function.util;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

public interface CustomListCallback {
    /**
     * 送出查詢電文前呼叫
     */
    public void onStart();

    /**
     * 查詢結束時呼叫
     */
    public void onFinish();

    /**
     * 收到查詢回來的股票清單
     */
    public void onItemsLoaded(ArrayList<STKItem> stockItems);
}
