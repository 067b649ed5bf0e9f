/*
 * Confirms a futures/options trade dialog whose signature text comes from the #RAWEDS raw data
 * template. It applies the password rule, fills a TradeInfo from the order fields, the typed or
 * stored password and the certificate data, signs it when the futures account needs CA, and then
 * sends the W2702 request. The host AccountDialogs supplies the activity, current user, broker
 * code, handler and request methods. A failed account check or signature ends the click, and
 * nothing is then stored or sent.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.RawDataHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

class RawEdsConfirmListener implements DialogInterface.OnClickListener {
    final AccountDialogs host;
    final String[] orderFields;
    final EditText passwordInput;
    final View dialogView;
    final String accountKey;

    RawEdsConfirmListener(AccountDialogs host, String[] orderInfo, EditText etPwd, View dialogView, String accountKey) {
        this.host = host;
        this.orderFields = orderInfo;
        this.passwordInput = etPwd;
        this.dialogView = dialogView;
        this.accountKey = accountKey;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int wich) {
        boolean isHideDialog = CertManager.isTradeDialogHidden(host.activity, host.userGroup.getCurrentUser().getID());
        // Entry 3 of orderFields is read first, so the array needs at least four entries. When
        // that entry is "Y" and no password was typed, the click stops with a handler message with
        // what 2, except for brokers HNS and CAP. A hidden trade dialog does not waive this rule.
        if (orderFields[3].equals("Y")
            && (passwordInput.getText().length() <= 0)
            && !host.brokerCode.equals("HNS")
            && !host.brokerCode.equals("CAP")) {
            host.handler.sendMessage(host.handler.obtainMessage(2, host.accInfo.getMessage("FO_OMPWD_W")));
            return;
        }

        TradeInfo tradeInfo = new TradeInfo();
        tradeInfo.setTradeCode(orderFields[1]);
        if (orderFields.length > 2)
            tradeInfo.setSubCode(orderFields[2]);
        if (passwordInput != null)
            tradeInfo.setTradePassword(passwordInput.getText().toString().trim());
        // This comes after the typed password, so with the dialog hidden, the stored value under
        // the TWPD key for the current user is the one kept.
        if (isHideDialog)
            tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(host.activity,
                SecurityUtil.buildKey("TWPD", host.userGroup.getCurrentUser().getID()))));

        boolean isContinue = true;
        if (TPParameters.getInstance().isCert64()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(host.activity, host.userGroup.getCurrentUser()));
        }
        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(host.activity, host.brokerCode, host.userGroup.getCurrentUser().getID()));

        // The account check runs with the FuturesOptions type. If RawDataHelper holds no #RAWEDS
        // entry, signing is skipped, and isContinue keeps the check's result.
        if (host.userGroup.getCurrentUser().getFuturesAccount().isNeedCA()) {
            UserInfo userInfo = host.userGroup.getCurrentUser();
            isContinue = AccountHelper.checkAccountAndPrompt(
                host.activity, userInfo, AccountHelper.AccountType.FuturesOptions, host.accountListener, host.accountCallback);
            if (isContinue) {
                if (RawDataHelper.getInstance().hasRawData("#RAWEDS")) {
                    String temp = "";
                    try {
                        // If render throws, the handler gets a message with what 1, and temp stays
                        // "". signTradeInfo still runs with that empty text and decides whether to
                        // continue.
                        temp = RawDataHelper.getInstance().getRawData("#RAWEDS").render(host.activity, tradeInfo, host.userGroup.getCurrentUser(),
                            host.brokerCode, host.accountType, host.appVersion, host.accountName, host.accountCode, host.timestamp);
                    } catch (Exception e) {
                        host.handler.sendMessage(host.handler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    isContinue = host.signTradeInfo(tradeInfo, temp);
                }
            }
        }

        if (isContinue) {
            // Remember or forget the trade password
            if (TPParameters.getInstance().getTPwd() != 0) {
                CheckBox checkBox = (CheckBox) dialogView.findViewById(ResourceIds.CB_TPWD);
                if (checkBox != null) {
                    // The raw typed text, not the trimmed one, is stored under accountKey when the
                    // box is checked, and any stored value is removed when it is not.
                    if (checkBox.isChecked())
                        CertManager.putStored(host.activity, accountKey, passwordInput.getText().toString().getBytes());
                    else
                        CertManager.removeStored(host.activity, accountKey);
                }
            }
            String url = TradeRequestBuilder2.buildW2702Request(host.userGroup.getCurrentUser(), tradeInfo, host.appVersion, host.accountCode, host.timestamp, host.accountType);

            // getCaPwd 0 sends the stripped URL through requestPage, and so does value 2 when the
            // user has a CA password. Any other nonzero value loads the full URL with loadUrl.
            if (TPParameters.getInstance().getCaPwd() != 0) {
                if ((!host.userGroup.getCurrentUser().getCaPassword().equals(""))
                    && (TPParameters.getInstance().getCaPwd() == 2))
                    host.requestPage(host.stripPrefix(url), null);
                else
                    host.loadUrl(url);
            } else {
                host.requestPage(host.stripPrefix(url), null);
            }
        }
    }
}
