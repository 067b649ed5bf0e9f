/*
 * Builds the rows of a popup list of custom groups for a BaseAddCustomView page, each showing a
 * group title and its item count. Rows are inflated once, their views cached in a ButtonViewHolder
 * tag, and reset on every bind. A row whose count has reached the group's limit gets the alternate
 * button drawable, the full text color and a ConsumeTouchListener. Every other row gets a
 * FinanceAddClickListener for its index. The page's customList and selectedCodes are read at the
 * same position, so the two must line up.
 */
package com.drateto.function.financelist;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.utility.DimensionTextUtility;

class PopupListAdapter extends BaseAdapter {
	final BaseAddCustomView page;
	/**
	 * Holds only the most recently bound row's holder; getView reassigns it before each use.
	 */
	private ButtonViewHolder holder;

	PopupListAdapter(BaseAddCustomView _page) { page = _page; }

	/**
	 * The count comes from customList, yet getItem and the titles read selectedCodes at the same
	 * position, so selectedCodes must be at least as long.
	 */
	@Override public int getCount() { return page.customList != null ? page.customList.size() : 0; }
	@Override public Object getItem(int position) { return page.selectedCodes.get(position); }
	@Override public long getItemId(int position) { return position; }

	/**
	 * Number of items in the group at groupIndex, as counted by CustomStockUtility.
	 */
	private int getItemValue(int groupIndex) {
		return CustomStockUtility.countItems(page.customList.get(groupIndex));
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = page.activity.getLayoutInflater().inflate(
					LayoutIds.item_common_add_custom, parent, false);
			// Fixed row height of 48 dp, converted to pixels for the screen by scaleDp.
			convertView.getLayoutParams().height = (int)DimensionTextUtility
					.scaleDp(page.activity, 48);
			convertView.setBackgroundResource(page.getRowBackgroundRes());
			convertView.setContentDescription("PopupwindowList" + index);
			holder = new ButtonViewHolder(page);
			holder.titleText = (TextView)convertView.findViewById(ViewIds.text);
			// With the count button shown the title keeps its layout width; without it the title
			// fills the row, indented 10 dp and left aligned.
			if (page.getCountButtonVisibility() == View.VISIBLE) {
				holder.titleText.setGravity(Gravity.CENTER_VERTICAL);
			} else {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.titleText.getLayoutParams();
				layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				layoutParams.leftMargin = (int)DimensionTextUtility.scaleDp(page.activity, 10);
				holder.titleText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			}
			holder.actionButton = (Button)convertView.findViewById(ViewIds.count);
			holder.actionButton.setBackgroundResource(DrawableRes.phone_alarm_n);
			holder.actionButton.getLayoutParams().width = (int)DimensionTextUtility
					.scaleDp(page.activity, 56);
			holder.actionButton.setVisibility(page.getCountButtonVisibility());
			// The button neither takes focus nor handles clicks, so taps reach the row's own
			// listeners.
			holder.actionButton.setFocusable(false);
			holder.actionButton.setClickable(false);

			convertView.setTag(holder);
		} else {
			holder = (ButtonViewHolder)convertView.getTag();
		}
		// Recycled rows still carry the previous group's text and background, so both are cleared
		// before refilling.
		holder.titleText.setText("");
		holder.actionButton.setText("");
		holder.actionButton.setBackgroundResource(DrawableRes.phone_alarm_n);
		convertView.setOnTouchListener(new PopupTouchListener(this));

		// The count is fitted into one fifth of the screen width and the title below into the
		// other four fifths; on a 1080 px screen that is 216 px and 864 px.
		DimensionTextUtility.setFittedTextColor(holder.actionButton,
				String.valueOf(getItemValue(index)), (int)(DimensionTextUtility
						.getScreenWidth(page.activity) / 5.0f),
				DimensionTextUtility.scaleDp(page.activity, 16), page.getTextColor());
		// A count at or above this limit marks the group full; e.g. 20 items with a limit of 20
		// takes the first branch.
		int countLimit = CustomListManager.getGroupIconType(page.customList.get(index));
		if (getItemValue(index) >= countLimit) {
			if (page.getCountButtonVisibility() == View.VISIBLE) {
				holder.actionButton.setBackgroundResource(DrawableRes.phone_alarm_d);
				DimensionTextUtility.setFittedTextColor(holder.titleText,
						page.selectedCodes.get(index), (int)(DimensionTextUtility
								.getScreenWidth(page.activity) - DimensionTextUtility
										.getScreenWidth(page.activity) / 5.0f),
						DimensionTextUtility.scaleDp(page.activity, 20), page.getFullTextColor());
			} else {
				// With the count button hidden the title shows count and limit, e.g. "A(5/20)".
				StringBuilder sb = new StringBuilder();
				sb.append(page.selectedCodes.get(index)).append("(").append(getItemValue(index))
						.append("/").append(countLimit).append(")");
				DimensionTextUtility.setFittedTextColor(holder.titleText, sb.toString(),
						(int)(DimensionTextUtility.getScreenWidth(page.activity)
						- DimensionTextUtility.getScreenWidth(page.activity) / 5.0f),
						DimensionTextUtility.scaleDp(page.activity, 20), page.getFullTextColor());
			}
			// Full rows swap in ConsumeTouchListener in place of the touch listener set above.
			convertView.setOnTouchListener(new ConsumeTouchListener(this));
		} else {
			if (page.getCountButtonVisibility() == View.VISIBLE) {
				holder.actionButton.setBackgroundResource(DrawableRes.phone_alarm_n);
				DimensionTextUtility.setFittedTextColor(holder.titleText,
						page.selectedCodes.get(index), (int)(DimensionTextUtility
								.getScreenWidth(page.activity) - DimensionTextUtility
										.getScreenWidth(page.activity) / 5.0f),
						DimensionTextUtility.scaleDp(page.activity, 20), page.getTextColor());
			} else {
				// Builds the same code(count/limit) title as the full branch, but uses the normal
				// text color.
				StringBuilder sb = new StringBuilder();
				sb.append(page.selectedCodes.get(index)).append("(").append(getItemValue(index))
				.append("/").append(countLimit).append(")");
				DimensionTextUtility.setFittedTextColor(holder.titleText, sb.toString(),
						(int)(DimensionTextUtility.getScreenWidth(page.activity)
						- DimensionTextUtility.getScreenWidth(page.activity) / 5.0f),
						DimensionTextUtility.scaleDp(page.activity, 20), page.getTextColor());
			}
			// The index is captured at bind time, so the listener acts on this row's group.
			convertView.setOnClickListener(new FinanceAddClickListener(this, index));
		}
		return convertView;
	}
}
