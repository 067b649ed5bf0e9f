/*
 * Runs UI changes for the stock offers fragment on its handler. Message 2 makes the grid focusable
 * and focused. Message 3 resizes both page buttons from pageButtonSize and labels them with
 * vertical three-character text.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.ViewGroup;

class StockOfferMessageCallback implements Handler.Callback {
    final StockOfferFragment owner;

    StockOfferMessageCallback(StockOfferFragment fragment) {
        this.owner = fragment;
    }

   @Override
   public boolean handleMessage(Message msg) {
      boolean handled = true;
      switch(msg.what) {
      case 2:
         this.owner.gridView.setFocusable(true);
         this.owner.gridView.requestFocus();
         break;
      case 3:
         // The same layout params object is modified and set back, so the button picks up the new
         // size.
         ViewGroup.LayoutParams params = this.owner.pageUpButton.getLayoutParams();
         // With pageButtonSize 60, buttons are 40 wide and 120 tall with 30px text.
         // Integer division truncates, so 50 gives width 33.
         params.width = this.owner.pageButtonSize * 2 / 3;
         params.height = this.owner.pageButtonSize * 2;
         this.owner.pageUpButton.setLayoutParams(params);
         // Newlines put one character per line to fit the tall, narrow button.
         this.owner.pageUpButton.setText("上\n一\n頁");
         this.owner.pageUpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(this.owner.pageButtonSize / 2));
         params = this.owner.pageDownButton.getLayoutParams();
         params.width = this.owner.pageButtonSize * 2 / 3;
         params.height = this.owner.pageButtonSize * 2;
         this.owner.pageDownButton.setLayoutParams(params);
         this.owner.pageDownButton.setText("下\n一\n頁");
         this.owner.pageDownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(this.owner.pageButtonSize / 2));
         break;
      default:
         // Returning false for other codes lets the Handler's own handleMessage run.
         handled = false;
      }

      return handled;
   }
}
