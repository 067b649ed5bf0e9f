/*
 * Receives the reply to the product range query and turns its items into parallel code and name
 * arrays. Those arrays reach the fragment on the UI thread as a new search level. On an error
 * reply or a closed connection it shows a message and clears the host's data.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class SearchCallback
  implements ResponseHandler
{
  final InvestSearchFragment fragment;

  SearchCallback(InvestSearchFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onMessage(ResponsePacket packet)
  {
    int i = packet.errorCode;
    // Success needs both errorCode and code to be 0; any other combination shows the packet's
    // topic as the message.
    if ((i == 0) && (packet.code == 0))
    {
      // Each parsed item gives its code and name at the same index, keeping both arrays aligned;
      // an empty result yields an empty level.
      ArrayList<STKItem> items = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks;
      String[] codes = new String[items.size()];
      String[] names = new String[items.size()];
      for (int j = 0; j < items.size(); j++)
      {
        codes[j] = items.get(j).code;
        names[j] = items.get(j).name;
      }

      // Posted with runOnUiThread because the pushed level updates the adapter, and Android views
      // may only change on the UI thread.
      this.fragment.activity.runOnUiThread(new SearchResultRunnable(this, codes, names));
    }
    else
    {
      ToastUtility.showToast(this.fragment.activity, packet.topic);
      this.fragment.host.clearData();
    }
  }

  public void onClose()
  {
    // A closed connection is reported with the timeout message from the properties.
    ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    this.fragment.host.clearData();
  }
}
