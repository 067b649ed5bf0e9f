package com.drateto.function;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.network.NetworkManager;
import com.drateto.network.PushListener;
import com.drateto.network.TelegramServer;
import com.drateto.securities.utility.TPParameters;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.syterio.MyDrateto;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The started app (MyDrateto) in the state its logins leave: the quote server (the replacement in
 * stubs/, named by the route table) answering, its markets, the account's watch-list groups and
 * trading open; pages are opened by their events and tapped through.
 */
public final class AppDesk implements AutoCloseable {
    public final TelegramServer server;
    public MyDrateto activity;
    private final ActivityController<MyDrateto> started;
    private volatile boolean echoed;
    private final PushListener listener = event -> {
        if ("S".equals(event.serverName) && event.state == 0) {
            echoed = true; // the server answered the echo the connection waits for
        }
    };

    public AppDesk(TelegramServer server) {
        this.server = server;
        started = Robolectric.buildActivity(MyDrateto.class).setup();
        activity = started.get();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // the manifest's
        // what the start-up flow's broker login keeps: trading open (#TRADE=Y), the account (its login
        // id and the key of its kept lists), its markets
        TPParameters.getInstance().setOpenTrade(true);
        AppState.userId = AppState.uniqueId = "A123";
        AppState.setMarket(new String[] {"TW"});
        NetworkManager manager = NetworkManager.getInstance();
        manager.addPushListener(listener);
        manager.parseRouteTable("S@127.0.0.1:" + server.getPort() + ",");
        manager.connect2("S");
        waitFor(() -> echoed);
    }

    /** Opens the page of the event in the content frame, as its callers do, and returns it once shown. */
    public <T extends Fragment> T open(EnumSet.EventType event, Bundle config, Class<T> type) {
        EventNavigator.show(activity, activity.getSupportFragmentManager(), event, config, ViewIds.content_frame);
        return shown(type);
    }

    /** The page in the content frame once it is of the given class and shown. */
    public <T extends Fragment> T shown(Class<T> type) {
        waitFor(() -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
            return type.isInstance(page) && page.getView() != null && page.getView().isShown();
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame));
    }

    /** The activity made anew with its saved state, as when the system had let the app's process go. */
    public void recreate() {
        activity = started.recreate().get();
    }

    /** The action bar's view that the shown page set. */
    public View actionBar() {
        return activity.getSupportActionBar().getCustomView();
    }

    /** Runs the main looper (and lets the socket threads answer) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void tap(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog whose texts include the given one, once it shows. */
    public static Dialog dialog(String text) {
        waitFor(() -> find(text) != null);
        return find(text);
    }

    private static Dialog find(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Every text the view and its children show, a line each. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Override
    public void close() throws Exception {
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
        NetworkManager.getInstance().removePushListener(listener);
        NetworkManager.getInstance().destroy();
        TPParameters.getInstance().setOpenTrade(false);
        AppState.setMarket(null);
        AppState.userId = ""; // no account logged in
        AppState.uniqueId = null;
        server.stop();
    }
}
