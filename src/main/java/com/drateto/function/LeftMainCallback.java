/*
 * Page event handler for the left menu, registered as page 0 of FrameMenuFragment. It moves focus
 * between the menu list and the back item, tracked in AppState.tvBackButtonFocused, and tells
 * pageListener when focus crosses that boundary.
 */
package com.drateto.function;

import com.drateto.function.object.AppState;
import com.drateto.function.object.PageEventListener;

/**
 * 左選單的移動狀態統一由這裡來管理
 */

class LeftMainCallback implements PageEventListener {

    final LeftMainFragment fragment;

    LeftMainCallback(LeftMainFragment leftMainFragment) {
        this.fragment = leftMainFragment;
    }

    /**
     * 返回項目有焦點時通知外層，否則讓左選單的 listview 重新取得焦點
     */
    @Override
    public void moveLeft() {

        // 目前選到返回的項目
        if (AppState.tvBackButtonFocused) {
            // pageListener is static and may be unset, so it is checked before every call.
            if (LeftMainFragment.pageListener != null)
                LeftMainFragment.pageListener.onComplete();
        }
        // 否則的話設定 listview 可以取得焦點並要求焦點。
        else {
            // The list focus change is run on the UI thread through the activity.
            fragment.activity.runOnUiThread(new RequestFocusTask(this));
        }
    }

    @Override
    public void moveRight() {

    }

    /**
     * 從返回項目移回清單的最後一項
     */
    @Override
    public void moveUp() {
        // 最後是在返回按鈕點選狀態
        if (AppState.tvBackButtonFocused) {
            // The flag is cleared before ScrollToLastTask redraws. That way ThemeAdapter colors
            // the selected row again instead of drawing every row white.
            AppState.tvBackButtonFocused = false;
            fragment.activity.runOnUiThread(new ScrollToLastTask(this));

            if (LeftMainFragment.pageListener != null)
                LeftMainFragment.pageListener.onComplete();
        }
    }

    /**
     * 選到清單最後一項時，把焦點移到返回項目
     */
    @Override
    public void moveDown() {
        // Down moves to the back item only when the adapter's remembered selection is the last
        // row, for example index 5 of 6, and only if pageListener is set. Otherwise nothing
        // changes.
        if (fragment.themeAdapter.getSelectedPosition() == (fragment.themeAdapter.getCount() - 1)) {
            if (LeftMainFragment.pageListener != null) {
                AppState.tvBackButtonFocused = true;
                LeftMainFragment.pageListener.onComplete();

                // 更新清單的文字顏色
                fragment.themeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void clearFocus() {
        // 讓左選單的 listview 不能取得焦點
        fragment.listView.setFocusable(false);
    }

    @Override
    public void exitEdit() {

    }
}
