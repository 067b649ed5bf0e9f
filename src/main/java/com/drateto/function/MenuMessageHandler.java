/*
 * Handles Menu's handler messages, acting only on what == 1 by rebuilding the ad pager. It first
 * collapses an expanded body ad the way MenuActions.clear does, then reloads the ads. Next it
 * installs a new MenuPagerAdapter over menu.adViews and jumps to the page for AppState.mdsPos.
 * Last, it rebuilds the row of indicator dots. Other messages return false so the Handler handles
 * them itself.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

class MenuMessageHandler implements Handler.Callback {
    final Menu menu;

    MenuMessageHandler(Menu menu) {
        this.menu = menu;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;

        switch (msg.what) {
            case 1: {
                // Nothing is rebuilt until Menu has created its first pager adapter.
                if (menu.adPagerAdapter != null) {
                    if (menu.adShowPending) {
                        menu.adShowPending = false;
                        menu.adPager.setPagingEnabled(true);
                        menu.bodyAdViews[AppState.mdsPos].animateView(menu.adPager, DimensionTextUtility.getScreenWidth(menu.activity2), menu.adHeight, 250);
                        menu.gridLayoutManager.scrollToPositionWithOffset(0, 0);
                        menu.gridLayoutManager.setScrollEnabled(true);
                    }

                    // The old adapter is detached before a new one is built over the adViews list
                    // that loadAds has just refreshed.
                    menu.loadAds();
                    menu.adPager.setAdapter(null);
                    menu.adPagerAdapter = new MenuPagerAdapter(menu, menu.adViews);
                    menu.adPager.setAdapter(menu.adPagerAdapter );
                    menu.adPagerAdapter.notifyDataSetChanged();
                    // The offset 1500 starts the pager in the middle of the 3000-page loop, the
                    // same page MenuPageChangeListener snaps back to near either end. For example,
                    // mdsPos 2 gives page 1502.
                    menu.adPager.setCurrentItem(AppState.mdsPos + 600 + 900);
                    menu.adPager.invalidate();

                    if (menu.dotsLayout != null) {
                        menu.dotsLayout.removeAllViews();

                        // When ads are enabled and there are fewer than 3 pages, one extra dot
                        // stands for the ad page. For example, mdsCount 2 gives 3 dots and
                        // mdsCount 3 gives 3. This matches the modulus used in
                        // MenuPageChangeListener.onPageSelected.
                        int dotSize = AppState.mdsCount < 3 && menu.adsEnabled ? AppState.mdsCount + 1 : AppState.mdsCount;

                        // With one dot or none, the cleared layout stays empty.
                        if (dotSize > 1) {
                            menu.dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
                            menu.dotsLayout.setGravity(Gravity.CENTER);

                            LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(menu.activity2, 12));
                            menu.dotsLayout.setLayoutParams(dotLayoutParams);

                            // add to dots layout
                            for (int i = 0; i < dotSize; i++) {
                                ImageView imgvDot = new ImageView(menu.activity2);
                                imgvDot.setBackgroundResource(DrawableRes.ic_dot_gray);
                                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams((int) DimensionTextUtility.scaleDp(menu.activity2, 8), (int) DimensionTextUtility.scaleDp(menu.activity2, 8));
                                dotParams.leftMargin = (int) DimensionTextUtility.scaleDp(menu.activity2, 2);
                                dotParams.rightMargin = (int) DimensionTextUtility.scaleDp(menu.activity2, 2);
                                dotParams.topMargin = (int) DimensionTextUtility.scaleDp(menu.activity2, 2);

                                // add dot to container
                                menu.dotsLayout.addView(imgvDot, dotParams);
                            } // for

                            // The current dot is highlighted only after all dots exist.
                            menu.selectDot(AppState.mdsPos);
                        } // if (dotSize > 1)
                    }
                }
            }
            break;

            default: {
                handled = false;
            }
            break;
        }

        return handled;
    }
}
