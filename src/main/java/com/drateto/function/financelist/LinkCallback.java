/*
 * Handles replies to the delayed quote request, the one sent with the flag false, using the URL
 * list in myStockCodes and the fixed server in delayedServer. The first success fixes
 * delayedServer to the URL that answered and passes the payload on to be decoded. A failure
 * retries another URL or schedules handler message 1 with false to start a new delayed round.
 * response.tag is read as a map with "STKs" and "url" entries.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.DetailedResultListener;
import com.drateto.network.NetworkLogger;
import com.drateto.network.Response;

import java.util.HashMap;
import java.util.Random;

class LinkCallback implements DetailedResultListener {

    final FinanceListManager diagram;

    LinkCallback(FinanceListManager diagram) {

        this.diagram = diagram;
    }

    @Override
    public void onErrorResult(int errorCode, String desc, Response response) {

        Message msg;

        // Retries stop when one candidate is left and no server is fixed. If realTimeDirty is set,
        // the next round waits only 6 s and the flag is cleared; otherwise it waits 30 s and
        // message 6 shows the no-response toast.
        if (diagram.myStockCodes.size() == 1 && diagram.delayedServer.isEmpty()) {
            diagram.delayedServer = "";

            msg = diagram.handler.obtainMessage();
            msg.what = 1;
            msg.obj = false;

            if (diagram.realTimeDirty) {
                diagram.handler.sendMessageDelayed(msg, 6000);
                diagram.realTimeDirty = false;
            } else {
                diagram.handler.sendMessageDelayed(msg, 30000);
                diagram.handler.sendEmptyMessage(6);
            }
        } else {
            if (response != null) {
                String stockCodes = null;
                HashMap<String, String> hashMap = (HashMap<String, String>) response.tag;
                stockCodes = hashMap.get("STKs");
                String url = hashMap.get("url");
                NetworkLogger.log("onHttpException Link :" + url);

                // With no server fixed, the failed URL is removed and one of the rest is picked at
                // random. With three candidates, one failure leaves two to choose from.
                if (diagram.delayedServer.isEmpty()) {
                    if (diagram.myStockCodes.contains(url)) {
                        diagram.myStockCodes.remove(url);
                    }
                    Random r = new Random();
                    url = diagram.myStockCodes.get(r.nextInt(diagram.myStockCodes.size()));

                    diagram.sendRequest(stockCodes, url, false);
                } else {
                    diagram.sendRequest(stockCodes, diagram.delayedServer, false);
                }
            }
        }
    }

    @Override
    public void onResult(Response response) {

        HashMap<String, String> hashMap = (HashMap<String, String>) response.tag;

        // Only the first URL that succeeds is kept; later replies do not change it.
        if (diagram.delayedServer == null || diagram.delayedServer.isEmpty()) {
            diagram.delayedServer = hashMap.get("url");
            NetworkLogger.logTagged("callback", diagram.delayedServer);
        }

        diagram.sendDecoded(response.payload, false);
    }

    @Override
    public void onError(int i, String s) {

    }
}
