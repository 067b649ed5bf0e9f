/*
 * Works as a one-shot layout listener. It places the fragment's floating icon 5 pixels below the
 * bottom of the given view after that view is laid out. It then unregisters itself so later
 * layouts do not move the icon again.
 */
package com.drateto.trade.order;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final OrderFragment3 fragment;
    final View view;

    LayoutChangeListener(OrderFragment3 fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) this.fragment.floatingIcon.getLayoutParams();
        params.topMargin = this.view.getBottom() + 5;
        this.fragment.floatingIcon.invalidate();

        // removeOnGlobalLayoutListener exists only from API 16 onward; older releases offer just
        // the removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
