/*
 * Confirm handler that suspends or runs an order. After a password check it builds a TradeInfo
 * from the order number and sequence, signs it when the current account needs CA, then builds a
 * W2014 request and asks for that page. The action, SUSPEND or RUN, selects which raw field table
 * is signed and how the signature XML is resolved. Nothing is sent if verification fails or
 * signing returns false.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.Hashtable;

class SuspendRunClickListener implements DialogInterface.OnClickListener {
     /**
      * Passed unchanged to verifyAndSavePassword.
      */
     final String mode;
     final EditText text;
     final CheckBox checkBox;
     /**
      * Row parameters: index 4 is the order number and index 5 the sequence, so at least six
      * entries are needed.
      */
     final String[] params;
     /**
      * Any value other than SUSPEND or RUN skips signing, and the request is still built.
      */
     final String action;
     final AccountDialogs outer;

     SuspendRunClickListener(AccountDialogs outer, String mode, EditText text, CheckBox checkBox, String[] params, String action) { this.outer = outer; this.mode = mode; this.text = text; this.checkBox = checkBox; this.params = params; this.action = action; }

      @Override
      public void onClick(DialogInterface dialog, int which) {
                  // A false result ends the click here with nothing sent.
                  boolean dialogHidden = outer.verifyAndSavePassword(mode, text.getText().toString(), checkBox);
                  if (dialogHidden) {
                                    TradeInfo tradeInfo = new TradeInfo();
                                    tradeInfo.setOrderNo(params[4]);
                                   tradeInfo.setOrderSeq(params[5]);
                                    tradeInfo.setAction(action);
                                    // webCommand is optional; when it is null the TradeInfo is
                                    // only used for the request below.
                                    if (outer.webCommand != null) {
                                        outer.webCommand.setTradeInfo(tradeInfo);
                                    }
                                    // The organization unit comes from the certificate of the
                                    // current user for this broker.
                                    tradeInfo.setOu(CertificateHelper
                                            .getOrganizationUnit(outer.activity, outer.brokerCode, outer.userGroup.getCurrentUser().getId()));
                                    // The password is trimmed of surrounding whitespace before it
                                    // goes into the request.
                                    if (text != null) {
                                        tradeInfo.setTradePassword(text.getText().toString().trim());
                                    }
                                    // Signing applies only when the current account's UDI needs CA
                                    // and the raw table for the action exists, getRawFi for
                                    // SUSPEND and getRawFr for RUN; a missing table skips signing
                                    // and the unsigned request is still built.
                                    if (outer.userGroup.getCurrentUser().getSCCurrentUDI().isNeedCA()) {
                                        boolean suspendReady = action.equals("SUSPEND") && TPParameters.getInstance().getRawFi() != null;
                                        boolean rejectReady = action.equals("RUN") && TPParameters.getInstance().getRawFr() != null;
                                        if (suspendReady || rejectReady) {
                                            String signInfoXml = "";
                                            Hashtable<String, String> rawFi;
                                            if (action.equals("SUSPEND")) {
                                                rawFi = TPParameters.getInstance().getRawFi();
                                                // buildSignParams fills the table with trade, user,
                                                // broker and account values, and its result replaces
                                                // the raw reference.
                                                rawFi = SecurityUtil.buildSignParams(outer.activity, rawFi, tradeInfo, outer.userGroup.getCurrentUser(), outer.brokerCode, outer.accountType, outer.appVersion, outer.accountName, outer.accountCode, outer.timestamp);
                                            } else {
                                                rawFi = TPParameters.getInstance().getRawFr();
                                                rawFi = SecurityUtil.buildSignParams(outer.activity, rawFi, tradeInfo, outer.userGroup.getCurrentUser(), outer.brokerCode, outer.accountType, outer.appVersion, outer.accountName, outer.accountCode, outer.timestamp);
                                            }
                                            try {
                                                // If resolving throws, the message is shown as a
                                                // notification alert (code 1) and signInfoXml keeps
                                                // its initial value when passed to signTradeInfo.
                                                signInfoXml = action.equals("SUSPEND") ? TPParameters.getInstance()
                                                        .resolveRawFi(rawFi) : TPParameters.getInstance()
                                                        .resolveRawFr(rawFi);
                                            } catch (Exception e1) {
                                                outer.handler.sendMessage(outer.handler.obtainMessage(1, e1.getMessage()));
                                                e1.printStackTrace();
                                            }
                                            // A false return from signTradeInfo stops the
                                            // operation before any request is built.
                                            boolean cancel = outer.signTradeInfo(tradeInfo, signInfoXml);
                                            if (!cancel) {
                                                return;
                                            }
                                        }
                                    }
                                    // The W2014 request is built from the same TradeInfo, and
                                    // stripPrefix is applied before requestPage.
                                    String sfi = TradeRequestBuilder2
                                            .buildW2014Request(outer.userGroup.getCurrentUser(), tradeInfo, outer.appVersion, outer.accountCode, outer.timestamp, outer.accountType);
                                    boolean forward = outer.requestPage(outer.stripPrefix(sfi), null);
                                    if (!forward) {
                                    } else {
                                    }
                                }

      }
  }
