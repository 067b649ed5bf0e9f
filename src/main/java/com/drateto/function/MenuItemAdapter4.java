/*
 * Supplies a list adapter over the fragment's tabItemNames, showing only the names of the page
 * chosen by setPageIndex. Each row view is inflated once and then reused, and on every call it is
 * restyled as a centred black label on light grey, 36 scaled dp tall, with the configured list
 * font size.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class MenuItemAdapter4 extends BaseAdapter {
    final TypeQuoteFragment2 fragment;
    /**
     * Selects which row of tabItemNames is shown; getCount and getItem read it on every call, so
     * set it before the list refreshes.
     */
    private int pageIndex = 0;

    MenuItemAdapter4(TypeQuoteFragment2 fragment) {
        this.fragment = fragment;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public int getCount() {
        // Returns zero when no names are loaded or this page's row is null, so the grid shows
        // empty instead of failing.
        return fragment.tabItemNames != null && fragment.tabItemNames[pageIndex] != null ? fragment.tabItemNames[pageIndex].length : 0;
    }

    @Override
    public Object getItem(int position) {
        return fragment.tabItemNames[pageIndex][position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LinearLayout.LayoutParams layoutParams;
        if (view == null) {
            view = fragment.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common_v2, parent, false);
        }

        DratetoTextView tv = (DratetoTextView) view.findViewById(ViewIds.item);
        // Styling is reapplied on every call, so recycled views carry no stale state.
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.LTGRAY);
        tv.setGravity(Gravity.CENTER);
        layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        layoutParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, 36);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tv.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
        // getItem returns the name at this position on the current page.
        tv.setText((String) this.getItem(position));
        tv.invalidate();
        return view;
    }
}
