/*
 * Confirms a request built from a row and an extra key/value pair: fills a TradeInfo with the
 * row's stock and user id, signs it with the stock-account raw template when CA is needed and a
 * template exists, marks the owner ready and sends a W9101 request.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

/*package*/ class SendOrderClickListener implements DialogInterface.OnClickListener{
	final AccountWebFragment owner;
	final String[] cols;
	final String[] values;	
	SendOrderClickListener(final AccountWebFragment owner, final String[] cols, final String[] values) {
		this.owner = owner;
		this.cols = cols;
		this.values = values;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		TradeInfo tradeInfo = new TradeInfo();
		tradeInfo.setStockId(cols[1]);
		// An empty column 2 falls back to the current user's id.
		if(!cols[2].equals(""))
			tradeInfo.setUserId(cols[2]);
		else
			tradeInfo.setUserId(owner.userGroup.getCurrentUser().getId());
		// values must hold the key at index 0 and the value at index 1.
		tradeInfo.setExtraKey(values[0]);
		tradeInfo.setExtraValue(values[1]);
		if (TPParameters.getInstance().isCert64()) {
			String cType = SpinnerLayoutBuilder
					.getCertificatePemString(owner.activity, owner.userGroup.getCurrentUser());
			tradeInfo.setCertType(cType);
		}
		tradeInfo
				.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup
						.getCurrentUser().getId()));
		
		// Signing runs only when the stock account needs CA and TPParameters has a raw template;
		// otherwise the request goes out unsigned. A resolve error posts the exception message and
		// leaves sign empty, and a false result from signTradeInfo stops before ready is set.
		if (owner.userGroup.getCurrentUser().getStockAccount().isNeedCA() && TPParameters.getInstance().getRawAo() != null) {
			Hashtable<String, String> rawData = TPParameters.getInstance()
					.getRawAo();
			rawData = SecurityUtil.fillRawData(owner.activity, rawData,
					tradeInfo, owner.userGroup.getCurrentUser(), owner.productId,
					owner.productCode, owner.loginId, owner.osVersion, owner.imei, owner.timeMargin);
			String sign = "";
			try {
				sign = TPParameters.getInstance().resolveRawAo(rawData);
			} catch (Exception e) {
				owner.messageHandler.sendMessage(owner.messageHandler
						.obtainMessage(1, e.getMessage()));
				e.printStackTrace();
			}
			if (!owner.signTradeInfo(tradeInfo, sign)) {
				return;
			}
		}
		// ready is set only after signing succeeded or was not needed, just before the send.
		owner.ready = true;
		String request = TradeRequestBuilder2.buildW9101Request(owner.userGroup.getCurrentUser(), tradeInfo, owner.loginId, owner.imei, owner.timeMargin, owner.productCode);
		owner.sendRequest(owner.stripPrefix(request), null);
	}
}
