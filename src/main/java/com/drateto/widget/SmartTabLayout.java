/*
 * Tab strip that builds one custom tab view per pager page and keeps those views in a list, so
 * later calls can restyle them by index. setTabsFromPagerAdapter must run first; until it does the
 * list is null, and the text-size, focus and count methods do nothing. Each tab view holds a title
 * text and a count badge layout. The badge starts hidden and only updateTabCount shows it.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeColors;
import com.drateto.variable.theme.ThemeDrawables;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

public class SmartTabLayout extends TabLayout
{
	/**
	 * One inflated view per tab, in tab order, so index i here is tab i; rebuilt in full on each
	 * adapter load.
	 */
	private ArrayList<View> tabViews;
	/**
	 * Minimum width in pixels for each title text; setMinWidth keeps it at zero or above.
	 */
	private int minTabWidth = 0;

	public SmartTabLayout(Context context)
	{
		super(context);
	}

	public SmartTabLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SmartTabLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Only this constructor applies the slate background colour.
		this.setBackgroundColor(ThemeDrawables.colorSlate);
	}

	public void setMinWidth(int minTabWidth)
	{
		this.minTabWidth = minTabWidth;
		if(minTabWidth < 0)
		{
			this.minTabWidth = 0;
		}
	}
	
	@Override
	public void setTabsFromPagerAdapter(PagerAdapter adapter) 
	{
		// Old tabs and their views are discarded before rebuilding, so calling this again does not
		// duplicate tabs; an adapter with no pages leaves an empty strip and an empty list.
		this.removeAllTabs();
		if(tabViews == null)
		{
			tabViews = new ArrayList<View>();
		}
		else
		{
			tabViews.clear();
		}
		
		for (int i = 0, count = adapter.getCount(); i < count; i++) 
		{
			Tab tab = this.newTab();
			View smartTabView = LayoutInflater.from(getContext()).inflate(LayoutIds.item_tab_smart_item, null);
			TextView tabTextView = (TextView) smartTabView.findViewById(ViewIds.text);
			if(minTabWidth >= 0)
			{
				tabTextView.setMinWidth(minTabWidth);
			}
			else
			{
				tabTextView.setMinWidth(0);
			}
			// The title is fitted with a width of one tenth of the screen width and a 16dp size,
			// in white.
			DimensionTextUtility.setFittedTextColor(tabTextView, String.valueOf(adapter.getPageTitle(i)), (int)DimensionTextUtility.getScreenWidth(getContext())/10, (int)DimensionTextUtility.scaleDp(getContext(), 16), Color.WHITE);
			RelativeLayout tabCountShowLayout = (RelativeLayout) smartTabView.findViewById(ViewIds.smart_stock_countshow_layout);
			// The count badge starts hidden; only updateTabCount makes it visible.
			tabCountShowLayout.setVisibility(View.GONE);
			TextView tabCount = (TextView) smartTabView.findViewById(ViewIds.tab_item_count);
			tabCount.setTextColor(Color.WHITE);
			// The dimension is read in pixels, so the unit is set to px rather than the default
			// sp.
			tabCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DiagramResources.actionbar_stock_sub_name_text_size));
			tabViews.add(smartTabView);
			tab.setCustomView(smartTabView);
			this.addTab(tab);
		}
	}
	
	/**
	 * Overrides the title size, in pixels, on the current tabs only; tabs built by a later adapter
	 * load go back to the fitted size.
	 */
	public void setTabTextSize(float textSize)
	{
		if(tabViews != null && tabViews.size() > 0)
		{
			for(int i = 0;i<tabViews.size();i++)
			{
				View view = tabViews.get(i);
				TextView tabTextView = (TextView) view.findViewById(ViewIds.text);
				tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		}
	}
	
	/**
	 * Sizes every badge to 16dp square and gives the tab at index the focus colour and focus badge
	 * background, while all others get silver text and the unfocused background. An index outside
	 * the list leaves every tab unfocused. Badge visibility and counts are not touched.
	 */
	public void setFocusedTab(Context context , int index)
	{
		if(tabViews != null && tabViews.size() > 0)
		{
			for(int i = 0;i<tabViews.size();i++)
			{
				View view = tabViews.get(i);
				RelativeLayout tabCountShowLayout = (RelativeLayout) view.findViewById(ViewIds.smart_stock_countshow_layout);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabCountShowLayout
				        .getLayoutParams();
				layoutParams.height = (int) DimensionTextUtility.scaleDp(context, 16);
				layoutParams.width = (int) DimensionTextUtility.scaleDp(context, 16);
				tabCountShowLayout.setLayoutParams(layoutParams);
				TextView tabTextView = (TextView) view.findViewById(ViewIds.text);
				if(i == index)
				{
					tabTextView.setTextColor(0xff00b4ff);
					tabCountShowLayout.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.smart_tab_txt_background_focus));
				}
				else
				{
					tabTextView.setTextColor(ThemeColors.colorSilver);
					tabCountShowLayout.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.smart_tab_txt_background_unfocus));
				}
			}
		}
	}

	/**
	 * Applies the same styling as setFocusedTab, so it also moves focus to index. It also shows
	 * that tab's badge with the count when count is above zero, and hides it for zero or less.
	 * Other tabs keep their previous badge visibility and count text.
	 */
	public void updateTabCount(Context context , int index , int count)
	{
		if(tabViews != null && tabViews.size() > 0)
		{
			for(int i = 0;i<tabViews.size();i++)
			{
				View view = tabViews.get(i);
				TextView tabTextView = (TextView) view.findViewById(ViewIds.text);
				RelativeLayout tabCountShowLayout = (RelativeLayout) view.findViewById(ViewIds.smart_stock_countshow_layout);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabCountShowLayout
				        .getLayoutParams();
				layoutParams.height = (int) DimensionTextUtility.scaleDp(context, 16);
				layoutParams.width = (int) DimensionTextUtility.scaleDp(context, 16);
				tabCountShowLayout.setLayoutParams(layoutParams);
				TextView tabCount = (TextView) view.findViewById(ViewIds.tab_item_count);
				if(i == index)
				{
					if( count > 0)
						tabCountShowLayout.setVisibility(View.VISIBLE);
					else
						tabCountShowLayout.setVisibility(View.GONE);
					tabTextView.setTextColor(0xff00b4ff);
					tabCount.setText(String.valueOf(count));
					tabCountShowLayout.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.smart_tab_txt_background_focus));
				}
				else
				{
					tabTextView.setTextColor(ThemeColors.colorSilver);
					tabCountShowLayout.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.smart_tab_txt_background_unfocus));
				}
			}
		}
	}
}
