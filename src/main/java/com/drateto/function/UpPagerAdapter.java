/*
 * Supplies the upper pager of a double stock detail frame from its up-function list. Unlike the
 * lower pager, each page's arguments carry the whole item list, the current index and the
 * transaction state, as well as the current item. Titles are message-property keys set through
 * setTitles. Pages are removed at once when destroyed and are always reported as changed, so a
 * data refresh rebuilds them.
 */
package com.drateto.function;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.drateto.variable.utility.ConfigLoader;

class UpPagerAdapter extends FragmentPagerAdapter {
   final StockDetailDoubleFrame owner;
   private FragmentManager fragmentManager;
   private CharSequence[] titles;

   public UpPagerAdapter(StockDetailDoubleFrame owner, FragmentManager fragmentManager)
   {
      super(fragmentManager);
      this.owner = owner;
      this.fragmentManager = fragmentManager;
   }

   public void setTitles(CharSequence[] titles)
   {
      this.titles = titles;
   }

   @Override
   public CharSequence getPageTitle(int position)
   {
      // A key missing from the message properties yields a null title.
      return ConfigLoader.loadMessageProperties((Context) owner.activity).getProperty((String) titles[position]);
   }

   @Override
   public Fragment getItem(int position)
   {
      BaseFragment fragment = owner.createFragmentForFunction(owner.upFunctions[position]);
      Bundle bundle = new Bundle();
      bundle.putBoolean("Composite", true);
      bundle.putString("FRAME", "FRAME_UP ");
      bundle.putInt("PAGE ", position);
      bundle.putSerializable("ItemSet", owner.items);
      bundle.putParcelable("stkItem", owner.items.get(owner.index));
      bundle.putInt("currentPosition", owner.index);
      bundle.putBoolean("IsFirst", true);
      bundle.putInt("Transactionstate", owner.transactionState);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object)
   {
      // The removal is committed synchronously and is allowed after state save, so the position is
      // free before the pager builds it again.
      fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
   }

   @Override
   public int getCount()
   {
      return owner.upCount;
   }

   @Override
   public int getItemPosition(Object object)
   {
      // -2 is PagerAdapter.POSITION_NONE: after notifyDataSetChanged every page is rebuilt with
      // fresh arguments from getItem.
      return -2;
   }

   public BaseFragment findFragment(FragmentManager manager, int position)
   {
      // Uses FragmentPagerAdapter's tag for an item id equal to the position; the manager passed
      // in must be the one this adapter uses, or the result is null.
      return (BaseFragment) manager.findFragmentByTag("android:switcher:" + ViewIds.comprehensive_view_page_up + ":" + position);
   }
}
