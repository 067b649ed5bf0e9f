/*
 * Opens the quarter picker for the third value column (slot 2, shown by qListLayout and qListText)
 * on tap. It passes the current three indexes and the item list the table displays: pic_unit_q in
 * picture mode with function item 0, else pic_total. Each list is read from profitLoss when
 * requestState is 0 and from profitLossCopy otherwise.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

class ColumnTwoPopupClickListener implements View.OnClickListener {
    final FinancialRatioFragment page;

    ColumnTwoPopupClickListener(FinancialRatioFragment page) {
        this.page = page;
    }

    public void onClick(View view) {
        int[] indexes = {page.item1Index, page.item2Index, page.item3Index};
        // Any requestState other than 0 falls through to the profitLossCopy branches.
        if (page.requestState == 0) {
            if (page.picMode && page.functionItemIndex == 0) {
                page.dropdownPopup = PopupWindowHelper.showProfitLossPopup(page.activity, page.host, page.config, page.profitLoss.pic_unit_q, indexes, 2, page.dataListener);
            } else {
                page.dropdownPopup = PopupWindowHelper.showProfitLossPopup(page.activity, page.host, page.config, page.profitLoss.pic_total, indexes, 2, page.dataListener);
            }
        } else if (page.picMode && page.functionItemIndex == 0) {
            page.dropdownPopup = PopupWindowHelper.showProfitLossPopup(page.activity, page.host, page.config, page.profitLossCopy.pic_unit_q, indexes, 2, page.dataListener);
        } else {
            page.dropdownPopup = PopupWindowHelper.showProfitLossPopup(page.activity, page.host, page.config, page.profitLossCopy.pic_total, indexes, 2, page.dataListener);
        }

        // Pressed styling applies only when a popup window was created. The third column styles
        // both its layout and its text, where the other two columns style only a text view.
        if (page.dropdownPopup != null) {
            page.dropdownPopup.setOnDismissListener(page.subjectDismissListener);
            page.qListLayout.setBackgroundColor(-15954993);
            page.qListText.setBackgroundColor(-15954993);
            page.qListText.setTextColor(-1973791);
            page.arrowView.setBackgroundResource(DrawableRes.b_btn_more_small_p);
        }
    }
}
