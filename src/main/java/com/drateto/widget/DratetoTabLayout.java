/*
 * A TabLayout whose tabs are rebuilt from a ViewPager's page titles as inflated custom views. The
 * views are kept in tabViews so later calls can restyle them by index. updateTabState,
 * setTabTextSize and highlightTab return without effect until setupWithViewPager has built at
 * least one tab. The selected tab gets a fixed highlight colour, and the index stored by
 * sethighlight_tab gets a lighter secondary colour while it is not selected.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeColors;
import com.drateto.variable.theme.ThemeDrawables;
import com.drateto.variable.utility.DimensionUtility;

import java.util.ArrayList;

public class DratetoTabLayout extends TabLayout {
	/**
	 * Kept at zero or more by setMinWidth and applied as each tab label's minimum width when tabs
	 * are built.
	 */
	private int minTabWidth = 0;

	private ArrayList<View> tabViews;

	/**
	 * -1 marks no secondary tab, since no tab index is negative.
	 */
	private int highlightedTab = -1;

	public DratetoTabLayout(Context context) {
		this(context, null);
	}

	public DratetoTabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DratetoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setBackgroundColor(ThemeDrawables.colorSlate);
	}

	public void setMinWidth(int minWidth) {
		this.minTabWidth = minWidth;

		// Negative input is clamped to 0. The value takes effect only on the next
		// setupWithViewPager.
		if (0 > this.minTabWidth) {

			this.minTabWidth = 0;
		}

	}

	@Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {

        // The tabs the superclass builds from the adapter are removed at once and replaced by
        // custom views, one per page.
        super.setupWithViewPager(viewPager, autoRefresh);
        removeAllTabs();

        // The list is reused across setups and cleared, so its indices always match the new tabs.
        if(null == tabViews) tabViews = new ArrayList<>();
		else tabViews.clear();

        int pageCount = 0;

        // A null pager yields zero tabs. A non-null pager must have an adapter, since getAdapter()
        // is dereferenced.
        if (null != viewPager) {
        	pageCount = viewPager.getAdapter().getCount();
		}

        for (int i = 0; i < pageCount; i++) {
        	Tab tab = newTab();

        	// createTabItemView
        	View view = LayoutInflater.from(getContext()).inflate(LayoutIds.item_tab_item, null);

            TextView textView = (TextView) view.findViewById(ViewIds.text);

            if (0 <= minTabWidth) {
            	textView.setMinWidth(minTabWidth);
			} else {
				textView.setMinWidth(0);
			}

        	textView.setText(viewPager.getAdapter().getPageTitle(i));
        	// tab ContentDescription
			textView.setContentDescription(viewPager.getAdapter().getPageTitle(i));

            textView.setTextColor(Color.WHITE);
            // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled
            // again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DiagramResources.actionbar_button_name_text_size));

        	tabViews.add(view);

        	tab.setCustomView(view);
        	addTab(tab);
        }
	}

	public void sethighlight_tab(int highlightedTab_){
		this.highlightedTab = highlightedTab_;
	}

	/**
	 * Restyles every tab. The tab at index shows its icon at width x height. With isShowTabIcon it
	 * gets the highlight parent background, white text and icon; otherwise it gets a transparent
	 * parent, highlight-coloured text and the highlight drawable. Every other tab loses its icon
	 * and its parent background.
	 */
	public void updateTabState(int index, Drawable highlight, int width, int height, boolean isShowTabIcon, Drawable icon) {

		if (tabViews == null || tabViews.size() <= 0)
			return;

        for (int i=0; i<tabViews.size(); i++) {

        	View tabView = tabViews.get(i);

            TextView tabName = (TextView) tabView.findViewById(ViewIds.text);
    		ImageView tabIcon = (ImageView) tabView.findViewById(ViewIds.image);

            if (i == index) {
            	if (isShowTabIcon) {
                if (null != tabView.getParent()) {
                        ((View)tabView.getParent()).setBackgroundColor(0xFF00B4FF);
				}
                tabName.setTextColor(Color.WHITE);
                tabIcon.setImageDrawable(icon);
				} else {
                if (null != tabView.getParent()) {
                        ((View) tabView.getParent()).setBackgroundColor(Color.TRANSPARENT);
				}
                tabName.setTextColor(0xFF00B4FF);
                	tabIcon.setImageDrawable(highlight);
				}
                tabIcon.setVisibility(View.VISIBLE);
                // The cast requires the icon's parent layout to supply margin params; leftMargin
                // is 1dp converted to pixels.
                MarginLayoutParams tbiconParams = (MarginLayoutParams) tabIcon.getLayoutParams();
                tbiconParams.width = width;
                tbiconParams.height = height;
                tbiconParams.leftMargin = (int) DimensionUtility.scaledDp(getContext(), 1);
                tabIcon.setLayoutParams(tbiconParams);
			} else {
                if (null != tabView.getParent()) {
                    ((View) tabView.getParent()).setBackgroundColor(Color.TRANSPARENT);
			}
                tabView.setBackgroundColor(Color.TRANSPARENT);
				// An unselected tab that equals highlightedTab gets 0xFFE1E1E1 instead of the
				// theme silver.
				if (i == this.highlightedTab) {
					tabName.setTextColor(0xFFE1E1E1);
				} else {
                	tabName.setTextColor(ThemeColors.colorSilver);
				}
                tabIcon.setImageDrawable(null);
                tabIcon.setVisibility(View.GONE);
            }
        }
	}

	public void setTabTextSize(float size) {
		if (null == tabViews || tabViews.size() <= 0)
			return;

		for (int i=0; i<tabViews.size(); i++) {
			View tabView = tabViews.get(i);
			TextView tabName = (TextView) tabView.findViewById(ViewIds.text);

			tabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}

	}

	/**
	 * Recolours labels only, leaving icons and backgrounds as updateTabState last set them.
	 */
	public void highlightTab(int index) {

		if (tabViews == null || tabViews.size() <= 0)
			return;

		for (int i = 0; i < tabViews.size(); i++) {

			View tabView = tabViews.get(i);

			TextView tabName = (TextView) tabView.findViewById(ViewIds.text);

			if (i == index) {
				tabName.setTextColor(0xFF00B4FF);
			} else {
				if (i == this.highlightedTab) {
					tabName.setTextColor(0xFFE1E1E1);
				} else {
					tabName.setTextColor(ThemeColors.colorSilver);
				}
			}
		}

	}

}
