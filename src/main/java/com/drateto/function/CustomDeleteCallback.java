/*
 * Finishes a custom-group delete once the server answers. A reply with errorCode and code both 0
 * clears hasOptions on the stock's stored entry and drops that entry from pendingBundle. It then
 * posts message 102 to the owner's delayHandler; any other reply is ignored. onClose clears host
 * data and shows a timeout dialog.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

public class CustomDeleteCallback implements ResponseHandler {
   final FinanceListFragment2 owner;
   /**
    * Holds the rebuilt group string passed in by CustomActionHandler, not a stock code. gsn holds
    * that handler's timestamp text.
    */
   private String code;
   private String gsn;
   private STKItem item;

   public CustomDeleteCallback(FinanceListFragment2 o, String code, String gsn, STKItem item) {
      this.owner = o;
      this.code = code;
      this.gsn = gsn;
      this.item = item;
   }

   @Override
   public void onMessage(ResponsePacket data) {
      if(data.errorCode == 0 && data.code == 0) {
         if(this.owner.config.getBoolean("Custom")) {
            // positionBundle maps the stock code to its row. Bundle.getInt returns 0 for a missing
            // key, so an unknown code reads row 0.
            STKItem stock = (STKItem)this.owner.customItemBundle.getParcelable(this.owner.itemCodes[this.owner.positionBundle.getInt(this.item.code)]);
            stock.hasOptions = false;
            // The manager may be null; in that case only the stored item is changed.
            if(this.owner.customListManager != null) {
               this.owner.customListManager.setItem(this.owner.positionBundle.getInt(this.item.code), stock);
            }
         }

         if(this.owner.pendingBundle != null) {
            this.owner.pendingBundle.remove(((STKItem)this.owner.customItemBundle.getParcelable(this.owner.itemCodes[this.owner.positionBundle.getInt(this.item.code)])).code);
         }

         // Message 102 carries the stock name, the group string and the group id, with the
         // timestamp under the GSN key.
         String[] sendStr = new String[]{this.item.name, this.code, this.owner.groupId};
         Message message = new Message();
         message.what = 102;
         message.obj = sendStr;
         Bundle bundle = new Bundle();
         bundle.putString("GSN", this.gsn);
         message.setData(bundle);
         this.owner.delayHandler.sendMessage(message);
      }

   }

   @Override
   public void onClose() {
      // A closed connection clears the host's data before the timeout dialog is shown.
      this.owner.host.clearData();
      DialogUtils.createOkDialog(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), null).show();
   }
}
