/*
 * Supplies the rows of the market popup from orderPage.marketNames. Each row is inflated fresh and
 * highlighted when its name equals the text now on marketButton. Each row also gets an
 * AdapterItemClickListener that applies the choice.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeViewIds;

class OrderListAdapter extends BaseAdapter {

    final OrderFragment orderPage;

    OrderListAdapter(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public int getCount() {
        // The row count is read from marketNames on every call rather than cached.
        return orderPage.marketNames.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; rows are identified by position alone, which getItemId
        // returns.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated every time, so no recycled row carries
        // an old highlight or listener.
        convertView = LayoutInflater.from(orderPage.activity).inflate(TradeLayoutIds.market_pop_window_textview, null);
        final TextView tvContent = (TextView) convertView.findViewById(TradeViewIds.textview);
        tvContent.setText(orderPage.marketNames[position]);

        // Setup type 1 centres the text with no padding.
        if (orderPage.orderConfig.getType() == 1) {
            tvContent.setGravity(Gravity.CENTER);
            tvContent.setPadding(0, 0, 0, 0);
        }

        // The match is by text, so every row whose name equals the button text is highlighted, and
        // none is when the button shows something else.
        if (orderPage.marketButton.getText().toString().equals(orderPage.marketNames[position])) {
            convertView.setBackgroundColor(Color.parseColor("#0C8BCF"));
            tvContent.setTextColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#D8D8D8"));
            tvContent.setTextColor(Color.BLACK);
        }

        convertView.setOnClickListener(new AdapterItemClickListener(this, tvContent, position));
        return convertView;
    }
}
