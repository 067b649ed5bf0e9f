/*
 * Tracks page swipes in QuotePriceFragment's pager and reports the settled page to the parent
 * fragment. Selecting a page updates position and currentStock and reports code 1003 right away.
 * Code 1002 is reported later, by handler message 11, once scrolling has been idle for 500 ms.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager.OnPageChangeListener;


class QuotePageChangeListener implements OnPageChangeListener {

    final QuotePriceFragment fragment;

    QuotePageChangeListener(QuotePriceFragment quotePriceFragment) {
        this.fragment = quotePriceFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int newPageIndex) {
        // One selection is swallowed while isStockAlert is set. The flag is cleared and no page
        // state changes.
        if (fragment.isStockAlert) {
            fragment.isStockAlert = false;
        } else {
            fragment.flagAr = true;
            fragment.position = newPageIndex;
            fragment.currentStock = fragment.items.get(newPageIndex);
            fragment.getParentFragment()
                    .onActivityResult(1003, fragment.position, null);
            // State 0 is the pager's idle state. If the pager is already idle, no later state
            // change may arrive to queue the delayed report, so it is queued here.
            if (fragment.unusedIndex == 0) {
                fragment.flagAs = true;
                fragment.handler.sendEmptyMessageDelayed(11, 500L);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // flagAs is the go-ahead for a pending message 11, and any non-idle state clears it, so a
        // swipe that keeps moving cancels the queued report. Example: page 2 is selected while the
        // pager is settling, then idle arrives with flagAr true, so message 11 runs 500 ms later
        // and reports 1002.
        fragment.unusedIndex = state;
        if (state == 0) {
            if (fragment.flagAr) {
                fragment.flagAs = true;
                fragment.handler.sendEmptyMessageDelayed(11, 500L);
            }
        } else {
            fragment.flagAs = false;
        }
    }
}
