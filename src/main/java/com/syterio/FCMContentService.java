/*
 * Receives Firebase instance-ID token refreshes. It keeps the new token in FunctionState.fcmRegId
 * for the rest of the process and persists it through EncryptedPreferences so that it survives a
 * restart.
 */
package com.syterio;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.FunctionState;
import com.drateto.network.NetworkLogger;

public class FCMContentService extends FirebaseInstanceIdService {
    private static final String TAG = FCMContentService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().e();
        if (NetworkLogger.level > 0)
            Log.d(TAG, " ## refreshedToken = " + refreshedToken);
        // Holding the token in memory lets code in the same process use it without reading
        // preferences.
        FunctionState.fcmRegId = refreshedToken;

        // 儲存至DB
        EncryptedPreferences preferences = new EncryptedPreferences(this);
        // The default store is opened before putString, so the write goes to that store.
        preferences.openDefault();
        preferences.putString("", FunctionState.fcmRegId);
    }
}
