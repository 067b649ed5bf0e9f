/*
 * Feeds the ETF grid one cell for each entry in the fragment's icons array, and each cell shows
 * the icon and title at the same index. Cells are recycled through a GridViewHolder kept in the
 * view tag, and each cell is sized from the usable screen height.
 */
package com.syterio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class EtfGridAdapter extends BaseAdapter {
    final EtfZoneFragment fragment;
    Context context;

    public EtfGridAdapter(EtfZoneFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    public int getCount() {
        // The count comes from icons alone, so titles, and urls for clicks, must be at least as
        // long.
        return fragment.icons.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        GridViewHolder tag;
        if (view == null) {
            tag = new GridViewHolder(this);
            LayoutInflater inflate = LayoutInflater.from(this.context);
            view = inflate.inflate(R.layout.grid_item, null);
            view.setTag(tag);
        } else {
            tag = (GridViewHolder) view.getTag();
        }
        // The views are looked up again even for a recycled cell, so the holder always points at
        // the current cell's views.
        tag.icon = (ImageView) view.findViewById(R.id.grid_image);
        tag.icon.setBackgroundResource(fragment.icons[i]);
        tag.label = (TextView) view.findViewById(R.id.grid_text);
        tag.label.setText(fragment.titles[i]);

        // Height = (screen height - status bar height) / 4 - 30 in integer pixels; e.g. 1920 - 60
        // = 1860, / 4 = 465, - 30 = 435 px for each cell.
        int screenHieght = (int) (DimensionTextUtility.getScreenHeight(this.context) - DimensionTextUtility
                .getStatusBarHeight(this.context))
                / 4 - 30;
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHieght));
        return view;
    }
}
