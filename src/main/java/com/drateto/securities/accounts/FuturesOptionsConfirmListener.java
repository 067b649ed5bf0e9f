/*
 * Confirms a futures-options withdrawal. After the trade-password and certificate-password checks,
 * it signs the TradeInfo in one of two ways: from the getRawDo parameter template, or, when there
 * is no template, through a branch chosen by host.brokerCode. It then stores or clears the
 * remembered password and sends a W1801 request through host.requestPage. The broker branches pass
 * data through the static TradeRequestBuilder.rawData field, and the DCN branch also changes the
 * TPParameters singleton. canProceed carries the result of the account check and signing, and a
 * false value returns before persistence or sending.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ExtraInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.AccountUtility;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

class FuturesOptionsConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Owning dialog host; source of the activity, handler, broker code, user group and request
     * fields, and the receiver of the built request.
     */
    final AccountDialogs host;
    /**
     * When true, the trade password comes from CertManager under the "TWPD" key for this user,
     * not from pwdField.
     */
    final boolean useStoredPwd;
    final EditText pwdField;
    final TradeInfo tradeInfo;
    final CheckBox saveCheckBox; // may be null
    final View rootView;
    /**
     * Key used to store or remove the typed password when the CB_TPWD checkbox is found; the read
     * in stored mode builds a separate key with SecurityUtil.buildKey.
     */
    final String storeKey;

    FuturesOptionsConfirmListener(AccountDialogs host, boolean storedOnly, EditText pwdInput, TradeInfo pendingTrade,
                                  CheckBox saveBox, View dialogView, String key) {
        this.host = host;
        this.useStoredPwd = storedOnly;
        this.pwdField = pwdInput;
        this.tradeInfo = pendingTrade;
        this.saveCheckBox = saveBox;
        this.rootView = dialogView;
        this.storeKey = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean canProceed = true;

        // When getTPwd() is exactly 1 and the password is typed, an empty field posts what=2 and
        // stops; a non-empty value becomes the trade password.
        if (TPParameters.getInstance().getTPwd() == 1 && !useStoredPwd) {
            if (pwdField.length() == 0) {
                host.handler.sendMessage(host.handler.obtainMessage(2,
                        host.accInfo.getMessage("O_TPPWD_W")));
                return;
            }
            tradeInfo.setTradePassword(pwdField.getText().toString());
        }

        // Stored mode ignores the field for the trade password; the bytes saved under
        // buildKey("TWPD", id) become the password through FileStore.bytesToString.
        if (useStoredPwd) {
            byte[] encrypted = CertManager.getStoredBytes(host.activity,
                    SecurityUtil.buildKey("TWPD", host.userGroup.getUserInfo().getId()));
            String decoded = FileStore.bytesToString(encrypted);
            tradeInfo.setTradePassword(decoded);
        }

        // The typed text must equal the saved certificate password; a null saved value never
        // equals it, so the dialog rejects with what=1.
        if (TPParameters.getInstance().getCaPwd() != 0) {
            String savedPwd = CertManager.getCertPassword(host.activity, host.brokerCode, host.userGroup.getUserInfo().getId());
            if (!pwdField.getText().toString().equals(savedPwd)) {
                host.handler.sendMessage(host.handler.obtainMessage(1,
                        host.accInfo.getMessage("A_CAPWD_W")));
                return;
            }
            // The CA password is kept on UserInfo only when the save box exists and is checked;
            // otherwise it is reset to an empty string.
            if (saveCheckBox != null && saveCheckBox.isChecked()) {
                host.userGroup.getUserInfo().setCaPassword(pwdField.getText().toString());
            } else {
                host.userGroup.getUserInfo().setCaPassword("");
            }
        }

        if (TPParameters.getInstance().isExtraInfoEnabled()) {
            tradeInfo.setExtraData(ExtraInfo.create(host.activity, host.userGroup.getUserInfo()));
        }

        tradeInfo.setTradeValue(AccountUtility.getTradeValue(host.activity, host.brokerCode, host.userGroup.getUserInfo().getId()));

        // CA path: the certificate is loaded first, then checkAccountAndPrompt decides whether any
        // signing happens at all.
        if (host.userGroup.getUserInfo().getFuturesAccount().isNeedCA()) {
            CertificateHelper.ensureCertLoaded(host.activity, host.brokerCode, host.userGroup.getUserInfo().getId());
            UserInfo userInfo = host.userGroup.getUserInfo();
            canProceed = AccountHelper.checkAccountAndPrompt(host.activity,
                    userInfo,
                    AccountHelper.AccountType.FuturesOptions,
                    host.accountListener,
                    host.accountCallback);
            // Exactly one branch runs: the template when getRawDo() is non-null, otherwise the
            // branch for TCS, DCN, SKIS, MLS or HNS. Any other broker code leaves canProceed true
            // and signs nothing.
            if (canProceed) {
                String signedData = "";
                if (TPParameters.getInstance().getRawDo() != null) {
                    Hashtable<String, String> baseParams = TPParameters.getInstance().getRawDo();
                    Hashtable<String, String> fullParams = SecurityUtil.fillSignFields(host.activity,
                            baseParams,
                            tradeInfo,
                            host.userGroup.getUserInfo(),
                            host.brokerCode,
                            host.accountType,
                            host.appVersion,
                            host.accountName,
                            host.accountCode,
                            host.timestamp);
                    try {
                        signedData = TPParameters.getInstance().resolveRawDo(fullParams);
                    } catch (Exception ex) {
                        host.handler.sendMessage(host.handler.obtainMessage(1, ex.getMessage()));
                        ex.printStackTrace();
                        return;
                    }
                    // canProceed becomes signTradeInfo's result; false stops at the check below.
                    canProceed = host.signTradeInfo(tradeInfo, signedData);
                } else if (host.brokerCode.equals("TCS")) {
                    // TCS needs at least five params: [0] stock id, [3] bank id, [4] bank account.
                    // A shorter array throws ArrayIndexOutOfBoundsException.
                    TradeOrder tcData = new TradeOrder();
                    tcData.setAccountBid(userInfo.getFuturesAccount().getBid());
                    tcData.setAccountAc(userInfo.getFuturesAccount().getAc());
                    tcData.setUserId(userInfo.getId());
                    tcData.setName(userInfo.getName());
                    String[] parts = tradeInfo.getParams();
                    tcData.setStockId(parts[0]);
                    // When the all-amount flag is "Y", the amount on tradeInfo itself is replaced
                    // with the fixed 14-digit value, so the later W1801 request carries that value
                    // as well.
                    if (tradeInfo.getAllAmountFlag().equals("Y")) {
                        tradeInfo.setAmount("99999999999999");
                    }
                    tcData.setMoney(tradeInfo.getAmount());
                    tcData.setBankId(parts[3]);
                    tcData.setBankAcc(parts[4]);
                    // rawData is a static field, so each branch sets it right before buildRequest;
                    // the value stays visible to every other caller until the next assignment.
                    TradeRequestBuilder.rawData = tcData;
                    String[] encryptedData = TradeRequestBuilder.buildRequest(host.activity,
                            host.brokerCode,
                            "7",
                            host.timestamp);
                    // TCS hands the whole result array to prepareTradeInfo instead of
                    // signTradeInfo.
                    canProceed = host.prepareTradeInfo(tradeInfo, encryptedData);
                } else if (host.brokerCode.equals("DCN")) {
                    // Unlike TCS, indexes 3 and 4 are guarded here: with only three params both
                    // bank fields become empty strings, though parts[0] is still required.
                    TradeOrder dcnData = new TradeOrder();
                    dcnData.setAccountBid(userInfo.getFuturesAccount().getBid());
                    dcnData.setAccountAc(userInfo.getFuturesAccount().getAc());
                    String[] parts = tradeInfo.getParams();
                    dcnData.setStockId(parts[0]);
                    dcnData.setMoney(tradeInfo.getAmount());
                    dcnData.setBankId(parts.length > 3 ? parts[3] : "");
                    dcnData.setBankAcc(parts.length > 4 ? parts[4] : "");
                    TradeRequestBuilder.rawData = dcnData;
                    String[] encryptedData = TradeRequestBuilder.buildRequest(host.activity,
                            host.brokerCode,
                            "8",
                            host.timestamp);
                    Base64Codec b64 = new Base64Codec();
                    // setMd5(0) changes the process-wide TPParameters singleton, so the setting
                    // outlives this request.
                    TPParameters.getInstance().setMd5(0);
                    tradeInfo.setCn(CertHelper.getCertSerial(host.activity, host.brokerCode, host.userGroup.getUserInfo().getId()));
                    tradeInfo.setCert(CertificateHelper.getCertificate(host.activity, host.brokerCode, host.userGroup.getUserInfo().getId()));
                    // encryptedData[1] is Base64-encoded into the encoded data, while
                    // encryptedData[0] is the part signed below.
                    tradeInfo.setEncodedData(b64.encode(FileStore.stringToBytes(encryptedData[1])));
                    try {
                        tradeInfo.setSign(CertHelper.signData(host.activity,
                                host.brokerCode,
                                host.userGroup.getUserInfo().getId(),
                                encryptedData[0]));
                    } catch (Exception ex) {
                        // A signing failure is only logged and sets canProceed false, so nothing
                        // is stored or sent, and no message is posted to the handler.
                        ex.printStackTrace();
                        DratetoLog.debug("S2=pid==" + host.brokerCode + "\nuid==\ndata==" + encryptedData[0] + "\n" + host.timestamp + "\n" + ex.getMessage());
                        canProceed = false;
                    }
                } else if (host.brokerCode.equals("SKIS")) {
                    // SKIS needs at least five params ([0], [3], [4]); it takes only the account
                    // number from the futures account, and signs encryptedData[1].
                    TradeOrder skData = new TradeOrder();
                    skData.setAccountAc(userInfo.getFuturesAccount().getAc());
                    String[] parts = tradeInfo.getParams();
                    skData.setMoney(tradeInfo.getAmount());
                    skData.setStockId(parts[0]);
                    skData.setBankId(parts[3]);
                    skData.setBankAcc(parts[4]);
                    TradeRequestBuilder.rawData = skData;
                    String[] encryptedData = TradeRequestBuilder.buildRequest(host.activity,
                            host.brokerCode,
                            "7",
                            host.timestamp);
                    signedData = encryptedData[1];
                    canProceed = host.signTradeInfo(tradeInfo, signedData);
                } else if (host.brokerCode.equals("MLS")) {
                    // MLS reads no parts[0]. The higher indexes are optional: with seven params,
                    // [4] becomes the mark, [5] the bank id and [6] the bank account. With five
                    // params only the mark is set.
                    TradeOrder mlData = new TradeOrder();
                    mlData.setAccountAc(userInfo.getFuturesAccount().getAc());
                    String[] parts = tradeInfo.getParams();
                    mlData.setMoney(tradeInfo.getAmount());
                    mlData.setIdNumber(userInfo.getIdNumber());
                    mlData.setName(userInfo.getName());
                    mlData.setUserId(userInfo.getId());
                    if (parts.length > 4) {
                        tradeInfo.setMark(parts[4]);
                    }
                    if (parts.length > 5) {
                        mlData.setBankId(parts[5]);
                        mlData.setBankAcc(parts.length > 6 ? parts[6] : "");
                    }
                    TradeRequestBuilder.rawData = mlData;
                    String[] encryptedData = TradeRequestBuilder.buildRequest(host.activity,
                            host.brokerCode,
                            "7",
                            host.timestamp);
                    signedData = encryptedData[1];
                    canProceed = host.signTradeInfo(tradeInfo, signedData);
                } else if (host.brokerCode.equals("HNS")) {
                    // HNS needs at least seven params; indexes 0 and 3 to 6 are read without a
                    // length check.
                    TradeOrder hnsData = new TradeOrder();
                    hnsData.setUserId(userInfo.getId());
                    hnsData.setAccountBid(userInfo.getFuturesAccount().getBid());
                    hnsData.setAccountAc(userInfo.getFuturesAccount().getAc());
                    String[] parts = tradeInfo.getParams();
                    hnsData.setMoney(tradeInfo.getAmount());
                    hnsData.setBankId(parts[5]);
                    hnsData.setBankAcc(parts[6]);
                    // These overwrite the futures-account branch and account set above, so the
                    // request carries parts[3] and parts[4].
                    hnsData.setAccountBid(parts[3]);
                    hnsData.setAccountAc(parts[4]);
                    hnsData.setStockId(parts[0]);
                    TradeRequestBuilder.rawData = hnsData;
                    String[] encryptedData = TradeRequestBuilder.buildRequest(host.activity,
                            host.brokerCode,
                            "8",
                            host.timestamp);
                    // Like SKIS, HNS signs encryptedData[1], but it builds with the "8" code as
                    // DCN does.
                    canProceed = host.signTradeInfo(tradeInfo, encryptedData[1]);
                }
            }
        }

        // Reached with false after a failed checkAccountAndPrompt or any failed signing step.
        if (!canProceed) {
            return;
        }

        // Any non-zero getTPwd() enables the remember-password checkbox step, even where the
        // empty-field check above did not apply.
        if (TPParameters.getInstance().getTPwd() != 0) {
            CheckBox persistBox = (CheckBox) rootView.findViewById(ResourceIds.CB_TPWD);
            if (persistBox != null) {
                if (persistBox.isChecked()) {
                    CertManager.putStored(host.activity, storeKey,
                            pwdField.getText().toString().getBytes());
                } else {
                    CertManager.removeStored(host.activity, storeKey);
                }
            }
        }

        // Built from the now fully populated tradeInfo, only after every check and signing step
        // passed.
        String txData = TradeRequestBuilder2.buildW1801Request(host.userGroup.getUserInfo(), tradeInfo,
                host.appVersion, host.accountCode, host.timestamp,
                host.accountType);
        host.requestPage(txData, null);
    }
}
