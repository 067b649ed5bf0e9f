package com.drateto.trade.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.securities.accounts.AccountHelper;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.BundleHelper;
import com.drateto.securities.utility.ParcelUtils;

public class AccountsDetail$Parameter implements Parcelable {

    public static final Parcelable.Creator<AccountsDetail$Parameter> CREATOR = new ParameterCreator();
    public String pageTitle;
    public int selectedIndex;
    public int functionId;
    public String[][] funcList;
    public String telegramCmd;
    public boolean isTlist;
    public boolean isNewQuery;
    public String queryKind;
    public String opType;
    String code;
    public int source;
    String pageSourceCommand;
    UserInfo userInfo;
    UserDetailInfo userDetailInfo;

    public AccountsDetail$Parameter() {
        this.selectedIndex = -1;
        this.source = 0;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("pageTitle", pageTitle);
        bundle.putInt("funcSelectIndex", selectedIndex);
        bundle.putInt("funcID", functionId);
        BundleHelper.putArray2D(bundle, "funcList", funcList);
        bundle.putString("telegramCmd", telegramCmd);
        bundle.putString("page_source_command", pageSourceCommand);
        bundle.putBoolean("isTlist", isTlist);
        bundle.putBoolean("isNewQuery", isNewQuery);
        bundle.putString("queryKind", queryKind);
        bundle.putString("OPTYPE", opType);
        bundle.putString("code", code);
        bundle.putInt("source", 0);
        bundle.putParcelable("userInfo", userInfo);
        bundle.putParcelable("userDetailInfo", userDetailInfo);


        return bundle;
    }

    public void fromBundle(Bundle bundle) {
        this.pageTitle           = bundle.getString("pageTitle");
        this.selectedIndex      = bundle.getInt("funcSelectIndex");
        this.functionId            = bundle.getInt("funcID");
        this.funcList= BundleHelper.getArray2D(bundle, "funcList");
        this.telegramCmd        = bundle.getString("telegramCmd");
        this.pageSourceCommand   = bundle.getString("page_source_command");
        this.isTlist               = bundle.getBoolean("isTlist");
        this.isNewQuery       = bundle.getBoolean("isNewQuery");
        this.queryKind        = bundle.getString("queryKind");
        this.opType              = bundle.getString("OPTYPE");
        this.code                = bundle.getString("code");
        this.source              = bundle.getInt("source");
        this.userInfo = bundle.getParcelable("userInfo");
        this.userDetailInfo = bundle.getParcelable("userDetailInfo");
    }

    public AccountsDetail$Parameter(String command) {
        this();
        setPageCommand(command);
        this.funcList = new String[0][];
        this.telegramCmd = "";
        this.isTlist = false;
        this.isNewQuery = !TextUtils.isEmpty(command) && command.indexOf("{") > -1;
        this.queryKind = AccountHelper.extractBracketValue(command);
        this.opType = "";
    }

    public AccountsDetail$Parameter(Parcel source) {
        this();
        this.pageTitle = source.readString();
        this.selectedIndex = source.readInt();
        this.functionId = source.readInt();
        this.funcList = ParcelUtils.readStringArray2D(source);
        this.telegramCmd = source.readString();
        this.pageSourceCommand = source.readString();
        this.isTlist = (boolean) source.readValue(Boolean.class.getClassLoader());
        this.isNewQuery = (boolean) source.readValue(Boolean.class.getClassLoader());
        this.queryKind = source.readString();
        this.opType = source.readString();
        this.code = source.readString();
        this.source = source.readInt();
        this.userInfo = (UserInfo)source.readValue(Object.class.getClassLoader());
        this.userDetailInfo = (UserDetailInfo)source.readValue(Object.class.getClassLoader());
    }

    public String getCommandCode() {
        String ret = "";
        if (TextUtils.isEmpty(pageSourceCommand)) {
            ret = "";
        } else {
            if (TextUtils.isEmpty(code))
                code = pageSourceCommand.substring(0, pageSourceCommand.indexOf("="));
            ret = (code != null) ? code : "";
        }
        return ret;
    }

    public void setPageCommand(String command) {
        this.pageSourceCommand = command;
        this.queryKind = AccountHelper.extractBracketValue(command);
        getCommandCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageTitle);
        dest.writeInt(this.selectedIndex);
        dest.writeInt(this.functionId);
        ParcelUtils.writeArray2D(dest, this.funcList);
        dest.writeString(this.telegramCmd);
        dest.writeString(this.pageSourceCommand);
        dest.writeValue(this.isTlist);
        dest.writeValue(this.isNewQuery);
        dest.writeString(this.queryKind);
        dest.writeString(this.opType);
        dest.writeString(this.code);
        dest.writeInt(this.source);
        dest.writeValue(this.userInfo);
        dest.writeValue(this.userDetailInfo);
    }
}
