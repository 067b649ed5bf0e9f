/*
 * Fills the function popup with one text row per string, with prefix placed before it, and
 * highlights the row at selectedIndex. selectedIndex starts from the fragment's
 * selectFunctionItemIndex, and FunctionItemClickListener updates it. Each row gets one of those
 * listeners bound to its position.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class FunctionPopupAdapter extends BaseAdapter {
  final StockCashFlowFragment screen;
  /**
   * Row labels. getCount and getItem both index this array directly.
   */
  String[] items;
  boolean selectable;
  /**
   * Highlighted row; FunctionItemClickListener compares taps against it to skip re-selection.
   */
  int selectedIndex;
  /**
   * Text placed before every label; empty by default.
   */
  String prefix = "";

  public FunctionPopupAdapter(StockCashFlowFragment etnStockCashFlowFragment, String[] contents, boolean isListPopup)
  {
    this.screen = etnStockCashFlowFragment;
    this.items = contents;
    this.selectable = isListPopup;
    this.selectedIndex = this.screen.selectFunctionItemIndex;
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
    // Only the row view is recycled. The text view is looked up again and fully reset on every
    // bind.
    if (convertView == null) {
      LayoutInflater inflater = this.screen.activity.getLayoutInflater();
      convertView = inflater.inflate(com.drateto.function.LayoutIds.listpopup_item, parent, false);
    }

    TextView textView = (TextView)convertView.findViewById(com.drateto.function.ViewIds.textview_item);
    // 12dp converted to pixels, which is why the pixel unit is used.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(this.screen.activity, 12));
    textView.setText(this.prefix + this.items[position]);

    // Rows other than the selected one get the normal background, which also clears a highlight
    // left on a recycled view.
    if (position == this.selectedIndex) {
      textView.setBackgroundColor(-15954994);
    } else {
      textView.setBackgroundColor(-13815242);
    }
    // A fresh listener on every bind binds the current position.
    textView.setOnClickListener(new FunctionItemClickListener(this, position));
    return convertView;
  }
}
