/*
 * Reacts to the user selecting a page in the host's pager: the newly shown page receives the
 * host's current stock item and is refreshed, the dots are redrawn, and the parent fragment is
 * told the area and new position through onActivityResult with request code 109.
 */
package com.drateto.function;

import android.content.Intent;
import android.support.v4.view.ViewPager;

class PageChangeListener6 implements ViewPager.OnPageChangeListener {
    final FunctionFragment fragment;

    PageChangeListener6(FunctionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped when a rebuild produced no pages.
        if (!fragment.fragments.isEmpty()) {
            fragment.fragments.get(position).onItemSelected(fragment.stockItem);
            fragment.fragments.get(position).refresh();
        }
        fragment.updateIndicators();

        Intent data = new Intent();
        data.putExtra("Area", fragment.config.getInt("Area"));
        data.putExtra("ViewPagerPosition", position);

        // Tells the parent which page is now shown in this area
        fragment.getParentFragment().onActivityResult(109, 0, data);

    }
}
