/*
 * Feeds one ten-row page of quotes from TvFinanceListFragment to a list view. Row position i on
 * page p maps to absolute index (p - 1) * 10 + i in rowModels, cellTexts and itemSet, so those
 * three must stay aligned by index. getView reuses row views through QuoteItemHolder, fits the
 * name and three number columns to fixed widths, colors the numbers by the row's sign, and feeds
 * the K bar from the item's prices.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.object.CellData;

public class QuoteAdapter
  extends BaseAdapter
{
  final TvFinanceListFragment fragment;
  
  public QuoteAdapter(TvFinanceListFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public int getCount()
  {
    // Every page except the last has 10 rows, and the last has selectedRow rows; for example, 23
    // records give pages of 10, 10 and 3.
    if (this.fragment.currentPage != this.fragment.maxPage) {
      return 10;
    }
    return this.fragment.selectedRow;
  }
  
  @Override
  public Object getItem(int position)
  {
    // For example, page 3, position 2 reads absolute index 22.
    int i = (this.fragment.currentPage - 1) * 10 + position;
    // Before rows are built, this returns a new empty array of length recordCount instead of a row
    // object.
    if (this.fragment.rowModels == null) {
      return new CellData[this.fragment.recordCount];
    }
    return this.fragment.rowModels[i];
  }
  
  @Override
  public long getItemId(int position)
  {
    // The id is the position within the page, so the same ids repeat on every page.
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    int i = position + (this.fragment.currentPage - 1) * 10;
    QuoteItemHolder quoteItemHolder;
    // A new row view is inflated only when there is no recycled view; its height is set from
    // titleBarHeight.
    if (convertView == null)
    {
      quoteItemHolder = new QuoteItemHolder(this.fragment);
      convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.tv_quotes_exchangerate_layout, parent, false);
      convertView.setBackgroundResource(android.R.drawable.list_selector_background);
      convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.fragment.titleBarHeight));
      quoteItemHolder.productName = ((TextView)convertView.findViewById(ViewIds.product_name));
      quoteItemHolder.dealNumber = ((TextView)convertView.findViewById(ViewIds.coindeal_number));
      quoteItemHolder.upDownNumber = ((TextView)convertView.findViewById(ViewIds.coinupdn_number));
      quoteItemHolder.rangeNumber = ((TextView)convertView.findViewById(ViewIds.coinrange_number));
      quoteItemHolder.simpleNumber = ((DratetoTextView)convertView.findViewById(ViewIds.coinsimple_number));
      quoteItemHolder.kbar = ((KBar)convertView.findViewById(ViewIds.tv_inter_view_kbar));
      quoteItemHolder.nameLightRange = convertView.findViewById(ViewIds.namelight_range);
      // The holder is stored in the view's tag, so a recycled row can be rebound without searching
      // its layout again.
      convertView.setTag(quoteItemHolder);
    }
    else
    {
      quoteItemHolder = (QuoteItemHolder)convertView.getTag();
    }
    // Row data is bound only after rows and cell texts exist and are not empty; otherwise only the
    // position tag below is set.
    if ((this.fragment.rowModels != null) && (this.fragment.cellTexts != null) && (this.fragment.rowModels.length != 0))
    {
      // The name fits the name column at up to 12 dp in white, and the three numbers fit the deal
      // column width at up to 10 dp.
      DimensionTextUtility.setFittedTextColor(quoteItemHolder.productName, this.fragment.rowModels[i].name, this.fragment.nameColumnWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 12), Color.WHITE);
      DimensionTextUtility.setFittedText(quoteItemHolder.dealNumber, this.fragment.cellTexts[i][0], this.fragment.dealColumnWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 10));
      DimensionTextUtility.setFittedText(quoteItemHolder.upDownNumber, this.fragment.cellTexts[i][1], this.fragment.dealColumnWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 10));
      DimensionTextUtility.setFittedText(quoteItemHolder.rangeNumber, this.fragment.cellTexts[i][2], this.fragment.dealColumnWidth, DimensionTextUtility.scaleDp(this.fragment.activity, 10));
      // A sign of + or * makes the three numbers red, - or / makes them green, and any other sign,
      // = included, makes them yellow.
      if ((!this.fragment.rowModels[i].sign.equals("+")) && (!this.fragment.rowModels[i].sign.equals("*")))
      {
        if ((!this.fragment.rowModels[i].sign.equals("-")) && (!this.fragment.rowModels[i].sign.equals("/")))
        {
          if (this.fragment.rowModels[i].sign.equals("="))
          {
            quoteItemHolder.rangeNumber.setTextColor(Color.YELLOW);
            quoteItemHolder.dealNumber.setTextColor(Color.YELLOW);
            quoteItemHolder.upDownNumber.setTextColor(Color.YELLOW);
          }
          else
          {
            quoteItemHolder.rangeNumber.setTextColor(Color.YELLOW);
            quoteItemHolder.dealNumber.setTextColor(Color.YELLOW);
            quoteItemHolder.upDownNumber.setTextColor(Color.YELLOW);
          }
        }
        else
        {
          quoteItemHolder.rangeNumber.setTextColor(Color.GREEN);
          quoteItemHolder.dealNumber.setTextColor(Color.GREEN);
          quoteItemHolder.upDownNumber.setTextColor(Color.GREEN);
        }
      }
      else
      {
        quoteItemHolder.rangeNumber.setTextColor(Color.RED);
        quoteItemHolder.dealNumber.setTextColor(Color.RED);
        quoteItemHolder.upDownNumber.setTextColor(Color.RED);
      }
      // The custom text view gets key STARTDAY and the item, then invalidate makes it redraw with
      // the new data.
      quoteItemHolder.simpleNumber.setStkItemKey("STARTDAY");
      quoteItemHolder.simpleNumber.setSTKItem(this.fragment.itemSet.get(i));
      quoteItemHolder.simpleNumber.setTextSize(DimensionTextUtility.scaleDp(this.fragment.activity, 10));
      quoteItemHolder.simpleNumber.invalidate();
      quoteItemHolder.kbar.setVisibility(View.VISIBLE);
      // The K bar is made visible above, but it is given values only when the item is not null.
      if (this.fragment.itemSet.get(i) != null)
      {
        // Tradable items pass their limit-up and limit-down prices; all other items pass "0" for
        // both.
        if (StockTypeUtil.isTradable(this.fragment.itemSet.get(i))) {
          quoteItemHolder.kbar.setValues(this.fragment.itemSet.get(i).open, this.fragment.itemSet.get(i).deal, this.fragment.itemSet.get(i).hi, this.fragment.itemSet.get(i).low, this.fragment.itemSet.get(i).yClose, this.fragment.itemSet.get(i).limitUp, this.fragment.itemSet.get(i).limitDown);
        } else {
          quoteItemHolder.kbar.setValues(this.fragment.itemSet.get(i).open, this.fragment.itemSet.get(i).deal, this.fragment.itemSet.get(i).hi, this.fragment.itemSet.get(i).low, this.fragment.itemSet.get(i).yClose, "0", "0");
        }
      }
    }
    // The tag holds the position within the page, not the absolute index.
    quoteItemHolder.nameLightRange.setTag(Integer.valueOf(position));
    return convertView;
  }
}
