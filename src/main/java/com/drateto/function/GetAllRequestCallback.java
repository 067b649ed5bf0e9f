/*
 * Handles the server reply to a request for all alert conditions. A reply with a non-zero code or
 * errorCode shows the GetAllAlertError toast and clears host data. A successful payload is decoded
 * as UTF-8 and parsed by ParserTelegram.parseBundleRaw. The result is sent to the owner's
 * uiHandler as message 3.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class GetAllRequestCallback implements ResponseHandler {
   final AlertConditionFragment owner;

   GetAllRequestCallback(AlertConditionFragment o) {
      owner = o;
   }

   @Override
   public void onMessage(ResponsePacket data) {
      String respStr;
      Message msg;
      if (data.code != 0 || data.errorCode != 0) {
         ToastUtility.showToast(owner.activity, owner.props.getProperty("GetAllAlertError"));
         owner.host.clearData();
         return;
      }
      msg = new Message();
      msg.what = 3;
      // The payload is copied before it is decoded and parsed.
      respStr = AppHelper.bytesToUtf8String(ConfigLoader.copyBytes(data.payload));
      msg.obj = ParserTelegram.parseBundleRaw(respStr);
      this.owner.uiHandler.sendMessage(msg);
   }

   /**
    * On close, shows the GetAllAlertTimeout toast and clears host data, just as on an error.
    */
   @Override
   public void onClose() {
      ToastUtility.showToast(owner.activity, owner.props.getProperty("GetAllAlertTimeout"));
      owner.host.clearData();
   }
}
