/*
 * Settings screen for push message categories, with one switch per visible category plus a master
 * switch in the action bar. onCreate copies each SelectionManager item into the parallel arrays of
 * a PushSettingsState. onCreateView builds a scrolling row for each visible entry, and the row and
 * switch listeners edit openStates in place. Leaving through the back key or the action-bar back
 * button calls saveSettings, which writes the choices back to SelectionManager, caches them and
 * sends a bitmask string. The array index, button id and row id all share one value, and the
 * listeners rely on that.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.SwitchButton;

import java.math.BigInteger;

/**
 * The shared state (pushSettings, settings, rootLayout, bindItemListeners, saveSettings) is
 * package-visible so the listener classes in this package can read and change it.
 */
public class PushMessageSettingFragment extends BaseFragment{
    private String functionName;
    private String functionId;
    SelectionManager pushSettings;

    PushSettingsState settings;

    LinearLayout rootLayout;
    private LinearLayout headerLayout;
    private View actionBarView = null;
    private View backButton;
    private View titleView;

    /**
     * Turns on the Log.d traces here and in BackButtonListener3; it is off by default.
     */
    static boolean debug = false;

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // The back key saves and then pops, the same as the action-bar back button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (debug) Log.d("PushMessageSetting", "KEYCODE_BACK");
            saveSettings();
            getFragmentManager().popBackStack();
        }
        // Returns true for every key code, not only for back.
        return true;
    }

    // 讀取推播設定資料
    public  void loadSettings(){
        if (debug) Log.d("PushMessageSetting", "init");
        pushSettings = SelectionManager.getInstance();
        settings = new PushSettingsState(this); // 初始化 settings
        // The arrays must be sized from the item count before the copy loop below writes index i.
        settings.allocate(pushSettings.getItemCount());
        // 將每個推播項目的資料複製到設定陣列
        int i = 0;
        // The copy order fixes each item's index; saveSettings later writes back through
        // getItem(i) at that same index.
        for (SelectionItem item : pushSettings.getItems()) {
            settings.types[i] = item.code;
            settings.names[i] = item.name;
            settings.openStates[i] = item.selected;
            // pinned decides whether an item is shown and editable. Items that are not pinned are
            // never drawn, toggled or saved.
            settings.visibleStates[i] = item.pinned;
            i++;
            if (debug) Log.d("PushMessageSetting", "i:" + i + "_item.name:" + item.name + "_item.type:" + item.code + "_item.open:" + item.selected);
        }
    }

    // 在 UI 創建之前進行初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // props must be loaded here, because onCreateView reads the BACK, subtitle and switch
        // label texts from it.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        functionName = config.getString("functionName");
        functionId = config.getString("functionID");
        if (debug) {
            Log.d("PushMessageSetting", "functionName:" + functionName + "_functionID:" + functionId);
        }

        // Settings must exist before onCreateView, since the rows read settings and the master
        // switch reads pushSettings.
        loadSettings(); // 讀取所有推播設定
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 創建自定義ActionBar視圖
        actionBarView = inflater.inflate(R.layout.actionbar_alert_condition_setting, container, false);
        // region 自定義ActionBar
        backButton =  actionBarView.findViewById(R.id.actionbar_left);
        ((DratetoActionBarButton)backButton).setText(props.getProperty("BACK", ""));
        titleView = actionBarView.findViewById(R.id.actionbar_title);
        ((DratetoTextView)titleView).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        ((DratetoTextView)titleView).setGravity(Gravity.CENTER);
        ((DratetoTextView)titleView).setText(functionName);
        headerLayout = (LinearLayout) actionBarView.findViewById(R.id.linearLayoutRight);
        // The master switch is placed in the action bar's right-hand area.
        setupOfflineSwitch(headerLayout);

        // 設定返回按鈕的事件，以及顯示自定義視圖
        backButton.setOnClickListener(new BackButtonListener3(this));

        // Only the custom action bar view is shown; the other display options are cleared.
        getActionBar().setDisplayOptions(getActionBar().DISPLAY_SHOW_CUSTOM );
        getActionBar().setCustomView(actionBarView);

        // rootLayout is kept in a field because PushSwitchListener later finds rows in it by tag.
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        LinearLayout contentParent = new LinearLayout(activity);
        contentParent.setOrientation(LinearLayout.VERTICAL);
        // Rows go into contentParent inside a ScrollView, so a long list scrolls below the fixed
        // header row.
        ScrollView scroller = new ScrollView(activity);
        scroller.addView(contentParent);
        LinearLayout.LayoutParams optionsLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        optionsLayoutParam.leftMargin = 10;

        // The header row has the subtitle on the left and a switch label on the right, each with
        // weight 1 so they share the width.
        LinearLayout titleLayout = new LinearLayout(activity);
        titleLayout.setBackgroundColor(0xff1a2125);
        TextView subtitle = new TextView(activity);
        subtitle.setTextColor(0xffa3aeb2);
        DimensionTextUtility.setFittedText(subtitle,
                props.getProperty("PUSH_MESSAGE_SETTING_SUBTITLE"),
                (int) DimensionTextUtility.getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity, 14));
        int padding = (int) DimensionTextUtility.scaleDp(activity, 10);
        LinearLayout.LayoutParams subtitleParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        subtitleParam.weight = 1;
        subtitleParam.leftMargin = padding;
        titleLayout.addView(subtitle, subtitleParam);
        TextView switchText = new TextView(activity);
        switchText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        switchText.setTextColor(0xffa3aeb2);
        DimensionTextUtility.setFittedText(switchText,
                props.getProperty("PUSH_MESSAGE_SETTING_SWITCH"),
                (int) DimensionTextUtility.getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity, 14));
        LinearLayout.LayoutParams switchTextParam = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switchTextParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        switchTextParam.weight = 1;
        switchTextParam.rightMargin = padding;
        switchTextParam.leftMargin = padding;
        titleLayout.addView(switchText, switchTextParam);
        rootLayout.addView(titleLayout);

        // Layout parameters shared by every row's switch, which pin it to the right end of the
        // row.
        LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemLayoutParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        itemLayoutParam.rightMargin = 10;

        // Loop index i becomes the row id, the button id and the tag prefix, so the listeners can
        // map a view back to its settings entry.
        for (int i = 0; i < settings.count; i++) {
            if (true == settings.visibleStates[i]) {
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.HORIZONTAL);

                TextView text = new TextView(activity);
                text.setTextColor(Color.WHITE);
                DimensionTextUtility.setFittedText(text, settings.names[i],
                        (int) DimensionTextUtility.getScreenWidth(activity),
                        DimensionTextUtility.scaleDp(activity, 18));
                // The row label reuses switchTextParam, so it gets the same weight and margins as
                // the header label.
                layout.addView(text, switchTextParam);

                // Tags read 0itemLayout, 1itemLayout and so on; PushSwitchListener finds rows by
                // this tag.
                layout.setTag(i + "itemLayout");
                SwitchButton button = new SwitchButton(activity);
                button.initViews();
                button.setId(i);
                // Every row's button carries the same tag. Lookups search within one row layout,
                // so the match is that row's button.
                button.setTag("switchButton");
                layout.setId(i);
                if (true == settings.openStates[i]) {
                    button.setOnState();
                } else {
                    button.setOffState();
                }

                // With the master switch off, the row switch is disabled and no listeners are
                // attached, so taps change nothing.
                boolean enable = pushSettings.isEnabled();
                button.setenable(enable);
                bindItemListeners(enable, button, layout);

                layout.addView(button, itemLayoutParam);

                View horizontalLine = new View(activity);
                horizontalLine.setBackgroundColor(Color.LTGRAY);
                // Each row is 56 dp scaled and is followed by a 1 px gray divider.
                contentParent.addView(layout, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(
                        activity, 56)));
                contentParent.addView(horizontalLine, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, 1));
            }
        }

        // The scroller is added after the header row, so it sits below it.
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.addView(scroller);

        return rootLayout;
    }

    // 建立啟用或關閉推播的總開關
    private void setupOfflineSwitch(LinearLayout headerLayout) {
        LinearLayout switchLayout = new LinearLayout(activity);
        switchLayout.setOrientation(LinearLayout.HORIZONTAL);
        SwitchButton button = new SwitchButton(activity);
        button.setTitleSize(true);
        button.initViews();
        // The master switch starts from the enabled flag in SelectionManager.
        boolean enabled = pushSettings.isEnabled();
        if (true == enabled) {
            button.setOnState();
        } else {
            button.setOffState();
        }

        // Toggling the master switch goes to PushSwitchListener, which enables or disables every
        // visible row.
        button.setOnCheckedChangeListener(new PushSwitchListener(this));
        headerLayout.addView(button);
    }

    // 依開關狀態綁定或移除項目的監聽器
    void bindItemListeners(boolean enabled, SwitchButton button, LinearLayout layout) {
        // Called both when rows are built and from PushSwitchListener, so it must handle both
        // attaching and detaching.
        if (enabled) {
            button.setOnCheckedChangeListener(new ItemSwitchListener(this, button));
            layout.setOnClickListener(new ItemLayoutClickListener(this));
        } else {
            // Removing the listeners stops disabled rows from changing openStates.
            button.setOnCheckedChangeListener(null);
            layout.setOnClickListener(null);
        }
    }

    // 儲存變更後的推播狀態
    final void saveSettings() {
        // Fetches the shared SelectionManager again; this local shadows the field of the same
        // name.
        SelectionManager pushSettings = SelectionManager.getInstance();

        // Builds a bitmask where each visible, open item adds 2 to the power of its numeric type
        // code. For example, open types 01 and 03 give 2 + 8 = 10.
        BigInteger trunOnSetting = new BigInteger("0");
        BigInteger trunBaseSetting = new BigInteger("2");
        String trunOn = "";
        for (int i = 0; i < settings.count; i++) {
            if (true == settings.visibleStates[i]) {
                if (true == settings.openStates[i]) {
                    // Each type must parse as an integer; a non-numeric code throws
                    // NumberFormatException here.
                    trunOnSetting = trunOnSetting.add(trunBaseSetting.pow(Integer.parseInt(settings.types[i])));
                }

                // The cache string lists every visible item as code,Y or code,N, e.g. 01,Y;03,N;
                // for one open and one closed item.
                trunOn += settings.types[i] + "," + (settings.openStates[i] ? "Y" : "N") + ";";
                // Writes back by index i, which matches the order loadSettings used when copying
                // from getItems().
                pushSettings.getItem(i).selected = settings.openStates[i];
            }
        }

        // The master flag digit is put in front of the decimal mask, e.g. enabled with mask 10
        // gives 110. Hidden items appear in neither the mask nor the cache string.
        String settingStr = ((pushSettings.isEnabled()) ? "1" : "0") + trunOnSetting.toString();
        if (debug) Log.d("PushMessageSetting", "trunOn:" + trunOn);
        SqliteCacheUtility.putString(activity, "pushMessageStatus", trunOn);
        AppHelper.sendRegisterMessage(activity, settingStr);
        ToastUtility.makeToast(activity, props.getProperty("PUSH_MESSAGE_SETTING_COMPLETE")).show();
    }
}
