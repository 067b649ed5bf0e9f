/*
 * Builds a picker of item types for one market tab, shown through a TypeItemAdapter on the
 * inflated list view. initData reads the market codes and names and, for each market, its item
 * names and codes from the config properties. If the current tab is the futures or options market,
 * it also reads a category file, splits it into four categories and turns their codes into names
 * through that tab's items. The eight buttons post messages 1 to 8 to a Handler run by
 * TypeMessageHandler, which swaps the adapter's lists, and selectTab posts message 0 to rebuild
 * the button row.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.financelist.TypeItemAdapter;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.Properties;

public class CustomTypeView extends View {

    private final boolean useCache = false;

    private final String viewTag = "BaseCustomViewV3";
    private final int delayMillis = 200;
    private final int progressSize = 36;
    private final String overlayColor = "#77000000";
    /**
     * The literals compared against marketNames below equal these two constants. Only a tab whose
     * name matches one of them exactly gets the category buttons and lists.
     */
    private final String futuresLabel = "期貨";
    private final String optionsLabel = "選擇權";

    private View rootView;
    private ListView listView;
    private FrameLayout progressLayout;
    private int buttonHeight;
    private int columnWidth;
    private int thirdColumnWidth;
    private int rightWidth;
    /**
     * tabIndex indexes marketNames, marketCodes, itemNames and itemCodes, so it must be below the
     * market count.
     */
    int tabIndex = 0;
    /**
     * itemNames[i] and itemCodes[i] are parallel arrays for market i. On a futures or options tab,
     * itemNames[tabIndex] is later replaced by the names of the chosen category.
     */
    String[][] itemNames;
    private String[][] itemCodes;
    private Properties appProperties;
    private Properties settingsProperties;

    String[] marketNames;
    private String[] marketCodes;
    TypeItemAdapter typeAdapter;

    Activity activity;
    Bundle extras;
    FragmentPageView listParams;

    /**
     * These hold four futures categories, with names and codes in the same order. parseCategories
     * fills them only when the tab at construction is the futures tab and its file decodes;
     * otherwise they stay null.
     */
    String[] futuresValueNames;
    String[] futuresChangeNames;
    String[] futuresStockNames;
    String[] futuresEtfNames;
    String[] futuresValueCodes;
    String[] futuresChangeCodes;
    String[] futuresStockCodes;
    String[] futuresEtfCodes;

    /**
     * These are the options counterparts, filled only when the tab at construction is the options
     * tab; otherwise they stay null.
     */
    String[] optionValueNames;
    String[] optionChangeNames;
    String[] optionStockNames;
    String[] optionEtfNames;
    String[] optionValueCodes;
    String[] optionChangeCodes;
    String[] optionStockCodes;
    String[] optionEtfCodes;

    private final int msgIndex0 = 0;
    private final int msgIndex1 = 1;
    private final int msgIndex2 = 2;
    private final int msgIndex3 = 3;
    private final int msgIndex4 = 4;
    private final int msgIndex5 = 5;
    private final int msgIndex6 = 6;
    private final int msgIndex7 = 7;
    private final int msgIndex8 = 8;

    /**
     * Runs TypeMessageHandler on the looper of the thread that builds this view, which handles
     * codes 0 to 8.
     */
    Handler handler = new Handler(new TypeMessageHandler(this));

    /**
     * The first four buttons serve the futures categories and the last four the options
     * categories; setbtnColor restyles all eight together.
     */
    Button valueButton;
    Button changeButton;
    Button stockButton;
    Button etfButton;
    Button optionValueButton;
    Button optionChangeButton;
    Button optionStockButton;
    Button optionEtfButton;

    /**
     * The context must be an Activity. loadProperties runs first because initData reads
     * settingsProperties, and initData runs before initViews because initViews reads marketNames
     * and the category arrays.
     */
    public CustomTypeView(Context context, FragmentPageView listParams, Bundle extras, int tabId) {
        super(context);
        this.activity = (Activity) context;
        this.extras = extras;
        this.listParams = listParams;
        this.tabIndex = tabId;

        loadProperties();
        initData();
        initViews();
    }

    /**
     * Marks every button unfocused with keyA04 text, then gives the passed button the focused
     * background and keyZ06 text; the chosen button has to come last or the reset would overwrite
     * it. Text is fitted into a quarter of the screen width at scaleDp(14), which is 270 px on a
     * 1080 px screen.
     */
    final void setbtnColor(Button button) {
        valueButton.setBackgroundResource(DrawableRes.search_type_opt_feature_unfocused);
        changeButton.setBackgroundResource(DrawableRes.search_type_opt_feature_unfocused);
        stockButton.setBackgroundResource(DrawableRes.search_type_opt_feature_unfocused);
        etfButton.setBackgroundResource(DrawableRes.search_type_opt_feature_unfocused);

        optionValueButton.setBackgroundResource(DrawableRes.search_type_opt_feature_unfocused);
        optionChangeButton.setBackgroundResource(DrawableRes.search_type_opt_feature_unfocused);
        optionStockButton.setBackgroundResource(DrawableRes.search_type_opt_feature_unfocused);
        optionEtfButton.setBackgroundResource(DrawableRes.search_type_opt_feature_unfocused);

        DimensionTextUtility.setFittedTextColor(valueButton, (String) valueButton.getText(),
                (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0F),
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyA04));

        DimensionTextUtility.setFittedTextColor(changeButton, (String) changeButton.getText(),
                (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0F),
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyA04));

        DimensionTextUtility.setFittedTextColor(stockButton, (String) stockButton.getText(),
                (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0F),
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyA04));

        DimensionTextUtility.setFittedTextColor(etfButton, (String) etfButton.getText(),
                (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0F),
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyA04));

        DimensionTextUtility.setFittedTextColor(optionValueButton, (String) optionValueButton.getText(),
                (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0F),
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyA04));

        DimensionTextUtility.setFittedTextColor(optionChangeButton, (String) optionChangeButton.getText(),
                (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0F),
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyA04));

        DimensionTextUtility.setFittedTextColor(optionStockButton, (String) optionStockButton.getText(),
                (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0F),
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyA04));

        DimensionTextUtility.setFittedTextColor(optionEtfButton, (String) optionEtfButton.getText(),
                (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0F),
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyA04));

        button.setBackgroundResource(DrawableRes.search_type_opt_fearture_btn);
        DimensionTextUtility.setFittedTextColor(button, (String) button.getText(),
                (int)(DimensionTextUtility.getScreenWidth(activity) / 4.0F),
                DimensionTextUtility.scaleDp(activity, 14),
                SkinUtility.getSkinColor(ThemeKeys.keyZ06));
    }

    private void loadProperties() {
        this.appProperties = ConfigLoader.loadMessageProperties(this.activity);
        this.settingsProperties = ConfigLoader.loadConfigProperties(activity);
    }

    private void initData()
    {
        // Uses the same sizing as the item view: screen width less six 5-dp gaps, a quarter of
        // that as the column width, and what is left after a 30-dp right part as thirdColumnWidth.
        int listWidth = (int)(DimensionTextUtility.getScreenWidth(this.activity) - DimensionTextUtility.scaleDp(this.activity, 5) * 6.0F);
        this.buttonHeight = (int)DimensionTextUtility.scaleDp(this.activity, 48);
        this.columnWidth = (listWidth / 4);
        this.rightWidth = (int)DimensionTextUtility.scaleDp(this.activity, 30);
        this.thirdColumnWidth = (listWidth - this.columnWidth - this.rightWidth);

        // The market list comes either from the TW_Code_Invest and TW_Name_Invest entries or from
        // AppHelper.getAlertMarketCodes, whose element 0 holds the comma-joined codes and element
        // 1 the names. Either way, codes and names must line up by index.
        if (this.extras.getBoolean("FromInvestAdd"))
        {
            this.marketCodes = this.settingsProperties.getProperty("TW_Code_Invest").trim().split(",");
            this.marketNames = this.settingsProperties.getProperty("TW_Name_Invest").trim().split(",");
        }
        else
        {
            String[] settingTexts = AppHelper.getAlertMarketCodes(this.activity, this.extras.getBoolean("IsFromAlertSetting"));
            this.marketCodes = settingTexts[0].split(",");
            this.marketNames = settingTexts[1].split(",");
        }

        // Each listed market code needs <code>_Name and <code>_Code entries in the config
        // properties, with names and codes in the same order.
        int count = this.marketCodes.length;
        this.itemNames = new String[count][];
        this.itemCodes = new String[count][];
        int index;
        String[] names;
        String[] codes;
        if (this.extras.getBoolean("FromInvestAdd")) {
            for (index = 0; index < count; index++)
            {
                // Markets "01" and "02" drop their first entry
                if ((this.marketCodes[index].equals("01")) || (this.marketCodes[index].equals("02")))
                {
                    names = this.settingsProperties.getProperty(this.marketCodes[index] + "_Name").split(",");
                    codes = this.settingsProperties.getProperty(this.marketCodes[index] + "_Code").split(",");
                    // For example, a 01_Name of "X,A,B" gives {"A","B"}, and a property with one
                    // entry leaves an empty array.
                    this.itemNames[index] = new String[names.length - 1];
                    this.itemCodes[index] = new String[codes.length - 1];
                    System.arraycopy(names, 1, this.itemNames[index], 0, this.itemNames[index].length);
                    System.arraycopy(codes, 1, this.itemCodes[index], 0, this.itemCodes[index].length);
                }
                else
                {
                    this.itemNames[index] = this.settingsProperties.getProperty(this.marketCodes[index] + "_Name").split(",");
                    this.itemCodes[index] = this.settingsProperties.getProperty(this.marketCodes[index] + "_Code").split(",");
                }
            }
        }
        else {
            for (index = 0; index < count; index++)
            {
                this.itemNames[index] = this.settingsProperties.getProperty(this.marketCodes[index] + "_Name").split(",");
                this.itemCodes[index] = this.settingsProperties.getProperty(this.marketCodes[index] + "_Code").split(",");
            }
        }

        // Category files are read only for the open tab and only after itemNames and itemCodes are
        // filled, because translateCodes looks up that tab's items.
        if (this.marketNames[this.tabIndex].equals("期貨"))
            loadCategoryFile(false);
        else if (this.marketNames[this.tabIndex].equals("選擇權"))
            loadCategoryFile(true);
    }

    private void initViews()
    {
        this.rootView = this.activity.getLayoutInflater().inflate(LayoutIds.popupwindow_type_item_v3, null);
        this.progressLayout = ((FrameLayout)this.rootView.findViewById(ViewIds.progress_bar_layout));
        this.progressLayout.setBackgroundColor(Color.parseColor("#77000000"));
        this.progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().width = (int)DimensionTextUtility.scaleDp(this.activity, 36);
        this.progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().height = (int)DimensionTextUtility.scaleDp(this.activity, 36);

        this.valueButton = ((Button)this.rootView.findViewById(ViewIds.search_type_feature_value));
        this.changeButton = ((Button)this.rootView.findViewById(ViewIds.search_type_feature_change));
        this.stockButton = ((Button)this.rootView.findViewById(ViewIds.search_type_feature_stock));
        this.etfButton = ((Button)this.rootView.findViewById(ViewIds.search_type_etf));
        this.optionValueButton = ((Button)this.rootView.findViewById(ViewIds.search_type_opt_value));
        this.optionChangeButton = ((Button)this.rootView.findViewById(ViewIds.search_type_opt_change));
        this.optionStockButton = ((Button)this.rootView.findViewById(ViewIds.search_type_opt_stock));
        this.optionEtfButton = ((Button)this.rootView.findViewById(ViewIds.search_type_opt_etf));

        this.valueButton.setOnClickListener(new ValueClickListener(this));
        this.changeButton.setOnClickListener(new ChangeClickListener(this));
        this.stockButton.setOnClickListener(new StockClickListener(this));
        this.etfButton.setOnClickListener(new EtfClickListener(this));
        this.optionValueButton.setOnClickListener(new OptionValueClickListener(this));
        this.optionChangeButton.setOnClickListener(new OptionChangeClickListener(this));
        this.optionStockButton.setOnClickListener(new OptionStockClickListener(this));
        this.optionEtfButton.setOnClickListener(new OptionEtfClickListener(this));

        this.listView = ((ListView)this.rootView.findViewById(ViewIds.type_listview));
        this.typeAdapter = new TypeItemAdapter(this.activity, this.listParams, this.extras);
        // A futures or options tab starts with its value category in place of the market's own
        // items, so the adapter below receives those lists.
        if (this.marketNames[this.tabIndex].equals("期貨")) {
            this.itemNames[this.tabIndex] = futuresValueNames;
            this.itemCodes[this.tabIndex] = futuresValueCodes;
        }
        else if (this.marketNames[this.tabIndex].equals("選擇權")) {
            this.itemNames[this.tabIndex] = optionValueNames;
            this.itemCodes[this.tabIndex] = optionValueCodes;
        }

        this.typeAdapter.setItems(this.itemNames[this.tabIndex]);
        this.typeAdapter.setItemCodes(this.itemCodes[this.tabIndex]);

        this.listView = ((ListView)this.rootView.findViewById(ViewIds.type_listview));

        this.listView.setCacheColorHint(Color.TRANSPARENT);
        this.listView.setAdapter(this.typeAdapter);
        // The posted message runs after construction returns and highlights the value button of
        // the matching group. No message 0 is posted here, so button visibility stays as inflated.
        if (this.marketNames[this.tabIndex].equals("期貨"))
            this.handler.sendEmptyMessage(1);
        else if (this.marketNames[this.tabIndex].equals("選擇權"))
            this.handler.sendEmptyMessage(5);
    }

    /**
     * If the file cannot be read or decoding throws, categories stays null, nothing is parsed, and
     * the category arrays keep their null values.
     */
    private void loadCategoryFile(boolean option)
    {
        String categories = null;
        byte[] bytes;
        if (option) {
            bytes = ConfigLoader.readInternalFile(this.activity, "common_OPTCAT.txt");
            if (bytes != null) {
                try {
                    categories = AppHelper.bytesToUtf8String(bytes);
                } catch (Exception e) {
                }
                if (categories != null)
                    parseCategories(categories, option);
            }
        } else {
            bytes = ConfigLoader.readInternalFile(this.activity, "common_FUTCAT.txt");
            if (bytes != null) {
                try {
                    categories = AppHelper.bytesToUtf8String(bytes);
                } catch (Exception e) {
                }
                if (categories != null)
                    parseCategories(categories, option);
            }
        }
    }

    // Each line is "key=code1,code2,..."; the first four lines give the value, change, stock and ETF categories
    private void parseCategories(String categories, boolean option)
    {
        // Lines are split on CRLF only. Everything after the first '=' is kept, and a line without
        // '=' is kept whole because indexOf returns -1, so "a=X1,X2" becomes "X1,X2". The text
        // needs at least four lines, and any lines after the fourth are ignored.
        String[] lines = categories.split("\r\n");

        for (int index = 0; index < lines.length; index++) {
            lines[index] = lines[index].substring(
                    lines[index].indexOf("=") + 1, lines[index]
                    .length());
        }
        int tabId = this.tabIndex;
        // Each category is translated twice from the same codes, once into display names and once
        // into codes, both in file order.
        if (!option) {
            this.futuresValueNames = translateCodes(lines[0].split(","), tabId, true);
            this.futuresChangeNames = translateCodes(lines[1].split(","), tabId, true);
            this.futuresStockNames = translateCodes(lines[2].split(","), tabId, true);
            this.futuresEtfNames = translateCodes(lines[3].split(","), tabId, true);

            this.futuresValueCodes = translateCodes(lines[0].split(","), tabId, false);
            this.futuresChangeCodes = translateCodes(lines[1].split(","), tabId, false);
            this.futuresStockCodes = translateCodes(lines[2].split(","), tabId, false);
            this.futuresEtfCodes = translateCodes(lines[3].split(","), tabId, false);
        } else {
            this.optionValueNames = translateCodes(lines[0].split(","), tabId, true);
            this.optionChangeNames = translateCodes(lines[1].split(","), tabId, true);
            this.optionStockNames = translateCodes(lines[2].split(","), tabId, true);
            this.optionEtfNames = translateCodes(lines[3].split(","), tabId, true);

            this.optionValueCodes = translateCodes(lines[0].split(","), tabId, false);
            this.optionChangeCodes = translateCodes(lines[1].split(","), tabId, false);
            this.optionStockCodes = translateCodes(lines[2].split(","), tabId, false);
            this.optionEtfCodes = translateCodes(lines[3].split(","), tabId, false);
        }
    }

    // Maps each code to its name (or its known code); unknown codes are kept as they are
    private String[] translateCodes(String[] input, int tabId, boolean translate)
    {
        // Every input is checked against all of the tab's codes, and the last match wins. With
        // translate false, a match yields an equal string, so the result matches the input element
        // for element. For example, codes {"C1","C2"} with names {"N1","N2"} turn input
        // {"C2","C9"} into {"N2","C9"}.
        String[] result = new String[input.length];

        for (int index1 = 0; index1 < input.length; index1++) {
            for (int index2 = 0; index2 < this.itemCodes[tabId].length;
                 index2++) {
                if (!input[index1].equals(this.itemCodes[tabId][index2]))
                    continue;
                if (translate)
                    result[index1] = this.itemNames[tabId][index2];
                else {
                    result[index1] = this.itemCodes[tabId][index2];
                }

            }

            // A null entry means no code matched, so the raw input value is used instead.
            if (result[index1] != null)
                continue;
            result[index1] = input[index1];
        }

        return result;
    }

    public View getView()
    {
        return this.rootView;
    }

    public void selectTab(int tabId)
    {
        // Stores tabId as the current tabIndex. Message 0 then rebuilds the button row and re-selects the
        // value category.
        this.tabIndex = tabId;
        // The adapter gets whatever itemNames and itemCodes hold for the new tab. For a tab shown
        // before, itemNames may already hold a category list set by the handler. setSelectedIndex
        // also receives the tab index.
        this.typeAdapter.setItems(this.itemNames[this.tabIndex]);
        this.typeAdapter.setItemCodes(this.itemCodes[this.tabIndex]);
        this.typeAdapter.setSelectedIndex(this.tabIndex);
        this.typeAdapter.notifyDataSetChanged();
        this.handler.sendEmptyMessage(0);
    }
}
