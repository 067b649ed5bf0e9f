/*
 * CN quote menu with v3 styling, supplied to BaseTypeQuoteFragment as overrides. It gives rows 48
 * dp high, visible arrows, the text colour keyZ06 and backgrounds that alternate by position. It
 * builds two action bars. The market-level bar has a menu button that toggles the host menu
 * through CnV3BackClickListener. The detail-level bar has a back button that resets the fragment
 * to the CN market list through CnV3MarketClickListener.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class TypeQuoteCnV3Fragment extends BaseTypeQuoteFragment {
	private final String tabName = "TypeQuoteCNV3";
	private final boolean isTrade = false;

	public TypeQuoteCnV3Fragment() { }

	@Override
	protected int getRowTextColor() {
		return SkinUtility.getSkinColor(ThemeKeys.keyZ06);
	}

	@Override
	protected int getItemBackgroundColor(int position) {
		// No item colour; the row backgrounds come from bindItemView instead.
		return 0;
	}

	@Override
	protected AbsListView.LayoutParams createItemLayoutParams() {
		return new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) DimensionTextUtility.scaleDp(activity, 48)
		);
	}

	@Override
	protected int getRowLayoutRes() {
		return R.layout.item_menu_common_v3;
	}

	@Override
	protected int getArrowVisibility() {
		return View.VISIBLE;
	}

	@Override
	protected void bindItemView(View view, int position) {
		// Even positions use keyA03 and odd ones keyZ10, so position 0 gets keyA03 and position 1
		// gets keyZ10.
		if (position % 2 == 0) {
			view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
		} else {
			view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ10));
		}
	}

	@Override
	protected void createMarketListView(LayoutInflater inflater, ViewGroup container) {
		View actionBarView = inflater.inflate(R.layout.actionbar_normal_v2, container, false);

		Button buttonLeft = (Button) actionBarView.findViewById(R.id.left);
		// The menu button gets a 5 dp left margin and a 30 x 30 dp size.
		buttonLeft.setBackgroundResource(DrawableIds.btn_menu);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).leftMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).width = (int)DimensionTextUtility.scaleDp(activity, 30);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).height = (int)DimensionTextUtility.scaleDp(activity, 30);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).leftMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).width = (int)DimensionTextUtility.scaleDp(activity, 30);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).height = (int)DimensionTextUtility.scaleDp(activity, 30);
		// A click calls host.toggleMenu.
		buttonLeft.setOnClickListener(new CnV3BackClickListener(this));

		// The title view is stored in the inherited titleView field and shows functionName.
		titleView = actionBarView.findViewById(R.id.text);
		((TextView) titleView).setText(functionName);

		// The right-hand button is hidden on this bar.
		actionBarView.findViewById(R.id.right).setVisibility(View.GONE);

		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		// Clearing the action bar background leaves only the custom view's own appearance.
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);
	}

	@Override
	protected void createDetailListView(LayoutInflater inflater, ViewGroup container) {
		View actionBarView = inflater.inflate(R.layout.actionbar_normal_v2, container, false);

		Button buttonLeft = (Button) actionBarView.findViewById(R.id.left);
		// The back button gets the same 5 dp margin and 30 x 30 dp size as the menu button.
		buttonLeft.setBackgroundResource(DrawableIds.btn_back_2);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).leftMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).width = (int)DimensionTextUtility.scaleDp(activity, 30);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).height = (int)DimensionTextUtility.scaleDp(activity, 30);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).leftMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).width = (int)DimensionTextUtility.scaleDp(activity, 30);
		((ViewGroup.MarginLayoutParams)buttonLeft.getLayoutParams()).height = (int)DimensionTextUtility.scaleDp(activity, 30);
		// A click resets layer, id, title and lists to the CN market level and posts message 1.
		buttonLeft.setOnClickListener(new CnV3MarketClickListener(this));

		titleView = actionBarView.findViewById(R.id.text);
		((TextView) titleView).setText(functionName);

		actionBarView.findViewById(R.id.right).setVisibility(View.GONE);

		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);
	}

}
