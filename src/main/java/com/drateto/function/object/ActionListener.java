package com.drateto.function.object;

/**
 *  單一性事件執行
 */
public interface ActionListener {
    /**
     * 事件回調
     */
    void onAction();
}
