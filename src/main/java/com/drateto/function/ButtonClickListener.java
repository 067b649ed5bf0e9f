/*
 * Routes a button tap from the stock detail frame: the name at this listener's index picks either
 * the stock popup for the item shown now or a generic menu event carrying that name.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.MainMenuHelper;
import com.drateto.function.util.PopupWindowHelper;

class ButtonClickListener implements View.OnClickListener {
    final StockDetailDoubleFrame frame;
    final String[] names;
    final int index;

    ButtonClickListener(StockDetailDoubleFrame frame, String[] names, int index) {
        this.frame = frame;
        this.names = names;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (names[index].equals("BUTTOM_B4")) {
            // The popup uses the entry of frame.items at frame.index as it is at tap time, not
            // when the listener was made.
            PopupWindowHelper.showStockPopup(frame.activity, frame.host, frame.config, frame.items.get(frame.index), false);
        } else {
            MainMenuHelper.dispatchMenuEvent(frame.activity, names[index], null, frame.host, null);
        }
    }
}
