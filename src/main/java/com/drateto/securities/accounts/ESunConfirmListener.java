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

/**
 * Confirm handler for a stock order. Password handling applies only to broker "ESUN". Indices 1 to
 * 5 of params are read unguarded, so params needs at least 6 entries for every broker.
 */
class ESunConfirmListener implements DialogInterface.OnClickListener {
    EditText pwdField;
    CheckBox checkBox;
    String tag;
    String[] params;

    final AccountDialogs f;

    ESunConfirmListener(AccountDialogs accountDialogs, EditText passwordText, CheckBox checkBox, String tag, String[] params) {
        this.f = accountDialogs;
        this.pwdField = passwordText;
        this.checkBox = checkBox;
        this.tag = tag;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (f.brokerCode.equals("ESUN")) {
            // An empty CA password posts a warning and returns before the checks below.
            if (TPParameters.getInstance().getCaPwd() != 0 && pwdField.getText().length() <= 0) {
                f.handler.sendMessage(f.handler.obtainMessage(2, f.accInfo.getMessage("A_TPPWD_W")));
                return;
            }

            // Holds the result of isTradeDialogHidden. When it is true, or trade password mode is
            // 0, the CA password is checked instead of the trade password being stored.
            boolean isCertVisible = CertManager.isTradeDialogHidden(f.activity, f.userGroup.getUserInfo().getId());

            if (TPParameters.getInstance().getTPwd() == 0 || isCertVisible) {
                if (TPParameters.getInstance().getCaPwd() != 0) {
                    String s = pwdField.getText().toString();
                    if (!s.equals(CertManager.getCertId(f.activity, f.brokerCode, f.userGroup.getUserInfo().getId()))) {
                        f.handler.sendMessage(f.handler.obtainMessage(1, f.accInfo.getMessage("A_CAPWD_W")));
                        return;
                    } else if (checkBox != null && checkBox.isChecked()) {
                        f.userGroup.getUserInfo().setCaPassword(s);
                    }
                }
            } else {
                // The field's bytes are stored under tag, in the platform default charset, only
                // when the box is checked. Otherwise any entry under tag is removed.
                if (this.checkBox != null && this.checkBox.isChecked()) {
                    CertManager.putStored(f.activity, tag, pwdField.getText().toString().getBytes());
                } else {
                    CertManager.removeStored(f.activity, tag);
                }
            }
        }
        TradeInfo tradeInfo = new TradeInfo();
        tradeInfo.setStockId(params[1]);
        tradeInfo.setStockName(params[2]);
        tradeInfo.setOrderPrice(params[3]);
        tradeInfo.setDate(params[4]);
        tradeInfo.setPayDate(params[5]);
        if (f.webCommand != null) {
            f.webCommand.setTradeInfo(tradeInfo);
        }

        if (TPParameters.getInstance().isCertTypeSelectable()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(f.activity, f.userGroup.getUserInfo()));
        }

        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(f.activity, f.brokerCode, f.userGroup.getUserInfo().getId()));
        if (f.userGroup.getUserInfo().getStockAccount().isNeedCA()) {
            String str;
            Hashtable<String, String> valueList = null;
            if (TPParameters.getInstance().getRawSo() != null) {
                valueList = TPParameters.getInstance().getRawSo();
                valueList = SecurityUtil.buildSignFields(f.activity, valueList, tradeInfo, this.f.userGroup.getUserInfo(), f.brokerCode,
                        f.accountType, f.appVersion, f.accountName, f.accountCode, f.timestamp);
                str = "";
                try {
                    str = TPParameters.getInstance().resolveRawSo(valueList);
                } catch (Exception exception) {
                    f.handler.sendMessage(f.handler.obtainMessage(1, exception.getMessage()));
                    exception.printStackTrace();
                }
                if (!f.signTradeInfo(tradeInfo, str)) {
                    return;
                }
            } else if (!f.brokerCode.equals("TCS") && !f.brokerCode.equals("SLS")) {
                // other brokers submit without signing
            } else {
                // Here HNS, DCN and SKIS take the unsigned path above, unlike in
                // ConfirmTradeListener; only TCS and SLS build request "10".
                TradeOrder tradeOrder = new TradeOrder();
                UserInfo userInfo2 = f.userGroup.getUserInfo();
                tradeOrder.setAccountBid(userInfo2.getStockAccount().getBid());
                tradeOrder.setAccountAc(userInfo2.getStockAccount().getAc());
                if (f.brokerCode.equals("TCS")) {
                    tradeOrder.setAccountId(userInfo2.getStockAccount().getId());
                } else {
                    tradeOrder.setAccountId(userInfo2.getId());
                }
                tradeOrder.setAccountIp(userInfo2.getIp());
                tradeOrder.setStockId(this.params[1]);
                if (f.brokerCode.equals("TCS")) {
                    tradeOrder.setStartDate(this.params[4]);
                    tradeOrder.setPayDate(this.params[5]);
                } else if (f.brokerCode.equals("SLS")) {
                    tradeOrder.setStartDate(this.params[4]);
                }
                TradeRequestBuilder.rawData = tradeOrder;
                String[] signData = TradeRequestBuilder.buildRequest(f.activity, f.brokerCode, "10", f.timestamp);
                if (!f.prepareTradeInfo(tradeInfo, signData)) {
                    return;
                }
            }
        }
        f.keepPage = true;
        String request = TradeRequestBuilder2.buildW1001RequestDefault(f.userGroup.getUserInfo(), tradeInfo, f.appVersion,
                f.accountCode, f.timestamp, f.accountType);
        f.requestPage(f.replaceTokens(request, null), null);
    }
}
