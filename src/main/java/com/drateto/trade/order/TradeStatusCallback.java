package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

class TradeStatusCallback implements ResponseHandler
{
	final FuturesOptionsStopOrder panel;

	TradeStatusCallback(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onMessage(ResponsePacket packet)
	{
		panel.notifyDismiss();

		if (packet.isSuccess())
		{
			String p = ParserTelegram.parseFinanceText(packet.payload);
			if (!TextUtils.isEmpty(p))
				panel.sessionTypes = p.split(",");
		}
		else
		{
			panel.showMessage(packet.topic);
		}
		panel.mainHandler.sendEmptyMessage(10);
	}

	@Override public void onClose()
	{
		panel.notifyDismiss();
		panel.showMessage("查詢商品盤別逾時");
		panel.mainHandler.sendEmptyMessage(10);
	}
}
