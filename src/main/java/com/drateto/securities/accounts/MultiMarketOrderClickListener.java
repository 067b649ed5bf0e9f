/*
 * Submits a new quantity for an existing order taken from the positional orderFields row. It first
 * checks the password against whichever password mode TPParameters enables, then checks the
 * quantity typed in the dialog's ET_Alter field. It then fills a TradeInfo, signs a payload when
 * the current stock account needs CA, and sends a W2002 request through the owning AccountDialogs.
 * All session state (activity, handler, current user, broker code, timestamp) is read from the
 * owner and the TPParameters singleton. Signing must finish before the request string is built,
 * because that string is made from tradeInfo once its sign and raw data fields are set.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.phone.login.LoginDialog2;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;
import java.util.Locale;

class MultiMarketOrderClickListener implements DialogInterface.OnClickListener {
    final EditText passwordField;
    final CheckBox rememberCheckBox;
    final String cacheKey;
    final View dialogView;
    /**
     * Inclusive upper bound for the typed quantity; if it is 0 or less, every entry counts as out
     * of range.
     */
    final int maxQuantity;
    /**
     * Positional order row: indexes 1, 2, 3, 4, 6 and 7 are read for every accepted entry, and
     * indexes up to 13 are read only by some broker branches, so the needed length depends on the
     * broker.
     */
    final String[] orderFields;
    /**
     * True uses the typed quantity as is; false may scale it by the trading unit in
     * orderFields[4].
     */
    final boolean isModify;
    final AccountDialogs owner;

    MultiMarketOrderClickListener(AccountDialogs owner, EditText passwordField, CheckBox rememberCheckBox, String cacheKey, View dialogView, int maxQuantity, String[] orderFields, boolean isModify) {
        this.owner = owner;
        this.passwordField = passwordField;
        this.rememberCheckBox = rememberCheckBox;
        this.cacheKey = cacheKey;
        this.dialogView = dialogView;
        this.maxQuantity = maxQuantity;
        this.orderFields = orderFields;
        this.isModify = isModify;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A click that LoginDialog2 judges too fast is ignored before any validation or request.
        if (LoginDialog2.isClickTooFast()) {
            return;
        }
        // When this is true the stored trade password replaces the typed one further down, and the
        // trade-password checks below are skipped.
        boolean trade_pwd_hide_dialog = CertManager.isTradeDialogHidden(owner.activity, owner.userGroup.getCurrentUser().getId());
        // Because && binds tighter than ||, this reads (TPwd on and not hidden) or CaPwd on; for
        // example TPwd=1 with the dialog hidden and CaPwd=0 lets an empty field through.
        // passwordField must be non-null whenever either mode is on.
        if ((TPParameters.getInstance().getTPwd() != 0 && !trade_pwd_hide_dialog || TPParameters.getInstance().getCaPwd() != 0) && passwordField.getText().length() <= 0) {
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("A_TPPWD_W")));
            return;
        } else if (TPParameters.getInstance().getTPwd() != 0 && !trade_pwd_hide_dialog) {
            if (rememberCheckBox == null || !rememberCheckBox.isChecked()) {
                CertManager.removeStored(owner.activity, cacheKey);
            } else {
                CertManager.putStored(owner.activity, cacheKey, passwordField.getText().toString().getBytes());
            }
        } else if (TPParameters.getInstance().getCaPwd() != 0) {
            // CA mode requires the typed value to equal the certificate id from CertManager. On a
            // mismatch A_CAPWD_W is posted and nothing is sent.
            if (!passwordField.getText().toString().equals(CertManager.getCertId(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()))) {
                owner.handler.sendMessage(owner.handler.obtainMessage(1, owner.accInfo.getMessage("A_CAPWD_W")));
                return;
            } else if (rememberCheckBox != null && rememberCheckBox.isChecked()) {
                owner.userGroup.getCurrentUser().setCaPassword(passwordField.getText().toString());
            }
        }
        // Trimmed, so " 5 " parses as 5.
        String temp = ((EditText) dialogView.findViewById(ResourceIds.ET_Alter)).getText().toString().trim();
        boolean outOfRange;
        try {
            // Empty, non-numeric, zero, negative and over-maximum entries all fail. For example,
            // with maxQuantity 10, "10" passes, while "11" or "abc" show the toast and stop.
            // Numbers beyond int range throw NumberFormatException and fail too.
            outOfRange = temp.equals("") || Integer.parseInt(temp) <= 0 || Integer.parseInt(temp) > maxQuantity;
        } catch (NumberFormatException e) {
            outOfRange = true;
        }
        if (outOfRange) {
            Toast.makeText(owner.activity, owner.accInfo.getMessage("A_FIX_Q_OUT_OF_RANGE"), Toast.LENGTH_SHORT).show();
            return;
        }
        // Row layout used here: 1 trade type, 2 stock id, 3 original volume, 4 trade unit, 6 order
        // number, 7 market.
        TradeInfo tradeInfo = new TradeInfo();
        tradeInfo.setTradeType(orderFields[1]);
        tradeInfo.setStockId(orderFields[2]);
        tradeInfo.setOriginalVol(orderFields[3]);
        tradeInfo.setTradeUnit(orderFields[4]);
        tradeInfo.setOrderNo(orderFields[6]);
        tradeInfo.setMarket(orderFields[7]);
        // webCommand, when present, gets tradeInfo before the password, volume and signature
        // fields are filled in.
        if (owner.webCommand != null) {
            owner.webCommand.setTradeInfo(tradeInfo);
        }
        if (passwordField != null) {
            tradeInfo.setTradePassword(passwordField.getText().toString().trim());
        }
        // The key is built from "TWPD" and the user id, and the stored value overrides whatever
        // was typed.
        if (trade_pwd_hide_dialog) {
            tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(owner.activity, SecurityUtil.buildStorageKey("TWPD", owner.userGroup.getCurrentUser().getId()))));
        }
        if (this.isModify) {
            // In modify mode sub-volume and volume both take the typed count unchanged.
            int value = Integer.parseInt(temp);
            tradeInfo.setSubVol(String.valueOf(value));
            tradeInfo.setVol(String.valueOf(value));
        } else {
            int value2 = Integer.parseInt(temp);
            // quantity entered in lots is converted to shares
            if (TPParameters.getInstance().getUnit() == 0) {
                // For example, 3 typed with orderFields[4] = "1000" gives 3000. This is int
                // arithmetic, so a product above Integer.MAX_VALUE wraps.
                value2 *= Integer.parseInt(orderFields[4]);
            }
            tradeInfo.setSubVol(String.valueOf(value2));
            tradeInfo.setVol(String.valueOf(value2));
        }
        // Cert64 mode puts the PEM text of the user's certificate into the cert type field.
        if (TPParameters.getInstance().isCert64()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getCurrentUser()));
        }
        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
        // Only CA accounts are signed; other accounts send the request unsigned. The payload comes
        // either from the configured rawSs template or from a TradeOrder built per broker.
        if (owner.userGroup.getCurrentUser().getStockAccount().isNeedCA()) {
            if (TPParameters.getInstance().getRawSs() != null) {
                Hashtable<String, String> rawFields = TPParameters.getInstance().getRawSs();
                // Gathers the values the template needs from tradeInfo, the user and the owner's
                // session fields.
                Hashtable<String, String> argsTable = SecurityUtil.buildRawArguments(owner.activity, rawFields, tradeInfo, owner.userGroup.getCurrentUser(), owner.brokerCode, owner.accountType, owner.appVersion, owner.phoneImei, owner.accountCode, owner.timestamp);
                String rawData = "";
                try {
                    // If resolving throws, the exception message is posted to the handler and
                    // execution still continues to signTradeInfo.
                    rawData = TPParameters.getInstance().resolveRawSs(argsTable);
                } catch (Exception e) {
                    owner.handler.sendMessage(owner.handler.obtainMessage(1, e.getMessage()));
                    e.printStackTrace();
                }
                // signTradeInfo returning false aborts before the request is built.
                if (!owner.signTradeInfo(tradeInfo, rawData)) {
                    return;
                }
            } else {
                // Fallback payload: account and user identity plus the order number and market,
                // followed by the broker-specific fields.
                TradeOrder rawDataSS = new TradeOrder();
                rawDataSS.setAccountBid(owner.userGroup.getCurrentUser().getStockAccount().getBid());
                rawDataSS.setAccountAc(owner.userGroup.getCurrentUser().getStockAccount().getAc());
                rawDataSS.setAccountSecondAc(owner.userGroup.getCurrentUser().getStockAccount().getSubAccountNo());
                rawDataSS.setUserId(owner.userGroup.getCurrentUser().getId());
                rawDataSS.setUserCode(owner.userGroup.getCurrentUser().getKey());
                rawDataSS.setStockOdo(orderFields[6]);
                rawDataSS.setStockMarket(orderFields[7]);
                // each broker expects its own order fields in the signing payload
                if (owner.brokerCode.toUpperCase(Locale.US).equals("PLS")) {
                    rawDataSS.setOrderKind(2);
                    rawDataSS.setStockId(tradeInfo.getStockId());
                    // "B" in orderFields[12] maps to 65, and any other value maps to 66.
                    rawDataSS.setStockBs(orderFields[12].equals("B") ? 65 : 66);
                    // orderFields[9] "0" gives 33, "3" gives 34, and anything else gives 35.
                    rawDataSS.setOrderCondition(orderFields[9].equals("0") ? 33 : orderFields[9].equals("3") ? 34 : 35);
                    rawDataSS.setMarketSession(orderFields[8]);
                    rawDataSS.setMarket(orderFields[13]);
                    String marketParam = orderFields[10];
                    // An empty orderFields[10] takes the price from orderFields[11] with flag 52.
                    // "L", "-" and "H" set flags 51, 50 and 49. Any non-empty value sets the price
                    // to "0", including one that sets no flag.
                    if (marketParam.equals("")) {
                        rawDataSS.setPriceFlag(52);
                        rawDataSS.setPrice(orderFields[11]);
                    } else {
                        if (marketParam.equals("L")) {
                            rawDataSS.setPriceFlag(51);
                        } else if (marketParam.equals("-")) {
                            rawDataSS.setPriceFlag(50);
                        } else if (marketParam.equals("H")) {
                            rawDataSS.setPriceFlag(49);
                        }
                        rawDataSS.setPrice("0");
                    }
                    // Both branches set the order sum from the volume; S_MARKET_SHARE also copies
                    // tradeInfo's reference value.
                    if (rawDataSS.getStockMarket().equals("S_MARKET_SHARE")) {
                        rawDataSS.setReferenceValue(tradeInfo.getReferenceValue());
                        rawDataSS.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
                    } else {
                        rawDataSS.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
                    }
                } else if (owner.brokerCode.toUpperCase(Locale.US).equals("TCS")) {
                    rawDataSS.setMarketSession(orderFields[8]);
                    rawDataSS.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
                    rawDataSS.setUnitShares(orderFields[4]);
                    rawDataSS.setReferenceValue(owner.userGroup.getCurrentUser().getStockAccount().getBidName());
                } else if (owner.brokerCode.toUpperCase(Locale.US).equals("CSC")) {
                    rawDataSS.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
                } else if (owner.brokerCode.toUpperCase(Locale.US).equals("DCN")) {
                    // Replaces the sub-volume set earlier with original minus new volume plus
                    // orderFields[10]. For example, 5000 − 2000 + 0 = 3000, and this value reaches
                    // the final request.
                    tradeInfo.setSubVol(String.valueOf((Integer.parseInt(orderFields[3]) - Integer.parseInt(tradeInfo.getVol())) + Integer.parseInt(orderFields[10])));
                    rawDataSS.setMarketSession(orderFields[8]);
                    rawDataSS.setMarket(orderFields[9]);
                    rawDataSS.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
                } else if (owner.brokerCode.toUpperCase(Locale.US).equals("MLS")) {
                    rawDataSS.setUserName(owner.userGroup.getCurrentUser().getNameTest());
                    rawDataSS.setAccountBid(orderFields[8]);
                    rawDataSS.setStockOdoSerial(orderFields[9]);
                    rawDataSS.setTradeDate(orderFields[10]);
                    rawDataSS.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
                    // orderFields[12] "3" gives category "06" and anything else "01".
                    // orderFields[13] values 1, 2 and 3 pick a session name, and other values
                    // leave the session unset.
                    if (orderFields[12].equals("3")) {
                        rawDataSS.setOrderCategory("06");
                    } else {
                        rawDataSS.setOrderCategory("01");
                    }
                    if (orderFields[13].equals("1")) {
                        rawDataSS.setMarketSession("S_MARKET_NORMAL");
                    } else if (orderFields[13].equals("2")) {
                        rawDataSS.setMarketSession("S_MARKET_SHARE");
                    } else if (orderFields[13].equals("3")) {
                        rawDataSS.setMarketSession("S_MARKET_AFTER");
                    }
                } else if (owner.brokerCode.toUpperCase(Locale.US).equals("SKIS")) {
                    rawDataSS.setStockOdo(orderFields[6]);
                    rawDataSS.setStockMarket(orderFields[8]);
                    rawDataSS.setPrice(orderFields[9]);
                    // The order sum adds orderFields[10] to the new volume, for example 2000 + 500
                    // = 2500.
                    rawDataSS.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()) + Integer.parseInt(orderFields[10]));
                } else if (owner.brokerCode.toUpperCase(Locale.US).equals("SLS")) {
                    rawDataSS.setStockOdo(orderFields[8]);
                    rawDataSS.setStockMarket(orderFields[9]);
                    rawDataSS.setStockOrderSum(Integer.parseInt(tradeInfo.getVol()));
                } else if (owner.brokerCode.toUpperCase(Locale.US).equals("FUL")) {
                    rawDataSS.setMarketSession(orderFields[8]);
                    rawDataSS.setMarket(orderFields[9]);
                    rawDataSS.setStockMarket(orderFields[10]);
                    rawDataSS.setStockOdo(orderFields[11]);
                    // Same formula as the DCN sub-volume but stored as the order sum; for example
                    // 5000 − 2000 + 0 = 3000.
                    rawDataSS.setStockOrderSum((Integer.parseInt(orderFields[3]) - Integer.parseInt(tradeInfo.getVol())) + Integer.parseInt(orderFields[12]));
                } else if (owner.brokerCode.toUpperCase(Locale.US).equals("FSC")) {
                    rawDataSS.setMarketSession(orderFields[8]);
                    rawDataSS.setMarket(orderFields[9]);
                    rawDataSS.setStockMarket(orderFields[10]);
                    rawDataSS.setStockOdo(orderFields[11]);
                    // Identical to FUL, with the same field indexes.
                    rawDataSS.setStockOrderSum((Integer.parseInt(orderFields[3]) - Integer.parseInt(tradeInfo.getVol())) + Integer.parseInt(orderFields[12]));
                }
                // Brokers not matched above keep only the common fields. The payload reaches
                // buildRequest through a static field, so this assignment must come right before
                // the call.
                TradeRequestBuilder.rawData = rawDataSS;
                // Index 0 of the result is the data that gets signed, and index 1 becomes the raw
                // data field.
                String[] buildRequest = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode, "3", owner.timestamp);
                Base64Codec encode = new Base64Codec();
                // By default Cn holds the certificate serial and CaCn the certificate CN; the DCN
                // branch overrides Cn with the CN and puts the serial in CaSn.
                tradeInfo.setCn(CertHelper.getCertSerial(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                tradeInfo.setCaCn(CertHelper.getCertCn(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                tradeInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                // This is an exact, case-sensitive match, unlike the upper-cased comparisons
                // above. setMd5(0) changes the shared TPParameters singleton for every later
                // request.
                if (owner.brokerCode.equals("DCN")) {
                    TPParameters.getInstance().setMd5(0);
                    tradeInfo.setCn(CertHelper.getCertCn(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                    tradeInfo.setCaSn(CertHelper.getCertSerial(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
                    // DCN always Base64-encodes the UTF-8 raw data and signs with signData instead
                    // of signDataSelect.
                    tradeInfo.setRawData(encode.encode(FileStore.encodeUtf8(buildRequest[1])));
                    CertificateHelper.applyOldCaFlag(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId());
                    try {
                        tradeInfo.setSign(CertHelper.signData(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId(), buildRequest[0]));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // On failure the signed input is logged, SNP_CASIGN_MSG is posted, and no
                        // request is sent.
                        DratetoLog.debug("S2=pid==" + owner.brokerCode + "\nuid==\ndata==" + buildRequest[0] + "\n" + owner.timestamp + "\n" + e2.getMessage());
                        owner.handler.sendMessage(owner.handler.obtainMessage(1, owner.accInfo.getMessage("SNP_CASIGN_MSG")));
                        return;
                    }
                } else {
                    // Sign mode 0 sends the raw data as is and mode 1 Base64-encodes its UTF-8
                    // bytes; any other mode leaves the raw data unset.
                    if (TPParameters.getInstance().getSign() == 0) {
                        tradeInfo.setRawData(buildRequest[1]);
                    } else if (TPParameters.getInstance().getSign() == 1) {
                        tradeInfo.setRawData(encode.encode(FileStore.encodeUtf8(buildRequest[1])));
                    }
                    CertificateHelper.applyOldCaFlag(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId());
                    try {
                        // getP7() == 1 selects the signing variant used by signDataSelect.
                        tradeInfo.setSign(CertHelper.signDataSelect(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId(), buildRequest[0], TPParameters.getInstance().getP7() == 1));
                        // On success the signed input and the resulting signature are written to
                        // the debug log.
                        StringBuilder sb = new StringBuilder();
                        sb.append("S2=pid==");
                        sb.append(owner.brokerCode);
                        sb.append("\nuid==");
                        sb.append(owner.userGroup.getCurrentUser().getId());
                        sb.append("\ndata==");
                        sb.append(buildRequest[0]);
                        sb.append("\n");
                        sb.append("sign==");
                        sb.append(tradeInfo.getSign());
                        sb.append("\n" + owner.timestamp);
                        DratetoLog.debug(sb.toString());
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        DratetoLog.debug("S2=pid==" + owner.brokerCode + "\nuid==" + owner.userGroup.getCurrentUser().getId() + "\ndata==" + buildRequest[0] + "\n" + owner.timestamp + "\n" + e3.getMessage());
                        owner.handler.sendMessage(owner.handler.obtainMessage(1, owner.accInfo.getMessage("SNP_CASIGN_MSG")));
                        return;
                    }
                }
            }
        }
        // Reached only when every password, quantity and signing check has passed. stripPrefix
        // reshapes the string before requestPage sends it, and the boolean result is not acted on.
        String temp2 = TradeRequestBuilder2.buildW2002Request(owner.userGroup.getCurrentUser(), tradeInfo, owner.appVersion, owner.accountCode, owner.timestamp, owner.accountType);
        if (owner.requestPage(owner.stripPrefix(temp2), null)) {
        }
    }
}
