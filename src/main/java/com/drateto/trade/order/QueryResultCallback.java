/*
 * Parses a successful query reply and posts one message per stock; a non-zero code posts nothing,
 * and only a close produces a toast.
 */
package com.drateto.trade.order;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * Reply handler for OrderWebCallback's stock query; results go to the frame's UI handler.
 */
class QueryResultCallback implements ResponseHandler {
	final OrderWebCallback parent;

	QueryResultCallback( OrderWebCallback parent ) {
		super();
		this.parent = parent;
	}

	public void onMessage( ResponsePacket packet ) {
		if ( packet.errorCode == 0 && packet.code == 0 ) {
			// The payload is copied through ConfigLoader.copyBytes before parsing.
			StockPage page = ParserTelegram.parseBytes(
					ParserType.QUERY,
					ConfigLoader.copyBytes( packet.payload ) );

			// Each stock goes in its own what=2 message carrying the stock as obj, so a page of
			// three stocks posts three messages in order.
			for ( int i = 0; i < page.stocks.size(); ++i ) {
				Message msg = Message.obtain();
				msg.obj = page.stocks.get( i );
				msg.what = 2;
				parent.frame.uiHandler.sendMessage( msg );
			}
		}

	}

	public void onClose() {
		ToastUtility.showToast( parent.activity, "伺服器回應逾時。" );
	}

}
