/*
 * Opens the season popup for the balance sheet fragment. It copies the owner's three current item
 * indices into a fresh array, then picks one of twelve data series: percentIndex 0 reads from
 * balanceSheet and any other value from balanceSheetAlt, while tabIndex and functionIndex choose
 * among the pic, rate and list series in their unit_q or total form. The chosen series goes to
 * PopupWindowHelper.showProfitLossPopup, whose result is kept in seasonPopupWindow. When a window
 * comes back, the header row gets a blue background, light text and a different arrow drawable,
 * and the owner's dismiss listener is attached.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

class PopupOpenListener implements View.OnClickListener {
    final BalanceSheetFragment owner;

    PopupOpenListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The indices are read at click time, so the popup always opens with the selections
        // current at that moment.
        int[] indexs = new int[3];
        indexs[0] = owner.item1Index;
        indexs[1] = owner.item2Index;
        indexs[2] = owner.item3Index;

        // Both branches use the same tab and function mapping; only the source object differs.
        if ( owner.percentIndex == 0 ) {
            // For each tab, functionIndex 0 picks the unit_q series and 1 the total series: tab 0
            // uses pic, tab 1 rate and tab 2 list.
            if (owner.tabIndex == 0 && owner.functionIndex == 0) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.pic_unit_q, indexs, 2, owner.intArrayListener);
            } else if (owner.tabIndex == 0 && owner.functionIndex == 1) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.pic_total, indexs, 2, owner.intArrayListener);
            } else if (owner.tabIndex == 1 && owner.functionIndex == 0) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.rate_unit_q, indexs, 2, owner.intArrayListener);
            } else if (owner.tabIndex == 1 && owner.functionIndex == 1) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.rate_total, indexs, 2, owner.intArrayListener);
            } else if (owner.tabIndex == 2 && owner.functionIndex == 0) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.list_unit_q, indexs, 2, owner.intArrayListener);
            } else {
                // Fallback for every combination not matched above, such as tabIndex 2 with
                // functionIndex 1, but also any other tabIndex or functionIndex value, all of
                // which end up on list_total.
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheet.list_total, indexs, 2, owner.intArrayListener);
            }
        } else {
            if (owner.tabIndex == 0 && owner.functionIndex == 0) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheetAlt.pic_unit_q, indexs, 2, owner.intArrayListener);
            } else if (owner.tabIndex == 0 && owner.functionIndex == 1) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheetAlt.pic_total, indexs, 2, owner.intArrayListener);
            } else if (owner.tabIndex == 1 && owner.functionIndex == 0) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheetAlt.rate_unit_q, indexs, 2, owner.intArrayListener);
            } else if (owner.tabIndex == 1 && owner.functionIndex == 1) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheetAlt.rate_total, indexs, 2, owner.intArrayListener);
            } else if (owner.tabIndex == 2 && owner.functionIndex == 0) {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheetAlt.list_unit_q, indexs, 2, owner.intArrayListener);
            } else {
                owner.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(owner.activity, owner.host, owner.config, owner.balanceSheetAlt.list_total, indexs, 2, owner.intArrayListener);
            }
        }
        
        // Restyling happens only when a popup window was returned; a null result leaves
        // seasonPopupWindow null and the header unchanged.
        if (owner.seasonPopupWindow != null) {
            // The owner's popupDismissListener runs when this popup closes.
            owner.seasonPopupWindow.setOnDismissListener(owner.popupDismissListener);
            owner.itemQListLayout.setBackgroundColor(0xff0c8bcf);
            owner.itemQList.setBackgroundColor(0xff0c8bcf);
            owner.itemQList.setTextColor(0xFFE1E1E1);
            owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
        }
    }
}
