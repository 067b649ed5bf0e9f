/*
 * Handles the send button of the order-alteration dialog. It checks the password field the same
 * way as the confirm listener, checks the new quantity, and fills a TradeInfo from fixed positions
 * of list. When the account needs a certificate, it either signs a filled template or builds a
 * TradeOrder whose fields depend on the broker code, builds it with action "6", and signs it. It
 * finishes with a W2702 request. Any failed check posts a handler message or shows a Toast and
 * returns before anything is sent.
 */
package com.drateto.securities.accounts;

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

/**
 * AccountDialogs 改單對話框之送出鈕監聽器
 */
class AlterOrderSendListener implements DialogInterface.OnClickListener {
	/**
	 * qty is the inclusive maximum for the new quantity. list is the order row, read by index: 1
	 * trade type, 2 and 8 quantities, 4 and 5 order numbers, and 6 to 17 broker-specific fields.
	 */
	AlterOrderSendListener(final AccountDialogs dialog, final EditText tppwd, final CheckBox setPassword,
						   final String key, final View inflate_D1_2, final int qty, final String[] list) {
		this.dialog = dialog;
		this.tppwd = tppwd;
		this.setPassword = setPassword;
		this.key = key;
		this.inflate_D1_2 = inflate_D1_2;
		this.qty = qty;
		this.list = list;
	}

	private final AccountDialogs dialog;
	private final EditText tppwd;
	private final CheckBox setPassword;
	private final String key;
	private final View inflate_D1_2;
	private final int qty;
	private final String[] list;

	public void onClick(DialogInterface dialogInterface, int whichButton) {

		// When the trade dialog is hidden for this user, the stored password is used later instead
		// of the typed one, and the empty-field check below does not require it.
		boolean tppwdSetted = CertManager.isTradeDialogHidden(
				this.dialog.activity, this.dialog.userGroup.getUser().getId());

		// An empty field is rejected with message 2 when a trade-password length is configured and
		// not skipped, or when a certificate password is forced.
		if (((TPParameters.getInstance().getTPwd() != 0 && !tppwdSetted) // 定義交易密碼位數 > 0
				|| TPParameters.getInstance().getCaPwd() != 0 // 憑證密碼強制認証
		) && tppwd.getText().length() <= 0) {

			this.dialog.handler.sendMessage(this.dialog.handler.obtainMessage(2,
					this.dialog.accInfo.getMessage("A_TPPWD_W")));
			return;
		}

		// 驗證交易密碼
		if (TPParameters.getInstance().getTPwd() != 0 && !tppwdSetted) {
			// The checkbox decides whether the typed text is stored under key or any earlier
			// stored value is removed; a null checkbox removes it.
			if (setPassword != null && setPassword.isChecked()) {
				// 儲存交易密碼
				CertManager.putStored(
						this.dialog.activity,
						key,
						tppwd.getText().toString()
								.getBytes());
			} else {
				// 不儲存交易密碼
				CertManager.removeStored(this.dialog.activity, key);
			}
		}
		// 驗證憑證密碼
		else if (TPParameters.getInstance().getCaPwd() != 0) {
			// The typed text must match the certificate ID exactly, with no trimming, or message 1
			// is posted and the send stops.
			if (!tppwd.getText().toString().equals(CertManager.getCertId(this.dialog.activity, this.dialog.brokerCode, this.dialog.userGroup.getUser().getId()))) {
				this.dialog.handler.sendMessage(this.dialog.handler.obtainMessage(1, this.dialog.accInfo.getMessage("A_CAPWD_W")));
				return;
			}

			if (setPassword != null && setPassword.isChecked()) {
				// 將憑證密碼暫存記憶體
				this.dialog.userGroup.getUser().setCaPassword(tppwd.getText().toString());
			}
		}

		String change_quantity = ((EditText) inflate_D1_2.findViewById(ResourceIds.ET_Alter))
				.getText().toString().trim();
		boolean outOfRange;
		try {
			// Range is 1..qty inclusive; empty text, non-numeric text and values beyond int range
			// all count as out of range. Example with qty 300: "300" passes, "301" and "-5" show
			// the Toast.
			outOfRange = change_quantity.equals("")
					|| Integer.parseInt(change_quantity) <= 0
					|| Integer.parseInt(change_quantity) > qty;
		} catch (NumberFormatException e) {
			outOfRange = true;
		}
		if (outOfRange) {
			Toast.makeText(dialog.activity, dialog.accInfo.getMessage("A_FIX_Q_OUT_OF_RANGE"),
					Toast.LENGTH_SHORT).show();
			return;
		} else {

			TradeInfo tradeInfo = new TradeInfo();
			tradeInfo.setTradeType(list[1]); // 交易類別
			tradeInfo.setOrderNo(list[2]); // 訂單號碼
			// The final Ono is list[4] and the final order number is list[5]; these two feed most
			// of the per-broker odo and serial fields below.
			tradeInfo.setOno(list[4]);
			tradeInfo.setOrderNo(list[5]);
			if (dialog.webCommand != null) {
				dialog.webCommand.setTradeInfo(tradeInfo);
			}
			if (tppwd != null) {
				tradeInfo.setTradePassword(tppwd.getText().toString().trim()); // 交易密碼或憑證密碼
			}
			// When the dialog is hidden, this stored value, decoded as UTF-8 and trimmed,
			// overwrites the typed password set just above.
			if (tppwdSetted) {
				tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(dialog.activity,
								SecurityUtil.makeStoreKey("TWPD", dialog.userGroup.getUser().getId()))));
			}
			// Normalised through int parsing, so "007" is sent as "7"; one broker branch below
			// overwrites it again.
			tradeInfo.setVol(String.valueOf(Integer
					.parseInt(change_quantity)));
			if (TPParameters.getInstance().isCertTypeSelectable()) {
				tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(dialog.activity, dialog.userGroup.getUser()));

			}
			tradeInfo.setOu(CertificateHelper.getOrganizationUnit(this.dialog.activity,
					this.dialog.brokerCode, this.dialog.userGroup.getUser().getId()));

			if (dialog.userGroup.getUser().getStockAccount().isNeedCA()) {
				String json = "";
				Hashtable<String, String> params = null;
				// Template path: the template is filled and resolved to JSON; a resolve error
				// posts message 1 and leaves json as "", and signing through signTradeInfo still
				// decides whether to continue.
				if (TPParameters.getInstance().getRawAo() != null){
					params = TPParameters.getInstance().getRawAo();
					params = SecurityUtil.fillTradePinParameters(dialog.activity, params, tradeInfo, dialog.userGroup.getUser(), dialog.brokerCode, dialog.accountType, dialog.appVersion, dialog.accountName, dialog.accountCode, dialog.timestamp);
					try {
						json = TPParameters.getInstance().resolveRawAo(params);
					} catch (Exception ex) {
						dialog.handler.sendMessage(dialog.handler.obtainMessage(1, ex.getMessage()));
						ex.printStackTrace();
					}
					if (!dialog.signTradeInfo(tradeInfo, json)) {

						return;
					}
				} else {
					// The base TradeOrder takes branch, account and name from the user's stock
					// account; the broker-code checks below add or overwrite fields.
					TradeOrder tradeOrder = new TradeOrder();
					tradeOrder.setAccountBid(dialog.userGroup.getUser().getStockAccount().getBid());
					tradeOrder.setAccountAc(dialog.userGroup.getUser().getStockAccount().getAc());
					tradeOrder.setAccountName(dialog.userGroup.getUser().getStockAccount().getBidName());
					tradeOrder.setUserId(dialog.userGroup.getUser().getId());
					if (dialog.brokerCode.toUpperCase(Locale.US).equals("CSC")) {
						tradeOrder.setUserKey(dialog.userGroup.getUser().getUserKey());
						tradeOrder.setStockOdo(tradeInfo.getOno());
						tradeOrder.setStockOdoSerial(tradeInfo.getOrderNo());
						tradeOrder.setQuantity(change_quantity);
					}

					// For this code the quantity sent is list[2] minus the new quantity plus
					// list[8], and it also replaces the TradeInfo volume. Example: 5000 − 2000 +
					// 1000 = 4000, which is then sent. list[2] and list[8] must parse as integers
					// here, because no try surrounds these parses. Odo and serial are taken in the
					// reverse order from the other codes.
					if (dialog.brokerCode.toUpperCase(Locale.US).equals("DCN")) {
						int qty = Integer.parseInt(list[2]) - Integer.parseInt(change_quantity) + Integer.parseInt(list[8]);
						String finalQty = String.valueOf(qty);
						tradeInfo.setVol(String.valueOf(qty));
						tradeOrder.setStockOdo(tradeInfo.getOrderNo());
						tradeOrder.setStockOdoSerial(tradeInfo.getOno());
						tradeOrder.setQuantity(finalQty);
						tradeOrder.setAccountBid(list[10]);
					} else if (dialog.brokerCode.toUpperCase(Locale.US).equals("HNS")) {
						tradeOrder.setQuantity(change_quantity);
						tradeOrder.setStockOdo(tradeInfo.getOno());
						tradeOrder.setStockOdoSerial(tradeInfo.getOrderNo());
					} else if (dialog.brokerCode.toUpperCase(Locale.US).equals("TCS")) {
						tradeOrder.setUserKey(dialog.userGroup.getUser().getUserKey());
						tradeOrder.setStockOdo(tradeInfo.getOrderNo());
						tradeOrder.setStockOdoSerial(tradeInfo.getOno());
						tradeOrder.setQuantity(change_quantity);
					} else if (dialog.brokerCode.toUpperCase(Locale.US).equals("SKIS")){
						tradeOrder.setStockOdo(list[4]);
						tradeOrder.setStockOdoSerial(list[10]);
						tradeOrder.setAccountBid(list[11]);
						tradeOrder.setQuantity(String.valueOf(Integer.parseInt(change_quantity) + Integer.parseInt(list[8])));
					} else if (dialog.brokerCode.toUpperCase(Locale.US).equals("PLS")){
						tradeOrder.setAccountType(dialog.userGroup.getUser().getStockAccount().getType());
						tradeOrder.setActionType(2);
						tradeOrder.setReferenceNo(list[10]);
						tradeOrder.setQuantity(tradeInfo.getVol());
						String[] splitStr = list[12].split("_");
						if (splitStr.length > 3){
							tradeOrder.setActualSession(splitStr[0]);//實際盤中時段
							tradeOrder.setQuoteSession1(splitStr[1]);//行情時段範例(不可使用)
							tradeOrder.setQuoteSession2(splitStr[2]);//行情時段範例(不可使用)
							tradeOrder.setDefaultSession(splitStr[3]);//預設盤中時段
						}
						splitStr = list[13].split("_");
						if (splitStr.length > 3) {
							tradeOrder.setMatchTime(splitStr[0]);//實際匹配時間
							tradeOrder.setReserved(splitStr[1]);//固定0
							tradeOrder.setMatchStatus(splitStr[2]);//匹配狀態
							tradeOrder.setErrorCode(splitStr[3]);//錯誤代碼
						}else{
							tradeOrder.setMatchTime("");//實際匹配時間
							tradeOrder.setReserved("");//固定0
							tradeOrder.setMatchStatus("");//匹配狀態
							tradeOrder.setErrorCode("");//錯誤代碼
						}

						tradeOrder.setWebOrderSuffix(list[14]);//網路單號後碼
						tradeOrder.setAlteredWebOrderSuffix(list[15]);//網路單號後碼(改)
						tradeOrder.setEntrustNo(list[7]);//委託單號
						tradeOrder.setAlteredEntrustNo(list[16]);//委託單號(改)
						tradeOrder.setAlteredCondition(list[17]);


						tradeOrder.setStockOdoSerial(tradeInfo.getOrderNo());
						tradeOrder.setStockOdo(tradeInfo.getOno());
						// Maps the condition text to a code: ROD to a single space, FOK to "1",
						// IOC to "2"; any other value leaves the code unset.
						if (list[6].equals("ROD")){
							tradeOrder.setConditionCode(" ");
						}else if (list[6].equals("FOK")){
							tradeOrder.setConditionCode("1");
						}else if (list[6].equals("IOC")){
							tradeOrder.setConditionCode("2");
						}
					} else if (dialog.brokerCode.toUpperCase(Locale.US).equals("MLS")) {
						tradeOrder.setIdNumber(dialog.userGroup.getUser().getIdNumber());
						// Marked as a new order only when list[9] is exactly "N".
						if (list[9].equals("N")){
							tradeOrder.setNewOrder(true);
						}
						tradeOrder.setStockOdo(list[10]);
						tradeOrder.setUserKey(dialog.userGroup.getUser().getUserKey());
						tradeOrder.setQuantity(tradeInfo.getVol());
					}
					// Checked separately after the chain, so this code gets both its branch fields
					// and the client IP.
					if (dialog.brokerCode.toUpperCase(Locale.US).equals("TCS")) {
						tradeOrder.setAccountIp(dialog.userGroup.getUser().getIP());
					}
					// rawData is a shared static slot, set right before buildRequest with action
					// "6". Element 0 of the result is signed, and element 1 becomes the raw data.
					TradeRequestBuilder.rawData = tradeOrder;
					String[] json_array = TradeRequestBuilder.buildRequest(dialog.activity, dialog.brokerCode, "6", dialog.timestamp);
					Base64Codec bc64 = new Base64Codec();
					tradeInfo.setCaSn(CertHelper.getCertSerial(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
					tradeInfo.setCaCn(CertHelper.getCertCn(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
					tradeInfo.setOu(CertificateHelper.getOrganizationUnit(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));

					// One broker code clears the MD5 flag and sends Base64 of the UTF-8 bytes;
					// otherwise sign 0 sends plain text, sign 1 sends Base64, and other values
					// leave raw data unset.
					if (dialog.brokerCode.equals("DCN")) {
						TPParameters.getInstance().setMd5(0);
						tradeInfo.setCaSn(CertHelper.getCertCn(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
						tradeInfo.setCaSn(CertHelper.getCertSerial(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
						tradeInfo.setRawData(bc64.encode(FileStore.encodeUtf8(
										json_array[1])));
					} else if (TPParameters.getInstance().getSign() == 0) {
						tradeInfo.setRawData(json_array[1]);
					} else if (TPParameters.getInstance().getSign() == 1) {
						tradeInfo.setRawData(bc64.encode(FileStore.encodeUtf8(
										json_array[1])));
					}
					CertificateHelper.applyOldCaFlag(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId());

					try {
						// Signs json_array[0], passing whether the P7 parameter equals 1. On
						// failure the details are logged, SNP_CASIGN_MSG is posted, and the method
						// returns without sending.
						tradeInfo.setSign(CertHelper.signDataSelect(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId(), json_array[0], TPParameters.getInstance().getP7() == 1));

					}
					catch (Exception e1) {
						DratetoLog.debug("S2=pid==" + dialog.brokerCode + "\nuid==" + dialog.userGroup.getUser().getId() + "\ndata==" + json_array[0] + "\n" + dialog.timestamp + "\n" + e1.getMessage());
						dialog.handler.sendMessage(dialog.handler.obtainMessage(1, dialog.accInfo.getMessage("SNP_CASIGN_MSG")));
						return;
					}
				}
			}
			// The W2702 request is built from the finished TradeInfo, and its prefix is stripped
			// by the dialog before requestPage sends it.
			String cmd = TradeRequestBuilder2.buildW2702Request(dialog.userGroup.getUser(),
					tradeInfo, dialog.appVersion, dialog.accountCode, dialog.timestamp, dialog.accountType);
			dialog.requestPage(dialog.stripPrefix(cmd), null);
		}
	}
}
