/*
 * Handles the quote query response. On success it parses the payload into stock items,
 * recalculates each open product whose code matches a returned item, and posts what 0x0 to the
 * owner's handler. A parse failure or an error code posts what 0x2 with a message instead, and a
 * closed connection shows a timeout toast.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QueryResponseCallback3 implements ResponseHandler {

	final InvestCalculatingFragment2 owner;

	QueryResponseCallback3(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket responsePacket) {

		final int code = responsePacket.code;
		final int errorCode = responsePacket.errorCode;

		if (code == 0 && errorCode == 0) {

			Message msg = null;

			try {

				// The parsed stocks replace owner.stockItems even when the list is empty or null.
				final StockPage p = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(responsePacket.payload));

				owner.stockItems = p.stocks;


				if(	owner.stockItems != null && owner.stockItems.size() > 0){

					// If two returned items share a code, calculateProduct runs once for each
					// match on the same product index i.
					for (int i = 0; i < owner.openProducts.size(); i++) {

						for (int j = 0; j < owner.stockItems.size(); j++) {

							if (owner.openProducts.get(i).getCode().equals(owner.stockItems.get(j).code)) {

								owner.calculateProduct(owner.stockItems.get(j), owner.chargeInfo, owner.openProducts.get(i), i);
							}
						}
					}


					owner.handler.sendEmptyMessage(0x0);

				} else {

					// An empty result only clears host data, and no reload message is sent.
					owner.host.clearData();

				}

			} catch (Exception e) {

				e.printStackTrace();

				msg = Message.obtain();
				msg.what = 0x2;
				msg.obj = owner.props.getProperty("INVESTCALCULATING_CALLBACK_ALERT_MSG1", "");
				owner.handler.sendMessage(msg);
			}

		} else {

			Message msg = Message.obtain();
			msg.what = 0x2;
			// arg1 3 makes the handler's dialog pop the screen off the back stack; parse failures
			// leave arg1 at 0.
			msg.arg1 = 3;
			msg.obj = owner.props.getProperty("INVESTCALCULATING_CALLBACK_ALERT_MSG2", "");
			owner.handler.sendMessage(msg);
		}
	}

	@Override
	public void onClose() {

		ToastUtility.showToast(owner.activity,
				owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		owner.host.clearData();
	}
}
