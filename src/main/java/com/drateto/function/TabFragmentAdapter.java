/*
 * Fragment pager adapter over a list of PageCallbacks, each of which supplies its fragment. Tab
 * titles are looked up in the host's properties. updatePages swaps in a whole new page set.
 * Because getItemPosition always returns POSITION_NONE, a notify afterwards makes the pager
 * rebuild every page. setPrimaryItem tracks the page currently shown.
 */
package com.drateto.function;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.drateto.variable.object.PageCallbacks;

import java.util.ArrayList;
import java.util.Iterator;

class TabFragmentAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private String[] titles;
    ArrayList<PageCallbacks> pageItems;
    BaseFragment currentFragment;
    final StockDetailFragment3 host;

    /**
     * The given list is copied, so later changes to the caller's list do not reach this adapter.
     */
    public TabFragmentAdapter(StockDetailFragment3 fragment, FragmentManager fm, ArrayList pi, String[] titles) {
        super(fm);
        host = fragment;
        this.fragmentManager = fm;
        pageItems = new ArrayList<PageCallbacks>();
        if(pi != null) {
	        for (Iterator<PageCallbacks> it = pi.iterator(); it.hasNext();) {
	        	pageItems.add(it.next());
	        }
        }
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pageItems == null? null : pageItems.get(position).asFragment();
    }

    @Override
    public int getCount() {
        return pageItems == null? 0 : pageItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
    	
    	// The title is a property key made by prefixing "Simple_"; for example, "Chart" looks up
    	// "Simple_Chart", and a missing key gives "".
    	String s="";
    	String temp="Simple_";
    	
    	temp+=titles[position];
    	s=host.props.getProperty(temp, "");

      return s;

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // updatePages has removed the pages it let go; detaching one again would create it anew.
        if (pageItems.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * The fragments of the old pages are removed before the list is replaced. The caller must
     * still notify the pager.
     */
    public void updatePages(ArrayList<PageCallbacks> pi, String[] titles) {
        this.titles = titles;

        if (pageItems != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (PageCallbacks pageItem : pageItems) {
                transaction.remove(pageItem.asFragment());
            }
            // Removed at once, so the pager's next pages (same tags) are the new ones, not the old
            // ones attached again.
            transaction.commitNowAllowingStateLoss();
        }
        pageItems.clear();
        pageItems.addAll(pi);

        // Cleared so that the next setPrimaryItem records a page from the new set.
        currentFragment = null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Keeps the fragment the pager reports as primary; objects here must be BaseFragment
        // instances.
        if (currentFragment != object) {
            currentFragment = (BaseFragment)object;
        }
    }
}
