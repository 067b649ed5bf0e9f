/*
 * Handles the reply to likeTheme by parsing a non-empty reply as JSON and reading its message. If
 * the message is empty or does not mention token, likeState is reset to -1. If it mentions token,
 * loginTask starts on a new thread; that re-login then retries the like through LoginCallback.
 * Errors are only logged.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class LikeCallback implements ResultListener {
    final GubaAuthorFragment owner;

    LikeCallback(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Response httpData) {
        if (httpData.service != null && !"".equals(httpData.service)) {
            Log.d("GubaAuthorContent", " good_callback  httpData.data " + httpData.service);
            try {
                String msg = new JSONObject(httpData.service).getString("message");
                if ("".equals(msg) || msg.indexOf("token") < 0) {
                    owner.likeState = -1;
                } else {
                    new Thread(owner.loginTask).start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int exception, String msg) {
        Log.d("GubaAuthorContent", " exception code " + exception + " message " + msg);
    }
}
