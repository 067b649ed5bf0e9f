/*
 * Callbacks asking the implementer to reload the data or to fetch more of it.
 */
package com.drateto.widget.object;

/**
 * 資料重新整理與載入更多的處理介面
 */
public interface LoadListener {

    void onRefresh();

    void onLoadMore();
}
