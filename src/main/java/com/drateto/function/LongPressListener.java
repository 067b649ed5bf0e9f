/*
 * Opens the screen's column settings on a long press; returning true consumes the event, so no
 * ordinary click follows it.
 */
package com.drateto.function;

import android.view.View;

/**
 * 長按事件監聽
 */
class LongPressListener implements View.OnLongClickListener {
    private final FinanceListManagerFragment2 screen;

    LongPressListener(FinanceListManagerFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public boolean onLongClick(View v) {
        screen.openColumnSettings();
        return true;
    }
}
