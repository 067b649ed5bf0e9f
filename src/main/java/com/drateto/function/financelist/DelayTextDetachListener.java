/*
 * Hides and stops the delay label of a grid cell when the cell leaves the window, if an animation
 * is attached to it. A recycled cell then does not come back with a flash still running. Attaching
 * a cell does nothing.
 */
package com.drateto.function.financelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drateto.function.ViewIds;
import com.drateto.widget.DratetoTextView;

class DelayTextDetachListener implements RecyclerView.OnChildAttachStateChangeListener{
    final FinanceGridPagerAdapter pagerAdapter;
    DelayTextDetachListener(FinanceGridPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        DratetoTextView delayText = (DratetoTextView)view.findViewById(ViewIds.item_finance_grid_delay);
        if(delayText != null && delayText.getAnimation() != null) {
            delayText.setVisibility(View.INVISIBLE);
            delayText.clearAnimation();
        }
    }
}
