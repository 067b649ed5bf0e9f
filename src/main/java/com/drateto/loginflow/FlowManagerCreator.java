/*
 * Parcelable.Creator that rebuilds a FlowManager through its Parcel constructor. newArray returns
 * a FlowManager array of the requested size with every slot null. The raw interface type makes
 * both overrides return Object.
 */
package com.drateto.loginflow;

import android.os.Parcel;
import android.os.Parcelable;

// 說明： 工廠

final class FlowManagerCreator implements Parcelable.Creator {

    //
    // 方法
    //

    public Object createFromParcel(Parcel parcel) {
        return newFlowManager(parcel);
    }

    public Object[] newArray(int size) {
        return newFlowManagerArray(size);
    }

    public FlowManager newFlowManager(Parcel parcel) {
        return new FlowManager(parcel);
    }

    public FlowManager[] newFlowManagerArray(int size) {
        return new FlowManager[size];
    }

}
