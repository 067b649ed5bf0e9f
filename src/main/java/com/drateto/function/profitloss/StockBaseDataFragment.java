/*
 * Shows a stock's base data in three tabs (company, contact, industry) backed by one shared
 * ADCompany. onCreate restores the stock id and picks the tab from a stored int. onCreateView
 * builds the tab buttons and the list. refresh runs from onResume unless composite is set; it
 * sends an HTTP or a legacy query depending on AppState.isUseRdx, then reapplies the current tab
 * through its button. The two callbacks fill companyData and post message 0 to uiHandler, where
 * UiMessageCallback switches between the list and the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.ADCompany;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

public class StockBaseDataFragment extends NativeAfterBaseFragment {
    /**
     * logTag also prefixes the stored tab key "upTabIndex", so renaming the class changes the key
     * and loses the saved tab.
     */
    static String logTag = StockBaseDataFragment.class.getSimpleName();
    static boolean debug = false;

    private String stockId;

    private ListView listView;
    LinearLayout contentLayout;
    StockDistributionAdapter listAdapter;

    /**
     * Field labels for the current tab, replaced by each tab listener and by refresh.
     */
    String[] dataNames;
    private String[] dataValues;
    DratetoButton companyButton, contactButton, industryButton;
    private final int normalColor = -6050126;
    private final int selectedColor = -1973791;
    private int tabWidth = 0;

    /**
     * 0 is company, 1 is contact, 2 is industry. It is stored under logTag + "upTabIndex" so it
     * outlives the fragment.
     */
    int tabIndex = 0;
    private int minTabIndex = 0;
    private int maxTabIndex = 2;
    private final int initialTab = 0;
    /**
     * Null means no reply yet, a failed legacy reply, or a newly selected stock. It is shared with
     * both callbacks, the tab listeners and UiMessageCallback.
     */
    ADCompany companyData;

    private View contentView;

    /**
     * Each handler is created once per fragment and reused by every refresh.
     */
    private ResponseHandler companyCallback = new CompanyTelegramCallback(this);
    private ResponseHandler legacyCallback = new LegacyCompanyCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle data = getArguments();
            stockId = data.getString("stkID", "");

            // A "moveTabTo" argument other than -1 is written to storage on first creation. It is
            // then read back below like any saved tab.
            if (getArguments().getInt("moveTabTo", -1) != -1) {
                tabIndex = getArguments().getInt("moveTabTo", -1);
                setInt(logTag + "upTabIndex", tabIndex);
            }

        } else {
            stockId = savedInstanceState.getString("stkID");
        }
        // Both branches take the tab from storage through getIntCapped with bounds 0 and 2, so a
        // tab chosen by click or argument is kept.
        tabIndex = getIntCapped(logTag + "upTabIndex", minTabIndex, maxTabIndex);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A request is sent on resume only when composite is false.
        if (composite == false) {
            refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("stkID", stockId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        tabWidth = (int) DimensionTextUtility.getScreenWidth(activity) / 5;
        // Any index other than 0 or 1 uses the industry names.
        if (tabIndex == 0) {
            dataNames = configProps.getProperty("STOCK_DATABASE_COMPANY_DATA", "").split(",");
        } else if (tabIndex == 1) {
            dataNames = configProps.getProperty("STOCK_DATABASE_CONTACT_INFO", "").split(",");
        } else {
            dataNames = configProps.getProperty("STOCK_DATABASE_INDUSTRY_INFO", "").split(",");
        }
        // Every value starts as "--", one per name; for example, three names give three "--"
        // entries.
        dataValues = new String[dataNames.length];
        for (int i = 0; i < dataValues.length; ++i) {
            dataValues[i] = "--";
        }
        contentView = inflater.inflate(LayoutIds.native_stockbasedata, container, false);
        ((LinearLayout) contentView.findViewById(ViewIds.tab_layout)).getLayoutParams().height = (int) DimensionTextUtility
                .scaleDp(activity, 30);
        companyButton = contentView.findViewById(ViewIds.company_data);
        contactButton = contentView.findViewById(ViewIds.commun_info);
        industryButton = contentView.findViewById(ViewIds.industry_type);

        companyButton.setText("公司資料");
        companyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility.scaleDp(activity, 13));
        companyButton.setTextColor(selectedColor);
        companyButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        companyButton.setOnClickListener(new CompanyTabClickListener(this));
        contactButton.setText("聯絡資訊");
        contactButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility.scaleDp(activity, 13));
        contactButton.setTextColor(normalColor);
        contactButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        contactButton.setOnClickListener(new ContactTabClickListener(this));
        industryButton.setText("產業分類");
        industryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility.scaleDp(activity, 13));
        industryButton.setTextColor(normalColor);
        industryButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        industryButton.setOnClickListener(new IndustryTabClickListener(this));

        // All three buttons are reset to unselected so that only the stored tab is highlighted,
        // replacing the company-selected state set above.
        companyButton.setTextColor(normalColor);
        companyButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        industryButton.setTextColor(normalColor);
        industryButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        contactButton.setTextColor(normalColor);
        contactButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        if (tabIndex == 0) {
            companyButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            companyButton.setTextColor(selectedColor);
        } else if (tabIndex == 1) {
            contactButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            contactButton.setTextColor(selectedColor);
        } else if (tabIndex == 2) {
            industryButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            industryButton.setTextColor(selectedColor);
        }

        listView = contentView.findViewById(ViewIds.basedata_listview);
        listAdapter = new StockDistributionAdapter(this);
        // Data kept from before the view was rebuilt is shown at once, without waiting for a new
        // reply.
        if (companyData != null) {
            listAdapter.setData(companyData);
        }
        listView.setAdapter(listAdapter);
        contentLayout = contentView.findViewById(ViewIds.content_layout);
        noDataLabel = contentView.findViewById(ViewIds.no_data_text);
        noDataLabel.setText(props.getProperty("LISTVIEW_NO_DATA"));
        noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility.scaleDp(activity, 16));
        return contentView;
    }

    @Override
    public void refresh() {
        super.refresh();
        if (AppState.isUseRdx()) {
            requestCompanyData();
        } else {
            requestLegacyCompanyData();
        }
        // performClick runs the tab's listener, which highlights it, reloads dataNames and stores
        // the index again.
        if (tabIndex == 0) {
            companyButton.performClick();
        } else if (tabIndex == 1) {
            contactButton.performClick();
        } else if (tabIndex == 2) {
            industryButton.performClick();
        }

        if (tabIndex == 0) {
            dataNames = configProps.getProperty("STOCK_DATABASE_COMPANY_DATA", "").split(",");
        } else if (tabIndex == 1) {
            dataNames = configProps.getProperty("STOCK_DATABASE_CONTACT_INFO", "").split(",");
        } else {
            dataNames = configProps.getProperty("STOCK_DATABASE_INDUSTRY_INFO", "").split(",");
        }
        if (companyData != null) {
            listAdapter.setData(companyData);
        }
        // Message 0 is posted at once. If companyData is still null and enabled is true,
        // UiMessageCallback keeps the views unchanged until a reply arrives.
        uiHandler.sendEmptyMessage(0);
    }

    /**
     * Built on the thread that constructs the fragment, using that thread's looper; every message
     * goes to UiMessageCallback.
     */
    Handler uiHandler = new Handler(new UiMessageCallback(this));

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending message 0s are dropped so UiMessageCallback does not touch views from the
        // destroyed layout.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private void requestCompanyData() {
        // For example, stockId "1234" gives "SpNewCompany?stk=1234&Type=1".
        String telegram = "SpNewCompany?stk=" + stockId + "&Type=1";

        int result = PublishTelegram.getInstance().queryHttp(telegram, companyCallback);
        // A negative result means the query was not sent; it is turned into a message with
        // getResString and shown.
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }

    private void requestLegacyCompanyData() {
        // Fields are joined with semicolons. For example, stockId "1234" gives
        // "FUN=GFQS;UTF8=N;QS=SpNewCompany;stk=1234;Type=1&old=1".
        String stockData = "FUN=GFQS" + ";UTF8=N" +
                ";QS=SpNewCompany" + ";stk=" + stockId + ";Type=1&old=1";
        int result = PublishTelegram.getInstance().query("S", stockData, legacyCallback);
        if (result < 0) {
            ToastUtility.showToast(activity, getResString(result));
            host.clearData();
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        super.onItemSelected(item);
        if (debug) {
            Log.d(logTag, "setSTKItem");
        }
        // A stock with a null code is queried with an empty id.
        if (item.code != null) {
            stockId = item.code;
        } else {
            stockId = "";
        }
        // enabled true with companyData null marks a load as pending, so UiMessageCallback keeps
        // the views until the next reply.
        enabled = true;
        companyData = null;
    }
}
