/*
 * Serves the host's pages to a view pager and swaps them out when the host's code list changes.
 * The constructor copies the page list, so the host can clear and refill its own list without
 * changing what the pager sees until updateData runs. Each fragment the pager instantiates is
 * recorded, and updateData removes all of them in one transaction before installing the new pages,
 * which getItemPosition then forces the pager to rebuild.
 */
package com.drateto.function;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.drateto.variable.object.PageCallbacks;

import java.util.ArrayList;

/**
 * Pages come from PageCallbacks.asFragment(). Titles come from properties keyed by function code.
 */
class FunctionPagerAdapter extends FragmentPagerAdapter {
    final FunctionFragment fragment;

    private FragmentManager fragmentManager;
    private ArrayList<PageCallbacks> fragments;
    private String[] functionCodes;
    /**
     * Fragments returned by instantiateItem, each held at most once, so updateData can remove them
     * from the fragment manager.
     */
    private ArrayList<Fragment> addedPages = new ArrayList<Fragment>();

    public FunctionPagerAdapter(FunctionFragment fragment, FragmentManager fm, ArrayList<PageCallbacks> fragments, String[] functionCodes) {
        super(fm);
        this.fragment = fragment;

        this.fragmentManager = fm;
        this.fragments = new ArrayList<PageCallbacks>();
        for (PageCallbacks f : fragments) {
            this.fragments.add(f);
        }

        this.functionCodes = functionCodes;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            return null;
        }

        return fragments.get(position).asFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment && !addedPages.contains(item)) {
            addedPages.add((Fragment) item);
        }
        return item;
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        }

        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A code such as "Fund" looks up "Simple_Fund", giving an empty title when that key is
        // absent.
        return fragment.props.getProperty("Simple_" + functionCodes[position], "");
    }

    public void updateData(ArrayList<PageCallbacks> fragments, String[] functionCodes) {
        this.functionCodes = functionCodes;

        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            for (Fragment f : addedPages) {
                transaction.remove(f);
            }
            addedPages.clear();

            // Allowing state loss lets the swap go through even after the host's state has been
            // saved.
            transaction.commitAllowingStateLoss();
        }

        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    // Makes every page be recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
