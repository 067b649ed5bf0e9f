/*
 * On click, opens a profit/loss popup over the data set that matches the fragment's current view,
 * and restyles the header while that popup is open. The three chosen column indexes go in as an
 * array. The item list is picked first by percentIndex (0 uses profitLossFirst, anything else
 * profitLossSecond), then by tab and functionIndex. The returned popup is kept in the fragment's
 * shared dropdownPopup field.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

class ChartPreviewClickListener implements View.OnClickListener {

    final ProfitLossFragment owner;

    ChartPreviewClickListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onClick(View v) {
        // Column order is item1Index, item2Index, item3Index, the same order ColumnsChangeListener
        // reads from its result array.
        int[] columns = new int[3];
        columns[0] = owner.item1Index;
        columns[1] = owner.item2Index;
        columns[2] = owner.item3Index;
        ArrayList<NativeProfitLossItem> items = null;
        // The chosen NativeProfitLoss must be non-null, since its lists are read directly; for
        // example, the up tab with functionIndex 1 and percentIndex 0 yields
        // profitLossFirst.pic_total.
        if (owner.percentIndex == 0) {
            if (owner.upTabSelected && owner.functionIndex == 0) {
                items = owner.profitLossFirst.pic_unit_q;
            } else if (owner.upTabSelected && owner.functionIndex == 1) {
                items = owner.profitLossFirst.pic_total;
            } else if (!owner.upTabSelected && owner.functionIndex == 0) {
                items = owner.profitLossFirst.list_unit_q;
            } else {
                items = owner.profitLossFirst.list_total;
            }
            owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config,
                    items, columns, 2, owner.profitLossCallback);
        } else {
            if (owner.upTabSelected && owner.functionIndex == 0) {
                items = owner.profitLossSecond.pic_unit_q;
            } else if (owner.upTabSelected && owner.functionIndex == 1) {
                items = owner.profitLossSecond.pic_total;
            } else if (!owner.upTabSelected && owner.functionIndex == 0) {
                items = owner.profitLossSecond.list_unit_q;
            } else {
                items = owner.profitLossSecond.list_total;
            }
            owner.dropdownPopup = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config,
                    items, columns, 2, owner.profitLossCallback);
        }
        // The dismiss listener is attached and the header recoloured only when a popup was
        // actually returned; ColumnsChangeListener writes another colour pair and the _n arrow
        // back onto these views.
        if (owner.dropdownPopup != null) {
            owner.dropdownPopup.setOnDismissListener(owner.dismissListener);
            owner.itemQListLayout.setBackgroundColor(-15954993);
            owner.itemQList.setBackgroundColor(-15954993);
            owner.itemQList.setTextColor(-1973791);
            owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
        }
    }
}
