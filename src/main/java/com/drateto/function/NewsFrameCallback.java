/*
 * Handles the server reply to the stock news-list query that the fragment's refreshNews sends.
 * Every reply or close first posts message 2 to the fragment's handler, which hides the progress
 * bar and clears the host's data. On success, each parsed row has its column 0 reformatted and is
 * stored in the fragment's newsData. The same text, paired with column 4, goes into
 * newsNameValues, and message 3 then hands those pairs to the adapter on the handler's thread.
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

class NewsFrameCallback implements ResponseHandler
{
    final NewsListFragment3 fragment;
    
    NewsFrameCallback(NewsListFragment3 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(final ResponsePacket packet)
    {
        fragment.handler.sendEmptyMessage(2);

        fragment.requestActive = true;

        if ((packet.code == 0) && (packet.errorCode == 0))
        {
            // Each row needs at least five columns. Column 0 needs at least 12 characters outside
            // show mode 3 and at least 8 in show mode 3, because the substring and index calls
            // below read that far.
            final String[][] result = ParserTelegram.parseTextTable(packet.payload);

            fragment.newsData.clear();

            StringBuilder builder = new StringBuilder();

            fragment.newsNameValues = new ArrayList<NameValuePair>(result.length);

            for (int i = 0; i < result.length; i++)
            {
                builder.delete(0, builder.length());

                // Show mode 3 keeps only the date, with a leading space, so yyyyMMddHHmm becomes "
                // yyyy/MM/dd ". Other modes keep the time as well and give "yyyy/MM/dd HH:mm".
                if (AppState.showMode == 3)
                {
                    builder.append(" ");
                    builder.append(result[i][0].substring(0, 4)).append("/");
                    builder.append(result[i][0].substring(4, 6)).append("/");
                    builder.append(result[i][0].substring(6, 8)).append(" ");
                }
                else
                {
                    builder.append(result[i][0].substring(0, 4)).append("/");
                    builder.append(result[i][0].substring(4, 6)).append("/");
                    builder.append(result[i][0].substring(6, 8)).append(" ");
                    builder.append(result[i][0].substring(8, 10)).append(":");
                    builder.append(result[i][0].substring(10, 12));
                }

                // Column 0 is overwritten in place so the stored row and the pair key carry the
                // same formatted text, which onCreate relies on when it rebuilds pairs from saved
                // rows.
                result[i][0] = builder.toString();

                ParcelStringArray temp = new ParcelStringArray();

                temp.setValues(result[i]);

                fragment.newsData.add(temp);

                BasicNameValuePair pair = new BasicNameValuePair(builder.toString(),
                        result[i][4]);

                fragment.newsNameValues.add(pair);
            }

            fragment.handler.sendEmptyMessage(3);
        }
        else
        {
            // On a failed reply the packet's topic is shown as the toast text and the existing
            // rows and pairs stay as they were.
            ToastUtility.showToast(fragment.activity, packet.topic);
        }
    }

    @Override
    public void onClose()
    {
        fragment.requestActive = true;

        // A closed connection is reported with the exchange-timeout text from the fragment's
        // properties.
        ToastUtility.showToast(fragment.activity,
                fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

        fragment.handler.sendEmptyMessage(2);
    }
}
