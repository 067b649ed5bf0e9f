/*
 * Handles taps on the sell tab. It mirrors BuyTabClickListener's button styling with the roles
 * swapped, clears buyMode and resets subjectIndex. Cached holdings are re-posted to the uiHandler
 * when present. Otherwise a new query goes out over HTTP or the socket path, chosen by
 * AppState.isUseRdx(), and the reply callbacks post the result later.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class SellTabClickListener implements View.OnClickListener {
    final StockProfitFragment fragment;

    SellTabClickListener(StockProfitFragment stockProfitFragment) {
        this.fragment = stockProfitFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.sellButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        this.fragment.sellButton.setTextColor(-1973791);
        this.fragment.buyButton.setTextColor(-6050126);
        this.fragment.buyButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.fragment.subjectIndex = 0;
        this.fragment.buyMode = false;
        Message message = this.fragment.uiHandler.obtainMessage();
        // holdingsData is null after onItemSelected or after a failed socket reply, and that is
        // what forces a new request here.
        if (this.fragment.subjectIndex == 0 && this.fragment.holdingsData != null) {
            message.obj = this.fragment.holdingsData;
            message.what = 0;
            this.fragment.uiHandler.sendMessage(message);
        } else if (AppState.isUseRdx()) {
            this.fragment.requestHoldingsOnline();
        } else {
            this.fragment.requestHoldingsOffline();
        }
        // A fresh adapter is set so the subject popup redraws against the reset index.
        this.fragment.subjectPopup.setAdapter(new TabPopupListAdapter(this.fragment, this.fragment.subjectNames, false));
    }
}
