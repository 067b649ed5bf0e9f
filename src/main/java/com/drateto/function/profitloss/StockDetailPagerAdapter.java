/*
 * Supplies the detail pager with one page per entry in the owner's stkItems. Each page is built by
 * the owner's createPage hook and given that stock's arguments. Pages are found later by the tag
 * FragmentPagerAdapter assigns them.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.drateto.function.BaseFragment;
import com.drateto.function.ViewIds;

class StockDetailPagerAdapter extends FragmentPagerAdapter {

    private int count;
    private FragmentManager fragmentManager;
    final StockDetailPagerFragment owner;

    public StockDetailPagerAdapter(StockDetailPagerFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
        fragmentManager = fm;
    }

    /**
     * Must equal the size of stkItems, because getItem and getPageTitle index that list by
     * position.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = owner.createPage(owner.stkItems.get(position));
        Bundle bundle = new Bundle();
        // These arguments feed the page; for example, DividendFragment2 reads "stkID" in onCreate.
        bundle.putBoolean("Composite", true);
        bundle.putString("stkID", owner.stkItems.get(position).code);
        bundle.putBoolean("isSeeMore", true);
        bundle.putParcelable("stkItem", owner.stkItems.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the fragment, rather than the default detach, drops it once it leaves the
        // pager's range, so getItem builds it anew if its page returns.
        fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.stkItems.get(position).name != null ? "\u3000" + owner.stkItems.get(position).name + "\u3000"
                : "\u3000" + owner.stkItems.get(position).code + "\u3000";
    }

    public BaseFragment findPageFragment(int position) {
        return (BaseFragment) fragmentManager.findFragmentByTag("android:switcher:" + ViewIds.stock_info_viewpage + ":" + position);
    }
}
