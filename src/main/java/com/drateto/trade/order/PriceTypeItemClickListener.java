/*
 * Handles a pick from the base-price menu behind MovePriceClickListener. Picking the current label
 * only closes the dialog. The market-price message locks etPriceMoveBase to a magenta "市價" (market
 * price) label tagged "M" and disables both step buttons. The user-setup message unlocks the field
 * for signed decimal input, fills it with the item's deal when an item is set, and tags it "M1".
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class PriceTypeItemClickListener implements AdapterView.OnItemClickListener {
   final MovePriceClickListener owner;

   PriceTypeItemClickListener(MovePriceClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      String selected = this.owner.owner.modeTwoPriceMenu[position];
      // Compared with the button's current text, so picking the same entry again leaves the field
      // untouched.
      if(selected.equals(this.owner.owner.btnMoveStopPrice.getText())) {
         this.owner.owner.alertDialog.dismiss();
      } else {
         this.owner.owner.btnMoveStopPrice.setText(selected);
         if(selected.equals(this.owner.owner.accInfo.getMessage("MARKET_PRICE"))) {
            this.owner.owner.etPriceMoveBase.setText(this.owner.owner.accInfo.getMessage("MARKET_PRICE"));
            StringBuffer marketText = new StringBuffer("市價");
            // This replaces the text set on the line above, putting the fixed label in an editable
            // buffer so the colour span can be applied to it.
            this.owner.owner.etPriceMoveBase.setText(marketText, TextView.BufferType.EDITABLE);
            // The span covers the whole label.
            this.owner.owner.etPriceMoveBase.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, marketText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.owner.owner.etPriceMoveBase.setEnabled(false);
            this.owner.owner.etPriceMoveBase.setTag("M");
            this.owner.owner.ivBaseMoveAdd.setEnabled(false);
            this.owner.owner.ivBaseMoveDec.setEnabled(false);
            // TYPE_NULL stops the soft keyboard opening on the locked field.
            this.owner.owner.etPriceMoveBase.setInputType(InputType.TYPE_NULL);
            this.owner.owner.etPriceMoveBase.postInvalidate();
         } else if(selected.equals(this.owner.owner.accInfo.getMessage("USER_SETUP"))) {
            // Cleared first so the field stays empty when no item is selected.
            this.owner.owner.etPriceMoveBase.setText("", TextView.BufferType.EDITABLE);
            this.owner.owner.etPriceMoveBase.setEnabled(true);
            if(this.owner.owner.stkItem != null) {
               this.owner.owner.etPriceMoveBase.setText(this.owner.owner.stkItem.deal);
            }

            // Signed decimals such as -1.5 can be typed.
            this.owner.owner.etPriceMoveBase.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.owner.owner.etPriceMoveBase.postInvalidate();
            this.owner.owner.ivBaseMoveAdd.setEnabled(true);
            this.owner.owner.ivBaseMoveDec.setEnabled(true);
            this.owner.owner.etPriceMoveBase.setTag("M1");
         }

         // An option equal to neither message still sets the button text but leaves the field as
         // it was.
         this.owner.owner.alertDialog.dismiss();
      }
   }
}
