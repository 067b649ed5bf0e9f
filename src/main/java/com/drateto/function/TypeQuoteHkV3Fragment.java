/*
 * HK quote menu with v3 styling, supplied to BaseTypeQuoteFragment2 as overrides. Rows use the v3
 * layout at 48 dp high with a visible arrow and the text colour keyZ06, and their backgrounds
 * alternate between keyA03 and keyZ10 by position. The action bar's left button toggles the host
 * menu through HkV3BackClickListener. The right button is hidden.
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

public class TypeQuoteHkV3Fragment extends BaseTypeQuoteFragment2 {
	private final String tabName = "TypeQuoteHKV3";
	private final boolean isTrade = false;

	public TypeQuoteHkV3Fragment() { }

	@Override
	protected int getTextColor() {
		return SkinUtility.getSkinColor(ThemeKeys.keyZ06);
	}

	@Override
	protected int getItemColor(int position) {
		// No item colour; bindItemView sets the row backgrounds instead.
		return 0;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_menu_common_v3;
	}

	@Override
	protected AbsListView.LayoutParams getItemLayoutParams() {
		return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 48));
	}

	@Override
	protected int getArrowVisibility() {
		return View.VISIBLE;
	}

	@Override
	protected void bindItemView(View view, int position) {
		// Position 0 gets keyA03, position 1 gets keyZ10, and the pattern repeats.
		if (position % 2 == 0) {
			view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
		} else {
			view.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ10));
		}
	}

	@Override
	protected void initContentView(LayoutInflater inflater, ViewGroup container) {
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
		buttonLeft.setOnClickListener(new HkV3BackClickListener(this));

		// The title view is stored in titleView without text; this method sets no title.
		titleView = (TextView) actionBarView.findViewById(R.id.text);
		actionBarView.findViewById(R.id.right).setVisibility(View.GONE);

		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		// Clearing the action bar background leaves only the custom view's own appearance.
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);
	}
}
