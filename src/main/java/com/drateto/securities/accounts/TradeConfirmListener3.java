/*
 * Confirm handler that alters an order's price and condition. It checks the trade or CA password
 * as TPParameters requires, reads the new price and time-in-force from the dialog view, fills a
 * TradeInfo from the row parameters, adds certificate and signing data when needed, then builds a
 * W2013 request and asks for that page. Any failed check posts a message and returns before a
 * request is built.
 */
package com.drateto.securities.accounts;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

class TradeConfirmListener3 implements DialogInterface.OnClickListener {
   /**
    * Used for stored-secret and certificate lookups; the store writes go through the outer
    * activity.
    */
   final Context context;
   final EditText text;
   final CheckBox checkBox;
   /**
    * Storage key for the remembered trade password.
    */
   final String key;
   /**
    * Dialog view holding the price field and the ROD, FOK and IOC radio buttons.
    */
   final View view;
   /**
    * Read at indices 1, 2, 4 and 5 (stock id, stock name, order number, sequence), so at least six
    * entries are needed.
    */
   final String[] params;
   final AccountDialogs outer;

   TradeConfirmListener3(AccountDialogs outer, Context context, EditText text, CheckBox checkBox, String key, View view, String[] params) { this.outer = outer; this.context = context; this.text = text; this.checkBox = checkBox; this.key = key; this.view = view; this.params = params; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
         {
                    // When this flag is set for the user, the trade password is taken from storage
                    // instead of the field.
                    boolean tradeDialogHidden = CertManager.isTradeDialogHidden(context, outer.userGroup.getCurrentUser().getId());
                    // Input is required when a trade password applies with its dialog shown, or
                    // whenever a CA password applies; for example TPwd 0 with CaPwd 1 still
                    // requires input.
                    if (((TPParameters.getInstance().getTPwd() != 0) && !tradeDialogHidden) || (TPParameters.getInstance().getCaPwd() != 0)) {
                        if (text.getText().length() <= 0) {
                            outer.handler.sendMessage(outer.handler.obtainMessage(2, outer.accInfo.getMessage("A_TPPWD_W")));
                            return;
                        }
                    }
                    // The trade-password branch takes precedence: while it applies, the CA
                    // comparison below is skipped even when CaPwd is set.
                    if ((TPParameters.getInstance().getTPwd() != 0) && !tradeDialogHidden) {
                        if ((null != checkBox) && (checkBox.isChecked())) {
                            // A ticked box stores the typed bytes under key; an unticked box, or
                            // no checkbox, deletes any stored copy.
                            CertManager.putStored(outer.activity, key, text.getText().toString().getBytes());
                        } else {
                            CertManager.removeStored(outer.activity, key);
                        }
                    } else {
                        if (TPParameters.getInstance().getCaPwd() != 0) {
                            // A mismatch with the certificate id shows an alert (code 1) rather
                            // than a toast and stops.
                            if (!text.getText().toString().equals(CertManager.getCertId(outer.activity, outer.brokerCode, outer.userGroup.getCurrentUser().getId()))) {
                                outer.handler.sendMessage(outer.handler.obtainMessage(1, outer.accInfo.getMessage("A_CAPWD_W")));
                                return;
                            }

                            if ((null != checkBox) && checkBox.isChecked()) {
                                outer.userGroup.getCurrentUser().setCaPassword(text.getText().toString());
                            }
                        }
                    }

                    // The two fixed market-price labels become the codes M and N; any other text
                    // must pass validateInput, whose non-empty result is an error shown as an
                    // alert.
                    String d = ((EditText) view.findViewById(ResourceIds.ET_AlterPrice)).getText().toString().trim();
                    if (d.equals("市價")) {
                        d = "M";
                    } else if (d.equals("範圍市價")) {
                        d = "N";
                    } else {
                        String error = outer.validateInput(view, d);
                        if (!TextUtils.isEmpty(error)) {
                            outer.handler.sendMessage(outer.handler.obtainMessage(1, error));
                            return;
                        }
                    }

                    // The condition stays empty for ROD and also when no radio button is checked;
                    // FOK gives 1 and IOC gives 2.
                    String orderCondition = "";
                    boolean checked = ((RadioButton) view.findViewById(ResourceIds.RB_ROD)).isChecked();
                    if (!checked) {
                        if (((RadioButton) view.findViewById(ResourceIds.RB_FOK)).isChecked()) {
                            orderCondition = "1";
                        } else if (((RadioButton) view.findViewById(ResourceIds.RB_IOC)).isChecked()) {
                            orderCondition = "2";
                        }
                    }

                    TradeInfo tradeInfo = new TradeInfo();
                    tradeInfo.setStockId(params[1]);
                    tradeInfo.setStockName(params[2]);
                    tradeInfo.setOrderNo(params[4]);
                    tradeInfo.setOrderSeq(params[5]);
                    // The same resolved price fills both the order price and the price.
                    tradeInfo.setOrderPrice(d);
                    tradeInfo.setPrice(d);
                    tradeInfo.setOrcn(orderCondition);
                    if (outer.webCommand != null) {
                        outer.webCommand.setTradeInfo(tradeInfo);
                    }
                    // The typed password goes in first, and the stored one below replaces it when
                    // the dialog is hidden.
                    if (text != null) {
                        tradeInfo.setTradePassword(text.getText().toString().trim());
                    }
                    if (tradeDialogHidden) {
                        // Bytes stored under the TWPD key for this user are decoded and trimmed to
                        // form the password.
                        tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(
                                CertManager.getStoredBytes(context, SecurityUtil.buildKey("TWPD", outer.userGroup.getCurrentUser().getId()))));
                    }
                    // The certificate PEM text is attached only when TPParameters reports cert64.
                    if (TPParameters.getInstance().isCert64()) {
                        tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(context, outer.userGroup.getCurrentUser()));
                    }

                    tradeInfo.setOu(CertificateHelper
                            .getOrganizationUnit(context, outer.brokerCode, outer.userGroup.getCurrentUser().getId()));
                    // For accounts whose current UDI needs CA, buildTradeInfo receives the
                    // resolved price and condition.
                    if (outer.userGroup.getCurrentUser().getSCCurrentUDI().isNeedCA()) {
                        outer.buildTradeInfo(context, tradeInfo, params, d, orderCondition);
                    }

                    if (tradeInfo != null) {
                        // stripPrefix is applied to the W2013 request before requestPage.
                        String cmd2013 = TradeRequestBuilder2.buildW2013Request(outer.userGroup.getCurrentUser(), tradeInfo, outer.appVersion, outer.accountCode, outer.timestamp, outer.accountType);
                        boolean forward = outer.requestPage(outer.stripPrefix(cmd2013), null);
                        if (!forward) {
                        } else {
                        }
                    }

         }
    }
}
