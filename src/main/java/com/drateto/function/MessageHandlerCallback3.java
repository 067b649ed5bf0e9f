/*
 * Carries out numbered UI requests posted to the frame's UI handler by other listeners. These
 * requests switch the shown stock, lock or unlock paging, show error dialogs, apply pushed quotes,
 * open the technique-diagram menu entry and move to a page. Returning true marks a message
 * consumed; code 9 and unknown codes return false.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class MessageHandlerCallback3 implements Handler.Callback {
   final StockDetailFrame owner;

   MessageHandlerCallback3(StockDetailFrame owner)
   {
      this.owner = owner;
   }

   @Override
   public boolean handleMessage(Message message)
   {
      boolean handled = false;
      switch (message.what)
      {
      // 1: the shown stock changed. The name, title and top fragment are refreshed, then
      // needReload and stockSwitched are set before a new query, so the reply rebuilds the pages;
      // stockSwitched stops page selections from replacing currentFunction until message 9 clears
      // it.
      case 1:
      {
         owner.slidingView.setTextName(owner.items.get(owner.index).name);
         owner.updateStockTitle();
         owner.topFragment.onItemSelected(owner.items.get(owner.index));
         owner.topFragment.refresh();
         owner.querying = false;
         owner.needReload = true;
         owner.stockSwitched = true;
         owner.queryStock();
         handled = true;
         break;
      }
      case 2:
      {
         // 2: obj must be a Bundle; paging stays enabled when "IsScroll" is absent.
         Bundle args = (Bundle) message.obj;
         owner.viewPager.setPagingEnabled(args.getBoolean("IsScroll", true));
         handled = true;
         break;
      }
      case 3:
         handled = true;
         break;
      case 4:
         // 4: obj is the dialog text; the query response handler sends a failed packet's topic
         // here.
         DialogUtils.createSimpleDialog(owner.activity, (String) message.obj).show();
         handled = true;
         break;
      case 5:
      {
         // 5: sent by the push listener with a copy of the merged item as "Original" and the raw
         // push as "Update"; the top fragment and the visible page both get the pair.
         STKItem original = (STKItem) message.getData().getParcelable("Original");
         STKItem update = (STKItem) message.getData().getParcelable("Update");
         owner.topFragment.onItemPairSelected(original, update);
         // The pager position is reduced modulo functionCount, e.g. position 7 with 5 functions
         // gives page 2.
         BaseFragment fragment = owner.pagerAdapter.findFragment(owner.pagePosition % owner.functionCount);
         if (fragment != null)
            fragment.onItemPairSelected(original, update);
         // Any exception while formatting, such as a null original, falls back to the placeholder
         // text.
         try
         {
            owner.stockTimeText.setText(String.format("%s/%s %s:%s:%s",
                    original.exchange == null ? "--" : original.exchange,
                    original.currency == null ? "--" : original.currency,
                    original.prefix == null ? "--" : original.prefix,
                    original.category == null ? "--" : original.category,
                    original.tradeUnit == null ? "--" : original.tradeUnit));
         }
         catch (Exception e)
         {
            owner.stockTimeText.setText("--/-- --:--:--");
         }
         handled = true;
         break;
      }
      // 8: posted after each query reply. When the frame is enabled, it finds "TechniqueDiagram"
      // among the popup items and simulates a click on that row; nothing happens if the item is
      // absent.
      case 8:
         if (owner.enabled)
         {
            String[] menuItems = ((MenuAdapter3) owner.menuListView.getAdapter()).getPopupItems();
            int position = -1;
            for (int i = 0; i < menuItems.length; i++)
            {
               if (menuItems[i].equals("TechniqueDiagram"))
               {
                  position = i;
                  break;
               }
            }
            if (position > -1)
               owner.menuListView.performItemClick(owner.menuListView.getChildAt(position), position, owner.menuListView.getAdapter().getItemId(position));
         }
         handled = true;
         break;
      // 9: arg1 is the page to show. After the move and highlight, clearing stockSwitched lets
      // page selections update currentFunction again.
      case 9:
      {
         owner.viewPager.setCurrentItem(message.arg1);
         owner.tabLayout.highlightTab(message.arg1);
         owner.stockSwitched = false;
         break;
      }
      default:
         break;
      }
      return handled;
   }
}
