/*
 * Handles the confirm button of a stock trade dialog, with extra password handling only for broker
 * "ESUN". It then builds a TradeInfo from params, signs it when the stock account needs a
 * certificate, and sends a W1001 request through owner.requestPage. It copies params[1] to
 * params[5] without length checks and has no HNS, DCN or SKIS signing path. An early return on a
 * failed check or signing step means no request is sent.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

class ESunConfirmListener implements DialogInterface.OnClickListener {
    EditText pwdField;
    CheckBox checkBox;
    /**
     * Key under which CertManager.putStored and removeStored keep or drop the typed password.
     */
    String tag;
    String[] params;

    final AccountDialogs owner;

    ESunConfirmListener(AccountDialogs accountDialogs, EditText passwordText, CheckBox checkBox, String tag, String[] params) {
        this.owner = accountDialogs;
        this.pwdField = passwordText;
        this.checkBox = checkBox;
        this.tag = tag;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.brokerCode.equals("ESUN")) {
            // An empty CA password posts a warning and returns before the checks below.
            if (TPParameters.getInstance().getCaPwd() != 0 && pwdField.getText().length() <= 0) {
                owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("A_TPPWD_W")));
                return;
            }

            // The value from CertManager.isTradeDialogHidden, together with getTPwd() == 0,
            // selects the CA password branch; otherwise the typed text is kept or dropped under
            // tag.
            boolean isCertVisible = CertManager.isTradeDialogHidden(owner.activity, owner.userGroup.getUserInfo().getId());

            if (TPParameters.getInstance().getTPwd() == 0 || isCertVisible) {
                if (TPParameters.getInstance().getCaPwd() != 0) {
                    // The typed text must equal CertManager.getCertId for this broker and user;
                    // otherwise a what=1 message is posted and nothing is sent.
                    String s = pwdField.getText().toString();
                    if (!s.equals(CertManager.getCertId(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()))) {
                        owner.handler.sendMessage(owner.handler.obtainMessage(1, owner.accInfo.getMessage("A_CAPWD_W")));
                        return;
                    } else if (checkBox != null && checkBox.isChecked()) {
                        // A checked box stores the password on userInfo, while an unchecked one
                        // leaves any earlier value in place.
                        owner.userGroup.getUserInfo().setCaPassword(s);
                    }
                }
            } else {
                // A checked box saves the field's bytes under tag through CertManager, and an
                // unchecked one removes that entry, so the box state after each confirm decides
                // what stays stored.
                if (this.checkBox != null && this.checkBox.isChecked()) {
                    CertManager.putStored(owner.activity, tag, pwdField.getText().toString().getBytes());
                } else {
                    CertManager.removeStored(owner.activity, tag);
                }
            }
        }
        // Reached for every broker. params must have at least six entries because indexes 1 to 5
        // are read unconditionally.
        TradeInfo tradeInfo = new TradeInfo();
        tradeInfo.setStockId(params[1]);
        tradeInfo.setStockName(params[2]);
        tradeInfo.setOrderPrice(params[3]);
        tradeInfo.setDate(params[4]);
        tradeInfo.setPayDate(params[5]);
        if (owner.webCommand != null) {
            owner.webCommand.setTradeInfo(tradeInfo);
        }

        if (TPParameters.getInstance().isCertTypeSelectable()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getUserInfo()));
        }

        // The OU is set on every path, whether or not signing follows.
        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()));
        if (owner.userGroup.getUserInfo().getStockAccount().isNeedCA()) {
            String str;
            Hashtable<String, String> valueList = null;
            // With a getRawSo template, the fields from buildSignFields are resolved into the sign
            // text. If that throws, a what=1 message is posted and signTradeInfo gets the empty
            // string.
            if (TPParameters.getInstance().getRawSo() != null) {
                valueList = TPParameters.getInstance().getRawSo();
                valueList = SecurityUtil.buildSignFields(owner.activity, valueList, tradeInfo, this.owner.userGroup.getUserInfo(), owner.brokerCode,
                        owner.accountType, owner.appVersion, owner.accountName, owner.accountCode, owner.timestamp);
                str = "";
                try {
                    str = TPParameters.getInstance().resolveRawSo(valueList);
                } catch (Exception exception) {
                    owner.handler.sendMessage(owner.handler.obtainMessage(1, exception.getMessage()));
                    exception.printStackTrace();
                }
                if (!owner.signTradeInfo(tradeInfo, str)) {
                    return;
                }
            } else if (!owner.brokerCode.equals("TCS") && !owner.brokerCode.equals("SLS")) {
                // other brokers submit without signing
            } else {
                // Only TCS and SLS build a TradeOrder here, with request type "10". TCS takes the
                // stock account id and needs params[5]; SLS takes the user id.
                TradeOrder tradeOrder = new TradeOrder();
                UserInfo user = owner.userGroup.getUserInfo();
                tradeOrder.setAccountBid(user.getStockAccount().getBid());
                tradeOrder.setAccountAc(user.getStockAccount().getAc());
                if (owner.brokerCode.equals("TCS")) {
                    tradeOrder.setAccountId(user.getStockAccount().getId());
                } else {
                    tradeOrder.setAccountId(user.getId());
                }
                tradeOrder.setAccountIp(user.getIp());
                tradeOrder.setStockId(this.params[1]);
                if (owner.brokerCode.equals("TCS")) {
                    tradeOrder.setStartDate(this.params[4]);
                    tradeOrder.setPayDate(this.params[5]);
                } else if (owner.brokerCode.equals("SLS")) {
                    tradeOrder.setStartDate(this.params[4]);
                }
                // rawData is set on the static field before buildRequest, and a false result from
                // prepareTradeInfo stops the submit.
                TradeRequestBuilder.rawData = tradeOrder;
                String[] signData = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "10", owner.timestamp);
                if (!owner.prepareTradeInfo(tradeInfo, signData)) {
                    return;
                }
            }
        }
        // keepPage is set only when the checks and signing passed, just before the W1001 request
        // goes through replaceTokens and requestPage.
        owner.keepPage = true;
        String request = TradeRequestBuilder2.buildW1001RequestDefault(owner.userGroup.getUserInfo(), tradeInfo, owner.appVersion,
                owner.accountCode, owner.timestamp, owner.accountType);
        owner.requestPage(owner.replaceTokens(request, null), null);
    }
}
