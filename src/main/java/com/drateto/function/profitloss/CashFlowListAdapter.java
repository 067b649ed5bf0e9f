/*
 * Feeds the rows of the fragment's cash-flow list. setData picks one of four item lists from a
 * loaded profit-loss object, based on the tab (isUpTab) and the function index, and picks a
 * percent suffix. getCount and getView then read those lists at the fragment's three chosen item
 * indexes (item1Index, item2Index, item3Index) to fill the columns q1 to q3. Rows are recycled
 * through a CashFlowRowHolder kept as the view tag, and the row at selectedChartIndex is
 * highlighted. Each bound row gets a CashFlowItemClickListener for its position. Until setData has
 * run, items is null and getCount returns 0.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class CashFlowListAdapter extends BaseAdapter {
  /**
   * Fragment whose state (tab, chosen indexes, labels, colors) drives every row.
   * CashFlowItemClickListener also reaches it through this field.
   */
  final StockCashFlowFragment screen;
  /**
   * Text color, row background and selected-row background. getView writes these same values as
   * literals.
   */
  private final int colorNormal = -1973791;
  private final int colorBackground = -15657962;
  private final int colorSelected = -14142665;
  /**
   * Either "" or "%". It is appended to every value cell and chosen in setData from
   * changeSubjectPercent.
   */
  private String suffix;
  private NativeProfitLoss profitLoss;
  /**
   * A clone of one of the profit-loss lists. ArrayList.clone copies the list but shares its
   * elements.
   */
  private ArrayList<NativeProfitLossItem> items;
  /**
   * Text size in pixels (14dp scaled) and a quarter of the screen width. Both are recomputed on
   * every setData call.
   */
  private int textSize;
  private int columnWidth;

  CashFlowListAdapter(StockCashFlowFragment etnStockCashFlowFragment)
  {
    this.screen = etnStockCashFlowFragment;
  }
  /**
   * Chooses the source list. Up tab with function 0 takes pic_unit_q, up tab with 1 takes
   * pic_total, and down tab with 0 takes list_unit_q. Anything else takes list_total, for example
   * the down tab with index 1.
   */
  public void setData(NativeProfitLoss profitLoss) {
    this.profitLoss = profitLoss;
    this.textSize = (int)DimensionTextUtility.scaleDp(this.screen.activity, 14);
    this.columnWidth = (int)(DimensionTextUtility.getScreenWidth(this.screen.activity) / 4.0F);

    if ((this.screen.isUpTab) && (this.screen.selectFunctionItemIndex == 0))
      this.items = ((ArrayList<NativeProfitLossItem>)profitLoss.pic_unit_q.clone());
    else if ((this.screen.isUpTab) && (this.screen.selectFunctionItemIndex == 1))
      this.items = ((ArrayList<NativeProfitLossItem>)profitLoss.pic_total.clone());
    else if ((!this.screen.isUpTab) && (this.screen.selectFunctionItemIndex == 0))
      this.items = ((ArrayList<NativeProfitLossItem>)profitLoss.list_unit_q.clone());
    else {
      this.items = ((ArrayList<NativeProfitLossItem>)profitLoss.list_total.clone());
    }
    // Only 0 gives plain numbers; any other value of changeSubjectPercent adds the percent suffix.
    if (this.screen.changeSubjectPercent == 0) {
      this.suffix = "";
    }
    else
      this.suffix = "%";
  }

  @Override
  public int getCount()
  {
    // The row count is the length of the data array in the item at item1Index, so each row is one
    // position in that array. A null or empty list, or a null item at that index, gives 0 rows.
    // item1Index must be below the list size.
    if ((this.items == null) || (this.items.size() == 0) || (this.items.get(this.screen.item1Index) == null))
    {
      return 0;
    }
    return this.items.get(this.screen.item1Index).data.length;
  }

  @Override
  public Object getItem(int position)
  {
    // Reads the same array that getCount measures, so position must be below its length.
    return this.items.get(this.screen.item1Index).data[position];
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CashFlowRowHolder holder;
    // A new row is inflated and its four text views are cached in a holder stored as the tag. A
    // recycled row reuses that holder, so the tag must stay a CashFlowRowHolder.
    if (convertView == null) {
      holder = new CashFlowRowHolder(this.screen);
      LayoutInflater inflater = this.screen.activity.getLayoutInflater();
      convertView = inflater.inflate(com.drateto.function.LayoutIds.native_cashflowlist_item, parent, false);
      holder.subject = ((TextView)convertView.findViewById(com.drateto.function.ViewIds.item_subject));
      holder.q1 = ((TextView)convertView.findViewById(com.drateto.function.ViewIds.item_q1));
      holder.q2 = ((TextView)convertView.findViewById(com.drateto.function.ViewIds.item_q2));
      holder.q3 = ((TextView)convertView.findViewById(com.drateto.function.ViewIds.item_q3));

      // Down-tab rows are 48dp tall and up-tab rows 32dp. The height is set only on inflation, so
      // a recycled row keeps the height of the tab it was created under.
      if (!this.screen.isUpTab)
        convertView.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.screen.activity, 48));
      else {
        convertView.getLayoutParams().height = ((int)DimensionTextUtility.scaleDp(this.screen.activity, 32));
      }
      convertView.setTag(holder);
    } else {
      holder = (CashFlowRowHolder)convertView.getTag();
    }

    // -1 means no selection. All other rows get the normal background, which also clears a
    // highlight that CashFlowItemClickListener left on a recycled view.
    if ((this.screen.selectedChartIndex != -1) && (position == this.screen.selectedChartIndex))
      convertView.setBackgroundColor(-14142665);
    else {
      convertView.setBackgroundColor(-15657962);
    }
    // The label comes from cashFlowPics[position]. Positions past that array keep whatever text
    // the view already had.
    if (!this.screen.isUpTab) {
      if (position < this.screen.cashFlowPics.length) {
        holder.subject.setText(this.screen.cashFlowPics[position]);
      }
      holder.subject.setTextColor(-1973791);
    }
    else
    {
      // The up tab puts the Circle string before the label and colors it from
      // chartColors[position], so chartColors must cover every row position.
      String strCircle = this.screen.activity.getResources().getString(com.drateto.function.StringIds.Circle) + " ";

      if (position < this.screen.cashFlowPics.length) {
        holder.subject.setText(strCircle + this.screen.cashFlowPics[position]);
      }
      holder.subject.setTextColor(this.screen.chartColors[position]);
    }
    // The unit is pixels, matching textSize, which was already scaled from dp.
    holder.subject.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

    // Each column shows data[position] from the item at its own index. A null list or null item
    // shows "--". For example, a value of 12.5 with suffix "%" shows "12.5%".
    if ((this.items == null) || (this.items.get(this.screen.item1Index) == null))
      holder.q1.setText("--");
    else {
      holder.q1.setText(this.items.get(this.screen.item1Index).data[position] + this.suffix);
    }
    holder.q1.setTextColor(-1973791);
    holder.q1.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    if ((this.items == null) || (this.items.get(this.screen.item2Index) == null))
      holder.q2.setText("--");
    else {
      holder.q2.setText(this.items.get(this.screen.item2Index).data[position] + this.suffix);
    }
    holder.q2.setTextColor(-1973791);
    holder.q2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    if ((this.items == null) || (this.items.get(this.screen.item3Index) == null))
      holder.q3.setText("--");
    else {
      holder.q3.setText(this.items.get(this.screen.item3Index).data[position] + this.suffix);
    }
    holder.q3.setTextColor(-1973791);
    holder.q3.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

    holder.subject.invalidate();
    holder.q1.invalidate();
    holder.q2.invalidate();
    holder.q3.invalidate();

    // A new listener on every bind, so a recycled view reports its current position.
    convertView.setOnClickListener(new CashFlowItemClickListener(this, position));
    return convertView;
  }
}
