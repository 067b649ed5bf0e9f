/*
 * Handles the reply to the "S" request sent by AlertConfirmListener3. Success, meaning code and
 * errorCode are both 0, posts empty message 3, the same as SubmitECallback, so message 3 can
 * arrive twice when both requests were sent. Other replies toast their topic.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

// 一般商品警示 Telegram 回應處理
class SubmitSCallback implements ResponseHandler {
  final AlertConfirmListener3 mOwner;

  SubmitSCallback(AlertConfirmListener3 mOwner) {
    this.mOwner = mOwner;
  }
  
  // Telegram結果
  @Override
  public void onMessage(ResponsePacket responsePacket) {
    if ((responsePacket.code == 0) && (responsePacket.errorCode == 0))
      // 處理
      mOwner.mOwner.activity.handler.sendEmptyMessage(3);
    else {
      ToastUtility.showToast(mOwner.mOwner.activity.activity, responsePacket.topic);
    }
    // 隱藏進度
    mOwner.mOwner.activity.listener.clearData();
  }
  
  // 逾時
  @Override
  public void onClose() {
    ToastUtility.showToast(mOwner.mOwner.activity.activity, mOwner.mOwner.activity.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    mOwner.mOwner.activity.listener.clearData();
  }
}
