/*
 * Stand-in for the Samsung edge-panel SDK's SlookCocktailProvider, which is not served. It is a
 * plain stand-in that lets the edge-panel providers run: a receiver whose callbacks do nothing
 * unless a subclass overrides them. No edge-screen host sends it anything on this machine.
 */
package com.samsung.android.sdk.look.cocktailbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SlookCocktailProvider extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onUpdate(Context context, SlookCocktailManager cocktailManager, int[] cocktailIds) {
    }

    public void onEnabled(Context context) {
    }

    public void onDisabled(Context context) {
    }

    public void onVisibilityChanged(Context context, int cocktailId, int visibility) {
    }
}
