package com.drateto.loginflow;

import android.os.Parcel;
import android.os.Parcelable;

// 說明： 取得伺服器（GetServer）回傳的認證資訊
// 回傳格式：<HostInfo>主機</HostInfo><AuthInfo>認證訊息</AuthInfo><BackHost>後台主機</BackHost>
// <LoginHtml>登入網頁</LoginHtml><Message>訊息</Message>，沒有的欄位為 null。

public class GetServerBackData implements Parcelable {

    private String hostInfo;

    private String authInfo;

    private String backHost;

    private String loginHtml;

    private String errorMessage;

    public GetServerBackData() {
    }

    protected GetServerBackData(Parcel in) {
        hostInfo = in.readString();
        authInfo = in.readString();
        backHost = in.readString();
        loginHtml = in.readString();
        errorMessage = in.readString();
    }

    /**
     * True when the answer holds at least one of the known fields.
     */
    public boolean parseAuthText(FlowSettings settings, String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        hostInfo = LoginFlowUtil.tagValue(text, "HostInfo");
        authInfo = LoginFlowUtil.tagValue(text, "AuthInfo");
        backHost = LoginFlowUtil.tagValue(text, "BackHost");
        loginHtml = LoginFlowUtil.tagValue(text, "LoginHtml");
        errorMessage = LoginFlowUtil.tagValue(text, "Message");

        return hostInfo != null || authInfo != null || backHost != null || loginHtml != null
                || errorMessage != null;
    }

    public boolean parseAuthBytes(FlowSettings settings, byte[] data) {
        return parseAuthText(settings, CacheStore.decode(data));
    }

    public String getHostInfo() {
        return hostInfo;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public String getBackHost() {
        return backHost;
    }

    public String getLoginHtml() {
        return loginHtml;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The auth notice shown to the user.
     */
    public String getCarrierName() {
        return authInfo;
    }

    /**
     * A domestic carrier's user cannot go on after the auth notice.
     */
    public boolean isDomesticCarrier() {
        return SessionState.isDomesticCarrier();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(hostInfo);
        out.writeString(authInfo);
        out.writeString(backHost);
        out.writeString(loginHtml);
        out.writeString(errorMessage);
    }

    public static final Parcelable.Creator<GetServerBackData> CREATOR = new Parcelable.Creator<GetServerBackData>() {
        public GetServerBackData createFromParcel(Parcel in) {
            return new GetServerBackData(in);
        }

        public GetServerBackData[] newArray(int size) {
            return new GetServerBackData[size];
        }
    };

}
