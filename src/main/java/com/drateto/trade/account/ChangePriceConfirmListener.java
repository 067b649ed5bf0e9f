/*
 * Handles the confirm button of the change-price dialog. It checks the trade or CA password the
 * user typed, reads the new price from the order view, and builds a TradeInfo from the selected
 * order's fields. When the current account needs CA, the order is signed in one of two ways:
 * through a raw-parameter template that TPParameters resolves and hands to the presenter, or by
 * building a TradeOrder, calling TradeRequestBuilder and signing with the stored certificate. The
 * result goes out as a W2003 request through the AccountsDetail that owns the handler, presenter
 * and user state. Each validation failure posts message 28 with a looked-up alert text and sends
 * nothing.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ACCInfo;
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
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;

import java.util.Hashtable;

/**
 * Holds the dialog widgets and the selected order row. orderFields is read at indexes 1 to 4 and 8
 * to 10, so it needs at least eleven entries.
 */
class ChangePriceConfirmListener implements DialogInterface.OnClickListener {
    final AccountsDetail detail;
    final Context context;
    final EditText passwordInput;
    final CheckBox rememberCheck;
    /**
     * Key under which a remembered trade password is stored or removed through CertManager.
     */
    final String passwordKey;
    final View orderView;
    final String[] orderFields;

    ChangePriceConfirmListener(AccountsDetail detail, Context context, EditText passwordInput, CheckBox rememberCheck, String passwordKey, View view, String[] fields) {
        this.detail = detail;
        this.context = context;
        this.passwordInput = passwordInput;
        this.rememberCheck = rememberCheck;
        this.passwordKey = passwordKey;
        this.orderView = view;
        this.orderFields = fields;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean isCert64 = TPParameters.getInstance().isCert64();

        // A password is required when trade-password mode is on without cert64, or when
        // CA-password mode is on. In either case an empty field stops here with the A_TPPWD_W
        // alert.
        if ((TPParameters.getInstance().getTPwd() != 0 && !isCert64 || TPParameters.getInstance().getCaPwd() != 0) && this.passwordInput.getText().length() <= 0) {
            detail.handler.sendMessage(detail.handler.obtainMessage(28, detail.accInfo.getMessage("A_TPPWD_W")));
        } else {
            // In trade-password mode the typed text is saved under passwordKey only while the
            // remember box is checked. Unchecking it deletes any saved copy, so the stored value
            // follows the last confirm.
            if (TPParameters.getInstance().getTPwd() != 0 && !isCert64) {
                if (this.rememberCheck != null && this.rememberCheck.isChecked()) {
                    CertManager.putStored(detail.activity, this.passwordKey, this.passwordInput.getText().toString().getBytes());
                } else {
                    CertManager.removeStored(detail.activity, this.passwordKey);
                }
            } else if (TPParameters.getInstance().getCaPwd() != 0) {
                // In CA-password mode the typed text must equal the certificate password stored
                // for this product and user. A mismatch alerts with A_CAPWD_W and returns before
                // any order is built.
                if (!this.passwordInput.getText().toString().equals(CertManager.getCertPassword(detail.activity, detail.accInfo.getTpProdId(), detail.userGroup.getCurrentUser().getID()))) {
                    detail.handler.sendMessage(detail.handler.obtainMessage(28, detail.accInfo.getMessage("A_CAPWD_W")));
                    return;
                }

                if (this.rememberCheck != null && this.rememberCheck.isChecked()) {
                    detail.userGroup.getCurrentUser().setCAMP(this.passwordInput.getText().toString());
                }
            }

            // The two fixed text labels the price field can hold are turned into the codes M and
            // N. Any other text is kept as typed, and an empty field alerts with FO_ALERTPRICE_W.
            String changePrice = ((EditText) this.orderView.findViewById(TradeViewIds.ET_ChangePrice)).getText().toString().trim();
            if (changePrice.equals("市價")) {
                changePrice = "M";
            } else if (changePrice.equals("範圍市價")) {
                changePrice = "N";
            } else if (changePrice.length() <= 0) {
                detail.handler.sendMessage(detail.handler.obtainMessage(28, detail.accInfo.getMessage("FO_ALERTPRICE_W")));
                return;
            }

            // The codes M and N pass directly, while a numeric price passes only above zero. So
            // "0" or "-1" parses to a value not above 0.0 and falls to the same FO_ALERTPRICE_W
            // alert in the else branch.
            if (changePrice.equals("M") || changePrice.equals("N") || !changePrice.equals("") && Double.parseDouble(changePrice) > 0.0D) {
                TradeInfo trade = new TradeInfo();
                trade.setMarket(this.orderFields[1]);
                trade.setStockId(this.orderFields[2]);
                trade.setOrderNo(this.orderFields[3]);
                trade.setBs(this.orderFields[4]);
                trade.setOrderDate(this.orderFields[8]);
                trade.setOrderSeq(this.orderFields[9]);
                trade.setOrderTime(this.orderFields[10]);
                trade.setOrderPrice(changePrice);
                // The typed password is set first. With cert64 on, it is replaced by the value
                // stored under the key built from TWPD and the user ID.
                if (this.passwordInput != null) {
                    trade.setTradePassword(this.passwordInput.getText().toString().trim());
                }

                if (isCert64) {
                    trade.setTradePassword(FileStore.decodeUtf8(CertManager.getStoredBytes(detail.activity, SecurityUtil.buildKey("TWPD", detail.userGroup.getCurrentUser().getID()))));
                }

                if (TPParameters.getInstance().isCert64()) {
                    trade.setCertType(SpinnerLayoutBuilder.selectCertificateType(detail.activity, detail.userGroup.getCurrentUser()));
                }

                trade.setOu(CertificateHelper.getOrganizationUnit(detail.activity, detail.accInfo.getTpProdId(), detail.userGroup.getCurrentUser().getID()));
                // Token made of G:, the product ID from the ACCInfo singleton and the app serial.
                // It feeds both the raw parameters and the final W2003 request.
                String tk = "G:" + ACCInfo.getInstance().getTpProdId() + AppState.getSn();
                String[] signResp;
                if (detail.userGroup.getCurrentUser().getSCCurrentUDI().isNeedCA()) {
                    if (TPParameters.getInstance().getRawSp() != null) {
                        Hashtable table = TPParameters.getInstance().getRawSp();
                        // On the raw-template path, the header built from the trade and user is
                        // resolved into the data string that the presenter signs into the trade.
                        Hashtable<String, String> header = SecurityUtil.buildRawParams(detail.activity, table, trade, detail.userGroup.getCurrentUser(), detail.accInfo.getTpProdId(), "G:" + detail.accInfo.getTpProdId(), tk, AppState.getUserAgent(), DeviceInfo.platform, AppState.margin);
                        String data = "";

                        // If resolving fails, the error text is posted as message 26 and data
                        // stays empty, and signTradeInfo still runs with it.
                        try {
                            data = TPParameters.getInstance().resolveRawSp(header);
                        } catch (Exception e) {
                            detail.handler.sendMessage(detail.handler.obtainMessage(26, e.getMessage()));
                            e.printStackTrace();
                        }

                        detail.accountPresenter.signTradeInfo(trade, data);
                    } else {
                        // On the fallback path, the account's type, Bid and Ac values, the user
                        // ID, the ID number and order fields 9 and 10 go into a TradeOrder. That
                        // order is placed in the static TradeRequestBuilder.rawData before
                        // buildRequest is called with kind 3.
                        TradeOrder order = new TradeOrder();
                        order.setAccountType(detail.userGroup.getCurrentUser().getSCCurrentUDI().getType());
                        order.setAccountBid(detail.userGroup.getCurrentUser().getSCCurrentUDI().getBid());
                        order.setAccountAc(detail.userGroup.getCurrentUser().getSCCurrentUDI().getAc());
                        order.setAccountId(detail.userGroup.getCurrentUser().getID());
                        order.setIdNumber(detail.userGroup.getCurrentUser().getIdNumber());
                        order.setStockOdoSerial(this.orderFields[9]);
                        order.setTradeTime(this.orderFields[10]);
                        TradeRequestBuilder.rawData = order;
                        signResp = TradeRequestBuilder.buildRequest(detail.activity, "G:" + detail.accInfo.getTpProdId(), "3", AppState.margin);
                        Base64Codec encoder = new Base64Codec();
                        trade.setCaSn(CertHelper.getCertSerial(detail.activity, detail.accInfo.getTpProdId(), detail.userGroup.getCurrentUser().getID()));
                        trade.setCaCn(CertHelper.getCertCn(detail.activity, detail.accInfo.getTpProdId(), detail.userGroup.getCurrentUser().getID()));
                        trade.setOu(CertificateHelper.getOrganizationUnit(detail.activity, detail.accInfo.getTpProdId(), detail.userGroup.getCurrentUser().getID()));
                        // signResp[0] is the input that gets signed and signResp[1] the raw data.
                        // Sign mode 0 stores the raw data as is, mode 1 stores its UTF-8 bytes
                        // Base64-encoded, and other modes leave it unset.
                        if (TPParameters.getInstance().getSign() == 0) {
                            trade.setRawData(signResp[1]);
                        } else if (TPParameters.getInstance().getSign() == 1) {
                            trade.setRawData(encoder.encode(FileStore.encodeUtf8(signResp[1])));
                        }

                        // The certificate is loaded before signing, and a P7 setting equal to 1
                        // picks the signing form passed to signDataSelect.
                        CertificateHelper.ensureCertLoaded(detail.activity, detail.accInfo.getTpProdId(), detail.userGroup.getCurrentUser().getID());

                        try {
                            trade.setSign(CertHelper.signDataSelect(detail.activity, detail.accInfo.getTpProdId(), detail.userGroup.getCurrentUser().getID(), signResp[0], TPParameters.getInstance().getP7() == 1));
                            DratetoLog.debugWithContext(detail.activity, "S2=pid==" + detail.accInfo.getTpProdId() + "\nuid==" + detail.userGroup.getCurrentUser().getID(), AppState.margin, null);
                        } catch (Exception e) {
                            // A signing failure is only logged together with the signed input, and
                            // the request below is still built and sent.
                            DratetoLog.debugWithContext(detail.activity, "S2=pid==" + detail.accInfo.getTpProdId() + "\nuid==" + detail.userGroup.getCurrentUser().getID() + "\ndata==" + signResp[0], AppState.margin, e);
                        }
                    }
                }

                // The W2003 request combines the current user, the filled trade, the token and the
                // ID of the first user in the group.
                String changeRequest = TradeRequestBuilder2.buildW2003Request(detail.userGroup.getCurrentUser(), trade, tk, DeviceInfo.platform, AppState.margin, "G:" + detail.accInfo.getTpProdId(), detail.userGroup.getUser(0).getID());
                detail.sendDefaultCommand(changeRequest, null, false);
            } else {
                detail.handler.sendMessage(detail.handler.obtainMessage(28, detail.accInfo.getMessage("FO_ALERTPRICE_W")));
            }

        }
    }
}
