/*
 * Supplies one composite StockDetailFragment page for each entry in the shared item list, and
 * removes pages outright when the pager destroys them. findPageFragment locates a live page
 * through the tag that FragmentPagerAdapter assigns, and returns null when that page is not
 * attached.
 */
package com.drateto.function;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class StockPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<STKItem> items;
    final StockDetailFragment2 host;
    private FragmentManager fragmentManager;

    public StockPagerAdapter(StockDetailFragment2 f, FragmentManager fm) {
        super(fm);
        this.host = f;
        this.fragmentManager = fm;
    }

    public void setItems(ArrayList<STKItem> items) {
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page is a new composite fragment, and the position is not passed to it.
        BaseFragment fragment = new StockDetailFragment();
        fragment.composite = true;
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // FragmentPagerAdapter only detaches a destroyed page, so removing it here means a
        // revisited page is built again through getItem; commitNowAllowingStateLoss also lets the
        // removal run after state has been saved.
        fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager, which is what standalone mode produces.
        return items == null ? 0 : items.size();
    }

    public BaseFragment findPageFragment(FragmentManager fm, int position) {
        // Matches the "android:switcher:" tag that FragmentPagerAdapter builds from the container
        // id and the item id. The item id defaults to the position, so the lookup holds while
        // getItemId is not overridden and the container is the viewpager view.
        return (BaseFragment) fm.findFragmentByTag("android:switcher:" + ViewIds.viewpager + ":" + position);
    }
}
