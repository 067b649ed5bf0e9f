/*
 * Confirms a futures/options trade that needs a signature and then sends the W1801 request. It
 * applies a password rule driven by getCurrTPwd and fills a TradeInfo from the order fields, the
 * password and the certificate data. When the futures account needs CA, it applies the old CA flag
 * and runs the account check. It then signs either from the raw DS template or, when no template
 * is configured, through a branch chosen by broker code that builds a TradeOrder and passes it to
 * TradeRequestBuilder. Shared state comes from the host AccountDialogs, and the host's keepPage
 * flag is set just before the request goes out.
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
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

class TradeSignConfirmListener implements DialogInterface.OnClickListener {
    final AccountDialogs host;
    final EditText passwordInput;
    final String[] orderFields;
    final View dialogView;
    final String accountKey;

    TradeSignConfirmListener(AccountDialogs host, EditText etPwd, String[] orderInfo, View dialogView, String accountKey) {
        this.host = host;
        this.passwordInput = etPwd;
        this.orderFields = orderInfo;
        this.dialogView = dialogView;
        this.accountKey = accountKey;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int wich) {
        // When true, the password check is waived, and the stored password replaces the typed one.
        boolean isHideDialog = CertManager.isTradeDialogHidden(host.activity, host.userGroup.getCurrentUser().getID());

        // Here the rule depends on getCurrTPwd being nonzero rather than on an order field. An
        // empty password then stops the click with a handler message with what 2, unless the
        // dialog is hidden or the broker is HNS or CAP.
        if (TPParameters.getInstance().getCurrTPwd() != 0
            && !isHideDialog
            && (passwordInput.getText().length() <= 0)
            && !host.brokerCode.equals("HNS")
            && !host.brokerCode.equals("CAP")) {
            host.handler.sendMessage(host.handler.obtainMessage(2, host.accInfo.getMessage("FO_OMPWD_W")));
            return;
        }
        TradeInfo tradeInfo = new TradeInfo();
        // Only entries 1 and 2 are read here, and entry 2 only when the array has more than two
        // entries. Some broker branches below also read entry 3.
        tradeInfo.setTradeCode(orderFields[1]);
        if (orderFields.length > 2)
            tradeInfo.setSubCode(orderFields[2]);
        if (passwordInput != null)
            tradeInfo.setTradePassword(passwordInput.getText().toString().trim());
        // Set after the typed password, so the stored value under the TWPD key for this user is
        // used.
        if (isHideDialog) {
            tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(host.activity,
                SecurityUtil.buildKey("TWPD", host.userGroup.getCurrentUser().getID()))));
        }
        boolean isContinue = true;
        if (TPParameters.getInstance().isCert64()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(host.activity, host.userGroup.getCurrentUser()));
        }
        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(host.activity, host.brokerCode, host.userGroup.getCurrentUser().getID()));

        if (host.userGroup.getCurrentUser().getFuturesAccount().isNeedCA()) {
            // Applied for the current user and broker before the account check runs.
            CertificateHelper.applyOldCaFlag(host.activity, host.brokerCode, host.userGroup.getCurrentUser().getID());
            UserInfo userInfo = host.userGroup.getCurrentUser();
            isContinue = AccountHelper.checkAccountAndPrompt(
                host.activity, userInfo, AccountHelper.AccountType.FuturesOptions, host.accountListener, host.accountCallback);
            if (isContinue) {
                // With a raw DS table, the template is resolved and signed. A resolve exception is
                // reported to the handler as what 1, and signing still runs on "".
                if (TPParameters.getInstance().getRawDs() != null) {
                    Hashtable<String, String> RawParams = TPParameters.getInstance().getRawDs();

                    Hashtable<String, String> tempTable = SecurityUtil.buildParams(host.activity, RawParams, tradeInfo, host.userGroup.getCurrentUser(), host.brokerCode, host.accountType, host.appVersion, host.accountName, host.accountCode, host.timestamp);

                    String signStr = "";

                    try {
                        signStr = TPParameters.getInstance().resolveRawDs(tempTable);
                    } catch (Exception e) {
                        host.handler.sendMessage(host.handler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    isContinue = host.signTradeInfo(tradeInfo, signStr);
                } else {
                    // Broker-specific signing of the order data
                    if (host.brokerCode.equals("TCS")) {
                        // For TCS, the order carries the futures branch, account, user ID, IP and
                        // orderFields[1] as the stock serial. It is built as request kind "8", and
                        // the whole result array goes to prepareTradeInfo instead of
                        // signTradeInfo.
                        TradeOrder tradeOrder = new TradeOrder();
                        tradeOrder.setAccountBid(userInfo.getFuturesAccount().getBid());
                        tradeOrder.setAccountAc(userInfo.getFuturesAccount().getAc());
                        tradeOrder.setAccountId(userInfo.getID());
                        tradeOrder.setAccountIp(userInfo.getIP());
                        tradeOrder.setStockOdoSerial(orderFields[1]);

                        TradeRequestBuilder.rawData = tradeOrder;
                        String[] encryptString = TradeRequestBuilder.buildRequest(host.activity, host.brokerCode, "8", host.timestamp);
                        isContinue = host.prepareTradeInfo(tradeInfo, encryptString);
                    } else if (host.brokerCode.equals("DCN")) {
                        // DCN reads orderFields[2] and orderFields[3], so the array needs four
                        // entries. Its request is built as kind "9".
                        TradeOrder tradeOrder = new TradeOrder();
                        tradeOrder.setAccountBid(userInfo.getFuturesAccount().getBid());
                        tradeOrder.setAccountAc(userInfo.getFuturesAccount().getAc());
                        tradeOrder.setFoOdoSerial(orderFields[2]);
                        tradeOrder.setBankAcc(orderFields[3]);
                        TradeRequestBuilder.rawData = tradeOrder;
                        String[] encryptString = TradeRequestBuilder.buildRequest(host.activity, host.brokerCode, "9", host.timestamp);
                        Base64Codec base64Codec = new Base64Codec();

                        // This sets the MD5 flag on the shared TPParameters instance, so the zero
                        // stays in effect after this click.
                        TPParameters.getInstance().setMd5(0);

                        tradeInfo.setCaCn(CertHelper.getCertCn(host.activity, host.brokerCode, host.userGroup.getCurrentUser().getID()));
                        tradeInfo.setCaSn(CertHelper.getCertSerial(host.activity, host.brokerCode, host.userGroup.getCurrentUser().getID()));
                        // The raw data is the Base64 text of the UTF-8 bytes of encryptString[1],
                        // while the signature below is made over encryptString[0].
                        tradeInfo.setRawData(base64Codec.encode(FileStore.encodeUtf8(encryptString[1])));
                        try {
                            tradeInfo.setSign(CertHelper.signData(host.activity, host.brokerCode, host.userGroup.getCurrentUser().getID(), encryptString[0]));
                        } catch (Exception e) {
                            DratetoLog.debug("S2=pid==" + host.brokerCode +
                                "\n" + "uid==" +
                                "\n" + "data==" + encryptString[0] + "\n" + host.timestamp +
                                "\n" + e.getMessage());
                            // If signing throws, the broker code, the signed data and the
                            // timestamp are logged, and the SNP_CASIGN_MSG text is shown as what
                            // 1. isContinue turns false, so the click ends below.
                            host.handler.sendMessage(host.handler.obtainMessage(1, host.accInfo.getMessage("SNP_CASIGN_MSG")));
                            isContinue = false;
                        }
                    } else if (host.brokerCode.equals("SKIS")) {
                        // SKIS sends only the futures account, orderFields[1] as serial and
                        // orderFields[3] as currency. It signs element 1 of the kind "8" result.
                        TradeOrder tradeOrder = new TradeOrder();

                        tradeOrder.setAccountAc(userInfo.getFuturesAccount().getAc());
                        tradeOrder.setFoOdoSerial(orderFields[1]);
                        tradeOrder.setCurr(orderFields[3]);
                        TradeRequestBuilder.rawData = tradeOrder;
                        String[] encryptString = TradeRequestBuilder.buildRequest(host.activity, host.brokerCode, "8", host.timestamp);
                        isContinue = host.signTradeInfo(tradeInfo, encryptString[1]);
                    } else if (host.brokerCode.equals("HNS")) {
                        TradeOrder tradeOrder = new TradeOrder();

                        tradeOrder.setAccountBid(userInfo.getFuturesAccount().getBid());
                        tradeOrder.setAccountAc(userInfo.getFuturesAccount().getAc());
                        tradeOrder.setAccountId(userInfo.getID());
                        // orderFields[1] must hold three parts joined by underscores. For example,
                        // "S1_C1_D1" gives serial S1, currency C1 and trade date D1. With fewer
                        // parts, the indexing throws ArrayIndexOutOfBoundsException.
                        String[] temps = orderFields[1].split("_");
                        tradeOrder.setFoOdoSerial(temps[0]);
                        tradeOrder.setCurr(temps[1]);
                        tradeOrder.setFoTradeDate(temps[2]);
                        TradeRequestBuilder.rawData = tradeOrder;
                        String[] encryptString = TradeRequestBuilder.buildRequest(host.activity, host.brokerCode, "9", host.timestamp);
                        isContinue = host.signTradeInfo(tradeInfo, encryptString[1]);
                    }

                    // A broker code matching none of the branches leaves isContinue as the account
                    // check set it, so the order goes on without a signature from this block.
                    if (!isContinue)
                        return;
                }
            }
        }

        if (isContinue) {
            // Remember or forget the trade password
            if (TPParameters.getInstance().getTPwd() != 0) {
                CheckBox checkBox = (CheckBox) dialogView.findViewById(ResourceIds.CB_TPWD);
                if (checkBox != null) {
                    if (checkBox.isChecked())
                        CertManager.putStored(host.activity, accountKey, passwordInput.getText().toString().getBytes());
                    else
                        CertManager.removeStored(host.activity, accountKey);
                }
            }

            // keepPage is set on the host only after every check has passed and just before the
            // request is sent.
            host.keepPage = true;
            String url = TradeRequestBuilder2.buildW1801Request(host.userGroup.getCurrentUser(), tradeInfo, host.appVersion, host.accountCode, host.timestamp, host.accountType);
            // With getCaPwd 0, the URL goes through requestPage stripped. With value 2 and a
            // non-null, non-empty CA password, the same happens. Any other nonzero value, or value
            // 2 without a CA password, calls loadUrl with the full URL.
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
