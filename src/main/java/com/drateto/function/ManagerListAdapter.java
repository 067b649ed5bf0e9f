/*
 * Supplies a one-group expandable list with five children. Each child is a custom name looked up
 * in the owner fragment's customNames bundle by the matching groupNames entry. The header and the
 * child rows inflate the same layout and are restyled in code: a title bar background with white
 * 24 dip text for the header, black 20 dip text for the children, both 48 dp tall. A given
 * convertView is reused, so styling happens only on first inflation.
 */
package com.drateto.function;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class ManagerListAdapter extends BaseExpandableListAdapter {
    final FinanceListFragment2 owner;

    ManagerListAdapter(final FinanceListFragment2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // groupPosition is not used since there is one group; childPosition 0 to 4 indexes
        // groupNames, which therefore needs at least five entries.
        return this.owner.customNames.getString(this.owner.groupNames[childPosition]);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are constant; hasStableIds returns false, so the list does not rely on them.
        return 0L;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View inflate, final ViewGroup viewGroup) {
        if (inflate == null) {
            // Styling is applied only here, so a recycled view keeps the look it was created with,
            // and only its text is refreshed below.
            inflate = this.owner.activity.getLayoutInflater().inflate(LayoutIds.list_finance_list_manager_group, viewGroup, false);
            ((TextView)inflate.findViewWithTag("Text")).setTextColor(Color.BLACK);
            ((TextView)inflate.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            // Full width; the height is 48 dp converted to pixels.
            inflate.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.dpToPixel(this.owner.activity, 48)));
        }
        ((TextView)inflate.findViewWithTag("Text")).setText((String)this.getChild(groupPosition, childPosition));
        return inflate;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Fixed at five, and getChild indexes groupNames with each child position, so the array
        // length must cover indexes 0 to 4.
        return 5;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        // There is no group object; getGroupView does not read it and sets a fixed label instead.
        return null;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return 0L;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View inflate, final ViewGroup viewGroup) {
        if (inflate == null) {
            inflate = this.owner.activity.getLayoutInflater().inflate(LayoutIds.list_finance_list_manager_group, viewGroup, false);
            ((TextView)inflate.findViewWithTag("Text")).setBackgroundResource(android.R.drawable.title_bar);
            ((TextView)inflate.findViewWithTag("Text")).setTextColor(Color.WHITE);
            ((TextView)inflate.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
            inflate.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.dpToPixel(this.owner.activity, 48)));
        }
        ((TextView)inflate.findViewWithTag("Text")).setText("\u81ea\u9078\u7fa4\u7d44\u9078\u55ae");
        return inflate;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}
