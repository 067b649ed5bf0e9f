/*
 * Handles the reply to a sub-class news list query for the list fragment. The payload is parsed
 * into rows, and each row's column 0 is rewritten as a formatted timestamp. Rows go into newsData
 * and date/column-4 pairs into newsList, then message 0 to newsHandler repaginates. A failed reply
 * or a closed connection shows a toast instead.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ParcelStringArray;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class NewsListCallback3 implements ResponseHandler {
    final TVStockNewsListFragment owner;

    NewsListCallback3(TVStockNewsListFragment fragment) {
        this.owner = fragment;
    }

   @Override
   public void onMessage(ResponsePacket response) {
      this.owner.host.clearData();
      this.owner.hasQueried = true;
      if(response.code == 0 && response.errorCode == 0) {
         // Kept so a tapped item can forward the raw bytes to the detail view.
         this.owner.rawData = response.payload;
         String[][] newsRows = ParserTelegram.parseTextTable(response.payload);
         this.owner.newsData.clear();
         StringBuilder date = new StringBuilder();
         // newsList is replaced by a new list sized to the row count rather than cleared.
         this.owner.newsList = new ArrayList<NameValuePair>(newsRows.length);

         for(int i = 0; i < newsRows.length; ++i) {
            date.delete(0, date.length());
            // Column 0 needs at least 12 characters, split as 0-3/4-5/6-7 then 8-9:10-11. Show
            // mode 3 adds a leading space, and a shorter value throws
            // StringIndexOutOfBoundsException.
            if(AppState.showMode == 3) {
               date.append(" ").append(newsRows[i][0].substring(0, 4)).append("/").append(newsRows[i][0].substring(4, 6)).append("/").append(newsRows[i][0].substring(6, 8)).append(" ").append(newsRows[i][0].substring(8, 10)).append(":").append(newsRows[i][0].substring(10, 12));
            } else {
               date.append(newsRows[i][0].substring(0, 4)).append("/").append(newsRows[i][0].substring(4, 6)).append("/").append(newsRows[i][0].substring(6, 8)).append(" ").append(newsRows[i][0].substring(8, 10)).append(":").append(newsRows[i][0].substring(10, 12));
            }

            newsRows[i][0] = date.toString();
            ParcelStringArray row = new ParcelStringArray();
            row.setValues(newsRows[i]);
            this.owner.newsData.add(row);
            // Each row needs at least five columns, since column 4 becomes the pair's value.
            NameValuePair pair = new BasicNameValuePair(date.toString(), newsRows[i][4]);
            this.owner.newsList.add(pair);
         }

         this.owner.newsHandler.sendEmptyMessage(0);
      } else {
         ToastUtility.showToast(this.owner.activity, response.topic);
      }

   }

   @Override
   public void onClose() {
      this.owner.hasQueried = true;
      // On close, the existing newsData and newsList are left as they were and no repagination
      // message is sent.
      ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
      this.owner.host.clearData();
   }
}
