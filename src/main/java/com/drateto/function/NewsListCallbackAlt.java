/*
 * Handles the reply to a plain stock news list query. It fills the list fragment's newsData and
 * newsList from the parsed rows and posts message 0 to newsHandler so the list repaginates. It
 * matches the sub-class callback except in show mode 3, where column 0 is cut to the date alone.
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

class NewsListCallbackAlt implements ResponseHandler {
    final TVStockNewsListFragment owner;

    NewsListCallbackAlt(TVStockNewsListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket response) {

        // Called on every reply, before the result code is checked.
        owner.host.clearData();
        owner.hasQueried = true;

        if (response.code == 0 && response.errorCode == 0) {

            owner.rawData = response.payload;

            String[][] NewsData = ParserTelegram.parseTextTable(response.payload);
            // Cleared before refilling so rows from an earlier query do not remain.
            owner.newsData.clear();
            StringBuilder date = new StringBuilder();
            owner.newsList = new ArrayList<NameValuePair>(NewsData.length);

            for (int i = 0; i < NewsData.length; ++i) {
                // The builder is shared by all rows, so it is emptied for each row.
                date.delete(0, date.length());

                // In show mode 3 the text is a space, characters 0-3/4-5/6-7 and a trailing space,
                // with no time. Other modes also append 8-9:10-11; a column 0 shorter than 12
                // characters throws StringIndexOutOfBoundsException.
                if (AppState.showMode == 3) {
                    date.append(" ");
                    date.append(NewsData[i][0].substring(0, 4)).append("/").append(NewsData[i][0].substring(4, 6)).append("/").append(NewsData[i][0].substring(6, 8)).append(" ");
                } else {
                    date.append(NewsData[i][0].substring(0, 4)).append("/").append(NewsData[i][0].substring(4, 6)).append("/").append(NewsData[i][0].substring(6, 8)).append(" ").append(NewsData[i][0].substring(8, 10)).append(":").append(NewsData[i][0].substring(10, 12));
                }

                // The formatted text replaces the raw value, so newsData and newsList hold the
                // same date.
                NewsData[i][0] = date.toString();

                ParcelStringArray psa = new ParcelStringArray();
                psa.setValues(NewsData[i]);
                owner.newsData.add(psa);

                // Column 4 becomes the pair's value, so each row needs at least five columns.
                NameValuePair nvp = new BasicNameValuePair(date.toString(), NewsData[i][4]);
                owner.newsList.add(nvp);
            }

            owner.newsHandler.sendEmptyMessage(0);

        } else {

            // The reply's topic text is shown as the failure message.
            ToastUtility.showToast(owner.activity, response.topic);

        }

    }

    @Override
    public void onClose() {
        owner.hasQueried = true;
        // On close, the existing rows stay and no repagination message is sent.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
