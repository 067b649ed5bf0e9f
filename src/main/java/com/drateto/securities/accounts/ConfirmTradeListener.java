package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

/**
 * Confirm handler for a stock order dialog. It checks the password the current mode asks for,
 * fills a TradeInfo from params, signs when the stock account requires it, then loads the order
 * page. Every failed step returns before the page loads.
 */
class ConfirmTradeListener implements DialogInterface.OnClickListener {
    EditText pwdField;
    UserInfo userInfo;
    CheckBox checkBox;
    String[] params;

    final AccountDialogs f;

    ConfirmTradeListener(AccountDialogs accountDialogs, EditText pwdField, UserInfo userInfo, CheckBox checkBox, String[] params) {
        this.f = accountDialogs;
        this.pwdField = pwdField;
        this.userInfo = userInfo;
        this.checkBox = checkBox;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        TradeInfo tradeInfo = new TradeInfo();
        //是否要输入证书密码
        if (TPParameters.getInstance().getCaPwd() != 0 && !f.accInfo.getBrokerId().equals("SUN")) {
            String pwd = pwdField.getText().toString();
            if (!pwd.equals(CertManager.getCertId(f.activity, f.brokerCode, this.userInfo.getId()))) {
                Toast.makeText(f.activity, f.accInfo.getMessage("O_CAPWD_W"), Toast.LENGTH_SHORT).show();
                return;
            } else if (this.checkBox == null || !this.checkBox.isChecked()) {
                this.userInfo.setCaPassword("");
            } else {
                this.userInfo.setCaPassword(pwd);
            }
        } else if (TPParameters.getInstance().getTPwd() == 1 && !f.accInfo.getBrokerId().equals("SUN")) {
            // An empty field aborts with message code 2. Only this branch puts the password on
            // tradeInfo; the CA branch above never does.
            if (pwdField.length() == 0) {
                f.handler.sendMessage(f.handler.obtainMessage(2, f.accInfo.getMessage("O_TPPWD_W")));
                return;
            }
            tradeInfo.setTradePassword(pwdField.getText().toString());
            if (this.checkBox == null || !this.checkBox.isChecked()) {
                this.userInfo.setTMP("");
            } else {
                this.userInfo.setTMP(pwdField.getText().toString());
            }
        }
        //设置stockid
        if (this.params.length > 1) {
            tradeInfo.setStockId(this.params[1]);
        }

        if (this.params.length > 2) {
            tradeInfo.setStockName(this.params[2]);
        }

        if (this.params.length > 3) {
            tradeInfo.setOrderPrice(this.params[3]);
        }

        // This runs after the params fields are set, so anything setTradeInfo sets replaces them.
        if (f.webCommand != null) {
            f.webCommand.setTradeInfo(tradeInfo);
        }
        //选择cert类型
        if (TPParameters.getInstance().isCertTypeSelectable()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(f.activity, f.userGroup.getUserInfo()));
        }

        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(f.activity, f.brokerCode, f.userGroup.getUserInfo().getId()));
        // With sign fields configured, every broker signs through signTradeInfo. Without them, TCS
        // and SLS build request "10", HNS, DCN and SKIS build "11", and any other broker submits
        // unsigned.
        if (f.userGroup.getUserInfo().getStockAccount().isNeedCA()) {
            String str;
            Hashtable<String, String> valueList = null;
            if (TPParameters.getInstance().getRawSo() != null) {
                valueList = TPParameters.getInstance().getRawSo();
                valueList = SecurityUtil.buildSignFields(f.activity, valueList, tradeInfo, this.f.userGroup.getUserInfo(), f.brokerCode,
                        f.accountType, f.appVersion, f.accountName, f.accountCode, f.timestamp);
                str = "";
                // If formatting throws, the error is posted with code 1 and signTradeInfo still
                // runs with the empty str.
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
                if (f.brokerCode.equals("HNS")) {
                    TradeOrder tradeOrder = new TradeOrder();
                    UserInfo userInfo2 = f.userGroup.getUserInfo();
                    tradeOrder.setAccountBid(userInfo2.getStockAccount().getBid());
                    tradeOrder.setAccountAc(userInfo2.getStockAccount().getAc());
                    tradeOrder.setAccountId(userInfo2.getId());
                    // HNS reads params[4] and params[5] unguarded, so params needs at least 6
                    // entries. DCN needs 7 and SKIS needs 2.
                    tradeOrder.setStockId(this.params[1]);
                    tradeOrder.setStartDate(this.params[4]);
                    tradeOrder.setPayDate(this.params[5]);
                    // rawData is a static field that buildRequest takes no argument for. It must
                    // be assigned right before each buildRequest call.
                    TradeRequestBuilder.rawData = tradeOrder;
                    String[] signData = TradeRequestBuilder.buildRequest(f.activity, f.brokerCode, "11", f.timestamp);
                    if (!f.prepareTradeInfo(tradeInfo, signData)) {
                        return;
                    }
                } else if (f.brokerCode.equals("DCN")) {
                    TradeOrder tradeOrder = new TradeOrder();
                    // DCN alone also puts the certificate serial on tradeInfo.
                    tradeInfo.setCaSn(CertHelper.getCertSerial(f.activity, f.brokerCode, f.userGroup.getUserInfo().getId()));
                    UserInfo userInfo2 = f.userGroup.getUserInfo();
                    tradeOrder.setTradeDate(this.params[4]);
                    tradeOrder.setFoOdoSerial(this.params[5]);
                    tradeOrder.setFoOdo(this.params[6]);
                    tradeOrder.setAccountBid(userInfo2.getStockAccount().getBid());
                    tradeOrder.setAccountAc(userInfo2.getStockAccount().getAc());
                    TradeRequestBuilder.rawData = tradeOrder;
                    String[] signData = TradeRequestBuilder.buildRequest(f.activity, f.brokerCode, "11", f.timestamp);
                    if (!f.prepareTradeInfo(tradeInfo, signData)) {
                        return;
                    }
                } else if (f.brokerCode.equals("SKIS")) {
                    TradeOrder tradeOrder = new TradeOrder();
                    UserInfo userInfo2 = f.userGroup.getUserInfo();
                    tradeOrder.setAccountBid(userInfo2.getStockAccount().getBid());
                    tradeOrder.setAccountAc(userInfo2.getStockAccount().getAc());
                    tradeOrder.setStockId(this.params[1]);
                    TradeRequestBuilder.rawData = tradeOrder;
                    String[] signData = TradeRequestBuilder.buildRequest(f.activity, f.brokerCode, "11", f.timestamp);
                    if (!f.prepareTradeInfo(tradeInfo, signData)) {
                        return;
                    }
                }
            } else {
                TradeOrder tradeOrder = new TradeOrder();
                UserInfo userInfo2 = f.userGroup.getUserInfo();
                tradeOrder.setAccountBid(userInfo2.getStockAccount().getBid());
                tradeOrder.setAccountAc(userInfo2.getStockAccount().getAc());
                // TCS uses the stock account id, while SLS uses the user id.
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
        // keepPage is set only after every check has passed; no early return touches it.
        f.keepPage = true;
        String request = TradeRequestBuilder2.buildW1001RequestDefault(f.userGroup.getUserInfo(), tradeInfo, f.appVersion,
                f.accountCode, f.timestamp, f.accountType);
        f.requestPage(f.replaceTokens(request, null), null);
    }
}
