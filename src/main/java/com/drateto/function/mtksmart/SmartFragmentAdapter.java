/*
 * Backs the main pager of SmartChooseFragment4 with a prebuilt list of pages and titles, and lets
 * TabMessageCallback look up a live page by its position.
 */
package com.drateto.function.mtksmart;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drateto.function.ViewIds;
import com.drateto.function.BaseFragment;

import java.util.ArrayList;

class SmartFragmentAdapter extends FragmentPagerAdapter
{
    final SmartChooseFragment4 fragment;
	
	private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public SmartFragmentAdapter(SmartChooseFragment4 fragment, FragmentManager manager, ArrayList fragmentList, ArrayList titleList)
    {
        super(manager);
        this.fragment = fragment;
        fragmentManager = null;
        fragments = null;
        titles = null;
        fragmentManager = manager;
        fragments = fragmentList;
        titles = titleList;
    }

    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    public CharSequence getPageTitle(int position)
    {
        return (CharSequence)titles.get(position);
    }

    /**
     * The null check is on fragments but the count comes from titles, so the two lists must be set
     * together and be equal in length.
     */
    public int getCount()
    {
        int count;
        if(fragments == null)
            count = 0;
        else
            count = titles.size();
        return count;
    }

    // FragmentPagerAdapter tags its pages as android:switcher:<viewId>:<position>
    public BaseFragment getFragment(int position)
    {
        // Returns null if no page with that tag has been added to the manager yet.
        return (BaseFragment)fragmentManager.findFragmentByTag((new StringBuilder()).append("android:switcher:").append(ViewIds.smartchoose_viewpager).append(":").append(position).toString());
    }
}
