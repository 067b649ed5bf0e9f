package com.drateto.function.object;

import com.drateto.variable.object.STKItem;

/**
 * 股票選取事件回調接口
 */
public interface StockSelectListener {
    /**
     * 股票選取事件
     * @param productCode 股票代號
     * @param eventType 事件類型
     * @param stockItem 股票資訊項目
     * @param productName 股票名稱
     * @param marketType 市場類型
     */
    void onStockSelected(String productCode, int eventType, STKItem stockItem, String productName, String marketType);
}
