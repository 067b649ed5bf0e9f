/*
 * Feeds the pager of SmartAddGroupFragment. Each position gets a newly created page built from the
 * fragment's default group codes and carrying an isAddChooseStock argument; the count comes from
 * defaultGroupCount and the titles from the list passed in.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drateto.function.ViewIds;
import com.drateto.function.BaseFragment;

import java.util.ArrayList;

class SmartPagerAdapter2 extends FragmentPagerAdapter
{
    final SmartAddGroupFragment fragment;
	private FragmentManager fragmentManager;
    private java.util.ArrayList<String> titles;

    public SmartPagerAdapter2(SmartAddGroupFragment fragment, FragmentManager manager, java.util.ArrayList titleList)
    {
        super(manager);
        this.fragment = fragment;
        fragmentManager = null;
        titles = null;
        fragmentManager = manager;
        titles = titleList;
    }

    public CharSequence getPageTitle(int position)
    {
        return (CharSequence)titles.get(position);
    }

    public Fragment getItem(int position)
    {
        // FragmentPagerAdapter calls this only when no fragment with the position's tag exists, so
        // each call builds a new page.
        BaseFragment page = fragment.createFragment(fragment.defaultGroupCodes[position]);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddChooseStock", true);
        page.setArguments(bundle);
        return page;
    }

    public int getCount()
    {
        // Must not exceed the length of defaultGroupCodes or of the title list, since both are
        // indexed by position.
        return fragment.defaultGroupCount;
    }


    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    // FragmentPagerAdapter tags its pages as android:switcher:<viewId>:<position>
    public BaseFragment getFragment(int position)
    {
        // The same tag lookup as the main adapter, but on add_smartchoose_viewpager; it returns
        // null if the page is not attached.
        return (BaseFragment)fragmentManager.findFragmentByTag((new StringBuilder()).append("android:switcher:").append(ViewIds.add_smartchoose_viewpager).append(":").append(position).toString());
    }
}
