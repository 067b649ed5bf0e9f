/*
 * Supplies the rows of the currency popup list, one for each entry in the owning fragment's
 * currencyAccountNames. Each row is inflated fresh and fitted to a third of the screen width. It
 * is highlighted when its name equals the currency button's current text, and it gets an
 * ItemSelectListener that writes the choice back to that button.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.trade.R;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class MarketItemAdapter extends BaseAdapter {
    final GoOrderFragment owner;

    MarketItemAdapter(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public int getCount() {
        return owner.currencyAccountNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object or id; getView reads the names array by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row.
        View itemLayout = LayoutInflater.from(owner.activity).inflate(R.layout.market_pop_window_textview, null);
        final TextView label = (TextView) itemLayout.findViewById(TradeViewIds.textview);
        label.setText(owner.currencyAccountNames[position]);
        int screenW = (int) DimensionTextUtility.getScreenWidth(owner.activity);
        label.setTextSize(DimensionTextUtility.setFittedText2(label, owner.currencyAccountNames[position], screenW / 3, 14.0f));
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 0, 0, 0);
        // Unselected rows get black text. The selected row gets white text.
        if (!owner.currencyButton.getText().toString().equals(owner.currencyAccountNames[position])) {
            itemLayout.setBackgroundColor(Color.parseColor("#D8D8D8"));
            label.setTextColor(Color.BLACK);
        } else {
            itemLayout.setBackgroundColor(Color.parseColor("#0C8BCF"));
            label.setTextColor(Color.WHITE);
        }
        // The listener keeps this adapter and the row's label, and it reaches the fragment through
        // adapter.owner.
        itemLayout.setOnClickListener(new ItemSelectListener(this, label));
        return itemLayout;
    }
}
