package com.syterio;

import static com.syterio.MainMenuTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.appwidget.WidgetPreferences;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.Menu;
import com.drateto.function.ShortCutEditFragment;
import com.drateto.function.StockDetailModeSwitchFragment;
import com.drateto.function.SystemInfoFrame;
import com.drateto.function.SystemSettingFragment;
import com.drateto.function.SystemVersionFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.WidgetUpdateSettingFragment;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The system pages of the started app: the settings list (main menu 系統設定) keeps a phone number
 * typed into its dialog and refuses a short one, and shows the customer service number; the shortcut
 * editor finished unchanged keeps the default bar; the system information list opens the version page;
 * the widgets' update cycle is saved where the widgets read it; the display-mode page switches the
 * mode shown, and the next start keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SystemPagesTest {
    private ActivityController<MyDrateto> started;
    private MyDrateto activity;

    @Before
    public void start() {
        started = Robolectric.buildActivity(MyDrateto.class).setup();
        activity = started.get();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppHelper.openMainMenu(activity);
    }

    @After
    public void leave() {
        started.pause().stop().destroy();
    }

    @Test
    public void settingsListKeepsTheOrderPhone() {
        tapMenu("系統設定");
        SystemSettingFragment settings = MainMenuTest.shown(activity, SystemSettingFragment.class);
        GridView list = (GridView) settings.getView().findViewById(ViewIds.content);
        assertEquals(9, list.getAdapter().getCount());
        orderPhoneDialog(list, "02123");
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("電話號碼須為10至20位數字", shadowOf(refused).getMessage().toString());
        orderPhoneDialog(list, "0212345678");
        assertEquals("0212345678", activity.getSharedPreferences(AppState.getPackageName() + "_preferences",
                Context.MODE_PRIVATE).getString("ORDER_TEL", null));
    }

    @Test
    public void settingsListShowsTheCustomerServiceNumber() {
        tapMenu("系統設定");
        SystemSettingFragment settings = MainMenuTest.shown(activity, SystemSettingFragment.class);
        GridView list = (GridView) settings.getView().findViewById(ViewIds.content);
        list.performItemClick(null, 0, 0); // 客服電話, no number kept yet
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("客服電話\n0200000000", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void shortCutEditorFinishedUnchangedKeepsTheDefaultBar() {
        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "ShortCutEditManager");
        activity.restoreState(event);
        MainMenuTest.shown(activity, ShortCutEditFragment.class);
        activity.getSupportActionBar().getCustomView().findViewWithTag("BtnRight").performClick(); // 完成

        EncryptedPreferences settings = new EncryptedPreferences(activity);
        settings.openDefault();
        assertEquals(ConfigLoader.loadConfigProperties(activity).getProperty("SHORT_CUT_TOOLBAR"),
                settings.getString("SHORT_CUT_LIST_2", ""));
    }

    @Test
    public void systemInfoOpensTheVersionPage() {
        tapMenu("系統資訊");
        SystemInfoFrame info = MainMenuTest.shown(activity, SystemInfoFrame.class);
        GridView list = (GridView) info.getView().findViewById(ViewIds.content);
        list.performItemClick(null, 0, 0); // 版本資訊
        MainMenuTest.shown(activity, SystemVersionFragment.class);
    }

    @Test
    public void widgetCycleIsReadByTheWidgets() {
        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "WidgetUpdateSetting");
        activity.restoreState(event);
        WidgetUpdateSettingFragment page = MainMenuTest.shown(activity, WidgetUpdateSettingFragment.class);
        find(page.getView(), Spinner.class).setSelection(1); // automatic
        shadowOf(Looper.getMainLooper()).idle();
        find(page.getView(), EditText.class).setText("45");
        activity.getSupportActionBar().getCustomView().findViewWithTag("BtnRight").performClick();

        WidgetPreferences.loadPreferences(activity);
        assertEquals(45000, WidgetPreferences.refreshIntervalMillis);
        assertFalse(WidgetPreferences.manualRefresh);
    }

    @Test
    public void modePageSwitchesTheShownModeAndTheNextStartKeepsIt() {
        tapMenu("顯示模式");
        StockDetailModeSwitchFragment page = MainMenuTest.shown(activity, StockDetailModeSwitchFragment.class);
        TabLayout tabs = find(page.getView(), TabLayout.class);
        assertEquals(4, tabs.getTabCount());
        assertEquals("簡易", find(tabs.getTabAt(2).getCustomView(), TextView.class).getText().toString());
        int before = AppState.showMode;
        tabs.getTabAt(2).select();
        try {
            assertEquals(2, AppState.showMode);
            started.pause().stop().destroy();
            AppState.showMode = before; // a new process: the mode it starts with, until the start reads the setting
            started = Robolectric.buildActivity(MyDrateto.class).setup();
            activity = started.get();
            assertEquals(2, AppState.showMode);
        } finally {
            AppState.showMode = before;
        }
    }

    /** Taps 下單電話, types the number and taps the dialog's OK (確定). */
    private static EditText orderPhoneDialog(GridView list, String typed) {
        list.performItemClick(null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("確定", ok.getText().toString());
        EditText number = find(dialog.getWindow().getDecorView(), EditText.class);
        number.setText(typed);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return number;
    }

    private void tapMenu(String name) {
        Menu menu = MainMenuTest.shown(activity, Menu.class);
        MainMenuTest.tap(TapMenuItemsTest.item(menu, name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

}
