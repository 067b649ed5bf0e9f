package com.drateto.trade.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeLogin;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.trade.TradeRegistry;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The order settings opened from the settings page: a form filled and saved, then read back. */
@RunWith(RobolectricTestRunner.class)
// Trade pages run in the app's own host (MyDrateto), so the app's Application starts first.
@Config(sdk = 35, application = DratetoApplication.class)
public class OrderSetupSaveTest {
    /** The broker's order settings as its login parameters give them (slots 0-13 on, 14 off). */
    private static final String ENABLED = "Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,Y,N";
    private static final String DEFAULTS = "1,1,1,1,1,1,1,1,1,1,1,1,1,1,1";

    @Test
    public void savedSettingsAreReadBack() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567");
        ACCInfo broker = ACCInfo.getInstance();
        boolean setup = broker.isOrderSetupFlag();
        String[] enabled = broker.getOrderSetupEnable(), params = broker.getOrderSetupParam();
        broker.setOrderSetupFlag(true); // its APP_SET_Code lists OrderSetup
        broker.setOrderSetupEnable(ENABLED.split(","));
        broker.setOrderSetupParam(DEFAULTS.split(","));
        View page = activity.findViewById(android.R.id.content);

        TradeRegistry.orderHandler.bindView(activity, page); // the settings page's "OrderSetup" row
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View form = popup.getContentView();
        assertTrue(((RadioButton) form.findViewById(TradeViewIds.RB_DefaultBS_NO)).isChecked());
        ((RadioButton) form.findViewById(TradeViewIds.RB_DefaultBS_BUY)).setChecked(true);
        ((RadioButton) form.findViewById(TradeViewIds.RB_IOC)).setChecked(true);
        ((EditText) form.findViewById(TradeViewIds.ET_STOCK_VOL)).setText("5");
        form.findViewById(TradeViewIds.save_ordersetup).performClick();
        assertFalse(popup.isShowing());

        broker.setOrderSetupParam(DEFAULTS.split(",")); // as the next login gives them again
        OrderSetup kept = new OrderSetup(activity, broker.getTpProdId());
        assertEquals("2", kept.getValue(0));
        assertEquals("2", kept.getValue(7));
        assertEquals("5", kept.getValue(8));
        assertEquals("1", kept.getValue(1));

        TradeRegistry.orderHandler.bindView(activity, page);
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((RadioButton) again.findViewById(TradeViewIds.RB_DefaultBS_BUY)).isChecked());
        assertTrue(((RadioButton) again.findViewById(TradeViewIds.RB_IOC)).isChecked());
        assertEquals("5", ((EditText) again.findViewById(TradeViewIds.ET_STOCK_VOL)).getText().toString());
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
        broker.setOrderSetupFlag(setup); // the broker's settings as this test found them, no investor logged in
        broker.setOrderSetupEnable(enabled);
        broker.setOrderSetupParam(params);
        UserGroup.clearInstance();
    }
}
