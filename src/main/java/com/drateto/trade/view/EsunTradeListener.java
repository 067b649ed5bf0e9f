/*
 * Confirm handler for the trade dialog. For product ESUN it first validates the password and saves
 * or clears it according to the checkbox. For every product it then fills a TradeInfo from params,
 * signs it when the current SC account needs a certificate, and sends a W9102 request through the
 * owning fragment. Any failed check or signature returns early, so owner.ready stays unset and
 * nothing is sent.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.object.SpinnerLayoutBuilder;

import java.util.Hashtable;

class EsunTradeListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;

	final EditText passwordField;

	final CheckBox checkBox;

	/**
	 * Key under which CertManager stores or removes the typed password; it is never compared with
	 * the typed text.
	 */
	final String password;

	final String[] params;

	EsunTradeListener(final AccountWebFragment owner, final EditText editText, final CheckBox checkBox, final String password, final String[] params) {
		this.owner = owner;
		this.passwordField = editText;
		this.checkBox = checkBox;
		this.password = password;
		this.params = params;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Password handling applies only to ESUN; any other product goes straight to building
		// TradeInfo.
		if (owner.productId.equals("ESUN")) {
			if (TPParameters.getInstance().getCaPwd() != 0) {
				// For an empty password a toast is posted and the method returns.
				if (passwordField.getText().length() <= 0) {
					// Message 2 makes the handler show a long toast.
					owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(2, owner.accInfo.getMessage("A_TPPWD_W")));
					return;
				}
			}
			final boolean tmpHide = CertManager.isTradeDialogHidden(owner.activity, owner.userGroup.getCurrentUser().getID());
			// When trade password mode is off or the dialog is hidden, control falls to the CA
			// password check if that mode is on.
			if (TPParameters.getInstance().getTPwd() != 0 && !tmpHide) {
				if (checkBox != null && checkBox.isChecked()) {
					// Stores the typed text as bytes under the password key; an unchecked or
					// absent box removes any stored entry instead.
					CertManager.putStored(owner.activity, password, passwordField.getText().toString().getBytes());
				} else {
					CertManager.removeStored(owner.activity, password);
				}
			} else if (TPParameters.getInstance().getCaPwd() != 0) {
				final String camp = passwordField.getText().toString();
				// A mismatch with CertManager.getCertId shows an alert dialog (message 1) and
				// aborts; a match with the box unchecked leaves any earlier CAMP as it was.
				if (!camp.equals(CertManager.getCertId(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()))) {
					owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, owner.accInfo.getMessage("A_CAPWD_W")));
					return;
				} else {
					if (checkBox != null && checkBox.isChecked()) {
						owner.userGroup.getCurrentUser().setCAMP(camp);
					}
				}
			}
		}
		final TradeInfo tInfo = new TradeInfo();
		// Indices 1 to 5 are read unconditionally, so params needs at least 6 entries or this
		// throws ArrayIndexOutOfBoundsException; params[0] is not read.
		tInfo.setAccountNo(params[1]);
		tInfo.setBranchNo(params[2]);
		tInfo.setSubAccount(params[3]);
		tInfo.setExtra1(params[4]);
		tInfo.setExtra2(params[5]);
		if (TPParameters.getInstance().isCert64()) {
			tInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getCurrentUser()));
		}
		tInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
		// EXTERN signdata Start
		if (owner.userGroup.getCurrentUser().getSCCurrentUDI().isNeedCA()) {
			boolean signResult = true;
			// The raw template path takes priority; otherwise only TCS and SLS get signed, and
			// other products send unsigned.
			if (TPParameters.getInstance().getRawAd() != null) {
				Hashtable<String, String> sign_param_h = TPParameters.getInstance().getRawAd();
				sign_param_h = SecurityUtil.buildSignParams(owner.activity, sign_param_h, tInfo, owner.userGroup.getCurrentUser(), owner.productId, owner.productCode,
						owner.loginId, owner.osVersion, owner.imei, owner.timeMargin);
				String signdata = "";
				try {
					signdata = TPParameters.getInstance().resolveRawAd(sign_param_h);
				} catch (final Exception e) {
					// A failure only raises an alert dialog; signTradeInfo still runs and its
					// result decides whether to continue.
					owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, e.getMessage()));
					e.printStackTrace();
				}
				signResult = owner.signTradeInfo(tInfo, signdata);
			} else if (owner.productId.equals("TCS") || owner.productId.equals("SLS")) {
				final TradeOrder tOrder = new TradeOrder();
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				if (owner.productId.equals("TCS")) {
					tOrder.setAccountId(user.getSCCurrentUDI().getAc());
				} else {
					tOrder.setAccountId(user.getID());
				}
				tOrder.setAccountIp(user.getIP());
				tOrder.setStockId(params[1]);
				if (owner.productId.equals("TCS")) {
					tOrder.setStartDate(params[4]);
					tOrder.setPayDate(params[5]);
				} else if (owner.productId.equals("SLS")) {
					tOrder.setStartDate(params[2]);
				}
				// The order travels to TradeRequestBuilder only through the static rawData field,
				// so it is set just before buildRequest, which takes no order argument.
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "10", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			}
			if (!signResult) {
				return;
			}
		}
		// EXTERN signdata End
		owner.ready = true;
		final String trade_data = TradeRequestBuilder2.buildW9102Request(owner.userGroup.getCurrentUser(), tInfo, owner.loginId, owner.imei, owner.timeMargin, owner.productCode);
		final String queueId = owner.stripPrefix(trade_data);
		owner.sendRequest(queueId, null);
	}
}
