/*
 * Callback that reports a view's new checked state after an item is tapped.
 */
package com.drateto.widget.object;

import android.view.View;

/**
 * 清單項目點選後的處理介面
 */
public interface ItemCheckListener {

    void onCheckedChange(View v, boolean isChecked);
}
