/*
 * Backs one tab's ListView with an array of menu names. It shows nothing until setNames is called,
 * and the caller must then call notifyDataSetChanged; MenuMessageCallback does both when a menu
 * file arrives. Each row is a reused or newly inflated common item whose text view is set to a
 * 36dp height and to centered black text on a light gray background.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class MenuListAdapter extends BaseAdapter
{
    private String[] names;
    final OverseasFuturesFragment owner;
    MenuListAdapter(OverseasFuturesFragment fragment)
    {
        this.owner=fragment;
    }
    @Override
    public int getCount()
    {
        // A null array, as before the first setNames, counts as an empty list rather than failing.
        return (names==null)?0:names.length;
    }

    @Override
    public Object getItem(int position)
    {
        return names[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent)
    {
        if(convertView==null)
        {
            // A new row is inflated only when the ListView has none to recycle; the styling below
            // is applied to recycled rows as well.
            convertView=owner.activity.getLayoutInflater().inflate(
                    LayoutIds.item_menu_common,parent,false);
        }
        DratetoTextView item=(DratetoTextView)convertView.findViewById(ViewIds.item);
        item.getLayoutParams().height=(int)DimensionTextUtility.scaleDp(owner.activity,36);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(DimensionTextUtility.scaleDp(owner.activity,owner.getResources().getInteger(
                DimenIds.list_font_size)));
        item.setTextColor(Color.BLACK);
        item.setBackgroundColor(Color.LTGRAY);
        item.setText(names[position]);
        item.invalidate();
        return convertView;
    }

    public void setNames(String[] names)
    {
        this.names=names;
    }

}
