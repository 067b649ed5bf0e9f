/*
 * Receives the news body reply for NewsDetailFragment3. On failure it shows the reply's topic as a
 * toast and clears the host data. On success it stores the UTF-8 payload as the fragment's HTML
 * and sends message 4096 to the fragment's handler. A closed exchange shows the configured timeout
 * text instead.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class NewsContentCallback3
  implements ResponseHandler
{
  final NewsDetailFragment3 fragment;
  
  NewsContentCallback3(NewsDetailFragment3 fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onMessage(ResponsePacket responsePacket)
  {
    // A nonzero code or a nonzero errorCode is enough to count the reply as failed.
    if ((responsePacket.code != 0) || (responsePacket.errorCode != 0))
    {
      ToastUtility.showToast(this.fragment.activity, responsePacket.topic);
      this.fragment.host.clearData();
      return;
    }
    if (this.fragment.newsMarkets[0] != null)
    {
      this.fragment.htmlBody = AppHelper.bytesToUtf8String(responsePacket.payload);
      this.fragment.handler.sendEmptyMessage(4096);
      return;
    }
    // Carriage returns are stripped only on this path, where the first market entry is null; the
    // branch above keeps the body exactly as decoded.
    this.fragment.htmlBody = AppHelper.bytesToUtf8String(responsePacket.payload);
    this.fragment.htmlBody = this.fragment.htmlBody.replaceAll("\r", "");
    this.fragment.handler.sendEmptyMessage(4096);
  }
  
  @Override
  public void onClose()
  {
    ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    this.fragment.host.clearData();
  }
}
