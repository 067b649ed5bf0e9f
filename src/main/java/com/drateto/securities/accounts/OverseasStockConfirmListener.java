/*
 * Confirms an overseas-stock transaction with the same trade-password and certificate-password
 * checks as the futures listeners. When the current GC account (getGCCurrentUDI) requires CA, it
 * signs the TradeInfo with the getRawGo template and resolveRawGo. Without a template, only DCN
 * gets a certificate branch; other brokers proceed unsigned. It then remembers or clears the typed
 * password, sets host.keepPage and sends a W9801 request. A false canProceed from the account
 * prompt or signing skips both persistence and sending.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ExtraInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.AccountUtility;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

// Password confirmation for the overseas stock account; signs through the parameter
// template or, for DCN, with the certificate
class OverseasStockConfirmListener implements DialogInterface.OnClickListener {
    final AccountDialogs host;
    /**
     * True when the trade password comes from CertManager storage; the empty-field check is then
     * skipped.
     */
    final boolean useStoredPwd;
    final EditText pwdField;
    final TradeInfo tradeInfo;
    final CheckBox saveCheckBox; // may be null
    final View rootView;
    final String storeKey;

    OverseasStockConfirmListener(AccountDialogs host, boolean storedOnly, EditText pwdInput, TradeInfo pendingTrade, CheckBox saveBox, View dialogView, String key) {
        this.host = host;
        this.useStoredPwd = storedOnly;
        this.pwdField = pwdInput;
        this.tradeInfo = pendingTrade;
        this.saveCheckBox = saveBox;
        this.rootView = dialogView;
        this.storeKey = key;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Exactly 1 requires a typed password; an empty field posts what=2 and returns before any
        // other step.
        if (TPParameters.getInstance().getTPwd() == 1 && !this.useStoredPwd) {
            if (this.pwdField.length() == 0) {
                this.host.handler.sendMessage(this.host.handler.obtainMessage(2, this.host.accInfo.getMessage("O_TPPWD_W")));
                return;
            }
            this.tradeInfo.setTradePassword(this.pwdField.getText().toString());
        }
        // Stored mode sets the trade password from the bytes under buildKey("TWPD", id), converted
        // by FileStore.bytesToString.
        if (this.useStoredPwd) {
            final byte[] storedBytes = CertManager.getStoredBytes(this.host.activity, SecurityUtil.buildKey("TWPD", this.host.userGroup.getUserInfo().getId()));
            this.tradeInfo.setTradePassword(FileStore.bytesToString(storedBytes));
        }
        // The typed text must match the saved certificate password; a null saved value never
        // matches, so the dialog rejects with what=1.
        if (TPParameters.getInstance().getCaPwd() != 0) {
            final String savedPwd = CertManager.getCertPassword(this.host.activity, this.host.brokerCode, this.host.userGroup.getUserInfo().getId());
            if (!this.pwdField.getText().toString().equals(savedPwd)) {
                this.host.handler.sendMessage(this.host.handler.obtainMessage(1, this.host.accInfo.getMessage("A_CAPWD_W")));
                return;
            }
            // The CA password is kept only when the optional save box is checked; otherwise it is
            // cleared to an empty string.
            if (this.saveCheckBox != null && this.saveCheckBox.isChecked()) {
                this.host.userGroup.getUserInfo().setCaPassword(this.pwdField.getText().toString());
            }
            else {
                this.host.userGroup.getUserInfo().setCaPassword("");
            }
        }
        // Starts true so that an account without a CA requirement goes straight to persistence and
        // sending.
        boolean canProceed = true;
        if (TPParameters.getInstance().isExtraInfoEnabled()) {
            this.tradeInfo.setExtraData(ExtraInfo.create(this.host.activity, this.host.userGroup.getUserInfo()));
        }
        this.tradeInfo.setTradeValue(AccountUtility.getTradeValue(this.host.activity, this.host.brokerCode, this.host.userGroup.getUserInfo().getId()));
        // The CA test uses the current GC account rather than the futures account, and no
        // ensureCertLoaded call comes before the prompt.
        if (this.host.userGroup.getUserInfo().getGCCurrentUDI().isNeedCA()) {
            final UserInfo userInfo = this.host.userGroup.getUserInfo();
            canProceed = AccountHelper.checkAccountAndPrompt(this.host.activity, userInfo, AccountHelper.AccountType.OverSeasStock, this.host.accountListener, this.host.accountCallback);
            if (canProceed) {
                String signedData = "";
                if (TPParameters.getInstance().getRawGo() != null) {
                    Hashtable<String, String> template = TPParameters.getInstance().getRawGo();
                    template = SecurityUtil.fillSignFields(this.host.activity, template, this.tradeInfo, this.host.userGroup.getUserInfo(), this.host.brokerCode, this.host.accountType, this.host.appVersion, this.host.accountName, this.host.accountCode, this.host.timestamp);
                    try {
                        signedData = TPParameters.getInstance().resolveRawGo(template);
                    }
                    catch (Exception ex) {
                        this.host.handler.sendMessage(this.host.handler.obtainMessage(1, ex.getMessage()));
                        ex.printStackTrace();
                    }
                    // canProceed takes signTradeInfo's result for the template path.
                    canProceed = this.host.signTradeInfo(this.tradeInfo, signedData);
                }
                else if (this.host.brokerCode.equals("DCN")) {
                    // Stock id and amount come from tradeInfo fields rather than a params array,
                    // the account comes from getGCCurrentUDI, and the "16" code is passed to
                    // buildRequest.
                    final TradeOrder dcnData = new TradeOrder();
                    dcnData.setAccountBid(userInfo.getGCCurrentUDI().getBid());
                    dcnData.setAccountAc(userInfo.getGCCurrentUDI().getAc());
                    dcnData.setMoney(this.tradeInfo.getAmount());
                    dcnData.setStockId(this.tradeInfo.getStockId());
                    // Static field shared with the other listeners; it is assigned immediately
                    // before buildRequest.
                    TradeRequestBuilder.rawData = dcnData;
                    final String[] encryptedData = TradeRequestBuilder.buildRequest(this.host.activity, this.host.brokerCode, "16", this.host.timestamp);
                    final Base64Codec b64 = new Base64Codec();
                    // Changes the TPParameters singleton for the whole process, not only this
                    // transaction.
                    TPParameters.getInstance().setMd5(0);
                    this.tradeInfo.setCn(CertHelper.getCertSerial(this.host.activity, this.host.brokerCode, this.host.userGroup.getUserInfo().getId()));
                    this.tradeInfo.setCert(CertificateHelper.getCertificate(this.host.activity, this.host.brokerCode, this.host.userGroup.getUserInfo().getId()));
                    // encryptedData[1] is Base64-encoded into the encoded data, and
                    // encryptedData[0] is signed below.
                    this.tradeInfo.setEncodedData(b64.encode(FileStore.stringToBytes(encryptedData[1])));
                    try {
                        this.tradeInfo.setSign(CertHelper.signData(this.host.activity, this.host.brokerCode, this.host.userGroup.getUserInfo().getId(), encryptedData[0]));
                    }
                    catch (Exception ex2) {
                        // A failed signature is only logged; canProceed becomes false, so no
                        // password is stored and no request is sent.
                        ex2.printStackTrace();
                        DratetoLog.debug("S2=pid==" + this.host.brokerCode + "\nuid==\ndata==" + encryptedData[0] + "\n" + this.host.timestamp + "\n" + ex2.getMessage());
                        canProceed = false;
                    }
                }
            }
        }
        if (canProceed) {
            if (TPParameters.getInstance().getTPwd() != 0) {
                final CheckBox checkBox = (CheckBox)this.rootView.findViewById(ResourceIds.CB_TPWD);
                if (checkBox != null) {
                    if (checkBox.isChecked()) {
                        // The field text is stored through String.getBytes() with the platform
                        // default charset; an unchecked box removes any entry under storeKey.
                        CertManager.putStored(this.host.activity, this.storeKey, this.pwdField.getText().toString().getBytes());
                    }
                    else {
                        CertManager.removeStored(this.host.activity, this.storeKey);
                    }
                }
            }
            // The host's keepPage flag is set before requestPage, a step the futures listeners do
            // not take.
            this.host.keepPage = true;
            final String txData = TradeRequestBuilder2.buildW9801Request(this.host.userGroup.getUserInfo(), this.tradeInfo, this.host.appVersion, this.host.accountCode, this.host.timestamp, this.host.accountType);
            this.host.requestPage(txData, null);
        }
    }
}
