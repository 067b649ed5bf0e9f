/*
 * Checks a server exchange reply: when both codes are zero and the symbol reads "000", the symbol
 * field is parsed as a string array; any other reply returns early. On close, a timeout toast is
 * shown.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

/**
 * exchange data callback
 */
class ServerExchangeCallback implements ResponseHandler {
	final FinanceListFragment2 owner;

	ServerExchangeCallback(FinanceListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket data) {
		// hide loading dialog
		owner.host.clearData();

		String symbol = ParserTelegram.parseCString(data.symbol);

		// All three checks must pass; for example, a zero code with a nonzero errorCode returns
		// before parsing.
		if (!(data.code == 0 && data.errorCode == 0 && symbol.equals("000")))
			return;

		ParserTelegram.parseStringArray(data.symbol);
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		// hide loading dialog
		owner.host.clearData();
	}
}
