/*
 * Receives the three column indexes chosen in the quarter picker. It stores them on the page,
 * persists each under a key prefixed with the page tag, and restores the normal header colours and
 * arrow. It then redraws from data already held for the current requestState by posting message 0.
 * When that data set is null, it starts a new request instead, through requestFinRatio or
 * requestFinRatioAlt depending on AppState.isUseRdx().
 */
package com.drateto.function.profitloss;

import android.os.Message;

import com.drateto.function.DrawableRes;
import com.drateto.function.object.IntArrayListener;
import com.drateto.variable.object.AppState;

class IndexSelectionListener implements IntArrayListener {
    final FinancialRatioFragment page;

    IndexSelectionListener(FinancialRatioFragment page) {
        this.page = page;
    }

    @Override
    public void onResult(int[] values) {
        // values needs at least three entries, mapped in order to the first, second and third
        // column.
        page.item1Index = values[0];
        page.item2Index = values[1];
        page.item3Index = values[2];

        page.setInt(FinancialRatioFragment.TAG + "item1Index", page.item1Index);
        page.setInt(FinancialRatioFragment.TAG + "item2Index", page.item2Index);
        page.setInt(FinancialRatioFragment.TAG + "item3Index", page.item3Index);

        // Undoes the pressed styling the column popup listeners applied to the arrow and all three
        // headers when the picker opened.
        page.arrowView.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        page.q1Text.setBackgroundColor(-15195867);
        page.q2Text.setBackgroundColor(-15195867);
        page.qListLayout.setBackgroundColor(-15195867);
        page.qListText.setBackgroundColor(-15195867);
        page.q1Text.setTextColor(-6050126);
        page.q2Text.setTextColor(-6050126);
        page.qListText.setTextColor(-6050126);

        Message msg = page.handler.obtainMessage();
        if (page.requestState == 0 && page.profitLoss != null) {
            msg.obj = page.profitLoss;
            msg.what = 0;
            page.handler.sendMessage(msg);
        } else if (page.requestState == 1 && page.profitLossCopy != null) {
            msg.obj = page.profitLossCopy;
            msg.what = 0;
            page.handler.sendMessage(msg);
        } else if (AppState.isUseRdx()) {
            page.requestFinRatio();
        } else {
            page.requestFinRatioAlt();
        }
    }
}
