package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ViewIds;
import com.drateto.function.ipconfig.IpSettingPage;
import com.drateto.loginflow.FlowStatus;
import com.drateto.network.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The login page's manual server settings: with manual addresses on, the flow's "hosts ready"
 * notice shows the settings dialog, and its confirm puts the chosen query server in the route table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IpSettingsDialogTest {

    @Test
    public void confirmRoutesToTheChosenServer() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            MyDrateto activity = started.get();
            EncryptedPreferences settings = new EncryptedPreferences(activity);
            settings.openDefault();
            // the test-server dialog's addresses (TestServerIpDialog), the second one last chosen
            settings.putBoolean("ManualIPMode", true);
            settings.putString("ManualIP_S", "127.0.0.1:8001,127.0.0.1:8002");
            settings.putString("ManualLastIP_S", "127.0.0.1:8002");
            settings.putString("ManualIP_P", "127.0.0.1:8003");
            Fragment page = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
            assertTrue(page instanceof IpSettingPage);

            ((IpSettingPage) page).onFlowError(new FlowStatus(68002)); // the flow's notice: hosts ready
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(ViewIds.btn_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("127.0.0.1:8002", NetworkManager.getInstance().getRoutes("S")[0]);
        } finally {
            started.pause().stop().destroy();
            NetworkManager.getInstance().destroy();
        }
    }
}
