/*
 * Shows StockDistributionFragment rows as four columns: a label, two fitted values and a
 * percentage rounded to two decimals. setData stores the table and computes the text size and
 * column width from the screen. getView inflates a row once, caches its TextViews in a RowHolder
 * and rebinds them on reuse. The row count comes from the stored array, while getView reads
 * owner.dataRows; the response callbacks set both to the same array.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class ExchangeTableAdapter extends BaseAdapter {
    private final int textColor;
    private final int backgroundColor;
    private final int highlightColor;
    private final String dateLabel;
    private int columnWidth;
    private int textSize;
    private String[][] data;
    final StockDistributionFragment owner;
    
    ExchangeTableAdapter(StockDistributionFragment owner) {
        super();
        this.owner = owner;
        this.dateLabel = this.owner.activity.getResources().getString(StringIds.Square);
        this.textColor = -1973791;
        this.backgroundColor = -15657962;
        this.highlightColor = -14142665;
    }
    
    /**
     * A null tableData makes getCount return 0. textSize is set here, and getView only runs after
     * setData has given a non-zero count, so textSize is in place by then.
     */
    public void setData(final String[][] tableData) {
        this.data = tableData;
        this.textSize = (int)DimensionTextUtility.scaleDp(this.owner.activity, 15);
        this.columnWidth = (int)(DimensionTextUtility.getScreenWidth(this.owner.activity) / 4.0f);
    }
    
    @Override
    public int getCount() {
        int result = 0;
        if (this.data != null) {
            result = this.data.length;
        }
        return result;
    }
    
    @Override
    public Object getItem(final int position) {
        return null;
    }
    
    @Override
    public long getItemId(final int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        RowHolder holder;
        // Only a newly inflated row gets the fixed 40dp height and the column gravities. Recycled
        // rows keep both.
        if (convertView == null) {
            holder = new RowHolder(this.owner);
            convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.native_jurisdiction_item, parent, false);
            convertView.findViewById(ViewIds.height_anchor).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.owner.activity, 40);
            holder.titleView = (TextView)convertView.findViewById(ViewIds.item_subject);
            holder.titleView.setGravity(Gravity.CENTER);
            holder.q1View = (TextView)convertView.findViewById(ViewIds.item_q1);
            holder.q1View.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.q2View = (TextView)convertView.findViewById(ViewIds.item_q2);
            holder.q2View.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.q3View = (TextView)convertView.findViewById(ViewIds.item_q3);
            holder.q3View.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            convertView.setTag(holder);
        }
        else {
            holder = (RowHolder)convertView.getTag();
        }
        holder.titleView.setText(this.owner.dataRows[position][0]);
        // Each value's fitting width is the layout width minus 40 px. The rate column below uses
        // minus 20.
        DimensionTextUtility.setFittedTextColor(holder.q1View, this.owner.dataRows[position][1], holder.q1View.getLayoutParams().width - 40, this.textSize, this.textColor);
        DimensionTextUtility.setFittedTextColor(holder.q2View, this.owner.dataRows[position][2], holder.q2View.getLayoutParams().width - 40, this.textSize, this.textColor);
        // Round the percentage to two decimal places
        final String rateText = this.owner.dataRows[position][3].replaceAll("%", "");
        // Throws NumberFormatException if column 3 is not a number once "%" is removed.
        float rateFloat = Float.parseFloat(rateText);
        // The third decimal digit decides the rounding. With fewer than three decimals it counts
        // as zero.
        final int dotIndex = rateText.indexOf(".");
        // Character.digit returns -1 for a non-digit. Since that is below 5, such text is not
        // rounded up.
        final int lastDecimalPlace = (dotIndex >= 0 && rateText.length() > dotIndex + 3) ? Character.digit(rateText.charAt(dotIndex + 3), 10) : 0;
        // Adding 0.01 before scaling carries the round-up. For example, "12.345%" becomes 12.355,
        // then about 1235.5, which is truncated below to 1235.
        if (lastDecimalPlace >= 5) {
            rateFloat += 0.01;
            rateFloat *= 100.0f;
        }
        else {
            rateFloat *= 100.0f;
        }
        // The int cast truncates. Appending "0" guarantees at least two decimals: "7%" gives 7.0,
        // then "7.00", and "12.345%" gives "12.350", which is cut to "35" and becomes "12.35%".
        String rateStr = String.valueOf((int)rateFloat / 100.0f) + "0";
        String decimalPart = rateStr.substring(rateStr.indexOf(".") + 1);
        if (decimalPart.length() == 3) {
            decimalPart = decimalPart.substring(0, 2);
        }
        rateStr = String.valueOf(rateStr.substring(0, rateStr.indexOf(".") + 1)) + decimalPart + "%";
        DimensionTextUtility.setFittedTextColor(holder.q3View, rateStr, holder.q3View.getLayoutParams().width - 20, this.textSize, this.textColor);
        holder.titleView.setTextColor(this.textColor);
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.owner.activity, 12));
        // A new listener holding this adapter is attached on every bind, replacing the previous
        // one.
        convertView.setOnClickListener((View.OnClickListener)new RowClickListener(this));
        return convertView;
    }
}
