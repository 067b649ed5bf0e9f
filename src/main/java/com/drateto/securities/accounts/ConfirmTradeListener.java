/*
 * Runs when a stock trade confirmation is accepted. It checks the typed password, fills a
 * TradeInfo from params and owner.webCommand, signs it when the user's stock account needs a
 * certificate, and sends a W1001 request through owner.requestPage. State flows through the owning
 * AccountDialogs (broker code, handler, user group, timestamp), the TPParameters singleton and the
 * static TradeRequestBuilder.rawData field. A failed check or signing step returns before keepPage
 * is set, so no request goes out.
 */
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

class ConfirmTradeListener implements DialogInterface.OnClickListener {
    EditText pwdField;
    UserInfo userInfo;
    CheckBox checkBox;
    /**
     * Positional row data: entries 1 to 3 feed setStockId, setStockName and setOrderPrice, and
     * entries 4 to 6 are read only by the broker-specific signing branches.
     */
    String[] params;

    final AccountDialogs owner;

    ConfirmTradeListener(AccountDialogs accountDialogs, EditText pwdField, UserInfo userInfo, CheckBox checkBox, String[] params) {
        this.owner = accountDialogs;
        this.pwdField = pwdField;
        this.userInfo = userInfo;
        this.checkBox = checkBox;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        TradeInfo tradeInfo = new TradeInfo();
        //是否要输入证书密码
        if (TPParameters.getInstance().getCaPwd() != 0 && !owner.accInfo.getBrokerId().equals("SUN")) {
            // Broker id "SUN" skips both password checks. Here the typed text must equal
            // CertManager.getCertId for this broker and user; a mismatch shows a toast and aborts.
            String pwd = pwdField.getText().toString();
            if (!pwd.equals(CertManager.getCertId(owner.activity, owner.brokerCode, this.userInfo.getId()))) {
                Toast.makeText(owner.activity, owner.accInfo.getMessage("O_CAPWD_W"), Toast.LENGTH_SHORT).show();
                return;
            } else if (this.checkBox == null || !this.checkBox.isChecked()) {
                // A missing or unchecked checkbox clears the CA password on userInfo, and a
                // checked one keeps the typed text there.
                this.userInfo.setCaPassword("");
            } else {
                this.userInfo.setCaPassword(pwd);
            }
        } else if (TPParameters.getInstance().getTPwd() == 1 && !owner.accInfo.getBrokerId().equals("SUN")) {
            // When getTPwd() is 1, an empty field posts a warning and aborts. Otherwise the text
            // becomes the trade password, and the checkbox decides whether it is also kept through
            // setTMP.
            if (pwdField.length() == 0) {
                owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("O_TPPWD_W")));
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
        if (owner.webCommand != null) {
            owner.webCommand.setTradeInfo(tradeInfo);
        }
        //选择cert类型
        if (TPParameters.getInstance().isCertTypeSelectable()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getUserInfo()));
        }

        // The OU is set on every path, whether or not signing follows.
        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()));
        if (owner.userGroup.getUserInfo().getStockAccount().isNeedCA()) {
            String str;
            Hashtable<String, String> valueList = null;
            // There are three signing routes. A getRawSo template is resolved into the sign text.
            // HNS, DCN and SKIS build a TradeOrder with request type "11". TCS and SLS build one
            // with type "10". Any other broker without a template is not signed.
            if (TPParameters.getInstance().getRawSo() != null) {
                valueList = TPParameters.getInstance().getRawSo();
                valueList = SecurityUtil.buildSignFields(owner.activity, valueList, tradeInfo, this.owner.userGroup.getUserInfo(), owner.brokerCode,
                        owner.accountType, owner.appVersion, owner.accountName, owner.accountCode, owner.timestamp);
                str = "";
                try {
                    str = TPParameters.getInstance().resolveRawSo(valueList);
                } catch (Exception exception) {
                    // If resolving the template throws, a what=1 message is posted and str is
                    // still empty when signTradeInfo is called; a false return from that call
                    // stops the submit.
                    owner.handler.sendMessage(owner.handler.obtainMessage(1, exception.getMessage()));
                    exception.printStackTrace();
                }
                if (!owner.signTradeInfo(tradeInfo, str)) {
                    return;
                }
            } else if (!owner.brokerCode.equals("TCS") && !owner.brokerCode.equals("SLS")) {
                if (owner.brokerCode.equals("HNS")) {
                    // HNS reads params[4] and params[5] for the start and pay dates, so params
                    // needs six entries.
                    TradeOrder tradeOrder = new TradeOrder();
                    UserInfo user = owner.userGroup.getUserInfo();
                    tradeOrder.setAccountBid(user.getStockAccount().getBid());
                    tradeOrder.setAccountAc(user.getStockAccount().getAc());
                    tradeOrder.setAccountId(user.getId());
                    tradeOrder.setStockId(this.params[1]);
                    tradeOrder.setStartDate(this.params[4]);
                    tradeOrder.setPayDate(this.params[5]);
                    // The order is stored on the static rawData field before buildRequest, the
                    // same step order used in every branch. A false result from prepareTradeInfo
                    // aborts.
                    TradeRequestBuilder.rawData = tradeOrder;
                    String[] signData = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "11", owner.timestamp);
                    if (!owner.prepareTradeInfo(tradeInfo, signData)) {
                        return;
                    }
                } else if (owner.brokerCode.equals("DCN")) {
                    TradeOrder tradeOrder = new TradeOrder();
                    // DCN also records the certificate serial on the trade and reads params[4] to
                    // params[6], so params needs seven entries here.
                    tradeInfo.setCaSn(CertHelper.getCertSerial(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()));
                    UserInfo user = owner.userGroup.getUserInfo();
                    tradeOrder.setTradeDate(this.params[4]);
                    tradeOrder.setFoOdoSerial(this.params[5]);
                    tradeOrder.setFoOdo(this.params[6]);
                    tradeOrder.setAccountBid(user.getStockAccount().getBid());
                    tradeOrder.setAccountAc(user.getStockAccount().getAc());
                    TradeRequestBuilder.rawData = tradeOrder;
                    String[] signData = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "11", owner.timestamp);
                    if (!owner.prepareTradeInfo(tradeInfo, signData)) {
                        return;
                    }
                } else if (owner.brokerCode.equals("SKIS")) {
                    // Beyond the account bid and ac, SKIS only adds the stock id from params[1].
                    TradeOrder tradeOrder = new TradeOrder();
                    UserInfo user = owner.userGroup.getUserInfo();
                    tradeOrder.setAccountBid(user.getStockAccount().getBid());
                    tradeOrder.setAccountAc(user.getStockAccount().getAc());
                    tradeOrder.setStockId(this.params[1]);
                    TradeRequestBuilder.rawData = tradeOrder;
                    String[] signData = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "11", owner.timestamp);
                    if (!owner.prepareTradeInfo(tradeInfo, signData)) {
                        return;
                    }
                }
            } else {
                TradeOrder tradeOrder = new TradeOrder();
                UserInfo user = owner.userGroup.getUserInfo();
                tradeOrder.setAccountBid(user.getStockAccount().getBid());
                tradeOrder.setAccountAc(user.getStockAccount().getAc());
                // TCS uses the stock account's id and SLS the user's id. TCS also needs params[5],
                // while SLS reads only params[4].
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
                TradeRequestBuilder.rawData = tradeOrder;
                String[] signData = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "10", owner.timestamp);
                if (!owner.prepareTradeInfo(tradeInfo, signData)) {
                    return;
                }
            }
        }
        // keepPage is set only on this path where every check passed, just before the W1001
        // request text goes through replaceTokens and requestPage.
        owner.keepPage = true;
        String request = TradeRequestBuilder2.buildW1001RequestDefault(owner.userGroup.getUserInfo(), tradeInfo, owner.appVersion,
                owner.accountCode, owner.timestamp, owner.accountType);
        owner.requestPage(owner.replaceTokens(request, null), null);
    }
}
