/*
 * Handles the server reply to a StockPushWebView redirect query and relays it to the page's
 * JavaScript callback. On success it splits the payload at its first CRLF: the text before it is
 * returned to the page, and the text after it becomes pushData, is parsed into stockCodes and
 * drives the snapshot query and the push subscription. Failures and timeouts are reported through
 * sendToJs with an error description. Each outcome clears the activity's pending data, and every
 * onMessage reply also posts message 4 so PushHandler hides the progress bar.
 */
package com.drateto.trade.view;

import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.FragmentPageView;

import org.json.JSONObject;

class PushCallback implements ResponseHandler {
    final StockPushWebView host;
    final String callbackId;

    PushCallback(StockPushWebView activity, String id) {
        host = activity;
        callbackId = id;
    }

    @Override
    public void onMessage(ResponsePacket rp) {

        if (rp.isSuccess()) {

            String payload = "";
            payload = FileStore.bytesToString(rp.payload);

            // the part after the first line break lists the stocks to subscribe
            if (!TextUtils.isEmpty(payload) && payload.indexOf("\r\n") >= 0) {
                String pushTelegram = payload.substring(payload.indexOf("\r\n"));
                pushTelegram = pushTelegram.replace("\r\n", "");
                if (pushTelegram.indexOf("PUSHSTKLST") >= 0
                        || pushTelegram.indexOf("") >= 0) {

                    // pushData is the text after the first CRLF with every CRLF removed; for
                    // example, payload "A\r\nB;1,2,\r\n" gives pushData "B;1,2," and leaves
                    // payload "A".
                    host.pushData = payload.substring(payload.indexOf("\r\n")).replace(
                            "\r\n", "");
                    payload = payload.substring(0, payload.indexOf("\r\n"));

                    try {
                        // The codes are the comma-separated list between the last ';' and the
                        // final character, which is dropped, so "B;1,2," yields ["1","2"];
                        // stockCodes must be assigned first because queryStockList and
                        // subscribePush both read it.
                        String[] el = host.pushData.substring(
                                host.pushData.lastIndexOf(";") + 1,
                                host.pushData.length() - 1).split(",");
                        host.stockCodes = el;
                        host.queryStockList();
                        host.subscribePush();
					} catch (Exception e) {
                        e.printStackTrace();
                    }
				}
			}
			// The payload, with any "JSON=" marker removed, is spliced in unquoted as the data
			// value, so it goes into the envelope as raw JSON text.
			String data = "{" + "\"cmd\":\"sendto\"," + "\"code\":\"0\","
					+ "\"desc\":\"成功\"," + "\"data\":" + payload.replace("JSON=", "")
					+ "}";
			// The callback runs only when its id looks like a dotted JavaScript identifier path
			// such as "app.onReply"; any other id is silently dropped, and the reply is passed as
			// one quoted string literal.
			if (callbackId != null && callbackId.matches(
					"[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*"))
				host.loadUrlOnUiThread("javascript:" + callbackId + "("
						+ jsString(data) + ")");
		} else {
			// The description has the form "errorCode.code:topic"; for example, errorCode 1, code
			// 5 and topic T give "1.5:T".
			String code = "";
			code = String.valueOf(rp.errorCode) + "."
					+ String.valueOf(rp.code);
			host.sendToJs("", code + ":" + rp.topic, callbackId);
		}
		((FragmentPageView) host.activity).clearData();
		// Message 4 is the hide-progress case in PushHandler, and it is sent after both success
		// and failure.
		host.handler.sendEmptyMessage(4);
	}

	@Override
	public void onClose() {
		host.sendToJs("", "電文傳送逾時", callbackId);
		((FragmentPageView) host.activity).clearData();
	}

	private static String jsString(String text) {
		return JSONObject.quote(text).replace("%", "\\u0025");
	}
}
