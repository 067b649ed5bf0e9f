/*
 * Cloud stock-sync contract: syncAction runs one ActionType on a path and reports to a listener,
 * and filterCodes narrows codes by an item.
 */
package com.drateto.variable.object.trade;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

/**
 * Cloud stock synchronization for the trade module.
 */
public interface CloudStockSync {
    boolean syncAction(String path, ICloudSyncListener.ActionType type, ICloudSyncListener listener);
    void setListener(CloudStockSyncListener listener);
    ArrayList<String> filterCodes(ArrayList<String> codes, STKItem item);
}
