/*
 * Opens the finance list screen's column settings on a long press and returns true so the press
 * counts as handled.
 */
package com.drateto.function;

import android.view.View;

/**
 * 長按清單事件
 */
class ListLongPressListener implements View.OnLongClickListener {
    private final FinanceListManagerFragment2 screen;

    ListLongPressListener(FinanceListManagerFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public boolean onLongClick(View v) {
        screen.openColumnSettings();
        return true;
    }
}
