package com.drateto.securities.object;

import android.app.Dialog;
import android.content.Context;

/**
 * Fingerprint sign-in as the login screens use it: set up, start and cancel an identification,
 * and tell whether the device and the user allow it.
 */
public interface FingerTouchHelper {
    void initFingerprint(Context context);

    boolean isFingerprintSupported();

    boolean isFingerprintAvailable();

    boolean isEnabled();

    void setEnabled(boolean enable);

    void startIdentify();

    void startIdentifyDelayed();

    void cancelIdentify();

    boolean isIdentifying();

    void setIdentifying(boolean enable);

    boolean isSpassInitialized();

    void showDialog(Dialog target);

    void setStateListener(StateListener observer);

    /** No lock-out is kept on this side: a locked sensor reports through the listener's onError. */
    default boolean isLocked() { return false; }

    /** Whether the fingerprint dialog shows is the dialog's own state: nothing is kept here. */
    default void setShowing(boolean showing) { }
}
