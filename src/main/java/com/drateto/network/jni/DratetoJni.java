package com.drateto.network.jni;

/**
 * Stand-in for the native "network-jni" bridge, whose library can't be had. NetworkManager calls
 * it only when PacketUtil.enabled is set; the Maria and Taco servers it talks to can't be had
 * either, so each call does nothing beyond handing back a plain ServerMaria.
 */
public class DratetoJni {

    public static void setJNIEnv() {
    }

    public static void checkJniConnect() {
    }

    public static ServerMaria getServerMaria(String ip, String sysType) {
        return new ServerMaria(ip, sysType);
    }

    public static void connectTacoServer() {
    }

    public static void sendAuthorizeTelegram() {
    }
}
