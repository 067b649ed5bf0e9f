/*
 * Confirms a quantity change on an order row. After the password checks, it reads the new quantity
 * from the view's ET_Alter field and rejects values outside 1 to remainingQuantity with a toast.
 * Otherwise it fills a TradeInfo, signs it when the account needs a certificate, and sends a W2013
 * request. Signing uses the server-supplied RawSp parameters when present, and otherwise builds
 * request type '13' and signs it locally. Each failure posts a message through the owner's handler
 * and returns before sending.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.trade.TradeViewIds;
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

/**
 * Quantity order confirm alt listener
 *
 */
class QuantityOrderConfirmAltListener implements DialogInterface.OnClickListener {

    private final AccountWebFragment owner;
    private final EditText input;
    private final CheckBox checkBox;
    /**
     * Key under which the typed password is remembered or removed.
     */
    private final String accountKey;
    /**
     * Dialog content holding the ET_Alter quantity field.
     */
    private final View view;
    /**
     * Inclusive upper bound for the new quantity.
     */
    private final int remainingQuantity;
    /**
     * Row values: index 1 is the stock id, 2 the booking number, 4 the trade identity, 5 OTrade,
     * and 6 the MLS stock id.
     */
    private final String[] fieldValues;

    QuantityOrderConfirmAltListener(AccountWebFragment owner, EditText input, CheckBox checkBox, String accountKey, View view, int remainingQuantity,
                                    String[] fieldValues) {
        this.owner = owner;
        this.input = input;
        this.checkBox = checkBox;
        this.accountKey = accountKey;
        this.view = view;
        this.remainingQuantity = remainingQuantity;
        this.fieldValues = fieldValues;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When true, the password sent is read from storage instead of the input.
        boolean passwordRestoreSuccessfully = CertManager.isTradeDialogHidden(owner.activity, owner.userGroup.getCurrentUser().getID());

        // Both halves require CaPwd to be nonzero, so an empty input is rejected whenever CaPwd is
        // nonzero, stored password or not. Unlike PasswordOrderConfirmListener, the account's
        // trade-password setting is not consulted here.
        if (((TPParameters.getInstance().getCaPwd() != 0) && !passwordRestoreSuccessfully) ||
                ((TPParameters.getInstance().getCaPwd() != 0))) {

            if (this.input.getText().length() <= 0) {
                owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(2, owner.accInfo.getMessage("A_TPPWD_W")));
                return;
            }
        }
        //--- for CA
        if ((TPParameters.getInstance().getCaPwd() != 0) && !passwordRestoreSuccessfully) {
            // Reached when CaPwd is nonzero and no stored password is in use, and the checkbox
            // then decides whether the typed password is remembered for accountKey or removed.
            // With a stored password, the branch below instead requires the input to match the
            // certificate password.
            if (this.checkBox != null && this.checkBox.isChecked()){
                CertManager.putStored(owner.activity, accountKey, this.input.getText().toString().getBytes());
            }else{
                CertManager.removeStored(owner.activity, accountKey);
            }

        }
        //--- for password secret
        else if (TPParameters.getInstance().getCaPwd() != 0) {
            if (!this.input.getText().toString().equals(CertManager.getCertPassword(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()))) {
                owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, owner.accInfo.getMessage("A_CAPWD_W")));
                return;
            }
            else if (this.checkBox != null && this.checkBox.isChecked()){
                owner.userGroup.getCurrentUser().setTMP(this.input.getText().toString());
            }
        }

        // Blank or non-numeric text becomes -1 and so fails the range test. With remainingQuantity
        // 5, '3' passes, while '0', '6' and 'x' show the out-of-range toast.
        final String modifyQuatityString = ((EditText) this.view.findViewById(TradeViewIds.ET_Alter)).getText().toString().trim();
        int modifyQuantity = -1;
        try {
            modifyQuantity = Integer.parseInt(modifyQuatityString);
        } catch (NumberFormatException e) {
            modifyQuantity = -1;
        }
        if (!modifyQuatityString.equals("") && modifyQuantity > 0 && modifyQuantity <= remainingQuantity) {

            TradeInfo response = new TradeInfo();
            response.setStockId(fieldValues[1]);
            response.setBookingNo(fieldValues[2]);
            response.setTradeIdentity(fieldValues[4]);
            response.setOTrade(fieldValues[5]);

            if (this.input != null) {
                response.setTradePassword(this.input.getText().toString().trim());
            }

            // Replaces the typed password set just above whenever a stored one is in use.
            if (passwordRestoreSuccessfully) {
                response.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(owner.activity,
                        SecurityUtil.buildKey("TWPD", owner.userGroup.getCurrentUser().getID()))));
            }

            // Parsing the text again normalises it, so '007' is sent as volume '7'.
            response.setVol(String.valueOf(Integer.parseInt(modifyQuatityString)));
            if (TPParameters.getInstance().isExtraInfoEnabled()) {
                response.setExtraData(ExtraInfo.create(owner.activity, owner.userGroup.getCurrentUser()));
            }

            response.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));

            if (owner.userGroup.getCurrentUser().getStockAccount().isNeedCA()) {
                // Server-supplied signing path. fillSignParams completes the RawSp template with
                // order, user and device data, resolveRawSp yields the challenge, and
                // signTradeInfo signs it; a false result stops the order.
                if (TPParameters.getInstance().getRawSp() != null) {
                    // Sign with the parameters supplied by the server; a failed challenge request leaves it empty.
                    Hashtable<String, String> hs = TPParameters.getInstance().getRawSp();
                    hs = SecurityUtil.fillSignParams(owner.activity,
                            hs,
                            response,
                            owner.userGroup.getCurrentUser(),
                            owner.productId,
                            owner.productCode,
                            owner.loginId,
                            owner.osVersion,
                            owner.imei,
                            owner.timeMargin);
                    String challange = "";
                    try {
                        challange  = TPParameters.getInstance().resolveRawSp(hs);
                    } catch (Exception e) {
                        owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    if (!owner.signTradeInfo(response, challange)) {
                        return;
                    }
                } else {
                    // Local signing path: the account fields are always set, and MLS, matched in
                    // any case, also adds the password, the stock id from field 6, the market and
                    // the normalised volume. Unlike the W2701 listener, the market is set only for
                    // MLS.
                    TradeOrder order = new TradeOrder();
                    order.setAccountBid(owner.userGroup.getCurrentUser().getStockAccount().getBid());
                    order.setAccountAc(owner.userGroup.getCurrentUser().getStockAccount().getAc());
                    order.setAccountId(owner.userGroup.getCurrentUser().getStockAccount().getId());
                    order.setUserId(owner.userGroup.getCurrentUser().getID());
                    if (owner.productId.toUpperCase(Locale.US).equals("MLS")){
                        order.setAccountPw(owner.userGroup.getCurrentUser().getPassword());
                        order.setStockId(fieldValues[6]);
                        order.setMarket(owner.userGroup.getCurrentUser().getSCCurrentUDI().getMarket());
                        order.setQuantity(response.getVol());
                    }

                    // A static shared field set right before buildRequest, which gets no order, so
                    // keep the two calls adjacent. Type '13' selects this request; data2[0] is
                    // signed and data2[1] becomes the raw data.
                    TradeRequestBuilder.rawData = order;
                    String[] data2 = TradeRequestBuilder.buildRequest(owner.activity,
                            owner.productId,
                            "13",
                            owner.timeMargin);
                    Base64Codec b64 = new Base64Codec();

                    response.setCaSn(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                    response.setCertIssuer(CertHelper.getCertCn(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                    response.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                    // DCN swaps the serial and CN fields, base64-encodes the UTF-8 raw data and
                    // zeroes the shared P7 flag. For other products, Sign 0 keeps the raw data,
                    // Sign 1 base64-encodes it, and other values leave it unset.
                    if (owner.productId.equals("DCN")) {
                        TPParameters.getInstance().setP7(0);
                        response.setCaSn(CertHelper.getCertCn(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                        response.setCn(CertHelper.getCertSerial(owner.activity, owner.productId, owner.userGroup.getCurrentUser().getID()));
                        response.setRawData(b64.encode(FileStore.encodeUtf8(data2[1])));
                    } else if (TPParameters.getInstance().getSign() == 0) {
                        response.setRawData(data2[1]);
                    } else if (TPParameters.getInstance().getSign() == 1) {
                        response.setRawData(b64.encode(FileStore.encodeUtf8(data2[1])));
                    }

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
                    // The certificate is loaded before signing, and because DCN zeroed P7, DCN
                    // signs with false as the last argument. A signing exception is logged,
                    // reported with SNP_CASIGN_MSG, and stops the order.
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

            // The W2013 body goes through owner.stripPrefix and is sent with a null second
            // argument.
            String body = TradeRequestBuilder2.buildW2013Request(owner.userGroup.getCurrentUser(),response, owner.loginId, owner.imei, owner.timeMargin, owner.productCode);
            String sendRequest = owner.stripPrefix(body);
            if( !owner.sendRequest(sendRequest, null) ){
                return;
            }
        } else {
            // Reached for any quantity outside 1 to remainingQuantity. By then the password has
            // already been remembered, removed or checked.
            Toast.makeText(owner.activity, owner.accInfo.getMessage("A_FIX_Q_OUT_OF_RANGE"), Toast.LENGTH_SHORT).show();
        }
    }
}
