/*
 * Handles quote query replies for a DealVolumeFragment and ignores any reply whose type is not
 * owner.telegramRequestId. On success, the first parsed stock replaces owner.stock and its fields
 * are parsed, a standalone fragment subscribes to the stock's code, and the volume pair is
 * shifted. An error posts message 8 with the codes. Every matching reply then posts message 0, and
 * onClose posts message 8 with "HANDLER_CALLBACK_TIMEOUT".
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class BestFiveQuoteCallback implements ResponseHandler
{
	final DealVolumeFragment owner;

	BestFiveQuoteCallback(DealVolumeFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onMessage(final ResponsePacket response) {
		// 確認這是這個fragment所要求的output
		if (response.type == owner.telegramRequestId) {
			if (response.errorCode == 0
					&& response.code == 0) {
				STKItem item = new STKItem();
				item = ParserTelegram.parseBytes(ParserType.QUERY,
						ConfigLoader.copyBytes(response.payload)).stocks.get(0);

				if (item != null) {
					owner.stock = item;
					owner.parseStockFields();
					if (!owner.composite) {
						PublishTelegram.getInstance().subscribe(
								PublishTelegram.getInstance()
										.getSuffixMarketCode(owner.stock.code,
												false), owner.stock.code);
						// The containsPushListener check keeps repeated replies from registering
						// the same callback twice.
						if (!(NetworkManager.getInstance()
								.containsPushListener(owner.networkCallback))) {
							NetworkManager.getInstance().addPushListener(
									owner.networkCallback);
						}
					}
					// The old current volume moves to previousVolume before the update: with
					// current 1200 and a new volume "1500", previous becomes 1200 and current
					// 1500. A null volume leaves both values equal.
					owner.previousVolume = owner.currentVolume;
					if (owner.stock.volume != null)
						owner.currentVolume = Long
								.parseLong(owner.stock.volume);
				}
			} else {
				Message message = new Message();
				// For example, code 0 with errorCode 7 gives "gatewayCode=0\npeterCode=7".
				String errorStr = String.format("gatewayCode=%s\npeterCode=%s",
						Integer.toString(response.code),
						Integer.toString(response.errorCode));
				message.what = 8;
				message.obj = errorStr;
				owner.handler.sendMessage(message);
			}
			Message message = new Message();
			message.what = 0;
			owner.handler.sendMessage(message);
		}
	}

	@Override
	public void onClose() {
		Message message = new Message();
		message.what = 8;
		message.obj = "HANDLER_CALLBACK_TIMEOUT";
		owner.handler.sendMessage(message);
	}
}
