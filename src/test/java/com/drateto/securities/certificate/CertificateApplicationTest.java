package com.drateto.securities.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.network.NetworkManager;
import com.drateto.securities.TestKeys;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginProcessor;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.trade.TradeLogin;
import com.drateto.trade.account.AccountLoginAdapter;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

/**
 * After a broker login whose settings ask for the certificate notice (CA_ACTIVE_MSG), the
 * post-login check asks the broker about the investor's certificate (CHCACHK); told that none is
 * there, the investor applies: the app makes a key and a request for its common name (CHCAAPPLY),
 * keeps the certificate the broker issues with its key, and registers it (CHCAREGCA).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class) // the app as it starts, with its settings
public class CertificateApplicationTest {

    @Test
    public void appliedCertificateIsKeptAndRegistered() throws Exception {
        List<Provider> providers = Arrays.asList(Security.getProviders()); // the certificate library adds its own
        String broker = ACCInfo.getInstance().getTpProdId();
        boolean caNotice = ACCInfo.getInstance().isCaActiveMsg();
        KeyPair ca = TestKeys.rsa();
        List<String> received = new CopyOnWriteArrayList<>();
        List<String> subjects = new CopyOnWriteArrayList<>();
        ServerSocket tp = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread server = new Thread(() -> TradeLogin.serve(tp, received, function -> {
            if (function.equals("CHCACHK")) {
                return new String[] {"|>0100"}; // no certificate yet: apply
            }
            if (function.equals("CHCAAPPLY")) { // the broker's CA issues a certificate for the request
                return new String[] {"|>00|>1" + issue(ca, received.get(received.size() - 1), subjects)};
            }
            return new String[] {"|>00"};
        }));
        server.start();
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            MyDrateto activity = started.get();
            TradeLogin.login(activity, "|>6Tester|>CA123456789|>1N");
            UserInfo user = UserGroup.getInstance().getUserInfo(0);
            user.setID("A123456789");
            UserGroup.getInstance().registerUserInfo(user, 0);
            ACCInfo.getInstance().setTpProdId("B01");
            ACCInfo.getInstance().setCaActiveMsg(true); // the login's CA_ACTIVE_MSG=Y
            AccountLoginAdapter trade = AccountLoginAdapter.getInstance();
            trade.setActivity(activity); // as an order page does before its post-login check
            trade.loginHelper.addServerIP("127.0.0.1:" + tp.getLocalPort()); // the broker's TP server
            NetworkManager.getInstance().connect2("p");
            waitFor(() -> NetworkManager.getInstance().isConnected("p"));

            new LoginProcessor(trade.loginHelper, new TPLoginInfo(), trade.dialogCallback).checkPostLoginStatus();
            waitFor(() -> shown("尚未安裝憑證,是否立即申請憑證?")); // the notice (CA_TW_NOT_EXIT)
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("立即申請/暫不申請", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "/"
                    + notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            waitFor(() -> received.stream().anyMatch(t -> t.startsWith("FUN=CHCAREGCA;")));
            assertEquals("CN=A123456789", subjects.get(0));
            waitFor(() -> shown("憑證申請成功！"));
            assertEquals("CHCA", user.getCAType());
        } finally {
            started.pause().stop().destroy();
            NetworkManager.getInstance().destroy();
            UserGroup.clearInstance();
            ACCInfo.getInstance().setTpProdId(broker);
            ACCInfo.getInstance().setCaActiveMsg(caNotice);
            for (Provider added : Security.getProviders()) {
                if (!providers.contains(added)) {
                    Security.removeProvider(added.getName());
                }
            }
            tp.close();
            server.join(5000);
        }
    }

    /** The certificate, in Base64, that the CA key signs for the request the telegram carries. */
    private static String issue(KeyPair ca, String telegram, List<String> subjects) {
        try {
            String csr = URLDecoder.decode(telegram.split(";CSR=")[1].split(";")[0], "UTF-8");
            PKCS10CertificationRequest request = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(csr));
            subjects.add(request.getSubject().toString());
            long now = System.currentTimeMillis();
            return Base64.getEncoder().encodeToString(new X509v3CertificateBuilder(new X500Name("CN=Broker CA"),
                    BigInteger.valueOf(now), new Date(now - 60000), new Date(now + 86400000L), request.getSubject(),
                    request.getSubjectPublicKeyInfo()).build(new JcaContentSignerBuilder("SHA256withRSA")
                    .build(ca.getPrivate())).getEncoded());
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether a shown dialog shows the text. */
    public static boolean shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(String.valueOf(((TextView) view).getText()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
