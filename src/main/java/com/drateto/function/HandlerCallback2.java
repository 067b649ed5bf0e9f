/*
 * Serialises the fragment's page work on the handler's thread through four message codes. Code 0
 * rebuilds the pager at the position carried in obj and schedules code 2. Code 1 selects the
 * current tab when a select is pending and no request is. Code 2 hands stkItem to the visible page
 * and refreshes it, and code 3 selects and highlights the current tab.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.network.NetworkManager;

class HandlerCallback2 implements Handler.Callback {
    final StockDetailFragment4 owner;

    HandlerCallback2(StockDetailFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case 0:
                // onActivityResult sets this flag for request 1031, and it turns the first message
                // 0 afterwards into a no-op, so the pager is not rebuilt. The flag is cleared
                // here, so later messages rebuild normally.
                if (owner.restoringFromDetail) {
                    owner.restoringFromDetail = false;
                    result = true;
                    break;
                }
                int position = (Integer) msg.obj;
                owner.currentPosition = position;
                owner.setupViewPager();
                // setupViewPager may move currentPosition through prepareCurrentPage or reset it
                // to 0, so the pager is positioned from the field after the rebuild, not from the
                // local value.
                owner.viewPager.setCurrentItem(owner.currentPosition);
                if (NetworkManager.getInstance().isConnected("S")) {
                }
                // The 100 ms delay lets the pager attach its page fragment before message 2 looks
                // it up; a page not found comes back null and is skipped.
                owner.handler.sendEmptyMessageDelayed(2, 100);
                return true;
            case 1:
                // The flag is cleared before the work, so a repeated message 1 does nothing.
                if (owner.pendingRequest != 0 || !owner.pendingTabSelect) {
                    result = true;
                    break;
                }
                owner.pendingTabSelect = false;
                BaseFragment baseFragment = owner.pagerAdapter.findPageFragment(owner.getChildFragmentManager(), owner.currentPosition);
                if (baseFragment != null) {
                    baseFragment.onItemSelected(owner.stkItem);
                    baseFragment.refresh();
                }
                // Reselecting is skipped when the tab the user last picked already sits at
                // currentPosition.
                if (owner.selectedTab == null || owner.selectedTab.getPosition() != owner.currentPosition) {
                    owner.tabLayout.getTabAt(owner.currentPosition).select();
                    owner.tabLayout.highlightTab(owner.currentPosition);
                }
                result = true;
                break;
            case 2:
                BaseFragment pageFragment = owner.pagerAdapter.findPageFragment(owner.getChildFragmentManager(), owner.currentPosition);
                if (pageFragment != null) {
                    pageFragment.onItemSelected(owner.stkItem);
                    pageFragment.refresh();
                }
                result = true;
                break;
            case 3:
                owner.tabLayout.getTabAt(owner.currentPosition).select();
                owner.tabLayout.highlightTab(owner.currentPosition);
                owner.tabLayout.invalidate();
                result = true;
                break;
        }
        return result;
    }
}
