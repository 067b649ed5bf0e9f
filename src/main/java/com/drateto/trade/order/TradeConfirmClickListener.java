/*
 * Handles the trade confirmation button. Inside the interval checked by TradeUtility it only
 * resets the page flags; otherwise it sets busy, so later clicks are ignored, and picks how the
 * order goes out. With TPwd at 1, a stored per-user hide-dialog entry loads the stored password
 * and sends, else the password dialog opens; non-zero CaPwd shows a hint dialog; otherwise it
 * sends directly.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.trade.setup.TradeUtility;

class TradeConfirmClickListener implements DialogInterface.OnClickListener {
   final TradeOrderFragment page;

   TradeConfirmClickListener(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      if (TradeUtility.getInstance().isWithinInterval()) {
         this.page.resetFlags();
      } else if (!this.page.busy) {
         // This listener never clears busy; until something clears it, further clicks do nothing.
         this.page.busy = true;
         if (TPParameters.getInstance().getTPwd() == 1) {
            // Both stored keys are built from the current user's ID, so each user has separate
            // entries.
            String hideDialogKey = SecurityUtil.buildPrefKey("HideTradeDialog", this.page.userGroup.getCurrentUser().getID());
            if (CertManager.getStoredBytes(this.page.activity, hideDialogKey) != null) {
               byte[] passwordBytes = CertManager.getStoredBytes(this.page.activity, SecurityUtil.buildPrefKey("TWPD", this.page.userGroup.getCurrentUser().getID()));
               this.page.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(passwordBytes));
               this.page.sendOrder();
            } else {
               this.page.showTpPasswordDialog();
            }
         } else if (TPParameters.getInstance().getCaPwd() != 0) {
            this.page.showTransactionPasswordHintDialog();
         } else {
            this.page.sendOrder();
         }
      }

   }
}
