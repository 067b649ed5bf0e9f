/*
 * Adapter that draws the same SelfChooseFragment2.items the grid uses, as list rows. getView
 * inflates a row only when no recycled view is offered, caches its text fields and three separator
 * views in an ItemViewHolder kept in the view's tag, and on every call copies name, code, buy,
 * extraB and extraC into it.
 */
package com.drateto.function.mtkeasy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;

class ListAdapter2 extends BaseAdapter{
	final SelfChooseFragment2 fragment;
	private Activity activity;

	public ListAdapter2(SelfChooseFragment2 fragment, Activity activity) {
		super();
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// No null check is needed because items is created with the fragment; an empty list gives
		// a count of zero.
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder holder;
		// A recycled row is expected to come from this adapter, since its tag is cast back to
		// ItemViewHolder.
		if (convertView == null) {
			holder = new ItemViewHolder(fragment);
			convertView = activity.getLayoutInflater().inflate(LayoutIds.easy_selfpage_adapter_layout, parent, false);
			holder.productName = (TextView) convertView.findViewById(ViewIds.easy_list_productname);
			holder.productCode = (TextView) convertView.findViewById(ViewIds.easy_list_productcode);
			
			holder.price = (TextView) convertView.findViewById(ViewIds.self_price_txt);
			holder.updown = (TextView) convertView.findViewById(ViewIds.self_updn_txt);
			holder.rangePercent = (TextView) convertView.findViewById(ViewIds.self_range_txt);
			holder.priceLine = convertView.findViewById(ViewIds.easy_price_line);
			holder.updownLine = convertView.findViewById(ViewIds.easy_updn_line);
			holder.rangeLine = convertView.findViewById(ViewIds.easy_range_line);
			convertView.setTag(holder);

		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// Each text is rewritten on every call so recycled rows never keep values from another
		// position; the cached separator views are left as the layout sets them.
		holder.productName.setText(fragment.items.get(position).name);
		holder.productCode.setText(fragment.items.get(position).code);
		holder.price.setText(fragment.items.get(position).buy);
		holder.updown.setText(fragment.items.get(position).extraB);
		holder.rangePercent.setText(fragment.items.get(position).extraC);
		return convertView;
	}

}
