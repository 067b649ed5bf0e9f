/*
 * Lists the choices for the fourth column in a popup and marks the current one. selectedIndex
 * starts from the fragment's column4ShowMode, so the entry for the current mode is highlighted
 * when the list opens, and PopupItemClickListener4 updates both values together when a new entry
 * is tapped.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class PopupListAdapter2 extends BaseAdapter {
    final CorpFragment fragment;
    String[] items;
    int selectedIndex;

    public PopupListAdapter2(CorpFragment fragment, String[] items) {
        super();
        this.fragment = fragment;
        this.items = items;
        this.selectedIndex = fragment.column4ShowMode;
    }

    @Override  // android.widget.Adapter
    public int getCount() {
        return this.items.length;
    }

    @Override  // android.widget.Adapter
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override  // android.widget.Adapter
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override  // android.widget.Adapter
    public View getView(int position, View view, ViewGroup parent) {
        if(view == null) {
            view = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }

        TextView textView = (TextView)view.findViewById(ViewIds.textview_item);
        // The size is in pixels, scaled from 11dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int)DimensionTextUtility.scaleDp(this.fragment.activity, 11)));
        textView.setText(this.items[position]);
        // The background is set in both branches so that a reused row does not keep the highlight
        // of the row it showed before.
        if(position == this.selectedIndex) {
            view.setBackgroundColor(-15954994);
        }
        else {
            view.setBackgroundColor(-13815242);
        }

        // Each bind attaches a listener that holds this position; when the row is tapped, that
        // position becomes the new column4ShowMode.
        view.setOnClickListener(new PopupItemClickListener4(this, position));
        return view;
    }
}
