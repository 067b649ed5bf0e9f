/*
 * Records the touched row's view id, which WarrantListAdapter sets to the group position, on the
 * list; returning false lets the touch go on to click handling.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

// 記錄目前被觸碰的列 id
class RowTouchListener2 implements View.OnTouchListener {
    final WarrantListAdapter adapter;
    RowTouchListener2(final WarrantListAdapter adapter_) {
        adapter = adapter_;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        adapter.stockOptionList.lastClickedRow = v.getId();
        return false;
    }
}
