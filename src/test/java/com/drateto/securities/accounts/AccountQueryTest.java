package com.drateto.securities.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeLogin;
import com.drateto.trade.account.AccountLoginAdapter;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * An account query of the account pages (AccountDialog.startQuery with the menu item's "[kind]"
 * function), after a broker login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class AccountQueryTest {

    /** Query kind 15 is an overseas-stock (複委託) query: it asks its conditions, and no futures account is chosen for it. */
    @Test
    public void overseasQueryAsksItsConditions() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            MyDrateto activity = started.get();
            TradeLogin.login(activity, "|>6Tester|>CA123456789|>1N", "|>8F|>9F001|>A7654321", "|>8G|>9G01|>A5550001",
                    "#MARK=US,美股,USD");
            AccountLoginAdapter.getInstance().setActivity(activity);
            List<String> sent = new CopyOnWriteArrayList<>();
            AccountDialog query = new AccountDialog(AccountLoginAdapter.getInstance().loginHelper,
                    UserGroup.getInstance().getAccountsObject(), null);
            query.setResultCallback(new AccountCallback2() {
                public void onAccountSelected(String accountType, String account) {
                    sent.add(accountType);
                }

                public void onNotice(String msg) {
                }

                public void onNoticeDetail(String title, String msg) {
                }
            });
            query.startQuery("@W6602", "[15]FUN=W6602", null);
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(sent.toString(), sent.isEmpty());
            Spinner market = (Spinner) query.queryLayout.findViewById(2);
            assertEquals("美股", market.getSelectedItem());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            started.pause().stop().destroy();
            UserGroup.clearInstance();
            TPParameters.clearInstance();
        }
    }
}
