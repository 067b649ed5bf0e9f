/*
 * Handles the reply to the "E" request sent by AlertConfirmListener3, reaching the activity
 * through that listener's owner. Success, meaning code and errorCode are both 0, posts empty
 * message 3. Anything else toasts the topic, and every path clears the progress.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

// 海期警示 Telegram 回應處理
class SubmitECallback implements ResponseHandler {
  final AlertConfirmListener3 mOwner;

  SubmitECallback(AlertConfirmListener3 mOwner) {
    this.mOwner = mOwner;
  }
  
  @Override
  public void onMessage(ResponsePacket responsePacket) {
    if ((responsePacket.code == 0) && (responsePacket.errorCode == 0))
      mOwner.mOwner.activity.handler.sendEmptyMessage(3);
    else {
      ToastUtility.showToast(mOwner.mOwner.activity.activity, responsePacket.topic);
    }
    mOwner.mOwner.activity.listener.clearData();
  }
  
  @Override
  public void onClose() {
    ToastUtility.showToast(mOwner.mOwner.activity.activity, mOwner.mOwner.activity.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    mOwner.mOwner.activity.listener.clearData();
  }
}
