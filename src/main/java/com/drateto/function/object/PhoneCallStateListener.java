/*
 * Turns telephony call-state callbacks into observer notifications. On each change it puts the
 * state into a new Bundle under "CALL_STATUS_TYPE" and sends it to AppState.observerRegistry as a
 * CALL_CHANGE header with a null body.
 */
package com.drateto.function.object;

import android.os.Bundle;
import android.telephony.PhoneStateListener;

import com.drateto.variable.object.EnumSet;

/**
 * 通話狀態監聽器
 */
class PhoneCallStateListener extends PhoneStateListener {
    final PhoneReceiver receiver;

    /**
     * @param receiver 接收器
     */
    PhoneCallStateListener(PhoneReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * 通話狀態改變事件
     * @param state 狀態
     * @param incomingNumber 來電號碼
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        Bundle bd = new Bundle();
        bd.putInt("CALL_STATUS_TYPE", state);
        // Skipped when the shared registry has been set to null. The incoming number is never
        // forwarded.
        if(AppState.observerRegistry != null) {
            AppState.observerRegistry.notifyObservers(EnumSet.ObserverType.CALL_CHANGE, bd, null);
        }
    }
}
