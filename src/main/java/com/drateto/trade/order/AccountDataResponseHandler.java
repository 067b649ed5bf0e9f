/*
 * Handles the account data reply for FuturesOptionsTouchFragment. The packet payload is parsed
 * into a Bundle and its DATA bytes are decoded as UTF-8. SecurityUtil then builds a provider from
 * that text, and the provider's key array and two maps are stored on the owner. onMessage ends by
 * calling notifyDismiss and posting message 3 to uiHandler; onClose calls notifyDismiss and shows
 * a timeout toast.
 */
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

import java.math.BigDecimal;
import java.util.LinkedHashMap;

/**
 * Loads optionDateCodes, priceRanges and timeRanges from an account data reply, then asks for a
 * price request.
 */
class AccountDataResponseHandler implements ResponseHandler
{
    final FuturesOptionsTouchFragment owner;

    AccountDataResponseHandler(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void onMessage(ResponsePacket response)
    {
        Bundle data = ParserTelegram.parseBundle(response.payload);

        // With no Bundle the three owner fields keep their old values, but notifyDismiss and
        // message 3 below still run.
        if (data != null)
        {
            byte[] payload = data.getByteArray("DATA");
            String rawData = ConfigLoader.decodeUtf8(payload);
            AccountDataProvider provider = SecurityUtil.parseAccountData(owner.activity, rawData);
            // The provider must be an AbstractAccountDataProvider, or a ClassCastException here
            // stops the handler before notifyDismiss is reached.
            owner.optionDateCodes = ((AbstractAccountDataProvider) provider).getKeyArray();
            owner.priceRanges = (LinkedHashMap<String, BigDecimal[]>) provider.getBalances();
            owner.timeRanges = (LinkedHashMap<String, String[]>) provider.getDetails();
        }

        owner.notifyDismiss();
        owner.uiHandler.sendEmptyMessage(3);
    }

    @Override
    public void onClose()
    {
        owner.notifyDismiss();
        ToastUtility.showToast(owner.activity, "callbackTimeout !! ");
    }
}
