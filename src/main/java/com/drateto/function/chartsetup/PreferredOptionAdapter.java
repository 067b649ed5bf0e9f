/*
 * Holds the user's preferred technical items as a reorderable list for TechDiagramSetupPopup. Rows
 * show the item name and a remove icon, and a removal also refreshes the owner's layerListAdapter
 * so its ticks follow. Drag callbacks move an item within items as it passes over rows and keep
 * the dragged row invisible until the drop.
 */
package com.drateto.function.chartsetup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.finance.chart.widget.CheckableAdapter;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.widget.OnDragListener;
import com.drateto.widget.OnDropListener;

public class PreferredOptionAdapter extends CheckableAdapter<TechItem> implements View.OnClickListener, OnDragListener, OnDropListener {
	
	final TechDiagramSetupPopup owner;
	
	public PreferredOptionAdapter(TechDiagramSetupPopup techDiagramSetupPopup) {
		owner = techDiagramSetupPopup;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.inflater.inflate(
					LayoutIds.list_tech_diagram_setup_row_preferred, null);
		}
		TechItem item = getItem(position);
		if (item != null) {
			((TextView) convertView.findViewById(ViewIds.txt_name)).setText(item.name);
			ImageView rmv = (ImageView) convertView.findViewById(ViewIds.img_remove);
			rmv.setTag(item);
			rmv.setOnClickListener(this);
		}

		// the row being dragged stays hidden
		if (hiddenPosition == position) {
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public boolean isPreferred(TechItem item) {
		return items.indexOf(item) != -1;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.img_remove) {
			removeItem((TechItem) v.getTag());
			owner.layerListAdapter.notifyDataSetChanged();
		}
	}

	private int hiddenPosition = -1;
	@Override
	public void onDrag(int from, int to) {
		// Example: dragging from 0 to 2 on [A,B,C] removes A, giving [B,C], then inserts it at 2,
		// giving [B,C,A].
		items.add(to, items.remove(from));
		hiddenPosition = to;
		notifyDataSetChanged();
	}

	@Override
	public void onDrop(int from, int to) {
		hiddenPosition = -100;
		notifyDataSetChanged();
	}
}
