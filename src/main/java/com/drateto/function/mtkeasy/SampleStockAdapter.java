/*
 * Adapts the fragment's allItems list to stock rows showing name, code, buy price, extraB and
 * extraC. The constructor replaces the list's contents with one sample stock. Every count, item
 * and bind then reads allItems through the fragment, so later changes to that list show after the
 * adapter is told of them. Rows are inflated once and recycled through a tagged StockItemHolder.
 */
package com.drateto.function.mtkeasy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;

class SampleStockAdapter  extends BaseAdapter {
    final PriceListFragment fragment;
    private Context context;
    public SampleStockAdapter(PriceListFragment fragment, Context appContext) {
        super();
        this.fragment = fragment;
        this.context = appContext;
        // Runs in the constructor, so fragment.allItems must already exist when this adapter is
        // built.
        loadSampleData();
    }

    private void loadSampleData() {
        // Clearing first means each new adapter resets the shared list to exactly one sample item.
        fragment.allItems.clear();

        STKItem sampleItem = new STKItem();
        sampleItem.name = "樣本";
        sampleItem.code = "Sample";
        sampleItem.marketType = "1";
        sampleItem.buy = "100";
        sampleItem.sell = "100";
        sampleItem.extraB = "10";
        sampleItem.extraC = "1";

        fragment.allItems.add(sampleItem);
    }

    @Override
    public int getCount() {
        return fragment.allItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.allItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockItemHolder vh;
        // Views are looked up only for a newly inflated row; the three line views are cached but
        // not changed in this adapter.
        if(convertView == null) {
            vh = new StockItemHolder(fragment);
            LayoutInflater inflater = fragment.activity.getLayoutInflater();

            convertView = inflater.inflate(LayoutIds.easy_selfpage_adapter_layout, parent, false);
            vh.nameView = (TextView)convertView.findViewById(ViewIds.easy_list_productname);
            vh.codeView = (TextView)convertView.findViewById(ViewIds.easy_list_productcode);
            vh.priceView = (TextView)convertView.findViewById(ViewIds.self_price_txt);
            vh.updnView = (TextView)convertView.findViewById(ViewIds.self_updn_txt);
            vh.rangeView = (TextView)convertView.findViewById(ViewIds.self_range_txt);
            vh.priceLine = convertView.findViewById(ViewIds.easy_price_line);
            vh.updnLine = convertView.findViewById(ViewIds.easy_updn_line);
            vh.rangeLine = convertView.findViewById(ViewIds.easy_range_line);

            convertView.setTag(vh);
        }
        else
            vh = (StockItemHolder)convertView.getTag();

        // The item is read again for each field, and buy fills the price cell, extraB the change
        // cell and extraC the range cell.
        vh.nameView.setText(fragment.allItems.get(position).name);
        vh.codeView.setText(fragment.allItems.get(position).code);

        vh.priceView.setText(fragment.allItems.get(position).buy);

        vh.updnView.setText(fragment.allItems.get(position).extraB);
        vh.rangeView.setText(fragment.allItems.get(position).extraC);

        return convertView;
    }
}
