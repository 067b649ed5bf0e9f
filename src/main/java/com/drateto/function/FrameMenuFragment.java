/*
 * Runs the TV main screen. It sizes a left column, a center and right panel pair (or a wider
 * complex pair), a full-width area and a keyboard area from the screen size, and seeds the center
 * and right panels with a finance list and a price fragment. Each result arriving in
 * onActivityResult carries an "EventChange" bundle; its state is kept in fields and replayed into
 * a config bundle for the panel chosen by the result code. D-pad keys reach onKey and are routed
 * to page listeners that other fragments register in static fields, picked by AppState flags and
 * the focus region AppState.tvFocusCurrentWhere. On resume, and when server "S" reports state 0,
 * news for the first configured news code is requested.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.drateto.function.ipconfig.TestServerIpDialog;
import com.drateto.function.object.AppState;
import com.drateto.function.object.OnRefreshListener;
import com.drateto.function.object.PageEventListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * TV主结构Fragment
 *
 */
public class FrameMenuFragment extends BaseFragment {

    /**
     * Static, so pages register themselves through the static setters without holding this
     * fragment. Each stays null until registered, and the key handlers check for null in most
     * places, so an unregistered page just ignores the key. mainPage, secondPage, thirdPage,
     * fourthPage and fifthPage serve focus regions 0, 1, 2 (and any other unlisted value), 4 and 5
     * of AppState.tvFocusCurrentWhere.
     */
    private static PageEventListener mainPage, secondPage, thirdPage, leftHandler, centerHandler, rightHandler;
    /**
     * When set, a back press goes only to its onRefresh, and every later step of doInBack is
     * skipped.
     */
    static OnRefreshListener backInterceptor;
    private static PageEventListener fourthPage, fifthPage;

    /**
     * One tenth of the screen height; heights are multiples of it, e.g. 1080 pixels gives 108, so
     * the center panel is 972 tall and the bottom strip 108.
     */
    int itemHeight;
    int screenWidth;

    View rootView;
    ImageButton backButton;
    private ImageView logoIcon;
    RelativeLayout leftLayout;
    RelativeLayout rightLayout, fullLayout;
    RelativeLayout fullRightLayout;
    RelativeLayout centerLayout, bottomLayout;
    RelativeLayout centerComplexLayout, rightComplexLayout, keyboardLayout;
    private BaseFragment centerFragment, rightFragment, fullFragment;

    ListView listView;
    NewsListAdapter4 adapter;
    PopupWindow exitPopup;
    private View exitView;
    private Button yesButton, noButton;

    /**
     * Kept false so the news list never takes D-pad focus; focus moves only through the onKey
     * routing.
     */
    private final boolean hasFocusLock = false;

    private final String logTag = "STVFrameMenu";

    boolean isTechDiagram = false;
    private boolean isToComplex = false;

    boolean isComplexMode = false;

    /**
     * Message codes posted to handler; ViewUpdateHandler, built around this fragment, decides what
     * each code does.
     */
    private final int eventInit = 1;
    private final int eventComplex = 2;
    private final int eventNormal = 3;
    private final int eventSelf = 4;
    private final int eventFinance = 5;
    private final int eventStockOffer = 6;
    private final int eventNews = 7;
    private final int eventNewsDetail = 8;
    private final int eventStockDetail = 9;
    private final int eventAddStock = 10;

    int currentPage = 1;
    /**
     * Only entry 0 is used here, as the "STVFrameFunction" value of the empty-frame event in
     * onActivityCreated.
     */
    private String[] frameNames = { "LeftMain", "CenterMain", "RightMain" };
    private String[] newsCodes, newsNames;
    String[][] tableData;
    List<NameValuePair> nameValuePairs;
    private String[] newsParts;
    int selectedIndex;

    private ArrayList<STKItem> itemSet;
    private int itemPosition;
    private STKItem currentStkItem;

    /**
     * Return state filled by onActivityResult and replayed into the center panel's config on a
     * later result code 1, where each is-flag is cleared after one replay.
     */
    private int selfNowPage = 1;
    private boolean isSelfChoose = false;

    private int financeNowPage = 1;
    /**
     * Default kept whenever a result bundle carries "isFinanceList" but not "FinanceMarketType".
     */
    private String financeMarketType = "0502";
    private boolean isFinanceList = false;

    private int stockOfferNowPage = 1;
    private String tabId = "TW", marketType = "", stockOfferFunctionName = "";
    private boolean isFromStockOffer = false;

    private String functionId = "", functionName = "";
    private boolean isToNews = false, isToStocksNews = false;
    private String titleName = "", newsMarket = "";
    private int newsIndex = 0;
    private boolean isToNewsDetail = false;
    /**
     * Raw payloads are stored as received and handed on as "rawData" without being read here.
     */
    byte[] newsRawData;

    private STKItem newsStkItem;

    private String gid;
    private String stockTitleName = "";
    private byte[] stockRawData;
    private int newsDataPosition = 0;
    private boolean isToStockDetail = false;

    /**
     * Passed on only when an existing chart fragment is reused for result code 3; a newly created
     * chart does not get it.
     */
    private int frequencyPos = 0;

    /**
     * Starts true and changes only when a result bundle carrying "isAddStock" supplies another
     * value.
     */
    private boolean isSendTele = true;

    /**
     * While true, a back press that passes the interceptor and edit checks sends message 8 and
     * clears it.
     */
    private boolean isAddStock = false;

    /**
     * The Handler uses the looper of the thread that builds the fragment, so messages sent in
     * onActivityResult run after that method returns, in the order sent.
     */
    Handler handler = new Handler(new ViewUpdateHandler(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "NewsKey" the NEWS lists are used; "CHARATERISTIC" in any letter case picks that
        // pair, and any other value falls to MESSAGE. Codes and names are split on commas, so
        // entry i of one array goes with entry i of the other.
        if (!config.containsKey("NewsKey")) {
            newsCodes = configProps.getProperty("NEWS_Code").split(",");
            newsNames = configProps.getProperty("NEWS_Name").split(",");
        } else {
            if (config.getString("NewsKey").equalsIgnoreCase("CHARATERISTIC")) {
                newsCodes = configProps.getProperty("CHARATERISTIC_Code").split(",");
                newsNames = configProps.getProperty("CHARATERISTIC_Name").split(",");
            } else {
                newsCodes = configProps.getProperty("MESSAGE_Code").split(",");
                newsNames = configProps.getProperty("MESSAGE_Name").split(",");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so the value is already in place while the base method
        // runs.
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        itemHeight = (int) (DimensionTextUtility.getScreenHeight(activity) / 10.0F);
        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        getActionBar().hide();
        rootView = inflater.inflate(R.layout.android_tv_main_framemenu, container, false);

        backButton = (ImageButton) rootView.findViewById(R.id.tv_back_button);

        logoIcon = (ImageView) rootView.findViewById(R.id.dratetoIcon);

        keyboardLayout = (RelativeLayout) rootView.findViewById(R.id.for_keyboard_layout);
        // Keyboard area is one fifth of the width and six rows tall, e.g. 384 by 648 on a 1920 by
        // 1080 screen.
        ViewGroup.LayoutParams keyboardLayoutLp = keyboardLayout.getLayoutParams();
        keyboardLayoutLp.width = screenWidth * 1 / 5;
        keyboardLayoutLp.height = itemHeight * 6;
        keyboardLayout.setLayoutParams(keyboardLayoutLp);

        fullRightLayout = (RelativeLayout) rootView.findViewById(R.id.main_fullright_layout);

        leftLayout = (RelativeLayout) rootView.findViewById(R.id.tv_Left_layout);
        rightLayout = (RelativeLayout) rootView.findViewById(R.id.tv_Right_layout);
        centerLayout = (RelativeLayout) rootView.findViewById(R.id.tv_Center_layout);
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.tv_bottom_view);
        centerComplexLayout = (RelativeLayout) rootView.findViewById(R.id.tv_Center_forComplex_layout);
        rightComplexLayout = (RelativeLayout) rootView.findViewById(R.id.tv_Right_forComplex_layout);
        fullLayout = (RelativeLayout) rootView.findViewById(R.id.tv_fulllayout);

        // Widths are in parts of the screen width: left 1/10 plus center 585/1000 plus right
        // 315/1000 fills the width in normal mode, and left plus 765/1000 plus 135/1000 fills it
        // in complex mode. With 1920 pixels, integer division gives 192, 1123 and 604 (sum 1919),
        // or 192, 1468 and 259. Multiplying before dividing keeps the fractions, and the products
        // stay far inside int range.
        ViewGroup.LayoutParams leftLayoutLp = leftLayout.getLayoutParams();
        leftLayoutLp.width = screenWidth * 1 / 10;
        leftLayoutLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        leftLayout.setLayoutParams(leftLayoutLp);

        ViewGroup.LayoutParams logoParams = logoIcon.getLayoutParams();
        logoParams.width = screenWidth * 1 / 10;

        logoIcon.setLayoutParams(logoParams);

        ViewGroup.LayoutParams backParams = backButton.getLayoutParams();
        // Square back button of one twentieth of the width, 96 by 96 on a 1920-wide screen.
        backParams.width = screenWidth * 1 / 20;
        backParams.height = screenWidth * 1 / 20;
        backButton.setLayoutParams(backParams);

        ViewGroup.LayoutParams fullParams = fullLayout.getLayoutParams();
        // Nine tenths of the width, the whole space right of the left column, e.g. 1728 of 1920.
        fullParams.width = screenWidth * 9 / 10;
        fullParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fullLayout.setLayoutParams(fullParams);

        ViewGroup.LayoutParams centerLayoutLp = centerLayout.getLayoutParams();
        // The center panel and the bottom strip share this width, so the strip lines up under the
        // nine-row panel.
        centerLayoutLp.width = screenWidth * 585 / 1000;
        centerLayoutLp.height = itemHeight * 9;
        centerLayout.setLayoutParams(centerLayoutLp);

        ViewGroup.LayoutParams bottomLayoutLp = bottomLayout.getLayoutParams();
        bottomLayoutLp.width = screenWidth * 585 / 1000;
        bottomLayoutLp.height = itemHeight;
        bottomLayout.setLayoutParams(bottomLayoutLp);

        ViewGroup.LayoutParams centerComplexLayoutLp = centerComplexLayout.getLayoutParams();
        centerComplexLayoutLp.width = screenWidth * 765 / 1000;
        centerComplexLayoutLp.height = itemHeight * 9;
        centerComplexLayout.setLayoutParams(centerComplexLayoutLp);

        ViewGroup.LayoutParams rightComplexLayoutLp = rightComplexLayout.getLayoutParams();
        rightComplexLayoutLp.width = screenWidth * 135 / 1000;
        rightComplexLayoutLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rightComplexLayout.setLayoutParams(rightComplexLayoutLp);

        ViewGroup.LayoutParams rightLayoutLp = rightLayout.getLayoutParams();
        rightLayoutLp.width = screenWidth * 315 / 1000;
        rightLayoutLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rightLayout.setLayoutParams(rightLayoutLp);


        adapter = new NewsListAdapter4(this);
        listView = (ListView) rootView.findViewById(R.id.new_main_listview);
        listView.setAdapter(adapter);
        listView.setFocusable(hasFocusLock);
        listView.setFocusableInTouchMode(hasFocusLock);
        listView.setItemsCanFocus(false);
        // Touches on the list go to TouchConsumeListener, which is built around this fragment.
        listView.setOnTouchListener(new TouchConsumeListener(this));

        // Inflated with no parent because the view goes into a PopupWindow rather than into
        // rootView.
        exitView = inflater.inflate(R.layout.exitapp_popupwindow_layout, null);
        yesButton = (Button) exitView.findViewById(R.id.yes_for_exit_app);
        yesButton.setOnClickListener(new ExitDialogListener(this));
        noButton = (Button) exitView.findViewById(R.id.no_for_exit_app);
        noButton.setOnClickListener(new DismissDialogListener6(this));

        exitPopup = new PopupWindow(exitView);
        // A focusable popup receives key events while shown, and touches outside it do not dismiss
        // it.
        exitPopup.setFocusable(true);
        exitPopup.setOutsideTouchable(false);

        // A long press on the logo is handled by TestServerIpDialog, built with the host activity.
        logoIcon.setOnLongClickListener(new TestServerIpDialog(activity));

        backButton.setOnClickListener(new BackNavigationListener(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActionBar().hide();
        // Child fragments are found by the class-name tag they are added with, so a re-created
        // screen reuses existing panels instead of adding a second copy. commitAllowingStateLoss
        // lets the add go through even after state was saved, and in that case the add is not kept
        // in the saved state.
        centerFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(FinanceListFragment3.class.getName());

        rightFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(StockDetailPriceFragment.class.getName());

        Bundle bundle = new Bundle();
        if (centerFragment == null) {
            centerFragment = new FinanceListFragment3();
            centerFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.tv_Center_layout, centerFragment, centerFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, centerFragment.getClass().getName(), bundle);
        }

        if (rightFragment == null) {
            rightFragment = new StockDetailPriceFragment();
            rightFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.tv_Right_layout, rightFragment, rightFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, rightFragment.getClass().getName(), bundle);
        }

        // Empty-frame event for frameNames[0] with "AddFragment" true, sent through the base class
        // with the child fragment manager.
        Bundle emptyFrameBundle = new Bundle();
        emptyFrameBundle.putString("STVFrameFunction", frameNames[0]);
        emptyFrameBundle.putBoolean("AddFragment", true);
        sendEventToPanel("EmptyFram", emptyFrameBundle, 1, getChildFragmentManager());

        // Static registrations, each wrapping this instance; a later instance's onActivityCreated
        // replaces them.
        LeftMainFragment.setPageListener(new PageReadyListener(this));

        TvSelfChooseFragment.setGroupCallback(new ContentReadyListener(this));

        NewsDetailFragment3.setMarketInfo(new EmptyCallbackA(this));

        NewsDetailFragment4.setSharedCallback(new EmptyCallbackB(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects data with an "EventChange" bundle. Each group of fields below changes only when
        // the bundle has that group's marker key, so values from an earlier result survive
        // otherwise, while isTechDiagram and isToComplex fall back to false whenever the bundle
        // lacks them.
        Bundle bundle = data.getBundleExtra("EventChange");
        String eventType = bundle.getString("EventType");
        if (bundle.containsKey("ItemSet")) {
            // "stkItem" is read into currentStkItem here and again into newsStkItem when
            // "isToStocksNews" is present.
            itemSet = bundle.getParcelableArrayList("ItemSet");
            itemPosition = bundle.getInt("ItemPosition", 0);
            currentStkItem = bundle.getParcelable("stkItem");
        }

        isTechDiagram = bundle.getBoolean("isTechDiagram", false);
        isToComplex = bundle.getBoolean("isToComplex", false);

        if (bundle.containsKey("isSelfChoose")) {
            selfNowPage = bundle.getInt("SelfNowPage", 1);
            isSelfChoose = bundle.getBoolean("isSelfChoose", false);
        }

        if (bundle.containsKey("isFinanceList")) {
            financeNowPage = bundle.getInt("FinanceNowPage", 1);
            financeMarketType = bundle.getString("FinanceMarketType", "0502");
            isFinanceList = bundle.getBoolean("isFinanceList", false);
        }

        if (bundle.containsKey("FrequencyPos")) {
            frequencyPos = bundle.getInt("FrequencyPos");
        }

        if (bundle.containsKey("isFromStockOffer")) {
            stockOfferNowPage = bundle.getInt("stockOfferNowPage", 1);
            tabId = bundle.getString("tabID", "TW");
            marketType = bundle.getString("MarketType", "");
            stockOfferFunctionName = bundle.getString("FunctionName", "");
            isFromStockOffer = bundle.getBoolean("isFromStockOffer", false);
        }

        if (bundle.containsKey("isToNews")) {
            functionId = bundle.getString("FunctionID", "");
            functionName = bundle.getString("FunctionName", "");
            isToNews = bundle.getBoolean("isToNews", false);
        }

        if (bundle.containsKey("isToNewsDetail")) {
            titleName = bundle.getString("TitleName", "");
            newsMarket = bundle.getString("NewsMarket", "");
            newsIndex = bundle.getInt("newsIndex", 0);
            newsRawData = bundle.getByteArray("rawData");

            isToNewsDetail = bundle.getBoolean("isToNewsDetail", false);
        }

        if (bundle.containsKey("isToStocksNews")) {
            newsStkItem = bundle.getParcelable("stkItem");

            isToStocksNews = bundle.getBoolean("isToStocksNews", false);
        }

        if (bundle.containsKey("isToStockDetail")) {
            stockTitleName = bundle.getString("TitleName", "");
            stockRawData = bundle.getByteArray("stockRawData");
            newsDataPosition = bundle.getInt("NewsDataPosition", 0);

            isToStockDetail = bundle.getBoolean("isToStockDetail", false);
        }

        if (bundle.containsKey("isAddStock")) {
            gid = bundle.getString("Gid");

            isAddStock = bundle.getBoolean("isAddStock");

            isSendTele = bundle.getBoolean("isSendTele", true);
        }

        // Four messages are queued: eventInit, then the complex or normal message, then literal 8
        // without a pending stock add or 7 with one. Entering complex mode also clears
        // AppState.tvIsFinanceListEdit.
        handler.sendEmptyMessage(eventInit);
        if (isToComplex) {
            AppState.tvIsFinanceListEdit = false;
            handler.sendEmptyMessage(eventComplex);
        } else {
            handler.sendEmptyMessage(eventNormal);
        }
        if (!isAddStock) {
            handler.sendEmptyMessage(8);
        } else {
            handler.sendEmptyMessage(7);
        }

        // The result code picks the target: 0 forwards to the left panel, 1 center, 2 right, 3
        // full-width chart, 4 complex center, 5 complex right, 6 keyboard area. Any other code
        // only gets the queued messages.
        if (resultCode == 0) {

            boolean isFromFinanceList = bundle.getBoolean("isFromFinanceList", false);
            if (isFromFinanceList) {
                // Pops one entry when the left panel's child back stack is deeper than
                // AppState.leftCount, e.g. depth 3 with leftCount 2 pops once. The left panel is
                // then looked up again and given the data as requestCode 1, resultCode 0.
                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.tv_Left_layout);
                if (fragment != null) {
                    int stackCount = fragment.getChildFragmentManager().getBackStackEntryCount();
                    if (stackCount > AppState.leftCount) {
                        fragment.getChildFragmentManager().popBackStack();
                    }
                }
                final Fragment leftFragment = getChildFragmentManager().findFragmentById(R.id.tv_Left_layout);
                leftFragment.onActivityResult(1, 0, data);
            } else {
                final Fragment leftFragment = getChildFragmentManager().findFragmentById(R.id.tv_Left_layout);
                leftFragment.onActivityResult(1, 0, data);
            }
        } else if (resultCode == 1) {
            Bundle bundleChange = new Bundle();
            bundleChange.putString("FunctionType", "EventManager");
            bundleChange.putString("FunctionEvent", eventType);

            // Only groups whose flag is set are copied, and each flag is cleared so the same state
            // is not replayed. If both the news-detail and stock-detail flags are set, the
            // stock-detail block runs later and its "TitleName" and "rawData" replace the news
            // ones.
            Bundle config = new Bundle();

            if (isSelfChoose) {
                config.putInt("SelfNowPage", selfNowPage);
                isSelfChoose = false;
            }

            if (isFinanceList) {
                config.putInt("FinanceNowPage", financeNowPage);
                config.putString("FinanceMarketType", financeMarketType);
                // Copied here before the stock-offer block below clears isFromStockOffer.
                config.putBoolean("isFromStockOffer", isFromStockOffer);
                isFinanceList = false;
            }

            if (isFromStockOffer) {
                config.putInt("stockOfferNowPage", stockOfferNowPage);
                config.putString("tabID", tabId);
                config.putString("MarketType", marketType);
                config.putString("FunctionName", stockOfferFunctionName);
                isFromStockOffer = false;
            }

            if (isToNews) {
                config.putString("FunctionID", functionId);
                config.putString("FunctionName", functionName);
                isToNews = false;
            }

            if (isToNewsDetail) {
                config.putString("TitleName", titleName);
                config.putString("NewsMarket", newsMarket);
                config.putInt("newsIndex", newsIndex);
                config.putByteArray("rawData", newsRawData);
                isToNewsDetail = false;
            }

            if (isToStocksNews) {
                config.putParcelable("stkItem", newsStkItem);
                isToStocksNews = false;
            }

            if (isToStockDetail) {
                config.putString("TitleName", stockTitleName);
                config.putInt("NewsDataPosition", newsDataPosition);
                config.putByteArray("rawData", stockRawData);

                isToStockDetail = false;
            }

            bundleChange.putBundle("Config", config);

            // Shown in the center panel through the host, using this fragment's child manager.
            host.showFragment(bundleChange, getChildFragmentManager(), R.id.tv_Center_layout);
        } else if (resultCode == 2) {
            Bundle bundleChange = new Bundle();
            bundleChange.putString("FunctionType", "EventManager");
            bundleChange.putString("FunctionEvent", eventType);

            Bundle config = new Bundle();
            // Item data is added only when this result's bundle has "ItemSet", even if the fields
            // still hold items from an earlier result.
            if (bundle.containsKey("ItemSet")) {
                config.putParcelableArrayList("ItemSet", itemSet);
                config.putInt("ItemPosition", itemPosition);
                config.putParcelable("stkItem", currentStkItem);
            }
            bundleChange.putBundle("Config", config);

            host.showFragment(bundleChange, getChildFragmentManager(), R.id.tv_Right_layout);
        } else if (resultCode == 3) {
            // A new ChartFragment gets these arguments directly, with "FromTV" true. An existing
            // chart instead gets an EventManager event with FrequencyPos. Both paths call
            // itemSet.get, so itemSet must be set and itemPosition in range.
            Bundle bundleChange = new Bundle();
            bundleChange.putBoolean("FromTV", true);
            bundleChange.putParcelableArrayList("ItemSet", itemSet);
            bundleChange.putInt("ItemPosition", itemPosition);
            bundleChange.putParcelable("stkItem", itemSet.get(itemPosition));
            fullFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(ChartFragment.class.getName());
            if (fullFragment == null) {
                fullFragment = new ChartFragment();
                fullFragment.setArguments(bundleChange);
                getChildFragmentManager().beginTransaction()
                        .add(R.id.tv_fulllayout, fullFragment, fullFragment.getClass().getName())
                        .commitAllowingStateLoss();
            } else {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", eventType);

                Bundle config = new Bundle();
                config.putParcelableArrayList("ItemSet", itemSet);
                config.putInt("ItemPosition", itemPosition);
                config.putParcelable("stkItem", itemSet.get(itemPosition));
                config.putInt("FrequencyPos", frequencyPos);
                event.putBundle("Config", config);

                host.showFragment(event, getChildFragmentManager(), R.id.tv_fulllayout);
            }
        } else if (resultCode == 4) {
            Bundle bundleChange = new Bundle();
            bundleChange.putString("FunctionType", "EventManager");
            bundleChange.putString("FunctionEvent", eventType);

            // the fragment's own config bundle is passed on here
            if (isToComplex) {
                config.putParcelableArrayList("ItemSet", itemSet);
                config.putInt("ItemPosition", itemPosition);
                config.putParcelable("stkItem", currentStkItem);
                // Cleared so a later result code 4 without "isToComplex" does not resend these
                // items.
                isToComplex = false;
            }
            bundleChange.putBundle("Config", config);
            // Shown in the wide complex center panel rather than the normal center.
            host.showFragment(bundleChange, getChildFragmentManager(), R.id.tv_Center_forComplex_layout);
        } else if (resultCode == 5) {
            Bundle bundleChange = new Bundle();
            bundleChange.putString("FunctionType", "EventManager");
            bundleChange.putString("FunctionEvent", eventType);

            Bundle config = new Bundle();
            if (bundle.containsKey("ItemSet")) {
                config.putParcelableArrayList("ItemSet", itemSet);
                config.putInt("ItemPosition", itemPosition);
                config.putParcelable("stkItem", currentStkItem);
            }
            bundleChange.putBundle("Config", config);
            // Same item rule as result code 2, but shown in the narrow complex right column.
            host.showFragment(bundleChange, getChildFragmentManager(), R.id.tv_Right_forComplex_layout);
        } else if (resultCode == 6) {
            Bundle bundleChange = new Bundle();
            bundleChange.putString("FunctionType", "EventManager");
            bundleChange.putString("FunctionEvent", eventType);

            Bundle config = new Bundle();
            // Gid and isSendTele go out only while a stock add is pending; isAddStock stays true
            // here and is cleared by the next back press.
            if (isAddStock) {
                config.putString("Gid", gid);

                config.putBoolean("isSendTele", isSendTele);
            }
            bundleChange.putBundle("Config", config);
            host.showFragment(bundleChange, getChildFragmentManager(), R.id.for_keyboard_layout);
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // The method returns true for every key, back and unhandled keys included, so every key
        // event counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doInBack();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            doInRight();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            doInLeft();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            doInDown();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            doInUp();
            return true;
        }
        return true;
    }

    private void doInBack() {
        // Checked before the interceptor, so the edit flag is set even when the interceptor then
        // takes the press.
        if (getChildFragmentManager().findFragmentById(R.id.tv_Center_layout) instanceof FinanceListEditFragment) {
            AppState.tvIsFinanceListEdit = true;
        }

        if (backInterceptor != null) {
            backInterceptor.onRefresh();
            return;
        }

        // Leaves center edit mode; the edit flags reset only when mainPage is registered, but the
        // press ends here either way.
        if (AppState.isEditToCenter && centerHandler != null) {
            centerHandler.exitEdit();
            if (mainPage != null) {
                mainPage.exitEdit();
                AppState.isEditToCenter = false;
                AppState.isEditFocusSort = false;
            }
            return;
        }

        if (isAddStock) {
            handler.sendEmptyMessage(8);
            isAddStock = false;
            return;
        }

        // Leaving tech mode moves the main page left and returns focus to region 0.
        if (AppState.tvIsInTech) {
            AppState.tvIsInTech = false;
            if (mainPage != null) {
                mainPage.moveLeft();
            }
            AppState.tvFocusCurrentWhere = 0;
            return;
        }

        // Pops one entry of the left panel's child back stack, resetting AppState.leftCount to 0
        // when the last entry goes. An empty stack sends message 10.
        final Fragment leftFragment = getChildFragmentManager().findFragmentById(R.id.tv_Left_layout);
        if (leftFragment != null) {
            final FragmentManager fm = leftFragment.getChildFragmentManager();
            int stackCount = fm.getBackStackEntryCount();
            if (stackCount > 0) {
                if (stackCount == 1) {
                    AppState.leftCount = 0;
                }
                fm.popBackStack();
            } else {
                handler.sendEmptyMessage(10);
            }
        }

        // Runs after the back-stack step, so a pending tech diagram sends message 9 even when an
        // entry was popped.
        if (isTechDiagram) {
            handler.sendEmptyMessage(9);
            isTechDiagram = false;
        }
    }

    private void doInLeft() {
        // All four direction handlers use the same order: keyboard mode goes to leftHandler, tech
        // mode to rightHandler, finance-list edit off region 0 to centerHandler, otherwise the
        // page of the current region.
        if (AppState.tvIsAddKeyboard) {
            if (leftHandler != null) {
                leftHandler.moveLeft();
            }
            return;
        }

        if (AppState.tvIsInTech) {
            if (rightHandler != null) {
                rightHandler.moveLeft();
            }
            return;
        }

        // In edit mode with sort focus, left clears the center focus and goes back to the main
        // page in region 0.
        if (AppState.tvIsFinanceListEdit && AppState.isEditFocusSort) {
            AppState.isEditFocusSort = false;
            if (centerHandler != null) {
                centerHandler.clearFocus();
            }
            AppState.tvFocusCurrentWhere = 0;
            if (AppState.tvFocusCurrentWhere == 0) {
                if (mainPage != null) {
                    mainPage.moveLeft();
                }
            }
            return;
        }

        if (AppState.tvIsFinanceListEdit && AppState.tvFocusCurrentWhere != 0) {
            if (centerHandler != null) {
                centerHandler.moveLeft();
            }
            return;
        }

        // Steps back one region: 1 to 0, 4 to 0, 5 to 4, anything else to 1. The page of the new
        // region then gets moveLeft; e.g. from 5, fifthPage clears focus, the region becomes 4,
        // and fourthPage moves left.
        if (AppState.tvFocusCurrentWhere != 0) {
            if (AppState.tvFocusCurrentWhere == 1) {
                if (secondPage != null) {
                    secondPage.clearFocus();
                }
                AppState.tvFocusCurrentWhere = 0;
            } else if (AppState.tvFocusCurrentWhere == 4) {
                if (fourthPage != null) {
                    fourthPage.clearFocus();
                }
                AppState.tvFocusCurrentWhere = 0;
            } else if (AppState.tvFocusCurrentWhere == 5) {
                if (fifthPage != null) {
                    fifthPage.clearFocus();
                }
                AppState.tvFocusCurrentWhere = 4;
            } else {
                if (thirdPage != null) {
                    thirdPage.clearFocus();
                }
                AppState.tvFocusCurrentWhere = 1;
            }
        }

        // By now region 5 has become 4, so the final branch serves region 2 or other values.
        if (AppState.tvFocusCurrentWhere == 0) {
            if (mainPage != null) {
                mainPage.moveLeft();
            }
        } else if (AppState.tvFocusCurrentWhere == 1) {
            if (secondPage != null) {
                secondPage.moveLeft();
            }
        } else if (AppState.tvFocusCurrentWhere == 4) {
            if (fourthPage != null) {
                fourthPage.moveLeft();
            }
        } else {
            if (thirdPage != null) {
                thirdPage.moveLeft();
            }
        }
    }

    private void doInRight() {
        if (AppState.tvIsAddKeyboard) {
            if (leftHandler != null) {
                leftHandler.moveRight();
            }
            return;
        }

        if (AppState.tvIsInTech) {
            if (rightHandler != null) {
                rightHandler.moveRight();
            }
            return;
        }

        if (AppState.tvIsFinanceListEdit && AppState.tvFocusCurrentWhere != 0) {
            if (centerHandler != null) {
                centerHandler.moveRight();
            }
            return;
        }

        // Advances the region: 0 goes to 4 in complex mode or 1 otherwise (even when mainPage is
        // null), 1 goes to 2, 4 goes to 5, and 2 and 5 stay put.
        if (AppState.tvFocusCurrentWhere == 0) {
            if (mainPage != null) {
                mainPage.moveRight();
                if (rightHandler != null) {
                    rightHandler.moveRight();
                }
                mainPage.clearFocus();
            }
            if (isComplexMode) {
                AppState.tvFocusCurrentWhere = 4;
            } else {
                AppState.tvFocusCurrentWhere = 1;
            }
        } else if (AppState.tvFocusCurrentWhere == 1) {
            if (secondPage != null) {
                secondPage.clearFocus();
            }
            AppState.tvFocusCurrentWhere = 2;
        } else if (AppState.tvFocusCurrentWhere == 4) {
            if (fourthPage != null) {
                fourthPage.clearFocus();
            }
            AppState.tvFocusCurrentWhere = 5;
        }

        // The page of the new region then gets moveRight. From 0 in normal mode: mainPage and
        // rightHandler move right, mainPage clears focus, the region becomes 1, then secondPage
        // and centerHandler move right. In region 5, fifthPage moves right on every press.
        if (AppState.tvFocusCurrentWhere == 0) {
            if (mainPage != null) {
                mainPage.moveRight();
            }
        } else if (AppState.tvFocusCurrentWhere == 1) {
            if (secondPage != null) {
                if (!AppState.tvIsInTech) {
                    secondPage.moveRight();
                } else {
                    rightHandler.moveRight();
                }
            }
            if (centerHandler != null) {
                if (!AppState.tvIsInTech) {
                    centerHandler.moveRight();
                }
            }
        } else if (AppState.tvFocusCurrentWhere == 4) {
            if (fourthPage != null) {
                fourthPage.moveRight();
            }
        } else if (AppState.tvFocusCurrentWhere == 5) {
            if (fifthPage != null) {
                fifthPage.moveRight();
            }
        } else {
            if (thirdPage != null) {
                thirdPage.moveRight();
            }
        }
    }

    private void doInDown() {
        if (AppState.tvIsAddKeyboard) {
            if (leftHandler != null) {
                leftHandler.moveDown();
            }
            return;
        }

        if (AppState.tvIsInTech) {
            if (rightHandler != null) {
                rightHandler.moveDown();
            }
            return;
        }

        if (AppState.tvIsFinanceListEdit && AppState.tvFocusCurrentWhere != 0) {
            if (centerHandler != null) {
                centerHandler.moveDown();
            }
            return;
        }

        // Down only moves within the current region; values other than 0, 1, 4 and 5 go to
        // thirdPage.
        if (AppState.tvFocusCurrentWhere == 0) {
            if (mainPage != null) {
                mainPage.moveDown();
            }
        } else if (AppState.tvFocusCurrentWhere == 1) {
            if (secondPage != null) {
                secondPage.moveDown();
            }
        } else if (AppState.tvFocusCurrentWhere == 4) {
            if (fourthPage != null) {
                fourthPage.moveDown();
            }
        } else if (AppState.tvFocusCurrentWhere == 5) {
            if (fifthPage != null) {
                fifthPage.moveDown();
            }
        } else {
            if (thirdPage != null) {
                thirdPage.moveDown();
            }
        }
    }

    private void doInUp() {
        if (AppState.tvIsAddKeyboard) {
            if (leftHandler != null) {
                leftHandler.moveUp();
            }
            return;
        }

        if (AppState.tvIsInTech) {
            if (rightHandler != null) {
                rightHandler.moveUp();
            }
            return;
        }

        if (AppState.tvIsFinanceListEdit && AppState.tvFocusCurrentWhere != 0) {
            if (centerHandler != null) {
                centerHandler.moveUp();
            }
            return;
        }

        if (AppState.tvFocusCurrentWhere == 0) {
            if (mainPage != null) {

                // AppState.tvBackButtonFocused is updated before mainPage.moveUp runs, so it holds
                // the back button's focus at the time of this press.
                if (backButton.isFocused()) {
                    AppState.tvBackButtonFocused = true;
                } else {
                    AppState.tvBackButtonFocused = false;
                }

                mainPage.moveUp();
            }
        } else if (AppState.tvFocusCurrentWhere == 1) {
            if (secondPage != null) {
                secondPage.moveUp();
            }
        } else if (AppState.tvFocusCurrentWhere == 4) {
            if (fourthPage != null) {
                fourthPage.moveUp();
            }
        } else if (AppState.tvFocusCurrentWhere == 5) {
            if (fifthPage != null) {
                fifthPage.moveUp();
            }
        } else {
            if (thirdPage != null) {
                thirdPage.moveUp();
            }
        }
    }
    /**
     * Positions 0, 1, 2, 4 and 5 fill their region slots; any other position, 3 included, is
     * ignored. A new registration replaces the old one, and null unregisters.
     */
    public static void setPageListener(int position, PageEventListener handler) {
        if (position == 0) {
            mainPage = handler;
        } else if (position == 1) {
            secondPage = handler;
        } else if (position == 2) {
            thirdPage = handler;
        } else if (position == 4) {
            fourthPage = handler;
        } else if (position == 5) {
            fifthPage = handler;
        }
    }

    /**
     * Each of these setters replaces the previous handler; passing null turns that route off.
     */
    public static void setLeftHandler(PageEventListener l) {
        leftHandler = l;
    }

    public static void setCenterHandler(PageEventListener l) {
        centerHandler = l;
    }

    public static void setBackInterceptor(OnRefreshListener l) {
        backInterceptor = l;
    }

    public static void setRightHandler(PageEventListener l) {
        rightHandler = l;
    }

    @Override
    public void onResume() {
        super.onResume();
        // News loads only when NetworkManager reports "S" connected; otherwise onResponse loads it
        // once "S" reports state 0.
        if (NetworkManager.getInstance().isConnected("S")) {
            loadNewsList();
        }
    }

    private void loadNewsList() {
        // The first news code is split on "_" and its third part is sent, so the code needs at
        // least three parts; e.g. "A_B_C" sends "C".
        newsParts = newsCodes[0].split("_");
        String telegram = TelegramRequestBuilder.getInstance().buildNewsRequest(com.drateto.variable.object.AppState.prodId, "NEWS", newsParts[2], "", "100");
        // A negative return means the query was not sent: the user sees a toast for that code and
        // the host's data is cleared. Replies go to NewsLoadCallback.
        int retCode = PublishTelegram.getInstance().query("S", telegram, new NewsLoadCallback(this));
        if(retCode < 0){
            ToastUtility.showToast(activity, getResString(retCode));
            host.clearData();
        }
    }

    @Override
    protected void onResponse(StatusEvent event) {
        super.onResponse(event);
        // State 0 from server "S" triggers a reload; events from other servers or states change
        // nothing here.
        if(event.state == 0 && event.serverName.equals("S")) {
            loadNewsList();
        }
    }
}
