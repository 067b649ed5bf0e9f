/*
 * Fills a list with the names held by NewsMenuFragment, one row per entry. When AppState.showMode
 * is 3, each row is an inflated item 48dp high with a 16dp arrow, striped skin colours and a click
 * listener that opens that entry's news list. In any other mode, a plain text row is styled black
 * on light grey. Rows are recycled through convertView, and in mode 3 a MenuItemViewHolder kept in
 * the view's tag carries the row's current position.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoTextView;

class MenuAdapter2 extends BaseAdapter {

	final NewsMenuFragment fragment;
	MenuAdapter2(NewsMenuFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public int getCount() {
		// A null names array gives an empty list, but getItem and getView index names directly, so
		// they need it non-null whenever the count is positive.
		return (fragment.names == null)?0:fragment.names.length;
	}

	@Override
	public Object getItem(int position) {
		return fragment.names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(AppState.showMode == 3) {
			MenuItemViewHolder viewHolder = null;
			if (convertView == null) {

				viewHolder = new MenuItemViewHolder(fragment);

				convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.item_listview_stage3_common_item, parent, false);
				convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility
																							 	   .scaleDp(fragment.activity, 48)));

				// The holder's position is what the click listener reads when the row is tapped.
				viewHolder.position = position;
				viewHolder.title = (TextView) convertView.findViewById(ViewIds.itemName);
				viewHolder.arrow = (ImageView) convertView.findViewById(ViewIds.itemGoToNextFragmentArrow);


				viewHolder.arrow.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(fragment.activity, 16);
				viewHolder.arrow.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(fragment.activity, 16);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MenuItemViewHolder) convertView.getTag();
				// The position is reset on reuse, because a recycled row would otherwise open the
				// entry it showed before.
				viewHolder.position = position;
			}

			convertView.setClickable(true);
			// The title is fitted to the full screen width at the configured list font size,
			// scaled from dp.
			DimensionTextUtility.setFittedText(viewHolder.title,
											   fragment.names[position],
											   (int) DimensionTextUtility.getScreenWidth(fragment.activity),
											   DimensionTextUtility.scaleDp(fragment.activity,
													   						fragment.getResources().getInteger(DimenIds.list_font_size))
											   );

			// Even positions use skin colour A03 and odd ones use A05, giving striped rows; for
			// example, position 4 gets A03 and position 5 gets A05.
			if(position % 2 == 0) convertView.findViewById(ViewIds.stage3_common_item).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
			else convertView.findViewById(ViewIds.stage3_common_item).setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));

			convertView.setClickable(true);
			// A new listener replaces the old one on every bind and shares the holder whose
			// position was just updated.
			convertView.setOnClickListener(new MenuItemClickListener2(this, viewHolder));

		}
		else {
			// Outside mode 3 no holder is stored, so the text view is looked up and restyled on
			// every call.
			if (convertView == null) {
				convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common, parent, false);
			}

			DratetoTextView tv = (DratetoTextView) convertView.findViewById(ViewIds.item);
			tv.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(fragment.activity, 36);;
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundColor(Color.LTGRAY);
			tv.setText(fragment.names[position]);
			tv.invalidate();
		}

		return convertView;
	}
}
