/*
 * Renders each layer entry as a row in the layer popup's list, using the owner's inflater and
 * putting a white tick on the row whose id equals the owner's currentId. Each filled row carries
 * its item as a tag and sends clicks to the owner, which reads that tag back to report the choice.
 */
package com.drateto.function.chartsetup;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.finance.chart.widget.CheckableAdapter;
import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;

public class LayerListAdapter extends CheckableAdapter<LayerItem> {

	final LayerSelectPopup owner;
	
	public LayerListAdapter(LayerSelectPopup layerSelectPopup) {
		this.owner = layerSelectPopup;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.inflater.inflate(
					LayoutIds.list_tech_diagram_setup_row, null);
		}
		LayerItem item = getItem(position);
		if (item != null) {
			TextView txt = ((TextView) convertView.findViewById(ViewIds.txt_name));
			txt.setText(item.getName());
			txt.setTextColor(Color.WHITE);
			ImageView img = (ImageView) convertView.findViewById(ViewIds.img_tick);
			if (item.getId() == owner.currentId) {
				img.setImageResource(DrawableRes.img_ico_tick_white);
			} else {
				// convertView may be a reused row that showed the tick before, so the image must
				// be cleared explicitly.
				img.setImageDrawable(null);
			}
			convertView.setTag(item);
			convertView.setOnClickListener(owner);
		}
		return convertView;
	}

}
