/*
 * Runs fingerprint identification through one of two back ends: the platform FingerprintManager or
 * the Spass SDK. All state lives in static fields shared with FingerprintAuthCallback,
 * SpassIdentifyListener and FingerprintMessageHandler. An init method must run first, because it
 * stores the context and creates the main-looper handler that later calls post to. Start, cancel
 * and dialog requests go to that handler as message codes (0 start, 3 start with dialog, 1 cancel,
 * 2 show dialog). Results come back through the listener classes to the IdentifyCallback given to
 * setCallback.
 */
package com.drateto.trade.setup;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;

import com.drateto.securities.object.Properties;
import com.drateto.securities.utility.DratetoLog;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;

public class FingerprintHelper {

    private static Spass spass;
    private static KeyguardManager keyguardManager;
    private static FingerprintManager fingerprintManager;
    private static FingerprintManager.AuthenticationCallback authCallback;

    public static boolean enabled = false;
    /**
     * Set only by a successful initSpass. The handler and isAvailable use it to choose the Spass
     * path over the platform path.
     */
    static boolean spassInitialized = false;
    /**
     * 0 before initSpass, 1 after it succeeds, -1 after it fails; the Spass actions run only when
     * it is 1.
     */
    static int spassStatus = 0;

    static IdentifyCallback callback;
    static SpassFingerprint spassFingerprint;

    /**
     * Result of isHardwareReady from the last initFingerprint; isAvailable returns it when Spass
     * is not initialized.
     */
    public static boolean ready = false;
    /**
     * Cleared at the start of initFingerprint and set true only when all its checks pass.
     * initSpass sets it from the SDK feature query, or to false when the SDK throws.
     */
    public static boolean available;

    static Handler handler;
    /**
     * Set when an identify request is queued. Cleared on a cancel request or when a result, error
     * or finish event arrives.
     */
    static boolean identifying;
    static Context context;
    /**
     * Token for the platform authenticate call. A cancelled signal stays cancelled, so
     * initCallbacks must make a new one before authenticating again.
     */
    static CancellationSignal cancelSignal;

    static SpassFingerprint.IdentifyListener identifyListener =
            new SpassIdentifyListener();

    public static boolean initFingerprint(Context context) {

        FingerprintHelper.context = context;
        FingerprintHelper.handler = new FingerprintMessageHandler(context
                .getMainLooper());
        FingerprintHelper.keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintHelper.fingerprintManager = context
                .getSystemService(FingerprintManager.class);

        FingerprintHelper.available = false;

        // Each check returns false before available is set. So a device with no sensor, no secure
        // lock screen or no enrolled finger leaves the platform path unavailable.
        if (FingerprintHelper.fingerprintManager == null
                || !FingerprintHelper.fingerprintManager.isHardwareDetected()) {
            return false;
        } else if (!FingerprintHelper.keyguardManager.isKeyguardSecure()) {

            return false;
        } else if (!FingerprintHelper.fingerprintManager
                .hasEnrolledFingerprints()) {

            return false;
        }

        FingerprintHelper.ready = FingerprintHelper.isHardwareReady();

        // Order matters: initCallbacks creates the cancel signal and result callback that
        // authenticate hands to the manager.
        FingerprintHelper.initCallbacks();
        // Starts listening at once with no crypto object. With no handler given, results arrive in
        // FingerprintAuthCallback on the main thread.
        FingerprintHelper.authenticate((FingerprintManager.CryptoObject) null);

        FingerprintHelper.available = true;

        return true;
    }

    public static boolean initSpass(Context context) {

        DratetoLog.debug("SpassFingerprint->samsung init()");

        FingerprintHelper.context = context;
        FingerprintHelper.handler = new FingerprintMessageHandler(context
                .getMainLooper());

        FingerprintHelper.spass = new Spass();
        // If the SDK throws either caught exception, status becomes -1 and available false, while
        // spassInitialized keeps its earlier value.
        try {
            spass.initialize(context);
            FingerprintHelper.available = FingerprintHelper.spass
                    .isFeatureEnabled(0);
            FingerprintHelper.spassStatus = 1;
            FingerprintHelper.spassFingerprint = new SpassFingerprint(
                    context);
        } catch (SsdkUnsupportedException e) {

            FingerprintHelper.available = false;
            FingerprintHelper.spassStatus = -1;

            return false;
        } catch (UnsupportedOperationException e) {

            FingerprintHelper.available = false;
            FingerprintHelper.spassStatus = -1;

            return false;
        }

        FingerprintHelper.spassInitialized = true;

        return true;
    }

    /**
     * Fetches the manager lazily from the stored context, so an init call must have set the
     * context before this runs.
     */
    private static FingerprintManager getFingerprintManager() {
        if (FingerprintHelper.fingerprintManager == null) {
            FingerprintHelper.fingerprintManager = context
                    .getSystemService(FingerprintManager.class);
        }

        return FingerprintHelper.fingerprintManager;
    }

    public static boolean isAvailable() {

        // The Spass path wins when initSpass succeeded, and then the SDK is asked for a registered
        // finger. Otherwise the platform result stored in ready is returned.
        if (FingerprintHelper.spassInitialized) {

            if (FingerprintHelper.spassStatus == 1) {

                return FingerprintHelper.spassFingerprint
                        .hasRegisteredFinger();
            } else {
                return false;
            }

        } else {

            return FingerprintHelper.ready;
        }
    }

    public static void startIdentify() {
        FingerprintHelper.identifying = true;

        // With focusable set, code 3 opens the Spass dialog. Otherwise code 0 starts
        // identification without one and falls back to the dialog on error.
        if (Properties.getInstance().focusable) {
            FingerprintHelper.handler.sendEmptyMessage(3);
        } else {
            FingerprintHelper.handler.sendEmptyMessage(0);
        }
    }

    public static void startIdentifyDelayed() {
        FingerprintHelper.postDelayedIdentify();
    }

    private static void postDelayedIdentify() {
        FingerprintHelper.identifying = true;

        // Same choice as startIdentify, but delayed: 200 ms for the dialog form and 1000 ms for
        // the plain form.
        if (Properties.getInstance().focusable) {
            FingerprintHelper.handler.sendEmptyMessageDelayed(3, 200L);
        } else {
            FingerprintHelper.handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    public static void cancelIdentify() {
        FingerprintHelper.cancelIdentifyInternal();
    }

    public static void showDialog(Dialog dialog) {
        // The dialog travels in msg.obj. The handler shows it only if it is not already showing
        // and the Spass dialog path is not in use.
        Message msg = FingerprintHelper.handler.obtainMessage(2, dialog);
        FingerprintHelper.handler.sendMessage(msg);
    }

    private static void cancelIdentifyInternal() {
        FingerprintHelper.identifying = false;

        // Clears identifying before the handler runs the cancel, so isIdentifying reports false at
        // once.
        FingerprintHelper.handler.sendEmptyMessage(1);
    }

    /**
     * Turns a Spass status code into a name for the debug log. For example, 4 gives
     * STATUS_TIMEOUT, and any code not listed, such as 99, gives STATUS_AUTHENTIFICATION_FAILED.
     */
    static String statusMessage(int status) {
        switch (status) {
            case 0:

                return "STATUS_AUTHENTIFICATION_SUCCESS";
            case 100:

                return "STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS";
            case 8:

                return "STATUS_USER_CANCELLED";
            case 4:

                return "STATUS_TIMEOUT";
            case 12:

                return "STATUS_QUALITY_FAILED";
            case 13:

                return "STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE";
            case 7:

                return "STATUS_SENSOR_ERROR";
        }

        return "STATUS_AUTHENTIFICATION_FAILED";
    }

    public static void setCallback(IdentifyCallback callback) {
        FingerprintHelper.callback = callback;
    }

    private static boolean isHardwareReady() {
        return (FingerprintHelper.getFingerprintManager()
                .isHardwareDetected()
                && FingerprintHelper.getFingerprintManager()
                .hasEnrolledFingerprints() && FingerprintHelper.keyguardManager
                .isKeyguardSecure()) ? true : false;
    }

    /**
     * Needed before authenticate and before a platform cancel. Calling it again replaces both
     * objects, so a later cancel reaches only the newest authenticate.
     */
    public static void initCallbacks() {
        FingerprintHelper.cancelSignal = new CancellationSignal();
        FingerprintHelper.authCallback = new FingerprintAuthCallback();
    }

    public static void authenticate(FingerprintManager.CryptoObject crypto) {
        FingerprintHelper.getFingerprintManager().authenticate(crypto,
                FingerprintHelper.cancelSignal, 0, FingerprintHelper.authCallback,
                (Handler) null);
    }

    public static boolean isIdentifying() {
        return FingerprintHelper.identifying;
    }

    public static void setIdentifying(boolean identifying) {
        FingerprintHelper.identifying = identifying;
    }

    public static boolean isSpassInitialized() {
        return FingerprintHelper.spassInitialized;
    }

    public static void setSpassInitialized(boolean spassInitialized) {
        FingerprintHelper.spassInitialized = spassInitialized;
    }

    public static void setSpassStatus(int spassStatus) {
        FingerprintHelper.spassStatus = spassStatus;
    }

    public static int getSpassStatus() {
        return FingerprintHelper.spassStatus;
    }
}
