/*
 * Feeds an expandable list for ManagementCapacityView. refresh turns an array of FinancialItem
 * into three groups of value columns, and the view methods build group header rows and child data
 * rows from them. Group and child counts and the row names come from the label arrays held by the
 * owning view, while the values come from childData, so refresh must run before any row is drawn.
 * Each row's right-hand data area shares the view's scroller and is scrolled to its current
 * position every time a row is bound. Row views are recycled through holders stored as view tags.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextView_V3;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class ManagementListAdapter extends FinancialListAdapter {

    /**
     * The owning view. It supplies the activity, columnWidth, scroller, scrollOffset and the label
     * arrays that set the group and child counts.
     */
    final ManagementCapacityView capacityView;

    /**
     * Group header colors, fixed in the constructor and applied to every group row on each bind.
     */
    private final int groupBackgroundColor;
    private final int groupTextColor;

    /**
     * Field names read from each FinancialItem for the first, second and third group. fillGroups
     * maps each name to its field by hand, so a name it does not test yields an empty string.
     */
    private String[] keysA = new String[]{"a", "b", "c", "d"};
    private String[] keysB = new String[]{"f", "g", "h", "i"};
    private String[] keysC = new String[]{"j", "k"};
    /**
     * Column list of the group that fillGroups is currently building. After each group is added to
     * childData it is replaced with a new list, so the stored groups never share a list.
     */
    private ArrayList currentGroup;
    /**
     * Holds three entries, one per group. Each entry is a list of columns, one per key, and each
     * column holds one string per item in input order.
     */
    private ArrayList childData;


    public ManagementListAdapter(ManagementCapacityView view) {
        super(view);
        this.capacityView = view;

        groupBackgroundColor = 0xff182125;
        groupTextColor = 0xffa3aeb2;

    }

    @Override
    public void setKeys(String[] keys) {
        super.setKeys(keys);
    }

    @Override
    public void refresh(FinancialItem[] items) {
        // Only rebuilds childData and does not notify the list, so callers such as
        // ManagementCapacityView.onIndexChanged call notifyDataSetChanged afterwards.
        fillGroups(items);
    }

    // Builds one list of value columns per group, each column holding one value per item
    private void fillGroups(FinancialItem[] items) {
        // childData is emptied before currentGroup, because currentGroup still points at the last
        // group of the previous refresh. Clearing it can only touch data already dropped from
        // childData.
        if (childData == null) {
            childData = new ArrayList();
        } else {
            childData.clear();
        }

        if (currentGroup == null) {
            currentGroup = new ArrayList();
        } else {
            currentGroup.clear();
        }
        // Example: with three items, this loop adds four columns of three strings each to group 0,
        // one column per key, in keysA order.
        for (int key = 0; key < keysA.length; key++) {

            ArrayList temp = new ArrayList();

            for (int i = 0; i < items.length; i++) {

                String value = "";

                if (keysA[key].equals("a")) {
                    value = items[i].a;
                } else if (keysA[key].equals("b")) {
                    value = items[i].b;
                } else if (keysA[key].equals("c")) {
                    value = items[i].c;
                } else if (keysA[key].equals("d")) {
                    value = items[i].d;
                }

                temp.add(value);
            }

            currentGroup.add(temp);
        }

        childData.add(currentGroup);
        // A fresh list is needed here, because clearing and reusing currentGroup would also empty
        // the group just added to childData.
        currentGroup = new ArrayList();
        for (int key = 0; key < keysB.length; key++) {

            ArrayList temp = new ArrayList();

            for (int i = 0; i < items.length; i++) {

                String value = "";
                if (keysB[key].equals("f")) {
                    value = items[i].f;
                } else if (keysB[key].equals("g")) {
                    value = items[i].g;
                } else if (keysB[key].equals("h")) {
                    value = items[i].h;
                } else if (keysB[key].equals("i")) {
                    value = items[i].i;
                }

                temp.add(value);
            }

            currentGroup.add(temp);
        }

        childData.add(currentGroup);
        currentGroup = new ArrayList();
        for (int key = 0; key < keysC.length; key++) {

            ArrayList temp = new ArrayList();

            for (int i = 0; i < items.length; i++) {

                String value = "";
                if (keysC[key].equals("j")) {
                    value = items[i].j;
                } else if (keysC[key].equals("k")) {
                    value = items[i].k;
                }

                temp.add(value);
            }

            currentGroup.add(temp);
        }

        // The third group is stored without replacing currentGroup, so the next refresh clears and
        // reuses this same list as its first group.
        childData.add(currentGroup);

    }


    @Override
    public int getGroupCount() {
        // The count comes from the label array rather than from childData, and is zero while that
        // array is null.
        return capacityView.manageGroupRows == null ? 0 : capacityView.manageGroupRows.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child counts also come from the label arrays: groups 0, 1 and 2 use the first, second
        // and third child row list, and any other group has no children.
        return groupPosition == 0 ? capacityView.manageChildRows1.length :
                groupPosition == 1 ? capacityView.manageChildRows2.length :
                        groupPosition == 2 ? capacityView.manageChildRows3.length : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return capacityView.manageGroupRows == null ? null : capacityView.manageGroupRows[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the column list for one child row, holding one string per FinancialItem. It
        // needs refresh to have built childData, and childPosition must be within that group's
        // columns.
        return ((ArrayList) childData.get(groupPosition)).get(childPosition);
    }

    private String getChildName(int group, int child) {

        // Any group other than 0 or 1 reads the third child row list.
        return group == 0 ? capacityView.manageChildRows1[child] :
                group == 1 ? capacityView.manageChildRows2[child] : capacityView.manageChildRows3[child];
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

        // Builds a group header row. The sizing and lookups run only when the row is inflated, and
        // a recycled row only has its title, color and scroll position rebound.
        String title = getGroup(groupPosition).toString();

        ManagementGroupHolder holder;

        if (convertView == null) {
            convertView = capacityView.activity.getLayoutInflater().inflate(R.layout.list_item_finance_group, parent, false);

            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            // Row height is half of the scaled list_data_height2 integer resource.
            params.height = (int) DimensionTextUtility.scaleDp(capacityView.activity, capacityView.activity.getResources().getInteger(R.integer.list_data_height2)) / 2;

            convertView.setBackgroundColor(groupBackgroundColor);

            FinanceRowLayout layout = (FinanceRowLayout) convertView.findViewById(R.id.finance_list_item_row_layout);

            layout.setIsTitle(false);
            // Width covers the name column plus one column per item, read from this group's first
            // column. For example, five items at a columnWidth of 100 give 100 * (5 + 1) = 600.
            layout.getLayoutParams().width = convertView.getLayoutParams().width = capacityView.columnWidth * (((ArrayList) getChild(groupPosition, 0)).size() + 1);
            layout.getLayoutParams().height = convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(capacityView.activity, capacityView.activity.getResources().getInteger(R.integer.list_data_height2)) / 2;

            holder = new ManagementGroupHolder(capacityView);
            holder.nameView = (DratetoTextView) convertView.findViewById(R.id.text_name);

            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
            nameParams.width = capacityView.columnWidth;
            // Name height is half the row height less the scaled 3. For example, if
            // list_data_height2 scales to 80 and 3 scales to 6, the row is 40 and the name is 34.
            nameParams.height = (int) (DimensionTextUtility.scaleDp(capacityView.activity, capacityView.activity.getResources().getInteger(R.integer.list_data_height2)) / 2f - (int) DimensionTextUtility.scaleDp(capacityView.activity, 3));
            holder.nameView.setLayoutParams(nameParams);
            holder.nameView.setGravity(Gravity.LEFT);
            holder.nameView.setTextSize(DimensionTextUtility.scaleDp(capacityView.activity, capacityView.activity.getResources().getInteger(R.integer.system_setting_custom_hint_text_size)));

            FinanceDataLayout dataLayout = (FinanceDataLayout) convertView.findViewById(R.id.right_data);

            dataLayout.setContentDescription("RightColumn" + groupPosition);
            // Sharing the view's scroller makes this data area follow the same horizontal scroll
            // as every other row.
            dataLayout.setScroller(capacityView.scroller);

            // The holder is stored as the tag so that recycled rows skip inflating and lookups.
            // The else branch expects every recycled group view to carry a ManagementGroupHolder.
            convertView.setTag(holder);
        } else {

            holder = (ManagementGroupHolder) convertView.getTag();
        }

        holder.nameView.setText(title);
        holder.nameView.setTextColor(groupTextColor);
        holder.nameView.setTag(groupPosition);
        holder.nameView.invalidate();

        // Every branch ends at the scroller's current X, since the last branch runs only when
        // scrollOffset already equals it. This keeps a recycled row aligned with the shared
        // horizontal scroll.
        if (capacityView.scrollOffset == 0) {
            convertView.findViewById(R.id.right_data).scrollTo(capacityView.scroller.getCurrX(), 0);
        } else if (capacityView.scrollOffset != capacityView.scroller.getCurrX()) {
            convertView.findViewById(R.id.right_data).scrollTo(capacityView.scroller.getCurrX(), 0);
        } else {
            convertView.findViewById(R.id.right_data).scrollTo(capacityView.scrollOffset, 0);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Builds one data row. The name comes from the child label arrays and the values come from
        // the column list returned by getChild.
        ArrayList item = ((ArrayList) getChild(groupPosition, childPosition));

        ManagementCapacityColumnHolder holder;

        if (convertView == null) {
            convertView = capacityView.activity.getLayoutInflater().inflate(R.layout.list_item_finance_v2, parent, false);

            convertView.setContentDescription("Column" + groupPosition);

            FinanceRowLayout layout = (FinanceRowLayout) convertView.findViewById(R.id.finance_list_item_row_layout);
            layout.getLayoutParams().width = capacityView.columnWidth * (item.size() + 1);
            // Width is the name column plus one column per value in this row, as in getGroupView.
            // The height is a fixed scaled 40.
            layout.getLayoutParams().width = convertView.getLayoutParams().width = capacityView.columnWidth * (item.size() + 1);
            layout.getLayoutParams().height = convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(capacityView.activity, 40);

            holder = new ManagementCapacityColumnHolder(capacityView);
            holder.nameView = (TextView) convertView.findViewById(R.id.text_name);
            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
            nameParams.width = capacityView.columnWidth;
            holder.nameView.setLayoutParams(nameParams);
            holder.nameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(capacityView.activity, 14));

            FinanceDataLayout dataLayout = (FinanceDataLayout) convertView.findViewById(R.id.right_data);

            dataLayout.setContentDescription("RightColumn" + groupPosition);
            dataLayout.setScroller(capacityView.scroller);
            dataLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(capacityView.activity, 40);

            holder.dataView = (FinanceTextView_V3) dataLayout.findViewById(R.id.right_data_textview);
            // The data view gets the owning view's columnWidth, the same width used for the name
            // column and in the row width.
            holder.dataView.setColumnWidth(capacityView.columnWidth);

            convertView.setTag(holder);
        } else {
            holder = (ManagementCapacityColumnHolder) convertView.getTag();
        }

        // Odd child positions get one shade and even positions another, applied to both the name
        // and data so the row reads as one stripe. Both are reset on every bind because the row
        // may be recycled.
        if (childPosition % 2 > 0) {
            holder.nameView.setBackgroundColor(0xff171b1e);
            holder.dataView.setBackgroundColor(0xff171b1e);
        } else {
            holder.nameView.setBackgroundColor(0xff111416);
            holder.dataView.setBackgroundColor(0xff111416);
        }

        holder.nameView.setText(getChildName(groupPosition, childPosition));
        holder.nameView.setTag(childPosition);
        holder.nameView.invalidate();

        holder.dataView.setTag(childPosition);
        // setColumn receives this row's strings, one per FinancialItem, in refresh order.
        holder.dataView.setColumn(item);
        holder.dataView.invalidate();

        // Same scroll alignment as in getGroupView, so child rows line up with the group rows.
        if (capacityView.scrollOffset == 0) {
            convertView.findViewById(R.id.right_data).scrollTo(capacityView.scroller.getCurrX(), 0);
        } else if (capacityView.scrollOffset != capacityView.scroller.getCurrX()) {
            convertView.findViewById(R.id.right_data).scrollTo(capacityView.scroller.getCurrX(), 0);
        } else {
            convertView.findViewById(R.id.right_data).scrollTo(capacityView.scrollOffset, 0);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
