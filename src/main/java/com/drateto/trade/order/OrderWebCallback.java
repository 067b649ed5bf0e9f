/*
 * Bridges account and forward events to the order frame. Account choices become frame transaction
 * queries, trade requests are passed to forwardRequest, and forward events either load order data
 * into one of the two order pages or query a stock code.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.text.TextUtils;

import com.drateto.securities.accounts.AccountOperationListener;
import com.drateto.securities.accounts.AccountRecord;
import com.drateto.securities.model.ForwardId;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.FragmentPageView;

class OrderWebCallback implements AccountOperationListener {
	final NewOrderFrame frame;
	
	/**
	 * Used by QueryResultCallback for its timeout toast.
	 */
	Activity activity;
	private FragmentPageView context;

	public OrderWebCallback( NewOrderFrame frame, Activity activity,
			FragmentPageView context ) {
		super();
		this.frame = frame;

		this.activity = activity;
		this.context = context;
	}

	public boolean applyAccountValue( String key, String args ) {
		// pendingAccountType is set to 1 before querying, so the frame sees it during
		// queryTransaction.
		frame.pendingAccountType = 1;

		if ( args == null ) {
			// The third argument says whether args is present: null gives (key, null, false),
			// anything else gives (key, args, true).
			return frame.queryTransaction( key, null, false );
		} else {
			return frame.queryTransaction( key, args, true );
		}
	}

	public boolean handleResult( AccountRecord record ) {
		// Same rule for a record: a null accountType sends false.
		return frame.queryTransaction( record.brokerCode, record.accountType,
				record.accountType != null );
	}

	public void showAccountChoices( String[] brokers ) {
	}

	public void submitTradeRequest( String brokerCode, String tradeType,
			String orderType, String userAccount ) {
		frame.forwardRequest( brokerCode, tradeType, orderType, userAccount );
	}

	public void onForwardResult( String[] accounts ) {
	}

	public void refreshAccounts( String[] accounts ) {
	}

	/**
	 * A forward start pops one back-stack entry.
	 */
	public void onForwardStart() {
		frame.getFragmentManager().popBackStack();

	}

	public void onForward( ForwardId id, Object args ) {
		if ( id == ForwardId.StockOrder ) {
			frame.primaryPage.loadOrderData( ( String[] ) args );
			frame.switchToTab( 0 );
		} else if ( id == ForwardId.SubBrokerageOrder ) {
			frame.primaryPage.loadOrderData( ( String[] ) args );
			frame.switchToTab( 0 );
		} else if ( id == ForwardId.FuturesOptionsOrder ) {
			// Futures/options data goes to the primary page on tab 0 when element 4 is null or
			// empty, and to the secondary page on tab 1 otherwise; args must hold at least five
			// elements.
			if ( TextUtils.isEmpty( ( ( String[] ) args )[ 4 ] ) ) {
				frame.primaryPage.loadOrderData( ( String[] ) args );
				frame.switchToTab( 0 );
			} else {
				frame.secondaryPage.loadOrderData( ( String[] ) args );
				frame.switchToTab( 1 );
			}

		} else {
			// Any other id treats args as a stock code string; QueryResultCallback handles the
			// reply and posts the parsed stocks to the frame's handler.
			TelegramRequestBuilder builder = TelegramRequestBuilder.getInstance();
			String bytes = builder.buildStockQuery( ( String ) args );
			PublishTelegram.getInstance().query(
					"S",
					bytes,
					new QueryResultCallback( this ) );
		}
	}

}
