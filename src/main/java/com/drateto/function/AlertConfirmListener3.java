/*
 * When a dialog is confirmed, this sends alert telegram requests for every code in the activity's
 * list. One pass over the codes builds a comma-joined list, where "A" and "B" give "A,B,". The
 * same pass notes whether any code with an alert entry is a future code or another kind. A request
 * on "S" goes out when needed. A request on "E" goes out only if alerts are supported and "E" is
 * connected. Replies go to SubmitSCallback or SubmitECallback, and a negative query result toasts
 * the error and clears the progress at once.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

// 確認後依商品類型（一般 / 海期）分別發送 Telegram
class AlertConfirmListener3 implements DialogInterface.OnClickListener {
  final DeleteAllClickListener6 mOwner;

  AlertConfirmListener3(DeleteAllClickListener6 mOwner) {
    this.mOwner = mOwner;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 顯示進度
    mOwner.activity.listener.refreshContent();
    StringBuilder stringBuilder = new StringBuilder();
    String[] codes = mOwner.activity.codes;
    int i = codes.length;
    boolean hasStock = false;    // 一般商品Alert
    boolean hasFuture = false;  // 海期Alert
    int j = 0;  // 指向待查商品代號
    while (j < i) {
      String code = codes[j];
      // 判斷有無海期警示設定
      // 1. 商品代號是海期,且警示Bundle 包含代號   -->  hasFuture = true
      // 2. 其他商品且警示Bundle 包含代號          -->  hasStock = true
      if (AppHelper.isFutureCode(code) && mOwner.activity.alertBundle.containsKey(code)) {
        hasFuture = true;
      } else if (mOwner.activity.alertBundle.containsKey(code)) {
        hasStock = true;
      }
      // 建構要查詢的代號 , 逗號連結
      stringBuilder.append(code).append(",");
      j++;
    }
    
    // 一般商品警示
    if (hasStock) {
      int result = PublishTelegram.getInstance().query("S", 
          TelegramRequestBuilder.getInstance().buildRequest("", stringBuilder.toString(), AppState.prodId, "", ""), 
          new SubmitSCallback(this));
      if (result < 0) {
        ToastUtility.showToast(mOwner.activity.activity, mOwner.activity.getErrorMessage(result));
        mOwner.activity.listener.clearData();
      }
    }
    
    // 海期商品警示
    if (hasFuture && mOwner.activity.alertSupported && NetworkManager.getInstance().isConnected("E")) {
      int result = PublishTelegram.getInstance().query("E", 
          TelegramRequestBuilder.getInstance().buildRequest("", 
          stringBuilder.toString(), AppState.prodId, "", "", "", ""), new SubmitECallback(this));
      if (result < 0) {
        ToastUtility.showToast(mOwner.activity.activity, mOwner.activity.getErrorMessage(result));
        mOwner.activity.listener.clearData();
      }
    } else if (!hasStock) {
      mOwner.activity.listener.clearData();
    }
  }
}
