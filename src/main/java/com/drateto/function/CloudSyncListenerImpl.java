/*
 * Binds an ICloudSyncListener to its owning SubscriptionPrefectureAlertCallback; it declares no
 * methods beyond its constructor.
 */
package com.drateto.function;

import com.drateto.variable.object.trade.ICloudSyncListener;

class CloudSyncListenerImpl implements ICloudSyncListener {
    final SubscriptionPrefectureAlertCallback owner;

    CloudSyncListenerImpl(SubscriptionPrefectureAlertCallback owner) {
        this.owner = owner;
    }
}
