/*
 * Builds the rows of the market popup, one for each entry in the fragment's marketNames. Each row
 * shows its name and is highlighted when the name matches the market button's text. Each row also
 * carries a MarketItemClickListener that applies the choice.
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

class MarketListAdapter extends BaseAdapter {
    final GoOrderFragment fragment;
    MarketListAdapter(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.marketNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row ID.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(fragment.activity);
        // A new row is inflated on every call and convertView is not reused. Each row therefore gets its
        // own click listener.
        View rowView = inflater.inflate(TradeLayoutIds.market_pop_window_textview, null);
        TextView textView = (TextView) rowView.findViewById(TradeViewIds.textview);
        textView.setText(fragment.marketNames[position]);

        // Setup type 1 centers the text and removes its padding; other types keep the layout's
        // defaults.
        if (fragment.tradeSetup.getType() == 1) {
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, 0);
        }

        // highlight the currently selected market
        if (fragment.marketButton.getText().toString().equals(fragment.marketNames[position])) {
            rowView.setBackgroundColor(Color.parseColor("#0C8BCF"));
            textView.setTextColor(Color.WHITE);
        } else {
            rowView.setBackgroundColor(Color.parseColor("#D8D8D8"));
            textView.setTextColor(Color.BLACK);
        }

        // The listener gets this row's TextView and position, so it can copy the label and store
        // the index when the row is tapped.
        rowView.setOnClickListener(new MarketItemClickListener(this, textView, position));

        return rowView;
    }
}
