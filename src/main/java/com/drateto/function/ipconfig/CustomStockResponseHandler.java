/*
 * Handles the reply to LoginController's custom stock request. Only a reply whose errorCode and
 * code are both zero is processed. Its payload is parsed into a Bundle, and the cached
 * CustomStockData is given a new code, group data and name string. The result is then written back
 * through CustomStockUtility.updateGroup. Failed replies are ignored, and onClose does nothing.
 */
package com.drateto.function.ipconfig;

import android.os.Bundle;

import com.drateto.function.util.CustomStockData;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.trade.TradeRegistry;

class CustomStockResponseHandler implements com.drateto.network.ResponseHandler {

    final LoginController owner;

    CustomStockResponseHandler(LoginController owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket resp) {
        if (resp.errorCode == 0 && resp.code == 0) {
            Bundle bundle = ParserTelegram.parseBundleWithContext(owner.activity, resp.payload);
            CustomStockData cachedData =
                    CustomStockUtility.getCachedData(owner.activity);
            cachedData.code = bundle.getString("");
            // The host callbacks may supply the code list. When they return null, the list comes
            // from splitting a bundle string on '@'.
            String[] codes = TradeRegistry.hostCallbacks.getHostList(owner.activity, bundle.getString(""));
            if (codes == null)
                codes = bundle.getString("").split("@");
            // The owner turns the raw entries into group names before they are stored as the
            // cached data.
            cachedData.setData(owner.buildGroupNames(codes), false);

            StringBuilder nameBuilder = new StringBuilder();
            // Each entry that does not contain "name" is joined into the name string, each
            // followed by '@'. For example, {"A","nameB","C"} gives "A@C@".
            for (String string : codes) {
                if (string.indexOf("name") == -1) {
                    nameBuilder.append(string).append("@");
                }
            }
            cachedData.name = nameBuilder.toString();
            // save to cache
            CustomStockUtility.updateGroup(owner.activity,
                    cachedData.code, cachedData.name,
                    cachedData.getData(false));
        }
    }

    @Override
    public void onClose() {

    }
}
