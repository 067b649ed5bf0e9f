/*
 * Handles the server reply to a catalog file query from the overseas option screen. It chooses
 * between fresh data from the reply and the copy cached in an internal file, then parses the
 * chosen bytes into the CatalogManager singleton. It posts the outcome to the fragment's
 * messageHandler: message 1 with the menu names, or message 0 with an error text. host.clearData
 * is called on every path out of onMessage and onClose.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.CatalogManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class MenuDataCallback2 implements ResponseHandler {
    final OverSeaOptionFragment owner;
    final String fileName;

    MenuDataCallback2(OverSeaOptionFragment owner, String file) {
        this.owner = owner;
        this.fileName = file;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // A non-zero value in either error field stops before parsing and shows the reply's topic
        // as a toast.
        if (response.errorCode != 0 || response.code != 0) {

            ToastUtility.showToast(this.owner.activity, response.topic);
            this.owner.host.clearData();
            return;
        }
        Bundle data = ParserTelegram.parseBundle(ConfigLoader.copyBytes(response.payload));
        // The cache file name is the catalog file name plus ".txt", for example "OLIST.txt".
        String internalFileName = fileName + ".txt";
        CatalogManager cm = CatalogManager.getInstance();
        byte serverData = data.getByte("STATUS");
        byte[] internalData = null;
        boolean useInternal = false;
        try {
            // STATUS 0 or 2 reads the cached file. STATUS 1 takes DATA from the reply and falls
            // back to the cache only when DATA is absent. Any other value leaves internalData
            // null, so the cache is read below.
            switch (serverData) {
                case 0:
                case 2:
                    useInternal = true;
                    internalData = ConfigLoader.readInternalFile(this.owner.activity, internalFileName);
                    break;
                case 1:
                    internalData = data.getByteArray("DATA");
                    if (internalData == null) {
                        useInternal = true;
                        internalData = ConfigLoader.readInternalFile(this.owner.activity, internalFileName);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the cache read was what threw, the same read is not repeated here.
            if (!useInternal) {
                internalData = ConfigLoader.readInternalFile(this.owner.activity, internalFileName);
            }
        }
        try {
            if (internalData == null) {
                internalData = ConfigLoader.readInternalFile(this.owner.activity, internalFileName);
                // With neither server data nor a cached file, the fragment gets message 0 with the
                // NO_MATCH_PRODUCT text; the finally block still calls clearData after this
                // return.
                if (internalData == null) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = this.owner.props.getProperty("NO_MATCH_PRODUCT", "");
                    this.owner.messageHandler.sendMessage(msg);
                    return;
                }
            }
            cm.parse(ConfigLoader.decodeUtf8(internalData), this.fileName);
            // Only fresh server data is written back to the cache and has its VERSION recorded;
            // loadMenu sends that version with its next query.
            if (serverData == 1 && !useInternal) {
                ConfigLoader.writeInternalFile(this.owner.activity, internalFileName, internalData);

                byte[] version = data.getByteArray("VERSION");
                cm.putVersion(this.fileName, ConfigLoader.decodeUtf8(version));
            }
            if (this.fileName.equals("OLIST")) {
                // Once OLIST has loaded, loadMenu stops querying the server and serves the catalog
                // from CatalogManager.
                CatalogManager.skipCheck = true;
            }
            cm.setType(this.fileName);
            Message msg = new Message();
            msg.what = 1;
            Bundle menuData = new Bundle();
            menuData.putString("File", this.fileName);
            menuData.putStringArray("MenuName", cm.getCatalogNames());
            msg.setData(menuData);
            this.owner.messageHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 0;
            msg.obj = this.owner.props.getProperty("NO_MATCH_PRODUCT", "");
            this.owner.messageHandler.sendMessage(msg);
        } finally {
            this.owner.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.clearData();
    }
}
