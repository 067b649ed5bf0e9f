package com.drateto.variable.object;

import android.os.Build;
import android.os.Bundle;

//***************************************************
//目的：裝置資訊
//***************************************************
/**
 * Process-wide facts about the device, kept in static fields. The ones that Build gives are set
 * when the class loads: the SDK level (sdkVersion, sdkInt), the model (model, phoneModel,
 * deviceModel) and the OS release (osVersion). The rest start empty ("", phoneStatusItem8 0)
 * until the app sets them. toBundle and fromBundle carry every field across a saved state.
 */
public class DeviceInfo {
    public static int sdkVersion = Build.VERSION.SDK_INT;
    public static int sdkInt = Build.VERSION.SDK_INT;
    public static int phoneStatusItem8;
    public static String imei = "";
    public static String phoneImei = "";
    public static String deviceId = "";
    public static String model = Build.MODEL;
    public static String phoneModel = Build.MODEL;
    public static String deviceModel = Build.MODEL;
    public static String platform = "";
    public static String ip = "";
    public static String ipAddress = "";
    public static String hid = "";
    public static String hardwareId = "";
    public static String hostId = "";
    public static String osVersion = Build.VERSION.RELEASE;
    public static String telephonyType = "";
    public static String uniqueCode = "";
    public static String phoneStatusItem1 = "";
    public static String phoneStatusItem2 = "";
    public static String phoneStatusItem3 = "";
    public static String phoneStatusItem4 = "";
    public static String phoneStatusItem5 = "";
    public static String phoneStatusItem6 = "";
    public static String phoneStatusItem7 = "";
    public static String phoneStatusItem9 = "";
    public static String phoneStatusItem10 = "";
    public static String phoneStatusItem11 = "";
    public static String phoneStatusItem12 = "";
    public static String phoneStatusItem13 = "";
    public static String phoneStatusItem19 = "";

    public static Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("sdkVersion", sdkVersion);
        bundle.putInt("sdkInt", sdkInt);
        bundle.putInt("phoneStatusItem8", phoneStatusItem8);
        bundle.putString("imei", imei);
        bundle.putString("phoneImei", phoneImei);
        bundle.putString("deviceId", deviceId);
        bundle.putString("model", model);
        bundle.putString("phoneModel", phoneModel);
        bundle.putString("deviceModel", deviceModel);
        bundle.putString("platform", platform);
        bundle.putString("ip", ip);
        bundle.putString("ipAddress", ipAddress);
        bundle.putString("hid", hid);
        bundle.putString("hardwareId", hardwareId);
        bundle.putString("hostId", hostId);
        bundle.putString("osVersion", osVersion);
        bundle.putString("telephonyType", telephonyType);
        bundle.putString("uniqueCode", uniqueCode);
        bundle.putString("phoneStatusItem1", phoneStatusItem1);
        bundle.putString("phoneStatusItem2", phoneStatusItem2);
        bundle.putString("phoneStatusItem3", phoneStatusItem3);
        bundle.putString("phoneStatusItem4", phoneStatusItem4);
        bundle.putString("phoneStatusItem5", phoneStatusItem5);
        bundle.putString("phoneStatusItem6", phoneStatusItem6);
        bundle.putString("phoneStatusItem7", phoneStatusItem7);
        bundle.putString("phoneStatusItem9", phoneStatusItem9);
        bundle.putString("phoneStatusItem10", phoneStatusItem10);
        bundle.putString("phoneStatusItem11", phoneStatusItem11);
        bundle.putString("phoneStatusItem12", phoneStatusItem12);
        bundle.putString("phoneStatusItem13", phoneStatusItem13);
        bundle.putString("phoneStatusItem19", phoneStatusItem19);
        return bundle;
    }

    /**
     * Restores what toBundle saved. A null bundle changes nothing; a key that is missing leaves
     * its field as it is.
     */
    public static void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        sdkVersion = bundle.getInt("sdkVersion", sdkVersion);
        sdkInt = bundle.getInt("sdkInt", sdkInt);
        phoneStatusItem8 = bundle.getInt("phoneStatusItem8", phoneStatusItem8);
        imei = bundle.getString("imei", imei);
        phoneImei = bundle.getString("phoneImei", phoneImei);
        deviceId = bundle.getString("deviceId", deviceId);
        model = bundle.getString("model", model);
        phoneModel = bundle.getString("phoneModel", phoneModel);
        deviceModel = bundle.getString("deviceModel", deviceModel);
        platform = bundle.getString("platform", platform);
        ip = bundle.getString("ip", ip);
        ipAddress = bundle.getString("ipAddress", ipAddress);
        hid = bundle.getString("hid", hid);
        hardwareId = bundle.getString("hardwareId", hardwareId);
        hostId = bundle.getString("hostId", hostId);
        osVersion = bundle.getString("osVersion", osVersion);
        telephonyType = bundle.getString("telephonyType", telephonyType);
        uniqueCode = bundle.getString("uniqueCode", uniqueCode);
        phoneStatusItem1 = bundle.getString("phoneStatusItem1", phoneStatusItem1);
        phoneStatusItem2 = bundle.getString("phoneStatusItem2", phoneStatusItem2);
        phoneStatusItem3 = bundle.getString("phoneStatusItem3", phoneStatusItem3);
        phoneStatusItem4 = bundle.getString("phoneStatusItem4", phoneStatusItem4);
        phoneStatusItem5 = bundle.getString("phoneStatusItem5", phoneStatusItem5);
        phoneStatusItem6 = bundle.getString("phoneStatusItem6", phoneStatusItem6);
        phoneStatusItem7 = bundle.getString("phoneStatusItem7", phoneStatusItem7);
        phoneStatusItem9 = bundle.getString("phoneStatusItem9", phoneStatusItem9);
        phoneStatusItem10 = bundle.getString("phoneStatusItem10", phoneStatusItem10);
        phoneStatusItem11 = bundle.getString("phoneStatusItem11", phoneStatusItem11);
        phoneStatusItem12 = bundle.getString("phoneStatusItem12", phoneStatusItem12);
        phoneStatusItem13 = bundle.getString("phoneStatusItem13", phoneStatusItem13);
        phoneStatusItem19 = bundle.getString("phoneStatusItem19", phoneStatusItem19);
    }
}
