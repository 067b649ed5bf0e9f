/*
 * Confirms a futures/options trade dialog, signing with the raw DS template and sending the W1801
 * request. The password rule comes first. It then builds a TradeInfo from the order fields, the
 * password and the certificate data, and passes it to the host's web command when there is one.
 * When the futures account needs CA, it runs the account check, resolves the template and signs.
 * The host AccountDialogs holds all shared state, and a failed check or signature ends the click
 * before anything is stored or sent.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

class TradeConfirmListener2 implements DialogInterface.OnClickListener {
    final AccountDialogs host;
    final String[] orderFields;
    final EditText passwordInput;
    final View dialogView;
    final String accountKey;

    TradeConfirmListener2(AccountDialogs host, String[] orderInfo, EditText etPwd, View dialogView, String accountKey) {
        this.host = host;
        this.orderFields = orderInfo;
        this.passwordInput = etPwd;
        this.dialogView = dialogView;
        this.accountKey = accountKey;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int wich) {
        boolean isHideDialog = CertManager.isTradeDialogHidden(host.activity, host.userGroup.getCurrentUser().getID());
        // orderFields needs at least four entries. A password is required only when entry 3 is
        // "Y" and the trade dialog is shown.
        if (orderFields[3].equals("Y")
            && !isHideDialog
            && (passwordInput.getText().length() <= 0)
            && !host.brokerCode.equals("HNS")
            && !host.brokerCode.equals("CAP")) {
            // The warning goes to the host handler as what 2 with the text under FO_OMPWD_W, and
            // nothing else runs. Brokers HNS and CAP skip this stop.
            host.handler.sendMessage(host.handler.obtainMessage(2, host.accInfo.getMessage("FO_OMPWD_W")));
            return;
        }
        TradeInfo tradeInfo = new TradeInfo();
        tradeInfo.setTradeCode(orderFields[1]);
        if (orderFields.length > 2)
            tradeInfo.setSubCode(orderFields[2]);
        if (passwordInput != null)
            tradeInfo.setTradePassword(passwordInput.getText().toString().trim());
        // The web command gets the TradeInfo before the stored password, certificate data and
        // signature are set on it.
        if (host.webCommand != null)
            host.webCommand.setTradeInfo(tradeInfo);
        // This runs after the typed password, so the stored value for the TWPD key of this user
        // replaces it.
        if (isHideDialog) {
            tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(host.activity,
                SecurityUtil.buildKey("TWPD", host.userGroup.getCurrentUser().getID()))));
        }
        boolean isContinue = true;
        if (TPParameters.getInstance().isCert64()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(host.activity, host.userGroup.getCurrentUser()));
        }
        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(host.activity, host.brokerCode, host.userGroup.getCurrentUser().getID()));

        // The account check result becomes isContinue. Without a raw DS table, no signature is
        // made, and that result alone decides whether to send.
        if (host.userGroup.getCurrentUser().getFuturesAccount().isNeedCA()) {
            isContinue = AccountHelper.checkAccountAndPrompt(host.activity, host.userGroup.getCurrentUser(), AccountHelper.AccountType.FuturesOptions, host.accountListener, host.accountCallback);
            if (isContinue) {
                String signStr = "";
                if (TPParameters.getInstance().getRawDs() != null) {
                    Hashtable<String, String> RawParams = TPParameters.getInstance().getRawDs();

                    Hashtable<String, String> tempTable = SecurityUtil.buildParams(host.activity, RawParams, tradeInfo, host.userGroup.getCurrentUser(), host.brokerCode, host.accountType, host.appVersion, host.accountName, host.accountCode, host.timestamp);
                    try {
                        // On an exception, the handler shows its message as what 1, and signStr
                        // stays "". Signing then still runs on the empty string.
                        signStr = TPParameters.getInstance().resolveRawDs(tempTable);
                    } catch (Exception e) {
                        host.handler.sendMessage(host.handler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    isContinue = host.signTradeInfo(tradeInfo, signStr);
                }
            }
        }

        if (isContinue) {
            // Remember or forget the trade password
            if (TPParameters.getInstance().getTPwd() != 0) {
                CheckBox checkBox = (CheckBox) dialogView.findViewById(ResourceIds.CB_TPWD);
                if (checkBox != null) {
                    // A checked box stores the untrimmed typed password bytes under accountKey, an
                    // unchecked box removes the stored value, and a missing box changes nothing.
                    if (checkBox.isChecked())
                        CertManager.putStored(host.activity, accountKey, passwordInput.getText().toString().getBytes());
                    else
                        CertManager.removeStored(host.activity, accountKey);
                }
            }
            String url = TradeRequestBuilder2.buildW1801Request(host.userGroup.getCurrentUser(), tradeInfo, host.appVersion, host.accountCode, host.timestamp, host.accountType);
            // TextUtils.isEmpty treats a null CA password like an empty one. Example: with
            // getCaPwd 2 and no CA password, the full URL goes to loadUrl. With getCaPwd 2 and a
            // CA password, the stripped URL goes to requestPage. With getCaPwd 0, it always goes
            // to requestPage.
            if (TPParameters.getInstance().getCaPwd() != 0) {
                if ((TPParameters.getInstance().getCaPwd() == 2)
                    && (!TextUtils.isEmpty(host.userGroup.getCurrentUser().getCaPassword())))
                    host.requestPage(host.stripPrefix(url), null);
                else
                    host.loadUrl(url);
            } else {
                host.requestPage(host.stripPrefix(url), null);
            }
        }
    }
}
