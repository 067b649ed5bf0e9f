/*
 * Receives the news reply packet, logs it, parses it into a text table, and hands the rows to the
 * banner's handler as message 100.
 */
package com.drateto.function.util;

import android.util.Log;

import com.drateto.network.PacketUtil;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

class MarqueeNewsCallback implements ResponseHandler {
   final MarqueeBanner banner;

   MarqueeNewsCallback(MarqueeBanner banner) {
      this.banner = banner;
   }

   @Override
   public void onMessage(ResponsePacket data) {
      byte[] payload = data.payload;
      Log.d("MarqueeTextBuilder", AppHelper.bytesToUtf8String(payload));
      // drop the first 11 bytes of the packet
      payload = PacketUtil.copyRange(payload, 11, payload.length - 11);
      Log.d("MarqueeTextBuilder", AppHelper.bytesToUtf8String(payload));
      AppHelper.readLittleEndianInt(payload, 11);

      // Parsing uses the original full payload from data, not the trimmed copy logged above.
      String[][] news = ParserTelegram.parseTextTable(data.payload);
      banner.handler.sendMessage(banner.handler.obtainMessage(100, news));
   }

   @Override
   public void onClose() {
   }
}
