package com.drateto.securities.object;

import android.content.Context;

/**
 * The extra order information the confirm dialogs attach when the TP parameters ask for it.
 * Nothing in this code says what it holds, so it is empty.
 */
public final class ExtraInfo {
    private ExtraInfo() {
    }

    public static String create(Context context, UserInfo user) {
        return "";
    }
}
