/*
 * List adapter that shows the owner's stock items as centered 48dp rows, drawing the selected one
 * in yellow and the rest in white. Each row shows the stock's name or code depending on its market
 * type.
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

/**
 * Count and items come from owner.items, read on every call.
 */
class StockListAdapter2 extends BaseAdapter {
	final StockDetailFragment4 owner;
	private ArrayList<STKItem> items;

	StockListAdapter2(StockDetailFragment4 owner) {
		super();
		this.owner = owner;
	}

	public void setItems(ArrayList<STKItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.owner.items == null?0:this.owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.owner.items == null?null:this.owner.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StockListItemHolder holder;
		// A new row is inflated and its holder stored as the tag; a recycled row reuses the
		// holder, skipping the tag lookup.
		if(convertView == null) {
			holder = new StockListItemHolder(this.owner);
			convertView = this.owner.activity.getLayoutInflater().inflate(LayoutIds.list_stock_detail_popup, parent, false);
			holder.label = (DratetoTextView) convertView.findViewWithTag("TextName");
			holder.label.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, 16));
			holder.label.setGravity(Gravity.CENTER);
			holder.label.setStkItemKey("NAME");
			// Rows span the parent's width and are 48dp tall.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.scaleDp(this.owner.activity, 48));
			convertView.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (StockListItemHolder)convertView.getTag();
		}

		// Reset to NAME before the checks below choose the final key.
		holder.label.setStkItemKey("NAME");
		// Color is set on every bind, since a recycled row may have held the selected item.
		holder.label.setTextColorInternal(position == this.owner.selectedIndex?Color.YELLOW:Color.WHITE, true);

		try {
			// Market types 11, 12 and 13, and items without a name, show the code; any other item
			// shows the name. An exception in these checks, such as a null item or market type,
			// also falls back to the code.
			if(((STKItem)this.getItem(position)).name == null) {
				holder.label.setStkItemKey("CODE");
			} else if(!((STKItem)this.getItem(position)).marketType.equals("11") && !((STKItem)this.getItem(position)).marketType.equals("12") && !((STKItem)this.getItem(position)).marketType.equals("13")) {
				holder.label.setStkItemKey("NAME");
			} else {
				holder.label.setStkItemKey("CODE");
			}
		} catch (Exception e) {
			holder.label.setStkItemKey("CODE");
		}

		STKItem item = (STKItem)this.getItem(position);
		holder.label.setSTKItem(item);
		holder.label.invalidate();
		return convertView;
	}
}
