/*
 * Result listener passed with the login request; a result writes a debug line naming the
 * response's service field, and an error writes its code and reason, both under the fragment's log
 * tag.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

class LoginCallback3 implements ResultListener {

    final HotTopicFragment fragment;

    LoginCallback3(HotTopicFragment host) {
        this.fragment = host;
    }

    @Override
    public void onResult(final Response httpData) {
        if (httpData.service == null && "".equals(httpData.service)
                && "".equals(httpData.rows[0][1])) {} else {
            // the token itself is kept out of the log
            Log.d("GubaHotTopicList",
                    "login callback " + " httpData.data " + httpData.service + "  token received");
        }

    }

    /**
     * Errors are only logged; nothing is retried and the fragment is not told.
     */
    @Override
    public void onError(final int code, final String reason) {
        Log.d("GubaHotTopicList", " exception code " + code + " message " + reason);

    }

}
