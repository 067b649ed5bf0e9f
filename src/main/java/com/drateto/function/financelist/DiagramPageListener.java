/*
 * Turns ViewPager page changes into a delayed page-switch message (code 3) on the shared handler.
 * currentPage holds the last scroll state, not a page index. A selection made while the pager is
 * idle is handled in onPageSelected. One made during a drag only sets loading, and is handled when
 * scrolling returns to idle. When userScrolled is set, one switch is skipped and the flag is
 * cleared.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;

class DiagramPageListener implements ViewPager.OnPageChangeListener {

    final FinanceListManager diagram;

    DiagramPageListener(FinanceListManager diagram) {

        this.diagram = diagram;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        diagram.ready = false;
        diagram.loading = true;
        diagram.stockListLoaded = true;

        // Scroll state 0 is SCROLL_STATE_IDLE, so this branch covers selections made without a
        // drag, such as setCurrentItem.
        if (diagram.currentPage == 0) {
            diagram.loading = false;
            boolean found = false;

            if (diagram.callback == null) {
                return;
            }

            if (diagram.userScrolled) {
                diagram.userScrolled = false;
            } else {
                found = true;
            }

            Bundle b;
            Message msg;

            if (found) {
                b = new Bundle();
                b.putInt("PagePosition", position);

                diagram.pageSwitching = true;
                // Pending polls (1) and switch messages (3) are removed first. Rapid selections
                // therefore collapse into one reload, sent 500 ms after the last of them.
                diagram.handler.removeMessages(1);
                diagram.handler.removeMessages(3);
                msg = diagram.handler.obtainMessage(3);
                msg.setData(b);

                diagram.handler.sendMessageDelayed(msg, 500);   // waiting time
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        Message msg;

        diagram.currentPage = state;

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (diagram.loading) {
                diagram.loading = false;
                Bundle b;
                if (diagram.callback != null) {
                    if (diagram.userScrolled) {
                        diagram.userScrolled = false;
                    } else {
                        // A page reached by dragging starts from its top rather than from a stored
                        // position.
                        diagram.resetScroll = false;
                        diagram.scrollPosition = 0;

                        b = new Bundle();
                        b.putInt("PagePosition", diagram.viewPager.getCurrentItem());
                        if (diagram.stockListLoaded) {
                            diagram.pageSwitching = true;
                            diagram.handler.removeMessages(1);
                            diagram.handler.removeMessages(3);

                            msg = diagram.handler.obtainMessage(3);
                            msg.setData(b);

                            diagram.handler.sendMessageDelayed(msg, 500);   // waiting time
                        }
                    }
                }
            }
        } else {
            // Any drag, fling or settle clears pageSwitching, so a pending message 3 then skips
            // resetting ready.
            diagram.pageSwitching = false;
        }
    }
}
