/*
 * Keeps the frame's current page, current function, tab highlight and page content in step with
 * the pager. onPageSelected records the new position and refreshes at once if the pager is idle;
 * otherwise pendingRefresh defers the work until onPageScrollStateChanged reports idle. The page
 * is reloaded with the current item only once queryFailed is set, which happens when a query reply
 * or close arrives. A page not built yet is flagged through lastPosition so the adapter builds it
 * with Reload.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

import com.drateto.function.util.BehaviorUtility;

class PageChangeListener5 implements ViewPager.OnPageChangeListener {
   final StockDetailFrame owner;

   PageChangeListener5(StockDetailFrame owner)
   {
      this.owner = owner;
   }

   @Override
   public void onPageScrollStateChanged(int state)
   {
       // The last scroll state is kept so onPageSelected can tell whether the pager is idle (0).
       owner.refreshCount = state;
       // pendingRefresh is cleared first, so the deferred refresh runs only once per selection.
       if ((state == 0) && (owner.pendingRefresh))
       {
           owner.pendingRefresh = false;
           if (owner.queryFailed)
           {
               int i = owner.pagePosition % owner.functionCount;
               final BaseFragment fragment = owner.pagerAdapter.findFragment(i);
               if (fragment != null)
               {
                   fragment.onItemSelected(owner.items.get(owner.index));
                   fragment.refresh();
                   fragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
               }
           }
           // The tab is highlighted even when no page was reloaded.
           owner.tabLayout.highlightTab(owner.pagePosition);
       }
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
   {
   }

   @Override
   public void onPageSelected(int position)
   {
       owner.pendingRefresh = true;
       owner.pagePosition = position;
       // During a stock switch the earlier function is kept, so the rebuild can reselect its page.
       if (!owner.stockSwitched)
           owner.currentFunction = owner.functions[owner.pagePosition];
       if (owner.refreshCount == 0)
       {
           owner.pendingRefresh = false;
           if (owner.queryFailed)
           {
               int i = owner.pagePosition % owner.functionCount;
               final BaseFragment fragment = owner.pagerAdapter.findFragment(i);
               if (fragment != null)
               {
                   fragment.onItemSelected(owner.items.get(owner.index));
                   fragment.refresh();
                   fragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
               }
               else
                   // the page is not created yet; let the adapter reload it when it is
                   owner.lastPosition = owner.pagePosition;
           }
           owner.tabLayout.highlightTab(owner.pagePosition);
       }
   }
}
