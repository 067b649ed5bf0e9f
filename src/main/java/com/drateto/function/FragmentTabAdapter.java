/*
 * Supplies the pages of a ViewPager from a list of string keys. Each key becomes a fragment
 * through the owner's createFragment, with an argument bundle holding its page index and the
 * owner's selected page. The constructor copies the incoming lists and builds the first set of
 * fragments, and setData later swaps in a new set. Both paths go through replaceFragments, which
 * removes the previous fragments in one committed transaction and then notifies the pager. Because
 * getItemPosition reports every item as gone, each notify makes the pager rebuild all pages.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;

class FragmentTabAdapter extends FragmentPagerAdapter
{
    /**
     * Owner whose createFragment, selectedPage, showNativeBack and nativeBackIndex are read while
     * the fragments are built.
     */
    final StockDetailFragment5 owner;
    private FragmentManager fragmentManager;

    private ArrayList<String> keys;

    private ArrayList<String> titles;

    /**
     * Keeps the caller's lists themselves, not copies, so later edits to them change the titles
     * and the page count.
     */
    public void setData(ArrayList<String> keys, ArrayList<String> titles)
    {
        this.keys = keys;
        this.titles = titles;
        ArrayList<Fragment> tmpList = new ArrayList<Fragment>();
        for (int i = 0; i < this.keys.size(); i++)
        {
            BaseFragment tmpFragment = owner.createFragment(this.keys
                    .get(i));
            Bundle bundle = new Bundle();
            bundle.putBoolean("Composite", true);
            bundle.putString("FRAME", "FRAME_DOWN ");
            bundle.putInt("PAGE ", i);
            bundle.putBoolean("IsFirst", true);
            // NativeGroupPos is the owner's selected page at build time, so every fragment in one
            // set gets the same value.
            bundle.putInt("NativeGroupPos", owner.selectedPage);
            if ((owner.showNativeBack) && (i == owner.selectedPage) && (owner.selectedPage == owner.nativeBackIndex))
            {
            }
            tmpFragment.setArguments(bundle);
            tmpList.add(tmpFragment);
        }
        replaceFragments(tmpList);
    }

    /**
     * Removes every old fragment in a single transaction and runs it at once with
     * executePendingTransactions, so the manager no longer holds them when the pager asks for
     * items after the notify. commitAllowingStateLoss lets this run even after the host state was
     * saved.
     */
    private void replaceFragments(ArrayList<Fragment> nfragments)
    {
        if (this.fragments != null)
        {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            Iterator iterator = this.fragments.iterator();
            while (iterator.hasNext())
            {
                Fragment oldFragment = (Fragment)iterator.next();
                ft.remove(oldFragment);
            }
            ft.commitAllowingStateLoss();
            this.fragmentManager.executePendingTransactions();
        }
        this.fragments = nfragments;
        notifyDataSetChanged();
    }

    /**
     * Parallel to keys: getItem indexes this list while getCount uses keys.size(), so both must
     * have the same length.
     */
    private ArrayList<Fragment> fragments = null;

    public FragmentTabAdapter(StockDetailFragment5 stockDetailFragment5, FragmentManager fragmentManager, ArrayList<String> keys, ArrayList<String> titles)
    {
        super(fragmentManager);
        this.owner = stockDetailFragment5;
        this.fragmentManager = fragmentManager;
        // Copies titles and keys element by element, so later changes to the caller's lists don't
        // reach the adapter.
        this.titles = new ArrayList();
        for (int i = 0; i < titles.size(); i++)
        {
            String title = titles.get(i);
            this.titles.add(title);
        }
        this.keys = new ArrayList();
        for (int i = 0; i < keys.size(); i++)
        {
            String title = keys.get(i);
            this.keys.add(title);
        }
        this.fragments = new ArrayList();
        int size = keys.size();
        for (int i = 0; i < size; i++)
        {
            BaseFragment tmpFragment = owner.createFragment(this.keys
                    .get(i));
            Bundle bundle = new Bundle();
            bundle.putBoolean("Composite", true);
            bundle.putString("FRAME", "FRAME_DOWN ");
            bundle.putInt("PAGE ", i);
            bundle.putBoolean("IsFirst", true);
            bundle.putInt("NativeGroupPos", owner.selectedPage);
            if ((owner.showNativeBack) && (i == owner.selectedPage) && (owner.selectedPage == owner.nativeBackIndex))
            {
            }
            tmpFragment.setArguments(bundle);
            this.fragments.add(tmpFragment);
        }
        // fragments is already set at this point, so replaceFragments runs its removal pass over
        // this new list before storing it again and notifying.
        replaceFragments(this.fragments);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return (CharSequence)this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position)
    {
        return this.fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return this.keys.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // -2 is PagerAdapter.POSITION_NONE, which makes ViewPager drop every page and request it
        // again on notifyDataSetChanged.
        return -2;
    }

    public BaseFragment findPagerFragment(FragmentManager fm, int index )
    {
        // Finds a page by the tag that FragmentPagerAdapter gives the fragments it adds:
        // "android:switcher:" + pager view id + ":" + item id, where the item id is the position
        // by default. The result is null if no such fragment was added.
        return (BaseFragment) fm.findFragmentByTag("android:switcher:" + ViewIds.viewpager + ":" + index);
    }
}
