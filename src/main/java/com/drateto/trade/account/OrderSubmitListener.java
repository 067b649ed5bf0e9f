/*
 * Handles the confirm button of an order dialog. It copies the selected order's fields and the
 * prices typed in the dialog into a TradeInfo, choosing the layout by orderType and by whether the
 * market's member option is enabled. When the current FC account needs CA, the trade is signed
 * either through the raw EP template resolved by TPParameters and passed to the presenter, or by
 * building a TradeOrder, calling TradeRequestBuilder and signing with the user's certificate. The
 * filled trade goes out as a W2703 request through AccountsDetail, and a template or signing
 * failure posts message 26 and sends nothing.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.QuoteRecord;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;

import java.util.Hashtable;
import java.util.Locale;

/**
 * fields is read at indexes 1, 2, 15 and 16, plus 17 for product MLS, so it needs at least
 * seventeen entries, or eighteen for MLS. orderType picks the price layout in onClick.
 */
class OrderSubmitListener implements DialogInterface.OnClickListener {
    final AccountsDetail detail;
    final String[] fields;
    final QuoteRecord orderInfo;
    final View rootView;
    final int orderType;
    final Context context;

    OrderSubmitListener(AccountsDetail detail, String[] fields, QuoteRecord record, View view, int orderType, Context context) {
        this.detail = detail;
        this.fields = fields;
        this.orderInfo = record;
        this.rootView = view;
        this.orderType = orderType;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserInfo userInfo = detail.userGroup.getCurrentUser();
        UserDetailInfo detailInfo = userInfo.getSelectedAccount();
        TradeInfo tradeInfo = new TradeInfo();

        tradeInfo.setStockId(this.fields[1]);
        tradeInfo.setOrderNo(this.fields[2]);
        tradeInfo.setOrderSeq(this.fields[15]);
        tradeInfo.setOrderTime(this.fields[16]);

        // memberEnabled decides whether the range price and touch-price-type fields are read; when
        // it is false they stay empty strings.
        boolean memberEnabled = ConfigLoader.isEnabled(this.orderInfo.market);
        EditText etOrderPrice = (EditText) this.rootView.findViewById(TradeViewIds.eo_et_price);
        EditText etOrderRangePrice = (EditText) this.rootView.findViewById(TradeViewIds.eo_et_price_member);
        EditText etTouchPrice = (EditText) this.rootView.findViewById(TradeViewIds.eo_et_touch_price);
        EditText etTouchPriceType = (EditText) this.rootView.findViewById(TradeViewIds.eo_et_touch_price_member);

        // Price type and order detail type default to the quote record's market. An orderType
        // outside 0 to 3 leaves the order price empty.
        String priceType = this.orderInfo.market;
        String orderPrice = "";
        String orderDetailType = this.orderInfo.market;
        String orderRangePrice = "";
        String touchPrice = "";
        String touchPriceType = "";

        // 0 reads a typed price, 1 sends the market code M, 2 reads a typed price plus a touch
        // price, and 3 sends M plus a touch price. For example, orderType 3 with member enabled
        // fills the touch price and touch price type and leaves the range price empty.
        switch (this.orderType) {
            case 0:
                orderPrice = etOrderPrice.getText().toString().trim();
                if (memberEnabled) {
                    orderRangePrice = etOrderRangePrice.getText().toString().trim();
                }
                break;
            case 1:
                orderPrice = "M";
                break;
            case 2:
                orderPrice = etOrderPrice.getText().toString().trim();
                if (memberEnabled) {
                    priceType = this.orderInfo.market;
                    orderRangePrice = etOrderRangePrice.getText().toString().trim();
                    touchPrice = etTouchPrice.getText().toString().trim();
                    touchPriceType = etTouchPriceType.getText().toString().trim();
                } else {
                    priceType = this.orderInfo.market;
                    touchPrice = etTouchPrice.getText().toString().trim();
                }
                break;
            case 3:
                orderPrice = "M";
                if (memberEnabled) {
                    touchPrice = etTouchPrice.getText().toString().trim();
                    orderDetailType = this.orderInfo.market;
                    touchPriceType = etTouchPriceType.getText().toString().trim();
                } else {
                    touchPrice = etTouchPrice.getText().toString().trim();
                }

        }


        tradeInfo.setOrderPrice(orderPrice);
        tradeInfo.setPriceType(priceType);
        tradeInfo.setOrderRangePrice(orderRangePrice);
        tradeInfo.setTouch(touchPrice);
        tradeInfo.setOrderDetailType(orderDetailType);
        tradeInfo.setTouchPriceType(touchPriceType);
        if (TPParameters.getInstance().isCert64()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.selectCertificateType(this.context, userInfo));
        }

        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(this.context, detail.accInfo.getTpProdId(), userInfo.getID()));
        String[] signResp;
        // Signing is decided by the current user's FC account. The raw path uses the EP template
        // and the GKey rather than a G: token.
        if (userInfo.getFCCurrentUDI().isNeedCA()) {
            if (TPParameters.getInstance().getRawEp() != null) {
                Hashtable table = TPParameters.getInstance().getRawEp();
                Hashtable<String, String> header = SecurityUtil.buildRawParams(context, table, tradeInfo, detail.userGroup.getCurrentUser(), detail.accInfo.getTpProdId(), detail.accInfo.getTpProdId(), AppState.getGKey(), "G:" + AppState.getUserAgent(), DeviceInfo.platform, AppState.margin);
                String data = "";

                try {
                    data = TPParameters.getInstance().resolveRawEp(header);
                } catch (Exception e) {
                    // On failure the error text goes out as message 26 and the order is not
                    // sent.
                    detail.handler.sendMessage(detail.handler.obtainMessage(26, e.getMessage()));
                    e.printStackTrace();
                    return;
                }

                detail.accountPresenter.signTradeInfo(tradeInfo, data);
            } else {
                TradeOrder order = new TradeOrder();
                order.setAccountType(detailInfo.getType());
                order.setAccountBid(detailInfo.getBid());
                order.setAccountAc(detailInfo.getAc());
                order.setAccountId(userInfo.getID());
                // For product MLS in any letter case, the order also carries the name, field 17,
                // the ID number and the order kind already set on tradeInfo.
                if (detail.accInfo.getTpProdId().toUpperCase(Locale.US).equals("MLS")) {
                    order.setName(userInfo.getName());
                    order.setStockOdo(this.fields[17]);
                    order.setIdNumber(userInfo.getIdNumber());
                    order.setOrderKind(tradeInfo.getOrderKind());
                }

                TradeRequestBuilder.rawData = order;
                // The TradeOrder is placed in the static rawData before buildRequest runs with
                // kind 13; ChangePriceConfirmListener sets the same static field the same way.
                signResp = TradeRequestBuilder.buildRequest(context, detail.accInfo.getTpProdId(), "13", AppState.margin);
                Base64Codec encoder = new Base64Codec();
                tradeInfo.setCaSn(CertHelper.getCertSerial(context, detail.accInfo.getTpProdId(), userInfo.getID()));
                tradeInfo.setCaCn(CertHelper.getCertCn(context, detail.accInfo.getTpProdId(), userInfo.getID()));
                tradeInfo.setOu(CertificateHelper.getOrganizationUnit(context, detail.accInfo.getTpProdId(), userInfo.getID()));
                // For product DCN, the MD5 setting in the shared TPParameters singleton is set to
                // 0 and stays so afterward. The serial slot gets the CN and the CN slot gets the
                // serial, and the raw data is always Base64. Other products follow the sign mode:
                // 0 stores the raw data as is, 1 stores it Base64-encoded.
                if (detail.accInfo.getTpProdId().equals("DCN")) {
                    TPParameters.getInstance().setMd5(0);
                    tradeInfo.setCaSn(CertHelper.getCertCn(context, detail.accInfo.getTpProdId(), userInfo.getID()));
                    tradeInfo.setCn(CertHelper.getCertSerial(context, detail.accInfo.getTpProdId(), userInfo.getID()));
                    tradeInfo.setRawData(encoder.encode(FileStore.encodeUtf8(signResp[1])));
                } else if (TPParameters.getInstance().getSign() == 0) {
                    tradeInfo.setRawData(signResp[1]);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setRawData(encoder.encode(FileStore.encodeUtf8(signResp[1])));
                }

                if (detail.accInfo.getTpProdId().equals("DCN")) {
                    TPParameters.getInstance().setMd5(0);
                    tradeInfo.setCaSn(CertHelper.getCertCn(context, detail.accInfo.getTpProdId(), userInfo.getID()));
                    tradeInfo.setCn(CertHelper.getCertSerial(context, detail.accInfo.getTpProdId(), userInfo.getID()));
                    tradeInfo.setRawData(encoder.encode(FileStore.encodeUtf8(signResp[1])));
                } else if (TPParameters.getInstance().getSign() == 0) {
                    tradeInfo.setRawData(signResp[1]);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setRawData(encoder.encode(FileStore.encodeUtf8(signResp[1])));
                }

                // The certificate is loaded before signDataSelect, and a P7 setting of 1 picks the
                // signing form.
                CertificateHelper.ensureCertLoaded(context, detail.accInfo.getTpProdId(), userInfo.getID());

                try {
                    tradeInfo.setSign(CertHelper.signDataSelect(context, detail.accInfo.getTpProdId(), userInfo.getID(), signResp[0], TPParameters.getInstance().getP7() == 1));
                } catch (Exception e) {
                    // A signing failure here logs the signed input, posts SNP_CASIGN_MSG as
                    // message 26 and returns without sending.
                    DratetoLog.debugWithContext(context, "S2=pid==" + detail.accInfo.getTpProdId() + "\nuid==" + userInfo.getID() + "\ndata==" + signResp[0], AppState.margin, e);
                    detail.handler.sendMessage(detail.handler.obtainMessage(26, detail.accInfo.getMessage("SNP_CASIGN_MSG")));
                    return;
                }
            }
        }

        // The W2703 request carries the GKey and the G:-prefixed product ID, and goes out through
        // the shared default command path.
        String orderRequest = TradeRequestBuilder2.buildW2703Request(userInfo, tradeInfo, AppState.getGKey(), DeviceInfo.platform, AppState.margin, "G:" + detail.accInfo.getTpProdId());
        detail.sendDefaultCommand(orderRequest, null, false);
    }
}
