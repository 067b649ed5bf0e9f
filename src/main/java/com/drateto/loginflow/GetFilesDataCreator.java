package com.drateto.loginflow;

import android.os.Parcel;
import android.os.Parcelable;

// 說明： 工廠

final class GetFilesDataCreator implements Parcelable.Creator<GetFilesData> {

    public GetFilesData createFromParcel(Parcel parcel) {
        return new GetFilesData(parcel);
    }

    public GetFilesData[] newArray(int size) {
        return new GetFilesData[size];
    }

}
