/*
 * Receives the news reply for NewsFragment2. On a failed packet or a closed connection, it marks
 * loading done, shows a toast and clears host data. On success, it keeps the raw payload, parses
 * it as a text table and reformats each row's leading timestamp into a date and content pair. It
 * then posts message 1 so the handler fills the current tab.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class NewsResponseCallback implements ResponseHandler {

	final NewsFragment2 fragment;
	NewsResponseCallback(NewsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessage(ResponsePacket packet) {
		if (packet.code != 0 || packet.errorCode != 0) {
			fragment.loaded = true;
			ToastUtility.showToast(fragment.activity, packet.topic);
			fragment.host.clearData();
			return;
		}

		fragment.rawData = packet.payload;

		fragment.newsRows = ParserTelegram.parseTextTable(packet.payload);

		StringBuffer date = new StringBuffer();

		fragment.newsItems = new ArrayList<NameValuePair>(fragment.newsRows.length);
		for (int i = 0; i < fragment.newsRows.length; i++) {
			date.delete(0, date.length());
			date.append(" ");
			// Column 0 needs at least twelve characters. Its slices 0-4, 4-6, 6-8, 8-10 and 10-12
			// become "YYYY/MM/DD HH:mm" with a leading space, and shorter text throws.
			date.append(fragment.newsRows[i][0].substring(0, 4)).append("/");
			date.append(fragment.newsRows[i][0].substring(4, 6)).append("/");
			date.append(fragment.newsRows[i][0].substring(6, 8)).append(" ");
			date.append(fragment.newsRows[i][0].substring(8, 10)).append(":");
			date.append(fragment.newsRows[i][0].substring(10, 12));
			fragment.newsRows[i][0] = date.toString();

			// Column 4 gives the content text, so each row needs at least five columns.
			NameValuePair newsItem = new BasicNameValuePair(date.toString(), fragment.newsRows[i][4]);
			fragment.newsItems.add(newsItem);
		}
		// The items are applied through the handler, so the adapter changes run on the handler's
		// thread.
		fragment.handler.sendEmptyMessage(1);
	}

	@Override
	public void onClose() {
		fragment.loaded = true;

		ToastUtility.showToast(fragment.activity,
				fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		fragment.host.clearData();
	}
}
