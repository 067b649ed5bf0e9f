/*
 * Supplies the group popup rows from a fixed label array, reusing recycled row views and
 * highlighting the row at the fragment's selectedMenu. Because the array is fixed per adapter,
 * refresh installs a new adapter when the labels change.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class PopupMenuAdapter extends BaseAdapter {
    final FunctionInfoFragment fragment;
    String[] labels;


    public PopupMenuAdapter(FunctionInfoFragment fragment, String[] labels) {
        this.fragment = fragment;
        this.labels = labels;
    }


    @Override
    public int getCount() {
        return labels.length;
    }


    @Override
    public Object getItem(int position) {
        return labels[position];
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(ViewIds.textview_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.textSize);
        textView.setText(labels[position]);
        // The highlight is recomputed every time a row is drawn, so reopening the popup shows the
        // current group.
        if (position == fragment.selectedMenu) {
            textView.setBackgroundColor(0xFF0C8BCE);
        } else {
            textView.setBackgroundColor(0xFF2D3236);
        }
        // A new TypeItemClickListener with this position is attached on every call, so a recycled
        // view never keeps an old position.
        textView.setOnClickListener(new TypeItemClickListener(this, position));

        return convertView;
    }
}
