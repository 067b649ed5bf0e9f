package com.drateto.function;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class GroupListAdapter extends BaseExpandableListAdapter {
    final FinanceListManagerFragment2 fragment;

    GroupListAdapter(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is fixed at five, so customGroupIds needs at least five entries, or getChild
        // throws ArrayIndexOutOfBoundsException for the missing index.
        return 5;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Example: child 2 reads customGroupIds[2] and returns the name that customListNames holds
        // for that id; the group position is not used.
        return this.fragment.customListNames.getString(this.fragment.customGroupIds[childPosition]);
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
        // Styling happens only on fresh inflation; a recycled convertView already carries it, so
        // only the label text is reset below.
        if (convertView == null) {
            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.list_finance_list_manager_group, parent, false);
            ((TextView) convertView.findViewWithTag("Text")).setBackgroundResource(android.R.drawable.title_bar);
            ((TextView) convertView.findViewWithTag("Text")).setTextColor(Color.WHITE);
            ((TextView) convertView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
            // Full width and a fixed height of 48 dp.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 48)));
        }
        ((TextView) convertView.findViewWithTag("Text")).setText("自選群組選單");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Child rows keep the layout's own background; only the text colour, the text size and
            // the 48 dp row height are set.
            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.list_finance_list_manager_group, parent, false);
            ((TextView) convertView.findViewWithTag("Text")).setTextColor(Color.BLACK);
            ((TextView) convertView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 48)));
        }
        ((TextView) convertView.findViewWithTag("Text")).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
