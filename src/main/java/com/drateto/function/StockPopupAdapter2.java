/*
 * List adapter for a popup that names each stock of the owning fragment and shows the one at
 * owner.currentIndex in yellow and the rest in white. A null stockItems gives an empty list.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class StockPopupAdapter2 extends BaseAdapter {

  final StockDetailFragment3 owner;

  StockPopupAdapter2(StockDetailFragment3 owner) {
    this.owner = owner;
  }

  @Override
  public int getCount() {
    return owner.stockItems == null ? 0 : owner.stockItems.size();
  }

  @Override
  public Object getItem(int pos) {
    return owner.stockItems == null ? null : owner.stockItems.get(pos);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so rows have no distinct ids.
    return 0l;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    StockPopupViewHolder holder;
    // A new row is inflated and set up once and its holder is kept in the tag; recycled rows reuse
    // that holder.
    if (convertView == null) {
      holder = new StockPopupViewHolder(owner);
      convertView = owner.activity.getLayoutInflater().inflate(
          R.layout.list_stock_detail_popup,
          parent,
          false);
      // 股票名稱
      holder.nameView = (DratetoTextView) convertView.findViewWithTag("TextName");
      holder.nameView.setTextSize(DimensionTextUtility.scaleDp(owner.activity, 16));
      holder.nameView.setGravity(Gravity.CENTER);
      holder.nameView.setStkItemKey("NAME");
      // Full width, and rows are 48dp high.
      convertView.setLayoutParams(new AbsListView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (int)DimensionTextUtility.scaleDp(owner.activity, 48)));
      convertView.setTag(holder);
    } else {
      holder = (StockPopupViewHolder) convertView.getTag();
    }

    // 目前選中的項目以黃色顯示
    holder.nameView.setTextColorInternal(
        (position == owner.currentIndex ? Color.YELLOW : Color.WHITE),
        true);
    holder.nameView.setSTKItem((STKItem) getItem(position));
    holder.nameView.invalidate();
    return convertView;
  }
}
