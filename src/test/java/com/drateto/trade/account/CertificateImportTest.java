package com.drateto.trade.account;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drateto.function.ViewIds;
import com.drateto.network.NetworkManager;
import com.drateto.securities.TestKeys;
import com.drateto.securities.certificate.CertificateApplicationTest;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.trade.R;
import com.drateto.trade.TradeLogin;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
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
import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * On the personal-info page the investor has the broker's certificate handed out (GETCA): the
 * file that comes back is opened with the password typed in and handed to the certificate
 * library, whose licence check refuses it, as the app's error message then tells.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class) // the app as it starts, with its settings
public class CertificateImportTest {

    @Test
    public void downloadedCertificateReachesTheLibrarysLicenceCheck() throws Exception {
        String broker = ACCInfo.getInstance().getTpProdId();
        KeyPair pair = TestKeys.rsa();
        KeyStore store = KeyStore.getInstance("PKCS12", new BouncyCastleProvider());
        store.load(null, null);
        store.setKeyEntry("user", pair.getPrivate(), "pw5678".toCharArray(),
                new Certificate[] {TestKeys.selfSigned(pair, "CN=A123456789, OU=B01, C=TW")});
        ByteArrayOutputStream pfx = new ByteArrayOutputStream();
        store.store(pfx, "pw5678".toCharArray());
        // the GETCA answer: the file's length (little-endian) and the file in Base64, whose line
        // breaks make a length of plain ASCII bytes
        StringBuilder file = new StringBuilder(Base64.getMimeEncoder().encodeToString(pfx.toByteArray()));
        while ((file.length() & 0x8080) != 0) {
            file.insert(76, '\n');
        }
        String answer = new String(new char[] {(char) (file.length() & 0xFF), (char) (file.length() >> 8), 0, 0}) + file;
        List<String> received = new CopyOnWriteArrayList<>();
        ServerSocket tp = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread server = new Thread(() -> TradeLogin.serve(tp, received,
                function -> new String[] {function.equals("GETCA") ? answer : "|>00"}));
        server.start();
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            MyDrateto activity = started.get();
            TradeLogin.login(activity, "|>6Tester|>CA123456789|>1N");
            UserInfo user = UserGroup.getInstance().getUserInfo(0);
            user.setID("A123456789");
            user.setMP("pw1");
            UserGroup.getInstance().registerUserInfo(user, 0);
            ACCInfo.getInstance().setTpProdId("B01");
            AccountLoginAdapter trade = AccountLoginAdapter.getInstance();
            trade.setActivity(activity);
            trade.loginHelper.addServerIP("127.0.0.1:" + tp.getLocalPort()); // the broker's TP server
            NetworkManager.getInstance().connect2("p");
            waitFor(() -> NetworkManager.getInstance().isConnected("p"));

            // the account list's personal info, for the investor (CertificateViewHelper's PERSONAL_INFO)
            trade.certHelper.dispatchMarker("PERSONAL_INFO", null, user, null);
            waitFor(() -> page(activity) != null && page(activity).getView() != null);
            page(activity).getView().findViewById(R.id.TV_CAOPEN).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(CertificateApplicationTest.shown("憑證密碼")); // the field's label (CA_DIALOG_PW_TITLE)
            field(password.getWindow().getDecorView()).setText("pw5678");
            password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            assertTrue(received.get(received.size() - 1), received.get(received.size() - 1).startsWith("FUN=GETCA;"));
            // the library's refusal (CG_RTN_LIB_EXPIRE), as AccountPresenter.showCaError words it
            waitFor(() -> CertificateApplicationTest.shown("(5007)憑證下載失敗"));
        } finally {
            started.pause().stop().destroy();
            NetworkManager.getInstance().destroy();
            UserGroup.clearInstance();
            ACCInfo.getInstance().setTpProdId(broker);
            tp.close();
            server.join(5000);
        }
    }

    private static Fragment page(MyDrateto activity) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        return page instanceof CaAccountDetailFragment ? page : null;
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
