/*
 * Adapts a ListPopupMenu's string items to centred text rows. It reads the menu's list on every
 * call, so it follows that list's contents.
 */
package com.drateto.trade.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.trade.LayoutIds;
import com.drateto.trade.TradeViewIds;

final class PopupItemAdapter extends BaseAdapter {
		
	final ListPopupMenu popMenu;
	
	PopupItemAdapter(ListPopupMenu popMenu) {
		this.popMenu = popMenu;
	}

	@Override
	public int getCount() {
		return popMenu.items.size();
	}

	@Override
	public Object getItem(int position) {
		// ArrayList.get throws for a position outside the list.
		return popMenu.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			// A new row is inflated once, and its label is looked up and centred. Recycled rows
			// reuse the holder kept in the tag, so only the text changes.
			convertView = LayoutInflater.from(popMenu.context).inflate(
				LayoutIds.popmenu_item, null);
			holder = new ItemViewHolder(this);
			convertView.setTag(holder);
			holder.label = (TextView) convertView.findViewById(
				TradeViewIds.textView);
			holder.label.setGravity(Gravity.CENTER);
		} 
		else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		holder.label.setText(popMenu.items.get(position));

		return convertView;
	}

}
