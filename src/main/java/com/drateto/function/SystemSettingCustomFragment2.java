/*
 * Builds the system settings screen: block titles and row keys come from configuration, and the
 * body is a scrolling list of titled blocks. Two tabs switch between every block and a stored list
 * of groups. onCreate parses the config into the index-aligned titleKeys/subtitleKeys arrays and
 * copies push selection items into switchStates. onCreateView picks the starting tab from the
 * stored isFirstIn flag and calls rebuildList, which calls addItemRows once per shown group. Row
 * actions go to listener objects built with this fragment, updateTabGroups keeps the group list in
 * EncryptedPreferences, and savePushSettings sends the selection state as a bitmask string on back
 * press and on view destruction.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ipconfig.TestServerIpDialog;
import com.drateto.function.util.AppHelper;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.network.NetworkManager;
import com.drateto.network.SocketConnection2;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.object.SystemSettings;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.ObservableScrollView;
import com.drateto.widget.SwitchButton;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * State is split between fields filled in onCreate (sizes, colours, key arrays, tab groups, switch
 * states) and views created in onCreateView. rebuildList reads both bodyLayout and the key arrays,
 * so it can only run once both have been set up.
 */
public class SystemSettingCustomFragment2 extends BaseFragment {

    /**
     * Passed to showTips in onResume to choose the tip set for this screen.
     */
    private final String screenName = "SystemSettingCustomV2";

    private final boolean isPreferenceOnly = false;

    /**
     * Cap used by updateTabGroups. When tabGroupCount equals this value, one entry is removed
     * before the title is inserted, so a full list keeps this length.
     */
    private final int maxTabGroups = 5;

    ObservableScrollView scrollView;
    LinearLayout bodyLayout;
    View contentView;
    private View headerView;
    private Button preferenceTab;
    private Button allTab;
    /**
     * Both tabs are half the screen wide, and their labels are fitted to that width at
     * tabTextSize.
     */
    private int tabWidth, tabHeight, tabTextSize, hintTextSize;
    private int itemTextSize;
    private int sectionTextSize;
    private int switchHeight;
    private int switchWidth;
    /**
     * titleKeys[i] names a block and subtitleKeys[i] lists that block's row keys. The two arrays
     * are index-aligned and are parsed from configuration in onCreate.
     */
    private String[] titleKeys;
    String[][] subtitleKeys;
    private SystemSettings systemSettings;
    /**
     * Parallel arrays copied from SelectionManager items in onCreate, in iteration order.
     * savePushSettings writes them back to the items by the same index.
     */
    MenuItemArrays switchStates;
    /**
     * Height of every row inside a block. Trailing buttons are switchHeight tall with 5dp top and
     * bottom margins, so they fit within it.
     */
    private int rowHeight;
    private int headerHeight;
    /**
     * Group titles shown on the preference tab, most recent first. They are persisted comma-joined
     * under SYSTEM_SETTING_PREFERENCE_TAB_GROUPS.
     */
    private ArrayList<String> tabGroups;
    /**
     * Vertical scroll offset of scrollView, captured in onPause.
     */
    int scrollPosition;
    /**
     * Mirrors tabGroups.size(). updateTabGroups adjusts it on every removal and insertion so the
     * cap check stays in step with the list.
     */
    private int tabGroupCount = 0;
    private boolean firstIn = true;
    /**
     * Skin colours read once in onCreate. Every view built later by addItemRows uses these values.
     */
    int textColor, backgroundColor, selectedColor;
    private int accentColor;
    private int hintColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("savedInstanceState", 0);
        } else {
            scrollPosition = 0;
        }

        // The two tabs share one row, so each gets half the screen width.
        tabWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 2f);
        tabHeight = (int) DimensionTextUtility.scaleDp(activity, 36);
        tabTextSize = (int) DimensionTextUtility.scaleDp(activity, 16);
        itemTextSize = (int) DimensionTextUtility.scaleDp(activity, 16);
        sectionTextSize = (int) DimensionTextUtility.scaleDp(activity, 14);
        hintTextSize = (int) DimensionTextUtility.scaleDp(activity, 12);

        // developShowMode chooses the key source. "99" uses the base title and subtitle lists
        // unchanged. A value containing a comma uses the same lists plus an optional FingerTouch
        // block. Any other value picks the _CN lists when productType is 100002, and the base
        // lists otherwise.
        if (AppState.developShowMode.equals("99")) {
            titleKeys = configProps.getProperty("SYSTEM_SETTING_V2_TITLE").split(",");

            // Subtitle groups are separated by '@' and rows within a group by ','; group i belongs
            // to title i. For example, titles "A,B" with subtitles "x,y@z" give subtitleKeys
            // {{x,y},{z}}. The property needs at least as many groups as there are titles, or the
            // loop throws ArrayIndexOutOfBoundsException; extra groups are ignored.
            String[] subtitleItems = configProps.getProperty("SYSTEM_SETTING_V2_SUBTITLE").split("@");
            // The second dimension only fills the first allocation. Each row is replaced by its
            // own split group, so rows can have different lengths.
            subtitleKeys = new String[titleKeys.length][subtitleItems.length];
            for (int i = 0; i < titleKeys.length; i++) {
                subtitleKeys[i] = subtitleItems[i].split(",");
            }
        } else {
            if (AppState.developShowMode.contains(",")) {
                String title = configProps.getProperty("SYSTEM_SETTING_V2_TITLE");
                // The title and its FingerTouchAccount group are appended under the same host
                // condition, which keeps the title count and the group count equal.
                if (TradeRegistry.hostCallbacks.isHostAvailable() && TradeRegistry.hostCallbacks.isHostAuthorized()) {
                    title += ",FingerTouch";
                }
                // The title is split only after the optional append, so FingerTouch becomes the
                // last title and FingerTouchAccount the last group.
                titleKeys = title.split(",");
                String subTitle = configProps.getProperty("SYSTEM_SETTING_V2_SUBTITLE");
                if (TradeRegistry.hostCallbacks.isHostAvailable() && TradeRegistry.hostCallbacks.isHostAuthorized()) {
                    subTitle += "@FingerTouchAccount";
                }
                String[] subtitleItems = subTitle.split("@");
                subtitleKeys = new String[titleKeys.length][subtitleItems.length];
                for (int i = 0; i < titleKeys.length; i++) {
                    subtitleKeys[i] = subtitleItems[i].split(",");
                }
            } else {//一般使用
                // Ordinary mode: productType 100002 reads the _CN variants of both properties, and
                // every other product reads the base ones.
                if(AppState.productType == 100002){
                    titleKeys = configProps.getProperty("SYSTEM_SETTING_V2_TITLE_CN").split(",");
                    String[] subtitleItems = configProps.getProperty("SYSTEM_SETTING_V2_SUBTITLE_CN").split("@");
                    subtitleKeys = new String[titleKeys.length][subtitleItems.length];
                    for (int i = 0; i < titleKeys.length; i++) {
                        subtitleKeys[i] = subtitleItems[i].split(",");
                    }
                }else{
                    titleKeys = configProps.getProperty("SYSTEM_SETTING_V2_TITLE").split(",");
                    String[] subtitleItems = configProps.getProperty("SYSTEM_SETTING_V2_SUBTITLE").split("@");
                    subtitleKeys = new String[titleKeys.length][subtitleItems.length];
                    for (int i = 0; i < titleKeys.length; i++) {
                        subtitleKeys[i] = subtitleItems[i].split(",");
                    }
                }

            }
        }

        // Row, trailing button and section header sizes are scaled from dp here once. The trailing
        // button is a quarter of the screen wide.
        rowHeight = (int) DimensionTextUtility.scaleDp(activity, 44);
        switchWidth = (int) (DimensionTextUtility.getScreenWidth(activity) / 4f);
        headerHeight = (int) DimensionTextUtility.scaleDp(activity, 36);
        switchHeight = (int) DimensionTextUtility.scaleDp(activity, 34);

        textColor = SkinUtility.getSkinColor(ThemeKeys.keyA02);
        backgroundColor = SkinUtility.getSkinColor(ThemeKeys.keyZ05);
        accentColor = SkinUtility.getSkinColor(ThemeKeys.keyA16);
        hintColor = SkinUtility.getSkinColor(ThemeKeys.keyA04);
        selectedColor = SkinUtility.getSkinColor(ThemeKeys.keyA15);

        // useControl is the shared selection list behind the push switches, and savePushSettings
        // later writes changes back into it.
        SelectionManager useControl = SelectionManager.getInstance();

        // allocate sizes the arrays to getItemCount(), and the loop fills one slot per item. The
        // iteration must yield exactly that many items to fill every slot without overflow.
        switchStates = new MenuItemArrays(this);
        switchStates.allocate(useControl.getItemCount());

        int count = 0;
        for (SelectionItem j : useControl.getItems()) {
            // names receives the item code and codes the item name. savePushSettings parses
            // names[i] as the exponent of the bitmask, so item codes must be numeric.
            switchStates.names[count] = j.code;
            switchStates.codes[count] = j.name;
            switchStates.selected[count] = j.selected;
            // enabled mirrors the item's pinned flag. Only enabled slots are saved, and only they
            // override the alert and announce switches in addItemRows.
            switchStates.enabled[count] = j.pinned;
            count++;
        }

        // Restores the groups saved by updateTabGroups. When the key is absent the list stays
        // empty, and the preference tab then shows nothing.
        tabGroups = new ArrayList<String>();
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        String tabGroup[] = null;
        if (prefs.contains("SYSTEM_SETTING_PREFERENCE_TAB_GROUPS")) {
            tabGroup = prefs.getString("SYSTEM_SETTING_PREFERENCE_TAB_GROUPS", "").split(",");
        }

        // tabGroup stays null only when the key is missing, so the copy loop is skipped in that
        // case.
        if (tabGroup != null) {
            for (int i = 0; i < tabGroup.length; i++) {
                tabGroups.add(tabGroup[i]);
            }
        }

        // tabGroups was just created and is never null here, so this is simply its size.
        tabGroupCount = tabGroups != null ? tabGroups.size() : 0;
        firstIn = prefs.getBoolean2("isFirstIn", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        host.setEnabled(true);

        // action bar 設定
        headerView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        // The header is built from a fresh inflate on every onCreateView and installed as the
        // action bar's custom view further down.
        headerView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        // left button 設定
        Button btn_left = (Button) headerView.findViewById(ViewIds.left);
        btn_left.setBackgroundResource(DrawableRes.btn_menu);

        ((ViewGroup.MarginLayoutParams) btn_left.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        ((ViewGroup.MarginLayoutParams) btn_left.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity, 30);
        ((ViewGroup.MarginLayoutParams) btn_left.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity, 30);

        btn_left.setOnClickListener(new RefreshClickListener14(this));

        TextView title = (TextView) headerView.findViewById(ViewIds.text);
        title.setText(props.getProperty("SYSTEM_SETTING_TITLE", ""));
        // A long press on the title opens TestServerIpDialog, which is built with the activity.
        title.setOnLongClickListener(new TestServerIpDialog(activity));

        // 設定 action bar
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(headerView);

        // content 設定
        contentView = inflater.inflate(LayoutIds.fragment_system_setting_custom_v2, container, false);
        contentView.setBackgroundColor(backgroundColor);

        // scrollview 設定
        scrollView = (ObservableScrollView) contentView.findViewById(ViewIds.system_setting_custom_v2_scrollview);

        // preference button 設定
        preferenceTab = (Button) contentView.findViewById(ViewIds.system_setting_custom_v2_preference_tab);
        // The tags identify each tab in highlightTab and match the values stored under
        // SYETEM_SETTING_CUSTOM_V2_TAB.
        preferenceTab.setTag(FIELD_TAG_PREFERENCE_TAB);
        preferenceTab.getLayoutParams().width = tabWidth;
        preferenceTab.getLayoutParams().height = tabHeight;

        // The label text is fitted to the tab width at tabTextSize.
        DimensionTextUtility.setFittedTextColor(preferenceTab, props.getProperty("SYSTEM_SETTING_CUSTOM_V2_PREFERENCE", ""), tabWidth, tabTextSize, textColor);
        preferenceTab.setOnClickListener(new TabSelectListener4(this));

        // all button 設定
        allTab = (Button) contentView.findViewById(ViewIds.system_setting_custom_v2_all_tab);
        allTab.setTag(FIELD_TAG_ALL_TAB);
        allTab.getLayoutParams().width = tabWidth;
        allTab.getLayoutParams().height = tabHeight;

        DimensionTextUtility.setFittedTextColor(allTab, props.getProperty("SYSTEM_SETTING_CUSTOM_V2_ALL", ""), tabWidth, tabTextSize, textColor);
        allTab.setOnClickListener(new TabClickListener4(this));

        // 本體
        bodyLayout = (LinearLayout) contentView.findViewById(ViewIds.system_setting_custom_v2_body);
        // bodyLayout is the container that rebuildList clears and refills; every block is added to
        // it in title order.
        bodyLayout.setBackgroundColor(backgroundColor);

        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();

        // Only when isFirstIn is true (the default here is false) and at least one group exists
        // does the preference tab open. Otherwise the all tab opens and isFirstIn is set true, so
        // the next creation opens the preference tab if groups exist by then. The chosen tab is
        // stored so that updateTabGroups and onDestroyView know which tab is showing.
        if (prefs.getBoolean2("isFirstIn", false)) {
            if (tabGroups != null && tabGroups.size() > 0) {
                // Tab backgrounds are set before the list is built, so the pressed state matches
                // the list that is shown.
                preferenceTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                allTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_normal);
                rebuildList(true);
                prefs.putString("SYETEM_SETTING_CUSTOM_V2_TAB", FIELD_TAG_PREFERENCE_TAB);
            } else {
                preferenceTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_normal);
                allTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                rebuildList(false);
                prefs.putString("SYETEM_SETTING_CUSTOM_V2_TAB", FIELD_TAG_ALL_TAB);
                prefs.putBoolean("isFirstIn", true);
            }
        } else {
            preferenceTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_normal);
            allTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            rebuildList(false);
            prefs.putString("SYETEM_SETTING_CUSTOM_V2_TAB", FIELD_TAG_ALL_TAB);
            prefs.putBoolean("isFirstIn", true);
        }

        return contentView;
    }

    /**
     * add each block, title, item, choose button etc.
     */
    private void addItemRows(boolean isPreferenceItem, int requestId) {
        // The layout params are created once and shared by every view of the same kind in this
        // call. With isPreferenceItem false, every title is rendered in order. With
        // isPreferenceItem true, only the block whose title equals tabGroups.get(requestId) is
        // rendered, and requestId -1 renders nothing.
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, headerHeight);
        titleParam.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        titleParam.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);

        // Blocks fill the width and wrap their rows, so a block's height is its row count times
        // rowHeight.
        LinearLayout.LayoutParams blockParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
        itemParam.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 2);
        itemParam.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 2);

        // Weight 1 with zero width lets a label take whatever space the trailing control leaves
        // free.
        LinearLayout.LayoutParams switchWeight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        switchWeight.weight = 1;
        switchWeight.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);

        // Same weighting for the two-line name and hint stack, so the switch or arrow keeps its
        // own width at the right.
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        leftLayoutParams.weight = 1;
        leftLayoutParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);

        // Trailing buttons are a quarter of the screen wide and vertically centred. Their text is
        // later fitted to that width minus 10dp.
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(switchWidth, switchHeight);
        buttonParam.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        buttonParam.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        buttonParam.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        buttonParam.gravity = Gravity.CENTER_VERTICAL;

        //箭頭
        float wo = DimensionTextUtility.scaleDp(activity, 48);
        LinearLayout.LayoutParams arrowPadding = new LinearLayout.LayoutParams((int) (wo / 3f), (int) (wo / 3f));
        arrowPadding.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 10);

        // Switch buttons wrap their width and fill the row height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < titleKeys.length; i++) {
            boolean customed = false;

            // customed marks the one title matching the requested group. A stored group title that
            // is absent from titleKeys matches nothing, so that group produces no block.
            if (isPreferenceItem) {

                if (requestId > -1) {
                    if (titleKeys[i].equals(tabGroups.get(requestId))) {// 頁籤對應方塊的關係
                        customed = true;
                    } else {
                        customed = false;
                    }
                } else {
                    customed = false;
                }
            }

            if (isPreferenceItem) {
                if (!customed) {
                    continue;
                }
            }

            // Each block starts with a section header in the hint colour, fitted to the full
            // screen width at sectionTextSize.
            TextView titleTextView = new TextView(activity);
            titleTextView.setLayoutParams(titleParam);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            DimensionTextUtility.setFittedTextColor(titleTextView, props.getProperty(titleKeys[i], ""), (int) DimensionTextUtility.getScreenWidth(activity), sectionTextSize, hintColor);
            bodyLayout.addView(titleTextView);

            LinearLayout blockView = new LinearLayout(activity);
            blockView.setOrientation(LinearLayout.VERTICAL);
            blockView.setLayoutParams(blockParam);
            blockView.setBackgroundColor(backgroundColor);
            // The block is tagged with its title key, and each row with title_subtitle, so they
            // can be found by tag later.
            blockView.setTag(titleKeys[i]);

            for (int j = 0; j < subtitleKeys[i].length; j++) {

                // The row key's position in the SystemSettings created by rebuildList. It is used
                // only as the default source for switch states and for the theme selection.
                int index = systemSettings.indexOfKey(subtitleKeys[i][j]);

                LinearLayout itemView = new LinearLayout(activity);

                itemView.setOrientation(LinearLayout.HORIZONTAL);
                itemView.setTag(titleKeys[i] + "_" + subtitleKeys[i][j]);
                itemView.setBackgroundResource(DrawableRes.item_system_setting_custom_v2_normal);
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                itemView.setLayoutParams(itemParam);
                // Rows matched here show a single line, or several inline choices, and take their
                // text or action from the title. All other rows get a name line with a hint line
                // beneath it. QOUTE_COLUMN and SYSTEM_INFO qualify only for the listed subtitles,
                // so their other rows fall to the two-line form.
                if (titleKeys[i].equals("SYSTEM_SETTING_V2_MOBILE_AUTHORIZE_TITLE")
                        || titleKeys[i].equals("SYSTEM_SETTING_V2_CS_TEL_TITLE")
                        || titleKeys[i].equals("SYSTEM_SETTING_V2_ORDER_TEL_TITLE")
                        || titleKeys[i].equals("SYSTEM_SETTING_V2_SALE_TEL_TITLE")
                        || titleKeys[i].equals("SYSTEM_SETTING_V2_INVEST_CALCULATIN_COLUMN")
                        || titleKeys[i].equals("SYSTEM_SETTING_V2_ANNOUNCEMENR_TITLE")
                        || titleKeys[i].equals("SYSTEM_SETTING_V2_THEME_TITLE")
                        || (titleKeys[i].equals("FingerTouch"))
                        || (titleKeys[i].equals("SYSTEM_SETTING_V2_QOUTE_COLUMN_TITLE") && subtitleKeys[i][j].equals("ShowMode_0&ShowMode_1&ShowMode_2&ShowMode_3"))
                        || (titleKeys[i].equals("SYSTEM_SETTING_V2_QOUTE_COLUMN_TITLE") && subtitleKeys[i][j].equals("EASY_COLUMN&MUTIPLE_COLUMN"))
                        || (titleKeys[i].equals("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE") && subtitleKeys[i][j].equals("DOWN_NEW_VERSION"))
                        || (titleKeys[i].equals("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE") && subtitleKeys[i][j].equals("SOFTWARE_SERVICE_PROTOCAL"))
                        || (titleKeys[i].equals("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE") && subtitleKeys[i][j].equals("OfflinePushDescription"))
                        || (titleKeys[i].equals("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE") && subtitleKeys[i][j].equals("PATENT"))
                ) {

                    TextView textView = new TextView(activity);
                    textView.setTag(subtitleKeys[i][j]);
                    textView.setGravity(Gravity.CENTER_VERTICAL);

                    // The subtitle carries both choice keys joined by '&', so items[0] and
                    // items[1] are the property keys for the two labels.
                    if (titleKeys[i].equals("SYSTEM_SETTING_V2_QOUTE_COLUMN_TITLE") && subtitleKeys[i][j].equals("EASY_COLUMN&MUTIPLE_COLUMN")) {
                        String[] items = subtitleKeys[i][j].split("&");
                        DimensionTextUtility.setFittedTextColor(textView, props.getProperty(items[0], ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), itemTextSize, textColor);

                        textView.setGravity(Gravity.CENTER);
                        textView.setTag(items[0]);
                        itemView.addView(textView, switchWeight);

                        // A plain '|' text view separates the two equally weighted labels.
                        TextView separator = new TextView(activity);
                        separator.setText("|");
                        separator.setTextColor(textColor);
                        itemView.addView(separator);

                        TextView textView2 = new TextView(activity);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setTag(items[1]);
                        DimensionTextUtility.setFittedTextColor(textView2, props.getProperty(items[1], ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), itemTextSize, textColor);
                        itemView.addView(textView2, switchWeight);

                        ConfigLoader.initFinanceListMode(activity);
                        EncryptedPreferences pref = new EncryptedPreferences(activity);
                        pref.openDefault();

                        // With FinanceListMode 0 the second label gets the accent colour, and with
                        // 1 the first does. Any other value leaves both in the normal text colour.
                        // initFinanceListMode is called before the value is read.
                        int mode = pref.getInt("FinanceListMode", 0);
                        if (mode == 0) {
                            textView.setTextColor(textColor);
                            textView2.setTextColor(accentColor);

                        } else if (mode == 1) {
                            textView.setTextColor(accentColor);
                            textView2.setTextColor(textColor);

                        }

                    } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_QOUTE_COLUMN_TITLE") && subtitleKeys[i][j].equals("ShowMode_0&ShowMode_1&ShowMode_2&ShowMode_3")) {
                        // Four labels share the row equally by weight, and each label's text is
                        // fitted to a third of the screen width.
                        LinearLayout.LayoutParams modeParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                        modeParams.weight = 1;

                        String[] items = subtitleKeys[i][j].split("&");
                        TextView textView2 = new TextView(activity);
                        DimensionTextUtility.setFittedTextColor(textView2, props.getProperty(items[0], ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), itemTextSize, textColor);
                        textView2.setGravity(Gravity.CENTER);
                        // Each label carries its own ShowMode_n tag and its own click listener,
                        // one class per mode.
                        textView2.setTag("ShowMode_0");
                        textView2.setOnClickListener(new ShowMode0ClickListener(this));
                        itemView.addView(textView2, modeParams);

                        TextView textView3 = new TextView(activity);
                        DimensionTextUtility.setFittedTextColor(textView3, props.getProperty(items[1], ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), itemTextSize, textColor);
                        textView3.setGravity(Gravity.CENTER);
                        textView3.setTag("ShowMode_1");
                        textView3.setOnClickListener(new ShowMode1ClickListener(this));
                        itemView.addView(textView3, modeParams);

                        TextView textView4 = new TextView(activity);
                        DimensionTextUtility.setFittedTextColor(textView4, props.getProperty(items[2], ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), itemTextSize, textColor);
                        textView4.setGravity(Gravity.CENTER);
                        textView4.setTag("ShowMode_2");
                        textView4.setOnClickListener(new ShowMode2ClickListener(this));
                        itemView.addView(textView4, modeParams);

                        TextView textView5 = new TextView(activity);
                        DimensionTextUtility.setFittedTextColor(textView5, props.getProperty(items[3], ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 3f), itemTextSize, textColor);
                        textView5.setGravity(Gravity.CENTER);
                        textView5.setTag("ShowMode_3");
                        textView5.setOnClickListener(new ShowMode3ClickListener(this));
                        itemView.addView(textView5, modeParams);

                        EncryptedPreferences pref = new EncryptedPreferences(activity);
                        pref.openDefault();
                        // ShowMode defaults to 1 when unset. The selected label gets selectedColor
                        // and the pressed background, and the others get the normal background. A
                        // value outside 0..3 leaves all four labels without a background.
                        if (pref.getInt("ShowMode", 1) == 0) {
                            textView2.setTextColor(selectedColor);
                            textView2.setBackgroundResource(DrawableRes.bg_mode_pressed);

                            textView3.setTextColor(textColor);
                            textView3.setBackgroundResource(DrawableRes.bg_mode_normal);

                            textView4.setTextColor(textColor);
                            textView4.setBackgroundResource(DrawableRes.bg_mode_normal);

                            textView5.setTextColor(textColor);
                            textView5.setBackgroundResource(DrawableRes.bg_mode_normal);

                        } else if (pref.getInt("ShowMode", 1) == 1) {
                            textView2.setTextColor(textColor);
                            textView2.setBackgroundResource(DrawableRes.bg_mode_normal);

                            textView3.setTextColor(selectedColor);
                            textView3.setBackgroundResource(DrawableRes.bg_mode_pressed);

                            textView4.setTextColor(textColor);
                            textView4.setBackgroundResource(DrawableRes.bg_mode_normal);

                            textView5.setTextColor(textColor);
                            textView5.setBackgroundResource(DrawableRes.bg_mode_normal);

                        } else if (pref.getInt("ShowMode", 1) == 2) {
                            textView2.setTextColor(textColor);
                            textView2.setBackgroundResource(DrawableRes.bg_mode_normal);

                            textView3.setTextColor(textColor);
                            textView3.setBackgroundResource(DrawableRes.bg_mode_normal);

                            textView4.setTextColor(selectedColor);
                            textView4.setBackgroundResource(DrawableRes.bg_mode_pressed);

                            textView5.setTextColor(textColor);
                            textView5.setBackgroundResource(DrawableRes.bg_mode_normal);

                        } else if (pref.getInt("ShowMode", 1) == 3) {
                            textView2.setTextColor(textColor);
                            textView2.setBackgroundResource(DrawableRes.bg_mode_normal);

                            textView3.setTextColor(textColor);
                            textView3.setBackgroundResource(DrawableRes.bg_mode_normal);

                            textView4.setTextColor(textColor);
                            textView4.setBackgroundResource(DrawableRes.bg_mode_normal);

                            textView5.setTextColor(selectedColor);
                            textView5.setBackgroundResource(DrawableRes.bg_mode_pressed);

                        }

                        if (!AppState.developShowMode.equals("99")) {
                            // 如果這個權限只有設定一個的話, 就把他整排隱藏起來
                            if(AppState.showMultiModeIds != null && AppState.showMultiModeIds.length > 1){
                                // 把元件都先隱藏起來
                                textView2.setVisibility(View.GONE);
                                textView3.setVisibility(View.GONE);
                                textView4.setVisibility(View.GONE);
                                textView5.setVisibility(View.GONE);
                                // 然後取得權限中有的項目, 在這裡把他顯示出來
                                int count = AppState.showMultiModeIds.length;
                                // Example: showMultiModeIds {1,3} leaves only ShowMode_1 and
                                // ShowMode_3 visible. Ids outside 0..3 show no label. In mode "99"
                                // this whole step is skipped and all four labels stay visible.
                                for(int k = 0; k < count; k++){
                                    if(AppState.showMultiModeIds[k] == 0)
                                        textView2.setVisibility(View.VISIBLE);
                                    if(AppState.showMultiModeIds[k] == 1)
                                        textView3.setVisibility(View.VISIBLE);
                                    if(AppState.showMultiModeIds[k] == 2)
                                        textView4.setVisibility(View.VISIBLE);
                                    if(AppState.showMultiModeIds[k] == 3)
                                        textView5.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A null, empty or single-entry id list hides the entire row
                                // rather than leaving one lone label.
                                itemView.setVisibility(View.GONE);
                            }
                        }

                    } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_MOBILE_AUTHORIZE_TITLE")) {
                        // The authorize row shows the phone number from PhoneInfo, fitted to half
                        // the width; the delete and change buttons are appended further down.
                        DimensionTextUtility.setFittedTextColor(textView, PhoneInfo.getPhoneNumber(), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), itemTextSize, textColor);
                        itemView.addView(textView, switchWeight);
                    } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_CS_TEL_TITLE")) {
                        // The default customer-service number comes straight from configuration,
                        // not from preferences.
                        DimensionTextUtility.setFittedTextColor(textView, configProps.getProperty("SYSTEM_SETTING_DEFAULT_CSTEL"), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), itemTextSize, textColor);
                        itemView.addView(textView, switchWeight);
                    } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_ORDER_TEL_TITLE")) {
                        EncryptedPreferences pref = new EncryptedPreferences(activity);
                        pref.openDefault();
                        // OrderTel falls back to the same configured customer-service number when
                        // unset. The SaleTel branch below falls back to the NO_SETTING text
                        // instead.
                        DimensionTextUtility.setFittedTextColor(textView,
                                pref.getString("OrderTel", configProps.getProperty("SYSTEM_SETTING_DEFAULT_CSTEL")),
                                (int) (DimensionTextUtility.getScreenWidth(activity) / 2f),
                                itemTextSize,
                                textColor
                        );
                        itemView.addView(textView, switchWeight);
                    } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_SALE_TEL_TITLE")) {
                        EncryptedPreferences pref = new EncryptedPreferences(activity);
                        pref.openDefault();
                        DimensionTextUtility.setFittedTextColor(
                                textView, pref.getString("SaleTel", props.getProperty("NO_SETTING", "")),
                                (int) (DimensionTextUtility.getScreenWidth(activity) / 2f),
                                itemTextSize,
                                textColor
                        );
                        itemView.addView(textView, switchWeight);
                    } else {
                        // The text is fitted to three quarters of the screen. The row itself is
                        // the click target, with its listener chosen below by title and subtitle.
                        DimensionTextUtility.setFittedTextColor(textView, props.getProperty(subtitleKeys[i][j], ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), itemTextSize, textColor);
                        itemView.addView(textView, switchWeight);

                        if (titleKeys[i].equals("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE")) {// 系統軟體更新與協議
                            if (subtitleKeys[i][j].equals("DOWN_NEW_VERSION")) {

                                itemView.setOnClickListener(new SystemUpdateClickListener(this));
                            } else if (subtitleKeys[i][j].equals("SOFTWARE_SERVICE_PROTOCAL")) {

                                // Each of the four system info subtitles gets its own listener.
                                // Other subtitles under that title never reach this branch,
                                // because of the condition above.
                                itemView.setOnClickListener(new AgreementClickListener(this));
                            } else if(subtitleKeys[i][j].equals("OfflinePushDescription"))
                                itemView.setOnClickListener(new OfflinePushDescriptionClickListener(this));
                            else if(subtitleKeys[i][j].equals("PATENT"))
                                itemView.setOnClickListener(new PatentEventListener(this));
                        }else if (titleKeys[i].equals("SYSTEM_SETTING_V2_INVEST_CALCULATIN_COLUMN")) {
                            // Only the two named invest columns get listeners, and any other
                            // subtitle under this title stays label-only.
                            if(subtitleKeys[i][j].equals("InvestUnrealizeColumn"))
                                itemView.setOnClickListener(new InvestUnrealizeColumnListener(this));
                            else if(subtitleKeys[i][j].equals("InvestRealizeColumn"))
                                itemView.setOnClickListener(new InvestRealizeColumnListener(this));
                        }else if (titleKeys[i].equals("SYSTEM_SETTING_V2_ANNOUNCEMENR_TITLE")) {
                            // Only L_MB_MTK1 and L_MB_MTK2 get announcement listeners here.
                            if(subtitleKeys[i][j].equals("L_MB_MTK1"))
                                itemView.setOnClickListener(new MtkAnnouncement1Listener(this));
                            else if(subtitleKeys[i][j].equals("L_MB_MTK2"))
                                itemView.setOnClickListener(new MtkAnnouncement2Listener(this));
                        }else if (titleKeys[i].equals("SYSTEM_SETTING_V2_THEME_TITLE")) {
                            // BLACK_THEME gets ThemeLightListener, and every other theme row gets
                            // ThemeDarkListener.
                            if(subtitleKeys[i][j].equals("BLACK_THEME"))
                                itemView.setOnClickListener(new ThemeLightListener(this));
                            else
                                itemView.setOnClickListener(new ThemeDarkListener(this));
                        }else if (titleKeys[i].equals("SYSTEM_SETTING_V2_CHARGE_TITLE")) {
                            itemView.setOnClickListener(new ChargeListener(this));
                        }else if (titleKeys[i].equals("FingerTouch")) {
                            // Only FingerTouchAccount has an action, and other rows under this
                            // title are label-only.
                            switch (subtitleKeys[i][j]) {
                                case "FingerTouchAccount":
                                    itemView.setOnClickListener(new FingerTouchListener(this));//指紋綁定交易帳號
                                    break;
                            }
                        }
                    }

                } else {
                    // 名稱在上, 說明文字在下
                    LinearLayout textLayout = new LinearLayout(activity);
                    // The vertical stack of name and hint fills the space left of the trailing
                    // control, through the weight in leftLayoutParams.
                    textLayout.setOrientation(LinearLayout.VERTICAL);
                    textLayout.setLayoutParams(leftLayoutParams);
                    textLayout.setBackgroundColor(Color.TRANSPARENT);

                    TextView textView = new TextView(activity);
                    textView.setTag(subtitleKeys[i][j]);
                    DimensionTextUtility.setFittedTextColor(textView, props.getProperty(subtitleKeys[i][j], ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), itemTextSize, textColor);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textLayout.addView(textView);

                    TextView hintView = new TextView(activity);
                    // The hint is tagged with the row key plus "hint", so it can be found
                    // separately from the name label.
                    hintView.setTag(subtitleKeys[i][j] + "hint");
                    hintView.setGravity(Gravity.CENTER_VERTICAL);
                    textLayout.addView(hintView);

                    // A row key with no branch here keeps an empty hint view.
                    if (subtitleKeys[i][j].equals("EXCUTE")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_EXCUTE_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("ChargeV2")) {
                        EncryptedPreferences pref = new EncryptedPreferences(activity);
                        pref.openDefault();
                        pref.getString("Charge", "INTERNET");
                        props.getProperty("INTERNET");
                        String[] chargeTypes = configProps.getProperty("CHARGE_TYPE", "").split(",");
                        int charge;
                        // CHARGE_TYPE is a comma list indexed by the cached charge value. Values 1
                        // to 5 pick that entry, and anything else, including a missing or empty
                        // cache value, picks entry 0. For example, a cached "3" shows
                        // chargeTypes[3]. The list needs at least charge+1 entries, and a
                        // non-numeric cached value throws NumberFormatException.
                        if (SqliteCacheUtility.getString(activity, "charge") != null && !SqliteCacheUtility.getString(activity, "charge").equals("")) {
                            charge = Integer.parseInt(SqliteCacheUtility.getString(activity, "charge"));
                        } else {
                            charge = 0;
                        }
                        DimensionTextUtility.setFittedTextColor(hintView, (charge >= 1 && charge <= 5) ? chargeTypes[charge] : chargeTypes[0], (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("FinanceListColumn")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_SORT_COLUMN_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("FinanceKBar")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_K_BAR_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("FinanceInOut")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_IN_OUT_BAR_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("FlashingItemNameSetting")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_NAME_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("StockDescriptionTagSetting")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_STATUS_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("StockDetailLayoutEdit")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_STOCK_DETAIL_LAYOUT_EDIT_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("Screen")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_SCREEN_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("OfflinePushSetting")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_OFFLINE_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("SystemSettingAlert")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_ALERT_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("SYSTEM_ANNOUNCE")) {
                        DimensionTextUtility.setFittedTextColor(hintView, props.getProperty("SYSTEM_SETTING_V2_SYSTEM_ANNOUNCE_HINT", ""), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("PRODUCT_NAME")) {
                        // The product name hint comes from the app_name string resource; the
                        // Version hint below comes from AppState.getVersionName().
                        DimensionTextUtility.setFittedTextColor(hintView, activity.getString(StringIds.app_name), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("Version")) {
                        DimensionTextUtility.setFittedTextColor(hintView, AppState.getVersionName(), (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("LOGIN_ACCOUNT")) {
                        DimensionTextUtility.setFittedTextColor(hintView, AppState.userId, (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("USE_DEADLINE")) {
                        DimensionTextUtility.setFittedTextColor(hintView, "--", (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("CONNECT_HOST")) {
                        // 列出所有連線的主機
                        NetworkManager networkManager = NetworkManager.getInstance();
                        // Each server address is followed by '/', so two servers a and b give
                        // "a/b/". This hint may use the screen width minus 14dp, rather than three
                        // quarters of it.
                        SocketConnection2[] connections = networkManager.getServers();
                        StringBuilder hosts = new StringBuilder();
                        for (SocketConnection2 connection : connections) {
                            hosts.append(networkManager.getServerAddress(connection.serverName, false)).append("/");
                        }
                        DimensionTextUtility.setFittedTextColor(hintView, hosts.toString(), (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 14)), hintTextSize, hintColor);
                    } else if (subtitleKeys[i][j].equals("NETWORK_PACKAGE")) {
                        // 傳輸量換算成最大的適當單位
                        String[] units = {"B", "KB", "MB", "GB", "TB"};
                        // Divides by 1024 while the size is above 1024 and the unit is below TB:
                        // 1,572,864 bytes becomes 1536 KB, then 1.50MB. The test is strict, so
                        // exactly 1024 bytes shows 1024.00B, and sizes beyond 1024 TB stay in TB.
                        // String.format uses the default locale, so the decimal mark follows the
                        // device.
                        double size = NetworkManager.getInstance().bytesTransferred;
                        int unit = 0;
                        while (size > 1024.0 && unit < 4) {
                            size /= 1024.0;
                            unit++;
                        }
                        DimensionTextUtility.setFittedTextColor(hintView, String.format("%1$.2f", size) + units[unit], (int) (DimensionTextUtility.getScreenWidth(activity) * 3f / 4f), hintTextSize, hintColor);
                    }
                    // The stack takes its width from leftLayoutParams, which was set on it
                    // earlier, so no params are passed here.
                    itemView.addView(textLayout);
                }

                // Trailing controls are appended after the labels, so they sit at the right end of
                // the row.
                if (titleKeys[i].equals("SYSTEM_SETTING_V2_MOBILE_AUTHORIZE_TITLE")) {

                    // 刪除手機授權碼
                    DratetoButton btn_delete = new DratetoButton(activity);
                    btn_delete.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW02));
                    btn_delete.setOnClickListener(new MobileAuthorizeListener(this));
                    DimensionTextUtility.setFittedTextColor(btn_delete, props.getProperty("DEL_MOBILE_AUTHORIZE", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 4f - DimensionTextUtility.scaleDp(activity, 10)), itemTextSize, textColor);
                    // Delete and change share buttonParam, and each button's text is fitted to a
                    // quarter of the width minus 10dp.
                    itemView.addView(btn_delete, buttonParam);

                    // 異動手機號碼
                    DratetoButton btn_change = new DratetoButton(activity);
                    btn_change.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
                    btn_change.setOnClickListener(new ChangeNumberListener2(this));
                    DimensionTextUtility.setFittedTextColor(btn_change, props.getProperty("CHANGE_MOBILE_NO", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 4f - DimensionTextUtility.scaleDp(activity, 10)), itemTextSize, textColor);
                    itemView.addView(btn_change, buttonParam);

                } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_CS_TEL_TITLE")) {

                    //撥打客服電話
                    DratetoButton btn_change = new DratetoButton(activity);
                    btn_change.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
                    btn_change.setOnClickListener(new CustomerServiceCallListener(this));
                    DimensionTextUtility.setFittedTextColor(btn_change, props.getProperty("SYSTEM_SETTING_V2_DAIL", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 4f - DimensionTextUtility.scaleDp(activity, 10)), itemTextSize, textColor);
                    itemView.addView(btn_change, buttonParam);

                } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_ORDER_TEL_TITLE")) {

                    //異動下單電話
                    DratetoButton btn_change2 = new DratetoButton(activity);
                    // The "i,j" tag records the block and row indexes. onClick receives this
                    // button, so the listener can read the tag from it.
                    btn_change2.setTag(i + "," + j);
                    btn_change2.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
                    btn_change2.setOnClickListener(new OrderTelListener(this));
                    DimensionTextUtility.setFittedTextColor(btn_change2, props.getProperty("CHANGE_MOBILE_NO", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 4f - DimensionTextUtility.scaleDp(activity, 10)), itemTextSize, textColor);
                    itemView.addView(btn_change2, buttonParam);

                } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_SALE_TEL_TITLE")) {

                    //異動業務電話
                    DratetoButton btn_change3 = new DratetoButton(activity);
                    btn_change3.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW01));
                    // Same i,j tag scheme as the order-tel button.
                    btn_change3.setTag(i + "," + j);
                    btn_change3.setOnClickListener(new SaleTelListener(this));
                    DimensionTextUtility.setFittedTextColor(btn_change3, props.getProperty("SET_TEL_NO", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 4f - DimensionTextUtility.scaleDp(activity, 10)), itemTextSize, textColor);
                    itemView.addView(btn_change3, buttonParam);

                } else if ((titleKeys[i].equals("SYSTEM_SETTING_V2_FINANCE_TITLE") && subtitleKeys[i][j].equals("StockDetailLayoutEdit")) || titleKeys[i].equals("SYSTEM_SETTING_V2_THEME_TITLE")) {
                    if ((titleKeys[i].equals("SYSTEM_SETTING_V2_QOUTE_COLUMN_TITLE") && subtitleKeys[i][j].equals("EASY_COLUMN&MUTIPLE_COLUMN")) ||
                            (titleKeys[i].equals("SYSTEM_SETTING_V2_QOUTE_COLUMN_TITLE") && subtitleKeys[i][j].equals("ShowMode_1&ShowMode_2&ShowMode_3"))) {

                    } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_THEME_TITLE")) {
                        ImageView checkIcon = new ImageView(activity);
                        // The check icon is tagged with its theme key, so it can be located by
                        // that key.
                        checkIcon.setTag(subtitleKeys[i][j]);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int) DimensionTextUtility.scaleDp(activity, 14), (int) DimensionTextUtility.scaleDp(activity, 14));
                        linearParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
                        checkIcon.setLayoutParams(linearParams);
                        itemView.addView(checkIcon);
                        EncryptedPreferences prefs = new EncryptedPreferences(activity);
                        prefs.openDefault();
                        // SystemSettingTheme falls back to the parsed SystemSettings default for
                        // this row. A value of 0 checks BLACK_THEME, 1 checks WHITE_THEME, and any
                        // other value checks neither. The default string must parse as an int, or
                        // this throws NumberFormatException.
                        if ((prefs.getInt("SystemSettingTheme", Integer.parseInt(systemSettings.getSystemSetting(index, activity))))
                                == 0
                                && subtitleKeys[i][j].equals("BLACK_THEME")) {
                            checkIcon.setBackgroundResource(DrawableRes.chk);

                        }
                        if ((prefs.getInt("SystemSettingTheme", Integer.parseInt(systemSettings.getSystemSetting(index, activity))))
                                == 1
                                && subtitleKeys[i][j].equals("WHITE_THEME")) {
                            checkIcon.setBackgroundResource(DrawableRes.chk);

                        }
                    } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE")) {//系統軟體更新與協議

                    }
                } else {

                    // These keys are on/off rows. Each gets a SwitchButton whose changes go to a
                    // per-key listener.
                    if (subtitleKeys[i][j].equals("FinanceKBar")
                            || subtitleKeys[i][j].equals("FinanceInOut")
                            || subtitleKeys[i][j].equals("FlashingItemNameSetting")
                            || subtitleKeys[i][j].equals("StockDescriptionTagSetting")
                            || subtitleKeys[i][j].equals("Screen")
                            || subtitleKeys[i][j].equals("OfflinePushSetting")
                            || subtitleKeys[i][j].equals("SystemSettingAlert")
                            || subtitleKeys[i][j].equals("SYSTEM_ANNOUNCE")) {// 給予開關狀態

                        // 設定各個項目的開關
                        SwitchButton switchButton = new SwitchButton(activity);
                        // initViews runs before padding, gravity and layout params are applied and
                        // before the switch is added to the row.
                        switchButton.initViews();
                        switchButton.setPadding(0, 0, 10, 0);
                        switchButton.setGravity(Gravity.CENTER_VERTICAL);
                        switchButton.setLayoutParams(params);

                        itemView.addView(switchButton);

                        // The initial state is the value stored under the row key in
                        // EncryptedPreferences, or the SystemSettings default when nothing is
                        // stored.
                        boolean state = systemSettings.getSystemSettingBoolean(index, activity);

                        EncryptedPreferences prefs = new EncryptedPreferences(activity);
                        prefs.openDefault();
                        if (prefs.getBoolean2(subtitleKeys[i][j], (state))) {
                            switchButton.setOnState();
                        } else {
                            switchButton.setOffState();
                        }
                        // Each switch row gets a row click listener and a separate change
                        // listener. FlashingSwitchListener also receives the button itself.
                        if (subtitleKeys[i][j].equals("FinanceKBar")) {
                            itemView.setOnClickListener(new NoOpClickListenerA(this));
                            switchButton.setOnCheckedChangeListener(new KBarSwitchListener2(this));
                        } else if (subtitleKeys[i][j].equals("FinanceInOut")) {
                            itemView.setOnClickListener(new NoOpClickListenerB(this));
                            switchButton.setOnCheckedChangeListener(new InOutSwitchListener2(this));
                        } else if (subtitleKeys[i][j].equals("FlashingItemNameSetting")) {
                            itemView.setOnClickListener(new NoOpClickListenerC(this));
                            switchButton.setOnCheckedChangeListener(new FlashingSwitchListener(this, switchButton));
                        } else if (subtitleKeys[i][j].equals("StockDescriptionTagSetting")) {
                            itemView.setOnClickListener(new NoOpClickListenerD(this));
                            switchButton.setOnCheckedChangeListener(new StockDescriptionSwitchListener(this));
                        } else if (subtitleKeys[i][j].equals("Screen")) {
                            itemView.setOnClickListener(new NoOpClickListenerE(this));
                            switchButton.setOnCheckedChangeListener(new ScreenSwitchListener(this));
                        } else if (subtitleKeys[i][j].equals("OfflinePushSetting")) {
                            itemView.setOnClickListener(new NoOpClickListenerF(this));
                            switchButton.setOnCheckedChangeListener(new OfflinePushSwitchListener2(this));
                        } else if (subtitleKeys[i][j].equals("SystemSettingAlert")) {
                            itemView.setOnClickListener(new NoOpClickListenerG(this));
                            // The alert row reads slot 1 of switchStates and the announce row slot
                            // 2, so SelectionManager needs at least three items. A pinned slot's
                            // selected flag overrides the stored preference, and an unpinned slot
                            // keeps the preference value.
                            if (true == switchStates.enabled[1]) {
                                if (true == switchStates.selected[1]) {
                                    switchButton.setOnState();
                                } else {
                                    switchButton.setOffState();
                                }
                            }

                            // The state is set before the change listener is attached.
                            switchButton.setOnCheckedChangeListener(new AlertSwitchListener1(this));
                        } else if (subtitleKeys[i][j].equals("SYSTEM_ANNOUNCE")) {
                            itemView.setOnClickListener(new NoOpClickListenerH(this));
                            if (true == switchStates.enabled[2]) {
                                if (true == switchStates.selected[2]) {
                                    switchButton.setOnState();
                                } else {
                                    switchButton.setOffState();
                                }
                            }
                            switchButton.setOnCheckedChangeListener(new AlertSwitchListener2(this));
                        }

                    } else {
                        // 添加選單 item click 的箭頭
                        TextView btn_function = new TextView(activity);
                        // Every non-switch row in this branch gets a trailing arrow at
                        // arrowPadding size.
                        btn_function.setBackgroundResource(DrawableRes.icon_function_next);
                        btn_function.setGravity(Gravity.CENTER_VERTICAL);
                        itemView.addView(btn_function, arrowPadding);

                        if (subtitleKeys[i][j].equals("FinanceListColumn")) {
                            EncryptedPreferences prefs = new EncryptedPreferences(activity);
                            prefs.openDefault();
                            // FinanceListMode 2 routes to the block editor listener. Modes 0, 1
                            // and an unset value route to the column listener, which also receives
                            // the open prefs.
                            if (prefs.getInt("FinanceListMode", 0) == 2) {
                                itemView.setOnClickListener(new FinanceListEditBlockClickListener(this));
                            } else {
                                itemView.setOnClickListener(new FinanceListColumnClickListener(this, prefs));
                            }
                        } else if (subtitleKeys[i][j].equals("StockDetailLayoutEdit")) {
                            itemView.setOnClickListener(new StockDetailLayoutClickListener(this));
                        } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_CHARGE_TITLE")) {
                            if (subtitleKeys[i][j].equals("ChargeV2")) {
                                // Under the charge title only ChargeV2 gets a listener, and its
                                // hint was filled from CHARGE_TYPE above.
                                itemView.setOnClickListener(new ChargeClickListener(this));
                            }
                        } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_QUOTE_TITLE")) {
                            if (subtitleKeys[i][j].equals("EXCUTE")) {
                                // Under the quote title only EXCUTE gets a listener.
                                itemView.setOnClickListener(new AppExecuteClickListener(this));
                            }
                        } else if (titleKeys[i].equals("FingerTouch")) {

                        } else if (titleKeys[i].equals("SYSTEM_SETTING_V2_SYSTEM_INFO_TITLE")
                                && !subtitleKeys[i][j].equals("DOWN_NEW_VERSION")
                                && !subtitleKeys[i][j].equals("SOFTWARE_SERVICE_PROTOCAL")
                                && !subtitleKeys[i][j].equals("OfflinePushDescription")
                                && !subtitleKeys[i][j].equals("PATENT")
                                ) {

                            // Other system info rows have no listener attached here, so their
                            // arrow is hidden.
                            btn_function.setVisibility(View.GONE);
                        }
                    }
                }
                // Each finished row is appended to its block in subtitle order.
                blockView.addView(itemView);
            }
            // The block is added only after all its rows, directly below its section header.
            bodyLayout.addView(blockView);

            // In preference mode one call renders at most one block, so the loop stops after the
            // match.
            if (isPreferenceItem) {
                if (customed) {// 頁籤對應方塊的關係
                    break;
                }
            }
        }
    }

    /**
     * Clears the body and rebuilds it from titleKeys. Preference mode calls addItemRows once per
     * stored group in list order, so blocks appear most recent first. All mode calls it once with
     * -1 to render every title.
     */
    void rebuildList(boolean isPreferenceItem) {
        if (bodyLayout.getChildCount() > 0) {
            bodyLayout.removeAllViews();
        }

        // Preference mode with no groups leaves the body empty.
        if (isPreferenceItem && (tabGroups == null || tabGroups.size() == 0)) {

        } else {
            // A new SystemSettings is created on every rebuild, before addItemRows looks up row
            // indexes in it.
            systemSettings = new SystemSettings();

            if (isPreferenceItem) {
                for (int i = 0; i < tabGroups.size(); i++) {
                    addItemRows(isPreferenceItem, i);
                }
            } else {
                addItemRows(isPreferenceItem, -1);
            }
        }
    }

    /**
     * Calls updateTabGroups with traverse false, so on the all tab isFirstIn becomes false.
     */
    final void toggleTabGroup(String title) {
        updateTabGroups(title, false);
    }

    private final static String FIELD_TAG_PREFERENCE_TAB = "TAB_PREFERENCE";
    private final static String FIELD_TAG_ALL_TAB = "TAB_ALL";

    /**
     * Moves title to the front of the group list and adjusts isFirstIn. The list changes only
     * while the all tab is selected; on the preference tab only the flag is written. Nothing is
     * redrawn here, so the preference tab shows the change on its next rebuildList.
     */
    void updateTabGroups(String title, boolean traverse) {
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        String selected = prefs.getString("SYETEM_SETTING_CUSTOM_V2_TAB", FIELD_TAG_ALL_TAB);
        // On the all tab isFirstIn takes the value of traverse, and on the preference tab it is
        // forced true.
        if (selected.equals(FIELD_TAG_ALL_TAB)) {
            if (traverse) {
                prefs.putBoolean("isFirstIn", true);
            } else {
                prefs.putBoolean("isFirstIn", false);
            }
        } else {
            prefs.putBoolean("isFirstIn", true);
        }

        // The stored tab is read again after the flag write. An empty branch means no change to
        // the groups.
        if (tabGroups == null || prefs.getString("SYETEM_SETTING_CUSTOM_V2_TAB", FIELD_TAG_ALL_TAB).equals(FIELD_TAG_PREFERENCE_TAB)) {

        } else {
            // Examples with a full list [A,B,C,D,E]: toggling C gives [C,A,B,D,E], and toggling F
            // drops E and gives [F,A,B,C,D]. With [A,B], toggling B gives [B,A] and toggling C
            // gives [C,A,B]. Because every removal is followed by insertion at index 0, title
            // always ends up first.
            if (tabGroupCount == maxTabGroups) {
                if (tabGroups.contains(title)) {
                    tabGroups.remove(title);//如果原本有該項目
                } else {
                    // Calls the remove(int) overload, so this drops the entry at the last index,
                    // not a value.
                    tabGroups.remove(maxTabGroups - 1);//移除最後一項
                }
                // The count goes down for either removal, so it stays equal to the list size
                // before the insert below.
                tabGroupCount--;
            } else if (tabGroups.contains(title)) {
                tabGroups.remove(title);//如果原本有該項目
                tabGroupCount--;
            }

            // At this point the title has been removed if it was present, so this always inserts
            // it at the front.
            if (!tabGroups.contains(title)) {
                tabGroups.add(0, title);
                tabGroupCount++;
            }

            // Joined with ',' and no trailing comma, which matches the split in onCreate.
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < tabGroups.size(); i++) {
                if (i == (tabGroups.size() - 1)) {
                    stringBuilder.append(tabGroups.get(i));
                } else {
                    stringBuilder.append(tabGroups.get(i)).append(",");
                }
            }

            // Persisted at once, so a new fragment's onCreate sees the updated order.
            prefs.putString("SYSTEM_SETTING_PREFERENCE_TAB_GROUPS", stringBuilder.toString());
        }
    }

    /**
     * 變更 tab 狀態
     */
    void highlightTab(View view) {

        // The view must carry a tag, or toString throws. Any tag other than the preference tag
        // highlights the all tab.
        if (view.getTag().toString().equals(FIELD_TAG_PREFERENCE_TAB)) {
            preferenceTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            allTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        } else {
            preferenceTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            allTab.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the offset captured in the most recent onPause.
        outState.putInt("scrollViewYPosition", scrollPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Push settings are saved every time the view is destroyed, as well as on back press.
        savePushSettings();

        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();

        // Leaving on the preference tab sets isFirstIn true, so the next creation reopens it if
        // groups exist. On the all tab the stored flag is kept as it is.
        if (prefs.getString("SYETEM_SETTING_CUSTOM_V2_TAB", FIELD_TAG_ALL_TAB).equals(FIELD_TAG_PREFERENCE_TAB)) {
            prefs.putBoolean("isFirstIn", true);
        } else {
            if (!prefs.getBoolean2("isFirstIn", true)) {
                prefs.putBoolean("isFirstIn", false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Captured here so onSaveInstanceState has a current value.
        scrollPosition = scrollView.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the view's queue, so it runs on the UI thread after onResume returns rather
        // than inside it.
        scrollView.post(new RefreshRunnable4(this));

        // Tip targets are indexed: 0 is the preference tab and 1 is the all tab.
        tipViews = new ArrayList<>();
        tipViews.add(0, preferenceTab);
        tipViews.add(1, allTab);
        showTips(screenName);
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back saves push settings before popping, and returns true so the base handler does
            // not also act.
            case KeyEvent.KEYCODE_BACK:
                savePushSettings();
                getFragmentManager().popBackStack();
                return true;
            default:
                return super.onKey(keyCode, event);
        }
    }

    private void savePushSettings() {
        SelectionManager useControl = SelectionManager.getInstance();

        // Encodes each pinned item's choice into a bitmask in which item code n adds 2^n when
        // selected. Example: pinned codes 1 and 3 selected and 2 not gives 2+8 = 10, diagram
        // "1,Y;2,N;3,Y;", and status "110" when SelectionManager is enabled or "010" otherwise.
        // BigInteger allows codes above 63. A negative code makes pow throw ArithmeticException,
        // and a non-numeric code throws NumberFormatException.
        BigInteger bi = new BigInteger("0");
        BigInteger constB = new BigInteger("2");
        String diagramString = "";

        // Unpinned slots are skipped entirely: they add no bit, no diagram entry and no
        // write-back.
        for (int i = 0; i < switchStates.size; i++) {
            if (true == switchStates.enabled[i]) {
                if (true == switchStates.selected[i]) {
                    bi = bi.add(constB.pow(Integer.parseInt(switchStates.names[i])));
                }

                // Each pinned item adds "code,Y;" or "code,N;" to the diagram.
                diagramString += switchStates.names[i] + "," + ((true == switchStates.selected[i]) ? "Y" : "N");
                diagramString += ';';

                // Writes the choice back into the SelectionManager item at the same index, which
                // relies on switchStates keeping the copy order from onCreate.
                useControl.getItem(i).selected = switchStates.selected[i];
            }
        }

        String newStatus = "";
        // The leading digit is the overall enabled flag, followed by the decimal bitmask.
        newStatus = (true == useControl.isEnabled()) ? "1" + bi.toString() : "0" + bi.toString();

        // The diagram is cached locally, and the status string is sent with the register message.
        SqliteCacheUtility.putString(activity, "pushMessageStatus", diagramString);
        AppHelper.sendRegisterMessage((Context) activity, newStatus);
    }

    /**
     * Writes the value to EncryptedPreferences, where switch rows read their state under their row
     * key at build time. It also mirrors the value as "true" or "false" text in the SQLite cache
     * under the same key.
     */
    final void saveBooleanSetting(String key, boolean value) {
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        prefs.putBoolean(key, value);
        SqliteCacheUtility.putString(activity, key, Boolean.toString(value));
    }

}
