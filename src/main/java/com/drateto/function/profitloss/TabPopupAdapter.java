/*
 * Builds the rows of the subject tab popup. Each entry in tabItems is split on commas into three
 * or four column titles, which fill four labels whose widths are fractions of the screen width.
 * The row at selectedIndex, seeded from the owner's subjectIndex, is highlighted, and each row's
 * TabItemClick applies that subject.
 */
package com.drateto.function.profitloss;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class TabPopupAdapter extends BaseAdapter {
	int selectedIndex;
	String[] tabItems;
	String prefix;
	final NativeBrokerageFragment owner;

	boolean checkable;

	public TabPopupAdapter(NativeBrokerageFragment nativeBrokerageFragment, String[] items, boolean checkable) {
		this.prefix = "";
		this.owner = nativeBrokerageFragment;
		this.tabItems = items;
		this.checkable = checkable;
		// Seeds the highlight from the fragment's saved subject index.
		this.selectedIndex = owner.subjectIndex;
	}

	@Override
	public int getCount() {
		return tabItems.length;
	}

	public Object getItem(int position) {
		return tabItems[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.listpopup_itemtab, parent, false);
		}

		TextView label1 = (TextView) convertView.findViewById(ViewIds.lab_item1);
		// setTextSize unit 0 is TypedValue.COMPLEX_UNIT_PX; each of the four labels gets the same
		// scaled 12 dp size.
		label1.setTextSize(0,
				(int) DimensionTextUtility.scaleDp(owner.activity, 12));
		// Each entry holds comma-separated column titles
		String[] lablArray = tabItems[position].split(",");
		// Every row reads lablArray[2], so each entry needs at least three titles.
		label1.setText(prefix + lablArray[0]);

		TextView label2 = (TextView) convertView.findViewById(ViewIds.lab_item2);
		label2.setTextSize(0,
				(int) DimensionTextUtility.scaleDp(owner.activity, 12));
		label2.setText(prefix + lablArray[1]);

		TextView label3 = (TextView) convertView.findViewById(ViewIds.lab_item3);
		label3.setTextSize(0,
				(int) DimensionTextUtility.scaleDp(owner.activity, 12));
		label3.setText(prefix + lablArray[2]);
		TextView label4 = (TextView) convertView.findViewById(ViewIds.lab_item4);
		label4.setTextSize(0,
				(int) DimensionTextUtility.scaleDp(owner.activity, 12));
		// With four titles, three labels take 7/45 and the fourth 11/45 of the screen width, 32/45
		// in all; on a 1080 px screen that is 168, 168, 168 and 264 px, with label3 centred.
		if (lablArray.length > 3) {
			label4.setText(prefix + lablArray[3]);
			label1.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f
					/ 45.0f);
			label2.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f
					/ 45.0f);
			label3.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(owner.activity) * 7.0f
					/ 45.0f);
			label3.setGravity(Gravity.CENTER);
			label4.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(owner.activity)
					* 11.0f / 45.0f);
			label4.setVisibility(View.VISIBLE);
		} else {
			// With three titles the widths are 7/35, 7/35 and 7/32 of the screen, and label4 is
			// hidden; on 1080 px that is 216, 216 and 236 px, with label3 right-aligned.
			label1.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(owner.activity)
					* 7.0f / 35.0f);
			label2.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(owner.activity)
					* 7.0f / 35.0f);
			label3.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(owner.activity)
					* 7.0f / 32.0f);
			label3.setGravity(Gravity.RIGHT);
			label4.setVisibility(View.GONE);
		}

		// The background is reset on each bind so a recycled row drops any earlier highlight.
		if (position == selectedIndex) {
			convertView.setBackgroundColor(0xff0c8bce);
		} else {
			convertView.setBackgroundColor(0xff2d3236);
		}

		// Each bind attaches a new TabItemClick holding this row's position.
		convertView.setOnClickListener(new TabItemClick(this, position));
		return convertView;
	}

}
