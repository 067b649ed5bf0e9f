/*
 * Confirm handler for a password-protected trade dialog. It rejects an empty or wrong password and
 * can remember it on the user. It then fills a TradeInfo with the account number, signs it when
 * the current SC account needs a certificate, and sends a W9101 request through the owning
 * fragment before showing the fragment's progress bar. Signing uses the RawAo template when one is
 * configured, and otherwise a product-specific TradeOrder built from params. Every failed check or
 * signature returns before owner.ready is set.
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

class PasswordTradeListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;

	final EditText passwordField;

	final UserInfo userInfo;

	final CheckBox checkBox;

	final String[] params;

	PasswordTradeListener(final AccountWebFragment owner, final EditText editText, final UserInfo curUser, final CheckBox checkBox, final String[] params) {
		this.owner = owner;
		this.passwordField = editText;
		this.userInfo = curUser;
		this.checkBox = checkBox;
		this.params = params;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Java groups this as (not SUN and trade password on) or CA password on. So when a CA
		// password is required, even broker SUN must type something, and the empty-field toast
		// comes before any comparison.
		if (!owner.accInfo.getBrokerId().equals("SUN") && TPParameters.getInstance().getTPwd() != 0 || TPParameters.getInstance().getCaPwd() != 0) {
			if (passwordField.getText().length() <= 0) {
				Toast.makeText(owner.activity, owner.accInfo.getMessage("O_TPPWD_W"), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (TPParameters.getInstance().getCaPwd() != 0) {
			// The CA check is not limited by broker: the text must equal CertManager.getCertId for
			// this product and user.
			if (!passwordField.getText().toString().equals(CertManager.getCertId(owner.activity, owner.productId, userInfo.getID()))) {
				Toast.makeText(owner.activity, owner.accInfo.getMessage("O_CAPWD_W"), Toast.LENGTH_SHORT).show();
				return;
			} else {
				// An unchecked or absent box clears the stored CAMP, so the value is remembered
				// only while the user keeps opting in.
				if (checkBox != null && checkBox.isChecked()) {
					userInfo.setCAMP(passwordField.getText().toString());
				} else {
					userInfo.setCAMP("");
				}
			}
		} else if (TPParameters.getInstance().getTPwd() != 0) {
			// Trade password mode only remembers or clears the text on the user; it is not put
			// into TradeInfo here.
			if (checkBox != null && checkBox.isChecked()) {
				userInfo.setTMP(passwordField.getText().toString());
			} else {
				userInfo.setTMP("");
			}
		}
		final TradeInfo tInfo = new TradeInfo();
		// Only the account number is copied from params, and params[1] also serves as the stock id
		// in most signing branches below.
		tInfo.setAccountNo(params[1]);
		if (TPParameters.getInstance().isCert64()) {
			tInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getCurrentUser()));
		}
		tInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
		// Declared outside the certificate block so that accounts needing no certificate, and
		// products with no branch below, pass the later check and send unsigned.
		boolean signResult = true;
		// EXTERN signdata Start
		if (owner.userGroup.getCurrentUser().getSCCurrentUDI().isNeedCA()) {
			// A configured RawAo template overrides every product branch.
			if (TPParameters.getInstance().getRawAo() != null) {
				Hashtable<String, String> sign_param_h = TPParameters.getInstance().getRawAo();
				sign_param_h = SecurityUtil.buildSignParams(owner.activity, sign_param_h, tInfo, owner.userGroup.getCurrentUser(), owner.productId, owner.productCode,
						owner.loginId, owner.osVersion, owner.imei, owner.timeMargin);
				String signdata = "";
				try {
					signdata = TPParameters.getInstance().resolveRawAo(sign_param_h);
				} catch (final Exception e) {
					// A failure shows an alert dialog, but signing still runs with signdata as it
					// was first set.
					owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, e.getMessage()));
					e.printStackTrace();
				}
				signResult = owner.signTradeInfo(tInfo, signdata);
			} else if (owner.productId.equals("TCS") || owner.productId.equals("SLS")) {
				// Each product branch builds its order and hands it over through the static
				// TradeRequestBuilder.rawData field, set right before buildRequest, which takes no
				// order argument. The code passed to buildRequest differs by product.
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
				// For both TCS and SLS, params[2] is the start date; TCS also reads params[3] as
				// the pay date.
				tOrder.setStartDate(params[2]);
				if (owner.productId.equals("TCS")) {
					tOrder.setPayDate(params[3]);
				}
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "9", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			} else if (owner.productId.equals("SKIS")) {
				final TradeOrder tOrder = new TradeOrder();
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				tOrder.setStockId(params[1]);
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "9", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			} else if (owner.productId.equals("MLS")) {
				final TradeOrder tOrder = new TradeOrder();
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				tOrder.setAccountId(user.getID());
				tOrder.setAccountIp(user.getIP());
				tOrder.setStockId(params[1]);
				// MLS stores params[2] as the trade date instead of a start date.
				tOrder.setTradeDate(params[2]);
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "9", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			} else if (owner.productId.equals("HNS")) {
				final TradeOrder tOrder = new TradeOrder();
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				tOrder.setAccountId(user.getID());
				tOrder.setStockId(params[1]);
				tOrder.setStartDate(params[2]);
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "10", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			} else if (owner.productId.equals("DCN")) {
				final TradeOrder tOrder = new TradeOrder();
				// DCN also stamps the certificate serial onto TradeInfo. Integer.parseInt throws
				// NumberFormatException when params[2] is not a whole number, e.g. "10.5", which
				// ends onClick without sending.
				tInfo.setCn(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setStockId(params[1]);
				tOrder.setStockOrderSum(Integer.parseInt(params[2]));
				tOrder.setTradeDate(params[3]);
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "10", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			}else if (owner.productId.equals("FUL")) {
				// FUL and FSC read the same params layout except for the start date: FUL reads
				// params[2] and FSC reads params[6], so FSC needs at least 7 entries.
				// Integer.valueOf throws when params[4] is not numeric.
				final TradeOrder tOrder = new TradeOrder();
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				tOrder.setAccountId(user.getID());
				tOrder.setAccountIp(user.getIP());
				tOrder.setStockId(params[1]);
				tOrder.setStartDate(params[2]);
				tOrder.setMarket(params[3]);
				tOrder.setStockOrderSum(Integer.valueOf(params[4]));
				tOrder.setStockPrice(params[5]);
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "10", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			}else if (owner.productId.equals("FSC")) {
				final TradeOrder tOrder = new TradeOrder();
				final UserInfo user = owner.userGroup.getCurrentUser();
				tOrder.setAccountBid(user.getSCCurrentUDI().getBid());
				tOrder.setAccountAc(user.getSCCurrentUDI().getAc());
				tOrder.setAccountId(user.getID());
				tOrder.setAccountIp(user.getIP());
				tOrder.setStockId(params[1]);
				tOrder.setStartDate(params[6]);
				tOrder.setMarket(params[3]);
				tOrder.setStockOrderSum(Integer.valueOf(params[4]));
				tOrder.setStockPrice(params[5]);
				TradeRequestBuilder.rawData = tOrder;
				final String[] signParam = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "10", owner.timeMargin);
				signResult = owner.signInfo(tInfo, signParam);
			}
		}
		// Checked outside the certificate block, so this check also covers accounts that skipped
		// signing, which keep the initial true.
		if (!signResult) {
			return;
		}
		// EXTERN signdata End
		owner.ready = true;
		String trade_data = TradeRequestBuilder2.buildW9101Request(owner.userGroup.getCurrentUser(), tInfo, owner.loginId, owner.imei, owner.timeMargin, owner.productCode);
		final String queueId = owner.stripPrefix(trade_data);
		owner.sendRequest(queueId, null);
		// The progress bar is shown only when the fragment has one that is not yet visible, and
		// dialogEnabled is cleared first.
		if (owner.progressBar != null && !owner.progressBar.isShown()) {
			owner.dialogEnabled = false;
			owner.showProgress();
		}
	}
}
