/*
 * Receives the TDATA reply to TrendFinanceFragment.requestData. On success it decodes the payload
 * as UTF-8, parses it into the fragment's tdData bundle and posts message 5 so the template is
 * filled. An error reply shows a toast. In composite mode every reply or close first posts message
 * 1 to hide the progress bar that requestData showed.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * The callback of TDATA requests.
 */
class TdataCallback implements ResponseHandler {

  final TrendFinanceFragment owner;

  /**
   * Creates a new instance.
   *
   * @param owner the owner
   */
  TdataCallback(TrendFinanceFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onMessage(ResponsePacket responsePacket) {
    // Host data is cleared before the result is checked, so it happens for failed replies too.
    owner.host.clearData();
    if (owner.composite) {
      owner.handler.sendEmptyMessage(1);
    }

    if (responsePacket.code != 0 || responsePacket.errorCode != 0) {
      ToastUtility.showToast(owner.activity, responsePacket.topic);
      return;
    }

    byte[] data = ConfigLoader.copyBytes(responsePacket.payload);
    // readTemplate later looks up field names as keys in this bundle.
    owner.tdData = ParserTelegram.parseBundleSpecial(AppHelper.bytesToUtf8String(data));
    owner.handler.sendEmptyMessage(5);
  }

  @Override
  public void onClose() {
    owner.host.clearData();
    if (owner.composite) {
      owner.handler.sendEmptyMessage(1);
    }

    // Only standalone fragments show the timeout dialog, through message 3; composite panels just
    // hide the progress bar.
    if (!owner.composite) {

      Message msg = new Message();
      msg.what = 3;
      msg.obj = owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
      owner.handler.sendMessage(msg);
    }
  }

}
