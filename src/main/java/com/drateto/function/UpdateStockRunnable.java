/*
 * Applies a freshly queried item to the frame. It sets the shown name and title. When a reload is
 * pending, it recomputes the function list, rebuilds the pager and tabs if the list changed, and
 * posts message 9 to move to the right page. It then hands the item to the top fragment, the
 * visible page and the info pane if shown, and ends with refreshUi. Once the frame's view is
 * destroyed, it does nothing.
 */
package com.drateto.function;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;
import java.util.Arrays;

class UpdateStockRunnable implements Runnable {
   final StockDetailFrame owner;
   final STKItem item;

    UpdateStockRunnable( StockDetailFrame owner, STKItem item )
    {
        this.owner = owner;
        this.item = item;
    }

   @Override
   public void run()
   {
      if (owner.viewDestroyed)
         return;
      // The code is shown in place of the name when the name is null or the market type is null,
      // "11", "12" or "13".
      if ( item.name == null )
          owner.slidingView.setTextName(item.code);
      else if ((item.marketType == null) || (item.marketType.equals("11")) || (item.marketType.equals("12")) || (item.marketType.equals("13")))
          owner.slidingView.setTextName(item.code);
      else
          owner.slidingView.setTextName( item.name );
      AppHelper.getRightMenuV3Codes(owner.activity, item);
      owner.updateStockTitle();
      StockStatusViews.updateDescriptionTag( item, owner.dayTradeIcon );
      // needReload is set by UI message 1 on a stock switch and cleared here, so the list is
      // rebuilt once per switch.
      if (owner.needReload)
      {
         owner.needReload = false;
         String[] previousNames = owner.functions;
         String[] newNames = AppHelper.getRightMenuV1NewDefaultFunctions(owner.activity, item);
         // A null new list keeps the old one. dataLoaded is set when the list is null, changes
         // length or differs at any index, e.g. [A,B,C] to [A,D,C] sets it at index 1; it is never
         // cleared here.
         owner.functions = (newNames != null) ? newNames : previousNames;
         if ((newNames == null) || (previousNames.length != owner.functions.length))
            owner.dataLoaded = true;
         else
            for (int i = 0; i < previousNames.length; i++)
               if (!previousNames[i].equals(owner.functions[i]))
               {
                  owner.dataLoaded = true;
                  break;
               }
         // page of the previously shown function, or the second page when it is gone
         int i;
         for (i = 0; i < owner.functions.length; i++)
            if (owner.functions[i].equals(owner.currentFunction))
               break;
         // e.g. a currentFunction missing from [A,B,C] leaves i at 3, which becomes 1.
         if (i >= owner.functions.length)
            i = 1;
         if (owner.viewPager.getCurrentItem() > owner.functions.length - 1)
         {
            int lastPosition = owner.functions.length - 1;
         }
         // The pager listener is detached while the tabs are set up and attached again afterwards,
         // so changes made by setupWithViewPager do not reach it.
         if ( owner.dataLoaded )
         {
            owner.functionCount = owner.functions.length;
            owner.pagerAdapter.setCount(owner.functionCount);
            owner.viewPager.setAdapter(owner.pagerAdapter);
            owner.viewPager.removeOnPageChangeListener(owner.pageChangeListener);
            // Fewer than six functions use tab mode 1; six or more use mode 0.
            if (owner.functions.length < 6)
               owner.tabLayout.setTabMode(1);
            else
               owner.tabLayout.setTabMode(0);
            owner.currentTab = null;
            // indexOf gives -1 when "StockInfoMenu" is absent.
            int highlightIndex = new ArrayList<String>(Arrays.asList(owner.functions)).indexOf("StockInfoMenu");
            owner.tabLayout.sethighlight_tab(highlightIndex);
            owner.tabLayout.setupWithViewPager(owner.viewPager, true);
            owner.viewPager.addOnPageChangeListener(owner.pageChangeListener);
         }
         // The page is selected by message 9, so the selection runs only after this runnable
         // returns, and clearing stockSwitched there ends the switch.
         Message message = owner.uiHandler.obtainMessage();
         message.arg1 = i;
         message.what = 9;
         owner.uiHandler.sendMessageDelayed(message, 0);
      }
      owner.topFragment.onItemSelected(item);
      // The page may be null if it is not built yet, for example right after a rebuild; then only
      // the top fragment is updated.
      BaseFragment fragment = owner.pagerAdapter.findFragment(owner.pagePosition % owner.functionCount);
      if (fragment != null)
         fragment.onItemSelected(item);
      owner.topFragment.refresh();
      if (fragment != null) {
         fragment.refresh();
         fragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
      }
      // While the info pane is shown, the bottom bar is hidden and the info
      // fragment also receives the item.
      if (owner.stockInfoView.getVisibility() == View.VISIBLE) {
         owner.bottomBar.setVisibility(View.GONE);
         Fragment infoFragment = owner.getChildFragmentManager().findFragmentById(ViewIds.stock_info_view);
         if (infoFragment != null) {
            ((BaseFragment) infoFragment).onItemSelected(item);
            ((BaseFragment) infoFragment).refresh();
         }
      }
      owner.refreshUi();
   }
}
