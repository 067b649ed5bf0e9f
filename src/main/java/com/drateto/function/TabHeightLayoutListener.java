/*
 * Runs after the body scroll view is laid out and sizes four tab-strip and pager pairs from its
 * measured height. It unregisters itself first, so later layout passes do not resize the views
 * again. The third tab strip is found by id in the root view, while the others come from page
 * fields.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.drateto.variable.utility.DimensionTextUtility;

class TabHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final StockDetailFragment3 page;

    TabHeightLayoutListener(StockDetailFragment3 page) {

        this.page = page;
    }

    @Override
    public void onGlobalLayout() {

        // removeOnGlobalLayoutListener is available from API 16, and older versions use the
        // removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT >= 16)
            page.bodyScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            page.bodyScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // Each tab strip gets a fixed height; its pager takes the rest of half the body height
        int t = page.bodyScrollView.getHeight() / 2;
        int a = (int) DimensionTextUtility.scaleDp(page.activity, 24);
        // Example: a 1000px body gives t = 500. If scaleDp turns 24 into 48px, each pager gets
        // 452px. Integer division drops the odd pixel of an odd height.
        int v = t - a;

        // One params variable is reused for every view. Each change is written back with
        // setLayoutParams so that the new height takes effect on the next layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) page.tabLayout1.getLayoutParams();
        params.height = a;
        page.tabLayout1.setLayoutParams(params);
        params = (ViewGroup.MarginLayoutParams) page.viewPager1.getLayoutParams();
        params.height = v;
        page.viewPager1.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) page.tabLayout2.getLayoutParams();
        params.height = a;
        page.tabLayout2.setLayoutParams(params);
        params = (ViewGroup.MarginLayoutParams) page.viewPager2.getLayoutParams();
        params.height = v;
        page.viewPager2.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) page.rootView.findViewById(ViewIds.layout_tab_3).getLayoutParams();
        params.height = a;
        page.rootView.findViewById(ViewIds.layout_tab_3).setLayoutParams(params);
        params = (ViewGroup.MarginLayoutParams) page.viewPager3.getLayoutParams();
        params.height = v;
        page.viewPager3.setLayoutParams(params);

        params = (ViewGroup.MarginLayoutParams) page.tabLayout4.getLayoutParams();
        params.height = a;
        page.tabLayout4.setLayoutParams(params);
        params = (ViewGroup.MarginLayoutParams) page.viewPager4.getLayoutParams();
        params.height = v;
        page.viewPager4.setLayoutParams(params);

    }
}
