package com.drateto.network.jni;

/**
 * Stand-in for the native bridge's Maria login result: it keeps the address and system type that
 * NetworkManager.connectMaria asked for.
 */
public class ServerMaria {
    public final String ip;
    public final String sysType;

    public ServerMaria(String ip, String sysType) {
        this.ip = ip;
        this.sysType = sysType;
    }
}
