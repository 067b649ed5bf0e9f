/*
 * Handles taps on the buy tab of StockProfitFragment. It moves the pressed background and light
 * text colour onto the buy button and resets the fragment's subject index and buy mode. It then
 * posts the cached holdings to the fragment's uiHandler as a what=0 message and rebuilds the
 * subject popup's adapter.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class BuyTabClickListener implements View.OnClickListener {
    final StockProfitFragment fragment;

    BuyTabClickListener(StockProfitFragment stockProfitFragment) {
        this.fragment = stockProfitFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Buy gets the pressed drawable and the light text colour, and sell gets the normal pair;
        // SellTabClickListener does the same with the roles swapped.
        this.fragment.buyButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        this.fragment.buyButton.setTextColor(-1973791);
        this.fragment.sellButton.setTextColor(-6050126);
        this.fragment.sellButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.fragment.subjectIndex = 0;
        this.fragment.buyMode = true;
        // subjectIndex was just set to 0, so the first branch runs and re-posts holdingsData as it
        // stands; UiUpdateCallback treats a null obj as a plain switch back to the content view.
        Message message = this.fragment.uiHandler.obtainMessage();
        if (this.fragment.subjectIndex == 0) {
            message.obj = this.fragment.holdingsData;
            message.what = 0;
            this.fragment.uiHandler.sendMessage(message);
        } else if (AppState.isUseRdx()) {
            this.fragment.requestHoldingsOnline();
        } else {
            this.fragment.requestHoldingsOffline();
        }
        this.fragment.subjectPopup.setAdapter(new TabPopupListAdapter(this.fragment, this.fragment.subjectNames, false));
    }
}
