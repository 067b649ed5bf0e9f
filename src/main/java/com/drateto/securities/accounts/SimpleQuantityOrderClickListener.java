/*
 * Submits a quantity typed in the dialog's ET_Alter field for an order taken from orderFields.
 * After the password checks it validates the quantity against maxQuantity, fills a TradeInfo,
 * signs it only when the UDI account needs CA and a rawGs template is configured, and sends a
 * W2602 request through the owning AccountDialogs. There is no per-broker fallback payload, so
 * without a template the request goes out unsigned. Session data comes from the owner and from the
 * TPParameters singleton.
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
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

class SimpleQuantityOrderClickListener implements DialogInterface.OnClickListener {
    final EditText passwordField;
    final CheckBox rememberCheckBox;
    final String cacheKey;
    final View dialogView;
    final int maxQuantity;
    final String[] orderFields;
    final AccountDialogs owner;

    SimpleQuantityOrderClickListener(AccountDialogs owner, EditText passwordField, CheckBox rememberCheckBox, String cacheKey, View dialogView, int maxQuantity, String[] orderFields) {
        this.owner = owner;
        this.passwordField = passwordField;
        this.rememberCheckBox = rememberCheckBox;
        this.cacheKey = cacheKey;
        this.dialogView = dialogView;
        this.maxQuantity = maxQuantity;
        this.orderFields = orderFields;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean trade_pwd_hide_dialog = CertManager.isTradeDialogHidden(owner.activity, owner.userGroup.getCurrentUser().getId());
        // This reads (TPwd on and not hidden) or CaPwd on. An empty field then posts A_TPPWD_W and
        // stops, and passwordField must be non-null here.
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
            // CA mode requires the typed value to equal the stored certificate id; on a mismatch
            // A_CAPWD_W is posted and the method returns.
            if (!passwordField.getText().toString().equals(CertManager.getCertId(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()))) {
                owner.handler.sendMessage(owner.handler.obtainMessage(1, owner.accInfo.getMessage("A_CAPWD_W")));
                return;
            } else if (rememberCheckBox != null && rememberCheckBox.isChecked()) {
                owner.userGroup.getCurrentUser().setCaPassword(passwordField.getText().toString());
            }
        }
        String temp = ((EditText) dialogView.findViewById(ResourceIds.ET_Alter)).getText().toString().trim();
        boolean outOfRange;
        try {
            // For example, with maxQuantity 500, "500" passes, while "", "0", "501" and "5x" show
            // the toast and stop.
            outOfRange = temp.equals("") || Integer.parseInt(temp) <= 0 || Integer.parseInt(temp) > maxQuantity;
        } catch (NumberFormatException e) {
            outOfRange = true;
        }
        if (outOfRange) {
            Toast.makeText(owner.activity, owner.accInfo.getMessage("A_FIX_Q_OUT_OF_RANGE"), Toast.LENGTH_SHORT).show();
            return;
        }
        TradeInfo tradeInfo = new TradeInfo();
        // This row layout puts the order number at index 5 and the market at index 6, so
        // orderFields needs at least 7 elements.
        tradeInfo.setTradeType(orderFields[1]);
        tradeInfo.setStockId(orderFields[2]);
        tradeInfo.setMarket(orderFields[6]);
        tradeInfo.setOrderNo(orderFields[5]);
        if (owner.webCommand != null) {
            owner.webCommand.setTradeInfo(tradeInfo);
        }
        if (passwordField != null) {
            tradeInfo.setTradePassword(passwordField.getText().toString().trim());
        }
        if (trade_pwd_hide_dialog) {
            tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(owner.activity, SecurityUtil.buildStorageKey("TWPD", owner.userGroup.getCurrentUser().getId()))));
        }
        // The quantity is used as typed, with no lot conversion and no sub-volume. The parse
        // round-trip normalises "007" to "7".
        tradeInfo.setVol(String.valueOf(Integer.parseInt(temp)));
        if (TPParameters.getInstance().isCert64()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getCurrentUser()));
        }
        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getCurrentUser().getId()));
        // Both conditions must hold, so a CA account without a rawGs template sends no signature.
        if (owner.userGroup.getCurrentUser().getSCCurrentUDI().isNeedCA() && TPParameters.getInstance().getRawGs() != null) {
            Hashtable<String, String> rawFields = TPParameters.getInstance().getRawGs();
            Hashtable<String, String> argsTable = SecurityUtil.buildRawArguments(owner.activity, rawFields, tradeInfo, owner.userGroup.getCurrentUser(), owner.brokerCode, owner.accountType, owner.appVersion, owner.phoneImei, owner.accountCode, owner.timestamp);
            String rawData = "";
            try {
                // A resolve failure posts the exception message and still continues to
                // signTradeInfo.
                rawData = TPParameters.getInstance().resolveRawGs(argsTable);
            } catch (Exception e) {
                owner.handler.sendMessage(owner.handler.obtainMessage(1, e.getMessage()));
                e.printStackTrace();
            }
            // signTradeInfo returning false stops the request from being sent.
            if (!owner.signTradeInfo(tradeInfo, rawData)) {
                return;
            }
        }
        // Built only after validation and any signing have finished; the boolean from requestPage
        // is not acted on.
        String url = TradeRequestBuilder2.buildW2602Request(owner.userGroup.getCurrentUser(), tradeInfo, owner.appVersion, owner.accountCode, owner.timestamp, owner.accountType);
        if (owner.requestPage(owner.stripPrefix(url), null)) {
        }
    }
}
