/*
 * List adapter that shows one page of product names from the host fragment, ten rows per page. In
 * edit mode it shows five fixed rows whose names come from the extra bundle under keys 1 to 5.
 * Otherwise positions are mapped into the host's name array by page offset. Row views are reused
 * through a holder kept in each view's tag.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

class ProductChooserAdapter extends BaseAdapter {

	final ComplexChooseFragment host;
	private int page = 0;

	ProductChooserAdapter(ComplexChooseFragment ref) {
		super();
		host = ref;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPage() {
		return page;
	}

	@Override
	public int getCount() {
		if(host.editMode)
			return 5;
		int count = 0;
		if(host.nameArray != null && host.nameArray.length != 0){
			// Every page except the last holds ten rows; the last uses the host's
			// lastPageItemCount.
			if(host.currentPage != host.totalPages)
				count = 10;
			else
				count = host.lastPageItemCount;
		} else{
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		String name;
		if(host.editMode)
			name = AppState.extraBundle.getString("" + (position + 1));
		else {
			// Pages start at 1, so page 2, position 3 maps to index (2 - 1) * 10 + 3 = 13.
			int index = (host.currentPage - 1) * 10 + position;
			if(host.nameArray == null)
				name = "";
			else
				name = host.nameArray[index];
		}
		return name;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int index = position + (host.currentPage - 1) * 10;
		ProductViewHolder2 holder;
		// New rows are inflated at the host's row height and keep their holder in the tag for
		// reuse.
		if(convertView == null) {
			holder = new ProductViewHolder2(host);
			convertView = host.activity.getLayoutInflater().inflate(
					LayoutIds.tv_choose_group_showproduct, parent, false);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, host.rowHeight));
			holder.nameView = (TextView) convertView
					.findViewById(ViewIds.show_product_name);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder2) convertView.getTag();
		}

		if(host.editMode)
			DimensionTextUtility
					.setFittedText(holder.nameView, AppState.extraBundle
							.getString("" + (position + 1)),
							host.screenWidth / 10, (int) DimensionTextUtility
									.scaleDp(host.activity, 10));
		else {
			// With no names, a reused row keeps the text it already had.
			if(host.nameArray != null && host.nameArray.length != 0)
				DimensionTextUtility.setFittedText(holder.nameView,
						host.nameArray[index], host.screenWidth / 10,
						(int) DimensionTextUtility.scaleDp(host.activity, 10));
		}
		return convertView;
	}
}
