package com.drateto.trade.order;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.model.AbstractAccountDataProvider;
import com.drateto.securities.model.AccountDataProvider;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.LinkedHashMap;

class PriceStatusCallback implements ResponseHandler {
    final FuturesTouchOrder order;

    PriceStatusCallback(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void onMessage(ResponsePacket r) {
        Bundle bundle = ParserTelegram.parseBundle(r.payload);
        if (bundle != null) {
            AccountDataProvider provider = SecurityUtil.parseDataProvider(this.order.activity, ConfigLoader.decodeUtf8(bundle.getByteArray("DATA")));
            this.order.hiddenNames = ((AbstractAccountDataProvider) provider).getKeyArray();
            this.order.priceLimits = (LinkedHashMap) provider.getBalances();
            this.order.codeCache = (LinkedHashMap) provider.getDetails();
        }
        this.order.notifyDismiss();
        this.order.dataHandler.sendEmptyMessage(3);
    }

    @Override
    public void onClose() {
        this.order.notifyDismiss();
        ToastUtility.showToast(this.order.activity, "callbackTimeout !! ");
    }
}
