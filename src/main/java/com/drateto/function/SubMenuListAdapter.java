/*
 * List adapter for one sub-menu page: rows show the names array with a hidden icon, scaled title
 * and arrow. Each row's views are found once and cached in a ListItemHolder3 stored as the view
 * tag.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class SubMenuListAdapter extends BaseAdapter {

	final CooperationSubMenuFragment fragment;
	private String[] codes;
	private String[] names;
	private String[] urls;

	public SubMenuListAdapter(CooperationSubMenuFragment fri, String acodes[], String anames[], String aurls[]) {
		this.fragment = fri;
		codes = acodes;
		names = anames;
		urls = aurls;
	}

	public int getCount() {
		// Row count follows names alone; null names gives an empty list.
		return names == null ? 0 : names.length;
	}

	public Object getItem(int position) {
		String name = "";
		if (names != null) {
			try {
				// An out-of-range position is caught below and yields "".
				name = names[position];
			} catch (Exception e) {
				// 位置超出範圍時顯示空字串
			}
		}
		return name;
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0L;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ListItemHolder3 holder;
		// A null view means no row to reuse, so inflate and size it once; reused rows only get
		// their text rebound.
		if (view == null) {
			holder = new ListItemHolder3(fragment);
			view = LayoutInflater.from(fragment.activity).inflate(R.layout.list_cooperation_area, parent, false);
			holder.icon = (ImageView) view.findViewById(R.id.image);
			// GONE, so the icon is hidden and takes no space.
			holder.icon.setVisibility(View.GONE);
			holder.titleView = (TextView) view.findViewById(R.id.text);
			// The unit is pixels, so the scaled value is applied as pixels.
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(fragment.activity, 16));
			holder.arrowView = (ImageView) view.findViewById(R.id.next);
			android.widget.AbsListView.LayoutParams rowParams = (android.widget.AbsListView.LayoutParams) view.getLayoutParams();
			// Row height 48 scaled dp, icon 40x40, arrow 15x15; the casts require the row inside
			// an AbsListView and the icon and arrow inside a LinearLayout.
			rowParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, 48);
			android.widget.LinearLayout.LayoutParams iconParams = (android.widget.LinearLayout.LayoutParams) holder.icon.getLayoutParams();
			iconParams.width = (int) DimensionTextUtility.scaleDp(fragment.activity, 40);
			iconParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, 40);
			android.widget.LinearLayout.LayoutParams arrowParams = (android.widget.LinearLayout.LayoutParams) holder.arrowView.getLayoutParams();
			arrowParams.width = (int) DimensionTextUtility.scaleDp(fragment.activity, 15);
			arrowParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, 15);
			// Storing the holder lets reused rows skip the findViewById lookups.
			view.setTag(holder);
		} else {
			holder = (ListItemHolder3) view.getTag();
		}
		// The same name serves as the row's accessibility description.
		view.setContentDescription((String) getItem(position));
		holder.titleView.setText((String) getItem(position));
		return view;
	}

}
