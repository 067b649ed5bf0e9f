/*
 * Click listener that opens a season selection popup for BalanceSheetFragment and picks which of
 * twelve data sets it lists. percentIndex 0 takes the set from balanceSheet and any other value
 * takes it from balanceSheetAlt. Within that object, tabIndex picks the pic, rate or list group
 * and functionIndex picks the unit_q or total variant. The three current item indexes and
 * intArrayListener are passed to the popup. When a window comes back, the fragment keeps it in
 * seasonPopupWindow and the trigger is drawn as pressed.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

class PopupOpenListener2 implements View.OnClickListener {
    final BalanceSheetFragment fragment;

    PopupOpenListener2(final BalanceSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Snapshot of the fragment's three current selections, read at click time.
        int[] nowArray = new int[]{this.fragment.item1Index, this.fragment.item2Index, this.fragment.item3Index};
        if (this.fragment.percentIndex == 0) {
            // Both branches make the same six-way choice on tabIndex and functionIndex; only the
            // source object differs.
            if (this.fragment.tabIndex == 0 && this.fragment.functionIndex == 0) {
                this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheet.pic_unit_q, nowArray, 0, this.fragment.intArrayListener);
            } else if (this.fragment.tabIndex == 0 && this.fragment.functionIndex == 1) {
                this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheet.pic_total, nowArray, 0, this.fragment.intArrayListener);
            } else if (this.fragment.tabIndex == 1 && this.fragment.functionIndex == 0) {
                this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheet.rate_unit_q, nowArray, 0, this.fragment.intArrayListener);
            } else if (this.fragment.tabIndex == 1 && this.fragment.functionIndex == 1) {
                this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheet.rate_total, nowArray, 0, this.fragment.intArrayListener);
            } else if (this.fragment.tabIndex == 2 && this.fragment.functionIndex == 0) {
                this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheet.list_unit_q, nowArray, 0, this.fragment.intArrayListener);
            } else {
                // This fallback also catches any pair not matched above, such as tabIndex 2 with
                // functionIndex 1, or a tabIndex outside 0 to 2.
                this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheet.list_total, nowArray, 0, this.fragment.intArrayListener);
            }
        } else if (this.fragment.tabIndex == 0 && this.fragment.functionIndex == 0) {
            this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheetAlt.pic_unit_q, nowArray, 0, this.fragment.intArrayListener);
        } else if (this.fragment.tabIndex == 0 && this.fragment.functionIndex == 1) {
            this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheetAlt.pic_total, nowArray, 0, this.fragment.intArrayListener);
        } else if (this.fragment.tabIndex == 1 && this.fragment.functionIndex == 0) {
            this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheetAlt.rate_unit_q, nowArray, 0, this.fragment.intArrayListener);
        } else if (this.fragment.tabIndex == 1 && this.fragment.functionIndex == 1) {
            this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheetAlt.rate_total, nowArray, 0, this.fragment.intArrayListener);
        } else if (this.fragment.tabIndex == 2 && this.fragment.functionIndex == 0) {
            this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheetAlt.list_unit_q, nowArray, 0, this.fragment.intArrayListener);
        } else {
            this.fragment.seasonPopupWindow = PopupWindowHelper.showProfitLossPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.balanceSheetAlt.list_total, nowArray, 0, this.fragment.intArrayListener);
        }
        // When no window is returned, the listener and highlight below are skipped and the trigger
        // keeps its look.
        if (this.fragment.seasonPopupWindow != null) {
            this.fragment.seasonPopupWindow.setOnDismissListener(this.fragment.popupDismissListener);
            // Marks the trigger: blue background, light text and the pressed arrow drawable.
            this.fragment.itemQ1.setBackgroundColor(0xff0c8bcf);
            this.fragment.itemQ1.setTextColor(0xffe1e1e1);
            this.fragment.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_p);
        }
    }
}
