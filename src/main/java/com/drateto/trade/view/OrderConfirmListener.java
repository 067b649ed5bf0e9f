/*
 * Handles the confirm button of an order dialog owned by AccountWebFragment. It checks the click
 * rate and the trade or CA password that TPParameters requires, stores or clears a remembered
 * password, and accepts a quantity from 1 to maxQuantity. It then fills a TradeInfo from the
 * positional orderParams. When the current account needs CA, it signs the order, either through a
 * raw-sign template or through a per-product TradeOrder that is turned into XML and signed with
 * the certificate. Finally it builds a W2002 request and sends it through the owner. Each failed
 * check posts a message or toast and returns without sending.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.phone.login.LoginDialog2;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;
import java.util.Locale;

class OrderConfirmListener implements DialogInterface.OnClickListener {
	final AccountWebFragment owner;
	final EditText passwordInput;
	final CheckBox rememberCheckBox;
	/**
	 * The key under which a remembered trade password is stored or removed.
	 */
	final String cacheKey;
	final View dialogView;
	/**
	 * Inclusive upper bound for the entered quantity.
	 */
	final int maxQuantity;
	final String[] orderParams;
	final boolean quantityIsShares;

	OrderConfirmListener(AccountWebFragment owner, EditText passwordInput, CheckBox rememberCheckBox, String cacheKey, View dialogView, int maxQuantity, String[] orderParams, boolean quantityIsShares) {
		this.owner = owner;
		this.passwordInput = passwordInput;
		this.rememberCheckBox = rememberCheckBox;
		this.cacheKey = cacheKey;
		this.dialogView = dialogView;
		this.maxQuantity = maxQuantity;
		this.orderParams = orderParams;
		this.quantityIsShares = quantityIsShares;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {			
		// Nothing below runs while isClickTooFast() is true, so no request is sent.
		if (LoginDialog2.isClickTooFast())
			return;

		// When isPin is true the typed password is not required for the trade password, and the
		// stored bytes are used later instead.
		boolean isPin = CertManager.isTradeDialogHidden(owner.activity, owner.userGroup.getCurrentUserInfo().getID());
		// Because && binds tighter than ||, this reads as (trade password on and not PIN) or (CA
		// password on), combined with empty input. That case posts message 2 with the A_TPPWD_W
		// text and stops.
		if (((TPParameters.getInstance().getTPwd() != 0) && isPin == false || (TPParameters.getInstance().getCaPwd() != 0)) && passwordInput.getText().length() <= 0) {
			owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(2, owner.accInfo.getMessage("A_TPPWD_W")));
			return;
		}

		// An unchecked or null checkbox removes any stored password under cacheKey.
		if (TPParameters.getInstance().getTPwd() != 0 && isPin == false) {
			if (rememberCheckBox != null && rememberCheckBox.isChecked()) {
				CertManager.putStored(owner.activity, cacheKey, passwordInput.getText().toString().getBytes());
			} else {
				CertManager.removeStored(owner.activity, cacheKey);
			}
		} else if (TPParameters.getInstance().getCaPwd() != 0) {
			// The typed CA password must equal the stored certificate password; a mismatch posts
			// message 1 and stops. It is kept on the user through setCAMP only when it matches and
			// the box is checked.
			if (passwordInput.getText().toString().equals(CertManager.getCertPassword(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID()))) {
				if (rememberCheckBox != null && rememberCheckBox.isChecked()) {
					owner.userGroup.getCurrentUserInfo().setCAMP(passwordInput.getText().toString());
				}
			} else {
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, owner.accInfo.getMessage("A_CAPWD_W")));
				return;
			}
		}

		String quantityString = ((EditText)(dialogView.findViewById(com.drateto.securities.ResourceIds.ET_Alter))).getText().toString().trim();

		// 數量未填或超出範圍時，顯示警告並拒絕下單
		if (!quantityString.equals("") && 0 < parseQuantity(quantityString) && maxQuantity >= parseQuantity(quantityString)) {

			// orderParams is positional: 1 buy/sell, 2 stock id, 3 available quantity, 4 trade
			// unit, and 6 and 7 go to setOdo and setOdoSerial. Indices from 8 on mean different
			// things per product below.
			TradeInfo tInfo = new TradeInfo();
			tInfo.setBs(orderParams[1]);
			tInfo.setStockId(orderParams[2]);
			tInfo.setAvailableQuantity(orderParams[3]);
			tInfo.setTradeUnit(orderParams[4]);
			tInfo.setOdo(orderParams[6]);
			tInfo.setOdoSerial(orderParams[7]);

			if (passwordInput != null) {
				tInfo.setTradePassword(passwordInput.getText().toString().trim());
			}

			// In PIN mode this overwrites any typed password with the stored bytes under
			// makeKey("TWPD", id), decoded as UTF-8.
			if (isPin == true) {
				tInfo.setTradePassword(FileStore.decodeUtf8(CertManager.getStoredBytes(owner.activity, SecurityUtil.makeKey("TWPD", owner.userGroup.getCurrentUserInfo().getID()))));
			}

			// Integer.parseInt cannot fail here because parseQuantity already accepted the string.
			// Without shares, a unit setting of 0 multiplies by orderParams[4]; for example, 3
			// with a unit of 1000 gives 3000.
			if (quantityIsShares == true)
			{
				tInfo.setVol(String.valueOf(Integer.parseInt(quantityString)));
				tInfo.setOdoQuantity(String.valueOf(Integer.parseInt(quantityString)));
			}
			else
			{

				int nQty=Integer.parseInt(quantityString);
				if (TPParameters.getInstance().getUnit()==0)
					nQty=nQty*Integer.parseInt(orderParams[4]);

				tInfo.setVol(String.valueOf(nQty));
				tInfo.setOdoQuantity(String.valueOf(nQty));
			}

			if(TPParameters.getInstance().isCert64())
			{
				String certType = SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getCurrentUserInfo());
				tInfo.setCertType(certType);
			}

			tInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID()));

			// Signing happens only when the current account needs CA; otherwise the order goes
			// straight to the W2002 request.
			if(owner.userGroup.getCurrentUserInfo().getSCCurrentUDI().isNeedCA() == true) {
				if( TPParameters.getInstance().getRawSs() != null )
				{
					Hashtable<String, String> rawsignSS2 = TPParameters.getInstance().getRawSs();
					Hashtable<String, String> siganMap = SecurityUtil.buildSignMap(owner.activity, rawsignSS2, tInfo, owner.userGroup.getCurrentUserInfo(), owner.productId, owner.productCode, owner.loginId, owner.osVersion, owner.imei, owner.timeMargin);
					String rawSign = "";
					// If signRaw throws, rawSign stays "" and signTradeInfo still decides whether to
					// continue.
					try {
						rawSign = TPParameters.getInstance().resolveRawSs(siganMap);
					} catch (Exception e) {
						owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, e.getMessage()));
						e.printStackTrace();
					}

					// A false result from signTradeInfo stops the order before any request is
					// built.
					if (owner.signTradeInfo(tInfo, rawSign) == false)
						return;
				} else {

					TradeOrder order = new TradeOrder();
					order.setAccountType(owner.userGroup.getCurrentUserInfo().getSCCurrentUDI().getType());
					order.setAccountBid(owner.userGroup.getCurrentUserInfo().getSCCurrentUDI().getBid());
					order.setAccountAc(owner.userGroup.getCurrentUserInfo().getSCCurrentUDI().getAc());
					order.setAccountId(owner.userGroup.getCurrentUserInfo().getID());
					order.setAccountIp(owner.userGroup.getCurrentUserInfo().getIP());

					order.setStockOdo(orderParams[6]);
					order.setStockOdoSerial(orderParams[7]);

					// Product ids are upper-cased with Locale.US, so casing does not depend on the
					// device locale.
					if (owner.productId.toUpperCase(Locale.US).equals("PLS")) {
						order.setStockAction(2);
						order.setStockId(tInfo.getStockId());
						// "B" maps to 65 and any other value maps to 66. For index 9, "0" maps to
						// 33, "3" to 34 and anything else to 35.
						order.setStockBs(orderParams[12].equals("B") ? 65 : 66);
						order.setStockTradeType(orderParams[9].equals("0") ? 33 : orderParams[9].equals("3") ? 34 : 35);
						order.setStockMarket(orderParams[8]);
						order.setTradeDate(orderParams[13]);

						final String priceString = orderParams[10];

						// An empty price string means an explicit price from orderParams[11] with
						// type 52. L, - and H set types 51, 50 and 49 with price "0"; any other
						// non-empty value sets no price type, but the price is still "0".
						if (priceString.equals("") == true) {
							order.setStockPriceType(52);
							order.setStockPrice(orderParams[11]);
						} else {
							if (priceString.equals("L"))
								order.setStockPriceType(51);
							else if (priceString.equals("-"))
								order.setStockPriceType(50);
							else if (priceString.equals("H"))
								order.setStockPriceType(49);

							order.setStockPrice("0");
						}
						// Both branches set the same order sum; only S_MARKET_SHARE also copies
						// the account ENumber from tInfo.
						if (order.getStockMarket().equals("S_MARKET_SHARE")) {
							order.setAccountENumber(tInfo.getAccountENumber());
							order.setStockOrderSum(Integer.parseInt(tInfo.getVol()));
						} else
							order.setStockOrderSum(Integer.parseInt(tInfo.getVol()));
					} else if (owner.productId.toUpperCase(Locale.US).equals("TCS")) {
						order.setStockMarket(orderParams[8]);
						order.setStockOrderSum(Integer.parseInt(tInfo.getVol()));
						order.setStockUnit(orderParams[4]);
						order.setAccountENumber(owner.userGroup.getCurrentUserInfo().getSCCurrentUDI().getENumber());
					} else if (owner.productId.toUpperCase(Locale.US).equals("CSC")) {
						order.setStockOrderSum(Integer.parseInt(tInfo.getVol()));
					} else if (owner.productId.toUpperCase(Locale.US).equals("DCN")) {
						// The new volume is available minus entered plus orderParams[10], so 10 −
						// 3 + 0 gives 7. It is written back to tInfo, so the later request carries
						// 7 as well.
						int quantity = Integer.parseInt(orderParams[3]) - Integer.parseInt(tInfo.getVol()) + Integer.parseInt(orderParams[10]);
						tInfo.setVol(String.valueOf(quantity));
						order.setStockMarket(orderParams[8]);
						order.setTradeDate(orderParams[9]);
						order.setStockOrderSum(Integer.parseInt(tInfo.getVol()));
					} else if (owner.productId.toUpperCase(Locale.US).equals("MLS")) {
						order.setAccountPw(owner.userGroup.getCurrentUserInfo().getMP());
						order.setSeqnoF(orderParams[8]);
						order.setSeqnoL(orderParams[9]);
						order.setCnt(orderParams[10]);
						order.setStockOrderSum(Integer.parseInt(tInfo.getVol()));

						// orderParams[12] "3" selects market "06", and anything else selects "01".
						// orderParams[13] values 1, 2 and 3 pick normal, share and after; other
						// values set no stock market.
						if (orderParams[12].equals("3"))
							order.setMarket("06");
						else
							order.setMarket("01");
						if (orderParams[13].equals("1"))
							order.setStockMarket("S_MARKET_NORMAL");
						else if (orderParams[13].equals("2"))
							order.setStockMarket("S_MARKET_SHARE");
						else if (orderParams[13].equals("3"))
							order.setStockMarket("S_MARKET_AFTER");
					} else if (owner.productId.toUpperCase(Locale.US).equals("SKIS")) {
						order.setStockOdo(orderParams[6]);
						order.setStockOdoSerial(orderParams[8]);
						order.setStockPrice(orderParams[9]);
						// SKIS adds orderParams[10] to the entered volume.
						order.setStockOrderSum(Integer.parseInt(tInfo.getVol()) + Integer.parseInt(orderParams[10]));

					} else if (owner.productId.toUpperCase(Locale.US).equals("SLS")) {
						order.setStockOdo(orderParams[8]);
						order.setStockOdoSerial(orderParams[9]);
						order.setStockOrderSum(Integer.parseInt(tInfo.getVol()));

					} else if (owner.productId.toUpperCase(Locale.US).equals("FUL")) {
						order.setStockMarket(orderParams[8]);
						order.setTradeDate(orderParams[9]);
						order.setStockOdoSerial(orderParams[10]);
						order.setStockOdo(orderParams[11]);
						// Uses the same formula as DCN, with orderParams[12], but changes only the
						// order and leaves tInfo's volume as entered.
						int stockOrderSum = Integer.parseInt(orderParams[3]) - Integer.parseInt(tInfo.getVol()) + Integer.parseInt(orderParams[12]);
						order.setStockOrderSum(stockOrderSum);

					} else if (owner.productId.toUpperCase(Locale.US).equals("FSC")) {
						order.setStockMarket(orderParams[8]);
						order.setTradeDate(orderParams[9]);
						order.setStockOdoSerial(orderParams[10]);
						order.setStockOdo(orderParams[11]);
						order.setStockOrderSum(Integer.parseInt(orderParams[3]) - Integer.parseInt(tInfo.getVol()) + Integer.parseInt(orderParams[12]));
					}

					// rawData is a static field, so it is set immediately before buildRequest.
					// That call returns the data to sign at [0] and the raw data at [1].
					TradeRequestBuilder.rawData=order;
					String[] xmldata = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "3", owner.timeMargin);
					Base64Codec base64 = new Base64Codec();

					tInfo.setCn(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID()));
					tInfo.setCaCn(CertHelper.getCertCn(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID()));
					tInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID()));

					// Unlike the upper-cased checks above, this comparison is case-sensitive. DCN
					// sets P7 to 0, always base64-encodes the UTF-8 raw data, and signs with
					// signData.
					if(owner.productId.equals("DCN") == true) {
						TPParameters.getInstance().setP7(0);

						// Here the cert id takes the CN and the serial goes to caSn.
						tInfo.setCn(CertHelper.getCertCn(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID()));
						tInfo.setCaSn(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID()));
						tInfo.setRawData(base64.encode(FileStore.encodeUtf8(xmldata[1])));

						CertificateHelper.applyOldCaFlag(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID());
						try {
							tInfo.setSign(CertHelper.signData(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID(), xmldata[0]));
						} catch (Exception e) {
							DratetoLog.log(owner.activity, "S2=pid==" + owner.productId + "\nuid==" + "" + "\ndata==" + xmldata[0], owner.timeMargin, e);
							owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, owner.accInfo.getMessage("SNP_CASIGN_MSG")));
							return;
						}

					} else {
						// A sign setting of 0 sends the XML as is and 1 sends it base64-encoded;
						// any other value leaves the raw data unset.
						if(TPParameters.getInstance().getSign()==0)
							tInfo.setRawData(xmldata[1]);
						else if(TPParameters.getInstance().getSign()==1)
							tInfo.setRawData(base64.encode(FileStore.encodeUtf8(xmldata[1])));


						CertificateHelper.applyOldCaFlag(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID());
						try {
							// Signing is PKCS#7-style only when P7 is 1, as passed in the boolean
							// flag.
							tInfo.setSign(CertHelper.signDataSelect(owner.activity, owner.productId, owner.userGroup.getCurrentUserInfo().getID(), xmldata[0], TPParameters.getInstance().getP7() == 1));
							DratetoLog.log(owner.activity, "S2=pid==" + owner.productId + "\nuid==" + owner.userGroup.getCurrentUserInfo().getID(), owner.timeMargin, null);
						} catch (Exception e) {
							DratetoLog.log(owner.activity, "S2=pid==" + owner.productId + "\nuid==" + owner.userGroup.getCurrentUserInfo().getID() + "\ndata==" + xmldata[0], owner.timeMargin, e);
							// As with DCN, a signing failure here stops the order.
							owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, owner.accInfo.getMessage("SNP_CASIGN_MSG")));
							return;
						}
					}
				}
			}

			// Built from the current user and the finished tInfo. The prefix is stripped before
			// sending, and the send result does not change what happens here.
			String query = TradeRequestBuilder2.buildW2002Request(owner.userGroup.getCurrentUserInfo(), tInfo, owner.loginId, owner.imei, owner.timeMargin, owner.productCode);

			String url = owner.stripPrefix(query);
			if (owner.sendRequest(url, null)) {
			}
		} else {
			// Reached for an empty, non-numeric, zero or negative quantity, or one above
			// maxQuantity.
			Toast.makeText(owner.activity, owner.accInfo.getMessage("A_FIX_Q_OUT_OF_RANGE"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns -1 for text that is not an int, including values beyond the int range, so the
	 * caller's 0 < check rejects them.
	 */
	private static int parseQuantity(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
