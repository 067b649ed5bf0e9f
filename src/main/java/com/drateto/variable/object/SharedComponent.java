package com.drateto.variable.object;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The official-account module that AppState.sharedComponent holds while it is loaded; the screens
 * check it for null before each call.
 */
public interface SharedComponent {
    boolean isAlive();
    void openChannel(Activity activity, Bundle data, int containerId, String channel);
    String getFunctionName();
    void show(Activity activity, int containerId, boolean addToBackStack, boolean animate);
    void restoreState(Bundle state, FragmentActivity activity);
    void saveState(Bundle state, FragmentActivity activity);
}
