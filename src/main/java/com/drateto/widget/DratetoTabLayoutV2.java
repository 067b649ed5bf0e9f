/*
 * Builds one custom tab view per ViewPager page and keeps it in tabViews by index; each view shows
 * the page title and an image. After setupWithViewPager, setTabTextSize, setIconSize and
 * setIconResources restyle those stored views. Before that, or when there are no pages, they
 * return at once. Whatever tabIcon holds is placed in every new tab's image at setup.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeDrawables;

import java.util.ArrayList;

/**
 * Variant of DratetoTabLayout whose tabs inflate item_tab_item_v2, each carrying an image view.
 */
public class DratetoTabLayoutV2 extends TabLayout {
	// Tab icon
    private Drawable tabIcon = null;
	/**
	 * Filled in the same order as tabs are added, so a list index equals the tab position.
	 */
	private ArrayList<View> tabViews;

    public DratetoTabLayoutV2(Context context) {
		this(context, null);
	}

	public DratetoTabLayoutV2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DratetoTabLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setBackgroundColor(ThemeDrawables.colorSlate);
	}

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {

        // The tabs the superclass builds from the adapter are dropped and replaced by the custom
        // ones below.
        super.setupWithViewPager(viewPager, autoRefresh);
        removeAllTabs();

        if(null == tabViews) tabViews = new ArrayList<View>();
		else tabViews.clear();

        int pageCount = 0;

        // A null pager yields no tabs. A non-null pager must have an adapter, which is read
        // directly.
        if (null != viewPager) {
        	pageCount = viewPager.getAdapter().getCount();
		}

        for (int i = 0; i < pageCount; i++) {
        	Tab tab = newTab();

        	// createTabItemView
        	View view = LayoutInflater.from(getContext()).inflate(LayoutIds.item_tab_item_v2, null);

            TextView textView = (TextView) view.findViewById(ViewIds.text);
        	textView.setText(viewPager.getAdapter().getPageTitle(i));

            textView.setTextColor(Color.WHITE);
            // The dimension is already in pixels, so COMPLEX_UNIT_PX prevents a second scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DiagramResources.actionbar_button_name_text_size));

            ImageView imageView = (ImageView) view.findViewById(ViewIds.image);
            imageView.setImageDrawable(tabIcon);

        	tabViews.add(view);

        	tab.setCustomView(view);
        	addTab(tab);
        }
	}

	public void setTabTextSize(float size) {
		if (null == tabViews || tabViews.size() <= 0) return;

		for (int i=0; i<tabViews.size(); i++) {
			View tabView = tabViews.get(i);
			TextView tabName = (TextView) tabView.findViewById(ViewIds.text);

			tabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}

	}

    public void setIconSize(int width, int height) {
        if (null == tabViews || tabViews.size() <= 0) return;

        for (int i=0; i<tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            ImageView image = (ImageView) tabView.findViewById(ViewIds.image);
            // The cast requires the image's parent in item_tab_item_v2 to be a LinearLayout; any
            // other parent type throws ClassCastException.
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) image.getLayoutParams();
            lparams.width = width;
            lparams.height = height;

            image.setLayoutParams(lparams);
        }
    }

    /**
     * Only the tab at listeningState gets isListenedRes; every other tab gets isnotListenedRes.
     * For example, listeningState 1 with three tabs marks tab 1 alone. An out-of-range index gives
     * every tab isnotListenedRes.
     */
    public void setIconResources(int listeningState, int isnotListenedRes, int isListenedRes) {
        if (null == tabViews || tabViews.size() <= 0) return;

        for (int i=0; i<tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            ImageView image = (ImageView) tabView.findViewById(ViewIds.image);
            if (i == listeningState) {
                image.setImageResource(isListenedRes);
            }else {
                image.setImageResource(isnotListenedRes);
            }
        }
    }


}
