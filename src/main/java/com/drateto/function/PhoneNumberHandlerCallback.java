/*
 * Carries out the UI steps queued on PhoneNumberFragment.handler, with each message code mapping
 * to one step. The steps are showing the exit, message or success popup, relabelling the keyboard,
 * handling a server timeout, and switching input to the confirm code. Every branch reads or writes
 * the fragment's package-private fields directly and runs on the handler's thread.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

/**
 *    FileName    : PhoneNumberHandlerCallback.java
 *    Description : Handler callback of the phone number authorization screen
 */
class PhoneNumberHandlerCallback implements Handler.Callback {

    final PhoneNumberFragment fragment;

    PhoneNumberHandlerCallback(PhoneNumberFragment f) {
        fragment = f;
    }

    /**
     * Returns true for codes 0x00 to 0x06; any other code returns false, so the Handler passes the
     * message on to its own handleMessage.
     */
    @Override
    @SuppressWarnings("all")
    public boolean handleMessage(Message msg) {

        // Only the timeout branch uses this text.
        String message = "";

        switch(msg.what) {

            case 0x00: {

                if (fragment.exitPopup != null) {
                    fragment.exitPopup.showAtLocation(fragment.rootView, Gravity.CENTER, 0, 0);
                    // The popups were created without a size, so update() after showAtLocation
                    // sets it: 3/8 of the width by 2/7 of the height, e.g. 720x308 on 1920x1080.
                    fragment.exitPopup.update((int)(DimensionTextUtility.getScreenWidth(fragment.activity)*3.0f/8.0f),
                            (int)(DimensionTextUtility.getScreenHeight(fragment.activity)*2.0f/7.0f));
                }

                break;
            }

            case 0x01: {

                fragment.updateKeyLabels();
                break;
            }

            case 0x02: {

                // After host data is cleared, removeCallbacksAndMessages(null) drops every pending
                // message and runnable on this handler, whatever its code, so nothing queued
                // before the timeout still runs.
                fragment.host.clearData();
                fragment.handler.removeCallbacksAndMessages(null);

                message = fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
                ToastUtility.showToast(fragment.activity, message);

                break;
            }

            case 0x03: {

                // Starts the confirm-code step: the hidden confirm layout appears with an empty
                // field and takes focus, the phone field stops taking focus, and inputEnabled is
                // cleared.
                fragment.confirmLayout.setVisibility(View.VISIBLE);
                fragment.confirmEdit.setText("");
                fragment.confirmEdit.setFocusable(true);
                fragment.confirmEdit.requestFocus();
                fragment.telephoneEdit.setFocusable(false);
                fragment.inputEnabled = false;

                break;
            }

            case 0x04: {

                // With no object in msg.obj, this message does nothing; otherwise the popup text
                // is whatever toString returns.
                if (msg.obj != null) {
                    fragment.productNameText.setText(msg.obj.toString());
                    if (fragment.addStockPopup != null) {
                        fragment.addStockPopup.showAtLocation(fragment.rootView, Gravity.CENTER, 0, 0);
                        fragment.addStockPopup.update((int)(DimensionTextUtility.getScreenWidth(fragment.activity)*3.0f/8.0f),
                                (int)(DimensionTextUtility.getScreenHeight(fragment.activity)*2.0f/7.0f));
                    }
                }

                break;
            }

            case 0x05: {

                // Makes the confirm field focusable again, in touch mode too, before any popup is
                // shown.
                fragment.confirmEdit.setFocusableInTouchMode(true);
                fragment.confirmEdit.setFocusable(true);

                if (msg.obj != null) {
                    fragment.productNameText.setText(msg.obj.toString());
                    if (fragment.addStockPopup != null) {
                        fragment.addStockPopup.showAtLocation(fragment.rootView, Gravity.CENTER, 0, 0);
                        fragment.addStockPopup.update((int)(DimensionTextUtility.getScreenWidth(fragment.activity)*3.0f/8.0f),
                                (int)(DimensionTextUtility.getScreenHeight(fragment.activity)*2.0f/7.0f));
                    }
                } else {
                    // A null result shows the timeout text instead, with an empty default if the
                    // property is missing.
                    fragment.productNameText.setText(fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT", ""));
                    if (fragment.addStockPopup != null) {
                        fragment.addStockPopup.showAtLocation(fragment.rootView, Gravity.CENTER, 0, 0);
                        fragment.addStockPopup.update((int)(DimensionTextUtility.getScreenWidth(fragment.activity)*3.0f/8.0f),
                                (int)(DimensionTextUtility.getScreenHeight(fragment.activity)*2.0f/7.0f));
                    }
                }

                break;
            }

            case 0x06: {

                // The success text comes from props; a missing key leaves the popup text empty.
                fragment.successText.setText(fragment.props.getProperty("PHONE_NUMBER_AUTHORIZE_SUCCESS", ""));
                if (fragment.successPopup != null) {
                    fragment.successPopup.showAtLocation(fragment.rootView, Gravity.CENTER, 0, 0);
                    fragment.successPopup.update((int)(DimensionTextUtility.getScreenWidth(fragment.activity)*3.0f/8.0f),
                            (int)(DimensionTextUtility.getScreenHeight(fragment.activity)*2.0f/7.0f));
                }

                break;
            }

            default: {

                return false;
            }

        }

        return true;

    }
}
