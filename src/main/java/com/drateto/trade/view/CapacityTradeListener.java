/*
 * Handles the confirm button of a trade dialog. It checks the typed password in the mode
 * TPParameters selects and can remember it on the user. It then fills a TradeInfo from the params
 * array and signs it when the current SC account needs a certificate. Finally it builds a W9102
 * request and sends it through the owning fragment. Every failed check or signature returns before
 * owner.ready is set, so nothing is sent. Errors reach the user as a toast or through
 * owner.messageHandler, where message 2 shows a toast and message 1 an alert dialog.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

class CapacityTradeListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;

	final EditText passwordField;

	final UserInfo userInfo;

	final CheckBox checkBox;

	final String[] params;

	CapacityTradeListener(final AccountWebFragment owner, final EditText editText, final UserInfo curUser, final CheckBox checkBox, final String[] params) {
		this.owner = owner;
		this.passwordField = editText;
		this.userInfo = curUser;
		this.checkBox = checkBox;
		this.params = params;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final TradeInfo tInfo = new TradeInfo();
		// CA password mode takes priority over trade password mode, and broker SUN skips both
		// checks and goes straight to building the request.
		if (TPParameters.getInstance().getCaPwd() != 0 && !owner.accInfo.getBrokerId().equals("SUN")) {
			final String camp = passwordField.getText().toString();
			// The typed text must equal what CertManager.getCertId returns for this product and
			// user; any mismatch, including empty text, aborts with a short toast.
			if (!camp.equals(CertManager.getCertId(owner.activity, owner.productId, userInfo.getID()))) {
				Toast.makeText(owner.activity, owner.accInfo.getMessage("O_CAPWD_W"), Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Remembering is opt-in: an unchecked or absent box clears any CAMP stored
				// earlier.
				if (checkBox != null && checkBox.isChecked()) {
					userInfo.setCAMP(camp);
				} else {
					userInfo.setCAMP("");
				}
			}
		} else if (TPParameters.getInstance().getTPwd() == 1 && !owner.accInfo.getBrokerId().equals("SUN")) {
			// Only an empty field is rejected here; unlike the CA branch, the text is not compared
			// with a stored value.
			if (passwordField.length() == 0) {
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(2, owner.accInfo.getMessage("O_TPPWD_W")));
				return;
			}
			// Only this branch puts the password into TradeInfo; the CA branch keeps the value on
			// the user only.
			tInfo.setTradePassword(passwordField.getText().toString());
			if (checkBox != null && checkBox.isChecked()) {
				userInfo.setTMP(passwordField.getText().toString());
			} else {
				userInfo.setTMP("");
			}
		}
		// params[0] is never read, and indices 1 to 3 are copied only if present, so params of
		// length 3 sets the account and branch but leaves the sub account unset.
		if (params.length > 1)
			tInfo.setAccountNo(params[1]);
		if (params.length > 2)
			tInfo.setBranchNo(params[2]);
		if (params.length > 3)
			tInfo.setSubAccount(params[3]);
		if (TPParameters.getInstance().isCert64()) {
			tInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getCurrentUser()));
		}
		tInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
		// EXTERN signdata Start
		if (owner.userGroup.getCurrentUser().getSCCurrentUDI().isNeedCA()) {

			// Stays true when no branch below matches, so an unlisted product without a raw
			// template goes on to send unsigned.
			boolean signResult = true;
			// A configured raw template takes priority over every product-specific branch.
			if (TPParameters.getInstance().getRawAd() != null) {
				Hashtable<String, String> sign_param_h = TPParameters.getInstance().getRawAd();
				sign_param_h = SecurityUtil.buildSignParams(owner.activity, sign_param_h, tInfo, owner.userGroup.getCurrentUser(), owner.productId, owner.productCode,
						owner.loginId, owner.osVersion, owner.imei, owner.timeMargin);
				String signdata = "";
				try {
					signdata = TPParameters.getInstance().resolveRawAd(sign_param_h);
				} catch (final Exception e) {
					// A resolve failure shows an alert dialog but does not stop the flow;
					// signTradeInfo still runs and its result decides.
					owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, e.getMessage()));
					e.printStackTrace();
				}
				signResult = owner.signTradeInfo(tInfo, signdata);
			} else if (owner.productId.equals("TCS") || owner.productId.equals("SLS")) {
				// The order reaches TradeRequestBuilder only through the static rawData field, set
				// right before buildRequest, which takes no order argument. TCS and SLS differ in
				// the account id and in which params hold the dates; TCS reads params[4] and
				// params[5], so it needs at least 6 entries or it throws
				// ArrayIndexOutOfBoundsException.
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
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "10", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			} else if (owner.productId.equals("HNS")) {
				// HNS also reads params[4] and params[5], so params needs at least 6 entries; the
				// code passed to buildRequest differs from the TCS and SLS branch.
				final TradeOrder tOrder = new TradeOrder();
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				tOrder.setAccountId(user.getID());
				tOrder.setStockId(params[1]);
				tOrder.setStartDate(params[4]);
				tOrder.setPayDate(params[5]);
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "11", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			} else if (owner.productId.equals("DCN")) {
				final TradeOrder tOrder = new TradeOrder();
				// DCN alone stamps the certificate serial onto TradeInfo before signing, and it
				// reads up to params[6], so it needs at least 7 entries.
				tInfo.setCn(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setTradeDate(params[4]);
				tOrder.setFoOdoSerial(params[5]);
				tOrder.setFoOdo(params[6]);
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "11", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			} else if (owner.productId.equals("SKIS")) {
				final TradeOrder tOrder = new TradeOrder();
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				tOrder.setStockId(params[1]);
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "11", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			}
			// A failed signature leaves owner.ready unchanged and sends nothing.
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
