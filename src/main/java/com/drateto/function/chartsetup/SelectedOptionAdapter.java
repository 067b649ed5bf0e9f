/*
 * Lists selectable technical items for TechDiagramSetupPopup and ticks each one the owner's
 * preferredAdapter already holds. Tapping an item, through a pnl_layer row click or a list item
 * click, toggles whether it is in the preferred list, then redraws this list so the tick matches.
 */
package com.drateto.function.chartsetup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.finance.chart.widget.CheckableAdapter;
import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;

public class SelectedOptionAdapter extends CheckableAdapter<TechItem> implements View.OnClickListener, AdapterView.OnItemClickListener {

	final TechDiagramSetupPopup owner;
	
	public SelectedOptionAdapter(TechDiagramSetupPopup techDiagramSetupPopup) {
		this.owner = techDiagramSetupPopup;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.inflater.inflate(
					LayoutIds.list_tech_diagram_setup_row, null);
		}
		TechItem item = getItem(position);
		if (item != null) {
			((TextView) convertView.findViewById(ViewIds.txt_name)).setText(item.name);
			ImageView chk = ((ImageView) convertView.findViewById(ViewIds.img_tick));
			// The tick is worked out on every bind, because either adapter can change which items
			// are preferred.
			if (owner.preferredAdapter.isPreferred(item)) {
				chk.setImageResource(DrawableRes.img_ico_tick_black);
			} else {
				chk.setImageDrawable(null);
			}
			// The row tag is what onClick casts back to a TechItem.
			convertView.setTag(item);
		}
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.pnl_layer) {
			TechItem tag = (TechItem) v.getTag();
			if (owner.preferredAdapter.isPreferred(tag)) {
				owner.preferredAdapter.removeItem(tag);
			} else {
				owner.preferredAdapter.addItem(tag);
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TechItem item = getItem(position);
		if (owner.preferredAdapter.isPreferred(item)) {
			owner.preferredAdapter.removeItem(item);
		} else {
			owner.preferredAdapter.addItem(item);
		}
		// Redrawing this list updates the tick of the toggled item.
		notifyDataSetChanged();
	}
}
