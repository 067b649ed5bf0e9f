/*
 * Lists the strings in items as popup rows and highlights the entry at selectedIndex, which starts
 * from the owner's selectFunctionIndex. Each row gets a SubjectItemClick bound to its position,
 * which moves the selection and rebinds the dealer list.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class SubjectPopupAdapter extends BaseAdapter {
	int selectedIndex;
	String[] items;
	String prefix;
	final NativeBrokerageFragment owner;

	boolean checkable;

	public SubjectPopupAdapter(NativeBrokerageFragment nativeBrokerageFragment, String[] items, boolean checkable) {
		// Empty by default, so labels show the items unchanged.
		this.prefix = "";
		this.owner = nativeBrokerageFragment;
		this.items = items;
		this.checkable = checkable;
		// Seeds the highlight from the fragment, so the popup marks the saved period.
		this.selectedIndex = owner.selectFunctionIndex;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
		}

		TextView label = (TextView) convertView.findViewById(ViewIds.textview_item);
		// The unit is pixels, which is why the 12 dp size is scaled first.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 12));
		label.setText(prefix + items[position]);
		// Both backgrounds are set on every bind, so a recycled row never keeps a highlight from
		// another position.
		if (position == selectedIndex) {
			label.setBackgroundColor(0xff0c8bce);
		} else {
			label.setBackgroundColor(0xff2d3236);
		}

		label.setOnClickListener(new SubjectItemClick(this, position));
		return convertView;
	}

}
