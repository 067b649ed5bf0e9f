/*
 * Implements EventSink for Menu by toggling the body ad of the current ad page, AppState.mdsPos,
 * between collapsed and expanded. getCount flips Menu.adShowPending and animates the ad pager
 * between adHeight and adHeight + bodyAdHeight. Each toggle scrolls the grid to the top and locks
 * or unlocks pager paging and grid scrolling to match. clear only collapses, and only when
 * expanded. setServerUrl shows the action bar and dispatches the given string as a menu event.
 */
package com.drateto.function;

import android.support.v7.app.AppCompatActivity;

import com.drateto.function.ads.AdsBehaviorTracker;
import com.drateto.function.ads.EventSink;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

class MenuActions implements EventSink {

    final Menu menu;

    MenuActions(Menu menu) {
        this.menu = menu;
    }

    @Override
    public int getCount() {
        // Returns MODE_OFFLINE when the current page has no body ad view. Otherwise it returns
        // MODE_NONE after expanding and MODE_ONLINE after collapsing.
        int result = AdsBehaviorTracker.MODE_OFFLINE;

        if (menu.bodyAdViews[AppState.mdsPos] != null) {
            // The collapse branch is the same sequence used by clear() and by MenuMessageHandler
            // before it rebuilds the pager.
            if (menu.adShowPending) {
                menu.adShowPending = false;
                menu.adPager.setPagingEnabled(true);
                menu.bodyAdViews[AppState.mdsPos].animateView(menu.adPager, DimensionTextUtility.getScreenWidth(menu.activity2), menu.adHeight, 250);
                menu.gridLayoutManager.scrollToPositionWithOffset(0, 0);
                menu.gridLayoutManager.setScrollEnabled(true);
            } else {
                // Expanding turns off paging and grid scrolling and grows the view by bodyAdHeight.
                menu.adShowPending = true;
                menu.adPager.setPagingEnabled(false);

                if (menu.hasBody[AppState.mdsPos]) {
                    // The page reloads only when the view's URL differs from bodyUrls, so
                    // expanding the same page again keeps the loaded content. When hasBody is
                    // true, bodyUrls at this index must be non-null.
                    if (!menu.bodyUrls[AppState.mdsPos].equals(menu.bodyAdViews[AppState.mdsPos].getUrl())) {
                        menu.bodyAdViews[AppState.mdsPos].loadUrl(menu.bodyUrls[AppState.mdsPos]);
                    }
                }

                menu.bodyAdViews[AppState.mdsPos].animateView(menu.adPager, DimensionTextUtility.getScreenWidth(menu.activity2), menu.adHeight + menu.bodyAdHeight, 250);
                menu.gridLayoutManager.scrollToPositionWithOffset(0, 0);
                menu.gridLayoutManager.setScrollEnabled(false);
            }

            result = menu.adShowPending ? AdsBehaviorTracker.MODE_NONE : AdsBehaviorTracker.MODE_ONLINE;
        }

        return result;
    }

    @Override
    public void clear() {
        // Does nothing when already collapsed. When expanded, bodyAdViews[AppState.mdsPos] must be
        // non-null.
        if (menu.adShowPending) {
            menu.adShowPending = false;
            menu.adPager.setPagingEnabled(true);
            menu.bodyAdViews[AppState.mdsPos].animateView(menu.adPager, DimensionTextUtility.getScreenWidth(menu.activity2), menu.adHeight, 250);
            menu.gridLayoutManager.scrollToPositionWithOffset(0, 0);
            menu.gridLayoutManager.setScrollEnabled(true);
        }
    }

    @Override
    public void setServerUrl(String event) {
        ((AppCompatActivity) menu.activity2).getSupportActionBar().show();
        // The event string is passed as the menu code, with an empty name.
        MainMenuHelper.dispatchMenuEvent(menu.activity2, event, "", menu.mainActivity, null);
    }
}
