/*
 * Builds the main menu screen as a fragment: it styles a custom action bar, sizes a grid of menu
 * icons from the screen dimensions, and fills a RecyclerView from the comma-separated MENU_Code,
 * MENU_Name and MENU_Background config entries. onCreateView fixes the order of work: config is
 * loaded, setupActionBar runs calculateLayout, and then loadAds uses the measured heights to build
 * one page per active local ad (Title.html plus an optional Body.html under the files dir's ads
 * folder), with an optional Google banner page. bindAdsHolder, bindItemView and the other
 * protected hooks take a MenuAdapter and a holder and read the fields prepared earlier. Shared
 * state lives in static AppState, FunctionState and TradeRegistry fields and in encrypted
 * preferences; openExecuteCode uses it to jump straight to a stored start screen and tab. onKey
 * closes an expanded body ad on the back key.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ads.AdWebView;
import com.drateto.function.object.FunctionState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.function.util.MarqueeBanner;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Properties;

/**
 * 主目錄選單頁面
 */
public class Menu extends BaseFragment {

    /**
     * Default column count; calculateLayout overwrites it with 4 on tablets (R.bool.is_pad) or 3
     * otherwise, before the grid manager is created with it.
     */
    protected int columnCount = 3;
    public FragmentPageView mainActivity;
    protected Activity activity2;
    protected Properties properties;
    //取返回鍵的事件
    public boolean adShowPending = false;
    /**
     * Parallel arrays split from config, where entry i of each describes the same menu item;
     * bindItemView indexes them all with the adapter's data index.
     */
    protected String[] menuCodes;
    protected String[] menuNames;
    protected String[] menuBackgrounds;
    /**
     * 畫面尺寸,ActionBar高度
     */
    protected int screenHeight, actionBarHeight, halfActionBarHeight, adHeight, bodyAdHeight;
    // Grid佈局
    protected int gridMargin, contentHeight, padding, gridGap, cellSize, itemSpacing, gridSpacing, gridItemWidth;
    /**
     * Title text size before dp scaling through DimensionTextUtility.scaleDp.
     */
    protected int textSize = 18;
    /**
     * Width and height limit, set to 1.6 times the action bar height, that loadImageFromFile
     * decodes icons toward.
     */
    protected int maxImageSize;
    /**
     * Filled lazily per data index in bindItemView; onDestroyView nulls it so drawables are
     * reloaded with the next view.
     */
    protected Drawable[] iconCache;
    protected Drawable[] layeredIconCache;
    /**
     * Split from GIFT_ID; bindItemView compares only the first entry with the stored last gift id,
     * and the array stays null when the key is absent.
     */
    private String[] giftIds;
    /**
     * True when GOOGLE_AD_MENU is Y; decides whether a Google banner page joins the ad pages.
     */
    boolean adsEnabled;
    /**
     * Indexed like AppState.mdsActiveList; a body view is created only where hasBody is set, so
     * bodyAdViews can hold nulls.
     */
    AdWebView[] titleAdViews, bodyAdViews;
    /**
     * Pages shown in the ad pager, each tagged "Ads" plus its position.
     */
    ArrayList<View> adViews;
    /**
     * Per active ad id, whether its folder holds Title.html and Body.html.
     */
    boolean[] hasTitle, hasBody;
    /**
     * file URLs of each ad's title and body HTML, built in loadAds.
     */
    String[] titleUrls, bodyUrls;
    private AdView adView;
    private AdRequest adRequest;
    RecyclerView menuRecyclerView;
    MenuAdapter menuAdapter;
    Menu$CustomGridLayoutManager gridLayoutManager;
    DratetoViewPager adPager;
    LinearLayout dotsLayout;
    MenuPagerAdapter adPagerAdapter;
    protected View actionBarView;
    protected LinearLayout contentLayout;

    /**
     * Receives message 1 from onActivityResult; its handling lives in MenuMessageHandler.
     */
    private Handler handler;
    private final int mode = 1;

    /**
     * Both listeners are created once per fragment instance and receive this Menu.
     */
    private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new MenuPageChangeListener(this);

    public Menu() {
        super();
        // The Handler is built in the constructor, so it binds to the looper of the thread that
        // constructs the fragment.
        handler = new Handler(new MenuMessageHandler(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity2 = activity;
        // The host activity is kept both as a plain Activity and as a FragmentPageView; the cast
        // throws ClassCastException if the host does not implement FragmentPageView.
        mainActivity = ((FragmentPageView) activity);
        System.gc();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host callbacks are notified on every creation, before the one-time guide check.
        TradeRegistry.hostCallbacks.onStart(activity2);
        if (TradeRegistry.settings.isGuideEnabled()) {
            EncryptedPreferences p = new EncryptedPreferences(activity2);
            p.openDefault();
            // The flag defaults to true, so the guide popup appears on the first creation and is
            // then written false so it is not shown again.
            boolean hasData = p.getBoolean2(
                    PreferenceKeys.ACTIVE_MESSAGE_GUIDE_VIEW, true);
            if (hasData) {
                showGift();
                p.putBoolean(PreferenceKeys.ACTIVE_MESSAGE_GUIDE_VIEW, false);
            }
        }
    }

    /**
     * The guide popup receives an image loaded through the host callbacks.
     */
    private void showGift() {
        PopupWindowHelper.showGuidePopup(activity2, TradeRegistry.hostCallbacks.loadHostImage(activity2));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        //廣告
        adsEnabled = ConfigLoader.loadConfigProperties(activity2).getProperty("GOOGLE_AD_MENU", "N").equalsIgnoreCase("Y");
        // Only with the banner flag on is a smart-banner AdView built with GOOGLE_AD_MENU_ID and
        // loaded here, so adView stays null otherwise and later code touches it only behind
        // adsEnabled.
        if (adsEnabled) {
            adRequest = new AdRequest.Builder().build();
            adView = new AdView(activity2);
            adView.setAdUnitId(ConfigLoader.loadConfigProperties(activity2).getProperty("GOOGLE_AD_MENU_ID"));
            adView.setAdSize(AdSize.SMART_BANNER);
            if (!adView.isLoading()) {
                adView.loadAd(adRequest);
            }

        }

        // Loaded before setupActionBar because calculateLayout, called from there, reads
        // USE_MARQUEE from these properties.
        properties = ConfigLoader.loadConfigProperties(activity2);
        ActionBar supportActionBar = setupActionBar(inflater, container);
        // In show mode 3 the first run is recorded and opens MENU_I12, while later runs go through
        // openExecuteCode; other modes only record the run and clear isAppExecuteDefault, so a
        // later openExecuteCode call returns at once.
        if (AppState.showMode == 3) {
            //取得第一次進入APP否
            String isFirstRun = SqliteCacheUtility.getString(activity2, "IS_FIRST_RUN");
            // A missing value (null) counts as a first run.
            if (isFirstRun != null && isFirstRun.equals("false")) {
                openExecuteCode();
            } else {
                SqliteCacheUtility.putString(activity2, "IS_FIRST_RUN", "false");
                supportActionBar.show();
                MainMenuHelper.dispatchMenuEvent(activity2, "MENU_I12", "", mainActivity, null);

            }
        } else {
            SqliteCacheUtility.putString(activity2, "IS_FIRST_RUN", "false");
            AppState.isAppExecuteDefault = false;
        }
        // Must follow setupActionBar: loadAds sizes body ads from screenHeight and
        // actionBarHeight, which calculateLayout fills.
        loadAds();
        // MENU_Code and MENU_Name are required, since getProperty returns null without them and
        // split then throws NullPointerException; MENU_Background defaults to an empty string,
        // which split turns into one empty entry.
        menuCodes = ConfigLoader.loadConfigProperties(activity2).getProperty("MENU_Code").split(",");
        menuNames = ConfigLoader.loadConfigProperties(activity2).getProperty("MENU_Name").split(",");
        menuBackgrounds = ConfigLoader.loadConfigProperties(activity2).getProperty("MENU_Background", "").split(",");
        if (properties.getProperty("GIFT_ID") != null) {
            giftIds = properties.getProperty("GIFT_ID").split(",");
        }
        // Subclass hook, run after the menu arrays are loaded and before the content view is
        // built.
        initExtras();
        return createContentView(inflater, container);
    }

    /**
     * 供子類別覆寫的額外初始化
     */
    protected void initExtras() {

    }

    /**
     * 初始化ActionBar容器
     *
     * @param inflater
     * @param container
     * @return
     */
    protected ActionBar setupActionBar(LayoutInflater inflater, ViewGroup container) {
        // The host must be an AppCompatActivity with a support action bar; it is shown and cleared
        // of title, home and background so the custom view alone fills it.
        ActionBar supportActionBar = ((AppCompatActivity) activity2)
                .getSupportActionBar();
        supportActionBar.show();
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(false);
        supportActionBar.setBackgroundDrawable(null);
        supportActionBar.setDisplayShowTitleEnabled(false);
        // calculateLayout runs here so the grid dimensions and column count are ready before
        // createContentView and loadAds need them.
        calculateLayout();
        mainActivity.initBottomMenu();
        mainActivity.setEnabled(false);
        mainActivity.onStop2();
        // Inflated without attaching; it becomes the custom action bar view only after
        // setupActionBarView has styled it.
        actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        setupActionBarView(actionBarView);
        supportActionBar.setCustomView(actionBarView);
        return supportActionBar;
    }

    /**
     * 載入廣告內容
     */
    final void loadAds() {
        // Local ad pages need four things at once: SHOW_ADS in config, the user's
        // SHOW_ADS_SETTING, AppState.mdIsReady and at least one active ad; otherwise the Google
        // banner, if enabled, becomes the single page.
        if (properties.getProperty("SHOW_ADS", "N").equalsIgnoreCase("Y")
                && FunctionState.stateBundle.getBoolean(ConfigKeys.SHOW_ADS_SETTING, false) && AppState.mdIsReady && AppState.mdsCount > 0) {

            // Any exception, including a null file listing, stops the remaining setup and is only
            // printed, leaving the arrays partly filled.
            try {
                String path = activity2.getFilesDir().getPath();
                hasTitle = new boolean[AppState.mdsActiveList.length];
                hasBody = new boolean[AppState.mdsActiveList.length];
                titleUrls = new String[AppState.mdsActiveList.length];
                bodyUrls = new String[AppState.mdsActiveList.length];
                final MenuActions adsInterface = new MenuActions(this);
                for (int i = 0; i < AppState.mdsActiveList.length; i++) {
                    String item = AppState.mdsActiveList[i];
                    // Scans the ads folder for a subdirectory named after this ad id and flags it
                    // when Title.html is inside; isBreak ends the scan once it is found.
                    File file = new File(path + "/ads/");
                    if (file.exists() && file.isDirectory()) {
                        File[] listFiles = file.listFiles();
                        int length = listFiles.length;
                        boolean isBreak = false;
                        for (int j = 0; j < length; j++) {
                            File file2 = listFiles[j];

                            if (file2.getName().equals(item)) {

                                File[] listFiles2 = file2.listFiles();
                                for (File file3 : listFiles2) {
                                    if (file3.getName().equals("Title.html")) {
                                        isBreak = true;
                                        hasTitle[i] = true;
                                        break;
                                    }
                                }
                                if (isBreak) {
                                    break;
                                }
                            }
                        }
                    }

                    // The same scan runs again for Body.html and records the result in hasBody.
                    file = new File(path + "/ads/");
                    if (file.exists() && file.isDirectory()) {
                        File[] listFiles = file.listFiles();
                        int length = listFiles.length;
                        boolean isBreak = false;
                        for (int j = 0; j < length; j++) {
                            File file2 = listFiles[j];

                            if (file2.getName().equals(item)) {

                                File[] listFiles2 = file2.listFiles();
                                for (File file3 : listFiles2) {
                                    if (file3.getName().equals("Body.html")) {
                                        isBreak = true;
                                        hasBody[i] = true;
                                        break;
                                    }
                                }
                                if (isBreak) {
                                    break;
                                }
                            }
                        }
                    }
                }

                adViews = new ArrayList<View>();
                // The title height keeps an 80:375 ratio to the screen width plus one pixel; for a
                // 1080 px wide screen that is (int) 230.4 + 1 = 231.
                adHeight = ((int) (DimensionTextUtility.getScreenWidth(activity2) * 80 / 375f)) + 1;
                int bodyAdCloseHeight = (int) Math
                        .ceil((DimensionTextUtility.getScreenWidth(activity2) * 100 / 375f));
                // Body ads fill the height that remains below the action bar and the title strip.
                bodyAdHeight = screenHeight - actionBarHeight - adHeight;
                File file = new File(path + "/ads/");
                titleAdViews = new AdWebView[hasTitle.length];
                bodyAdViews = new AdWebView[hasTitle.length];
                // Each active ad becomes one vertical page that holds its title view and, when
                // Body.html exists, a body view with JavaScript enabled below it.
                for (int i = 0; i < hasTitle.length; i++) {
                    LinearLayout layout = new LinearLayout(activity2);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    titleAdViews[i] = new AdWebView(activity2);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            (int) DimensionTextUtility
                                    .getScreenWidth(activity2),
                            adHeight);
                    titleAdViews[i].setPadding(0, 0, 0, 0);
                    // Title and body views carry the ad id, the matching entry of mdsActiveMIdList
                    // and their page position.
                    titleAdViews[i].setId(AppState.mdsActiveList[i]);
                    titleAdViews[i].setMId(AppState.mdsActiveMIdList[i]);
                    titleAdViews[i].setAdsPos(i);
                    titleAdViews[i].setLayoutParams(layoutParams);
                    titleAdViews[i].setBackgroundColor(0x00000000);
                    adShowPending = false;
                    titleUrls[i] = "file://" + path + "/ads/" + AppState.mdsActiveList[i] + "/Title.html";
                    layout.addView(titleAdViews[i]);
                    if (hasBody[i]) {
                        bodyAdViews[i] = new AdWebView(activity2);
                        LinearLayout.LayoutParams bodyAdLayoutParams = new LinearLayout.LayoutParams(
                                (int) DimensionTextUtility
                                        .getScreenWidth(activity2),
                                bodyAdHeight);
                        bodyAdViews[i].setPadding(0, 0, 0, 0);
                        bodyAdViews[i].setId(AppState.mdsActiveList[i]);
                        bodyAdViews[i].setMId(AppState.mdsActiveMIdList[i]);
                        bodyAdViews[i].setAdsPos(i);
                        bodyAdViews[i].setIsBody(true);
                        bodyAdViews[i].getSettings().setJavaScriptEnabled(true);
                        bodyAdViews[i].setLayoutParams(bodyAdLayoutParams);
                        bodyAdViews[i].setBackgroundColor(0x00000000);
                        bodyUrls[i] = "file://" + path + "/ads/" + AppState.mdsActiveList[i] + "/Body.html";

                        layout.addView(bodyAdViews[i]);

                        // The MenuActions bridge is attached only when a body exists, and then to
                        // both views of that page.
                        if (titleAdViews[i] != null)
                            titleAdViews[i].setAdsInterface(adsInterface);
                        if (bodyAdViews[i] != null)
                            bodyAdViews[i].setAdsInterface(adsInterface);
                    }
                    // The tag "Ads" + i identifies the page by its position.
                    layout.setTag("Ads" + i);
                    adViews.add(layout);
                }
                // With fewer than three local ads the Google banner is appended as one more page,
                // tagged with the next index; with three or more it is left out.
                if (hasTitle.length < 3 && adsEnabled) {
                    adView.setTag("Ads" + hasTitle.length);
                    adViews.add(adView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adsEnabled) {
            // Without local ads the Google banner becomes the only page, tagged Ads0, and the
            // heights are still computed for the pager.
            adViews = new ArrayList<View>();
            adHeight = ((int) (DimensionTextUtility.getScreenWidth(activity2) * 80 / 375f)) + 1;
            int bodyAdCloseHeight = (int) Math
                    .ceil((DimensionTextUtility.getScreenWidth(activity2) * 100 / 375f));
            bodyAdHeight = screenHeight - actionBarHeight - adHeight;
            adView.setTag("Ads" + 0);
            adViews.add(adView);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code posts message 1 to the handler; other results reach only the base
        // class.
        if (requestCode == 900001) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the floating bar applies and the host adapter passes its check, its bottom margin
        // is the toolbar height if the host's bottom layout is shown, otherwise 0.
        if (TradeRegistry.settings.hasFloatingBar()) {
            Object bar = TradeRegistry.hostCallbacks.createHostAdapter(activity2);
            if (TradeRegistry.hostCallbacks.checkSelfHostAdapter(bar)) {
                int bottomMargin = 0;
                if (mainActivity.getLayout() != null && mainActivity.getLayout().getVisibility() != View.GONE) {
                    bottomMargin = getResources().getDimensionPixelSize(DimensionIds.toolbar_height);
                }
                TradeRegistry.hostCallbacks.updateHostAdapter(bar, -1, bottomMargin, -1, -1);
            }
        }
        // Shared component state is restored only when the fragment is re-created, reading what
        // onSaveInstanceState wrote.
        if (savedInstanceState != null && AppState.sharedComponent != null)
            AppState.sharedComponent.restoreState(savedInstanceState, (FragmentActivity) activity2);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written into the same bundle that onActivityCreated reads back.
        if (AppState.sharedComponent != null)
            AppState.sharedComponent.saveState(outState, (FragmentActivity) activity2);
        super.onSaveInstanceState(outState);
    }

    /**
     * 輔助函數，針對這個畫面特殊的actionbar作自定義
     *
     * @param actionbarView
     */
    protected void setupActionBarView(View actionbarView) {
        // These hooks work on actionBarView, which setupActionBar has already inflated; subclasses
        // can override each of them.
        setActionBarBackground(R.drawable.header_2px);
        setActionBarTitle(ViewIds.actionbar_title);
        hideActionBarItem(ViewIds.actionbar_left);
        setActionBarButton(ViewIds.actionbar_right);
    }

    /**
     * 設定actionbar的背景
     *
     * @param resId actionbar圖片ID
     */
    protected void setActionBarBackground(int resId) {
        // Show mode 3 wins over any product id and always gives a dark gray bar.
        if (AppState.showMode == 3) {
            actionBarView.setBackgroundColor(0xFF0F1315);    //設定"自訂畫面"Menu畫面的Action Bar背景深灰色
            return;
        }
        // A few product ids get a fixed color instead of the resource.
        if (AppState.prodId.equals("FEA") || AppState.prodId.equals("FET") || AppState.prodId.equals("FE1"))      //特定環境下改變Action Bar的預設背景
            actionBarView.setBackgroundColor(0xFFC00000); //紅色
        else if (AppState.prodId.equals("MTK"))
            actionBarView.setBackgroundColor(0xFF1A2125);
        else
            actionBarView.setBackgroundResource(resId);
    }

    /**
     * 設定actionbar的標題
     *
     * @param id title id
     */
    protected void setActionBarTitle(int id) {
        DratetoTextView title = (DratetoTextView) actionBarView.findViewById(id);
        title.setText(activity2.getResources().getString(R.string.app_name));
        // The size 20 is scaled through DimensionTextUtility.scaleDp.
        title.setTextSize(DimensionTextUtility.scaleDp(activity2, 20));
        title.setGravity(Gravity.CENTER);
    }

    /**
     * 隱藏ActionBar項目
     *
     * @param id
     */
    protected void hideActionBarItem(int id) {
        View item = actionBarView.findViewById(id);
        // INVISIBLE keeps the item's space in the action bar layout.
        item.setVisibility(View.INVISIBLE);
    }

    /**
     * ActionBar右邊離開按鈕, 設定按鈕背景圖片
     *
     * @param id
     */
    protected void setActionBarButton(int id) {
        DratetoActionBarButton button = (DratetoActionBarButton) actionBarView
                .findViewById(id);
        button.setVisibility(View.VISIBLE);
        // The exit background is chosen by AppState.productType, and the click goes to
        // LogoutClickListener.
        if (AppState.productType == 100002) {
            button.setBackgroundResource(R.drawable.btn_actionbar_exit_cn);
        } else {
            button.setBackgroundResource(R.drawable.btn_actionbar_exit);
        }
        button.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * 設定內容佈局的背景
     *
     * @param view the layout to be set
     */
    protected void setContentBackground(View view) {
        // For these product ids the background is read from background.png in the app's private
        // files; when the file is missing the view turns black.
        if (AppState.prodId.equals("FEA") || AppState.prodId.equals("FET") || AppState.prodId.equals("FE1") || AppState.prodId.equals("CHT")) {
            try {
                // setBackground exists only from API 16, so older devices use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    view.setBackgroundDrawable(Drawable.createFromStream(activity2.openFileInput("background.png"), "background.png"));
                } else {
                    view.setBackground(Drawable.createFromStream(activity2.openFileInput("background.png"), "background.png"));
                }
            } catch (FileNotFoundException ex) {    //背景圖讀取失敗時預設為黑色背景
                view.setBackgroundColor(0xff000000);
            }
        } else {
            // Other products ask the host callbacks for a drawable and fall back to black when it
            // returns null.
            Drawable bg = TradeRegistry.hostCallbacks.getDrawable(activity2, null);
            if (bg != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    view.setBackground(bg);
                } else {
                    view.setBackgroundDrawable(bg);

                }
            } else {
                view.setBackgroundColor(0xff000000);
            }
        }
    }

    /**
     * 創建內容佈局
     *
     * @param inflater
     * @param container
     * @return
     */
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container) {
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout = new LinearLayout(activity2);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(contentParam);

        //廣告
        if (properties.getProperty("SHOW_ADS", "N")
                .equalsIgnoreCase("Y")
                && FunctionState.stateBundle.getBoolean(ConfigKeys.SHOW_ADS_SETTING, false)
                && AppState.mdIsReady) {
            try {
                int itemCount;
                // Advances the shared rotation position over the local ads plus the Google banner
                // page when that is enabled. -2 means unset, so the first view starts at a random
                // page; each new content view then moves one forward, e.g. with 2 ads and the
                // banner itemCount is 3 and position 2 becomes 0. With itemCount 0 the modulo
                // throws ArithmeticException, which the catch only prints.
                if (adsEnabled) {
                    itemCount = AppState.mdsCount + 1;
                } else {
                    itemCount = AppState.mdsCount;
                }
                if (AppState.mdsPos == -2) {
                    AppState.mdsPos = (int) (Math.random() * itemCount);
                }
                String adsPath = activity2.getFilesDir().getPath()
                        + "/ads/";
                AppState.mdsPos = (AppState.mdsPos + 1) % itemCount;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        //設定選單列表屬性
        menuRecyclerView = new RecyclerView(activity2);
        menuRecyclerView.setContentDescription("GridSquare");
        // The adapter receives the three parallel menu arrays, and the grid uses columnCount from
        // calculateLayout with MenuSpanSizeLookup deciding spans per position.
        menuAdapter = new MenuAdapter(this);
        menuAdapter.setData(menuCodes, menuBackgrounds, menuNames);
        menuRecyclerView.setAdapter(menuAdapter);
        gridLayoutManager = new Menu$CustomGridLayoutManager(this, activity2, columnCount);
        gridLayoutManager.setSpanSizeLookup(new MenuSpanSizeLookup(this));
        menuRecyclerView.setLayoutManager(gridLayoutManager);


        // 動態padding
        menuRecyclerView.addItemDecoration(new MenuItemDecoration(this, gridSpacing, columnCount));

        // The grid is added first, so the marquee, if any, sits below it; calculateLayout has
        // already taken 45 dp off contentHeight for it.
        contentLayout.addView(menuRecyclerView);
        setContentBackground(contentLayout);
        if (properties.containsKey("USE_MARQUEE") && properties.getProperty("USE_MARQUEE").equals("Y")) {
            MarqueeBanner marqueeBanner = new MarqueeBanner(activity2);
            // The banner is added only when MarqueeBanner reports itself enabled, even with
            // USE_MARQUEE set.
            if (marqueeBanner.marqueeEnabled) {
                View bannerContainer = marqueeBanner.getContainer();
                contentLayout.addView(bannerContainer);
            }
        }
        // The host is told about the created menu view except for one broker code and one product
        // type.
        if (!TradeRegistry.settings.getBrokerCode().equals("MTK") && AppState.productType != 100003) {
            TradeRegistry.hostCallbacks.onMenuViewCreated(activity2);
        }
        return contentLayout;
    }


    /**
     * 載入 ICON
     *
     * @param i
     * @return
     */
    protected Drawable loadIcon(int i) {
        // The icon file is the menu code plus .png in the app's private files, decoded toward
        // maxImageSize; a failed load yields a black ColorDrawable.
        WeakReference<Drawable> wr = new WeakReference<Drawable>(loadImageFromFile(menuCodes[i] + ".png"));
        return wr.get();
    }

    protected boolean isGridEnabled() {
        return true;
    }

    /**
     * The default item view inflates LayoutIds.menuitem without attaching it; subclasses may
     * override this.
     */
    protected View createItemView(ViewGroup parent, int type) {
        return activity2.getLayoutInflater().inflate(LayoutIds.menuitem, parent, false);
    }

    protected boolean shouldHandleItemClick(MenuAdapter adapter, MenuViewHolder holder, int position) {
        return false;
    }

    protected MenuViewHolder bindAdsHolder(MenuAdapter adapter, MenuViewHolder holder, int position) {
        // The local flag means the ad area is filled, while the field this.adsEnabled still means
        // the Google banner is on.
        holder.index = position;
        boolean adsEnabled = false;
        if (properties.getProperty("SHOW_ADS", "N")
                .equalsIgnoreCase("Y")
                && FunctionState.stateBundle.getBoolean(ConfigKeys.SHOW_ADS_SETTING, false)
                && AppState.mdIsReady && AppState.mdsCount > 0) {
            try {
                // Only an empty ads layout is filled, so rebinding a holder that already has a
                // pager counts as done and adds no views.
                if (holder.adsLayout.getChildCount() == 0) {
                    boolean hasAds = true;
                    // Every active ad must have Title.html; a single missing title skips the local
                    // pager and falls to the banner-only path below.
                    for (int i = 0; i < hasTitle.length; i++) {
                        if (!hasTitle[i]) {
                            hasAds = false;
                            break;
                        }
                    }
                    if (hasAds) {
                        adsEnabled = true;
                        adPager = new DratetoViewPager(activity2);
                        int size;
                        adPagerAdapter = new MenuPagerAdapter(this, adViews);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity2), adHeight);
                        adPager.setLayoutParams(layoutParams);
                        adPager.addOnPageChangeListener(pageChangeListener);
                        adPager.setAdapter(adPagerAdapter);
                        // The starting page is derived from AppState.mdsPos, the rotation position
                        // that createContentView advanced.
                        adPager.setCurrentItem(AppState.mdsPos + 1500);
                        holder.adsLayout.addView(adPager);
                        // The dot count follows the banner rule of loadAds but counts
                        // AppState.mdsCount: 2 ads with the banner on give 3 dots, and 3 ads also
                        // give 3 dots with no banner dot.
                        if (AppState.mdsCount < 3 && this.adsEnabled) {
                            size = AppState.mdsCount + 1;
                        } else {
                            size = AppState.mdsCount;
                        }
                        // A single page gets no dots.
                        if (size > 1) {
                            dotsLayout = new LinearLayout(activity2);
                            dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
                            dotsLayout.setGravity(Gravity.CENTER);
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity2, 12));
                            dotsLayout.setLayoutParams(layoutParams2);
                            for (int i = 0; i < size; i++) {
                                ImageView dot = new ImageView(activity2);
                                dot.setBackgroundResource(R.drawable.ic_dot_gray);
                                // Each dot is 8 dp square with 2 dp margins left, right and top,
                                // inside a row 12 dp tall.
                                LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams((int) DimensionTextUtility.scaleDp(activity2, 8), (int) DimensionTextUtility.scaleDp(activity2, 8));
                                dotParam.leftMargin = (int) DimensionTextUtility.scaleDp(activity2, 2);
                                dotParam.rightMargin = (int) DimensionTextUtility.scaleDp(activity2, 2);
                                dotParam.topMargin = (int) DimensionTextUtility.scaleDp(activity2, 2);
                                dotsLayout.addView(dot, dotParam);
                            }
                            selectDot(AppState.mdsPos);
                            holder.adsLayout.addView(dotsLayout);
                        }
                        adsEnabled = true;
                    }
                } else {
                    adsEnabled = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fallback when no local pager was built but the banner is on: a plain pager over adViews,
        // with no page listener or dots.
        if (!adsEnabled && this.adsEnabled) {
            if (holder.adsLayout.getChildCount() == 0) {
                adPager = new DratetoViewPager(activity2);
                adPagerAdapter = new MenuPagerAdapter(this, adViews);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(activity2), adHeight);
                adPager.setLayoutParams(layoutParams);

                adPager.setAdapter(adPagerAdapter);
                holder.adsLayout.addView(adPager);
            }
        }
        return holder;

    }

    public void selectDot(int idx) {
        // Ignores calls made before dots exist or with an out-of-range index; otherwise every dot
        // turns gray and then only idx turns white.
        if (dotsLayout == null || idx < 0 || idx >= dotsLayout.getChildCount()) return;
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setBackgroundResource(R.drawable.ic_dot_gray);
        }
        dotsLayout.getChildAt(idx).setBackgroundResource(R.drawable.ic_dot_white);
    }

    protected void bindItemView(MenuAdapter adapter, MenuViewHolder holder, int position) {
        Drawable[] resolvedIcons = adapter.icons;
        String[] resolvedTitles = adapter.titles;
        // The position is mapped through the adapter so the menu arrays are indexed by data entry,
        // not by adapter position.
        int dataIndex = adapter.toDataIndex(position);
        holder.icon.setPadding(padding, padding, padding, 0);

        // With Layered_MENU_Icon set to Y, the file named by MENU_Background is drawn as the
        // icon's background under the menu-code icon. When adapter.icons is null, a fresh array is
        // used for this call only, so the loaded drawable is not kept for the next bind.
        if (ConfigLoader.loadConfigProperties(getContext()).getProperty("Layered_MENU_Icon", "N").equals("Y")) {
            if (resolvedIcons == null) resolvedIcons = new Drawable[menuBackgrounds.length];
            Drawable drawable = resolvedIcons[dataIndex];
            if (drawable == null) {
                WeakReference<Drawable> wr = new WeakReference<Drawable>(loadImageFromFile(menuBackgrounds[dataIndex] + ".png"));
                drawable = wr.get();
                resolvedIcons[dataIndex] = drawable;
            }
            if (Build.VERSION.SDK_INT >= 16) {
                holder.icon.setBackground(drawable);
            } else {
                holder.icon.setBackgroundDrawable(drawable);
            }
        }
        // Icons are loaded once per data index and reused from iconCache until onDestroyView
        // clears it.
        if (iconCache == null) {
            iconCache = new Drawable[menuCodes.length];
        }
        Drawable icon = iconCache[dataIndex];
        if (icon == null) {
            icon = loadIcon(dataIndex);
            iconCache[dataIndex] = icon;
        }
        holder.icon.setImageDrawable(icon);
        // MENU_Color holds one color per menu entry in the same order and is parsed with
        // Color.parseColor; without it titles are white.
        if (ConfigLoader.loadConfigProperties(getContext()).getProperty("MENU_Color") != null) {
            holder.title.setTextColor(Color.parseColor(ConfigLoader.loadConfigProperties(getContext()).getProperty("MENU_Color").split(",")[dataIndex]));
        } else {
            holder.title.setTextColor(Color.WHITE);
        }

        holder.title.setGravity(Gravity.CENTER);
        holder.title.setTextSize(DimensionTextUtility.scaleDp(getContext(), textSize));
        holder.title.setTextMargin(0);
        holder.title.setText(resolvedTitles[dataIndex]);
        holder.newIcon.setVisibility(View.GONE);
        // Only MENU_I42 can show the new badge: it appears when the stored LAST_GIFT_ID, default
        // 0, is below the first GIFT_ID, e.g. stored 5 with a first id of 7 shows it.
        if (menuCodes[dataIndex].equals("MENU_I42")) {
            EncryptedPreferences p = new EncryptedPreferences(activity2);
            p.openDefault();
            if (giftIds != null) {
                long lastGiftId = p.getLong(PreferenceKeys.LAST_GIFT_ID, 0L);
                if (lastGiftId < Long.valueOf(giftIds[0])) {
                    holder.newIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.title.setContentDescription(resolvedTitles[dataIndex]);
        // Cell sizes follow gridItemWidth: with 216 the title is 216 by 72 and the icon area 216
        // by 216, since padding is 0 after calculateLayout.
        ViewGroup.LayoutParams layoutParams = holder.title.getLayoutParams();
        layoutParams.width = gridItemWidth;
        layoutParams.height = gridItemWidth / 3;
        ViewGroup.LayoutParams iconlayoutParams = holder.iconLayout
                .getLayoutParams();
        iconlayoutParams.width = gridItemWidth;
        iconlayoutParams.height = gridItemWidth - padding;
        holder.iconLayout.setLayoutParams(iconlayoutParams);
        // Records the adapter position on the holder, as bindAdsHolder also does.
        holder.index = position;
        holder.icon.invalidate();
        holder.title.invalidate();
    }

    protected void onBindItem(MenuAdapter adapter, MenuViewHolder holder, int position) {
    }

    /**
     * Grid部局設定
     */
    protected void calculateLayout() {
        int screenWidth = (int) DimensionTextUtility.getScreenWidth(activity2);
        int screenHeight = (int) DimensionTextUtility.getScreenHeight(activity2);
        Rect rectangle = new Rect();
        Window window = activity2.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // screenHeight leaves out the part above the window's visible frame, and contentHeight
        // then removes the action bar and, with USE_MARQUEE set to Y, 45 dp more.
        this.screenHeight = (int) DimensionTextUtility.getScreenHeight(activity2) - rectangle.top;

        actionBarHeight = (int) activity2.getResources().getDimension(DimensionIds.actionbar_height);
        // Icons decode toward 1.6 times the action bar height; a 112 px bar gives (int) 179.2 =
        // 179.
        maxImageSize = (int) (actionBarHeight * 1.6);
        contentHeight = this.screenHeight - actionBarHeight;
        if (properties.containsKey("USE_MARQUEE") && properties.getProperty("USE_MARQUEE").equals("Y"))
            contentHeight -= DimensionTextUtility.scaleDp(activity2, 45);
        // Tablets get 4 columns and narrower cells. Phone example, 1080 px wide: gridMargin 108,
        // gridItemWidth 216, gridGap 54, cellSize 216 + (int)(54 * 1.33f) = 216 + 71 = 287.
        if (activity2.getResources().getBoolean(R.bool.is_pad)) {
            gridMargin = (int) (screenWidth * 0.08);
            gridItemWidth = (int) (screenWidth * 0.15);
            columnCount = 4;
        } else {
            gridMargin = (int) (screenWidth * 0.1);
            gridItemWidth = (int) (screenWidth * 0.20);
            columnCount = 3;
        }
        padding = 0;
        halfActionBarHeight = (int) (actionBarHeight * 0.5);
        gridGap = gridItemWidth / 4;
        cellSize = gridItemWidth - padding + (int) (gridGap * 1.33f);
        calculateGridSpacing(cellSize, contentHeight);
    }

    private void calculateGridSpacing(int cellSize, int contentHeight) {
        // Starts at 3 rows and adds a row while the leftover height exceeds one margin per gap.
        // Example: contentHeight 1000, cellSize 200, gridMargin 50 gives 400 > 200 at 3 rows, then
        // 200 > 250 fails at 4, so rows is 4, itemSpacing 50 and gridSpacing 40.
        int rows = 3;
        while ((contentHeight - cellSize * rows) > (gridMargin * (rows + 1))) {
            rows++;
        }
        itemSpacing = (contentHeight - cellSize * rows) / rows;
        gridSpacing = (contentHeight - cellSize * rows) / (rows + 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Caches and backgrounds are dropped with the view, so icons reload on the next
        // onCreateView, and the FinanceListViewPagerCurrentPage preference is reset to 0.
        iconCache = null;
        layeredIconCache = null;
        EncryptedPreferences p = new EncryptedPreferences(activity2);
        p.openDefault();
        p.putInt("FinanceListViewPagerCurrentPage", 0);
        if (contentLayout != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                contentLayout.setBackground(null);
            } else {
                contentLayout.setBackgroundDrawable(null);
            }
        }
        if (actionBarView != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                actionBarView.findViewById(ViewIds.actionbar_right).setBackground(null);
                actionBarView.setBackground(null);
            } else {
                actionBarView.findViewById(ViewIds.actionbar_right).setBackgroundDrawable(null);
                actionBarView.setBackgroundDrawable(null);
            }

        }

    }

    protected void openExecuteCode() {
        // Acts only while AppState.isAppExecuteDefault is true; clearing the flag first stops a
        // later view creation from jumping again.
        if (true == AppState.isAppExecuteDefault) {
            AppState.isAppExecuteDefault = false;
            String executeCode = null;
            EncryptedPreferences securePreference = new EncryptedPreferences(activity2);
            securePreference.openDefault();
            // The start screen and its sub code are stored per product id and unique id; an empty
            // value or MAIN keeps the menu on screen.
            executeCode = securePreference.getString(
                    "APP_EXCUTE_CODE_" + AppState.prodId + "_" + AppState.uniqueId, "");
            if (executeCode == null || executeCode.isEmpty()) return;

            if (executeCode.equals("MAIN")) return;    //停在主畫面

            // For most codes the stored sub code is looked up case-insensitively in a config list,
            // and its index is saved under that screen's tab key; the first match wins and no
            // match saves nothing. With list A,B,C and sub code b, 1 is stored.
            if (executeCode.equals("MENU_I2") || executeCode.equals("C_MENU_5")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    // productType 100002 uses the CN_Code list; other types use the first
                    // market-code string from AppHelper.
                    if (AppState.productType == 100002) {
                        menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("CN_Code", "").split(",");
                        String[] cnNames = ConfigLoader.loadConfigProperties(activity2).getProperty("CN_Name", "").split(",");
                    } else {
                        menuOptions = AppHelper.getMarketCodes(activity2)[0].split(",");
                    }


                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt("TypeQuoteThreeMarketClickPosition", i);
                            break;
                        }
                    }

                }
            } else if (executeCode.equals("C_MENU_3")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    if (AppState.productType == 100002) {
                        menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("HOT_Code", "").split(",");
                        String[] cnNames = ConfigLoader.loadConfigProperties(activity2).getProperty("HOT_Name", "").split(",");
                    } else {
                        menuOptions = AppHelper.getMarketCodes(activity2)[0].split(",");
                    }


                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt("TypeQuoteThreeMarketClickPosition", i);
                            break;
                        }
                    }

                }
            } else if (executeCode.equals("MENU_I3")) {
                // MENU_I3 stores the sub code itself in the SQLite cache under a GID key, or 1
                // when no sub code is stored.
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode == null) {
                    SqliteCacheUtility.putString(activity2, "GID_" + AppState.prodId + "_" + AppState.uniqueId, "1");
                } else {
                    SqliteCacheUtility.putString(activity2, "GID_" + AppState.prodId + "_" + AppState.uniqueId, subExecuteCode);
                }
            } else if (executeCode.equalsIgnoreCase("MENU_I6")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("INTERNATIONAL_Code").split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt("INTERNATION_TAB_INDEX", i);
                            break;
                        }
                    }

                }
            } else if (executeCode.equalsIgnoreCase("MENU_I9")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    // The list key depends on AppState.isUseRdx().
                    String CODE = AppState.isUseRdx() ? "AFTER_HOUR_DATA_MENU_CODE" : "MARKET_DETAIL_MENU_Code";
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty(CODE).split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt("AFTER_MARKET_INFO_TAB_INDEX", i);
                            break;
                        }
                    }

                }
            } else if (executeCode.equalsIgnoreCase("MENU_I18")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("MENU_I18_Code2").split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt("STOCK_OPTION_TAB_INDEX", i);
                            break;
                        }
                    }

                }
            } else if (executeCode.equalsIgnoreCase("MENU_I22")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("MENU_I22_Code").split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt("FINANCE_TOOL_TAB_INDEX", i);
                            break;
                        }
                    }

                }
            } else if (executeCode.equalsIgnoreCase("MENU_I25")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("SMART_ITEM_CODE").split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt("SMART_CHOOSE_STOCK_TAB_INDEX", i);
                            break;
                        }
                    }

                }
            }// 交易決策
            else if (executeCode.equalsIgnoreCase("MENU_I15")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("MENU_I15_Code").split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt("DECISION_TAB_INDEX", i);
                            break;
                        }
                    }

                }
            }// 個人信件
            else if (executeCode.equalsIgnoreCase("MENU_I30")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("Mail_Center_Code").split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt("PERSONAL_MESSAGE_TAB_INDEX", i);
                            break;
                        }
                    }

                }
            } else if (executeCode.equalsIgnoreCase("C_MENU_4")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("MESSAGE_Code").split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt(PreferenceKeys.NEWS_FRAME_MESSAGE_TAB_RECORD, i);
                            break;
                        }
                    }

                }
            }// 特色商品
            else if (executeCode.equalsIgnoreCase("C_MENU_2")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("CHARATERISTIC_Code").split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt(PreferenceKeys.NEWS_FRAME_CN_TAB_RECORD, i);
                            break;
                        }
                    }

                }
            }// 台股焦點
            else if (executeCode.equalsIgnoreCase("MENU_I7")) {
                String subExecuteCode = securePreference.getString(
                        "APP_EXCUTE_SUB_CODE_" + AppState.prodId + "_" + AppState.uniqueId, null);
                if (subExecuteCode != null) {
                    String[] menuOptions;
                    menuOptions = ConfigLoader.loadConfigProperties(activity2).getProperty("NEWS_Code").split(",");

                    for (int i = 0; i < menuOptions.length; i++) {
                        String valuesCode = menuOptions[i];
                        if (valuesCode.equalsIgnoreCase(subExecuteCode)) {
                            securePreference.putInt(PreferenceKeys.NEWS_FRAME_TW_TAB_RECORD, i);
                            break;
                        }
                    }

                }
            }
            ((AppCompatActivity) activity2).getSupportActionBar().show();
            // After any tab preference is written, the action bar is shown and the stored code is
            // dispatched through MainMenuHelper, as the first-run path does with MENU_I12.
            MainMenuHelper.dispatchMenuEvent(activity2, executeCode, "", mainActivity, null);
        }
    }


    //>>>> 自定義函數 <<<<

    /**
     * 從檔案路徑載入圖片
     *
     * @param path
     * @return
     */
    private Drawable loadImageFromFile(String path) {
        Drawable image;
        try {
            BitmapFactory.Options options =
                    new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The first pass reads only the bounds to pick a sample size; the file is opened again
            // for the real decode because the first stream is already consumed.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(activity2.openFileInput(path), null, options);
            options.inSampleSize = calculateInSampleSize(options, maxImageSize, maxImageSize);
            options.inJustDecodeBounds = false;
            FileInputStream fis = activity2.openFileInput(path);
            image = new BitmapDrawable(activity2.getResources(), BitmapFactory.decodeStream(fis, null, options));
        } catch (Exception e) {
            // Any failure, such as a missing file, yields a black ColorDrawable instead of null.
            image = new ColorDrawable(Color.BLACK);
        }
        return image;
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 計算圖片的原始大小
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // The sample size stays 1 unless the image exceeds the request, and then doubles while
        // both halves stay larger. Example: 1000 by 800 with a 200 request gives halves 500 and
        // 400, which pass at 1, so it becomes 2; at 2, 400/2 = 200 is not above 200, so 2 is
        // returned and the decode is 500 by 400.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

        }
        return inSampleSize;
    }

    @Override
    public boolean onKey(int keycode, KeyEvent event) {
        // Back closes a body ad only while adShowPending is set and a body view exists at
        // AppState.mdsPos, with ads still enabled in config and in the settings.
        if (keycode == KeyEvent.KEYCODE_BACK
                && properties.getProperty("SHOW_ADS",
                "N").equalsIgnoreCase("Y")
                && FunctionState.stateBundle.getBoolean(ConfigKeys.SHOW_ADS_SETTING, false)
                && bodyAdViews != null && bodyAdViews.length > AppState.mdsPos && bodyAdViews[AppState.mdsPos] != null && adShowPending) {
            adShowPending = false;
            // Paging is re-enabled, animateView is called on the body view with the pager, screen
            // width, adHeight and 250L, the grid returns to the top with scrolling allowed again,
            // and the event is consumed.
            adPager.setPagingEnabled(true);
            bodyAdViews[AppState.mdsPos].animateView(adPager,
                    DimensionTextUtility.getScreenWidth(activity2), adHeight, 250L);
            gridLayoutManager.scrollToPositionWithOffset(0, 0);
            gridLayoutManager.setScrollEnabled(true);
            return true;
        }
        return super.onKey(keycode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
