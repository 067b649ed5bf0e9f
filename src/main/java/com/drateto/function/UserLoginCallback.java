/*
 * Handles the reply to guestLogin by logging the response payload. Unlike LoginCallback, it saves
 * no token and starts no follow-up request.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

class UserLoginCallback implements ResultListener {
    final GubaAuthorFragment owner;

    UserLoginCallback(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Response httpData) {
        if ((httpData.service != null || !"".equals(httpData.service)) || !"".equals(httpData.rows[0][1])) {
            Log.d("GubaAuthorContent", " callback  httpData.data " + httpData.service);
        }
    }

    @Override
    public void onError(int exception, String msg) {
        Log.d("GubaAuthorContent", " exception code " + exception + " message " + msg);
    }
}
