/*
 * Handles confirmation of a trade from a dialog that may hold a password field and a save
 * checkbox. It first checks the password as the TPParameters settings require and stores or clears
 * the saved value on userInfo, then fills a TradeInfo with the account number and certificate
 * data. When the current account needs CA, it signs through the raw AO parameters or through a
 * broker-specific TradeOrder passed to TradeRequestBuilder. If signing succeeds, it sends a W9101
 * request through the owner and may show progress.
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

class TradeConfirmListener implements DialogInterface.OnClickListener  {

    final AccountDialogs owner;
    final EditText passwordField;
    final UserInfo userInfo;
    final CheckBox saveCheckBox;
    final String[] params;

    TradeConfirmListener(AccountDialogs accountDialogs, EditText passwordField, UserInfo userInfo, CheckBox checkBox, String[] params) {
        owner = accountDialogs;
        this.passwordField = passwordField;
        this.userInfo = userInfo;
        this.saveCheckBox = checkBox;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean success = true;
        // A password is required when CaPwd is non-zero, or when TPwd is non-zero and the account
        // type is not SUN; an empty field then shows the O_TPPWD_W toast and nothing else runs.
        // For a SUN account with CaPwd 0, an empty field passes.
        if (((!owner.accInfo.getAccountType().equals("SUN") && TPParameters.getInstance().getTPwd() != 0) || TPParameters.getInstance().getCaPwd() != 0) &&

            this.passwordField.getText().length() <= 0) {
            Toast.makeText(owner.activity, owner.accInfo.getString("O_TPPWD_W"), Toast.LENGTH_SHORT).show();
        }
        else {
            // With CaPwd set, the typed text must equal what CertManager.getCertId returns for
            // this broker and user, or O_CAPWD_W is shown and the method stops; on a match the
            // text is saved as CAMP only when the checkbox exists and is checked, otherwise CAMP
            // is cleared.
            if (TPParameters.getInstance().getCaPwd() != 0) {
                if (!this.passwordField.getText().toString().equals(CertManager.getCertId(owner.activity, owner.brokerCode, this.userInfo.getID()))) {
                    Toast.makeText(owner.activity, owner.accInfo.getString("O_CAPWD_W"), Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (this.saveCheckBox == null || !this.saveCheckBox.isChecked()) {
                    this.userInfo.setCAMP("");
                }
                else {
                    this.userInfo.setCAMP(this.passwordField.getText().toString());
                }
            }
            else if (TPParameters.getInstance().getTPwd() != 0) {
                if (this.saveCheckBox == null || !this.saveCheckBox.isChecked()) {
                    this.userInfo.setTMP("");
                }
                else {
                    this.userInfo.setTMP(this.passwordField.getText().toString());
                }
            }

            // params[1] serves as the TradeInfo account number here and as the stock id in each
            // broker branch below.
            TradeInfo tInfo = new TradeInfo();
            tInfo.setAccountNo(this.params[1]);
            // The certificate PEM string is attached only when isCert64 is set, while the
            // organization unit is set on every pass.
            if (TPParameters.getInstance().isCert64()) {
                tInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getUserInfo()));  // cert64
            }
            tInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getID()));
            // Signing runs only when the current account entry needs CA; otherwise success stays
            // true and the request is built with no signing step here.
            if (owner.userGroup.getUserInfo().getSCCurrentUDI().isNeedCA()) {
                // Raw AO parameters take priority over every broker branch: they are expanded with
                // the trade, user and owner fields and resolved into the text that signTradeInfo
                // receives.
                if (TPParameters.getInstance().getRawAo() != null) {
                    Hashtable<String, String> securityParams = TPParameters.getInstance().getRawAo();
                    Hashtable<String, String> buildParams = SecurityUtil.buildSecurityParams(owner.activity, securityParams, tInfo, owner.userGroup.getUserInfo(), owner.brokerCode, owner.accountType, owner.appVersion, owner.accountName, owner.accountCode, owner.timestamp);
                    String savePkcs7 = "";
                    try {
                        savePkcs7 = TPParameters.getInstance().resolveRawAo(buildParams);
                    } catch (Exception e) {
                        owner.handler.sendMessage(owner.handler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                    }
                    success = owner.signTradeInfo(tInfo, savePkcs7);
                }
                else if (owner.brokerCode.equals("TCS") || owner.brokerCode.equals("SLS")) {
                    TradeOrder rawData = new TradeOrder();
                    UserInfo userInfo = owner.userGroup.getUserInfo();
                    rawData.setAccountBid(userInfo.getSCCurrentUDI().getBid());
                    rawData.setAccountAc(userInfo.getSCCurrentUDI().getAc());
                    if (owner.brokerCode.equals("TCS")) {
                        rawData.setAccountId(userInfo.getSCCurrentUDI().getId());
                    }
                    else {
                        rawData.setAccountId(userInfo.getID());
                    }
                    rawData.setAccountIp(userInfo.getIP());

                    rawData.setStockId(this.params[1]);
                    rawData.setStartDate(this.params[2]);
                    if (owner.brokerCode.equals("TCS")) {
                        rawData.setPayDate(this.params[3]);
                    }
                    // TradeRequestBuilder reads its input from the static rawData field, so it is
                    // set right before buildRequest; the third argument is "9" for TCS, SLS, SKIS
                    // and MLS and "10" for the other brokers.
                    TradeRequestBuilder.rawData = rawData;
                    String[] encryptStrs = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "9", owner.timestamp);
                    // prepareTradeInfo takes the array that buildRequest returns, and its boolean
                    // result decides whether the request is sent.
                    success = owner.prepareTradeInfo(tInfo, encryptStrs);
                }
                else if (owner.brokerCode.equals("SKIS")) {
                    TradeOrder rawData = new TradeOrder();
                    UserInfo userInfo = owner.userGroup.getUserInfo();
                    rawData.setAccountBid(userInfo.getSCCurrentUDI().getBid());
                    rawData.setAccountAc(userInfo.getSCCurrentUDI().getAc());
                    rawData.setStockId(this.params[1]);

                    TradeRequestBuilder.rawData = rawData;
                    String[] encryptStrs = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "9", owner.timestamp);
                    success = owner.prepareTradeInfo(tInfo, encryptStrs);
                }
                else if (owner.brokerCode.equals("MLS")) {
                    TradeOrder rawData = new TradeOrder();
                    UserInfo userInfo = owner.userGroup.getUserInfo();
                    rawData.setAccountBid(userInfo.getSCCurrentUDI().getBid());
                    rawData.setAccountAc(userInfo.getSCCurrentUDI().getAc());
                    rawData.setAccountId(userInfo.getID());
                    rawData.setAccountIp(userInfo.getIP());

                    rawData.setStockId(this.params[1]);
                    rawData.setTradeDate(this.params[2]);

                    TradeRequestBuilder.rawData = rawData;
                    String[] encryptStrs = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "9", owner.timestamp);
                    success = owner.prepareTradeInfo(tInfo, encryptStrs);
                }
                else if (owner.brokerCode.equals("HNS")) {
                    TradeOrder rawData = new TradeOrder();
                    UserInfo userInfo = owner.userGroup.getUserInfo();
                    rawData.setAccountBid(userInfo.getSCCurrentUDI().getBid());
                    rawData.setAccountAc(userInfo.getSCCurrentUDI().getAc());
                    rawData.setAccountId(userInfo.getID());

                    rawData.setStockId(this.params[1]);
                    rawData.setStartDate(this.params[2]);

                    TradeRequestBuilder.rawData = rawData;
                    String[] encryptStrs = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "10", owner.timestamp);
                    success = owner.prepareTradeInfo(tInfo, encryptStrs);
                }
                else if (owner.brokerCode.equals("DCN")) {
                    TradeOrder rawData = new TradeOrder();
                    String certSerial = CertHelper.getCertSerial(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getID());
                    tInfo.setCaSn(certSerial);
                    UserInfo userInfo = owner.userGroup.getUserInfo();
                    rawData.setAccountBid(userInfo.getSCCurrentUDI().getBid());
                    rawData.setAccountAc(userInfo.getSCCurrentUDI().getAc());

                    rawData.setStockId(this.params[1]);
                    rawData.setStockOrderSum(Integer.parseInt(this.params[2]));
                    rawData.setTradeDate(this.params[3]);

                    TradeRequestBuilder.rawData = rawData;
                    String[] encryptStrs = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "10", owner.timestamp);
                    success = owner.prepareTradeInfo(tInfo, encryptStrs);
                }
                else if (owner.brokerCode.equals("FUL")) {
                    TradeOrder rawData = new TradeOrder();
                    UserInfo userInfo = owner.userGroup.getUserInfo();
                    rawData.setAccountBid(userInfo.getSCCurrentUDI().getBid());
                    rawData.setAccountAc(userInfo.getSCCurrentUDI().getAc());
                    rawData.setAccountId(userInfo.getID());
                    rawData.setAccountIp(userInfo.getIP());

                    rawData.setStockId(this.params[1]);
                    rawData.setStartDate(this.params[2]);
                    rawData.setMarket(this.params[3]);
                    rawData.setStockOrderSum(Integer.valueOf(this.params[4]));
                    rawData.setStockPrice(this.params[5]);

                    TradeRequestBuilder.rawData = rawData;
                    String[] encryptStrs = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "10", owner.timestamp);
                    success = owner.prepareTradeInfo(tInfo, encryptStrs);
                }
                else if (owner.brokerCode.equals("FSC")) {
                    TradeOrder rawData = new TradeOrder();
                    UserInfo userInfo = owner.userGroup.getUserInfo();
                    rawData.setAccountBid(userInfo.getSCCurrentUDI().getBid());
                    rawData.setAccountAc(userInfo.getSCCurrentUDI().getAc());
                    rawData.setAccountId(userInfo.getID());
                    rawData.setAccountIp(userInfo.getIP());

                    rawData.setStockId(this.params[1]);
                    rawData.setStartDate(this.params[6]);
                    rawData.setMarket(this.params[3]);
                    rawData.setStockOrderSum(Integer.valueOf(this.params[4]));
                    rawData.setStockPrice(this.params[5]);

                    TradeRequestBuilder.rawData = rawData;
                    String[] encryptStrs = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "10", owner.timestamp);
                    success = owner.prepareTradeInfo(tInfo, encryptStrs);
                }
            }

            // A broker with no matching branch and no raw AO skips signing and leaves success
            // true.
            if (!success) {
                return;
            }

            owner.keepPage = true;
            String buildRequest = TradeRequestBuilder2.buildW9101Request(owner.userGroup.getUserInfo(), tInfo, owner.appVersion,
                    owner.accountCode, owner.timestamp, owner.accountType);
            owner.requestPage(owner.stripPrefix(buildRequest), null);

            // Progress is shown only when a loadingIndicator exists and is not already shown, and
            // batchEnabled is switched off first.
            if (owner.loadingIndicator != null && !owner.loadingIndicator.isShown()) {
                owner.batchEnabled = false;
                owner.showProgress();
            }
        }
    }
}
