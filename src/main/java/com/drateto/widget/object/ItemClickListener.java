/*
 * Click callback given the view, the item, its position and a check listener.
 */
package com.drateto.widget.object;

import android.view.View;

/**
 * 清單項目點選事件處理介面
 */
public interface ItemClickListener {

    void onItemClick(View v, ItemCheckListener checkListener, Object item, int position);
}
