/*
 * Handles the server reply for the news feed. On success it keeps the raw payload and parses it
 * into a text table. Each row becomes a pair of formatted column 0 text and column 4. It then
 * stores the row count in selectedIndex and posts message 4 so the list is refreshed and starts
 * scrolling. A failed reply toasts the response topic, a closed connection toasts the timeout
 * text, and both then call host.clearData().
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class NewsLoadCallback implements ResponseHandler {
    final FrameMenuFragment owner;

    NewsLoadCallback(FrameMenuFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        if (response.code == 0 && response.errorCode == 0) {
            owner.newsRawData = response.payload;
            owner.tableData = ParserTelegram.parseTextTable(response.payload);
            StringBuffer date = new StringBuffer();
            owner.nameValuePairs = new ArrayList<>(owner.tableData.length);
            int i = 0;
            while (i < owner.tableData.length) {
                // The buffer is reused for every row, so it is emptied first.
                date.delete(0, date.length());
                // Column 0 needs at least 12 characters. For example, "abcdefghijkl" becomes "
                // abcd/ef/gh ij:kl" with showMode 3, and "ef/gh ij:kl" in any other mode, which
                // drops the first four characters.
                if (AppState.showMode == 3) {
                    date.append(" ");
                    date.append(owner.tableData[i][0].substring(0, 4)).append("/");
                    date.append(owner.tableData[i][0].substring(4, 6)).append("/");
                    date.append(owner.tableData[i][0].substring(6, 8)).append(" ");
                    date.append(owner.tableData[i][0].substring(8, 10)).append(":");
                    date.append(owner.tableData[i][0].substring(10, 12));
                } else {
                    date.append(owner.tableData[i][0].substring(4, 6)).append("/");
                    date.append(owner.tableData[i][0].substring(6, 8)).append(" ");
                    date.append(owner.tableData[i][0].substring(8, 10)).append(":");
                    date.append(owner.tableData[i][0].substring(10, 12));
                }
                // The formatted text also overwrites column 0 in the shared tableData.
                owner.tableData[i][0] = date.toString();
                BasicNameValuePair pair = new BasicNameValuePair(date.toString(), owner.tableData[i][4]);
                owner.nameValuePairs.add(pair);
                i++;
            }
            // selectedIndex holds the row count, the limit below which ViewUpdateHandler's message
            // 5 steps the list selection.
            owner.selectedIndex = owner.nameValuePairs.size();
            owner.handler.sendEmptyMessage(4);
            return;
        }
        ToastUtility.showToast(owner.activity, response.topic);
        owner.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
