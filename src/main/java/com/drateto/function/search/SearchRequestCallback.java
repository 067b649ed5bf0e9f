/*
 * Receives the reply to one related query of a given type and updates the adapter's shared
 * completion state. Each reply or close raises completedRequests. A successful, non-empty parse
 * posts the adapter's refreshTask. Once four requests are done with no result flagged, the task is
 * posted again so it can report no match.
 */
package com.drateto.function.search;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.utility.ToastUtility;

class SearchRequestCallback implements ResponseHandler {
  private final String type;

  final SearchResultAdapter adapter;

  SearchRequestCallback(SearchResultAdapter adapter, String type) {
      this.adapter = adapter;
      this.type = type;
  }

  @Override
  public void onClose() {
    this.adapter.completedRequests++;
    // A closed connection still counts as a completed request, so the four-request check can
    // finish.
    if (!this.adapter.resultFound && this.adapter.completedRequests == 4)
      this.adapter.handler.post(this.adapter.refreshTask); 
    ToastUtility.showToast(this.adapter.page.activity, this.adapter.page.strings.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
  }

  @Override
  public void onMessage(ResponsePacket packet) {
    // four queries (types A to D) are sent per search
    this.adapter.completedRequests++;
    if (packet.code == 0 && packet.errorCode == 0) {
      ExtendedInfo extendedInfo = null;
      try {
          // Type B payloads go through a different parser from the other types.
          if (this.type.equals("B")) {
              extendedInfo = ParserTelegram.parseExtendedInfo(new String(packet.payload));
          } else {
              extendedInfo = ParserTelegram.parseExtendedInfoFlagged(new String(packet.payload), true);
          }
      } catch (Exception exception) {
          // A parse failure leaves extendedInfo null, and the reply is then treated as empty.
          exception.getStackTrace();
      }
      if (extendedInfo != null && extendedInfo.items != null && extendedInfo.items.size() > 0) {
        // Only the fourth reply sets resultFound here; an earlier non-empty reply posts the task
        // with resultFound still false, which makes SearchCompleteTask open the popup.
        if (this.adapter.completedRequests == 4)
          this.adapter.resultFound = true; 
        this.adapter.handler.post(this.adapter.refreshTask);
      } 
    } else {
      // On a non-zero code or error code, the packet's topic is shown as the toast text.
      ToastUtility.showToast(this.adapter.page.activity, packet.topic);
    } 
    if (!this.adapter.resultFound && this.adapter.completedRequests == 4)
      this.adapter.handler.post(this.adapter.refreshTask); 
  }
}
