/*
 * Builds the single pager of a stock detail frame. Page n is a fragment for functions[n % count],
 * with the current item, transaction state and page index in its arguments. The page named by the
 * frame's lastPosition gets a one-time Reload flag. Destroyed pages are removed at once, and
 * findFragment looks pages up by pager tag.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class SimplePagerAdapter extends FragmentPagerAdapter {
   final StockDetailFrame owner;
   private FragmentManager fragmentManager;
   private int count;

   public SimplePagerAdapter(StockDetailFrame owner, FragmentManager fragmentManager)
   {
      super(fragmentManager);
      this.owner = owner;
      this.fragmentManager = fragmentManager;
   }

   public void setCount(int count)
   {
      this.count = count;
   }

   @Override
   public Fragment getItem(int position)
   {
       // With a count of 0 the modulo throws, so setCount must run before any page is built;
       // UpdateStockRunnable sets it to the function count.
       BaseFragment fragment = owner.createFragment(owner.functions[(position % count)]);

       Bundle bundle = new Bundle();
       bundle.putBoolean("Composite", true);
       bundle.putBoolean("IsFirst", true);
       bundle.putInt("Transactionstate", owner.transactionState);
       bundle.putParcelable("stkItem", owner.items.get(owner.index));
       bundle.putInt("PAGE ", position % count);
       // lastPosition is reset to -1 after use, e.g. if it is set to 2 by the page listener, page
       // 2 gets Reload once and later builds do not.
       if (owner.lastPosition == position)
       {
           bundle.putBoolean("Reload", true);
           owner.lastPosition = -1;
       }
       fragment.setArguments(bundle);
       return fragment;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object)
   {
      fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
   }

   @Override
   public int getCount()
   {
      return count;
   }

   @Override
   public CharSequence getPageTitle(int position)
   {
      // Titles are padded with an ideographic space on each side; a missing key leaves only the
      // two spaces.
      return "\u3000" + owner.props.getProperty("Simple_" + owner.functions[position], "") + "\u3000";
   }

   public BaseFragment findFragment(int position)
   {
      // Null when that page has not been created or has been destroyed.
      return (BaseFragment) fragmentManager.findFragmentByTag("android:switcher:" + ViewIds.stock_detail_frame_view_page + ":" + position);
   }
}
