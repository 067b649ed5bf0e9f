/*
 * Adapter for the stock detail title popup list, with one row per stock in the fragment's items
 * list. Rows reuse ItemViewHolder3 to keep the name view, draw the fragment's current index in
 * yellow, and show either the stock name or its code through the view's item key.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class StockItemAdapter extends BaseAdapter {
	
	private ArrayList<STKItem> items;
	
	final BaseStockDetailFragment fragment;
	
	protected StockItemAdapter(BaseStockDetailFragment fragment) {
		
		this.fragment = fragment;
	}
	
	public void setItems(ArrayList<STKItem> items) {
		
		this.items = items;
	}

	/**
	 * The count and items come from fragment.items; a null list means 0 rows and a null item.
	 */
	public int getCount() {
		
	    return this.fragment.items == null ? 0 : this.fragment.items.size();
	}
  
	public Object getItem(int position) {
		
	    return this.fragment.items == null ? null : this.fragment.items.get(position);
	}
  
	public long getItemId(int position) {
		
	    return 0L;
	}
  
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ItemViewHolder3 itemViewHolder;
		// New rows get their sizing, holder and tag once; recycled rows take the holder back from
		// the tag.
		if (convertView == null) {
			itemViewHolder = new ItemViewHolder3(fragment);
			convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.list_stock_detail_popup, parent, false);
			// The description uses the position the row was inflated for and stays the same when
			// the row is recycled.
			convertView.setContentDescription("TitlePopupWindowList" + position);
		    itemViewHolder.nameView = (DratetoTextView)convertView.findViewWithTag("TextName");
		    itemViewHolder.nameView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, 16));
		    itemViewHolder.nameView.setGravity(Gravity.CENTER);
		    itemViewHolder.nameView.setStkItemKey("NAME");
		    // Full width, 48 scaled dp high, the same height as the side menu rows.
		    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(fragment.activity, 48));
		    convertView.setLayoutParams(layoutParams);
		    convertView.setTag(itemViewHolder);
	    } else {
	    	itemViewHolder = (ItemViewHolder3)convertView.getTag();
	    }
		itemViewHolder.nameView.setStkItemKey("NAME");
		// the selected entry is drawn in yellow, the others in white
    	itemViewHolder.nameView.setTextColorInternal(position == fragment.index?0xFFFFFF00:0xFFFFFFFF, true);
	    try {
	    	// A code is shown when the name is null or the market type is 11, 12 or 13, the same
	    	// rule PopupItemClickListener applies to the title; any exception here, such as a null
	    	// item, falls back to the code.
	    	if (((STKItem)getItem(position)).name == null) {
	    		itemViewHolder.nameView.setStkItemKey("CODE");
	    	} else if ((((STKItem)getItem(position)).marketType != null) && 
                (((STKItem)getItem(position)).marketType.equals("11") || ((STKItem)getItem(position)).marketType.equals("12") || ((STKItem)getItem(position)).marketType.equals("13"))) {
	    		itemViewHolder.nameView.setStkItemKey("CODE");
	    	} else {
	    		itemViewHolder.nameView.setStkItemKey("NAME");
	    	}
	    } catch(Exception e) {
	    	itemViewHolder.nameView.setStkItemKey("CODE");
	    }
	    // The key and colour are set before the item is passed in, then the view is invalidated so
	    // it redraws.
	    itemViewHolder.nameView.setSTKItem((STKItem)getItem(position));
	    itemViewHolder.nameView.invalidate();
    
	    return convertView;
	}
}
