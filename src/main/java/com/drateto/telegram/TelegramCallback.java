package com.drateto.telegram;

import com.drateto.network.Response;

/**
 * Receives the reply to a telegram sent for the caller (StockListSender), or the error code and
 * message when it fails.
 */
public interface TelegramCallback {
    void onResponse(Response response);

    void onError(int code, String message);
}
