package com.drateto.loginflow;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Hashtable;

// 說明： 登入流程的設定，由主程式在啟動流程前填入。context 不會被 Parcel 保存。

public class FlowSettings implements Parcelable {

    public Context context;

    // 產品
    public String pid;
    public String name;
    public String version;
    public String customVersion;
    public String productCode;

    // 查詢參數 p、h、u、v、single
    public String primaryCode;
    public String alternateCode;
    public String hid;
    public String userId;
    public String clientVersion;
    public String singleMode;

    // 電信業者與 UID 來源
    public String carrier = "";
    public String phonePrefix = "";
    public String altPrefix = "";
    public String uidSource = "";

    // 檔案下載
    public boolean skipVersionFiles;
    public String[] fileHosts;
    public String folderSuffix;
    public String fileServerUrl;

    // 登入對象
    public String account;
    public String loginTarget;

    public float textSize;

    // 訊息表，鍵如 MSG_NOTIFICATION；內容可含 [M0] 參數
    public Hashtable<String, String> messages = new Hashtable<String, String>();

    public FlowSettings() {
    }

    protected FlowSettings(Parcel in) {
        pid = in.readString();
        name = in.readString();
        version = in.readString();
        customVersion = in.readString();
        productCode = in.readString();
        primaryCode = in.readString();
        alternateCode = in.readString();
        hid = in.readString();
        userId = in.readString();
        clientVersion = in.readString();
        singleMode = in.readString();
        carrier = in.readString();
        phonePrefix = in.readString();
        altPrefix = in.readString();
        uidSource = in.readString();
        skipVersionFiles = in.readByte() != 0;
        fileHosts = in.createStringArray();
        folderSuffix = in.readString();
        fileServerUrl = in.readString();
        account = in.readString();
        loginTarget = in.readString();
        textSize = in.readFloat();
        String[] keys = in.createStringArray();
        String[] values = in.createStringArray();
        for (int i = 0; i < keys.length; i++) {
            messages.put(keys[i], values[i]);
        }
    }

    /**
     * An unknown key returns the key itself.
     */
    public String getMessage(String key) {
        return getMessage(key, null);
    }

    /**
     * [M0] in the stored text is replaced by param0.
     */
    public String getMessage(String key, String param0) {
        String text = messages.get(key);
        if (text == null) {
            return key;
        }
        if (param0 != null) {
            text = text.replace("[M0]", param0);
        }
        return text;
    }

    public String getString(String key) {
        return getMessage(key);
    }

    public String formatMessage(String key, String param0) {
        return getMessage(key, param0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pid);
        out.writeString(name);
        out.writeString(version);
        out.writeString(customVersion);
        out.writeString(productCode);
        out.writeString(primaryCode);
        out.writeString(alternateCode);
        out.writeString(hid);
        out.writeString(userId);
        out.writeString(clientVersion);
        out.writeString(singleMode);
        out.writeString(carrier);
        out.writeString(phonePrefix);
        out.writeString(altPrefix);
        out.writeString(uidSource);
        out.writeByte((byte) (skipVersionFiles ? 1 : 0));
        out.writeStringArray(fileHosts);
        out.writeString(folderSuffix);
        out.writeString(fileServerUrl);
        out.writeString(account);
        out.writeString(loginTarget);
        out.writeFloat(textSize);
        out.writeStringArray(messages.keySet().toArray(new String[0]));
        String[] values = new String[messages.size()];
        int i = 0;
        for (String key : messages.keySet()) {
            values[i++] = messages.get(key);
        }
        out.writeStringArray(values);
    }

    public static final Parcelable.Creator<FlowSettings> CREATOR = new Parcelable.Creator<FlowSettings>() {
        public FlowSettings createFromParcel(Parcel in) {
            return new FlowSettings(in);
        }

        public FlowSettings[] newArray(int size) {
            return new FlowSettings[size];
        }
    };

}
