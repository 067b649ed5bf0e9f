/*
 * Opens a sub-category level inside the shared TypeListView layout when a sub-category row is
 * tapped. It hides the main content, shows the sub content and builds one StockListView page per
 * subtitle. It then wires those pages into the sub ViewPager and tab strip and loads the tapped
 * page. All lookups go through the static TypeListView.sharedView, so it acts on the most recently
 * inflated layout.
 */
package com.drateto.function.search;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.drateto.function.ViewIds;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

class SubSelectCallback implements TypeSelectCallback {

    final TypeListView typeListView;

    SubSelectCallback(TypeListView typeListView) {
        this.typeListView = typeListView;
    }


    @Override
    public void onSelected(String[] subtitles, String[] subCodes, int index) {
        TypeListView.sharedView.findViewById(ViewIds.content).setVisibility(View.GONE);
        typeListView.subIndex = index;

        int pageCount = subtitles.length;

        typeListView.subViewPager = (ViewPager) TypeListView.sharedView.findViewById(ViewIds.subviewpager);

        TypeListView.sharedView.findViewById(ViewIds.subcontent).setVisibility(View.VISIBLE);

        typeListView.subViews = new ArrayList<View>();

        typeListView.subLists = new StockListView[subtitles.length];

        for (int j = 0; j < pageCount; j++) {
            // Every page is built with the same tapped index and with showBack in the isOption
            // slot; the page that is actually loaded is chosen later by selectSubPage.
            typeListView.subLists[j] = new StockListView(typeListView.activity, typeListView.account, typeListView.bundle, subCodes, subtitles, index, typeListView.showBack, typeListView.subCallback);
            View v = typeListView.subLists[j].getView();

            typeListView.subViews.add(v);
        }

        typeListView.subTitles = new ArrayList<String>();
        for (int q = 0; q < subtitles.length; q++) {
            typeListView.subTitles.add(subtitles[q]);
        }

        typeListView.adapter = new TypePagerAdapter(typeListView, typeListView.subViews, typeListView.subTitles);

        typeListView.subViewPager.setAdapter(typeListView.adapter);
        typeListView.subViewPager.setCurrentItem(typeListView.subIndex);

        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) TypeListView.sharedView.findViewById(ViewIds.subtabs);
        strip.setViewPager(typeListView.subViewPager);
        strip.setTextSize(14);
        strip.setOnPageChangeListener(new SubPageChangeListener(this));
        // selectSubPage reads the pager's current item, so setCurrentItem has to run first for the
        // tapped page to load.
        typeListView.selectSubPage(typeListView.subIndex);
        strip.setCurrentPage(typeListView.subIndex);
    }
}
