package com.drateto.securities.phone.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The login request as the login dialog builds it, its input checks, and its hand-over to the host. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginRequestTest {

    private final List<Object[]> sent = new ArrayList<>();

    /** A host that hands out the activity and records what it is asked to send. */
    private ITPLoginHelper host(Activity activity) {
        return (ITPLoginHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ITPLoginHelper.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getActivity")) {
                        return activity;
                    }
                    if (method.getName().equals("sendRequest")) {
                        sent.add(args);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    return type == int.class ? 0 : type == long.class ? (Object) 0L : null;
                });
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        String broker = ACCInfo.getInstance().getTpProdId();
        ACCInfo.getInstance().setTpProdId("B01"); // the broker the login flow has chosen
        LoginDialog2 dialog = new LoginDialog2(host(Robolectric.buildActivity(Activity.class).get()),
                null, null, new TPLoginInfo(), null);

        assertFalse(dialog.checkInput("", "", "secret", 0));
        assertFalse(dialog.checkInput("", "A123456789", "", 0));
        shadowOf(Looper.getMainLooper()).idle(); // the refusal's notice
        assertEquals("請輸入密碼", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(dialog.checkInput("9999", "A123456789", "secret", 0));
        assertTrue(dialog.checkInput("", "A123456789", "secret", 0));
        ACCInfo.getInstance().setTpProdId(broker); // as this test found it
    }

    @Test
    public void requestCarriesItsFieldsToTheHost() {
        String request = TradeRequestBuilder2.buildW7003RequestDefault("", "9A00", "0012345", "p w", "W",
                "", "", "", "SN-1", "IMEI-1", 0L, "BRK", "", "", "MK-1");
        assertTrue(request.startsWith("FUN=W7003;"));
        assertTrue(request.contains(";BID=9A00;AC=0012345;"));
        assertTrue(request.contains(";PWD=p w;PWDU=p+w;PWDTYPE=W;"));
        assertTrue(request.contains(";MKEY=MK-1;"));

        ITPLoginHelper helper = host(Robolectric.buildActivity(Activity.class).get());
        LoginProcessor processor = new LoginProcessor(helper, new TPLoginInfo(), null);
        processor.requestLogin(request);

        assertEquals(1, sent.size());
        assertSame(processor, sent.get(0)[0]);
        assertEquals(request, sent.get(0)[1]);
    }

    @Test
    public void passwordChangeSendsThePlainNewPassword() {
        String request = TradeRequestBuilder2.buildW7104Request("o d", "n w", "A123456789", "9A00", "0012345",
                "K-1", "SN-1", "", "IMEI-1", 0L, "BRK");
        assertTrue(request, request.contains(";CURRTPWD=o d;CURRTPWDU=o+d;NEWPWD=n w;NEWPWDU=n+w;"));
    }
}
