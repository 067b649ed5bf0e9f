/*
 * Handles the confirm button of the futures-options password dialog. It first checks or loads the
 * trade password, then the certificate password, and fills the TradeInfo with extra data and the
 * trade value. It signs the TradeInfo only when the futures account needs CA and TPParameters has
 * a getRawDo template. It then sends a W1801 request through the host. Each check failure posts a
 * message on host.handler and returns before any password is stored or any request is sent.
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
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.AccountUtility;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

// Same password checks as FuturesOptionsConfirmListener, but signs only through the
// parameter template and builds the request with buildFuturesTransfer
class FuturesOptionsConfirmAltListener implements DialogInterface.OnClickListener {
    /**
     * Owning dialog host; it supplies the activity, handler, broker code, user group and request
     * fields, and receives the finished request through requestPage.
     */
    final AccountDialogs host;
    /**
     * True when the trade password is loaded from CertManager storage instead of pwdField; it also
     * skips the empty-field check.
     */
    final boolean useStoredPwd;
    final EditText pwdField;
    final TradeInfo tradeInfo;
    final CheckBox saveCheckBox; // may be null
    final View rootView;
    /**
     * Key under which the typed password is stored or removed in the CB_TPWD step; it is passed
     * in, whereas the stored-password read below builds its own key with SecurityUtil.buildKey.
     */
    final String storeKey;

    FuturesOptionsConfirmAltListener(AccountDialogs host, boolean storedOnly, EditText pwdInput, TradeInfo pendingTrade, CheckBox saveBox, View dialogView, String key) {
        this.host = host;
        this.useStoredPwd = storedOnly;
        this.pwdField = pwdInput;
        this.tradeInfo = pendingTrade;
        this.saveCheckBox = saveBox;
        this.rootView = dialogView;
        this.storeKey = key;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        boolean canProceed = true;

        // Only getTPwd() == 1 demands a typed trade password; for example getTPwd() == 2 skips
        // this check but still reaches the persistence step, which tests != 0.
        if (TPParameters.getInstance().getTPwd() == 1 && !this.useStoredPwd) {
            if (this.pwdField.length() == 0) {
                this.host.handler.sendMessage(this.host.handler.obtainMessage(2, this.host.accInfo.getMessage("O_TPPWD_W")));
                return;
            }
            this.tradeInfo.setTradePassword(this.pwdField.getText().toString());
        }

        // Replaces any typed password with the stored bytes, converted to a string by
        // FileStore.bytesToString.
        if (this.useStoredPwd) {
            final byte[] storedBytes = CertManager.getStoredBytes(this.host.activity, SecurityUtil.buildKey("TWPD", this.host.userGroup.getUserInfo().getId()));
            this.tradeInfo.setTradePassword(FileStore.bytesToString(storedBytes));
        }

        // The same pwdField must also equal the saved certificate password; String.equals returns
        // false against a null saved value, so a missing saved password always rejects here.
        if (TPParameters.getInstance().getCaPwd() != 0) {
            final String savedPwd = CertManager.getCertPassword(this.host.activity, this.host.brokerCode, this.host.userGroup.getUserInfo().getId());
            if (!this.pwdField.getText().toString().equals(savedPwd)) {
                this.host.handler.sendMessage(this.host.handler.obtainMessage(1, this.host.accInfo.getMessage("A_CAPWD_W")));
                return;
            }
            // The CA password is kept on UserInfo only when the optional save box exists and is
            // checked; otherwise it is cleared to an empty string.
            if (this.saveCheckBox != null && this.saveCheckBox.isChecked()) {
                this.host.userGroup.getUserInfo().setCaPassword(this.pwdField.getText().toString());
            }
            else {
                this.host.userGroup.getUserInfo().setCaPassword("");
            }
        }

        if (TPParameters.getInstance().isExtraInfoEnabled()) {
            this.tradeInfo.setExtraData(ExtraInfo.create(this.host.activity, this.host.userGroup.getUserInfo()));
        }
        
        this.tradeInfo.setTradeValue(AccountUtility.getTradeValue(this.host.activity, this.host.brokerCode, this.host.userGroup.getUserInfo().getId()));
        
        // CA path: the certificate is loaded, then checkAccountAndPrompt runs; a false result
        // skips both signing and the final request.
        if (this.host.userGroup.getUserInfo().getFuturesAccount().isNeedCA()) {
            CertificateHelper.ensureCertLoaded(this.host.activity, this.host.brokerCode, this.host.userGroup.getUserInfo().getId());
            final UserInfo userInfo = this.host.userGroup.getUserInfo();
            canProceed = AccountHelper.checkAccountAndPrompt(this.host.activity, userInfo, AccountHelper.AccountType.FuturesOptions, this.host.accountListener, this.host.accountCallback);
            if (canProceed) {
                String signedData = "";
                // With no template, canProceed stays true and the request is sent without calling
                // signTradeInfo.
                if (TPParameters.getInstance().getRawDo() != null) {
                    Hashtable<String, String> template = TPParameters.getInstance().getRawDo();
                    // The map returned by fillSignFields is what gets resolved, so the
                    // reassignment matters if it returns a different table.
                    template = SecurityUtil.fillSignFields(this.host.activity, template, this.tradeInfo, this.host.userGroup.getUserInfo(), this.host.brokerCode, this.host.accountType, this.host.appVersion, this.host.accountName, this.host.accountCode, this.host.timestamp);
                    try {
                        signedData = TPParameters.getInstance().resolveRawDo(template);
                    }
                    catch (Exception ex) {
                        this.host.handler.sendMessage(this.host.handler.obtainMessage(1, ex.getMessage()));
                        ex.printStackTrace();
                        return;
                    }
                    canProceed = this.host.signTradeInfo(this.tradeInfo, signedData);
                    if (!canProceed) {
                        return;
                    }
                }
            }
        }
        // Persistence runs only after every check and signing step succeeded, so a rejected
        // attempt never changes the stored password.
        if (canProceed) {
            if (TPParameters.getInstance().getTPwd() != 0) {
                final CheckBox checkBox = (CheckBox)this.rootView.findViewById(ResourceIds.CB_TPWD);
                if (checkBox != null) {
                    if (checkBox.isChecked()) {
                        // Stores the field text via String.getBytes(), which uses the platform
                        // default charset; in stored-password mode this is the field's content,
                        // not the password loaded above.
                        CertManager.putStored(this.host.activity, this.storeKey, this.pwdField.getText().toString().getBytes());
                    }
                    else {
                        CertManager.removeStored(this.host.activity, this.storeKey);
                    }
                }
            }
            final String txData = TradeRequestBuilder2.buildW1801Request(this.host.userGroup.getUserInfo(), this.tradeInfo, this.host.appVersion, this.host.accountCode, this.host.timestamp, this.host.accountType);
            this.host.requestPage(txData, null);
        }
    }
}
