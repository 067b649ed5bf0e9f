package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drateto.variable.object.QuoteRecord;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

/**
 * DealVolumeFragment3's rows, one a price level: the price in the stock's price colours, a bar of
 * the level's volume against the largest one, and the volume text.
 */
class MinutePriceAdapter2 extends BaseAdapter {
    final DealVolumeFragment3 owner;
    private final Activity activity;
    private STKItem stockItem;
    private ArrayList<QuoteRecord> items;

    MinutePriceAdapter2(DealVolumeFragment3 owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    void setStockItem(STKItem stockItem) {
        this.stockItem = stockItem;
    }

    void setItems(ArrayList<QuoteRecord> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return stockItem != null && items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int height = (int) DimensionTextUtility.scaleDp(activity, 30);
            row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            DratetoTextView price = new DratetoTextView(activity);
            price.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            row.addView(price, new LinearLayout.LayoutParams(0, height, 2));
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            row.addView(bar, new LinearLayout.LayoutParams(0, height / 2, 4));
            TextView volume = new TextView(activity);
            volume.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            volume.setTextColor(Color.WHITE);
            row.addView(volume, new LinearLayout.LayoutParams(0, height, 2));
        }
        QuoteRecord record = items.get(position);
        DratetoTextView price = (DratetoTextView) row.getChildAt(0);
        price.setText(record.price == null ? "--" : PriceFormatter.formatPrice(stockItem.marketType, String.valueOf(record.price)));
        owner.setPriceColor(stockItem, record, price);
        owner.bindPriceView(record, price, position);
        ProgressBar bar = (ProgressBar) row.getChildAt(1);
        bar.setMax((int) Math.max(owner.maxVolume, 1));
        bar.setProgress(record.volume == null ? 0 : (int) (long) record.volume);
        owner.showProgress(Color.YELLOW, bar);
        ((TextView) row.getChildAt(2)).setText(record.name);
        return row;
    }
}
