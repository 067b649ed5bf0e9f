/*
 * Builds the currency popup rows, one for each entry in the fragment's currencyNameList, always
 * with centered, unpadded text. The row whose name matches the currency button's text is
 * highlighted, and each row gets its own OptionItemClickListener to apply the choice.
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

class OptionListAdapter extends BaseAdapter {
    final OrderFragment detail;
    OptionListAdapter(OrderFragment detail) {
        this.detail = detail;
    }

    @Override
    public int getCount() {
        return detail.currencyNameList.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so the ID does not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(detail.activity);
        // A new row is inflated on each call, and convertView is ignored.
        View rowView = inflater.inflate(TradeLayoutIds.market_pop_window_textview, null);
        TextView textView = (TextView) rowView.findViewById(TradeViewIds.textview);
        textView.setText(detail.currencyNameList[position]);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, 0, 0);

        // highlight the currently selected option
        if (detail.currencyButton.getText().toString().equals(detail.currencyNameList[position])) {
            rowView.setBackgroundColor(Color.parseColor("#0C8BCF"));
            textView.setTextColor(Color.WHITE);
        } else {
            rowView.setBackgroundColor(Color.parseColor("#D8D8D8"));
            textView.setTextColor(Color.BLACK);
        }

        // The listener holds this row's TextView so it can copy the label when the row is tapped.
        rowView.setOnClickListener(new OptionItemClickListener(this, textView));

        return rowView;
    }
}
