/*
 * Opens the quarter picker for the first value column (slot 0, header q1Text) on tap. The popup is
 * given all three column indexes, so it can show the other columns' choices. It lists pic_unit_q
 * when picMode is on and function item 0 is chosen, and pic_total otherwise.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.function.util.PopupWindowHelper;

class ColumnZeroPopupClickListener implements View.OnClickListener {
    final FinancialRatioFragment page;

    ColumnZeroPopupClickListener(FinancialRatioFragment page) {
        this.page = page;
    }

    public void onClick(View view) {
        int[] indexes = {page.item1Index, page.item2Index, page.item3Index};
        // requestState 0 draws from profitLoss; every other value draws from profitLossCopy.
        if (page.requestState == 0) {
            if (page.picMode && page.functionItemIndex == 0) {
                page.dropdownPopup = PopupWindowHelper.showProfitLossPopup(page.activity, page.host, page.config, page.profitLoss.pic_unit_q, indexes, 0, page.dataListener);
            } else {
                page.dropdownPopup = PopupWindowHelper.showProfitLossPopup(page.activity, page.host, page.config, page.profitLoss.pic_total, indexes, 0, page.dataListener);
            }
        } else if (page.picMode && page.functionItemIndex == 0) {
            page.dropdownPopup = PopupWindowHelper.showProfitLossPopup(page.activity, page.host, page.config, page.profitLossCopy.pic_unit_q, indexes, 0, page.dataListener);
        } else {
            page.dropdownPopup = PopupWindowHelper.showProfitLossPopup(page.activity, page.host, page.config, page.profitLossCopy.pic_total, indexes, 0, page.dataListener);
        }

        // On a null window nothing is restyled. Otherwise the dismiss listener is set before
        // styling, so closing the picker can restore the header.
        if (page.dropdownPopup != null) {
            page.dropdownPopup.setOnDismissListener(page.subjectDismissListener);
            page.q1Text.setBackgroundColor(-15954993);
            page.q1Text.setTextColor(-1973791);
            page.arrowView.setBackgroundResource(DrawableRes.b_btn_more_small_p);
        }
    }
}
