package com.drateto.function;

import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class GroupSpinnerAdapter implements SpinnerAdapter {
    final AlertConditionFragment2 fragment;

    GroupSpinnerAdapter(AlertConditionFragment2 alertConditionFragment) {
        this.fragment = alertConditionFragment;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The drop-down row uses the platform layout, and the height of its text1 is forced to
            // 48 dp once, when the row is first inflated.
            convertView = this.fragment.activity.getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            ((TextView) convertView.findViewById(android.R.id.text1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.fragment.activity, 18));
            ViewGroup.LayoutParams params = convertView.findViewById(android.R.id.text1).getLayoutParams();
            params.height = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 48);
            convertView.findViewById(android.R.id.text1).setLayoutParams(params);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getItem(position));
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getCount() {
        // Example: "A,B,C" gives 3. String.split drops trailing empty strings, so "A,B," gives 2,
        // and an empty groupNames gives 1.
        return this.fragment.groupNames.split(",").length;
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.groupNames.split(",")[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The closed row uses the app's spinner_item layout and finds its label by the tag
            // Text rather than by text1.
            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.spinner_item, parent, false);
            ((TextView) convertView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.fragment.activity, 18));
        }
        ((TextView) convertView.findViewWithTag("Text")).setText((String) getItem(position));
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
