/*
 * Names the three actions that CloudStockSync.syncAction can be asked to run.
 */
package com.drateto.variable.object.trade;

public interface ICloudSyncListener {
    public enum ActionType {
        Edit,
        Switch,
        SyncButtonState
    }
}
