/*
 * Click handler for one row of the market popup: it copies the row's text into marketButton,
 * stores the row position as marketPosition, closes marketPopup and shows or hides the price
 * layout for the new choice.
 */
package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;

class AdapterItemClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final TextView textView;
    final int position;

    AdapterItemClickListener(OrderListAdapter adapter, TextView textView, int position) {
        this.adapter = adapter;
        this.textView = textView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Message 3 goes to uiHandler only when the chosen text differs from the button's current
        // text, so picking the same market again sends nothing.
        if (!TextUtils.equals(textView.getText().toString(), adapter.orderPage.marketButton.getText().toString())) {
            adapter.orderPage.uiHandler.sendEmptyMessage(3);
        }
        adapter.orderPage.marketButton.setText(textView.getText());
        adapter.orderPage.marketPosition = position;
        adapter.orderPage.marketPopup.dismiss();

        // The price layout is hidden only for position 1 while AppState.usType is "0"; any other
        // combination shows it.
        if (adapter.orderPage.marketPosition == 1 && AppState.usType.equals("0")) {
            adapter.orderPage.rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.GONE);
        } else {
            adapter.orderPage.rootView.findViewById(TradeViewIds.go_layout_price_view).setVisibility(View.VISIBLE);
        }
    }
}
