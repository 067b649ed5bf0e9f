/*
 * Confirms a change of order quantity: after the same password checks as the price-change dialog,
 * it checks the new quantity against maxQty, builds a TradeInfo from the order row and, for
 * futures accounts that need CA, signs it before sending a W2012 request. Signing uses the raw
 * template from TPParameters when one exists; otherwise it fills a TradeOrder whose fields depend
 * on productId, renders it with TradeRequestBuilder and signs the rendered data with the user's
 * certificate. Each failure posts a message or shows a toast and returns without sending.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;
import java.util.Locale;

/*package*/ class ModifyQuantityClickListener implements DialogInterface.OnClickListener{
	final AccountWebFragment owner;
	final EditText passwordText;
	final CheckBox rememberBox;
	final String storeKey;
	final View alterView;
	/**
	 * Upper bound for the new quantity, inclusive.
	 */
	final int maxQty;
	final String[] fields;
	ModifyQuantityClickListener(final AccountWebFragment owner, final EditText passwordText, final CheckBox rememberBox,
			final String storeKey, final View alterView, final int maxQty, final String[] fields) {
		this.owner = owner;
		this.passwordText = passwordText;
		this.rememberBox = rememberBox;
		this.storeKey = storeKey;
		this.alterView = alterView;
		this.maxQty = maxQty;
		this.fields = fields;
	}
	public void onClick(DialogInterface dialog, int which) {
		boolean dialogHidden = CertManager.isTradeDialogHidden(owner.activity, owner.userGroup.getCurrentUser().getId());
		// A password is required when trade password checking is on and the dialog is shown, or
		// whenever CA password checking is on.
		if ((!(TPParameters.getInstance().getTPwd()==0) && !dialogHidden)
				|| !(TPParameters.getInstance().getCaPwd() == 0)) {
			if (passwordText.getText().length() <= 0) {
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(2, owner.accInfo.getMessage("A_TPPWD_W")));
				return;
			}
		}
		// In trade password mode the password is saved only when remember is checked; in CA mode
		// the typed text must match the stored cert id.
		if (!(TPParameters.getInstance().getTPwd() == 0) && !dialogHidden) {
			if ((rememberBox == null) || (!rememberBox.isChecked()))
				CertManager.removeStored(owner.activity, storeKey);
			else
				CertManager.putStored(owner.activity, storeKey,
						passwordText.getText().toString().getBytes());
		} else if(!(TPParameters.getInstance().getCaPwd() == 0)) {
			String certId = CertManager.getCertId(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getId());

			if (!passwordText.getText().toString().equals(certId)) {
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1,
						owner.accInfo.getMessage("A_CAPWD_W")));
				return;
			}

			if ((rememberBox != null) && (rememberBox.isChecked())) {
				owner.userGroup.getCurrentUser().setCaPassword(passwordText.getText().toString());
			}
		}
		
		// The quantity must parse as an int in 1..maxQty: with maxQty 5, "5" passes, while "0",
		// "6" and "abc" show the out-of-range toast. Since empty and nonnumeric text stop here,
		// the later parseInt calls on qty cannot throw.
		String qty = ((EditText)alterView.findViewById(ResourceIds.ET_Alter)).getText().toString().trim();
		boolean qtyValid;
		try {
			qtyValid = !qty.equals("") && Integer.parseInt(qty) > 0 && Integer.parseInt(qty) <= maxQty;
		} catch (NumberFormatException e) {
			qtyValid = false;
		}
		if(!qtyValid) { 
			Toast.makeText(owner.activity, owner.accInfo.getMessage("A_FIX_Q_OUT_OF_RANGE"),
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		TradeInfo tradeInfo = new TradeInfo();
		tradeInfo.setStockId(fields[1]);
		tradeInfo.setVol(fields[2]);
		tradeInfo.setBs(fields[4]);
		tradeInfo.setOrderNo(fields[5]);
		if (passwordText != null) {
			tradeInfo.setTradePassword(passwordText.getText().toString().trim());
		}
		if(dialogHidden) {
			tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(owner.activity, SecurityUtil.buildStoreKey("TWPD", owner.userGroup.getCurrentUser().getId()))));
		}
		
		// Parsing and printing again normalizes the text, so "007" is sent as "7".
		tradeInfo.setAlterQty(String.valueOf(Integer.parseInt(qty)));
		if ((TPParameters.getInstance().isCert64())) {
			String certType = SpinnerLayoutBuilder.getCertificatePemString(
					owner.activity, owner.userGroup.getCurrentUser());
			tradeInfo.setCertType(certType);
		}
		tradeInfo
				.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup
						.getCurrentUser().getId()));
		if (owner.userGroup.getCurrentUser().getFuturesAccount().isNeedCA()) {
			// Template path: fillRawData fills the futures template from the trade and user,
			// resolveRawFs turns it into the signature text, and a false result from signTradeInfo
			// stops the send. If resolving throws, the error is posted and sign stays empty.
			if (TPParameters.getInstance().getRawFs() != null) {
				Hashtable<String, String> rawData = TPParameters
						.getInstance().getRawFs();
				rawData = SecurityUtil.fillRawData(owner.activity, rawData,
						tradeInfo, owner.userGroup.getCurrentUser(), owner.productId,
						owner.productCode, owner.loginId, owner.osVersion, owner.imei, owner.timeMargin);
				String sign = "";
				try {
					sign = TPParameters.getInstance().resolveRawFs(rawData);
				} catch (Exception e) {
					owner.messageHandler.sendMessage(owner.messageHandler
							.obtainMessage(1, e.getMessage()));
					e.printStackTrace();
				}
				if (!owner.signTradeInfo(tradeInfo, sign))
					return;
			} else {
				// Otherwise a TradeOrder starts with the futures account's bid, ac and
				// sub-account, and the productId branches below then change fields.
				TradeOrder order = new TradeOrder();
				order.setAccountBid(owner.userGroup.getCurrentUser().getFuturesAccount().getBid());
				order.setAccountAc(owner.userGroup.getCurrentUser().getFuturesAccount().getAc());
				order.setAccountSecondAc(owner.userGroup.getCurrentUser().getFuturesAccount().getSubAccountNo());
				order.setUserId(owner.userGroup.getCurrentUser().getId());
				// CSC is matched in its own if, ahead of the chain below; it sets the id number,
				// Bs as FoBs1, Cno as FoOdo and the typed quantity.
				if (owner.productId.toUpperCase(Locale.US).equals("CSC")) {
					order.setIdNumber(owner.userGroup.getCurrentUser().getID());
					order.setFoBs1(tradeInfo.getBs());
					order.setFoOdo(tradeInfo.getCno());
					order.setQuantity(qty);
				}
				if (owner.productId.toUpperCase(Locale.US).equals("DCN")) {
					// DCN sends original volume minus new quantity plus column 8: with fields[2]
					// 10, qty 4 and fields[8] 1, qty becomes 7 and is also written back to the
					// TradeInfo. DCN puts Cno in FoBs1 and Bs in FoOdo, and takes the bid from
					// column 10.
					int qty1 = Integer.parseInt(fields[2]) - Integer.parseInt(qty) + Integer.parseInt(fields[8]);
					qty = String.valueOf(qty1);
					tradeInfo.setAlterQty(String.valueOf(qty1));
					String cno = tradeInfo.getCno();
					String bsFlag = tradeInfo.getBs();
					order.setFoBs1(cno);
					order.setFoOdo(bsFlag);
					order.setQuantity(qty);
					order.setAccountBid(fields[10]);
				} else if (owner.productId.toUpperCase(Locale.US).equals("HNS")) {
					order.setQuantity(qty);
					order.setFoBs1(tradeInfo.getBs());
					order.setFoOdo(tradeInfo.getCno());
				} else if (owner.productId.toUpperCase(Locale.US).equals("TCS")) {
					order.setIdNumber(owner.userGroup.getCurrentUser().getID());
					order.setFoBs1(tradeInfo.getCno());
					order.setFoOdo(tradeInfo.getBs());
					order.setQuantity(qty);
				} else if (owner.productId.toUpperCase(Locale.US).equals("SKIS")) {
					// SKIS takes FoBs1 and FoOdo from columns 4 and 10 and the bid from column 11,
					// and sends qty plus column 8, so qty 4 with fields[8] 2 sends 6.
					order.setFoBs1(fields[4]);
					order.setFoOdo(fields[10]);
					order.setAccountBid(fields[11]);
					order.setQuantity(String.valueOf(Integer.parseInt(qty) + Integer.parseInt(fields[8])));
				}
				else if (owner.productId.toUpperCase(Locale.US).equals("PLS")) {
					// PLS fills the order from row columns 6, 7 and 10 to 17 and sends the
					// normalized quantity.
					order.setCompanyCode(owner.userGroup.getCurrentUser().getFuturesAccount().getCompanyCode());
					order.setActionType(2);
					order.setFoItem(fields[10]);
					order.setQuantity(tradeInfo.getAlterQty());
					
					// Column 12 split on "_" sets item, date, price and Cp for the first leg only
					// when there are at least four parts, so "A_B_C_D" replaces the item taken
					// from column 10.
					String strSymbols[] = fields[12].split("_");
					if(strSymbols.length > 3) {
						order.setFoItem(strSymbols[0]);
						order.setFoDate1(strSymbols[1]);
						order.setFoPrice1(strSymbols[2]);
						order.setFoCp1(strSymbols[3]);
					}
					// The second leg comes from column 13 when the split yields more than one
					// part; otherwise every second-leg field is set blank.
					strSymbols = fields[13].split("_");
					if(strSymbols.length > 1) {
						order.setSecondLegCode(strSymbols[0]);
						order.setFoDate2(strSymbols[1]);
						order.setFoPrice2(strSymbols[2]);
						order.setFoCp2(strSymbols[3]);
					} else {
						order.setSecondLegCode("");
						order.setFoDate2("");
						order.setFoPrice2("");
						order.setFoCp2("");
					}
					order.setPositionEffect(fields[14]);
					order.setDaytrade(fields[15]);
					order.setPrice(fields[7]);
					order.setOrderKind(fields[16]);
					order.setMarket(fields[17]);
					
					order.setFoOdo(tradeInfo.getCno());
					order.setFoBs1(tradeInfo.getBs());
					
					// Column 6 text ROD, FOK or IOC maps to a space, 1 or 2; any other text sets
					// no time in force here.
					if(fields[6].equals("ROD")) {
						order.setTimeInForce(" ");
					} else if(fields[6].equals("FOK")) {
						order.setTimeInForce("1");
					} else if(fields[6].equals("IOC")) {
						order.setTimeInForce("2");
					}
				} else if(owner.productId.toUpperCase(Locale.US).equals("MLS")) {
					// MLS uses the login bid, marks a new order when column 9 is N, and sends the
					// normalized quantity.
					order.setAccountBid(owner.userGroup.getCurrentUser().getLoginBID());
					if(fields[9].equals("N")) order.setNewOrder(true);
					order.setFoBs1(fields[10]);
					order.setIdNumber(owner.userGroup.getCurrentUser().getID());
					order.setQuantity(tradeInfo.getAlterQty());
				}
				// TCS alone replaces the futures account ac with the stock account's.
				if (owner.productId.toUpperCase(Locale.US).equals("TCS")) {
					order.setAccountAc(owner.userGroup.getCurrentUser().getStockAccount()
							.getAc());
				}
				// The order is handed over through a static field just before buildRequest, so
				// these two steps must stay together; temp[0] is the data signed below and temp[1]
				// is the raw text attached to the trade.
				TradeRequestBuilder.rawData = order;
				String[] temp = TradeRequestBuilder.buildRequest(
						owner.activity, owner.productId, "6", owner.timeMargin);
				Base64Codec base64Codec = new Base64Codec();
				// Cert serial, CN and organization unit are read again for the signing step.
				tradeInfo
						.setCaSn(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup
								.getCurrentUser().getId()));
				tradeInfo.setCaCn(CertHelper.getCertCn(owner.activity, owner.productId, owner.userGroup.getCurrentUser()
						.getId()));
				tradeInfo
						.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId,
								owner.userGroup.getCurrentUser().getId()));
				// This check is case-sensitive, unlike the ones above. DCN forces P7 to 0, so the
				// signing call below gets false, puts the CN in CaSn and the serial in SerialNo,
				// and always Base64-encodes the UTF-8 raw text. Other products send the raw text
				// plain when sign is 0, encoded when it is 1, and set none for other values.
				if (owner.productId.equals("DCN")) {
					TPParameters.getInstance().setP7(0);
					tradeInfo.setCaSn(CertHelper.getCertCn(owner.activity, owner.productId,
							owner.userGroup.getCurrentUser().getId()));
					tradeInfo.setSerialNo(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup.getCurrentUser()
							.getId()));
					tradeInfo.setRawText(base64Codec.encode(
							FileStore.encodeUtf8(temp[1])));
				} else if (TPParameters.getInstance().getSign() == 0)
					tradeInfo.setRawText(temp[1]);
				else if (TPParameters.getInstance().getSign() == 1) {
					tradeInfo
							.setRawText((base64Codec.encode(
									FileStore.encodeUtf8(temp[1]))));
				}
				CertificateHelper.applyOldCaFlag(owner.activity, owner.productId,
						owner.userGroup.getCurrentUser().getId());
				// A signing failure logs the product, user and signed data, posts the CA-sign
				// message and sends nothing.
				try {
					tradeInfo.setSign(CertHelper.signDataSelect(
							owner.activity, owner.productId, owner.userGroup.getCurrentUser().getId(),
							temp[0],
							TPParameters.getInstance().getP7() == 1));
				} catch (Exception e) {
					DratetoLog.log(owner.activity, "S2=" + "pid==" + owner.productId + "\n"
							+ "uid==" + owner.userGroup.getCurrentUser().getId() + "\n" + "data=="
							+ temp[0], owner.timeMargin, e);
					owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1,
							owner.accInfo.getMessage("SNP_CASIGN_MSG")));
					return;
				}
			}
		}
		// Accounts that need no CA come straight here after the quantity check.
		String request = TradeRequestBuilder2.buildW2012Request(owner.userGroup.getCurrentUser(), tradeInfo, owner.loginId, owner.imei, owner.timeMargin, owner.productCode);
		owner.sendRequest(owner.stripPrefix(request), null);
	}
}
