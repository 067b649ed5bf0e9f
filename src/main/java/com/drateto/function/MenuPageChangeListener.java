/*
 * Keeps Menu's looping ad pager away from its ends and keeps the dots, current page index and
 * title ads in step with the selected page.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

import com.drateto.variable.object.AppState;

class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
    final Menu menu;

    MenuPageChangeListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Once a scroll settles on page 900 or 2100, the pager jumps back to 1500 without
        // animation, so the user never reaches either end of the 3000 pages.
        if (positionOffset == 0.0) {
            if (position == (900)) {
                menu.adPager.setCurrentItem(900 + 600, false);
            } else {
                if (position == 1500 + 600) {
                    menu.adPager.setCurrentItem(900 + 600, false);
                }
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Reduces the page to an index using the same modulus as the dot count. For example, 2
        // title ads with ads enabled give mod 3, so page 1502 becomes index 2, the ad page.
        position %= (menu.adsEnabled && menu.titleAdViews.length < 3 ? menu.titleAdViews.length + 1 : menu.titleAdViews.length);

        // An index past the title ads is the ad page, where only the dot changes and
        // AppState.mdsPos is left as it was.
        if (position >= menu.titleAdViews.length) {
            menu.adPager.findViewWithTag("Ads" + position);
            // page is Ad, just change dots
            menu.selectDot(position);

        } else if (menu.titleAdViews[position] != null) {
            // For a title page, the click is reported and the URL reloaded only if it changed. A
            // null title view for this index leaves everything unchanged.
            menu.titleAdViews[position].reportClick();

            if (menu.hasTitle[position]) {
                if (!menu.titleUrls[position].equals(menu.titleAdViews[position].getUrl())) {
                    menu.titleAdViews[position].loadUrl(menu.titleUrls[position]);
                }
            }

            menu.selectDot(position);

            AppState.mdsPos = position;
        }
    }
}
