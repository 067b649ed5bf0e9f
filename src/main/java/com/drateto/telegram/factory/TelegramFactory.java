package com.drateto.telegram.factory;

import android.content.Context;
import android.os.Bundle;

/**
 * Builds the login telegram from the request bundle that LoginController (or a LoginInterceptor)
 * fills.
 */
public class TelegramFactory {

    private static TelegramFactory instance;

    public static synchronized TelegramFactory getInstance() {
        if (instance == null) {
            instance = new TelegramFactory();
        }
        return instance;
    }

    /** Login telegram "FUN=LOGIN;<key>=<value>;..." with every entry of the bundle, e.g. ID, GSN, GSTKS. */
    public String createLogin(Context context, Bundle request) {
        StringBuilder sb = new StringBuilder("FUN=LOGIN");
        for (String key : request.keySet()) {
            Object value = request.get(key);
            sb.append(';').append(key).append('=').append(value == null ? "" : value);
        }
        return sb.toString();
    }
}
