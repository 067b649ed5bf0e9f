/*
 * Backs the stock picker popup list. Rows come from the owner's stkItems, and each row's
 * DratetoTextView is built once and cached as a PopupViewHolder tag. The row at owner.currentIndex
 * is drawn yellow. For each row the adapter chooses whether the view shows the stock's NAME or
 * CODE before binding the item.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

class StockPopupAdapter extends BaseAdapter{
    
    private ArrayList<STKItem> items;
    final StockDetailFragment2 owner;

    StockPopupAdapter(StockDetailFragment2 owner) {
        this.owner = owner;
    }
    
    public void setItems(ArrayList<STKItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null owner.stkItems gives an empty list.
        return owner.stkItems == null ? 0 : owner.stkItems.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.stkItems == null ? null : owner.stkItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupViewHolder holder;
        // Row views are inflated and sized only when no recycled view is offered; a recycled view
        // carries its holder as the tag.
        if (convertView == null) {
            holder = new PopupViewHolder(owner);
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.list_stock_detail_popup, parent, false);
            
            holder.textView = (DratetoTextView) convertView.findViewWithTag("TextName");
            holder.textView.setTextSize(DimensionTextUtility.scaleDp(owner.activity, 16));
            holder.textView.setGravity(Gravity.CENTER);
            
			holder.textView.setStkItemKey("NAME");
            
            // AbsListView params are the type that list-based parents expect; the height is fixed
            // at 48dp.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(owner.activity, 48)));
            
            convertView.setTag(holder);
        }
        else {
            holder = (PopupViewHolder) convertView.getTag();
        }

		// The key is reset on every bind because a recycled row may still carry CODE from a
		// previous item.
		holder.textView.setStkItemKey("NAME");
        // E.g. with currentIndex 2, row 2 is drawn 0xFFFFFF00 yellow and all other rows white.
        int color = position == owner.currentIndex ? 0xFFFFFF00 : Color.WHITE;
        holder.textView.setTextColorInternal(color, true);
        
        // 若代號沒有查無名稱則顯示代號
        try
		{
        	// Shows CODE when the item has no name or its marketType is 11, 12 or 13, and NAME
        	// otherwise. Any exception in these checks, such as a null item, also falls back to
        	// CODE.
        	if(((STKItem)getItem(position)).name == null)
        	{
        		holder.textView.setStkItemKey("CODE");
        	}
        	else
        	{
        		if(((STKItem)getItem(position)).marketType != null && (((STKItem)getItem(position)).marketType.equals("11") || ((STKItem)getItem(position)).marketType.equals("12") || ((STKItem)getItem(position)).marketType.equals("13")))
        		{
        			holder.textView.setStkItemKey("CODE");
        		}
        		else
        		{
        			holder.textView.setStkItemKey("NAME");
        		}
        	}
		}catch(Exception e)
		{
			holder.textView.setStkItemKey("CODE");
		}
        // The item is bound after its key has been chosen.
        holder.textView.setSTKItem((STKItem)getItem(position));
        holder.textView.invalidate();
        
        return convertView;
    }

}
