/*
 * List adapter that shows the search results in the fragment's stockBook as centered black-on-gray
 * text rows. Count, items and views are all read live from fragment.stockBook.items, so after that
 * list is replaced, calling notifyDataSetChanged redraws from the new data.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class ItemAdapter extends BaseAdapter {
    final StockSearchFragment fragment;

    ItemAdapter(StockSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null page or a null item list gives zero rows, so the list is empty until a search
        // result arrives.
        return (fragment.stockBook == null || fragment.stockBook.items == null) ? 0 : fragment.stockBook.items.size();
    }

    @Override
    public Object getItem(int index) {
        return fragment.stockBook.items.get(index).name;
    }

    @Override
    public long getItemId(int index) {
        // The row position doubles as the id.
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Only newly inflated rows get the itemSpacing height; recycled views already carry it.
        if (convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(
                    R.layout.item_menu_common, parent, false);

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, fragment.itemSpacing);

            convertView.setLayoutParams(layoutParams);
        }

        DratetoTextView itemText = (DratetoTextView) (convertView
                .findViewById(R.id.item));
        // Styling is reapplied on every bind, recycled rows included. The text height is 36 dp
        // scaled to the screen.
        itemText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(
                fragment.activity, 36);
        itemText.setTextColor(Color.BLACK);
        itemText.setBackgroundColor(Color.LTGRAY);
        itemText.setGravity(Gravity.CENTER);

        itemText.setTextSize(DimensionTextUtility.scaleDp(fragment.activity,
                fragment.getResources().getInteger(R.integer.list_font_size)));

        itemText.setText(fragment.stockBook.items.get(index).name);
        // The tag joins code and name with an underscore, e.g. code 1234 and name ABC give
        // 1234_ABC.
        itemText.setTag(fragment.stockBook.items.get(index).code + "_" + fragment.stockBook.items.get(index).name);
        itemText.invalidate();

        return convertView;
    }
}
