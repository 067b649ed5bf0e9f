/*
 * Supplies list rows from owner.jornal.item, showing each entry's key and content as two text
 * cells. A row is inflated once and its views are kept in a JornalViewHolder stored as the row's
 * tag. Every getView call then rebinds the text, sizes and colors for its position.
 */
package com.drateto.function.financelist;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.ADJornalItem;

class JornalAdapter extends BaseAdapter
{
    final AdJornalView owner;
    private int itemHeight;

    private int spare = 0;

    JornalAdapter(AdJornalView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        // A null jornal or a null item list counts as 0 rows. getItem has no such check and relies
        // on positions below this count.
        int cnt = 0;

        if(owner.jornal != null &&
           owner.jornal.item != null)
        {
            cnt = owner.jornal.item.size();
        }

        return cnt;
    }

    @Override
    public Object getItem(int position)
    {
        return owner.jornal.item.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        JornalViewHolder mHolder;

        if (convertView == null)
        {
            mHolder = new JornalViewHolder(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.native_jornalview_list_item, parent, false);

            mHolder.keyView = (TextView) convertView.findViewById(ViewIds.item);
            // This white key color is replaced on every bind below, so only the content view keeps
            // white.
            mHolder.keyView.setTextColor(Color.WHITE);
            mHolder.keyView.getLayoutParams().width = owner.rightWidth;

            mHolder.contentView = (TextView) convertView.findViewById(ViewIds.content);
            mHolder.contentView.getLayoutParams().width = owner.leftWidth;
            mHolder.contentView.setTextColor(Color.WHITE);

            convertView.setTag(mHolder);
        }
        else
        {
            mHolder = (JornalViewHolder) convertView.getTag();
        }

        // Background, height and text are set on every call, not only at inflation, because a
        // recycled row still carries the values of its previous position.
        convertView.setBackgroundColor(0xff090a0b);
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));

        // Text sizes are given in pixels, so owner.titleSize must already be a pixel value.
        mHolder.keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.titleSize);
        mHolder.keyView.setText(((ADJornalItem)getItem(position)).key);
        mHolder.keyView.setTextColor(0xffa3aeb2);

        mHolder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.titleSize);
        mHolder.contentView.setText(((ADJornalItem)getItem(position)).content);

        return convertView;
    }
}
