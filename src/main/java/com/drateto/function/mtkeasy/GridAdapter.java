/*
 * Adapter that draws the fragment's items as grid cells. Count and items come straight from
 * SelfChooseFragment2.items. getView follows the holder pattern: a new cell is inflated and its
 * child views are cached in an ItemViewHolder stored as the view's tag, while a recycled cell
 * reuses that holder and only has its texts reset.
 */
package com.drateto.function.mtkeasy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;

class GridAdapter extends BaseAdapter{
	final SelfChooseFragment2 fragment;
	private Activity activity;

	public GridAdapter(SelfChooseFragment2 fragment, Activity activity) {
		super();
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so an id follows the slot rather than the item if the list
		// is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ItemViewHolder holder;
		// convertView is null only when no recycled cell is offered; otherwise its tag is the
		// holder set below.
		if (convertView == null) {
			holder = new ItemViewHolder(fragment);
			convertView = activity.getLayoutInflater().inflate(LayoutIds.easy_selfpage_gridadapter_layout, parent, false);
			holder.productName = (TextView) convertView.findViewById(ViewIds.gridproduct_name);
			holder.productCode = (TextView) convertView.findViewById(ViewIds.gridproduct_code);
			holder.updownImage = (ImageView) convertView.findViewById(ViewIds.updn_img);
			
			
			holder.price = (TextView) convertView.findViewById(ViewIds.easy_product_price);
			holder.updown = (TextView) convertView.findViewById(ViewIds.easy_gridupdn);
			holder.rangePercent = (TextView) convertView.findViewById(ViewIds.easy_gridchangepercent);
			holder.priceLine = convertView.findViewById(ViewIds.price_refreshline);
			convertView.setTag(holder);

		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		// name, code, buy, extraB and extraC are set on every call, so a recycled cell keeps no
		// text from its previous position.
		holder.productName.setText(fragment.items.get(position).name);
		holder.productCode.setText(fragment.items.get(position).code);
		holder.price.setText(fragment.items.get(position).buy);
		holder.updown.setText(fragment.items.get(position).extraB);
		holder.rangePercent.setText(fragment.items.get(position).extraC);
		
		return convertView;
	}

}
