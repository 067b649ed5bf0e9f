/*
 * Feeds an expandable list with one flat row per FinancialItem and no child rows. refresh only
 * stores the array, and setKeys chooses which item fields the data view shows, so MonthIncomeView
 * can switch columns without loading new data; both leave notifyDataSetChanged to the caller.
 * getGroupView inflates and sizes a row once and keeps its views in a MonthIncomeHolder tag. On
 * every bind it sets the stripe color, the name from the item's a field, the item and keys for the
 * data view, and the scroll position taken from the shared scroller.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextView_V2;

public class MonthIncomeListAdapter extends FinancialListAdapter {

    final MonthIncomeView monthView;
    /**
     * Field names the data view shows for each item, in column order. It starts as the set
     * MonthIncomeView uses for spinner index 0.
     */
    private String[] keys = new String[]{"b", "d", "e", "f"};

    /**
     * Items from the last refresh. This stays null until refresh runs, which makes the group count
     * zero.
     */
    private FinancialItem[] items;

    public MonthIncomeListAdapter(MonthIncomeView view) {
        super(view);
        this.monthView = view;
    }

    @Override
    public void refresh(FinancialItem[] items) {
        this.items = items;
    }

    @Override
    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rows never expand: every item is a group with no children, so the child methods have
        // nothing to supply.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items == null ? null : items[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        FinancialItem item = (FinancialItem) getGroup(groupPosition);

        MonthIncomeHolder holder;

        if (convertView == null) {
            convertView = monthView.activity.getLayoutInflater().inflate(R.layout.list_item_finance, parent, false);
            convertView.setContentDescription("Column" + groupPosition);
            FinanceRowLayout layout = (FinanceRowLayout) convertView.findViewById(R.id.finance_list_item_row_layout);
            // Width is the name column plus one column per key; for example, 4 keys at a
            // columnWidth of 100 give 500. It is set only on inflation, and both key sets
            // MonthIncomeView uses have four entries.
            layout.getLayoutParams().width = convertView.getLayoutParams().width = monthView.columnWidth * (keys.length + 1);
            layout.getLayoutParams().height = convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(monthView.activity, 40);

            holder = new MonthIncomeHolder(monthView);
            holder.nameView = (TextView) convertView.findViewById(R.id.text_name);
            LinearLayout.LayoutParams nahetParams = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
            nahetParams.width = monthView.columnWidth;
            // Name height is the full scaled list_data_height2 less the scaled 3, not the halved
            // height used for ManagementListAdapter group rows.
            nahetParams.height = (int) (DimensionTextUtility.scaleDp(monthView.activity, monthView.activity.getResources().getInteger(R.integer.list_data_height2)) - (int) DimensionTextUtility.scaleDp(monthView.activity, 3));
            holder.nameView.setLayoutParams(nahetParams);
            holder.nameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(monthView.activity, 14));

            FinanceDataLayout dataLayout = (FinanceDataLayout) convertView.findViewById(R.id.right_data);

            dataLayout.setContentDescription("RightColumn" + groupPosition);
            // Sharing the view's scroller makes every row's data area follow the same horizontal
            // scroll.
            dataLayout.setScroller(monthView.scroller);
            dataLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(monthView.activity, 40);

            holder.dataView = (FinanceTextView_V2) dataLayout.findViewById(R.id.right_data_textview);
            holder.dataView.setColumnWidth(monthView.columnWidth);

            convertView.setTag(holder);
        } else {
            holder = (MonthIncomeHolder) convertView.getTag();
        }

        // Alternates two shades by position, applied to both the name and data on every bind
        // because rows are recycled.
        if (groupPosition % 2 > 0) {
            holder.nameView.setBackgroundColor(0xff171b1e);
            holder.dataView.setBackgroundColor(0xff171b1e);
        } else {
            holder.nameView.setBackgroundColor(0xff111416);
            holder.dataView.setBackgroundColor(0xff111416);
        }

        holder.nameView.setText(item.a);
        holder.nameView.setTag(groupPosition);
        holder.nameView.invalidate();

        holder.dataView.setTag(groupPosition);
        // The data view gets the whole item plus the key list. keys is passed on every bind, so a
        // setKeys call shows up on the next redraw.
        holder.dataView.setData(item);
        holder.dataView.setColumnKey(keys);
        holder.dataView.invalidate();

        // Every branch ends at the scroller's current X, since the last branch runs only when
        // scrollOffset already equals it, so recycled rows stay aligned.
        if (monthView.scrollOffset == 0) {
            convertView.findViewById(R.id.right_data).scrollTo(monthView.scroller.getCurrX(), 0);
        } else if (monthView.scrollOffset != monthView.scroller.getCurrX()) {
            convertView.findViewById(R.id.right_data).scrollTo(monthView.scroller.getCurrX(), 0);
        } else {
            convertView.findViewById(R.id.right_data).scrollTo(monthView.scrollOffset, 0);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
