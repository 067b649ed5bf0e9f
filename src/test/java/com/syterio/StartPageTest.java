package com.syterio;

import static com.syterio.MainMenuTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.AppExecuteSettingFragment;
import com.drateto.function.IndexQuoteFrameV3Fragment;
import com.drateto.function.SystemSettingCustomFragment2;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Display mode 3's start page: chosen on its settings page (個人化設定, which the main menu opens by
 * itself at the mode's first run), it is the page the main menu opens at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartPageTest {

    @Test
    public void startPageChosenInModeThreeOpensAtTheNextStart() {
        int mode = AppState.showMode;
        boolean executeDefault = AppState.isAppExecuteDefault;
        Application app = RuntimeEnvironment.getApplication();
        // a mobile data network, named as a device names it (leaving the settings page reports its type)
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
        EncryptedPreferences settings = new EncryptedPreferences(app);
        settings.openDefault();
        settings.putInt("ShowMode", 3); // display mode 3, as the mode page saved it at an earlier run
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            MyDrateto activity = started.get();
            AppHelper.openMainMenu(activity);
            SystemSettingCustomFragment2 settingsPage = MainMenuTest.shown(activity, SystemSettingCustomFragment2.class);
            settingsPage.getView().findViewWithTag("SYSTEM_SETTING_V2_QUOTE_TITLE_EXCUTE").performClick();
            ListView pages = find(MainMenuTest.shown(activity, AppExecuteSettingFragment.class).getView(), ListView.class);
            pages.layout(0, 0, 480, 800);
            for (int i = 0; i < pages.getChildCount(); i++) {
                CheckBox page = find(pages.getChildAt(i), CheckBox.class);
                if (page.getText().toString().equals("大盤指數")) {
                    page.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            activity.getSupportActionBar().getCustomView().findViewById(ViewIds.right).performClick(); // 完成
            MainMenuTest.shown(activity, SystemSettingCustomFragment2.class);

            started.pause().stop().destroy();
            AppState.showMode = mode; // a new process: the static state it starts with
            AppState.isAppExecuteDefault = true;
            started = Robolectric.buildActivity(MyDrateto.class).setup();
            AppHelper.openMainMenu(started.get());
            MainMenuTest.shown(started.get(), IndexQuoteFrameV3Fragment.class);
        } finally {
            started.pause().stop().destroy();
            AppState.showMode = mode;
            AppState.isAppExecuteDefault = executeDefault;
        }
    }

}
