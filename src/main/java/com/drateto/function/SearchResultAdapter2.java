/*
 * Grid adapter that draws each item of the fragment's quoteList as a centred 36 dp grey cell. Each
 * cell shows the item's name and is tagged with its code and name. Every call reads quoteList
 * afresh, so once the response callback replaces the page, the handler's notifyDataSetChanged is
 * what brings the new items on screen.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class SearchResultAdapter2 extends BaseAdapter {
    final TypeQuoteListFragment fragment;

    SearchResultAdapter2(TypeQuoteListFragment typeQuoteListFragment) {
        this.fragment = typeQuoteListFragment;
    }

    @Override
    public int getCount() {
        // A null page or a null item list gives zero cells, which is the state before the first
        // response arrives.
        if (this.fragment.quoteList == null || this.fragment.quoteList.items == null) {
            return 0;
        }
        return this.fragment.quoteList.items.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed position, not the stock; the click listener reads quoteList.items
        // by position directly.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common, parent, false);
        }
        DratetoTextView item = (DratetoTextView) convertView.findViewById(ViewIds.item);
        item.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.fragment.activity, 36);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.BLACK);
        item.setBackgroundColor(Color.LTGRAY);
        item.setTextSize(DimensionTextUtility.scaleDp(this.fragment.activity, this.fragment.getResources().getInteger(DimenIds.list_font_size)));
        item.setText(this.fragment.quoteList.items.get(position).name);
        // The tag uses the same format as the quote list adapter: code, an underscore, then name.
        item.setTag(this.fragment.quoteList.items.get(position).code + "_" + this.fragment.quoteList.items.get(position).name);
        item.invalidate();
        return convertView;
    }
}
