package com.drateto.securities.utility;

import android.content.Context;

/**
 * The trade value the withdraw dialogs put on the order. Nothing in this code says what it holds
 * or reads it back, so it is empty.
 */
public final class AccountUtility {
    private AccountUtility() {
    }

    public static String getTradeValue(Context context, String brokerCode, String userId) {
        return "";
    }
}
