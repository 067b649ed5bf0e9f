/*
 * Callbacks for resetting list state and for handling an action on one item at a position.
 */
package com.drateto.widget.object;

import android.view.View;

/**
 * 清單項目互動事件處理介面
 */
public interface ItemActionListener {

    void onReset();

    void onItemAction(View v, ItemCheckListener checkListener, Object item, int position);
}
