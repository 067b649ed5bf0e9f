/*
 * Handles the reply to a chart query for the host fragment. Every reply and every closed
 * connection first ends the loading state: in composite mode by posting message 6, otherwise
 * through the host's clearData. A successful reply whose type matches the fragment's current
 * requestIdChart is then parsed into Chart2Data and posted to the UI handler as message 7.
 * AppState.isUseRdx() picks one of two parser paths. Error replies show the packet's topic as a
 * toast, and a closed connection shows the timeout text from the fragment's properties.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.function.util.AppHelper;

class ChartQueryCallback implements ResponseHandler {
    final RtDiagramFragment host;

    ChartQueryCallback(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // A reply whose type differs from requestIdChart answers some other request, so only the
        // loading state is ended and its data is dropped.
        if (packet.type != host.requestIdChart) {
            if (host.composite) {
                host.uiHandler.sendEmptyMessage(6);
            } else {
                host.host.clearData();
            }
        } else {
            if (host.composite) {
                host.uiHandler.sendEmptyMessage(6);
            } else {
                host.host.clearData();
            }
            // Both code and errorCode must be zero; if either is non-zero, the topic is shown
            // instead.
            if (packet.code == 0 && packet.errorCode == 0) {
                try {
                    Chart2Data chart2Data;
                    // The RDX path parses from the packet's symbol string; the other path copies
                    // the payload bytes and decodes them as UTF-8 text before parsing.
                    if (AppState.isUseRdx()) {
                        String symbol = packet.symbol;
                        chart2Data = ParserTelegram.parseChart2DataAlt(host.stkItem8, symbol);
                    } else {
                        byte[] payload = ConfigLoader.copyBytes(packet.payload);
                        chart2Data = ParserTelegram.parseChart2Data(host.stkItem8, AppHelper.bytesToUtf8String(payload));
                    }
                    Message message = new Message();
                    message.what = 7;
                    message.obj = chart2Data;
                    host.uiHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtility.showToast(host.activity, packet.topic);
            }
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(host.activity, host.getProps(host.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        if (host.composite) {
            host.uiHandler.sendEmptyMessage(6);
        } else {
            host.host.clearData();
        }
    }
}
