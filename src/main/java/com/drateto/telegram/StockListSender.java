package com.drateto.telegram;

import android.content.Context;

import com.drateto.network.Response;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.publish.PublishTelegram;

/**
 * Sends the user's stock list (the GSTKS of the login) to the quote server "S" as the socket query
 * "FUN=GFQS;UTF8=N;QS=StockList;id=<user>;gsn=<gsn>;stk=<stocks>;phone=<phone>", and hands the
 * reply to a TelegramCallback.
 */
public class StockListSender {

    /** Sends the list; a send that fails at once reaches callback.onError with its code. */
    public static int send(Context context, String userId, String gsn, String stocks, String phone,
            final TelegramCallback callback) {
        String data = "FUN=GFQS;UTF8=N;QS=StockList;id=" + text(userId) + ";gsn=" + text(gsn)
                + ";stk=" + text(stocks) + ";phone=" + text(phone);
        int result = PublishTelegram.getInstance().query("S", data, new ResponseHandler() {
            @Override
            public void onMessage(ResponsePacket packet) {
                if (callback == null) {
                    return;
                }
                if (packet.errorCode != 0) {
                    callback.onError(packet.errorCode, packet.errorMessage);
                    return;
                }
                Response response = new Response();
                response.code = packet.code;
                response.payload = packet.payload;
                response.message = packet.errorMessage;
                response.service = packet.topic;
                callback.onResponse(response);
            }

            @Override
            public void onClose() {
            }
        });
        if (result < 0 && callback != null) {
            callback.onError(result, null);
        }
        return result;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
