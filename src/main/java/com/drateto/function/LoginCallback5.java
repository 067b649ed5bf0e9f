/*
 * Handles the server reply to sendLogin. Any non-empty message takes the failure path and asks the
 * host to open the login event, using the same bundle that LoginPromptListener sends. An empty
 * message takes the success path: the token from the first response row replaces the stored one
 * while the id and password are kept. likeRunnable then restarts the like on a new thread.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.Log;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.Response;
import com.drateto.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback5 implements ResultListener {
    final GubaSearchFragment fragment;

    LoginCallback5(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Response httpData) {

        // A null or empty body is ignored, so nothing is stored and no request follows.
        if (httpData.service != null && !"".equals(httpData.service)) {

            Log.d("GubaSearchListFragment", "login_callback  httpData.data " + httpData.service);

            try {
                JSONObject json = new JSONObject(httpData.service);
                // A missing message key throws JSONException, which the catch below handles with
                // no change to state.
                String message = json.getString("message");
                if (!"".equals(message)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionType", "EventManager");
                    bundle.putString("FunctionEvent", "Gubalogin");
                    bundle.putBundle("Config", new Bundle());
                    fragment.host.restoreState(bundle);

                } else {

                    EncryptedPreferences pref = new EncryptedPreferences(fragment.activity);
                    pref.openDefault();
                    String userData = pref.getString("GUBA_id_pw_token", "");
                    // The new token comes from rows[0][1], the second column of the first parsed
                    // row, not from the JSON body.
                    String token = httpData.rows[0][1];
                    String[] tokens = userData.split("\n");
                    // keep id and password, replace the token
                    pref.putString("GUBA_id_pw_token", tokens[0] + "\n" + tokens[1] + "\n" + token);
                    new Thread(fragment.likeRunnable).start();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int exception, String message) {
        Log.d("GubaSearchListFragment", " exception code " + exception + " message " + message);
    }
}
