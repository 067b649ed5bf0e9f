package com.drateto.function.ipconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.widget.DratetoEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The test server dialog keeps the addresses typed in as the manual addresses of their servers,
 * which the IP settings page reads back; an empty address is not kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ServerDialogOkListenerTest {

    @Test
    public void typedAddressesAreSavedAndEmptyOnesRefused() {
        Application app = RuntimeEnvironment.getApplication();
        TestServerIpDialog editor = new TestServerIpDialog(app);
        editor.queryIp = field(app, "127.0.0.1");
        editor.queryPort = field(app, "8001");
        editor.pushIp = field(app, "");
        editor.pushPort = field(app, "8002");

        new ServerDialogOkListener(editor, app).onClick(new ClosedDialog(), DialogInterface.BUTTON_POSITIVE);
        editor.queryIp.setText("127.0.0.2");
        new ServerDialogOkListener(editor, app).onClick(new ClosedDialog(), DialogInterface.BUTTON_POSITIVE);

        EncryptedPreferences saved = new EncryptedPreferences(app);
        saved.openDefault();
        assertEquals("127.0.0.1:8001,127.0.0.2:8001", saved.getString("ManualIP_S", null));
        assertNull(saved.getString("ManualIP_P", null));
        assertTrue(saved.getBoolean2("ManualIPMode", false));
    }

    private static DratetoEditText field(Application app, String text) {
        DratetoEditText field = new DratetoEditText(app);
        field.setText(text);
        return field;
    }

    private static class ClosedDialog implements DialogInterface {
        @Override
        public void cancel() {
        }

        @Override
        public void dismiss() {
        }
    }
}
