/*
 * Supplies the group pager's pages: each page is a new content fragment whose arguments carry the
 * entry flag and one condition from the popup's list. In add mode the pager has one page per
 * condition. Otherwise it has 500 copies of the list, so swiping wraps around, and positions are
 * folded back by the list size. getFragment finds pages that already exist by the tag
 * FragmentPagerAdapter gives them.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drateto.function.BaseFragment;
import com.drateto.function.ViewIds;

// 負責產生各頁面的 fragment, 並提供存取的方法
class SmartPagerAdapter extends FragmentPagerAdapter {
    final SmartGroupFragment popup;
    private FragmentManager fragmentManager;

    public SmartPagerAdapter(final SmartGroupFragment popup, final FragmentManager fm) {
        super(fm);
        this.popup = popup;
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(final int position) {
        final BaseFragment fragment = popup.createContentFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("SMART_OTHER_PAGE_ENTER", popup.isOtherPageEnter);
        if (popup.conditionList != null) {
            // With 3 conditions, page 4 shows condition 4 % 3 = 1.
            bundle.putParcelable("stkItem", popup.conditionList.get(position % popup.conditionList.size()));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (popup.isAddStock) {
            if (popup.conditionList != null) {
                count = popup.conditionList.size();
            } else {
                count = 0;
            }
        } else {
            if (popup.conditionList != null) {
                // 500 repetitions give a long wrap-around range: 3 conditions make 1500 pages.
                count = popup.conditionList.size() * 500;
            } else {
                count = 0;
            }
        }
        return count;
    }

    @Override
    public int getItemPosition(final Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
        // stale ones.
        return POSITION_NONE;
    }

    public BaseFragment getFragment(final int index) {
        // The tag uses the default item id, which equals the position. A page that has not been
        // added yet is not found.
        return (BaseFragment) fragmentManager.findFragmentByTag("android:switcher:"
                + ViewIds.contentfram_smart_viewpager + ":" + index);
    }
}
