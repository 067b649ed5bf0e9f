/*
 * Receives the reply to the news query sent by a NewsListFragment4. On success it stores the raw
 * payload, parses it into a string table, reformats each row's first column for display and builds
 * label/value pairs from columns 0 and 4. It then signals the fragment's handler. On error or
 * timeout it shows a toast and clears the host data.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class NewsListCallback2 implements ResponseHandler {
	final NewsListFragment4 owner;

	NewsListCallback2(NewsListFragment4 owner) {
		this.owner = owner;
	}

	@Override
	public void onClose() {
		// A timeout also ends the request, so loading is set again before the configured timeout
		// message is shown.
		this.owner.loading = true;
		ToastUtility
				.showToast(
						this.owner.activity,
						this.owner.props
								.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		this.owner.host.clearData();
	}

	@Override
	public void onMessage(ResponsePacket packet) {
		// Only a packet with both code and errorCode at zero is parsed; any other packet shows its
		// topic as the message.
		if ((packet.code == 0) && (packet.errorCode == 0)) {
			this.owner.rawData = packet.payload;
			this.owner.newsRecords = ParserTelegram.parseTextTable(packet.payload);
			StringBuffer sb = new StringBuffer();
			this.owner.newsItems = new ArrayList<NameValuePair>(this.owner.newsRecords.length);
			for (int i = 0; i < this.owner.newsRecords.length; i++) {
				// One buffer is reused for every row, so it is emptied first. Column 0 needs at
				// least 12 characters or substring throws. Example: ABCDEFGHIJKL becomes "
				// ABCD/EF/GH IJ:KL" when showMode is 3 and "EF/GH IJ:KL" otherwise.
				sb.delete(0, sb.length());
				if (AppState.showMode == 3) {
					sb.append(" ");
					sb.append(this.owner.newsRecords[i][0].substring(0, 4)).append("/");
					sb.append(this.owner.newsRecords[i][0].substring(4, 6)).append("/");
					sb.append(this.owner.newsRecords[i][0].substring(6, 8)).append(" ");
					sb.append(this.owner.newsRecords[i][0].substring(8, 10)).append(":");
					sb.append(this.owner.newsRecords[i][0].substring(10, 12));
				} else {
					sb.append(this.owner.newsRecords[i][0].substring(4, 6)).append("/");
					sb.append(this.owner.newsRecords[i][0].substring(6, 8)).append(" ");
					sb.append(this.owner.newsRecords[i][0].substring(8, 10)).append(":");
					sb.append(this.owner.newsRecords[i][0].substring(10, 12));
				}
				// The row is overwritten with the display form, so later readers of newsRecords,
				// such as the detail view, see the formatted text rather than the raw value.
				this.owner.newsRecords[i][0] = sb.toString();

				BasicNameValuePair item = new BasicNameValuePair(sb.toString(),
						this.owner.newsRecords[i][4]);
				this.owner.newsItems.add(item);
			}
			// Only list state is updated here. Adapter and paging work is left to NewsListHandler2
			// message 0, which runs on the handler's thread.
			this.owner.handler8.sendEmptyMessage(0x00);
		} else {
			this.owner.loading = true;
			ToastUtility.showToast(this.owner.activity, packet.topic);
			this.owner.host.clearData();
		}
	}
}
