package com.drateto.function.profitloss;

import android.os.Message;

import com.drateto.function.DrawableRes;
import com.drateto.function.object.IntArrayListener;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.nativeafter.NativeBalanceSheet;

/**
 * Applies the three indexes chosen in BalanceSheetFragment's item popup, persists them, resets the
 * selector as MorePopupDismissListener does, and repaints the cached sheet or requests it.
 */
class TabIndexListener implements IntArrayListener {
    final BalanceSheetFragment owner;

    TabIndexListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int[] indexes) {
        owner.item1Index = indexes[0];
        owner.item2Index = indexes[1];
        owner.item3Index = indexes[2];
        owner.setInt(BalanceSheetFragment.TAG + "item1Index", owner.item1Index);
        owner.setInt(BalanceSheetFragment.TAG + "item2Index", owner.item2Index);
        owner.setInt(BalanceSheetFragment.TAG + "item3Index", owner.item3Index);

        owner.arrowIcon.setBackgroundResource(DrawableRes.b_btn_more_small_n);
        owner.itemQ1.setBackgroundColor(-15195867);
        owner.itemQ2.setBackgroundColor(-15195867);
        owner.itemQListLayout.setBackgroundColor(-15195867);
        owner.itemQList.setBackgroundColor(-15195867);
        owner.itemQ1.setTextColor(-6050126);
        owner.itemQ2.setTextColor(-6050126);
        owner.itemQList.setTextColor(-6050126);

        NativeBalanceSheet sheet = owner.percentIndex == 0 ? owner.balanceSheet : owner.balanceSheetAlt;
        if (sheet != null) {
            Message msg = owner.uiHandler.obtainMessage();
            msg.obj = sheet;
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
        } else if (AppState.isUseRdx()) {
            owner.requestNewAsset();
        } else {
            owner.requestNewAssetDetail();
        }
    }
}
