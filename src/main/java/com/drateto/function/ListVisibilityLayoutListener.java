/*
 * After the list's first layout, gives it focus only if the last user action was an item click,
 * then removes itself.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.drateto.function.object.AppState;

class ListVisibilityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FinanceListFragment3 owner;

    ListVisibilityLayoutListener(FinanceListFragment3 host) {
        owner = host;
    }

    public void onGlobalLayout() {
        if (AppState.tvCenterItemClick) {
            owner.listView.setFocusable(true);
            owner.listView.requestFocus();
        } else {
            owner.listView.setFocusable(false);
        }
        // removeOnGlobalLayoutListener exists only from API 16, so older versions use the earlier
        // method name.
        if (Build.VERSION.SDK_INT < 16) {
            owner.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else
            owner.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
