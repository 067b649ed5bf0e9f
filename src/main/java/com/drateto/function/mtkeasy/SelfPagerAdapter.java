/*
 * Fragment pager adapter for the self-choose screen. The page count comes from the owner's
 * pageCount and titles come from the list passed in. Each page is built by the owner's createPage
 * from tabTitles, with an empty arguments Bundle attached.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drateto.function.BaseFragment;

import java.util.ArrayList;

class SelfPagerAdapter extends FragmentPagerAdapter {

	final SelfChooseFragment owner;
    private FragmentManager fragmentManager;
    private ArrayList<String> titles;
    
    public SelfPagerAdapter(SelfChooseFragment fragment, FragmentManager fm, ArrayList titles) 
    {
        super(fm);
        owner = fragment;
        fragmentManager = fm;
        this.titles = titles;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {   	
    	// position % pageCount keeps the index within 0 to pageCount-1; for example, position 3
    	// with 5 pages uses tabTitles[3], so tabTitles needs at least pageCount entries.
    	// FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
    	// that position.
    	BaseFragment page = owner.createPage(owner.tabTitles[position % owner.pageCount]);
        Bundle args = new Bundle();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return owner.pageCount;
    }
	
}
