/*
 * Runs when a futures trade confirmation is accepted. It fills a TradeInfo from params and
 * owner.webCommand, signs it when the user's futures account needs a certificate, and sends a
 * W1011 request through owner.requestPage. Signing uses either a getRawFo template or a TradeOrder
 * built from params with request type "12" and a certificate signature from CertHelper. A signing
 * failure posts a message and returns before keepPage is set.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.TradeOrder;
import com.drateto.securities.object.TradeRequestBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.utility.Base64Codec;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.finance.sqlite.util.FileStore;

import java.util.Hashtable;

class SignConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Positional row data: entries 1 to 3 are always read, and the path without a template reads
     * up to entry 9, so that path needs ten entries.
     */
    String[] params;
    final AccountDialogs owner;

    SignConfirmListener(AccountDialogs accountDialogs, String[] params) {
        this.owner = accountDialogs;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TradeInfo tradeInfo = new TradeInfo();
        tradeInfo.setStockId(this.params[1]);
        tradeInfo.setStockName(this.params[2]);
        tradeInfo.setOrderPrice(this.params[3]);
        if (owner.webCommand != null) {
            owner.webCommand.setTradeInfo(tradeInfo);
        }
        if (TPParameters.getInstance().isCertTypeSelectable()) {
            tradeInfo.setCertType(SpinnerLayoutBuilder.getCertificatePemString(owner.activity, owner.userGroup.getUserInfo()));
        }

        tradeInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()));
        // Only the futures account's isNeedCA gates signing; otherwise the request is sent
        // unsigned.
        if (owner.userGroup.getUserInfo().getFuturesAccount().isNeedCA()) {
            String str;
            Hashtable<String, String> valueList = null;
            // With a getRawFo template, buildSignFields fills the fields and resolveRawFo turns
            // them into the sign text. If resolving throws, a what=1 message is posted and
            // signTradeInfo gets the empty string.
            if (TPParameters.getInstance().getRawFo() != null) {
                valueList = TPParameters.getInstance().getRawFo();
                valueList = SecurityUtil.buildSignFields(owner.activity, valueList, tradeInfo, this.owner.userGroup.getUserInfo(),
                        owner.brokerCode, owner.accountType, owner.appVersion,
                        owner.accountName, owner.accountCode, owner.timestamp);
                str = "";
                try {
                    str = TPParameters.getInstance().resolveRawFo(valueList);
                } catch (Exception exception) {
                    owner.handler.sendMessage(owner.handler.obtainMessage(1, exception.getMessage()));
                    exception.printStackTrace();
                }
                if (!owner.signTradeInfo(tradeInfo, str)) {
                    return;
                }
            } else {
                // Builds the order from the futures account's bid and ac plus params[4] to
                // params[9], then stores it on the static rawData field before buildRequest.
                TradeOrder tradeOrder = new TradeOrder();
                tradeOrder.setAccountBid(owner.userGroup.getUserInfo().getFuturesAccount().getBid());
                tradeOrder.setAccountAc(owner.userGroup.getUserInfo().getFuturesAccount().getAc());
                tradeOrder.setFoDate2(this.params[4]);
                tradeOrder.setFoPrice1(this.params[5]);
                tradeOrder.setFoCp1(this.params[6]);
                tradeOrder.setFoBs2(this.params[7]);
                tradeOrder.setFoPrice(this.params[8]);
                tradeOrder.setFoPriceType(this.params[9]);
                tradeOrder.setAccountAc(owner.userGroup.getUserInfo().getFuturesAccount().getAc());
                tradeOrder.setAccountId(owner.userGroup.getUserInfo().getId());
                TradeRequestBuilder.rawData = tradeOrder;
                // Request type "12". signData[0] is the data handed to the signer, and signData[1]
                // becomes the sign source.
                String[] signData = TradeRequestBuilder.buildRequest(owner.activity, owner.brokerCode,
                        "12", owner.timestamp);
                Base64Codec base64Codec = new Base64Codec();
                // Cn first gets the certificate serial, and CaCn gets the certificate CN, for this
                // broker and user.
                tradeInfo.setCn(CertHelper.getCertSerial(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()));
                tradeInfo.setCaCn(CertHelper.getCertCn(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()));
                tradeInfo.setOu(CertificateHelper.getOrganizationUnit(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()));
                // For DCN, Md5 is set to 0 on the shared TPParameters singleton rather than on
                // this trade alone. Cn is replaced by the certificate CN, the serial moves to
                // CaSn, and the raw data is Base64 of the UTF-8 bytes of signData[1].
                if (owner.brokerCode.equals("DCN")) {
                    TPParameters.getInstance().setMd5(0);
                    tradeInfo.setCn(CertHelper.getCertCn(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()));
                    tradeInfo.setCaSn(CertHelper.getCertSerial(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId()));
                    tradeInfo.setRawData(base64Codec.encode(FileStore.encodeUtf8(signData[1])));
                } else if (TPParameters.getInstance().getSign() == 0) {
                    // For other brokers, getSign() chooses the raw data: 0 keeps signData[1] as
                    // is, 1 Base64-encodes its UTF-8 bytes, and any other value leaves the raw
                    // data unset.
                    tradeInfo.setRawData(signData[1]);
                } else if (TPParameters.getInstance().getSign() == 1) {
                    tradeInfo.setRawData(base64Codec.encode(FileStore.encodeUtf8(signData[1])));
                }
                // Runs ahead of signing. signDataSelect then signs signData[0], with its last
                // argument true only when getP7() is 1.
                CertificateHelper.applyOldCaFlag(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId());
                try {
                    tradeInfo.setSign(CertHelper.signDataSelect(owner.activity, owner.brokerCode, owner.userGroup.getUserInfo().getId(),
                            signData[0], TPParameters.getInstance().getP7() == 1));
                } catch (Exception e) {
                    // A signing exception is logged with the broker, user id, signed data and
                    // timestamp. A what=1 message is then posted and nothing is sent.
                    e.printStackTrace();
                    DratetoLog.debug("S2=pid==" + owner.brokerCode + "\nuid==" + owner.userGroup.getUserInfo().getId()
                            + "\ndata==" + signData[0] + "\n" + owner.timestamp + "\n" + e.getMessage());
                    owner.handler.sendMessage(owner.handler.obtainMessage(1, owner.accInfo.getMessage("SNP_CASIGN_MSG")));
                    return;
                }
            }
        }
        // keepPage is set only after any signing has passed, right before the W1011 request goes
        // through replaceTokens and requestPage.
        owner.keepPage = true;
        String request = TradeRequestBuilder2.buildW1011RequestDefault(owner.userGroup.getUserInfo(), tradeInfo, owner.appVersion,
                owner.accountCode, owner.timestamp, owner.accountType);
        owner.requestPage(owner.replaceTokens(request, null), null);
    }
}
