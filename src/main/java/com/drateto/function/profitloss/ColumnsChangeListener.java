/*
 * Receives three column indexes, saves them on the fragment and in persistent settings, returns
 * the header views to their unhighlighted colours and arrow, and then redraws. The redraw reuses
 * the cached NativeProfitLoss for the current percentIndex when there is one. Otherwise it starts
 * a fresh load, by request or by subscription depending on AppState.
 */
package com.drateto.function.profitloss;

import android.os.Message;

import com.drateto.function.DrawableRes;
import com.drateto.function.object.IntArrayListener;
import com.drateto.variable.object.AppState;

class ColumnsChangeListener implements IntArrayListener {

    final ProfitLossFragment owner;

    ColumnsChangeListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onResult(int[] indexes) {
        // indexes must hold at least three entries; positions 0, 1 and 2 feed item1, item2 and
        // item3 in that order.
        owner.item1Index = indexes[0];
        owner.item2Index = indexes[1];
        owner.item3Index = indexes[2];

        owner.setInt(ProfitLossFragment.TAG + "item1Index", owner.item1Index);
        owner.setInt(ProfitLossFragment.TAG + "item2Index", owner.item2Index);
        owner.setInt(ProfitLossFragment.TAG + "item3Index", owner.item3Index);

        // These colours and the _n arrow replace the ones ChartPreviewClickListener set while its
        // popup was open.
        owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);

        owner.q1Item.setBackgroundColor(-15195867);
        owner.q2Item.setBackgroundColor(-15195867);
        owner.itemQListLayout.setBackgroundColor(-15195867);
        owner.itemQList.setBackgroundColor(-15195867);

        owner.q1Item.setTextColor(-6050126);
        owner.q2Item.setTextColor(-6050126);
        owner.itemQList.setTextColor(-6050126);

        // Message 0 carrying cached data makes the handler rebuild chart and list without a new
        // load; for example, percentIndex 1 with profitLossSecond set sends that object.
        Message msg = owner.messageHandler.obtainMessage();
        if (owner.percentIndex == 0 && owner.profitLossFirst != null) {
            msg.obj = owner.profitLossFirst;
            msg.what = 0;
            owner.messageHandler.sendMessage(msg);
        } else if (owner.percentIndex == 1 && owner.profitLossSecond != null) {
            msg.obj = owner.profitLossSecond;
            msg.what = 0;
            owner.messageHandler.sendMessage(msg);
        } else {
            if (AppState.isUseRdx()) {
                owner.requestProfitLoss();
            } else  {
                owner.subscribeProfitLoss();
            }
        }
    }
}
