/*
 * Confirms an action on an order identified by orderFields. It checks the password in the
 * configured mode, fills a TradeInfo with stock, volume, order number and market, signs a payload
 * when the current UDI account needs CA, and sends a W2701 request through the owning
 * AccountDialogs. No quantity is typed: the volume comes straight from orderFields[2]. The order
 * number and market positions shift when isModify is true, so one listener serves two row layouts.
 * Session data comes from the owner and from the TPParameters singleton.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;
import java.util.Locale;

class PasswordConfirmClickListener implements DialogInterface.OnClickListener {
    final EditText passwordField;
    final CheckBox rememberCheckBox;
    final String cacheKey;
    final String[] orderFields;
    final boolean isModify;
    final AccountDialogs owner;

    PasswordConfirmClickListener(AccountDialogs owner, EditText passwordField, CheckBox rememberCheckBox, String cacheKey, String[] orderFields, boolean isModify) {
        this.owner = owner;
        this.passwordField = passwordField;
        this.rememberCheckBox = rememberCheckBox;
        this.cacheKey = cacheKey;
        this.orderFields = orderFields;
        this.isModify = isModify;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean trade_pwd_hide_dialog = CertManager.isTradeDialogHidden(owner.activity, owner.userGroup.getCurrentUser().getId());
        // A trade password is needed only when the account has it enabled, TPwd is non-zero, and
        // the stored password is not used instead.
        boolean needTradePwd = (owner.accInfo.isTradePasswordEnabled() && TPParameters.getInstance().getTPwd() != 0) && !trade_pwd_hide_dialog;
        // An empty field posts A_TPPWD_W and the method does nothing more. passwordField must be
        // non-null whenever either mode is on.
        if ((needTradePwd || TPParameters.getInstance().getCaPwd() != 0) && passwordField.getText().length() <= 0) {
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("A_TPPWD_W")));
        } else {
            // The double negation reduces to needTradePwd, because needTradePwd already implies
            // TPwd != 0. The remember box then decides whether the typed value is stored under
            // cacheKey or removed.
            if (!(!needTradePwd || TPParameters.getInstance().getTPwd() == 0)) {
                if (rememberCheckBox == null || !rememberCheckBox.isChecked()) {
                    CertManager.removeStored(owner.activity, cacheKey);
                } else {
                    CertManager.putStored(owner.activity, cacheKey, passwordField.getText().toString().getBytes());
                }
            } else if (TPParameters.getInstance().getCaPwd() != 0) {
                if (!passwordField.getText().toString().equals(CertManager.getCertId(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()))) {
                    owner.handler.sendMessage(owner.handler.obtainMessage(1, owner.accInfo.getMessage("A_CAPWD_W")));
                    return;
                } else if (rememberCheckBox != null && rememberCheckBox.isChecked()) {
                    owner.userGroup.getCurrentUser().setCaPassword(passwordField.getText().toString());
                }
            }
            TradeInfo tradeInfo = new TradeInfo();
            tradeInfo.setStockId(orderFields[1]);
            tradeInfo.setVol(orderFields[2]);
            // In modify mode the order number and market come from indexes 15 and 16 instead of 4
            // and 5, so the row needs at least 17 elements, and 18 for MLS, which also reads index
            // 17.
            tradeInfo.setOrderNo(this.isModify ? orderFields[15] : orderFields[4]);
            tradeInfo.setMarket(this.isModify ? orderFields[16] : orderFields[5]);
            if (owner.webCommand != null) {
                owner.webCommand.setTradeInfo(tradeInfo);
            }
            if (passwordField != null) {
                tradeInfo.setTradePassword(passwordField.getText().toString().trim());
            }
            if (trade_pwd_hide_dialog) {
                tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(owner.activity, SecurityUtil.buildStorageKey("TWPD", owner.userGroup.getCurrentUser().getId()))));
            }
            if (TPParameters.getInstance().isCert64()) {
                tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getCurrentUser()));
            }
            tradeInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
            // The CA requirement and the account fields below come from getSCCurrentUDI().
            if (owner.userGroup.getCurrentUser().getSCCurrentUDI().isNeedCA()) {
                if (TPParameters.getInstance().getRawEd() != null) {
                    Hashtable<String, String> rawFields = TPParameters.getInstance().getRawEd();
                    Hashtable<String, String> argsTable = SecurityUtil.buildRawArguments(owner.activity, rawFields, tradeInfo, owner.userGroup.getCurrentUser(), owner.brokerCode, owner.accountType, owner.appVersion, owner.phoneImei, owner.accountCode, owner.timestamp);
                    String rawData = "";
                    try {
                        // A resolve failure posts the exception message and returns without
                        // signing or sending.
                        rawData = TPParameters.getInstance().resolveRawEd(argsTable);
                    } catch (Exception e) {
                        owner.handler.sendMessage(owner.handler.obtainMessage(1, e.getMessage()));
                        e.printStackTrace();
                        return;
                    }
                    if (!owner.signTradeInfo(tradeInfo, rawData)) {
                        return;
                    }
                } else {
                    // The fallback payload carries account and user identity; only MLS adds a
                    // name, an order reference and the quantity text.
                    TradeOrder rawDataE = new TradeOrder();
                    rawDataE.setAccountBid(owner.userGroup.getCurrentUser().getSCCurrentUDI().getBid());
                    rawDataE.setAccountAc(owner.userGroup.getCurrentUser().getSCCurrentUDI().getAc());
                    rawDataE.setAccountSecondAc(owner.userGroup.getCurrentUser().getSCCurrentUDI().getSubAccountNo());
                    rawDataE.setUserId(owner.userGroup.getCurrentUser().getId());
                    rawDataE.setUserCode(owner.userGroup.getCurrentUser().getKey());
                    if (owner.brokerCode.toUpperCase(Locale.US).equals("MLS")) {
                        rawDataE.setUserName(owner.userGroup.getCurrentUser().getNameTest());
                        rawDataE.setOrderReference(this.isModify ? orderFields[17] : orderFields[6]);
                        rawDataE.setUserCode(owner.userGroup.getCurrentUser().getKey());
                        rawDataE.setQuantityText(orderFields[2]);
                    }
                    TradeRequestBuilder.rawData = rawDataE;
                    // Index 0 of the result is signed, and index 1 becomes the raw data.
                    String[] buildRequest = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "12", owner.timestamp);
                    Base64Codec encode = new Base64Codec();
                    tradeInfo.setCn(CertHelper.getCertSerial(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                    tradeInfo.setCaCn(CertHelper.getCertCn(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                    tradeInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                    // With an exact, case-sensitive DCN match, Cn becomes the certificate CN and
                    // CaSn the serial, the shared Md5 setting is set to 0, and the raw data is
                    // always Base64-encoded. Other brokers follow sign mode 0 (plain) or 1
                    // (Base64), and any other mode leaves the raw data unset.
                    if (owner.brokerCode.equals("DCN")) {
                        TPParameters.getInstance().setMd5(0);
                        tradeInfo.setCn(CertHelper.getCertCn(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                        tradeInfo.setCaSn(CertHelper.getCertSerial(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                        tradeInfo.setRawData(encode.encode(FileStore.encodeUtf8(buildRequest[1])));
                    } else if (TPParameters.getInstance().getSign() == 0) {
                        tradeInfo.setRawData(buildRequest[1]);
                    } else if (TPParameters.getInstance().getSign() == 1) {
                        tradeInfo.setRawData(encode.encode(FileStore.encodeUtf8(buildRequest[1])));
                    }
                    CertificateHelper.applyOldCaFlag(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId());
                    try {
                        // Every broker, DCN included, signs through signDataSelect, with getP7()
                        // == 1 choosing the variant.
                        tradeInfo.setSign(CertHelper.signDataSelect(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId(), buildRequest[0], TPParameters.getInstance().getP7() == 1));
                    } catch (Exception e2) {
                        // On failure the signed input and the error are logged and SNP_CASIGN_MSG
                        // is posted; no request is sent.
                        e2.printStackTrace();
                        StringBuilder sb = new StringBuilder();
                        sb.append("S2=pid==");
                        sb.append(owner.brokerCode);
                        sb.append("\nuid==");
                        sb.append(owner.userGroup.getCurrentUser().getId());
                        sb.append("\ndata==");
                        String signData = buildRequest[0];
                        sb.append(signData);
                        sb.append("\n" + owner.timestamp);
                        sb.append("\n");
                        sb.append(e2.getMessage());
                        DratetoLog.debug(sb.toString());
                        owner.handler.sendMessage(owner.handler.obtainMessage(1, owner.accInfo.getMessage("SNP_CASIGN_MSG")));
                        return;
                    }
                }
            }
            // Sent only after the password checks and, for CA accounts, signing have passed. The
            // result of requestPage is not used.
            String src = TradeRequestBuilder2.buildW2701Request(owner.userGroup.getCurrentUser(), tradeInfo, owner.appVersion, owner.accountCode, owner.timestamp, owner.accountType);
            if (owner.requestPage(owner.stripPrefix(src), null)) {
            }
        }
    }
}
