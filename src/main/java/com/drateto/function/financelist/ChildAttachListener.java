/*
 * Resets a label on list rows as they leave the window, so RecyclerView can reuse them without old
 * animation state.
 */
package com.drateto.function.financelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drateto.function.ViewIds;
import com.drateto.widget.DratetoTextView;

class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final DiagramPagerAdapter adapter;

    ChildAttachListener(DiagramPagerAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

        DratetoTextView tv = (DratetoTextView) view.findViewById(ViewIds.item_finance_grid_delay);

        if (tv != null) {
            // A row that leaves while its label is still animating has the label hidden and the
            // animation cleared. Otherwise a reused row could come back showing the previous row's
            // animated label.
            if (tv.getAnimation() != null) {
                tv.setVisibility(View.INVISIBLE);
                tv.clearAnimation();
            }
        }
    }
}
