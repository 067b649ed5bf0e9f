/*
 * Handles the server reply to sendLike by parsing a non-empty body as JSON and letting its message
 * field choose the next step. A message that mentions a token starts loginRunnable on a new
 * thread, and on success LoginCallback5 stores a new token and retries the like. Any other message
 * sets the fragment's themeState back to -1.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class LikeCallback2 implements ResultListener {
    final GubaSearchFragment fragment;

    LikeCallback2(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Response httpData) {

        // A null or empty body is ignored and leaves all state unchanged.
        if (httpData.service != null && !"".equals(httpData.service)) {

            Log.d("GubaSearchListFragment", "good_callback  httpData.data " + httpData.service);


            try {

                JSONObject json = new JSONObject(httpData.service);
                // getString throws when the message key is missing, so the catch below is reached
                // and neither branch runs.
                String message = json.getString("message");

                // a token complaint means the session expired, so log in again
                if (!"".equals(message) && message.indexOf("token") >= 0) {

                    new Thread(fragment.loginRunnable).start();

                } else {
                    fragment.themeState = -1;
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int exception, String message) {
        // Errors are only logged, and no retry or state change follows.
        Log.d("GubaSearchListFragment", " exception code " + exception + " message " + message);
    }
}
