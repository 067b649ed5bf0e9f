/*
 * Pager adapter for the stock detail pages: for each key it asks the owner to build a fragment,
 * stamps it with page arguments, and serves those fragments with their titles. setData rebuilds
 * the whole list for new keys, and replaceFragments removes the previous fragments from the
 * manager before the pager reloads.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

class DetailPagerAdapter extends FragmentPagerAdapter {
	final StockDetailFragment4 owner;
	private ArrayList<String> titles;
	private ArrayList<String> itemKeys;
	private ArrayList<Fragment> fragments;
	private FragmentManager fragmentManager;

	public DetailPagerAdapter(StockDetailFragment4 owner, FragmentManager fragmentManager, ArrayList keys, ArrayList titleList) {
		super(fragmentManager);
		this.owner = owner;
		this.fragmentManager = fragmentManager;
		// Titles and keys are copied element by element, so later changes to the caller's lists do
		// not reach the adapter.
		this.titles = new ArrayList();

		int index;
		for(index = 0; index < titleList.size(); ++index) {
			String title = (String)titleList.get(index);
			this.titles.add(title);
		}

		this.itemKeys = new ArrayList();

		for(index = 0; index < keys.size(); ++index) {
			String key = (String)keys.get(index);
			this.itemKeys.add(key);
		}

		this.fragments = new ArrayList();
		index = keys.size();

		for(int page = 0; page < index; ++page) {
			// Every page gets a fresh argument bundle holding its page index plus fixed flags.
			BaseFragment fragment = owner.createPageForKey(this.itemKeys.get(page));
			Bundle arguments = new Bundle();
			arguments.putBoolean("Composite", true);
			arguments.putString("FRAME", "FRAME_DOWN ");
			arguments.putInt("PAGE ", page);
			arguments.putBoolean("IsFirst", true);
			// NativeGroupPos holds the owner's currentGroup at build time, not this page's index.
			arguments.putInt("NativeGroupPos", owner.currentGroup);
			fragment.setArguments(arguments);
			this.fragments.add(fragment);
		}

		this.replaceFragments(this.fragments);
	}

	/**
	 * Unlike the constructor, setData keeps the caller's lists themselves rather than copies.
	 */
	public void setData(ArrayList<String> itemKeys, ArrayList<String> titles) {
		this.itemKeys = itemKeys;
		this.titles = titles;
		ArrayList newFragments = new ArrayList();

		for(int page = 0; page < this.itemKeys.size(); ++page) {
			BaseFragment fragment = this.owner.createPageForKey(this.itemKeys.get(page));
			Bundle arguments = new Bundle();
			arguments.putBoolean("Composite", true);
			arguments.putString("FRAME", "FRAME_DOWN ");
			arguments.putInt("PAGE ", page);
			arguments.putBoolean("IsFirst", true);
			arguments.putInt("NativeGroupPos", this.owner.currentGroup);
			fragment.setArguments(arguments);
			newFragments.add(fragment);
		}

		this.replaceFragments(newFragments);
	}

	private void replaceFragments(ArrayList<Fragment> newFragments) {
		if(this.fragments != null) {
			// Old fragments are removed and the transaction is run at once, so that when the pager
			// reinstantiates pages under the same position tags it builds them from getItem
			// instead of reattaching stale ones.
			FragmentTransaction transaction = this.fragmentManager.beginTransaction();

			for(Fragment fragment : this.fragments) {
				transaction.remove(fragment);
			}

			transaction.commit();
			this.fragmentManager.executePendingTransactions();
		}

		this.fragments = newFragments;
		this.notifyDataSetChanged();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (CharSequence)this.titles.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}

	@Override
	public int getCount() {
		return this.itemKeys.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, which makes the pager drop and recreate every page on
		// notifyDataSetChanged.
		return -2;
	}

	public BaseFragment findPageFragment(FragmentManager manager, int position) {
		// Matches the tag FragmentPagerAdapter gives the fragment at a position when item ids
		// equal positions, as here; returns null if that page has not been created.
		String tag = "android:switcher:" + ViewIds.viewpager + ":" + position;
		return (BaseFragment)manager.findFragmentByTag(tag);
	}
}
