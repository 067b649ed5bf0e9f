/*
 * Forwards a key and value to saveGsnAndList; the context must be a FragmentPageView, or the cast
 * throws.
 */
package com.drateto.trade.menu;

import android.content.Context;

import com.drateto.variable.object.FragmentPageView;

public class ContextDelegate {
    public static void dispatchToActivity(Context ctx, String key, String value) {
        ((FragmentPageView) ctx).saveGsnAndList(ctx, key, value);
    }
}
