/*
 * Feeds an ItemGroup to a list as rows of eight fitted value cells around a centre block that
 * shows the row's number, name and minutes. getView inflates and sizes a row once, caching its
 * views in a RowHolder on the view's tag. On every call it then clears and recolours those views
 * before binding the FinanceRow at that position. setSelected stores one highlighted position and
 * posts a NotifyRunnable so the list redraws on the UI thread. Each bound row also gets a
 * RowTouchListener4, which reports its position to the owning fragment.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.object.FinanceRow;
import com.drateto.variable.object.ItemGroup;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class FinanceListAdapter2 extends BaseAdapter {
  /**
   * Source of rows; null until setData is called, and getCount then reports 0.
   */
  private ItemGroup data;
  /**
   * Height given to every cell and to the centre block: four times the fragment's itemTextSize, so
   * 20 gives 80.
   */
  private int rowHeight;
  /**
   * Position of the highlighted row; the starting value -1 matches no position, so no row is
   * highlighted.
   */
  private int selectedPosition;
  private int highlightColor;
  private int selectedColor;
  private int normalColor;
  private int selectedTextColor;
  final FinanceAnalysisV2Fragment owner;

  public FinanceListAdapter2(FinanceAnalysisV2Fragment fragment) {
    this.owner = fragment;
    // itemTextSize is read only once here, so it must be set on the fragment before the adapter is
    // built.
    this.rowHeight = this.owner.itemTextSize * 4;
    this.selectedPosition = -1;
    this.highlightColor = -3237876;

    this.selectedColor = -15954993;

    this.normalColor = -13880779;

    // Text colour for the value cells of the selected row, read from the skin once at
    // construction.
    this.selectedTextColor = SkinUtility
        .getSkinColor(ThemeKeys.keyA16);

    this.highlightColor = -741629;
  }

  /**
   * Passing -1 clears the highlight. runOnUiThread keeps notifyDataSetChanged on the UI thread
   * whichever thread calls this.
   */
  public void setSelected(int position) {
    this.selectedPosition = position;
    this.owner.activity.runOnUiThread(new NotifyRunnable(
        this));
  }

  /**
   * Does not notify the list, so the caller must trigger notifyDataSetChanged afterwards.
   */
  public void setData(ItemGroup i) {
    this.data = i;
  }

  /**
   * The count comes from data.level rather than from the size of children, so getItem assumes
   * children holds at least level entries.
   */
  public int getCount() {
    return this.data == null ? 0 : this.data.level;
  }

  /**
   * Returns a child of the group; getView casts it to FinanceRow.
   */
  public Object getItem(int position) {
    return this.data.children.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView,
      ViewGroup parent) {
    RowHolder holder;
    // On first use of a row view it inflates without attaching, sizes the view and caches its
    // parts. A recycled view reuses the RowHolder stored on its tag.
    if (convertView == null) {
      holder = new RowHolder(this.owner);
      convertView = this.owner.activity.getLayoutInflater().inflate(
          LayoutIds.item_finance_analysis_v2, parent, false);

      holder.valueOne = (TextView) convertView
          .findViewById(ViewIds.one);
      // Each value cell is a quarter of typeOtherWidth, so the eight cells together take twice
      // that width. With typeOtherWidth 400, each cell is 100 px wide and rowHeight tall.
      holder.valueOne.getLayoutParams().width = this.owner.typeOtherWidth / 4;
      holder.valueOne.getLayoutParams().height = this.rowHeight;
      holder.valueOne.setGravity(Gravity.CENTER);

      holder.valueTwo = (TextView) convertView
          .findViewById(ViewIds.two);
      holder.valueTwo.getLayoutParams().width = this.owner.typeOtherWidth / 4;
      holder.valueTwo.getLayoutParams().height = this.rowHeight;
      holder.valueTwo.setGravity(Gravity.CENTER);

      holder.valueThree = (TextView) convertView
          .findViewById(ViewIds.three);
      holder.valueThree.getLayoutParams().width = this.owner.typeOtherWidth / 4;
      holder.valueThree.getLayoutParams().height = this.rowHeight;
      holder.valueThree.setGravity(Gravity.CENTER);

      holder.valueFour = (TextView) convertView
          .findViewById(ViewIds.four);
      holder.valueFour.getLayoutParams().width = this.owner.typeOtherWidth / 4;
      holder.valueFour.getLayoutParams().height = this.rowHeight;
      holder.valueFour.setGravity(Gravity.CENTER);

      holder.centerLayout = (RelativeLayout) convertView
          .findViewById(ViewIds.center);
      // The centre block takes the full typeEmptyWidth rather than a quarter share.
      holder.centerLayout.getLayoutParams().width = this.owner.typeEmptyWidth;
      holder.centerLayout.getLayoutParams().height = this.rowHeight;
      holder.centerLayout.setGravity(Gravity.CENTER);

      holder.centerTopText = (TextView) convertView
          .findViewById(ViewIds.center_top);

      holder.centerBottomText = (TextView) convertView
          .findViewById(ViewIds.center_bottom);

      holder.valueFive = (TextView) convertView
          .findViewById(ViewIds.five);
      holder.valueFive.getLayoutParams().width = this.owner.typeOtherWidth / 4;
      holder.valueFive.getLayoutParams().height = this.rowHeight;
      holder.valueFive.setGravity(Gravity.CENTER);

      holder.valueSix = (TextView) convertView
          .findViewById(ViewIds.six);
      holder.valueSix.getLayoutParams().width = this.owner.typeOtherWidth / 4;
      holder.valueSix.getLayoutParams().height = this.rowHeight;
      holder.valueSix.setGravity(Gravity.CENTER);

      holder.valueSeven = (TextView) convertView
          .findViewById(ViewIds.seven);
      holder.valueSeven.getLayoutParams().width = this.owner.typeOtherWidth / 4;
      holder.valueSeven.getLayoutParams().height = this.rowHeight;
      holder.valueSeven.setGravity(Gravity.CENTER);

      holder.valueEight = (TextView) convertView
          .findViewById(ViewIds.eight);
      holder.valueEight.getLayoutParams().width = this.owner.typeOtherWidth / 4;
      holder.valueEight.getLayoutParams().height = this.rowHeight;
      holder.valueEight.setGravity(Gravity.CENTER);

      // The else branch reads this tag back when the view is recycled.
      convertView.setTag(holder);
    } else {
      holder = (RowHolder) convertView.getTag();
    }

    // A recycled row still shows the text and colours of the row it last held, so everything is
    // cleared and reset to defaults before binding.
    holder.valueOne.setText("");
    holder.valueTwo.setText("");
    holder.valueThree.setText("");
    holder.valueFour.setText("");
    holder.centerTopText.setText("");
    holder.centerBottomText.setText("");
    holder.valueFive.setText("");
    holder.valueSix.setText("");
    holder.valueSeven.setText("");
    holder.valueEight.setText("");

    holder.valueOne.setTextColor(SkinUtility
        .getSkinColor(ThemeKeys.keyZ06));
    holder.valueTwo.setTextColor(SkinUtility
        .getSkinColor(ThemeKeys.keyZ06));
    holder.valueThree.setTextColor(SkinUtility
        .getSkinColor(ThemeKeys.keyZ06));
    holder.valueFour.setTextColor(SkinUtility
        .getSkinColor(ThemeKeys.keyZ06));

    holder.centerLayout.setBackgroundColor(this.normalColor);

    holder.centerTopText.setTextColor(SkinUtility
        .getSkinColor(ThemeKeys.keyZ06));

    // The minutes line takes highlightColor here, because setFittedText below is given no colour.
    holder.centerBottomText.setTextColor(this.highlightColor);

    holder.valueFive.setTextColor(SkinUtility
        .getSkinColor(ThemeKeys.keyZ06));
    holder.valueSix.setTextColor(SkinUtility
        .getSkinColor(ThemeKeys.keyZ06));
    holder.valueSeven.setTextColor(SkinUtility
        .getSkinColor(ThemeKeys.keyZ06));
    holder.valueEight.setTextColor(SkinUtility
        .getSkinColor(ThemeKeys.keyZ06));

    // A new listener is attached on every bind, since a recycled view may now stand for a
    // different position.
    convertView.setOnTouchListener(new RowTouchListener4(this,
        position));

    // Each value is fitted to the cell width at itemTextSize. It is coloured selectedTextColor
    // only for selectedPosition and skin colour keyZ06 otherwise.
    DimensionTextUtility.setFittedTextColor(
        holder.valueOne,
        ((FinanceRow) this.getItem(position)).valueOne,
        this.owner.typeOtherWidth / 4,
        this.owner.itemTextSize,
        this.selectedPosition != position ? SkinUtility
            .getSkinColor(ThemeKeys.keyZ06)
            : this.selectedTextColor);
    DimensionTextUtility.setFittedTextColor(
        holder.valueTwo,
        ((FinanceRow) this.getItem(position)).valueTwo,
        this.owner.typeOtherWidth / 4,
        this.owner.itemTextSize,
        this.selectedPosition != position ? SkinUtility
            .getSkinColor(ThemeKeys.keyZ06)
            : this.selectedTextColor);
    DimensionTextUtility.setFittedTextColor(
        holder.valueThree,
        ((FinanceRow) this.getItem(position)).valueThree,
        this.owner.typeOtherWidth / 4,
        this.owner.itemTextSize,
        this.selectedPosition != position ? SkinUtility
            .getSkinColor(ThemeKeys.keyZ06)
            : this.selectedTextColor);
    DimensionTextUtility.setFittedTextColor(
        holder.valueFour,
        ((FinanceRow) this.getItem(position)).valueFour,
        this.owner.typeOtherWidth / 4,
        this.owner.itemTextSize,
        this.selectedPosition != position ? SkinUtility
            .getSkinColor(ThemeKeys.keyZ06)
            : this.selectedTextColor);
    // Selection also swaps the centre background from normalColor to selectedColor.
    holder.centerLayout
        .setBackgroundColor(this.selectedPosition != position ? this.normalColor
            : this.selectedColor);
    // Numbering is one-based: position 2 with name "ABC" shows "3.ABC".
    DimensionTextUtility.setFittedTextColor(
        holder.centerTopText,
        Integer.toString(position + 1) + "."
            + ((FinanceRow) this.getItem(position)).name,
        this.owner.typeEmptyWidth, this.owner.itemTextSize,
        SkinUtility
            .getSkinColor(ThemeKeys.keyZ06));
    // Minutes are followed by the FINANCE_ANALYSIS_V2_MINUTE text from props, so 15 and "min" give
    // "15min".
    DimensionTextUtility.setFittedText(
        holder.centerBottomText,
        ((FinanceRow) this.getItem(position)).minutes
            + this.owner.props
                .getProperty("FINANCE_ANALYSIS_V2_MINUTE"), this.owner.typeEmptyWidth,
        this.owner.itemTextSize);
    DimensionTextUtility.setFittedTextColor(
        holder.valueFive,
        ((FinanceRow) this.getItem(position)).valueFive,
        this.owner.typeOtherWidth / 4,
        this.owner.itemTextSize,
        this.selectedPosition != position ? SkinUtility
            .getSkinColor(ThemeKeys.keyZ06)
            : this.selectedTextColor);
    DimensionTextUtility.setFittedTextColor(
        holder.valueSix,
        ((FinanceRow) this.getItem(position)).valueSix,
        this.owner.typeOtherWidth / 4,
        this.owner.itemTextSize,
        this.selectedPosition != position ? SkinUtility
            .getSkinColor(ThemeKeys.keyZ06)
            : this.selectedTextColor);
    DimensionTextUtility.setFittedTextColor(
        holder.valueSeven,
        ((FinanceRow) this.getItem(position)).valueSeven,
        this.owner.typeOtherWidth / 4,
        this.owner.itemTextSize,
        this.selectedPosition != position ? SkinUtility
            .getSkinColor(ThemeKeys.keyZ06)
            : this.selectedTextColor);
    DimensionTextUtility.setFittedTextColor(
        holder.valueEight,
        ((FinanceRow) this.getItem(position)).valueEight,
        this.owner.typeOtherWidth / 4,
        this.owner.itemTextSize,
        this.selectedPosition != position ? SkinUtility
            .getSkinColor(ThemeKeys.keyZ06)
            : this.selectedTextColor);
    return convertView;
  }
}
