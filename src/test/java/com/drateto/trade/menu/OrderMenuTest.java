package com.drateto.trade.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drateto.function.util.MainMenuHelper;
import com.drateto.loginflow.SessionState;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeLogin;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main menu's order item lists the order types the broker trades; a pick is checked against the accounts. */
@RunWith(RobolectricTestRunner.class)
// Trade pages run in the app's own host (MyDrateto), so the app's Application starts first.
@Config(sdk = 35, application = DratetoApplication.class)
public class OrderMenuTest {

    @Test
    public void orderMenuListsTheTradedOrderTypes() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        // One stock account; the broker trades stocks (01) and futures (03) and takes phone orders.
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567", "#TRADE=Y,01,03");

        MainMenuHelper.dispatchMenuEvent(activity, "MENU_I10", "下單", activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TradeMenuHandler.dialog.isShowing());
        ArrayList<View> found = new ArrayList<View>();
        TradeMenuHandler.dialog.getWindow().getDecorView()
                .findViewsWithText(found, "ListView", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ListView list = (ListView) found.get(0);
        ListAdapter items = list.getAdapter();
        String[] shown = new String[items.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.valueOf(items.getItem(i));
        }
        assertArrayEquals(new String[] {"證券下單", "期貨下單", "語音下單", "營業員電話下單"}, shown);

        // Futures need a futures account, which this login has none of.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您沒有期貨帳號", ShadowToast.getTextOfLatestToast()); // ERR_FULIST_NULL
        assertFalse(TradeMenuHandler.dialog.isShowing());
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
        UserGroup.clearInstance(); // and the login's investor and parameters go, as a logout drops them
        TPParameters.clearInstance();
    }

    @Test
    public void orderButtonAfterTheQuoteLoginOffersTheOrderTypes() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        SessionState.setLoggedIn(true); // the quote login done; no broker kept for this product

        MainMenuHelper.dispatchMenuEvent(activity, "BUTTOM_B51", "下單", activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        started.pause().stop().destroy();
        SessionState.setLoggedIn(false);
    }
}
