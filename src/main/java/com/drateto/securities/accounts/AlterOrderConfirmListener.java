/*
 * Handles the confirm button of an order-alteration dialog. It checks the typed trade or
 * certificate password, checks the new quantity against qty, fills a TradeInfo from the selected
 * order row in list, signs it with the user's certificate when the stock account needs one, and
 * sends a W2013 request through the owning AccountDialogs. Every failure either posts a message to
 * dialog.handler (what 1 or 2) or shows a Toast, and then returns without sending. All state comes
 * from the AccountDialogs fields and the constructor arguments, so nothing is kept between clicks.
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
 * AccountDialogs 改單確認鈕監聽器
 */
class AlterOrderConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * Stores references only. qty is the inclusive upper bound for the new quantity, list is the
	 * selected order row read by fixed index, and isAltntOrderStatus switches the order-number
	 * columns from 4/5/6 to 15/16/17.
	 */
	AlterOrderConfirmListener(final AccountDialogs dialog, final EditText tppwd,
							  final CheckBox setPassword, final String key,
							  final View inflate_D2_2, final int qty,
							  final String[] list, final boolean isAltntOrderStatus) {
		this.dialog = dialog;
		this.tppwd = tppwd;
		this.setPassword = setPassword;
		this.key = key;
		this.inflate_D2_2 = inflate_D2_2;
		this.qty = qty;
		this.list = list;
		this.isAltntOrderStatus = isAltntOrderStatus;
	}

	private final AccountDialogs dialog;
	private final EditText tppwd;
	private final CheckBox setPassword;
	private final String key;
	private final View inflate_D2_2;
	private final int qty;
	private final String[] list;
	private final boolean isAltntOrderStatus;

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

		// True when CertManager reports the trade dialog hidden for this user; then the typed
		// field is not required for the trade password, and the password is later taken from the
		// store instead.
		boolean tppwdSetted = CertManager.isTradeDialogHidden(dialog.activity, dialog.userGroup.getUser().getId());

		// The field must be non-empty if a trade-password length is configured and not skipped, or
		// if a certificate password is forced; otherwise message 2 is posted and nothing else
		// runs.
		if (((TPParameters.getInstance().getTPwd() != 0 && !tppwdSetted) // 定義交易密碼位數 > 0
				|| TPParameters.getInstance().getCaPwd() != 0 // 憑證密碼強制認証
		) && tppwd.getText().length() <= 0) {
			dialog.handler.sendMessage(dialog.handler.obtainMessage(2, dialog.accInfo
					.getMessage("A_TPPWD_W")));
			return;
		}

		// 驗證交易密碼
		if (TPParameters.getInstance().getTPwd() != 0 && !tppwdSetted) {
			// A null checkbox counts as unchecked, so the stored value under key is removed rather
			// than kept.
			if (setPassword != null && setPassword.isChecked()) {
				// 儲存交易密碼
				CertManager.putStored(dialog.activity, key, tppwd.getText()
						.toString().getBytes());
			} else {
				// 不儲存交易密碼
				CertManager.removeStored(dialog.activity, key);
			}
		}
		// 驗證憑證密碼
		else if (TPParameters.getInstance().getCaPwd() != 0) {
			// Runs only when the trade-password branch did not. The comparison is exact and
			// untrimmed, so a trailing space in the field fails it with message 1.
			if (!tppwd.getText().toString()
					.equals(CertManager.getCertId(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()))) {
				dialog.handler.sendMessage(dialog.handler.obtainMessage(1, dialog.accInfo.getMessage("A_CAPWD_W")));
				return;
			}
			if (setPassword != null && setPassword.isChecked()) {
				// 將憑證密碼暫存記憶體
				dialog.userGroup.getUser().setCaPassword(tppwd.getText().toString());
			}
		}

		// Read from the ET_Alter field of the inflated alteration view and trimmed before parsing.
		String change_quantity = ((EditText) inflate_D2_2.findViewById(ResourceIds.ET_Alter)).getText().toString().trim();
		boolean outOfRange;
		try {
			// Accepts 1..qty inclusive. Empty text fails before any parse, and text that is not an
			// int (letters, or beyond int range) lands in the catch. Example with qty 1000: "1000"
			// passes, while "0", "1001" and "abc" are all out of range.
			outOfRange = change_quantity.equals("")
					|| Integer.parseInt(change_quantity) <= 0
					|| Integer.parseInt(change_quantity) > qty;
		} catch (NumberFormatException e) {
			outOfRange = true;
		}
		if (outOfRange) {
			Toast.makeText(dialog.activity, dialog.accInfo.getMessage("A_FIX_Q_OUT_OF_RANGE"), Toast.LENGTH_SHORT).show();
			return;
		}
		// The final Ono and order number come from list[15]/list[16] in the alternate layout, else
		// list[4]/list[5].
		TradeInfo tradeInfo = new TradeInfo();
		tradeInfo.setTradeType(list[1]); // 交易類別
		tradeInfo.setOrderNo(list[2]); // 訂單號碼
		tradeInfo.setOno(isAltntOrderStatus ? list[15] : list[4]);
		tradeInfo.setOrderNo(isAltntOrderStatus ? list[16] : list[5]);
		if (dialog.webCommand != null) {
			dialog.webCommand.setTradeInfo(tradeInfo);
		}
		// The typed text is set first; when tppwdSetted, it is replaced by the bytes stored under
		// the TWPD store key, decoded as UTF-8 and trimmed.
		if (tppwd != null) {
			tradeInfo.setTradePassword(tppwd.getText().toString().trim()); // 交易密碼或憑證密碼
		}
		if (tppwdSetted) {
			tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(dialog.activity, SecurityUtil.makeStoreKey("TWPD", dialog.userGroup.getUser().getId()))));
		}
		// Re-formatted from the parsed int, so leading zeros drop: "0050" is sent as "50".
		tradeInfo.setVol(String.valueOf(Integer.parseInt(change_quantity)));
		if (TPParameters.getInstance().isCertTypeSelectable()) {
			tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(dialog.activity, dialog.userGroup.getUser()));

		}
		tradeInfo.setOu(CertificateHelper.getOrganizationUnit(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));

		// Only accounts that need a certificate get a signature; the others go straight to the
		// request builder below.
		if (dialog.userGroup.getUser().getStockAccount().isNeedCA()) {
			String json = "";
			Hashtable<String, String> params = null;
			// Template path: the raw template is filled from this TradeInfo and the dialog fields,
			// then resolved to JSON. If resolving throws, message 1 is posted but json stays ""
			// and is still handed to signTradeInfo, whose false return aborts the send.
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
				// Non-template path: a TradeOrder is built from the user's current UDI, with extra
				// ID, order, key and quantity fields for one broker code.
				TradeOrder tradeOrder = new TradeOrder();
				tradeOrder.setAccountBid(dialog.userGroup.getUser().getSCCurrentUDI().getBid());
				tradeOrder.setAccountAc(dialog.userGroup.getUser().getSCCurrentUDI().getAc());
				tradeOrder.setAccountName(dialog.userGroup.getUser().getSCCurrentUDI().getBidName());
				tradeOrder.setUserId(dialog.userGroup.getUser().getId());
				if (dialog.brokerCode.toUpperCase(Locale.US).equals("MLS")) {
					tradeOrder.setIdNumber(dialog.userGroup.getUser().getIdNumber());
					tradeOrder.setStockOdo(isAltntOrderStatus ? list[17] : list[6]);
					tradeOrder.setUserKey(dialog.userGroup.getUser().getUserKey());
					tradeOrder.setQuantity(tradeInfo.getVol());
				}
				// rawData is a shared static slot, assigned immediately before buildRequest with
				// action "13". Element 0 of the result is what gets signed, and element 1 becomes
				// the raw data.
				TradeRequestBuilder.rawData = tradeOrder;
				String[] json_array = TradeRequestBuilder.buildRequest(dialog.activity, dialog.brokerCode, "13", dialog.timestamp);
				Base64Codec bc64 = new Base64Codec();
				tradeInfo.setCaSn(CertHelper.getCertSerial(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
				tradeInfo.setCaCn(CertHelper.getCertCn(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
				tradeInfo.setOu(CertificateHelper.getOrganizationUnit(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));

				// Raw data encoding: one broker code clears the MD5 flag and uses Base64 of the
				// UTF-8 bytes; otherwise sign 0 sends the text as is and sign 1 sends it
				// Base64-encoded; any other sign value leaves raw data unset.
				if (dialog.brokerCode.equals("DCN")) {
					TPParameters.getInstance().setMd5(0);
					tradeInfo.setCaSn(CertHelper.getCertCn(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
					tradeInfo.setCaSn(CertHelper.getCertSerial(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
					tradeInfo.setRawData(bc64.encode(FileStore.encodeUtf8(json_array[1])));
				} else if (TPParameters.getInstance().getSign() == 0) {
					tradeInfo.setRawData(json_array[1]);
				} else if (TPParameters.getInstance().getSign() == 1) {
					tradeInfo.setRawData(bc64.encode(FileStore.encodeUtf8(json_array[1])));
				}
				if (dialog.brokerCode.equals("DCN")) {
					TPParameters.getInstance().setMd5(0);
					tradeInfo.setCaSn(CertHelper.getCertCn(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
					tradeInfo.setCaSn(CertHelper.getCertSerial(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId()));
					tradeInfo.setRawData(bc64.encode(FileStore.encodeUtf8(json_array[1])));
				} else if (TPParameters.getInstance().getSign() == 0) {
					tradeInfo.setRawData(json_array[1]);
				} else if (TPParameters.getInstance().getSign() == 1) {
					tradeInfo.setRawData(bc64.encode(FileStore.encodeUtf8(json_array[1])));
				}
				// Applied before signing, so the signing call runs with the flag already in place.
				CertificateHelper.applyOldCaFlag(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId());

				try {
					// Signs json_array[0], passing whether the P7 parameter equals 1. On any
					// exception the details are logged, the SNP_CASIGN_MSG message is posted, and
					// the request is not sent.
					tradeInfo.setSign(CertHelper.signDataSelect(dialog.activity, dialog.brokerCode, dialog.userGroup.getUser().getId(), json_array[0], TPParameters.getInstance().getP7() == 1));
				} catch (Exception e1) {
					e1.printStackTrace();
					DratetoLog.debug("S2=pid==" + dialog.brokerCode + "\nuid==" + dialog.userGroup.getUser().getId() + "\ndata==" + json_array[0] + "\n" + dialog.timestamp + "\n" + e1.getMessage());
					dialog.handler.sendMessage(dialog.handler.obtainMessage(1, dialog.accInfo.getMessage("SNP_CASIGN_MSG")));
					return;
				}
			}
		}
		// The W2013 request carries the filled TradeInfo; the dialog strips its prefix before
		// requestPage sends it.
		String data = TradeRequestBuilder2.buildW2013Request(dialog.userGroup.getUser(), tradeInfo, dialog.appVersion, dialog.accountCode, dialog.timestamp, dialog.accountType);
		dialog.requestPage(dialog.stripPrefix(data), null);
	}
}
