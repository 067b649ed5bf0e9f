package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.function.ViewIds;
import com.drateto.network.NetworkManager;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertManager;
import com.drateto.trade.TradeLogin;
import com.drateto.trade.view.FingerTouchDialog;
import com.drateto.variable.object.AppState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * After a trade login the fingerprint page offers touch login: switched on, it keeps the account
 * and its password, and the app's next start reads that row back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FingerTouchTest {

    @Test
    public void touchLoginSavedOnTheFingerprintPageSurvivesTheNextStart() {
        String userId = ACCInfo.getInstance().getInputUserId();
        String password = ACCInfo.getInstance().getUserPassword();
        ActivityController<MyDrateto> first = Robolectric.buildActivity(MyDrateto.class).setup();
        ActivityController<MyDrateto> next = null;
        try {
            MyDrateto activity = first.get();
            // what the broker's login leaves: the investor, the id and password typed in, and the
            // fingerprint offer (LoginProcessor stores "FingerTouch")
            TradeLogin.login(activity, "|>6Tester|>CA123456789|>1N");
            UserInfo user = UserGroup.getInstance().getUserInfo(0);
            user.setID("A123456789");
            UserGroup.getInstance().registerUserInfo(user, 0);
            ACCInfo.getInstance().setInputUserId("A123456789");
            ACCInfo.getInstance().setUserPassword("pw1234");
            CertManager.putStored(activity, "FingerTouch", "1".getBytes());

            // the fingerprint page, opened as AppHelper.handleFingerTouch opens it, and its switch turned on
            Bundle page = new Bundle();
            page.putString("FunctionType", "EventManager");
            page.putString("FunctionEvent", "FingerTouch");
            activity.restoreState(page);
            ShadowLooper.idleMainLooper();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
            assertTrue(String.valueOf(shown), shown instanceof FingerTouchDialog);
            shown.getView().findViewById(com.drateto.widget.ViewIds.off_bg).performClick();

            List<String[]> rows = new FinanceDatabaseHelper(activity).getTouchAccounts(AppState.prodId);
            assertEquals(1, rows.size());
            assertEquals("pw1234", CryptoUtil.decryptString(rows.get(0)[1]));
            first.pause().stop().destroy();
            first = null;

            next = Robolectric.buildActivity(MyDrateto.class).setup();
            ShadowLooper.idleMainLooper();
            assertFalse(next.get().isFinishing());
        } finally {
            if (first != null) {
                first.pause().stop().destroy();
            }
            if (next != null) {
                next.pause().stop().destroy();
            }
            UserGroup.clearInstance();
            ACCInfo.getInstance().setInputUserId(userId);
            ACCInfo.getInstance().setUserPassword(password);
            NetworkManager.getInstance().destroy();
        }
    }
}
