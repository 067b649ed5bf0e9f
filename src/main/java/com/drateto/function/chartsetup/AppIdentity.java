/*
 * Builds an identity string by joining AppState's product id and unique id with an underscore.
 */
package com.drateto.function.chartsetup;

import android.app.Activity;

import com.drateto.variable.object.AppState;

public class AppIdentity {

    private Activity activity = null;

    public static String getIdentity() {
        return AppState.prodId + "_" + AppState.uniqueId;
    }
}
