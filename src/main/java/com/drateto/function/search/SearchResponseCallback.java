/*
 * Handles a server reply to a search request. On success data.symbol is parsed with parseAaFind,
 * scrollPosition takes the total count for the active tab, the info is posted as message 14 and
 * then message 6 so the counts are shown before the rows, and the progress display is dismissed.
 * An error reply or a closed connection shows a toast and calls onSearchError.
 */
package com.drateto.function.search;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TabGroupInfo;
import com.drateto.variable.utility.ToastUtility;

class SearchResponseCallback implements ResponseHandler {

	final PopupSearchView owner;

	SearchResponseCallback(PopupSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket data) {
		if (data.code == 0 && data.errorCode == 0) {
			TabGroupInfo info = ParserTelegram.parseAaFind(data.symbol);
			if (info != null) {
				if (owner.tabIndex == 0) {
					// Integer.parseInt throws if the count is null or not numeric.
					owner.scrollPosition = Integer.parseInt(info.smallItemCount);
				} else {
					owner.scrollPosition = Integer.parseInt(info.bigItemCount);
				}

				// update counts, then append data
				Message msp = Message.obtain();
				msp.what = 14;
				msp.obj = info;
				owner.handler.sendMessage(msp);
				msp = Message.obtain();
				msp.what = 6;
				msp.obj = info;
				owner.handler.sendMessage(msp);
			}
			owner.dismissProgress(true);
		} else {
			ToastUtility.showToast(owner.activity, data.topic);
			owner.onSearchError();
		}
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity, owner.labelProps
				.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		owner.onSearchError();
	}

}
