/*
 * Lists the menu names in the owner's popup as tappable text rows, with the owner's selected menu
 * highlighted.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class PopupListAdapter extends BaseAdapter{
    String[] items;
    final StockDetailFragment5 owner;

    /**
     * No notifyDataSetChanged here, so a list on screen only changes after one is called.
     */
    public void setItems(String[] nItems)
    {
        this.items = nItems;
    }

    public PopupListAdapter(StockDetailFragment5 stockDetailFragment5, String[] items)
    {
        super();
        this.owner = stockDetailFragment5;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return this.items.length;
    }

    @Override
    public Object getItem(int position)
    {
        return this.items[position];
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // Reuses a recycled row when one is given and inflates a new one only otherwise.
        // attachToRoot is false because the list adds the view itself.
        if (view == null) {
            view = this.owner.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
        }
        TextView itemView = (TextView)view.findViewById(ViewIds.textview_item);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.textSize);
        itemView.setText(this.items[position]);
        // The color is set on every bind, in both branches, so a recycled row never keeps an old
        // highlight.
        if (position == this.owner.selectedMenu) {
            itemView.setBackgroundColor(-15954994);
        } else {
            itemView.setBackgroundColor(-13815242);
        }
        // A fresh listener on each bind captures the current position, so a reused row acts on the
        // item it now shows.
        itemView.setOnClickListener(new PopupItemClickListener2(this, position));
        return view;
    }
}
