/*
 * Reports grid page changes as callback dispatch type 6 with a "PagePosition" extra. A selection
 * made while idle is reported at once. One made during a drag is kept in pendingPageChange and
 * reported when the scroll state returns to idle. A selection made by isRowEnabled is skipped once
 * through programmaticSelect.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

class GridPageListener implements ViewPager.OnPageChangeListener {

    final FinanceGridFragment fragment;

    GridPageListener(FinanceGridFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Blocks updateItem until the new page has been refreshed.
        fragment.adapterReady = false;
        fragment.pendingPageChange = true;
        if (fragment.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            fragment.pendingPageChange = false;
            Bundle data;
            if (fragment.callback != null) {
                if (fragment.programmaticSelect) {
                    fragment.programmaticSelect = false;
                } else {
                    // Only this immediate path skips reporting when selected or sortAscending is
                    // set; the deferred path below reports in every case.
                    if (!fragment.selected && !fragment.sortAscending) {
                        data = new Bundle();
                        data.putInt("PagePosition", position);
                        fragment.callback.dispatch(6, data, null);
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        fragment.scrollState = state;

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (fragment.pendingPageChange) {
                fragment.pendingPageChange = false;

                Bundle data;
                if (fragment.callback != null) {
                    if (fragment.programmaticSelect) {
                        fragment.programmaticSelect = false;
                    } else {
                        // A page reached by dragging is shown from its top rather than from a
                        // recorded row.
                        fragment.resetScrollY = false;
                        data = new Bundle();
                        data.putInt("PagePosition", fragment.pager.getCurrentItem());
                        fragment.callback.dispatch(6, data, null);
                    }
                }
            }
        }
    }
}
