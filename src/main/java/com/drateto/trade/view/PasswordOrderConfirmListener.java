/*
 * Confirms an order from the password dialog. It checks or stores the password the dialog asked
 * for, fills a TradeInfo from the row's field values, signs it when the account needs a
 * certificate, and sends the resulting W2701 request through the owner. Signing uses the
 * server-supplied RawSd parameters when present, and otherwise builds and signs the data locally.
 * Every failure posts a message to the owner's handler and returns before anything is sent.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ExtraInfo;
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

class PasswordOrderConfirmListener implements DialogInterface.OnClickListener {

	private final AccountWebFragment owner;
	private final EditText input;
	private final CheckBox checkBox;
	/**
	 * Key under which the typed trade password is remembered or removed.
	 */
	private final String accountKey;
	/**
	 * Row values: index 1 is the stock id, 2 the volume, 4 the trade identity, 5 OTrade, and 6 the
	 * MLS stock id.
	 */
	private final String[] fieldValues;

	PasswordOrderConfirmListener(AccountWebFragment owner, EditText input, CheckBox checkBox, String accountKey, String[] fieldValues) {
		this.owner = owner;
		this.input = input;
		this.checkBox = checkBox;
		this.accountKey = accountKey;
		this.fieldValues = fieldValues;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// When true, the password sent is read from storage under TWPD and the user ID, not taken
		// from the input.
		boolean passwordRestoreSuccessfully = CertManager.isTradeDialogHidden(owner.activity, owner.userGroup.getCurrentUser().getID());

		// A trade password is expected only when the account enables it, TPwd is nonzero and no
		// stored password is in use.
		boolean useTradePassword = owner.accInfo.isTradePasswordEnabled()
				                   && ((TPParameters.getInstance().getTPwd() != 0) && !passwordRestoreSuccessfully);

		// An empty input ends the handler when either a trade password or a certificate password
		// (CaPwd nonzero) is expected.
		if (useTradePassword || ((TPParameters.getInstance().getCaPwd() != 0))) {

			if (this.input.getText().length() <= 0) {
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(2, owner.accInfo.getMessage("A_TPPWD_W")));
				return;
			}
		}
		//--- for CA
		if (useTradePassword) {
			// The checkbox decides whether the typed password is remembered under accountKey or
			// any earlier copy is removed.
			if (this.checkBox != null && this.checkBox.isChecked()) {
				CertManager.putStored(owner.activity, accountKey, this.input.getText().toString().getBytes());
			} else {
				CertManager.removeStored(owner.activity, accountKey);
			}
		}
		//--- for password secret
		else if (TPParameters.getInstance().getCaPwd() != 0) {
			// In certificate-password mode the input must match the stored certificate password.
			// When the checkbox is ticked, the password is also kept on the user via setTMP.
			if (!this.input.getText().toString().equals(CertManager.getCertPassword(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()))) {
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, owner.accInfo.getMessage("A_CAPWD_W")));
				return;
			} else if (this.checkBox != null && this.checkBox.isChecked()) {
				owner.userGroup.getCurrentUser().setTMP(this.input.getText().toString());
			}
		}

		// Builds the order from fieldValues: index 1 gives the stock id, 2 the volume, 4 the trade
		// identity and 5 OTrade.
		TradeInfo response = new TradeInfo();
        response.setStockId(fieldValues[1]);
        response.setVol(fieldValues[2]);
        response.setTradeIdentity(fieldValues[4]);
        response.setOTrade(fieldValues[5]);

        if (this.input != null) {
        	response.setTradePassword(this.input.getText().toString().trim());
        }

        // Runs after the typed value is set, so a stored password always replaces it.
        if (passwordRestoreSuccessfully) {
        	response.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(owner.activity,
        			SecurityUtil.buildKey("TWPD", owner.userGroup.getCurrentUser().getID()))));
        }
        
        if (TPParameters.getInstance().isExtraInfoEnabled()) {
            response.setExtraData(ExtraInfo.create(owner.activity, owner.userGroup.getCurrentUser()));
        }

        response.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));

        if (owner.userGroup.getCurrentUser().getStockAccount().isNeedCA()) {
            if (TPParameters.getInstance().getRawSd() != null) {
                // Sign with the parameters supplied by the server; a failed challenge request leaves it empty.
                Hashtable<String, String> hs = TPParameters.getInstance().getRawSd();
                // fillSignParams completes the server template with order, user and device data.
                // resolveRawSd then yields the challenge that signTradeInfo signs into the
                // response, and a false result ends the handler without sending.
                hs = SecurityUtil.fillSignParams(owner.activity, hs, response, owner.userGroup.getCurrentUser(), owner.productId, owner.productCode,
                                    owner.loginId, owner.osVersion, owner.imei, owner.timeMargin);
                String challange = "";
                try {
                    challange = TPParameters.getInstance().resolveRawSd(hs);
                } catch (Exception e) {
                    owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, e.getMessage()));
                    e.printStackTrace();
                }
                if (!owner.signTradeInfo(response, challange)) {
                    return;
                }
            } else {
                // Local signing path. The order always carries the stock account's branch, account
                // and ID, the user ID and the market. MLS, matched in any case, also adds the
                // password, the stock id from field 6 and the quantity from field 2.
                TradeOrder order = new TradeOrder();
                order.setAccountBid(owner.userGroup.getCurrentUser().getStockAccount().getBid());
                order.setAccountAc(owner.userGroup.getCurrentUser().getStockAccount().getAc());
                order.setAccountId(owner.userGroup.getCurrentUser().getStockAccount().getId());
                order.setUserId(owner.userGroup.getCurrentUser().getID());
                order.setMarket(owner.userGroup.getCurrentUser().getSCCurrentUDI().getMarket());
                if (owner.productId.toUpperCase(Locale.US).equals("MLS")){
                    order.setAccountPw(owner.userGroup.getCurrentUser().getPassword());
                    order.setStockId(fieldValues[6]);
                    order.setMarket(owner.userGroup.getCurrentUser().getSCCurrentUDI().getMarket());
                    order.setQuantity(fieldValues[2]);
                }

                // rawData is static and shared. It is set immediately before buildRequest, which
                // receives no order, so the two calls must stay together. Type '12' selects this
                // request; data2[0] is the data to sign and data2[1] the raw data.
                TradeRequestBuilder.rawData = order;
                String[] data2 = TradeRequestBuilder.buildRequest(owner.activity, owner.productId, "12", owner.timeMargin);
                Base64Codec b64 = new Base64Codec();

                // Attach the certificate data and the data to be signed
                response.setCaSn(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                response.setCertIssuer(CertHelper.getCertCn(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                response.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                // DCN, matched case-sensitively, swaps the serial and CN fields, always
                // base64-encodes the UTF-8 raw data, and sets the shared P7 flag to 0 so the
                // signature below is made with false. For other products, Sign 0 sends the raw
                // data as is, Sign 1 base64-encodes it, and other values leave it unset.
                if (owner.productId.equals("DCN")){
                    TPParameters.getInstance().setP7(0);
                    response.setCaSn(CertHelper.getCertCn(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                    response.setCn(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                    response.setRawData(b64.encode(FileStore.encodeUtf8(data2[1])));
                } else if (TPParameters.getInstance().getSign() == 0) {
                    response.setRawData(data2[1]);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    response.setRawData(b64.encode(FileStore.encodeUtf8(data2[1])));
                }
                // The certificate is loaded before signDataSelect runs. A signing exception is
                // logged with the product, user and data, reported with SNP_CASIGN_MSG, and stops
                // the order.
                CertificateHelper.ensureCertLoaded(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID());
                try {
                    response.setSign(CertHelper.signDataSelect(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID(), data2[0],
                           (TPParameters.getInstance().getP7() == 1)));
                } catch (Exception e) {
                    DratetoLog.logError(owner.activity, "S2=pid==" + owner.productId + "\nuid=="+ owner.userGroup.getCurrentUser().getID() + "\ndata==" + data2[0], owner.timeMargin, e);
                    owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, owner.accInfo.getMessage("SNP_CASIGN_MSG")));
                    return;
                }
            }
        }

        // The built body passes through owner.stripPrefix and is then sent with a null second
        // argument.
        String body = TradeRequestBuilder2.buildW2701Request(owner.userGroup.getCurrentUser(),response, owner.loginId, owner.imei, owner.timeMargin, owner.productCode);
        String sendRequest = owner.stripPrefix(body);
        if (!owner.sendRequest(sendRequest, null)) {
            return;
        }
	}

}
