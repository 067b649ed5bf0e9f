/*
 * Handles replies to the real-time quote request, the one sent with the flag true. The first
 * success fixes realTimeServer to the URL that answered and passes the payload on to be decoded. A
 * failure either retries at once or, once retries stop, schedules handler message 1 (with true) to
 * start a new polling round. response.tag is read as a map with "STKs" and "url" entries.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.DetailedResultListener;
import com.drateto.network.NetworkLogger;
import com.drateto.network.Response;

import java.util.HashMap;
import java.util.Random;

class AltLinkCallback implements DetailedResultListener {

    final FinanceListManager diagram;

    AltLinkCallback(FinanceListManager diagram) {

        this.diagram = diagram;
    }

    @Override
    public void onErrorResult(int errorCode, String desc, Response response) {

        Message msg;

        // With a null URL list, failures are ignored.
        if (diagram.otherStockCodes != null) {
            // Retries stop when one candidate is left and no server is fixed. If delayedDirty is
            // set, the next round waits only 6 s and the flag is cleared; otherwise it waits 30 s
            // and message 6 shows the no-response toast.
            if (diagram.otherStockCodes.size() == 1 && diagram.realTimeServer.isEmpty()) {
                diagram.realTimeServer = "";
                msg = diagram.handler.obtainMessage();
                msg.what = 1;
                msg.obj = true;

                if (diagram.delayedDirty) {
                    diagram.handler.sendMessageDelayed(msg, 6000);
                    diagram.delayedDirty = false;
                } else {
                    diagram.handler.sendMessageDelayed(msg, 30000);
                    diagram.handler.sendEmptyMessage(6);
                }
            } else {
                // A failure that comes without a response gets no retry.
                if (response != null) {
                    String stockCodes = null;
                    HashMap<String, String> hashMap = (HashMap<String, String>) response.tag;
                    stockCodes = hashMap.get("STKs");
                    String url = hashMap.get("url");
                    NetworkLogger.log("onHttpException Link :" + url);

                    // With no server fixed, the failed URL is removed and one of the rest is drawn
                    // at random, so repeated failures work through the list. Once a server is
                    // fixed, it is asked again.
                    if (diagram.realTimeServer.isEmpty()) {
                        if (diagram.otherStockCodes.contains(url)) {
                            diagram.otherStockCodes.remove(url);
                        }
                        Random r = new Random();
                        url = diagram.otherStockCodes.get(r.nextInt(diagram.otherStockCodes.size()));

                        diagram.sendRequest(stockCodes, url, true);
                    } else {
                        diagram.sendRequest(stockCodes, diagram.realTimeServer, true);
                    }
                }
            }
        }
    }

    @Override
    public void onResult(Response response) {

        HashMap<String, String> hashMap = (HashMap<String, String>) response.tag;

        // Only the first success sets the server; later replies leave it unchanged.
        if (diagram.realTimeServer == null || diagram.realTimeServer.isEmpty()) {
            diagram.realTimeServer = hashMap.get("url");
            NetworkLogger.logTagged("callback", diagram.realTimeServer);
        }

        diagram.sendDecoded(response.payload, true);
    }

    @Override
    public void onError(int i, String s) {

    }
}
