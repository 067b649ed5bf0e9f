/*
 * Parses a news list reply for NewsListFragment: the raw payload and its parsed table are stored
 * on the fragment, each row's time text is reformatted, and a name/value pair is built per row
 * before message 0 tells the fragment's handler to show them. Failure and timeout set
 * loadComplete, show a toast and clear the host.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

class NewsListResponseCallback implements ResponseHandler {
    final NewsListFragment newsListFragment;

    NewsListResponseCallback(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code != 0 || packet.errorCode != 0) {
            // The flag is set even on an error reply, so it does not stay false after a failure.
            newsListFragment.loadComplete = true;
            ToastUtility.showToast(newsListFragment.activity, packet.topic);
            newsListFragment.host.clearData();
            return;
        }

        newsListFragment.rawData = packet.payload;
        newsListFragment.newsRows = ParserTelegram.parseTextTable(packet.payload);

        // One buffer is cleared and reused for every row.
        StringBuffer reusableBuffer = new StringBuffer();

        newsListFragment.newsItems = new ArrayList<>(newsListFragment.newsRows.length);
        for (int i = 0; i < newsListFragment.newsRows.length; i++) {
            reusableBuffer.delete(0, reusableBuffer.length());

            // Column 0 must hold at least 12 characters or substring throws; for example,
            // "123456789012" gives " 1234/56/78 90:12" in show mode 3.
            if (AppState.showMode == 3) {
                reusableBuffer.append(" ");
                reusableBuffer.append(newsListFragment.newsRows[i][0].substring(0, 4)).append("/");
                reusableBuffer.append(newsListFragment.newsRows[i][0].substring(4, 6)).append("/");
                reusableBuffer.append(newsListFragment.newsRows[i][0].substring(6, 8)).append(" ");
                reusableBuffer.append(newsListFragment.newsRows[i][0].substring(8, 10)).append(":");
                reusableBuffer.append(newsListFragment.newsRows[i][0].substring(10, 12));

            } else {
                // The same input gives "56/78 90:12" here, dropping the first four characters.
                reusableBuffer.append(newsListFragment.newsRows[i][0].substring(4, 6)).append("/");//month
                reusableBuffer.append(newsListFragment.newsRows[i][0].substring(6, 8)).append(" ");//day
                reusableBuffer.append(newsListFragment.newsRows[i][0].substring(8, 10)).append(":");//hour
                reusableBuffer.append(newsListFragment.newsRows[i][0].substring(10, 12));// mi
            }

            // The formatted text overwrites column 0 in newsRows, so later readers of newsRows see
            // the display form.
            newsListFragment.newsRows[i][0] = reusableBuffer.toString();

            // Each pair uses the formatted time as its name and column 4 as its value, one pair
            // per row in reply order.
            BasicNameValuePair pair = new BasicNameValuePair(reusableBuffer.toString(), newsListFragment.newsRows[i][4]);
            newsListFragment.newsItems.add(pair);
        }

        // Posting the message lets NewsListHandler apply the items on its own thread rather than
        // inside this network callback.
        newsListFragment.handler.sendEmptyMessage(0);
    }

    @Override
    public void onClose() {
        newsListFragment.loadComplete = true;
        ToastUtility.showToast(newsListFragment.activity, newsListFragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        newsListFragment.host.clearData();
    }
}
