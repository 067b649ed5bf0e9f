/*
 * Receives the three item indexes chosen in a picker, stores and persists them on the fragment,
 * then re-sends cached profit-loss data for the current subject to uiHandler. If nothing is
 * cached, it starts a new request instead.
 */
package com.drateto.function.profitloss;

import android.os.Message;

import com.drateto.function.object.IntArrayListener;
import com.drateto.variable.object.AppState;

class ItemIndexHandler implements IntArrayListener {
    final ProfitAbilityFragment owner;
    ItemIndexHandler(ProfitAbilityFragment fragment) { owner = fragment; }

    @Override
    public void onResult(int[] ints) {
        owner.item1Index = ints[0];
        owner.item2Index = ints[1];
        owner.item3Index = ints[2];

        owner.setInt(ProfitAbilityFragment.logTag + "item1Index", owner.item1Index);
        owner.setInt(ProfitAbilityFragment.logTag + "item2Index", owner.item2Index);
        owner.setInt(ProfitAbilityFragment.logTag + "item3Index", owner.item3Index);

        Message msg = owner.uiHandler.obtainMessage();

        // Subject 0 reads unitProfitLoss and subject 1 reads totalProfitLoss. A null cache falls
        // through to the request branch.
        if (owner.subjectPercentIndex == 0 && owner.unitProfitLoss != null) {
            msg.obj = owner.unitProfitLoss;
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
        }
        else if (owner.subjectPercentIndex == 1 && owner.totalProfitLoss != null) {
            msg.obj = owner.totalProfitLoss;
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
        }
        else {
            // The request type follows AppState.isUseRdx, not the subject index.
            if (AppState.isUseRdx()) {
                owner.requestUnitProfitLoss();
            } else {
                owner.requestTotalProfitLoss();
            }
        }
    }
}
