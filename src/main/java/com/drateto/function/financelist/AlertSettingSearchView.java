/*
 * Builds an abstract popup view where the user picks a product for alert settings, using four
 * tabs: keyword search, custom lists, categories and recently viewed items. The constructor loads
 * the message and config properties, restores or resets the saved paging state, and works out
 * market codes and category names from AppState. It then inflates and styles the layout, creates
 * one StockListAdapter and one ListState per tab, shows the current tab and binds the tab clicks.
 * createLayerView rebuilds a tab's page on each switch and first rewinds the custom-list and
 * category level stacks; goBackLayer pops those stacks and posts the earlier level's data to
 * uiHandler. Subclasses supply colors, sizes and visibilities through the abstract getters, and a
 * chosen item goes either to the static ItemListener or, as an event bundle, to the
 * FragmentPageView.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.DimenIds;
import com.drateto.function.util.VoiceButtonListener;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.kernal.BaseActivity;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.loginflow.SessionState;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.widget.DratetoEditText;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Extends View but is shown through getView(), which returns the inflated contentView rather than
 * this object.
 */
public abstract class AlertSettingSearchView extends View {
    private final boolean enable = false;
    private final String viewTag = "CommonSearchView";

    /**
     * Tab indexes used for currentLayer, functionButtons, backButtons, layerAdapters and
     * layerStates: 0 search, 1 custom list, 2 category, 3 history.
     */
    private static final int BACK_BUTTON_NOR = 0;
    private static final int BACK_BUTTON_FAV = 1;//自選報價
    private static final int BACK_BUTTON_CATEGORY = 2;//類股報價
    private static final int BACK_BUTTON_HISTORY = 3;//最近瀏覽

    /**
     * Message codes posted to uiHandler. The code also posts the literal codes 1, 2 and 3, each
     * with a String array for that tab's list, and the literal 10, which equals msgHideLoading.
     */
    private static final int msgResultUpdate = 0;
    private final int msgBackButtonShow = 501;
    private final int msgBackButtonUpdate = 502;
    private final int msgLayerOneUpdate = 201;
    private final int msgLayerTwoUpdate = 202;
    private final int msgLayerReset = 203;
    private final int msgShowLoading = 9;
    private final int msgHideLoading = 10;
    private final int msgRefresh = 13;
    private final int msgAlertUpdate = 14;

    private static final int LAYER_ONE = 1;

    private final int DEFAULT_LAYER = LAYER_ONE;

    private static final int MODE_DETAIL = 0;

    /**
     * Holds the four tab indexes in order, so layerIndexes.length (4) sets how many tab buttons
     * buildView binds.
     */
    final int[] layerIndexes = {BACK_BUTTON_NOR,BACK_BUTTON_FAV,
            BACK_BUTTON_CATEGORY,BACK_BUTTON_HISTORY};
    /**
     * Starts at tab 0. restoreState replaces it with the saved page, which must be 0 to 3, because
     * showLayer adds no page for any other value.
     */
    int currentLayer = layerIndexes[0];
    String searchCommand = "";
    String[] categoryNames;
    String[] stockCodes;
    private String[] stockNames;
    /**
     * After goBackLayer(1) this equals the new depth of the custom-list stack; restoreState always
     * resets it to 1 instead of reading it back.
     */
    int customPage = 1;
    String customGid = "";
    private String market = "NO";
    int categoryLayer = LAYER_ONE;
    /**
     * -99 means no category row is selected at that level; goBackLayer(2) sets these back to -99
     * as levels are popped.
     */
    int subCategoryLayerOnePosition = -99;
    int subCategoryLayerTwoPosition = -99;
    int selectedPosition = -99;
    private boolean normalExit = true;
    int mode = MODE_DETAIL;

    protected View contentView = null;
    /**
     * Comma-joined market codes from AppState.getMarket(), built once in loadStockData; for
     * example the markets {"A","B"} give "A,B". searchStock uses it when the market is neither CN
     * nor 09.
     */
    private StringBuffer stockCodeBuffer = new StringBuffer();
    boolean resetPending = false;
    boolean historyMode = false;
    Activity activity;
    Properties stringProps, configProps;
    /**
     * Each array has one slot per tab, filled in buildView. The adapters outlive the page views
     * that createLayerView inflates, so a list keeps its data when its tab is rebuilt.
     */
    private StockListAdapter[] layerAdapters = new StockListAdapter[4];
    ListState[] layerStates = new ListState[4];
    ArrayList<STKItem> searchItems;
    ArrayList<STKItem> alertItems;
    ArrayList<STKItem> historyItems;
    Button[] functionButtons = new Button[4];
    Button[] backButtons = new Button[4];
    FrameLayout resultContainer;
    DratetoEditText searchEditText;
    Handler uiHandler,callbackHandler;
    private Bundle args;
    private FragmentPageView eventManager;
    /**
     * Static, so it is shared by every instance. onItemSelected calls it only when it is non-null.
     */
    private static ItemListener listener = null;

    /**
     * Replaces the shared listener for all instances; pass null to stop item events in the
     * listener branch of onItemSelected.
     */
    public static void setListener(ItemListener l){
        listener = l;
    }

    /**
     * The order matters: stringProps and configProps must be loaded before buildView reads them,
     * and loadStockData must restore currentLayer and fill stockNames before buildView shows the
     * first tab. context must be an Activity or the cast throws, and bundle must be non-null.
     */
    public AlertSettingSearchView(Context context, FragmentPageView pageView, Bundle bundle) {
        super(context);
        this.uiHandler = new Handler(new SearchMessageCallback(this));
        this.callbackHandler = new SearchHandler(this);
        this.activity = (Activity) context;
        this.args = bundle;
        // Because true is stored here, onItemSelected takes the listener branch unless this bundle
        // is changed later.
        args.putBoolean("ReplaceAlertSettingAsStockDetail", true);
        eventManager = pageView;
        loadProperties();
        loadStockData();
        buildView();
    }

    public View getView() {
        return this.contentView;
    }

    private void buildView() {
        Button closeButton;
        LinearLayout buttonLayout;
        LinearLayout.LayoutParams layoutParams;

        // Inflates with no parent; the views below are then sized in dp via
        // DimensionTextUtility.scaleDp and colored through the abstract getters and skin colors.
        this.contentView = this.activity.getLayoutInflater().inflate(
                LayoutIds.popupwindow_common_search_view, null);
        this.contentView.findViewById(ViewIds.main).setBackgroundColor(
                getHeaderBackgroundColor());
        this.contentView.findViewById(ViewIds.head).getLayoutParams().height = (int) DimensionTextUtility
                .scaleDp(this.activity, 40);
        this.contentView.findViewById(ViewIds.head).setBackgroundColor(
                getHeaderBackgroundColor());
        DimensionTextUtility.setFittedTextColor(
                (TextView) this.contentView.findViewById(ViewIds.head_title),
                this.stringProps.getProperty("DRATETO_POPWINDOW_PLEASE_CHOOSE_PRODUCT"),
                (int) (DimensionTextUtility.getScreenWidth(this.activity) / 2f),
                getTitleTextSize(this.activity),
                SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        closeButton = (Button) this.contentView.findViewById(ViewIds.close_btn);
        closeButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(this.activity,
                30);
        DimensionTextUtility.setFittedTextColor(
                closeButton,
                this.stringProps.getProperty("CLOSE"),
                (int) (DimensionTextUtility.getScreenWidth(this.activity) / 5f),
                DimensionTextUtility.scaleDp(this.activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        closeButton.setVisibility(getCloseButtonVisibility());
        buttonLayout = (LinearLayout) this.contentView.findViewById(ViewIds.bottom_linearlayout);
        buttonLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(
                this.activity, 40);
        buttonLayout.setVisibility(getBottomLayoutVisibility());
        DimensionTextUtility.setFittedTextColor(
                (Button) this.contentView
                        .findViewById(ViewIds.buttom_close_btn),
                this.stringProps.getProperty("CLOSE"),
                (int) (DimensionTextUtility.getScreenWidth(this.activity) / 5f),
                DimensionTextUtility.scaleDp(this.activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        // Applies the subclass side margin to both sides of the tab-button bar.
        LinearLayout.LayoutParams filterLayoutParams = (LinearLayout.LayoutParams) ((LinearLayout) this.contentView
                .findViewById(ViewIds.func_bar)).getLayoutParams();
        filterLayoutParams.leftMargin = getSideMargin(this.activity);
        filterLayoutParams.rightMargin = getSideMargin(this.activity);
        this.resultContainer = ((FrameLayout) this.contentView
                .findViewById(ViewIds.search_result_linearlayout));
        layoutParams = new LinearLayout.LayoutParams(
                (int) DimensionTextUtility.getScreenWidth(this.activity) / 4,
                (int) DimensionTextUtility.getScreenWidth(this.activity) / 10);
        layoutParams.setMargins(0, 0, 2, 1);
        LinearLayout.LayoutParams buttonParams;
        // Each of the four tab blocks below follows the same steps: background, accessibility
        // text, height and right margin, fitted label at a quarter of the screen width, then the
        // adapter and ListState for that index.
        this.functionButtons[0] = ((Button) this.contentView.findViewById(ViewIds.search_func_btn));
        this.functionButtons[0].setBackgroundResource(getFuncButtonBackground());
        this.functionButtons[0].setContentDescription(this.stringProps.getProperty("SEARCH", ""));
        buttonParams = (LinearLayout.LayoutParams)this.functionButtons[0].getLayoutParams();
        buttonParams.height = getFuncButtonHeight(this.activity);
        buttonParams.rightMargin = getFuncButtonMargin(this.activity);
        DimensionTextUtility.setFittedTextColor(this.functionButtons[0],
                this.stringProps.getProperty("SEARCH", ""),
                (int) (DimensionTextUtility.getScreenWidth(this.activity) / 4f),
                getFuncButtonFontSize(this.activity), getFuncButtonTextColor());
        // The adapter and state take the tab index, so they must stay at the same index as their
        // button.
        this.layerAdapters[0] = new StockListAdapter(this, 0);
        this.layerStates[0] = new ListState(this, 0);

        this.functionButtons[1] = ((Button) this.contentView.findViewById(ViewIds.custom_list_func_btn));
        this.functionButtons[1].setBackgroundResource(getFuncButtonBackground());
        this.functionButtons[1].setContentDescription(this.stringProps.getProperty("ALERT_SETTING_CUSTOM_BTN", ""));
        buttonParams = (LinearLayout.LayoutParams)this.functionButtons[1].getLayoutParams();
        buttonParams.height = getFuncButtonHeight(this.activity);
        buttonParams.rightMargin = getFuncButtonMargin(this.activity);
        DimensionTextUtility.setFittedTextColor(this.functionButtons[1],
                this.stringProps.getProperty("ALERT_SETTING_CUSTOM_BTN", ""),
                (int) (DimensionTextUtility.getScreenWidth(this.activity) / 4f),
                getFuncButtonFontSize(this.activity), getFuncButtonTextColor());
        this.layerAdapters[1] = new StockListAdapter(this, 1);
        this.layerStates[1] = new ListState(this, 1);

        this.functionButtons[2] = ((Button) this.contentView.findViewById(ViewIds.category_func_btn));
        this.functionButtons[2].setBackgroundResource(getFuncButtonBackground());
        this.functionButtons[2].setContentDescription(this.stringProps.getProperty("ALERT_SETTING_TYPE_BTN", ""));
        buttonParams = (LinearLayout.LayoutParams)this.functionButtons[2].getLayoutParams();
        buttonParams.height = getFuncButtonHeight(this.activity);
        buttonParams.rightMargin = getFuncButtonMargin(this.activity);
        DimensionTextUtility.setFittedTextColor(this.functionButtons[2],
                this.stringProps.getProperty("ALERT_SETTING_TYPE_BTN", ""),
                (int) (DimensionTextUtility.getScreenWidth(this.activity) / 4f),
                getFuncButtonFontSize(this.activity), getFuncButtonTextColor());
        this.layerAdapters[2] = new StockListAdapter(this, 2);
        this.layerStates[2] = new ListState(this, 2);

        this.functionButtons[3] = ((Button) this.contentView.findViewById(ViewIds.history_func_btn));
        this.functionButtons[3].setBackgroundResource(getFuncButtonBackground());
        this.functionButtons[3].setContentDescription(this.stringProps.getProperty("ALERT_SETTING_HISTORY_BTN", ""));
        buttonParams = (LinearLayout.LayoutParams)this.functionButtons[3].getLayoutParams();
        buttonParams.height = getFuncButtonHeight(this.activity);
        buttonParams.rightMargin = getFuncButtonMargin(this.activity);
        DimensionTextUtility.setFittedTextColor(this.functionButtons[3],
                this.stringProps.getProperty("ALERT_SETTING_HISTORY_BTN", ""),
                (int) (DimensionTextUtility.getScreenWidth(this.activity) / 4f),
                getFuncButtonFontSize(this.activity), getFuncButtonTextColor());
        this.layerAdapters[3] = new StockListAdapter(this, 3);
        this.layerStates[3] = new ListState(this, 3);

        // Runs only after all four ListStates exist, because createLayerView reads layerStates[1]
        // and layerStates[2] whichever tab is shown.
        showLayer(currentLayer);
        for (int i = 0; i < layerIndexes.length; i++) {
            bindButtonClick(i);
        }
    }

    /**
     * Kept as a separate method so each listener captures its own index i.
     */
    private void bindButtonClick(int i) {
        this.functionButtons[i].setOnClickListener(new TabClickListener(this,i));
    }

    private void loadProperties() {
        this.stringProps = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.getConfigProperties(this.activity);
    }

    /**
     * The block runs only while market is still "NO", its initial value; it then sets market to CN
     * or TW, so it runs once per instance. The config must define the chosen Name and Code keys,
     * otherwise getProperty returns null and split throws.
     */
    private void loadStockData() {
        restoreState();
        if (this.market.equals("NO")) {
            String[] markets = AppState.getMarket();
            // Adds a comma after every code but the last; an empty market array leaves the buffer
            // empty.
            for (int i = 0; i < markets.length; i++) {
                if (i == markets.length - 1) {
                    this.stockCodeBuffer.append(markets[i]);
                } else {
                    this.stockCodeBuffer.append(markets[i]).append(",");
                }
            }
            // Product type 100002 selects the CN_ keys and market "CN"; any other value selects
            // the TW_ keys and market "TW".
            if (AppState.productType == 100002) {
                this.stockNames = this.configProps.getProperty("CN_Name").split(",");
                this.stockCodes = this.configProps.getProperty("CN_Code").split(",");
                this.market = "CN";
            } else {
                this.stockNames = this.configProps.getProperty("TW_Name").split(",");
                this.stockCodes = this.configProps.getProperty("TW_Code").split(",");
                this.market = "TW";
            }
        }
    }

    // Restores the saved page only when the previous session flagged a normal exit
    private void restoreState() {
        // After reading a true flag it writes false back at once. The saved page is therefore
        // restored only by the next construction, and later ones reset unless the stored flag is
        // set to true again.
        EncryptedPreferences prefs = new EncryptedPreferences(this.activity);
        prefs.openDefault();
        this.normalExit = prefs.getBoolean2("AlertSettingIsNormalExit", false);
        if (this.normalExit) {
            this.normalExit = false;
            prefs.putBoolean("AlertSettingIsNormalExit", this.normalExit);
            this.currentLayer = prefs.getInt("AlertSettingDefaultPage", 0);
            this.searchCommand = prefs.getString("AlertSettingSearchCommand", "");
            // customPage and categoryLayer are not read back, so custom lists start at page 1 and
            // categories at the first level, while the two category positions are restored.
            this.customPage = 1;
            this.customGid = prefs.getString("AlertSettingCustomGid", "");
            this.subCategoryLayerOnePosition = prefs.getInt("AlertSettingSubCategoryLayerOnePosition", -99);
            this.subCategoryLayerTwoPosition = prefs.getInt("AlertSettingSubCategoryLayerTwoPosition", -99);
        } else {
            resetState();
        }
    }

    /**
     * Leaves currentLayer as it is, so after a reset the view opens on tab 0.
     */
    private void resetState() {
        this.searchCommand = "";
        this.customPage = 1;
        this.categoryLayer = LAYER_ONE;
        this.subCategoryLayerOnePosition = -99;
        this.subCategoryLayerTwoPosition = -99;
        this.customGid = "";
    }

    /**
     * Fills the array from each item's code field. count must not exceed items.size() or get
     * throws.
     */
    String[] collectNames(int count, ArrayList<STKItem> items) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = items.get(i).code;
        }
        return names;
    }

    /**
     * Fills the array from each item's name field, with the same limit on count as collectNames.
     */
    final String[] collectCodes(int count, ArrayList<STKItem> items) {
        String[] codes = new String[count];
        for (int i = 0; i < count; i++) {
            codes[i] = items.get(i).name;
        }
        return codes;
    }

    /**
     * Sends the rows to the adapter of the given tab; a layer outside 0 to 3 is ignored.
     */
    public void setLayerData(String[] data, String[] cols, int layer) {
        switch (layer) {
            case 0:
                layerAdapters[0].setData(data, cols);
                break;
            case 1:
                layerAdapters[1].setData(data, cols);
                break;
            case 2:
                layerAdapters[2].setData(data, cols);
                break;
            case 3:
                layerAdapters[3].setData(data, cols);
        }
    }

    /**
     * Marks the tab button with getButtonBackgroundResource(layer, false) and adds its page so
     * that it fills resultContainer. Nothing is removed here, so callers that switch tabs must
     * clear the container first, as updateLayersUI does.
     */
    private void showLayer(int layer) {
        switch (layer) {
            case 0:
                functionButtons[0].setBackgroundResource(getButtonBackgroundResource(0,false));
                resultContainer.addView(createLayerView(0), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case 1:
                functionButtons[1].setBackgroundResource(getButtonBackgroundResource(1,false));
                resultContainer.addView(createLayerView(1), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case 2:
                functionButtons[2].setBackgroundResource(getButtonBackgroundResource(2,false));
                resultContainer.addView(createLayerView(2), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case 3:
                functionButtons[3].setBackgroundResource(getButtonBackgroundResource(3,false));
                resultContainer.addView(createLayerView(3), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Rebuilds the result area with the given layer's page, as a tab click does.
     */
    void updateLayersUI(int layer) {
        resultContainer.removeAllViews();
        showLayer(layer);
    }

    /**
     * Each case first rewinds the shared stacks. layerStates[1] is popped once if its depth is not
     * 1: depth 2 becomes 1, and depth 0 stays 0 because goBackLayer skips an empty stack.
     * layerStates[2] at depth 2 or 3 is popped back to depth 1. Each pop also posts list and
     * back-button messages to uiHandler.
     */
    View createLayerView(int layer) {
        final View view;
        switch (layer) {
            case 0:
                ListView listView;
                // historyMode is false for tabs 0 to 2 and true for tab 3 and while a keyword
                // search runs.
                this.historyMode = false;
                if (this.layerStates[1].getSize() != 1) {
                    goBackLayer(1);
                }
                if (this.layerStates[2].getSize() == 2) {
                    goBackLayer(2);
                } else if (this.layerStates[2].getSize() == 3) {
                    goBackLayer(2);
                    goBackLayer(2);
                }
                view = LayoutInflater.from(
                        this.activity).inflate(
                        LayoutIds.layout_add_new_conditions_with_searchbar, null);
                listView = ((ListView) view
                        .findViewById(ViewIds.search_result_listview));
                listView.setBackgroundColor(getListBackgroundColor());
                listView.setTag("FUNCTION_SEARCH");
                listView.setOnItemClickListener(new TabItemClickListener(this,0));
                listView.setAdapter(this.layerAdapters[0]);
                listView.setScrollContainer(false);
                searchEditText = ((DratetoEditText) view
                        .findViewById(ViewIds.search_edittext));
                searchEditText.setHint(this.stringProps.getProperty("SEARCH_HINT", ""));
                searchEditText.setHintTextColor(getEditTextColor());
                searchEditText.setTextColor(getEditTextColor());
                searchEditText.setBackgroundColor(getEditBackgroundColor());
                // The search box is cleared each time the search page is rebuilt, so an earlier
                // keyword is not shown again.
                searchEditText.setText("");
                searchEditText.setSingleLine();
                searchEditText.getLayoutParams().height = ((int) DimensionTextUtility.scaleDp(this.activity, 36));
                ((Button) view.findViewById(ViewIds.search_btn)).getLayoutParams().height = ((int) DimensionTextUtility.scaleDp(this.activity, 36));
                ((Button) view.findViewById(ViewIds.search_btn)).setBackgroundResource(getSearchButtonBackground());
                DimensionTextUtility.setFittedTextColor(
                        (Button) view
                                .findViewById(ViewIds.search_btn),
                        this.stringProps.getProperty("SEARCH", ""),
                        (int) (DimensionTextUtility.getScreenWidth(this.activity) / 5f),
                        DimensionTextUtility.scaleDp(this.activity, 16),
                        SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                ((Button) view.findViewById(ViewIds.search_btn)).setVisibility(getSearchButtonVisibility());
                ((Button) view.findViewById(ViewIds.search_btn)).setOnClickListener(new SearchClickListener(this));
                // With speech recognition available, SpeechResultListener is registered as the
                // activity callback, the speak button is shown and the text is set to 14dp;
                // otherwise the text is set to 16dp and the speak button is left as the layout
                // defines it.
                if (ConfigLoader.isSpeechRecognizerAvailable(this.activity, SessionState.getCarrierName())) {
                    BaseActivity.setActivityCallback(new SpeechResultListener(this));
                    ImageButton speakButton = (ImageButton) view
                            .findViewById(ViewIds.speak_now);
                    speakButton.setBackgroundResource(SkinUtility
                            .getSkinColor(ThemeKeys.keySpeakNow));
                    speakButton
                            .setOnClickListener(new VoiceButtonListener(this.activity));
                    speakButton.setVisibility(View.VISIBLE);
                    searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    searchEditText.setPrivateImeOptions("nm");
                } else {
                    searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                return view;
            case 1:
                AppHelper.hideSoftKeyboard(this.activity, null);
                historyMode = false;
                if (layerStates[1].getSize() != 1) {
                    goBackLayer(1);
                }
                if (layerStates[2].getSize() == 2) {
                    goBackLayer(2);
                } else if (layerStates[2].getSize() == 3) {
                    goBackLayer(2);
                    goBackLayer(2);
                }
                view = LayoutInflater.from(activity).inflate(LayoutIds.layout_add_new_conditions_search_content, null);
                listView = (ListView) view.findViewById(ViewIds.search_result_listview);
                listView.setBackgroundColor(getListBackgroundColor());
                listView.setScrollContainer(false);
                DimensionTextUtility.setFittedText(
                        (TextView) view.findViewById(ViewIds.search_function_header),
                        this.stringProps.getProperty("CUSTOM_QUOTE_PRICE", "自選報價"),
                        (int) DimensionTextUtility.getScreenWidth(activity),
                        DimensionTextUtility.scaleDp(activity,getResources().getInteger(DimenIds.list_font_size)));
                this.backButtons[1] = ((Button) view.findViewById(ViewIds.back_to_former_layer_button));
                this.backButtons[1].getLayoutParams().height = ((int) DimensionTextUtility.scaleDp(this.activity, 34));
                DimensionTextUtility.setFittedTextColor(this.backButtons[1],
                        this.stringProps.getProperty("DRATETO_POPWINDOW_BACK_PAGE"),
                        (int) (DimensionTextUtility.getScreenWidth(this.activity) / 5f),
                        DimensionTextUtility.scaleDp(this.activity, 10),
                        SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                this.backButtons[1].setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
                this.backButtons[1].setOnClickListener(new ModeOneClickListener(this));
                listView.setAdapter(layerAdapters[1]);
                listView.setOnItemClickListener(new TabItemClickListener(this,1));
                // An empty stack means the custom-list tab has not been filled yet. getListNames
                // is called once for the size and again for each index, so the set of lists must
                // not change while this loop runs.
                if (layerStates[1].getSize() == 0) {
                    int size = CustomListManager.getListNames(
                            this.activity, EnumSet.CustomListType.ALL).size();
                    String[] names = new String[size];
                    for (int i = 0; i < size; i++) {
                        names[i] = CustomListManager.getListNames(this.activity,
                                EnumSet.CustomListType.ALL).get(i);
                    }
                    // The list names become level 0 of the stack and are shown at once. At depth 1
                    // the adapter already holds its data and nothing is reloaded.
                    this.layerStates[1].insertItem(0, names);
                    setLayerData(this.layerStates[1].getStringArray(0), null, 1);
                } else if (layerStates[1].getSize() == 1) {
                } else {
                    goBackLayer(1);
                }
                return view;
            case 2:
                AppHelper.hideSoftKeyboard(activity, null);
                historyMode = false;
                if (layerStates[1].getSize() != 1) {
                    goBackLayer(1);
                }

                if (layerStates[2].getSize() == 2) {
                    goBackLayer(2);
                } else if (layerStates[2].getSize() == 3) {
                    goBackLayer(2);
                    goBackLayer(2);
                }
                view = LayoutInflater.from(activity).inflate(LayoutIds.layout_add_new_conditions_search_content, null);
                listView = (ListView) view.findViewById(ViewIds.search_result_listview);
                listView.setBackgroundColor(getListBackgroundColor());
                listView.setScrollContainer(false);
                DimensionTextUtility.setFittedText(
                        (TextView) view.findViewById(ViewIds.search_function_header),
                        this.stringProps.getProperty("ALERT_SETTING_TYPE_TITLE", "類股報價"),
                        (int) DimensionTextUtility.getScreenWidth(activity),
                        DimensionTextUtility.scaleDp(activity,getResources().getInteger(DimenIds.list_font_size)));
                this.backButtons[2] = ((Button) view.findViewById(ViewIds.back_to_former_layer_button));
                this.backButtons[2].getLayoutParams().height = ((int) DimensionTextUtility.scaleDp(this.activity, 34));
                DimensionTextUtility.setFittedTextColor(this.backButtons[2],
                        this.stringProps.getProperty("DRATETO_POPWINDOW_BACK_PAGE"),
                        (int) (DimensionTextUtility.getScreenWidth(this.activity) / 5f),
                        DimensionTextUtility.scaleDp(this.activity, 10),
                        SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                this.backButtons[2].setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
                this.backButtons[2].setOnClickListener(new ModeTwoClickListener(this));
                listView.setAdapter(layerAdapters[2]);
                listView.setOnItemClickListener(new TabItemClickListener(this,2));
                // The first category level comes from the config names chosen in loadStockData.
                if (layerStates[2].getSize() == 0) {
                    layerStates[2].insertItem(0, this.stockNames);
                    setLayerData(this.layerStates[2].getStringArray(0), null, 2);
                } else if (layerStates[2].getSize() == 1) {
                } else if (layerStates[2].getSize() == 2) {
                    goBackLayer(2);
                } else if (layerStates[2].getSize() == 3) {
                    goBackLayer(2);
                    goBackLayer(2);
                }
                return view;
            case 3:
                AppHelper.hideSoftKeyboard(activity, null);
                historyMode = true;
                if (layerStates[1].getSize() != 1) {
                    goBackLayer(1);
                }
                if (layerStates[2].getSize() == 2) {
                    goBackLayer(2);
                } else if (layerStates[2].getSize() == 3) {
                    goBackLayer(2);
                    goBackLayer(2);
                }
                view = LayoutInflater.from(activity).inflate(LayoutIds.layout_add_new_conditions_search_content, null);
                listView = (ListView) view.findViewById(ViewIds.search_result_listview);
                listView.setBackgroundColor(getListBackgroundColor());
                listView.setAdapter(layerAdapters[3]);
                listView.setOnItemClickListener(new TabItemClickListener(this,3));
                listView.setScrollContainer(false);
                DimensionTextUtility.setFittedText(
                        (TextView) view.findViewById(ViewIds.search_function_header),
                        this.stringProps.getProperty("RECENT_BROWSE", "最近瀏覽"),
                        (int) DimensionTextUtility.getScreenWidth(activity),
                        DimensionTextUtility.scaleDp(activity,getResources().getInteger(DimenIds.list_font_size)));
                // With no history, one row holding the NO_HISTORY text is posted under code 3 and
                // no query is sent.
                if (this.layerStates[3].getHistory() == null) {
                    String[] names = new String[] { this.stringProps.getProperty("NO_HISTORY", "") };
                    uiHandler.sendMessage(Message.obtain(uiHandler, 3, names));
                } else {
                    // Shows loading, reverses the stored comma-separated codes and queries them. A
                    // negative return means the request was not sent, so an error toast is shown
                    // and loading is hidden with code 10.
                    uiHandler.sendEmptyMessage(msgShowLoading);
                    String temp = reverseCodes(layerStates[3].getHistory());
                    int result = PublishTelegram.getInstance().query("S",
                            TelegramRequestBuilder.getInstance().buildStockQuery(temp),
                            new SearchQueryCallback(this));
                    if (result < 0) {
                        ToastUtility.showToast(activity,
                                AppHelper.getErrorMessage(activity, result));
                        uiHandler.sendEmptyMessage(10);
                    }
                }
                return view;
        }
        // A layer outside 0 to 3 gives null.
        view = null;
        return view;
    }

    /**
     * An empty keyword shows the input prompt and hides loading without sending a query. Otherwise
     * the market codes are chosen and a search request with a fixed field string and start index 0
     * is sent, with SearchPageCallback handling the reply.
     */
    void searchStock(String keyword) {
        this.historyMode = true;
        String marketCodes;
        if (keyword.length() > 0) {
            this.uiHandler.sendEmptyMessage(msgShowLoading);
            marketCodes = this.stockCodeBuffer.toString();
            // The market wins over the buffer: CN gives "07,08,09" for product type 100002 and
            // "07,08" otherwise, and 09 gives "09". Any other market uses the buffer as it stands.
            if (this.market.equals("CN")) {
                if (AppState.productType == 100002) {
                    marketCodes = "07,08,09";
                } else {
                    marketCodes = "07,08";
                }
            } else if (this.market.equals("09")) {
                marketCodes = "09";
            }
            // The check looks at the buffer, not at marketCodes; for example a CN market with the
            // buffer "07,06" and another product type sends "07,08,06".
            if (this.stockCodeBuffer.indexOf("06") > -1) {
                marketCodes = marketCodes + ",06";
            }
            int result = PublishTelegram.getInstance().query( "S",
                    TelegramRequestBuilder.getInstance().buildSearchQuery(keyword,
                            "012345abcdefghijklmnopqtyBCDEFGIKLMWRSTU", 0,
                            marketCodes),
                    new SearchPageCallback(this));
            // A negative result is an error code passed to AppHelper.getErrorMessage for the
            // toast, and loading is hidden with code 10.
            if (result < 0) {
                ToastUtility.showToast(this.activity,
                        AppHelper.getErrorMessage(this.activity, result));
                this.uiHandler.sendEmptyMessage(10);
            }
        } else {
            ToastUtility.makeToast(this.activity,
                    this.stringProps.getProperty("PROMPT_INPOUT_PRODUCT_INFO")).show();
            this.uiHandler.sendEmptyMessage(10);
        }
    }

    /**
     * Pops the top level of a tab's stack; popping an empty stack does nothing. Tabs 1 and 2 also
     * post the back-button update and the new top level's rows to uiHandler.
     */
    void goBackLayer(int layer) {
        switch (layer) {
            case 0:
                if (layerStates[0].getSize() != 0) {
                    layerStates[0].removeItem(layerStates[0].getSize() - 1);
                }
                break;
            case 1:
                if (layerStates[1].getSize() != 0) {
                    int removePosition = layerStates[1].getSize() - 1;
                    layerStates[1].removeItem(removePosition);
                    // The new depth becomes the page number; for example depth 2 pops to 1, so
                    // customPage is 1 and the rows of level 0 (removePosition 1 minus 1) are
                    // posted under code 1.
                    this.customPage = layerStates[1].getSize();
                    this.uiHandler.sendMessage(Message.obtain(this.uiHandler, msgBackButtonUpdate,backButtons[1]));
                    this.uiHandler.sendMessage(Message.obtain(this.uiHandler,1, layerStates[1].getStringArray(removePosition - 1)));
                }
                break;
            case 2:
                if (this.resetPending) {
                    this.resetPending = false;
                }
                // Scrolls the first search_result_listview found in contentView back to the top
                // before the earlier level is shown.
                if (contentView.findViewById(ViewIds.search_result_listview) != null) {
                    ((ListView) contentView.findViewById(ViewIds.search_result_listview)).setSelectionFromTop(0, 0);
                }
                if (layerStates[2].getSize() != 0) {
                    int removePosition = layerStates[2].getSize() - 1;
                    layerStates[2].removeItem(removePosition);
                    // Example: depth 3 pops to 2, so only the level-two position is cleared and
                    // level 1's rows are posted. Depth 2 pops to 1, so both positions are cleared,
                    // the back-button update is posted because the depth is below 2, and level 0's
                    // rows are posted under code 2.
                    this.categoryLayer = layerStates[2].getSize();
                    if (this.categoryLayer == 2) {
                        this.subCategoryLayerTwoPosition = -99;
                    } else if (this.categoryLayer == 1) {
                        this.subCategoryLayerOnePosition = -99;
                        this.subCategoryLayerTwoPosition = -99;
                    }
                    if (layerStates[2].getSize() < 2) {
                        this.uiHandler.sendMessage(Message.obtain(this.uiHandler, msgBackButtonUpdate, backButtons[2]));
                    }
                    this.uiHandler.sendMessage(Message.obtain(this.uiHandler,2, layerStates[2].getStringArray(removePosition - 1)));
                }
                break;
            case 3:
                if (layerStates[3].getSize() != 0) {
                    layerStates[3].removeItem(layerStates[3].getSize() - 1);
                }
                break;
        }
    }

    /**
     * Reverses the order of the comma-separated items; for example "A,B,C" becomes "C,B,A", and a
     * single item comes back unchanged.
     */
    private String reverseCodes(String codes) {
        String[] array = codes.split(",");
        String[] reversedArray = new String[array.length];
        StringBuffer reversedString = new StringBuffer();
        int i = array.length - 1;
        for (int j = 0; j < reversedArray.length; j++) {
            reversedArray[j] = array[i];
            i--;
        }
        for (int j = 0; j < array.length; j++) {
            if (j == array.length - 1) {
                reversedString.append(reversedArray[j]);
            } else {
                reversedString.append(reversedArray[j]).append(",");
            }
        }
        return  reversedString.toString();
    }

    /**
     * Posts msgResultUpdate with a null payload; the layer argument is not used.
     */
    void clearResults(int layer) {
        uiHandler.sendMessage(Message.obtain(uiHandler, msgResultUpdate, null));
    }

    /**
     * Marks the in-memory exit flag and, for a selected item, adds its code to the history stack.
     * The listener branch sends alertItems.get(index), not item, so alertItems must hold an entry
     * at index. The other branch wraps item under "stkItem" in a Config bundle and passes an
     * AlertNotification event to the FragmentPageView.
     */
    void onItemSelected(STKItem item, boolean selected, int index) {
        this.normalExit = true;
        if (selected) {
            layerStates[3].addHistory(item.code);
        }
        if (args.getBoolean("ReplaceAlertSettingAsStockDetail", false)) {
            if (listener != null) {
                listener.onItemEvent(alertItems.get(index),currentLayer);
            }
        } else {
            Bundle event = new Bundle();
            event.putString("FunctionType", "EventManager");
            event.putString("FunctionEvent", "AlertNotification");
            Bundle config = new Bundle();
            config.putParcelable("stkItem", item);
            event.putBundle("Config", config);
            eventManager.restoreState(event);
        }
    }

///////////抽象方法//////////////////////////////////////////////////////////////////////////////////
    protected abstract int getCloseButtonVisibility();

    /**
     * The abstract getters supply every layout-specific size, color, background and visibility.
     * buildView and createLayerView call them during construction, so subclass fields they read
     * are not yet set at that point.
     */
    protected abstract int getTitleTextSize(Activity activity);

    protected abstract int getSideMargin(Activity activity);

    protected abstract int getSearchButtonVisibility();

    protected abstract int getSearchButtonBackground();

    protected abstract int getBottomLayoutVisibility();

    /**
     * index is the tab index; showLayer passes false for the tab it shows, and the class itself
     * never passes true.
     */
    protected abstract int getButtonBackgroundResource(int index,boolean normal);

    protected abstract int getFuncButtonBackground();

    protected abstract int getFuncButtonHeight(Activity activity);

    protected abstract int getFuncButtonMargin(Activity activity);

    protected abstract int getFuncButtonFontSize(Activity activity);

    protected abstract int getFuncButtonTextColor();

    protected abstract int getHeaderBackgroundColor();

    protected abstract int getListBackgroundColor();

    protected abstract int getEditBackgroundColor();

    protected abstract int getEditTextColor();
}
