package com.drateto.function.kernal;

import com.drateto.network.NetworkLogger;

import java.util.Hashtable;

/**
 * The main activity's receiver of the messages that the trade server pushes (ServerName,
 * SecuritiesID, ID, MSG) before a trade account takes them over: they are logged.
 */
class ServerMessageCallback implements com.drateto.network.TableListener {
    final MainActivity activity;

    ServerMessageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTable(Hashtable<String, String> table) {
        NetworkLogger.log("server message " + table);
    }
}
