/*
 * Handles a tap on one row of the market popup: it stores the row's label and index as the
 * fragment's selected market, closes the popup, and shows or hides the price view.
 */
package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;

class MarketItemClickListener implements View.OnClickListener {
    final MarketListAdapter adapter;
    final TextView label;
    final int index;
    MarketItemClickListener(MarketListAdapter adapter, TextView textView, int index) {
        this.adapter = adapter;
        label = textView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        // Message 3 is sent only when the picked label differs from the current button text, so
        // picking the same market again sends nothing.
        if(!TextUtils.equals(label.getText().toString(), adapter.fragment.marketButton.getText().toString()))
            adapter.fragment.uiHandler.sendEmptyMessage(3);
        adapter.fragment.marketButton.setText(label.getText());
        adapter.fragment.marketPosition = index;
        adapter.fragment.marketPopup.dismiss();
        // The price view is hidden only for market index 1 while AppState.usType is "0".
        if (adapter.fragment.marketPosition == 1 && AppState.usType.equals("0"))
            adapter.fragment.rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.GONE);
        else
            adapter.fragment.rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.VISIBLE);
    }
}
