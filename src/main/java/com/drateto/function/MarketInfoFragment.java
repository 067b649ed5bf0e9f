/*
 * Sets up the market information screen by replacing the action bar with a custom view, then
 * returning whatever view BaseAfterMarketFragment's onCreateView builds. The overridden methods
 * give the item layout, 48 dp rows, alternating row colours, the item text colour, a zero item
 * background and a divider of height 0 with fully transparent colours.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class MarketInfoFragment extends BaseAfterMarketFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// 變更 actionbar 樣式
		View actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
		Button left = (Button) actionBarView.findViewById(ViewIds.left);
		left.setBackgroundResource(DrawableRes.btn_menu);
		// The menu button is sized to 30 by 30 dp with a 5 dp left margin, by editing its existing
		// margin layout params.
		ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) left.getLayoutParams();
		mp.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
		mp.width = (int) DimensionTextUtility.scaleDp(activity, 30);
		mp.height = (int) DimensionTextUtility.scaleDp(activity, 30);
		left.setOnClickListener(new ParentClickListener(this));

		TextView title = (TextView) actionBarView.findViewById(ViewIds.text);
		title.setText(props.getProperty("MARKET_INFO_TITLE", ""));
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		// Removes the action bar's background drawable.
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getItemLayoutRes()
	{
		return LayoutIds.item_menu_common_v3;
	}

	/**
	 * 取得每列item的背景色
	 */
	@Override
	protected int getRowBackgroundColor(int position)
	{
		// Even positions take skin colour keyA03 and odd ones keyZ10, so row 1 differs from row 0
		// and row 2 matches row 0.
		return (position % 2 == 0) ? SkinUtility.getSkinColor(ThemeKeys.keyA03): SkinUtility.getSkinColor(ThemeKeys.keyZ10);
	}

	@Override
	protected int getItemTextColor()
	{
		return SkinUtility.getSkinColor(ThemeKeys.keyZ06);
	}

	@Override
	protected AbsListView.LayoutParams getItemLayoutParams()
	{
		return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 48));
	}

	@Override
	protected int getItemBackgroundColor(int position)
	{
		// Zero is fully transparent as an ARGB colour.
		return 0;
	}

	@Override
	protected int getDividerHeight()
	{
		return 0;
	}

	@Override
	protected Drawable getDivider()
	{
		// All three gradient stops are transparent, so the divider draws nothing.
		return new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] { Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT });
	}
}
