/*
 * Does the screen work for the codes that RiskHedgingFragment.onMessage posts, on the thread whose
 * Looper the fragment's Handler is bound to. Code 0 follows a parsed hedge reply and either
 * reports no data or packs the current form values and parsed rows into a Bundle that goes to the
 * host's restoreState to open the hedging table. Code 1 carries an STKItem or null for the name
 * field, and code 2 carries the failed ResponsePacket.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class HedgeMessageCallback implements Handler.Callback {
   final RiskHedgingFragment fragment;

   HedgeMessageCallback(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   // 0: hedge data parsed, 1: item info received, 2: request failed
   @Override
   public boolean handleMessage(Message message) {
      boolean handled = false;
      switch(message.what) {
      case 0:
         // hedgeCount comes from the first reply line; zero or a negative value means there are no
         // rows to show.
         if (this.fragment.hedgeCount <= 0) {
            DialogUtils.createSimpleDialog(this.fragment.activity, this.fragment.props.getProperty("RISK_HEDGING_NO_DATA")).show();
         } else {
            // The Config keys must match those the table screen reads; type, date and trade_unit
            // are sent as index strings, item_unit as the raw field text.
            Bundle event = new Bundle();
            event.putString("FunctionType", "EventManager");
            event.putString("FunctionEvent", "StockWarrantRiskHedgingTable");
            Bundle config = new Bundle();
            config.putString("itemID", this.fragment.itemIdInput.getText().toString());
            config.putString("type", String.valueOf(this.fragment.strategyOption));
            config.putString("date", String.valueOf(this.fragment.dateIndex));
            config.putString("trade_unit", String.valueOf(this.fragment.tradeUnitIndex));
            config.putString("item_unit", this.fragment.unitInput.getText().toString());
            config.putSerializable("hedgeItem", this.fragment.hedgeItems);
            config.putInt("hedgCount", this.fragment.hedgeCount);
            event.putBundle("Config", config);
            this.fragment.host.restoreState(event);
         }

         return true;
      case 1:
         if (message.obj != null) {
            STKItem item = (STKItem)message.obj;
            // An item with a non-empty category2 leaves the name blank, and so does a null item.
            if (item.category2 != null && !item.category2.equals("")) {
               this.fragment.itemNameText.setText("");
            } else {
               this.fragment.itemNameText.setText(item.name);
            }
         } else {
            this.fragment.itemNameText.setText("");
         }

         return true;
      case 2:
         ResponsePacket packet = (ResponsePacket)message.obj;
         DialogUtils.createSimpleDialog(this.fragment.activity, packet.errorMessage).show();
         return true;
      default:
         // Unknown codes return false so the Handler treats them as unhandled.
         return handled;
      }
   }
}
