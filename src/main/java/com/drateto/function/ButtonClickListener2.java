/*
 * Handles a tap on a stock detail frame button, picked by index into a shared name array:
 * "BUTTOM_B4" opens a stock popup for the frame's current item, and any other name is dispatched
 * as a main-menu event.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.MainMenuHelper;
import com.drateto.function.util.PopupWindowHelper;

class ButtonClickListener2 implements View.OnClickListener {
   final String[] names;
   final int index;
   final StockDetailFrame owner;

   public ButtonClickListener2(StockDetailFrame owner, String[] names, int index)
   {
      this.owner = owner;
      this.names = names;
      this.index = index;
   }

   @Override
   public void onClick(View view)
   {
       // The array and index are fixed at construction, so each button has its own listener
       // reading one slot.
       if (names[index].equals("BUTTOM_B4"))
           PopupWindowHelper.showStockPopup(owner.activity, owner.host, owner.config,
                   owner.items.get(owner.index), false);
       else
           MainMenuHelper.dispatchMenuEvent(owner.activity, names[index], null,
                   owner.host, null);
   }
}
