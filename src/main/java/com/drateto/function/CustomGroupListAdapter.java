/*
 * Supplies an expandable list with one fixed header group and five child rows, one for each custom
 * watchlist group. Child labels come from the fragment's customGroupNames bundle, keyed by
 * customGroupIds. Both row types inflate the same layout and find their text view by the tag
 * "Text", but they are styled differently.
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

class CustomGroupListAdapter extends BaseExpandableListAdapter {
    final FinanceListManagerFragment owner;

    CustomGroupListAdapter(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is fixed at five, so customGroupIds needs at least five entries or getChild
        // goes out of bounds.
        return 5;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Gives null when customGroupNames has no name for that id, and the row then shows empty
        // text.
        return this.owner.customGroupNames.getString(this.owner.customGroupIds[childPosition]);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0L;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }

    @Override
    public boolean hasStableIds() {
        // Every id is zero, so the ids are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
        // Styling runs only when a view is inflated; a recycled view keeps its styling and only
        // gets new text.
        if (v == null) {
            v = this.owner.activity.getLayoutInflater().inflate(LayoutIds.list_finance_list_manager_group, parent, false);
            ((TextView) v.findViewWithTag("Text")).setBackgroundResource(17301604);
            ((TextView) v.findViewWithTag("Text")).setTextColor(Color.WHITE);
            ((TextView) v.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0F);
            // Full width. The height is 48dp converted to pixels.
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.owner.activity, 48)));
        }

        ((TextView) v.findViewWithTag("Text")).setText("自選群組選單");
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
        if (v == null) {
            // Children use the header's layout but keep its default background and use smaller
            // black text.
            v = this.owner.activity.getLayoutInflater().inflate(LayoutIds.list_finance_list_manager_group, parent, false);
            ((TextView) v.findViewWithTag("Text")).setTextColor(Color.BLACK);
            ((TextView) v.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.owner.activity, 48)));
        }

        ((TextView) v.findViewWithTag("Text")).setText((CharSequence) this.getChild(groupPosition, childPosition));
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the child-click listener to receive taps.
        return true;
    }
}
