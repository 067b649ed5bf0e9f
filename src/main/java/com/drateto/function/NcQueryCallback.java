/*
 * Handles replies to the NC data query and keeps polling going. Each reply clears ncRequested and
 * ends the loading state. A matching, successful reply has its first NCData posted to the UI
 * handler, as message 3 for a first load or as message 4 to merge into the existing data. Every
 * path, including a stale request id, a code mismatch, a parse error, an error reply and a closed
 * connection, ends the same way. It clears host.handler, sets requestPending and schedules message
 * 0 on host.handler five seconds later for the next poll.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.NCData;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class NcQueryCallback implements ResponseHandler {
    final RtDiagramFragment host;

    NcQueryCallback(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Cleared first, so a new query can be built even when this reply is stale or fails.
        host.ncRequested = false;
        // A reply to a superseded request id: its data is ignored, but polling is still
        // rescheduled.
        if (packet.type != host.requestId) {
            if (host.composite) {
                host.uiHandler.sendEmptyMessage(6);
            } else {
                host.host.clearData();
            }
            host.handler.removeCallbacksAndMessages(null);
            host.requestPending = true;
            host.handler.sendEmptyMessageDelayed(0, 5000L);
        } else {
            if (host.composite) {
                host.uiHandler.sendEmptyMessage(6);
            } else {
                host.host.clearData();
            }
            if (packet.code == 0 && packet.errorCode == 0) {
                byte[] payload = ConfigLoader.copyBytes(packet.payload);
                try {
                    // Only the first parsed entry is used; an empty list makes get(0) throw, which
                    // lands in the catch block.
                    NCData ncData = ParserTelegram.parseNcData(host.stkItem8, payload).get(0);
                    // Data for a code other than the selected stock is discarded and ncData is
                    // reset, so the next query is built with empty fields, as for a first load.
                    if (host.stkItem8.code.equals(ncData.code)) {
                        Message message = new Message();
                        // Example: with host.ncData still null the UI receives 3 and installs the
                        // data; otherwise it receives 4 and merges the new entry into host.ncData.
                        message.what = host.ncData == null ? 3 : 4;
                        message.obj = ncData;
                        host.uiHandler.sendMessage(message);
                        if (AppState.showMode == 3) {
                            if (host.handler.hasMessages(0)) {
                                host.handler.removeMessages(0);
                            }
                            // removeCallbacksAndMessages(null) drops every pending message and
                            // runnable on the handler, so after the reschedule below only this
                            // callback's single delayed poll is queued.
                            host.handler.removeCallbacksAndMessages(null);
                        }
                        host.handler.removeCallbacksAndMessages(null);
                        host.requestPending = true;
                        host.handler.sendEmptyMessageDelayed(0, 5000L);
                    } else {
                        host.ncData = null;
                        host.handler.removeCallbacksAndMessages(null);
                        host.requestPending = true;
                        host.handler.sendEmptyMessageDelayed(0, 5000L);
                    }
                } catch (Exception e) {
                    // On a parse error the existing ncData is posted again as message 3, so the
                    // diagram is redrawn with the last good data; with no earlier data nothing is
                    // posted.
                    if (host.ncData != null) {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = host.ncData;
                        host.uiHandler.sendMessage(message);
                    }
                    host.handler.removeCallbacksAndMessages(null);
                    host.requestPending = true;
                    host.handler.sendEmptyMessageDelayed(0, 5000L);
                }
            } else {
                ToastUtility.showToast(host.activity, packet.topic);
                host.handler.removeCallbacksAndMessages(null);
                host.requestPending = true;
                host.handler.sendEmptyMessageDelayed(0, 5000L);
            }
        }
    }

    @Override
    public void onClose() {
        host.ncRequested = false;
        ToastUtility.showToast(host.activity, host.getProps(host.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        if (host.composite) {
            host.uiHandler.sendEmptyMessage(6);
        } else {
            host.host.clearData();
        }
        host.handler.removeCallbacksAndMessages(null);
        host.requestPending = true;
        host.handler.sendEmptyMessageDelayed(0, 5000L);
    }
}
