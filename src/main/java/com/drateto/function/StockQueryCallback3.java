/*
 * Handles the response to a single stock query. On success it parses the payload and passes the
 * first stock to the host's handler as message 5. A failed status, an empty result and a closed
 * connection all show a toast and then clear the host's data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class StockQueryCallback3 implements ResponseHandler
{
	final StockAlarmListAdapter stockPage;
	
	StockQueryCallback3(StockAlarmListAdapter stockPage) 
	{
		super();
		this.stockPage = stockPage;
	}

	@Override
	public void onMessage(ResponsePacket packet) 
	{
		// Both the packet code and the errorCode must be 0, or the query counts as failed.
		if(packet.code == 0 && packet.errorCode == 0)
		{
			 STKItem stkItem = new STKItem();
			StockPage resultPage = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
			// The first stock is read only when pageIndex is above zero; otherwise the toast and
			// clearData run as in the failure branch.
			if(resultPage.pageIndex > 0)
			{
				 stkItem = resultPage.stocks.get(0); //取得股票
				  Message msgStockQuery = new Message();
				  msgStockQuery.what = 5; //股票查詢回應
				  msgStockQuery.obj = stkItem; //傳送股票商品
				  this.stockPage.host.handler.sendMessage(msgStockQuery);
			}
			else
			{
				// Both failure branches use the same GetStockError text, so an empty result and a
				// bad status look the same to the user.
				ToastUtility.showToast(stockPage.host.activity, stockPage.host.props.getProperty("GetStockError"));
				stockPage.host.host.clearData();
			}
		}
		else
		{
			ToastUtility.showToast(stockPage.host.activity, stockPage.host.props.getProperty("GetStockError"));
			stockPage.host.host.clearData();
		}
	}

	@Override
	public void onClose() 
	{
		// onClose uses the separate GetStockTimeout text but clears data just as the failure
		// branches do.
		ToastUtility.showToast(stockPage.host.activity, stockPage.host.props.getProperty("GetStockTimeout"));
		stockPage.host.host.clearData();
	}
}
