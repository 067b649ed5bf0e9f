/*
 * Confirm handler that fills a TradeInfo with the account, branch and sub account from params. It
 * signs the TradeInfo through the RawId template when the current IC account needs a certificate,
 * then sends a W12001 request through the owning fragment.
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

class OrderSubmitListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;

	final String[] params;

	OrderSubmitListener(final AccountWebFragment owner, final String[] params) {
		this.owner = owner;
		this.params = params;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final TradeInfo tInfo = new TradeInfo();
		// params needs at least 4 entries or this throws ArrayIndexOutOfBoundsException; index 0
		// is not read.
		tInfo.setAccountNo(params[1]);
		tInfo.setBranchNo(params[2]);
		tInfo.setSubAccount(params[3]);
		if (TPParameters.getInstance().isCert64()) {
			tInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getCurrentUser()));
		}
		tInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
		// EXTERN signdata Start
		if (owner.userGroup.getCurrentUser().getICCurrentUDI().isNeedCA() && TPParameters.getInstance().getRawId() != null) {
			Hashtable<String, String> sign_param_h = TPParameters.getInstance().getRawId();
			sign_param_h = SecurityUtil.buildSignParams(owner.activity, sign_param_h, tInfo, owner.userGroup.getCurrentUser(), owner.productId, owner.productCode,
					owner.loginId, owner.osVersion, owner.imei, owner.timeMargin);
			String signdata = "";
			try {
				signdata = TPParameters.getInstance().resolveRawId(sign_param_h);
			} catch (final Exception e) {
				// A resolve failure shows an alert dialog, yet signTradeInfo still runs and its
				// result alone decides whether to stop.
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, e.getMessage()));
				e.printStackTrace();
			}
			// A failed signature returns before owner.ready is set, so no request is sent.
			if (!owner.signTradeInfo(tInfo, signdata)) {
				return;
			}
		}
		// EXTERN signdata End
		owner.ready = true;
		final String trade_data = TradeRequestBuilder2.buildW12001Request(owner.userGroup.getCurrentUser(), tInfo, owner.loginId, owner.imei, owner.timeMargin, owner.productCode);
		final String queueId = owner.stripPrefix(trade_data);
		owner.sendRequest(queueId, null);
	}
}
