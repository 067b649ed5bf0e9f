package com.drateto.widget;

/**
 * 用來篩選 item 部分變數的 interface
 */ 
public interface ItemFilter {
    /**
     * Only the index is passed, so any filter state must live in the implementation.
     */
    boolean accept(int index);
}
