/*
 * Receives login events as Android Message objects; it is declared Serializable like
 * ITPLoginHelper.
 */
package com.drateto.securities.phone.login;

import android.os.Message;

import java.io.Serializable;

public interface ITPNotification extends Serializable {

    void onNotify(Message message);
}
