/*
 * Handles the server's file list reply. It decodes the payload as UTF-8 text and reads one line
 * per listed file. For any file whose date differs from the one stored under DATE_ plus its name,
 * it asks the TP server for that file and hands the reply to a FileDownloadCallback. A failure
 * while reading the list shows an error toast; other failures are printed.
 */
package com.drateto.trade.menu;

import android.app.Activity;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;

class SyncResultCallback implements ResponseHandler {

    final TpTradeHost service;
    final Activity activity;

    SyncResultCallback(TpTradeHost service, Activity activity) {
        this.service = service;
        this.activity = activity;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        try {
            TpResponse response = service.parseTpPacket(responsePacket);
            if (response.dataLength > 0) {
                String text = ConfigLoader.decodeUtf8(response.dataBytes);
                EncryptedPreferences preferences = TradeUtility.openDatabase(activity);
                String[] delegate = text.split("\r\n");
                try {
                    int j = Integer.valueOf(delegate[0].replace("@", ""));
                    // Each line is split on semicolons into the date in slot 0 and the file name
                    // in slot 2. A count that is not a number, or that exceeds the lines present,
                    // throws into the catch below; queries already sent for earlier lines stay
                    // sent.
                    for (int k = 0; k < j; k++) {
                        String fields[] = delegate[k + 1].split(";");
                        String savedDate = preferences.getString(new StringBuilder().append("DATE_").append(fields[2]).toString(), "");
                        // When the date matches the stored one, nothing is fetched; an unchanged
                        // billreport.zip still triggers plugin.onPause with the host's activity.
                        if ((fields.length <= 0) || (fields[0].equals(savedDate))) {
                            if ((fields.length > 2) && ("billreport.zip".equals(fields[2]))) {
                                TradeRegistry.plugin.onPause(service.activity);
                                continue;
                            }
                        } else {
                            // The new date is stored by FileDownloadCallback once the file is in
                            // place, so a failed download is asked for again at the next sync.
                            if (fields.length > 2) {
                                // The query names the file from slot 2 with fixed remaining
                                // arguments, and the callback keeps this line's fields so it can
                                // store the date.
                                String telegramData = TelegramRequestBuilder.getInstance().buildFileQuery(fields[2], "00000000000000", "COM", "");
                                PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", AppState.getProdId(), telegramData, new FileDownloadCallback(this, fields));
                            }
                        }
                    }
                } catch (Exception error) {
                    // runOnUiThread places the toast on the main thread, whichever thread delivers
                    // this reply.
                    activity.runOnUiThread(new ErrorToastRunnable(this));
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onClose() {
    }
}
