/*
 * Runs all UI updates for the phone authorization screen on the fragment's state handler, keyed by
 * message.what. The request callbacks and listeners post codes here instead of touching views
 * themselves. Codes 1/2 lock and unlock the number entry and send button. Codes 3/4 do the same
 * for the confirmation-code controls. Code 0 reveals the code input, 5 shows success, 7 fills in a
 * received code, and 8 handles a closed code request.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.text.DialogUtils;

class AuthorizeHandler extends Handler {
    final MobileAuthorizeChangeFragment fragment;

    AuthorizeHandler(MobileAuthorizeChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The SMS-code request succeeded, so the hidden confirmation-code row is shown with an
        // empty input.
        if (msg.what == 0) {
            fragment.contentView.findViewById(ViewIds.inputConfirmCode).setVisibility(View.VISIBLE);
            fragment.confirmCodeInput.setText("");
        }
        else if (8 == msg.what) {
            fragment.host.clearData();
            // Clears every queued message and callback on this handler, so any update still
            // pending is dropped along with the host data.
            fragment.stateHandler.removeCallbacksAndMessages(null);
            ToastUtility.showToast(fragment.activity, fragment.getProps(fragment.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        } else if (1 == msg.what) {
            // Locks the number entry and send button while an SMS-code request is in flight.
            fragment.sendButton.setEnabled(false);
            fragment.sendButton.setClickable(false);
            fragment.mobileInput.setFocusableInTouchMode(false);
            fragment.mobileInput.setFocusable(false);
        } else if (2 == msg.what) {
            fragment.sendButton.setEnabled(true);
            fragment.sendButton.setClickable(true);
            fragment.mobileInput.setFocusableInTouchMode(true);
            fragment.mobileInput.setFocusable(true);

            if (msg.obj != null) {
                DialogUtils.createOkDialog(fragment.activity, msg.obj.toString(), new MessageDismissListener(this)).show();
            }
        } else if (3 == msg.what) {
            // Locks the confirmation-code controls while the authorize request is in flight.
            fragment.sendConfirmCodeButton.setEnabled(false);
            fragment.resetMobileButton.setEnabled(false);
            fragment.confirmCodeInput.setFocusableInTouchMode(false);
            fragment.confirmCodeInput.setFocusable(false);
        } else if (4 == msg.what) {
            // Unlocks the code controls. A non-null obj is the server's error text. A null obj, as
            // posted by AuthorizeResponseCallback.onClose, shows the timeout message instead.
            fragment.sendConfirmCodeButton.setEnabled(true);
            fragment.resetMobileButton.setEnabled(true);
            fragment.confirmCodeInput.setFocusableInTouchMode(true);
            fragment.confirmCodeInput.setFocusable(true);

            if (msg.obj != null) {
                DialogUtils.createOkDialog(fragment.activity, msg.obj.toString(), new ResponseDismissListener(this)).show();
            } else {
                DialogUtils.createOkDialog(fragment.activity, fragment.getProps(fragment.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT", ""), new TimeoutDismissListener(this)).show();
            }
        } else if (5 == msg.what) {
            // Success dialog with a single OK button. Its listener continues to the back stack or
            // to a new SMS-code request.
            DialogUtils.createTwoButtonDialog(
                    fragment.activity,
                    -999,
                    fragment.getProps(fragment.activity).getProperty("HINT", ""),
                    fragment.getProps(fragment.activity).getProperty("PHONE_NUMBER_AUTHORIZE_SUCCESS", ""),

                    fragment.getProps(fragment.activity).getProperty("OK", ""),
                    new SuccessDialogListener(this),
                    false).show();
        } else if (7 == msg.what) {
            String code = "";

            if (msg.obj != null) {
                code = msg.obj.toString();
            }

            // A received code fills the input only when its length equals confirmCodeLength. A
            // null obj leaves code as "", which fills the input only if that length is zero.
            if (code != null && code.length() == fragment.confirmCodeLength) {
                fragment.confirmCodeInput.setText(code);
            }
        }
    }
}
