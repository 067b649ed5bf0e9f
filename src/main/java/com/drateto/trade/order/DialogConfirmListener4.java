/*
 * Handles the confirm button of the order dialog on a FoStopOrderPage. It marks the page idle,
 * then either resets the flags when TradeUtility reports that the call is within its interval, or,
 * if no submission is already waiting, chooses how the trade password is supplied: from stored
 * bytes, from a password dialog, from a hint dialog, or not at all before submitConfirmed.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

class DialogConfirmListener4 implements DialogInterface.OnClickListener {
   final FoStopOrderPage owner;

   DialogConfirmListener4(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.owner.requestIdle = true;
      if(TradeUtility.getInstance().isWithinInterval()) {
         this.owner.resetFlags();
      } else if(!this.owner.waiting) {
         // Set before any dialog opens or any submit starts, so a repeated tap while waiting skips
         // this whole branch.
         this.owner.waiting = true;
         if(this.owner.tpParameters.getTPwd() == 1) {
            String hideDialogKey = SecurityUtil.buildKey("HideTradeDialog", this.owner.userGroup.getCurrentUser().getId());
            byte[] stored = CertManager.getStoredBytes(this.owner.activity, hideDialogKey);
            if(stored != null) {
               // use the stored password instead of asking again
               stored = CertManager.getStoredBytes(this.owner.activity, SecurityUtil.buildKey("TWPD", this.owner.userGroup.getCurrentUser().getId()));
               this.owner.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(stored));
               this.owner.submitConfirmed();
            } else {
               this.owner.showTpPasswordDialog();
            }
         } else if(this.owner.tpParameters.getCaPwd() != 0) {
            this.owner.showTransactionPasswordHintDialog();
         } else {
            this.owner.submitConfirmed();
         }
      }

   }
}
