/*
 * Built by StatusListener and passed to notifyNetworkStatus2 on each connect or disconnect.
 */
package com.drateto.network;

public class StatusEvent {
    public String serverName;   //伺服器名稱
    public int state;           //連結狀態(1.斷線，2.連線)
}
