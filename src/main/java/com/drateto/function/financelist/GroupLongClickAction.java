/*
 * Sends a long press on a group row to the fragment's callback as event code 3, together with the
 * item position and the row's icon view. It returns true to consume the press only when a callback
 * exists.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drateto.variable.object.STKItem;

class GroupLongClickAction implements View.OnLongClickListener {
    final FinanceListFragment fragment;
    private String tag;
    STKItem stkItem;
    ImageView iconView;
    private int position;

    public GroupLongClickAction(FinanceListFragment fragment, STKItem stkItem, ImageView iconView, int position) {
        this.fragment = fragment;
        this.tag = "";
        this.stkItem = stkItem;
        this.iconView = iconView;
        this.position = position;
    }


    @Override
    public boolean onLongClick(View v) {
        if (fragment.callback != null) {
            Bundle data = new Bundle();
            // With googleAdEnabled set the position drops by one, e.g. row 5 is sent as 4.
            data.putInt("ItemPosition", fragment.googleAdEnabled ? position - 1 : position);
            fragment.callback.dispatch(3, data, iconView);
            return true;
        } else {
            return false;
        }
    }
}
