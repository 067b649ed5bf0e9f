package com.drateto.variable.object;

import android.app.Activity;

/**
 * A step that LoginController starts after a successful login (AppState.postLoginHook).
 */
public interface PostLoginHook {
    void start(Activity activity, FragmentCallback callback);
}
