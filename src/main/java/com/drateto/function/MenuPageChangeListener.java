package com.drateto.function;

import android.support.v4.view.ViewPager;

import com.drateto.variable.object.AppState;

class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
    final Menu menu;

    MenuPageChangeListener(Menu paramMenu) {
        this.menu = paramMenu;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        // Once a scroll settles on page 900 or 2100, the pager jumps to 1500 without animation.
        // The same view stays shown whenever views.size() divides 600.
        if (paramFloat == 0.0) {
            if (paramInt1 == (900)) {
                menu.adPager.setCurrentItem(900 + 600, false);
            } else {
                if (paramInt1 == 1500 + 600) {
                    menu.adPager.setCurrentItem(900 + 600, false);
                }
            }
        }

    }

    @Override
    public void onPageSelected(int paramInt) {
        // With ads on and fewer than 3 titles, one extra ad slot is counted. For example, 2 titles
        // give modulo 3, so page 1502 maps to the ad.
        paramInt %= (menu.adsEnabled && menu.titleAdViews.length < 3 ? menu.titleAdViews.length + 1 : menu.titleAdViews.length);

        if (paramInt >= menu.titleAdViews.length) {
            menu.adPager.findViewWithTag("Ads" + paramInt);
            // page is Ad, just change dots
            menu.selectDot(paramInt);

        } else if (menu.titleAdViews[paramInt] != null) {
            menu.titleAdViews[paramInt].reportClick();

            if (menu.hasTitle[paramInt]) {
                if (!menu.titleUrls[paramInt].equals(menu.titleAdViews[paramInt].getUrl())) {
                    menu.titleAdViews[paramInt].loadUrl(menu.titleUrls[paramInt]);
                }
            }

            menu.selectDot(paramInt);

            AppState.mdsPos = paramInt;
        }
    }
}
