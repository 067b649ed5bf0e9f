/*
 * Shows one custom stock group as a paged list that is driven by key focus, and lets the user
 * switch groups and request quotes for them. onCreate loads the group id and its parallel name,
 * code and market arrays, either from the cache or from saved state. onCreateView builds itemSet
 * through loadGroupItems, sizes the layouts from the screen and wires the listener classes.
 * onActivityCreated then calls requestQuotes, whose GroupQueryCallback and handler messages
 * (handled by MessageHandlerCallback6) rebuild the items and refresh the views. The listener
 * classes share state by reading and writing this fragment's package-private fields directly.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class ComplexChooseFragment extends BaseFragment {
    private static String TAG = ComplexChooseFragment.class.getSimpleName();

    private final boolean showLoading = false;

    /**
     * Rows per page; the paging math in MessageHandlerCallback6 and GroupItemClickListener4 uses
     * this same value of 10, written directly.
     */
    private final int itemsPerPage = 10;

    private View rootView;
    private RelativeLayout leftContentLayout;
    LinearLayout pageChangeLayout;

    RelativeLayout changeGroupLayout;
    TextView nowGroupText;

    ListView listView;
    ProductChooserAdapter adapter;

    /**
     * Parallel arrays for the current group; loadGroupItems and handler message 2 read them at the
     * same index k, so their order must match stockCodes and codeArray.
     */
    String[] nameArray, codeArray, marketTypeArray;
    /**
     * Group ids in list-row order; in edit mode GroupItemClickListener4 picks the new group as
     * gidArray[position].
     */
    String[] gidArray;
    /**
     * When true, a list click switches group instead of opening a stock; EditToggleClickListener3
     * flips it and a group switch clears it.
     */
    boolean editMode = false;
    /**
     * True while focus sits on changeGroupLayout rather than the list; ListFocusCallback3.moveDown
     * only hands focus back to the list when it is set.
     */
    boolean groupFocused = false;
    /**
     * Current group id; it is the key for the title in AppState.extraBundle and for the codes in
     * CustomStockUtility.toBundle.
     */
    String gid;
    Bundle customListBundle;
    /**
     * Codes of the current group taken from the cached bundle; null when there is no cache, in
     * which case requestQuotes only clears host data.
     */
    String[] stockCodes;
    /**
     * Result of groupByMarket: element 0 of each row is resolved to a market code and element 1 is
     * the code string sent in one query, skipped when empty.
     */
    private String[][] telegramGroups;

    /**
     * Items handed to the parent fragment as "ItemSet"; replaced wholesale by loadGroupItems and
     * by handler message 2.
     */
    ArrayList<STKItem> itemSet;

    //  向上 向下
    TextView pageUpButton, pageDownButton;
    //  目前頁數
    TextView pageCurrentText;
    //  總頁數
    TextView pageCountText;


    /**
     * Handler message codes; other classes send the same numbers as literals (3 list refresh, 4
     * chart price update, 5 button sizing, 6 focus restore), so these values must stay in step
     * with them.
     */
    private final int MSG_REFRESH_CHECK = 0;
    private final int MSG_NOTIFY_ADAPTER = 1;
    private final int MSG_UPDATE_PAGE = 2;
    private final int MSG_UPDATE_PAGE_TEXT = 3;
    private final int MSG_UPDATE_BUTTONS = 4;
    private final int MSG_LAYOUT_BUTTONS = 5;
    private final int MSG_SHOW_ITEMS = 6;

    //  總共有幾檔商品
    int totalItems = 0;
    //  目前在第幾個page
    int currentPage = 1;
    //  共有幾個page
    int totalPages = 1;
    //  最後一個page有幾個商品
    int lastPageItemCount = 0;

    /**
     * Filled by GroupQueryCallback: totalCount is the parsed total, and totalPageCount is that
     * total divided by pageSize, rounded up.
     */
    int totalCount = 0, totalPageCount = 0;
    /**
     * serverStatus holds the parsed page index; GroupQueryCallback reloads the group arrays only
     * when it is above zero.
     */
    int serverStatus = 0, pageSize;
    /**
     * Width and height of pageChangeLayout, known only after layout; LayoutSizeListener3 stores
     * them and message 5 sizes the page buttons from contentWidth.
     */
    int contentWidth, contentHeight;

    /**
     * A Handler built with only a callback uses the Looper of the thread that constructs the
     * fragment, so every message is handled there by MessageHandlerCallback6.
     */
    Handler handler = new Handler(new MessageHandlerCallback6(this));

    private int screenHeight;
    /**
     * rowHeight is a twelfth of the screen height, e.g. 1080 px gives 90 px.
     */
    int screenWidth, rowHeight;

    private Drawable arrowDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // customListBundle is only null-checked later: the group title is shown only when it
        // exists.
        customListBundle = CustomListManager.buildNameBundle(activity, EnumSet.CustomListType.ALL);
        ArrayList<String> list = CustomListManager.getListCodes(activity, EnumSet.CustomListType.ALL);


        // On first creation the last chosen group is read under the key "GID_<prodId>_<uniqueId>",
        // the same key GroupItemClickListener4 writes, so the choice outlives the fragment.
        if (savedInstanceState == null) {
            gid = SqliteCacheUtility.getString(activity, "GID_" + com.drateto.variable.object.AppState.prodId + "_" + com.drateto.variable.object.AppState.uniqueId);
            gidArray = list.toArray(new String[list.size()]);
            nameArray = CustomListManager.getGroupStockCodes(activity, gid);
            codeArray = CustomStockUtility.getGroupStocks(activity, gid);
            marketTypeArray = CustomListManager.getGroupStockNames(activity, gid);


        } else {
            // These keys must match the ones written in onSaveInstanceState, including "mGidArray"
            // for gidArray.
            gid = savedInstanceState.getString("gid");
            gidArray = savedInstanceState.getStringArray("mGidArray");
            nameArray = savedInstanceState.getStringArray("nameArray");
            codeArray = savedInstanceState.getStringArray("codeArray");
            marketTypeArray = savedInstanceState.getStringArray("marketTypeArray");

        }

        // Titles for group ids "1" to "5"; the title text is looked up by gid, so any other gid
        // finds no entry.
        AppState.extraBundle.putString("1", "自選一");
        AppState.extraBundle.putString("2", "自選二");
        AppState.extraBundle.putString("3", "自選三");
        AppState.extraBundle.putString("4", "自選四");
        AppState.extraBundle.putString("5", "自選五");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves exactly the fields that the restore branch of onCreate reads back, under the same
        // keys.
        outState.putString("gid", gid);
        outState.putStringArray("mGidArray", gidArray);
        outState.putStringArray("nameArray", nameArray);
        outState.putStringArray("codeArray", codeArray);
        outState.putStringArray("marketTypeArray", marketTypeArray);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layouts are sized from these values: on a 1920 by 1080 screen the left column is 192
        // px, the page column 1920*35/1000 = 67 px and the group bar 1080/14 = 77 px high.
        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        screenHeight = (int) DimensionTextUtility.getScreenHeight(activity);
        rowHeight = (int) (DimensionTextUtility.getScreenHeight(activity) / 12);

        arrowDrawable = getResources().getDrawable(DrawableRes.large_icons_w_down);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to a 7 dp
        // square before the arrow is attached.
        arrowDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 7), (int) DimensionTextUtility.scaleDp(activity, 7));

        // Builds stockCodes and itemSet before the adapter exists and before onActivityCreated
        // sends quote requests for stockCodes.
        loadGroupItems();

        getActionBar().hide();
        rootView = inflater.inflate(LayoutIds.tv_complexchoose_rightlayout, container, false);
        rootView.setBackgroundColor(0xFF383838);

        leftContentLayout = (RelativeLayout) rootView.findViewById(ViewIds.cpleft_content_layout);
        pageChangeLayout = (LinearLayout) rootView.findViewById(ViewIds.cpchange_page_layout);
        changeGroupLayout = (RelativeLayout) rootView.findViewById(ViewIds.change_group_layout);

        nowGroupText = (TextView) rootView.findViewById(ViewIds.now_group_choose);
        nowGroupText.setCompoundDrawablePadding(-50);
        nowGroupText.setCompoundDrawables(arrowDrawable, null, null, null);
        // The title is fitted to the left column width, a tenth of the screen.
        if (customListBundle != null) {
            DimensionTextUtility.setFittedText(nowGroupText, AppState.extraBundle.getString(gid), screenWidth / 10, (int) DimensionTextUtility.scaleDp(activity, 10));
        }
        adapter = new ProductChooserAdapter(this);

        listView = (ListView) rootView.findViewById(ViewIds.show_all_product_listView);
        listView.setFocusable(false);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(DrawableRes.tv_for_transparent_drawable);
        listView.setDrawSelectorOnTop(true);
        listView.setAdapter(adapter);
        // Selecting a row sets the adapter's page value, which ListFocusCallback3.moveUp checks;
        // clicking a row either switches group or opens the stock.
        listView.setOnItemSelectedListener(new PageItemSelectedListener(this));
        listView.setOnItemClickListener(new GroupItemClickListener4(this));

        pageUpButton = (TextView) rootView.findViewById(ViewIds.cppage_up_btn);
        pageDownButton = (TextView) rootView.findViewById(ViewIds.cppage_down_btn);
        pageCurrentText = (TextView) rootView.findViewById(ViewIds.cppage_countA_txt);
        pageCountText = (TextView) rootView.findViewById(ViewIds.cppage_countC_txt);

        ViewGroup.LayoutParams params = leftContentLayout.getLayoutParams();
        params.width = screenWidth / 10;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        leftContentLayout.setLayoutParams(params);

        params = pageChangeLayout.getLayoutParams();
        params.width = screenWidth * 35 / 1000;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        pageChangeLayout.setLayoutParams(params);

        params = changeGroupLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = screenHeight / 14;
        changeGroupLayout.setLayoutParams(params);

        changeGroupLayout.setOnClickListener(new EditToggleClickListener3(this));

        pageUpButton.setOnClickListener(new PrevPageClickListener7(this));
        pageDownButton.setOnClickListener(new NextPageClickListener7(this));

        // Registers key-navigation callbacks under slot 4 for the list and group bar and slot 5
        // for the page buttons.
        FrameMenuFragment.setPageListener(4, new ListFocusCallback3(this));
        FrameMenuFragment.setPageListener(5, new PageButtonFocusCallback2(this));

        // The column size is zero until layout; the listener removes itself after the first pass
        // and triggers message 5.
        pageChangeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener3(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBar().hide();
        // Passes true so message 0 refreshes the adapter 500 ms after the requests are sent.
        requestQuotes(true);
    }

    /**
     * Rebuilds itemSet from the cached codes of gid. Each item's name comes from nameArray at the
     * same index, or is the code itself when nameArray is null. If nameArray is too short, the
     * caught exception nulls it: with 3 codes and 2 names, the third item is added without a name
     * and any later items take their code as their name.
     */
    final void loadGroupItems() {
        if (CustomStockUtility.getCachedData(activity) != null) {
            stockCodes = CustomStockUtility.toBundle(activity).getStringArray(gid);
        } else {
            stockCodes = null;
        }

        // When no codes are found, itemSet is left as it was.
        if (stockCodes != null) {
            itemSet = new ArrayList<STKItem>();

            for (int k = 0; k < stockCodes.length; ++k) {
                STKItem item = new STKItem();
                item.code = stockCodes[k];

                if (nameArray == null) {
                    item.name = stockCodes[k];
                } else {
                    try {
                        item.name = nameArray[k];

                        if (marketTypeArray != null) {
                            item.aliases = ConfigLoader.splitStockName(nameArray[k], marketTypeArray[k], item);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        nameArray = null;
                        item.aliases = null;
                    }
                }
                itemSet.add(item);
            }
        }
    }

    /**
     * Sends one quote query per market group that has codes, each answered by a new
     * GroupQueryCallback. When flag is true, message 0 is also scheduled after 500 ms.
     */
    void requestQuotes(boolean flag) {
        if (stockCodes != null) {
            // Only the id returned by the last query sent is checked below; it stays 0 if every
            // group is empty.
            int request_id = 0;
            PublishTelegram telegrame = PublishTelegram.getInstance();
            this.telegramGroups = telegrame.groupByMarket(this.stockCodes);

            for (String[] telegramGroup : telegramGroups) {
                if (telegramGroup[1].length() > 0) {
                    String marketCode = telegrame.resolveMarketCode(telegramGroup[0], true);
                    TelegramRequestBuilder builder = TelegramRequestBuilder.getInstance();
                    String stockCodes = telegramGroup[1];
                    request_id = telegrame.query(marketCode, builder.buildStockQuery(stockCodes, (String) null), new GroupQueryCallback(this));
                }
            }

            // 不正常的發送狀態
            if (request_id < 0) {
                // A negative id is looked up as a message string for the toast, and host data is
                // cleared.
                ToastUtility.showToast(activity, getResString(request_id));
                host.clearData();
            }
        } else {
            host.clearData();
        }

        if (true == flag) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_CHECK, 500);
        }

    }

}
