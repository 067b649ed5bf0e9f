/*
 * Receives replies to an account query. Each parsed response goes to the detail's onParsed. On
 * close, any saved user info is registered again and the progress dialog is dismissed.
 */
package com.drateto.trade.account;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.accounts.AccountRecord;
import com.drateto.securities.tpparser.TpResponse;

class QueryResultCallback
  implements ResponseHandler
{
  final AccountsDetail detail;
  final AccountRecord info;

  QueryResultCallback(AccountsDetail detail, AccountRecord info)
  {
    this.detail = detail;
    this.info = info;
  }

  @Override
  public void onClose()
  {
    // User info is restored only when both saved parts exist, registering the info with 0 before
    // setting the detail.
    if ((this.detail.parameter.userInfo != null) && (this.detail.parameter.userDetailInfo != null))
    {
      this.detail.userGroup.registerUserInfo(this.detail.parameter.userInfo, 0);
      this.detail.userGroup.setCurrentDetail(this.detail.parameter.userDetailInfo);
    }
    if (this.detail.progressDialog != null)
      this.detail.progressDialog.dismiss();
  }

  @Override
  public void onMessage(ResponsePacket packet)
  {
    TpResponse response = ResponseParser.parseResponse(this.detail.activity, packet);
    if (response != null)
    {
      // An APPFEX reply copies the record's status and mode into maxRows and pageSize, which
      // message 31 later uses to draw download progress.
      if ((!TextUtils.isEmpty(response.command)) && (response.command.equals("APPFEX")))
      {
        this.detail.maxRows = this.info.status;
        this.detail.pageSize = this.info.mode;
      }
      this.detail.onParsed(response);
    }
  }
}
