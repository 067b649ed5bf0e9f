/*
 * Fills the season popup with one text row per period string and highlights the row equal to the
 * fragment's fourSeasonTimeIndex. Unlike FunctionPopupAdapter, it keeps no selection of its own.
 * The highlight follows the fragment field that PeriodItemClickListener updates, so a redraw after
 * a change moves it.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class PeriodPopupAdapter extends BaseAdapter {
  final StockCashFlowFragment screen;
  /**
   * Period labels. Their positions are the values stored in fourSeasonTimeIndex.
   */
  private String[] items;

  public PeriodPopupAdapter(StockCashFlowFragment etnStockCashFlowFragment, String[] contents, boolean switchAblePopup)
  {
    this.screen = etnStockCashFlowFragment;
    this.items = contents;
  }
  @Override
  public int getCount() {
    return this.items.length;
  }
  @Override
  public Object getItem(int position) {
    return this.items[position];
  }
  @Override
  public long getItemId(int position) {
    return 0L;
  }
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Only the row view is recycled. Text size, text, background and listener are all reset on
    // every bind, so a recycled row carries nothing over.
    if (convertView == null) {
      LayoutInflater inflater = this.screen.activity.getLayoutInflater();
      convertView = inflater.inflate(com.drateto.function.LayoutIds.listpopup_item, parent, false);
    }
    TextView textView = (TextView)convertView.findViewById(com.drateto.function.ViewIds.textview_item);
    // 12dp converted to pixels, which is why the pixel unit is used.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(this.screen.activity, 12));
    textView.setText(this.items[position]);

    if (position == this.screen.fourSeasonTimeIndex) {
      textView.setBackgroundColor(-15954994);
    } else {
      textView.setBackgroundColor(-13815242);
    }
    // Each bind attaches a listener for its own position.
    textView.setOnClickListener(new PeriodItemClickListener(this, position));
    return convertView;
  }
}
