package com.drateto.function.mtksmart;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drateto.function.ViewIds;
import com.drateto.function.BaseFragment;

import java.util.ArrayList;

/**
 * Serves pre-built page instances for the smart-choose tabs.
 */
class SmartFragmentAdapter extends FragmentPagerAdapter
{
    final SmartChooseFragment4 fragment;
	
	private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public SmartFragmentAdapter(SmartChooseFragment4 smartchoosefragment4, FragmentManager fragmentmanager, ArrayList arraylist, ArrayList arraylist1)
    {
        super(fragmentmanager);
        fragment = smartchoosefragment4;
        fragmentManager = null;
        fragments = null;
        titles = null;
        fragmentManager = fragmentmanager;
        fragments = arraylist;
        titles = arraylist1;
    }

    public Fragment getItem(int i)
    {
        // Called only when no fragment with this position's tag exists; otherwise the stored
        // instance is reused.
        return (Fragment)fragments.get(i);
    }

    public CharSequence getPageTitle(int i)
    {
        return (CharSequence)titles.get(i);
    }

    public int getCount()
    {
        int count;
        // The count comes from titles, so titles must not be longer than fragments.
        if(fragments == null)
            count = 0;
        else
            count = titles.size();
        return count;
    }

    // FragmentPagerAdapter tags its pages as android:switcher:<viewId>:<position>
    public BaseFragment getFragment(int i)
    {
        // Returns null until the page at position i has been added.
        return (BaseFragment)fragmentManager.findFragmentByTag((new StringBuilder()).append("android:switcher:").append(ViewIds.smartchoose_viewpager).append(":").append(i).toString());
    }
}
