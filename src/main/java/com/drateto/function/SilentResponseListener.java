/*
 * The result and error callbacks are both empty, so the outcome of confirmAgree's agreement record
 * request is ignored and changes nothing on screen.
 */
package com.drateto.function;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

class SilentResponseListener implements ResultListener {
    final RuleConfirmFragment owner;

    SilentResponseListener(RuleConfirmFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onResult(Response response) {
    }

    @Override
    public void onError(int code, String message) {
    }
}
