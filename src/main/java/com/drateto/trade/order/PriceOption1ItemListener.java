/*
 * Handles a row tap in the list opened by PriceButton1Listener: the tapped label and the
 * btn_price1 button go to the fragment's setButtonPrice, then the shared dialog is dismissed.
 * Position indexes choices directly, so the array must match the list rows.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.drateto.trade.TradeViewIds;

class PriceOption1ItemListener implements AdapterView.OnItemClickListener {
    final String[] choices;
    final PriceButton1Listener listener;

    PriceOption1ItemListener(PriceButton1Listener listener, String[] choices) {
        this.listener = listener;
        this.choices = choices;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        this.listener.fragment.setButtonPrice((Button) this.listener.fragment.rootView.findViewById(TradeViewIds.btn_price1), this.choices[position]);
        this.listener.fragment.alertDialog.dismiss();
    }
}
