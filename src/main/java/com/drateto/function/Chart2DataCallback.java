/*
 * Handles the server reply to the fragment's chart data query. Every reply or timeout first ends
 * the loading state: message 6 hides the progress bar when composite is set, and host.clearData is
 * called otherwise. A reply must have a type equal to chartRequestId and zero code and errorCode.
 * Its payload is then decoded as UTF-8 text, parsed into chart data and posted to the UI handler
 * as message 7. A non-zero code shows the packet's topic as a toast.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class Chart2DataCallback implements ResponseHandler {
    final RtDiagramFragment2 owner;

    Chart2DataCallback(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClose() {
        // On a timeout the user sees the configured timeout text before the loading state is
        // ended.
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        if(this.owner.composite) {
            this.owner.uiHandler.sendEmptyMessage(6);
        }
        else {
            this.owner.host.clearData();
        }
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // A reply for any other request id only ends the loading state and carries no chart data.
        if(packet.type != this.owner.chartRequestId) {
            if(this.owner.composite) {
                this.owner.uiHandler.sendEmptyMessage(6);
            }
            else {
                this.owner.host.clearData();
            }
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
            }
            else {
                byte[] bytes = ConfigLoader.copyBytes(packet.payload);
                try {
                    // A parse failure is swallowed, so message 7 is not sent and the chart keeps
                    // what it showed before.
                    Chart2Data data = ParserTelegram.parseChart2Data(this.owner.stockItem, AppHelper.bytesToUtf8String(bytes));
                    Message message = new Message();
                    message.what = 7;
                    message.obj = data;
                    this.owner.uiHandler.sendMessage(message);
                    return;
                }
                catch(Exception e) {
                }
            }
        }
    }
}
