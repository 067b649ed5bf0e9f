/*
 * Handles the server reply to the fragment's NC data query, then restarts the polling timer. Each
 * path clears ncLoading and ends the loading indicator, with message 6 when composite is set and
 * host.clearData otherwise. Each path then removes all pending delayHandler messages, sets
 * chartLoading and posts message 0 to run 5000 ms later. Valid data for the current stock goes to
 * the UI handler as message 3 when nothing is loaded yet, and as message 4 to be merged otherwise.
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

class NCDataCallback2 implements ResponseHandler {
    final RtDiagramFragment2 owner;

    NCDataCallback2(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClose() {
        // ncLoading is cleared first, so a request that has ended no longer blocks the next
        // periodic query.
        this.owner.ncLoading = false;
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        if(this.owner.composite) {
            this.owner.uiHandler.sendEmptyMessage(6);
        }
        else {
            this.owner.host.clearData();
        }

        // Removing every pending message before posting leaves a single timer message queued, not
        // one per reply.
        this.owner.delayHandler.removeCallbacksAndMessages(null);
        this.owner.chartLoading = true;
        this.owner.delayHandler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        this.owner.ncLoading = false;
        // A reply whose type differs from ncRequestId has no data for this query, but the timer is
        // still restarted.
        if(packet.type != this.owner.ncRequestId) {
            if(this.owner.composite) {
                this.owner.uiHandler.sendEmptyMessage(6);
            }
            else {
                this.owner.host.clearData();
            }

            this.owner.delayHandler.removeCallbacksAndMessages(null);
            this.owner.chartLoading = true;
            this.owner.delayHandler.sendEmptyMessageDelayed(0, 5000);
        }
        else {
            if(this.owner.composite) {
                this.owner.uiHandler.sendEmptyMessage(6);
            }
            else {
                this.owner.host.clearData();
            }

            if(packet.code != 0 || packet.errorCode != 0) {
                ToastUtility.showToast(this.owner.activity, packet.topic);
                this.owner.delayHandler.removeCallbacksAndMessages(null);
                this.owner.chartLoading = true;
                this.owner.delayHandler.sendEmptyMessageDelayed(0, 5000);
            }
            else {
                byte[] bytes = ConfigLoader.copyBytes(packet.payload);
                try {
                    // Only the first parsed record is used.
                    NCData data = ParserTelegram.parseNcData(this.owner.stockItem, bytes).get(0);
                    // Data for a code other than the current stock's is dropped, and ncData is
                    // cleared so the next periodic query is a full one.
                    if(this.owner.stockItem.code.equals(data.code)) {
                        Message message = new Message();
                        // 3 sets fresh data, 4 merges into the data already shown
                        message.what = this.owner.ncData == null ? 3 : 4;
                        message.obj = data;
                        this.owner.uiHandler.sendMessage(message);
                        if(AppState.showMode == 3) {
                            if(this.owner.delayHandler.hasMessages(0)) {
                                this.owner.delayHandler.removeMessages(0);
                            }

                            this.owner.delayHandler.removeCallbacksAndMessages(null);
                        }

                        this.owner.delayHandler.removeCallbacksAndMessages(null);
                        this.owner.chartLoading = true;
                        this.owner.delayHandler.sendEmptyMessageDelayed(0, 5000);
                        return;
                    }

                    this.owner.ncData = null;
                    this.owner.delayHandler.removeCallbacksAndMessages(null);
                    this.owner.chartLoading = true;
                    this.owner.delayHandler.sendEmptyMessageDelayed(0, 5000);
                    return;
                }
                catch(Exception e) {
                    // On a parse failure the data already held is posted again as message 3, which
                    // reapplies it to the diagram together with its item, price type and volume
                    // unit.
                    if(this.owner.ncData != null) {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = this.owner.ncData;
                        this.owner.uiHandler.sendMessage(message);
                    }

                    this.owner.delayHandler.removeCallbacksAndMessages(null);
                    this.owner.chartLoading = true;
                    this.owner.delayHandler.sendEmptyMessageDelayed(0, 5000);
                }
            }
        }
    }
}
