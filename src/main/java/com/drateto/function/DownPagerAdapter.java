/*
 * Supplies the lower pager of a double stock detail frame. Each page is a fragment the frame
 * builds for the function at that position in its down-function list, with the current item and
 * flags in its arguments. Titles are message-property keys set through setTitles. Destroyed pages
 * are removed from the fragment manager at once, and every page is reported as changed, so a data
 * refresh rebuilds them; findFragment finds a live page by its pager tag.
 */
package com.drateto.function;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.drateto.variable.utility.ConfigLoader;

class DownPagerAdapter extends FragmentPagerAdapter {
   final StockDetailDoubleFrame owner;
   private FragmentManager fragmentManager;
   private CharSequence[] titles;

   public DownPagerAdapter(StockDetailDoubleFrame owner, FragmentManager fragmentManager)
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
      // setTitles must be called before titles are asked for, with a string key at every position
      // below downCount.
      return ConfigLoader.loadMessageProperties((Context) owner.activity).getProperty((String) titles[position]);
   }

   @Override
   public Fragment getItem(int position)
   {
      BaseFragment fragment = owner.createFragmentForFunction(owner.downFunctions[position]);
      Bundle bundle = new Bundle();
      bundle.putBoolean("Composite", true);
      bundle.putString("FRAME", "FRAME_DOWN ");
      bundle.putInt("PAGE ", position);
      bundle.putParcelable("stkItem", owner.items.get(owner.index));
      bundle.putBoolean("IsFirst", true);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object)
   {
      // commitNowAllowingStateLoss removes the fragment synchronously and does not fail after the
      // activity has saved state.
      fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
   }

   @Override
   public int getCount()
   {
      return owner.downCount;
   }

   @Override
   public int getItemPosition(Object object)
   {
      // -2 is POSITION_NONE, so notifyDataSetChanged destroys every page and builds it again
      // through getItem.
      return -2;
   }

   public BaseFragment findFragment(FragmentManager manager, int position)
   {
      // This is the tag FragmentPagerAdapter gives a page whose item id equals its position; the
      // result is null if that page has not been created.
      return (BaseFragment) manager.findFragmentByTag("android:switcher:" + ViewIds.comprehensive_view_page_down + ":" + position);
   }
}
