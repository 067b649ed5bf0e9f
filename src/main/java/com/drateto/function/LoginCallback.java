/*
 * Handles the reply to loginWithSavedAccount, where an empty message means success. On success,
 * the new token is saved as the third stored line and likeTask starts on a new thread to retry the
 * like. Any other message sends the Gubalogin event to the host so the user can log in again.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.Log;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements ResultListener {
    final GubaAuthorFragment owner;

    LoginCallback(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Response httpData) {
        if (httpData.service != null && !"".equals(httpData.service)) {
            Log.d("GubaAuthorContent", " login_callback  httpData.data " + httpData.service);
            try {
                if ("".equals(new JSONObject(httpData.service).getString("message"))) {
                    EncryptedPreferences prefs = new EncryptedPreferences(owner.activity);
                    prefs.openDefault();
                    String info = prefs.getString("GUBA_id_pw_token", "");
                    // The token is read from column 1 of row 0 of the response rows.
                    String token = httpData.rows[0][1];
                    String[] fields = info.split("\n");
                    // The value is rebuilt as account, password and token, replacing any earlier
                    // token; for example, "a\np\nold" becomes "a\np\nnew".
                    prefs.putString("GUBA_id_pw_token", fields[0] + "\n" + fields[1] + "\n" + token);
                    // like the theme with the new token
                    new Thread(owner.likeTask).start();
                    // Returning here skips the login-event fallback below, which runs only for a
                    // non-empty message.
                    return;
                }
                Bundle b = new Bundle();
                b.putString("FunctionType", "EventManager");
                b.putString("FunctionEvent", "Gubalogin");
                b.putBundle("Config", new Bundle());
                owner.host.restoreState(b);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int exception, String msg) {
        // Transport errors are logged only; no login event is sent.
        Log.d("GubaAuthorContent", " exception code " + exception + " message " + msg);
    }
}
