/*
 * Applies a choice from the securities list: the tapped row's first matrix column becomes the
 * page's sec code and its second column is shown.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class SecItemSelectListener implements DialogInterface.OnClickListener {
   final ShowSecListClickListener parent;

   SecItemSelectListener(ShowSecListClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      TextView secView = (TextView)this.parent.page.rootView.findViewById(TradeViewIds.TV_Sec);
      // which is used directly as a row index into stkItem.matrix, so the list must follow matrix
      // row order.
      this.parent.page.secCode = this.parent.page.stkItem.matrix[which][0];
      if (secView != null) {
         secView.setText(this.parent.page.stkItem.matrix[which][1]);
      }

   }
}
