package com.drateto.loginflow;

// 說明： 測試主機 IP 設定（由 IP 設定對話框填入）。tpIp 與 ipbIp 在手動指定主機時
// 取代伺服器回傳的 p 與 IPB 位址。

public class PopupItemClickListener {

    public static String tpIp;
    public static String ipbIp;
    public static String wsIp;

    public static String osfQueryIp;
    public static String osfPushIp;

    public static String hkQueryIp;
    public static String hkPushIp;
    public static String delayHkQueryIp;
    public static String delayHkPushIp;

    public static String cnQueryIp;
    public static String cnPushIp;
    public static String delayCnQueryIp;
    public static String delayCnPushIp;

    public static String usQueryIp;
    public static String usPushIp;
    public static String delayUsQueryIp;
    public static String delayUsPushIp;

}
