/*
 * Receives one file requested by SyncResultCallback and writes it under the app's files directory.
 * A zip is unpacked there and removed. The date for the list line is then stored under DATE_ plus
 * the file name. The fields array is that line split on semicolons: slot 0 is the date value
 * stored and slot 2 is the file name. Any exception is printed and ends the call.
 */
package com.drateto.trade.menu;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;

import java.io.File;
import java.io.IOException;

class FileDownloadCallback implements ResponseHandler {

    final SyncResultCallback parent;
    final String[] fields;

    FileDownloadCallback(SyncResultCallback parent, String[] fields) {
        this.parent = parent;
        this.fields = fields;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        TpResponse response = parent.service.parseTpPacket(responsePacket);
        // An empty payload writes nothing and records no date.
        if (response.dataLength > 0) {
            try {
                String filePath = new StringBuilder().append(parent.activity.getFilesDir().getPath()).append("/").append(response.fileName).toString();
                // A name whose canonical path lands outside the files directory, such as one
                // starting with ../, returns before anything is written.
                if (!isInsideDirectory(parent.activity.getFilesDir(), filePath)) {
                    return;
                }
                parent.service.writeBytesToFile(response.dataBytes, filePath);
                // Only archives are unpacked and deleted afterwards. Other files stay as written.
                if (filePath.endsWith(".zip")) {
                    // The archive is unpacked into the files directory itself and then deleted.
                    ConfigLoader.unzip(filePath, new StringBuilder().append(parent.activity.getFilesDir().getPath()).append("/").toString());
                    new File(filePath).delete();
                    // An archive whose path contains billreport also triggers
                    // TradeRegistry.plugin.onPause with the host's activity.
                    if (filePath.contains("billreport")) {
                        TradeRegistry.plugin.onPause(parent.service.activity);
                    }
                }
                // The file's date is recorded only once it is in place.
                TradeUtility.openDatabase(parent.service.activity).putString(new StringBuilder().append("DATE_").append(fields[2]).toString(), fields[0]);
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The required
     * trailing separator means neither the directory itself nor a sibling such as files2 beside
     * files counts as inside. An IOException from resolving a path reaches the catch in onMessage.
     */
    private static boolean isInsideDirectory(File dir, String path) throws IOException {
        String base = dir.getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    @Override
    public void onClose() {
    }
}
