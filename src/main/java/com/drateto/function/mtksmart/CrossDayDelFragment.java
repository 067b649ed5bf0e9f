/*
 * Shows a paged list of stock items for a comma-separated set of ids, with column headings,
 * previous and next page buttons and a toggle on the other-price heading. onCreate takes the ids,
 * entry flag and position bundle from saved state or from config, onCreateView builds the action
 * bar, heading row and list, and onResume loads SmartGroupData before posting message 0 to
 * refreshHandler. queryOtherPrices groups stockCodes by market and sends one query per group; each
 * reply arrives in DeleteResultCallback, which shares codePairs and pendingUids with this fragment
 * and hands parsed pages to queryHandler. updateItem merges newer quotes into items, and
 * onDestroyView passes every key recorded in pendingUids to clearPush.
 */
package com.drateto.function.mtksmart;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.network.DataListener;
import com.drateto.network.PacketCodec;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class CrossDayDelFragment extends BaseFragment {
    static String TAG = CrossDayDelFragment.class.getSimpleName();

    static boolean loaded = false;

    // actionBar
    private View actionBarView;
    private DratetoActionBarButton backButton, editButton, addConditionButton;
    private DratetoTextView titleText;

    private View headerView;
    private FinanceRowLayout titleBarLayout;
    private TextView productTitle, nowPriceTitle, selfChooseTitle;
    TextView otherPriceTitle;
    private RelativeLayout otherPriceLayout;
    private ImageView otherPriceIcon;
    private PercentRelativeLayout bottomLayout;
    private Button nextPageBtn, prePageBtn;
    TextView pageCountText;
    ActionDialog listHeader;
    ListView listView;

    /**
     * Row data, created in onCreateView; updateItem replaces entries by list position, so indexes
     * here must match the positions the list shows.
     */
    ArrayList<STKItem> items;
    ArrayList<float[]> floatRows;
    SmartListAdapter adapter;
    /**
     * Codes for queryOtherPrices; while null no query is sent and only host.clearData is called.
     */
    String[] stockCodes;
    Bundle positionBundle;
    /**
     * Market groups returned by groupByMarketKey, [i][0] the market key and [i][1] the codes;
     * DeleteResultCallback reads row i by the index it was built with, so this array must not be
     * replaced before replies arrive.
     */
    String[][] codePairs;

    /**
     * Screen width in pixels; the heading column widths are fractions of it.
     */
    int baseWidth;
    private int screenHeight;

    // pagination state
    int pageIndex = 0;
    int pageCount = 1;
    /**
     * Comma-separated integer ids from config or saved state, also used as the key into
     * SmartGroupData.strategyMap.
     */
    String deleteUids = "";
    /**
     * Set by updateOtherPrice when the strategy's first returnBack entry is non-empty.
     */
    boolean hasOtherPrice = false;
    boolean loadingFlag = false;
    /**
     * Market keys each followed by a comma, so two keys give "k1,k2,"; DeleteResultCallback
     * appends to it and sendPendingDeletes splits it.
     */
    String pendingUids = "";

    boolean hasUpdated = false;
    boolean fromOtherPage = false;
    /**
     * Opaque ARGB colour (alpha 0xFF) for the page bar background.
     */
    int bottomBgColor = 0xFF111416;

    private final int codeZero = 0;
    private final int codeOne = 1;
    private final int codeTwo = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    private final int codeFive = 5;
    private final int codeSeven = 7;

    /**
     * Built with the Handler(Callback) constructor, each handler binds to the Looper of the thread
     * that creates the fragment and runs its callback, which holds this fragment, on that thread.
     */
    Handler refreshHandler = new Handler(new SmartMessageCallback(this));
    Handler queryHandler = new Handler(new TelegramResultHandler(this));

    /**
     * One shared instance, so DeleteResultCallback can test containsPushListener and register it
     * no more than once.
     */
    DataListener pushListener = new PushMessageListener(this);

    Handler deleteHandler = new Handler(new QuoteUpdateHandler(this));

    /**
     * 40 dp in pixels; a fifth of it, 8 dp, is the product heading's left padding.
     */
    int unitPadding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads the ids and entry flag from config; a restore reads the keys written
        // in onSaveInstanceState, so the key strings must match in both methods.
        if (savedInstanceState == null) {
            deleteUids = config.getString("CrossDayDelUid", "");
            fromOtherPage = config.getBoolean("SMART_OTHER_PAGE_ENTER", false);
            positionBundle = new Bundle();
        } else {
            deleteUids = savedInstanceState.getString("CrossDayDelUid");
            fromOtherPage = savedInstanceState.getBoolean("OtherPageClickBool");
            positionBundle = savedInstanceState.getBundle("Position");
        }

        // Measured once here; onCreateView uses them for column widths and the page bar height.
        baseWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        screenHeight = (int) DimensionTextUtility.getScreenHeight(activity);
        unitPadding = (int) DimensionTextUtility.scaleDp(activity, 40);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CrossDayDelUid", deleteUids);
        outState.putBoolean("OtherPageClickBool", fromOtherPage);
        outState.putBundle("Position", positionBundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        host.refreshContent();
        host.setEnabled(false);

        // Loaded before any view is built because the back label, title and headings below read
        // from these properties.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        actionBarView = LayoutInflater.from(activity).inflate(LayoutIds.smart_choose_actionbar_layout, null);
        backButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
        backButton.setText(props.getProperty("BACK", ""));
        backButton.setOnClickListener(new BackClickListener5(this));

        titleText = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
        titleText.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        titleText.setGravity(Gravity.CENTER);
        titleText.setText(configProps.getProperty("SMART_CROSSDAY_TITLE", "跨日已沖除"));

        editButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_smart_edit);
        // INVISIBLE rather than GONE, so the hidden buttons still take their space in the custom
        // action bar.
        editButton.setVisibility(View.INVISIBLE);

        addConditionButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_smart_addnewcondition);
        addConditionButton.setVisibility(View.INVISIBLE);

        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        headerView = LayoutInflater.from(activity).inflate(LayoutIds.smart_crossday_already_delete_layout, container, false);
        titleBarLayout = (FinanceRowLayout) headerView.findViewById(ViewIds.smart_crossday_bar_layout);
        LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) titleBarLayout.getLayoutParams();
        // Heading bar fixed at 16 dp; the cast requires the bar's parent to be a LinearLayout.
        barParams.height = (int) DimensionTextUtility.scaleDp(activity, 16);
        titleBarLayout.setLayoutParams(barParams);

        productTitle = (TextView) headerView.findViewById(ViewIds.title_column_name);
        productTitle.setBackgroundColor(Color.BLACK);
        productTitle.setPadding(unitPadding / 5, 0, 0, 0);
        // Heading widths are fractions of screen width: product 3/10, now price and other price
        // 1/4 each, self-choose 1/5; a 1080 px screen gives 324, 270, 270 and 216 px.
        DimensionTextUtility.setFittedText(productTitle, props.getProperty("SMART_CONTENT_TITLE_PRODUCT", "商品"), baseWidth * 3 / 10, DimensionTextUtility.scaleDp(activity, 12));

        nowPriceTitle = (TextView) headerView.findViewById(ViewIds.title_column_nowprice);
        nowPriceTitle.setBackgroundColor(Color.BLACK);
        DimensionTextUtility.setFittedText(nowPriceTitle, props.getProperty("SMART_CONTENT_TITLE_NOWPRICE", "現價"), baseWidth / 4, DimensionTextUtility.scaleDp(activity, 12));

        otherPriceTitle = (TextView) headerView.findViewById(ViewIds.title_column_other_price);
        otherPriceTitle.setBackgroundColor(Color.BLACK);
        DimensionTextUtility.setFittedText(otherPriceTitle, props.getProperty("SMART_CONTENT_TITLE_OTHERPRICE", "幅度"), baseWidth / 4, DimensionTextUtility.scaleDp(activity, 12));

        otherPriceLayout = (RelativeLayout) headerView.findViewById(ViewIds.other_price_layout);

        otherPriceIcon = (ImageView) headerView.findViewById(ViewIds.have_other_price_btn);
        RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) otherPriceIcon.getLayoutParams();
        priceParams.height = (int) DimensionTextUtility.scaleDp(activity, 8);
        priceParams.width = (int) DimensionTextUtility.scaleDp(activity, 8);
        otherPriceIcon.setLayoutParams(priceParams);

        // Must run after otherPriceTitle and otherPriceIcon are found, since it restyles both.
        updateOtherPrice();

        otherPriceLayout.setOnClickListener(new PriceToggleClickListener(this));

        selfChooseTitle = (TextView) headerView.findViewById(ViewIds.title_column_selfchoose);
        selfChooseTitle.setBackgroundColor(Color.BLACK);
        DimensionTextUtility.setFittedText(selfChooseTitle, props.getProperty("SMART_CONTENT_TITLE_SELFCHOOSE", "自選"), baseWidth / 5, DimensionTextUtility.scaleDp(activity, 12));

        bottomLayout = (PercentRelativeLayout) headerView.findViewById(ViewIds.smart_crossday_bottom_layout);
        bottomLayout.setBackgroundColor(bottomBgColor);
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Page bar is 8% of screen height in integer pixels; a 1920 px screen gives 15360 / 100 =
        // 153.
        bottomParams.height = screenHeight * 8 / 100;

        nextPageBtn = (Button) headerView.findViewById(ViewIds.next_content_page);
        nextPageBtn.setOnClickListener(new RefreshClickListener(this));

        prePageBtn = (Button) headerView.findViewById(ViewIds.pre_content_page);
        prePageBtn.setOnClickListener(new SubmitClickListener(this));

        pageCountText = (TextView) headerView.findViewById(ViewIds.now_page_count_txt);
        pageCountText.setBackgroundColor(Color.BLACK);
        // Shows the zero-based pageIndex over pageCount, so the first text is "0/1".
        DimensionTextUtility.setFittedText(pageCountText, pageIndex + "/" + pageCount, baseWidth / 5, DimensionTextUtility.scaleDp(activity, 12));
        pageCountText.setOnClickListener(new PageMenuClickListener(this));

        listView = (ListView) headerView.findViewById(ViewIds.cross_day_listview);

        // items is created before the adapter so it is non-null when SmartListAdapter is built
        // from this fragment.
        items = new ArrayList<>();
        adapter = new SmartListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StockItemClickListener(this));

        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // SmartGroupData is loaded synchronously before message 0 is queued, so the refresh
        // callback runs only after this call has returned.
        PacketCodec codec = PacketCodec.getInstance();
        String sessionKey = codec.getSessionKey();
        SmartGroupData.loadIfVersionMatch(codec.getToken(), sessionKey);
        refreshHandler.sendEmptyMessage(0);
    }

    /**
     * Acts only when entered from another page and the strategy map is loaded; with no entry for
     * deleteUids, hasOtherPrice and the heading style are left as they were.
     */
    private void updateOtherPrice() {
        if (fromOtherPage && SmartGroupData.strategyMap != null) {
            StockInfo info = SmartGroupData.strategyMap.get(deleteUids);
            if (info != null) {
                if (!info.returnBack[0].equals("")) {
                    hasOtherPrice = true;
                    otherPriceTitle.setBackgroundColor(0xFF1A2125);
                    otherPriceIcon.setVisibility(View.VISIBLE);
                } else {
                    hasOtherPrice = false;
                    otherPriceTitle.setBackgroundColor(Color.BLACK);
                    otherPriceIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Four cases by page position: a single page disables both buttons, the first of several
     * enables only next, the last enables only previous, and a middle page enables both; pageCount
     * 3 with pageIndex 2 takes the last-page case. Returns early when called before onCreateView
     * has found the buttons.
     */
    final void updatePageButtons() {
        if (nextPageBtn == null || prePageBtn == null) return;

        if (this.pageIndex == 0 && this.pageCount == 1) {
            prePageBtn.setBackgroundResource(DrawableRes.b_stab_btn_up_mid_d);
            prePageBtn.setEnabled(false);
            nextPageBtn.setBackgroundResource(DrawableRes.b_stab_btn_down_mid_d);
            nextPageBtn.setEnabled(false);
        } else if (this.pageIndex == 0) {
            prePageBtn.setBackgroundResource(DrawableRes.b_stab_btn_up_mid_d);
            prePageBtn.setEnabled(false);
            nextPageBtn.setEnabled(true);
            nextPageBtn.setBackgroundResource(DrawableRes.smart_next_page_selector);
        } else if (this.pageIndex == this.pageCount - 1) {
            prePageBtn.setBackgroundResource(DrawableRes.smart_pre_page_selector);
            prePageBtn.setEnabled(true);
            nextPageBtn.setEnabled(false);
            nextPageBtn.setBackgroundResource(DrawableRes.b_stab_btn_down_mid_d);
        } else {
            prePageBtn.setEnabled(true);
            prePageBtn.setBackgroundResource(DrawableRes.smart_pre_page_selector);
            nextPageBtn.setEnabled(true);
            nextPageBtn.setBackgroundResource(DrawableRes.smart_next_page_selector);
        }
    }

    /**
     * Every comma-separated part of deleteUids must parse as an int, otherwise parseInt throws
     * before anything is sent; "3,7," sends ids [3, 7] because split drops trailing empty strings,
     * and StockIdResponseCallback receives the reply.
     */
    final void requestItems() {
        String[] parts = deleteUids.split(",");
        int[] uids = new int[parts.length];
        for (int i = 0; i < parts.length; i++) uids[i] = Integer.parseInt(parts[i]);
        PublishTelegram.getInstance().sendSmartRequest(com.drateto.telegram.builder.TelegramRequestBuilder2.buildUidListRequest(uids, pageIndex, 50), new StockIdResponseCallback(this));
    }

    /**
     * Expects deleteUids to hold one id; a single trailing comma is removed first, so "12," sends
     * uid 12 with type 'D' for the current page.
     */
    final void requestDeleteList() {
        String uidStr = deleteUids;
        if (uidStr.endsWith(",")) uidStr = deleteUids.substring(0, deleteUids.length() - 1);
        int uid = Integer.parseInt(uidStr);
        PublishTelegram.getInstance().sendSmartRequest(com.drateto.telegram.builder.TelegramRequestBuilder2.buildUidTypeRequest(uid, 'D', pageIndex, 50), new GroupResponseCallback(this));
    }

    final void queryOtherPrices() {
        if (stockCodes != null) {
            // build mixed market/code array
            PublishTelegram pub = PublishTelegram.getInstance();
            // With true, each row comes back as market key and codes; only rows with codes are
            // queried, and each callback is given its row index i.
            codePairs = pub.groupByMarketKey(stockCodes, true);
            // Holds the return value of the most recent query sent; a negative value leads to
            // host.clearData, and if no row has codes it stays 0.
            int result = 0;

            // group codes by market and query
            for (int i = 0; i < codePairs.length; i++) {
                if (codePairs[i][1].length() > 0) {
                    result = pub.query(pub.resolveMarketCode(codePairs[i][0], true),
                            com.drateto.telegram.builder.TelegramRequestBuilder.getInstance().buildStockQuery(codePairs[i][1], null),
                            new DeleteResultCallback(this, i));
                }
            }

            if (result < 0) host.clearData();
        } else {
            // With no codes there is nothing to query, so host.clearData is called at once.
            host.clearData();
        }
    }

    /**
     * Reverses the subscriptions recorded by DeleteResultCallback: each non-empty key in
     * pendingUids is resolved with false, as it was when subscribing, and passed to clearPush.
     */
    private void sendPendingDeletes() {
        if (pendingUids != null) {
            String[] arr = pendingUids.split(",");
            for (int i = 0; i < arr.length; i++)
                if (arr[i].length() > 0) {
                    PublishTelegram pub = PublishTelegram.getInstance();
                    String marketCode = pub.resolveMarketCode(arr[i], false);
                    pub.clearPush(marketCode);
                }
        }
    }

    /**
     * Visible rows are firstVisible up to but not including firstVisible + childCount; with
     * firstVisible 10 and 6 children, position 12 maps to child 2. In both branches
     * calcUpdnAndRange is applied to newItem, mergeItem folds it into the stored item, and that
     * stored object stays in items.
     */
    void updateItem(int position, STKItem newItem) {
        try {
            int firstVisible = listView.getFirstVisiblePosition();
            int lastVisible = firstVisible + listView.getChildCount();

            if (position >= firstVisible && position < lastVisible) {
                int viewIndex = position - firstVisible;
                View view = listView.getChildAt(viewIndex);
                ItemViewHolder holder = (ItemViewHolder) view.getTag();

                STKItem oldItem = items.get(position);
                StockItemUtils.calcUpdnAndRange(newItem);
                StockItemUtils.mergeItem(oldItem, newItem);
                items.set(position, oldItem);

                // update view
                if ((Integer) holder.nameText.getTag() == position &&
                        (Integer) holder.namePrimarySubText.getTag() == position &&
                        (Integer) holder.nameSecondarySubText.getTag() == position) {
                    // Reached only when all three name views are still tagged with this position,
                    // so a recycled view now bound to another row is not overwritten; the price
                    // and range views are checked the same way.
                    holder.nameText.setSTKItem(oldItem);
                    holder.nameText.invalidate();
                }
                if ((Integer) holder.nowPriceText.getTag() == position) {
                    holder.nowPriceText.setSTKItem(oldItem);
                    holder.nowPriceText.invalidate();
                }
                if ((Integer) holder.rangeText.getTag() == position) {
                    holder.rangeText.setSTKItem(oldItem);
                    holder.rangeText.invalidate();
                }
            } else {
                STKItem oldItem = items.get(position);
                StockItemUtils.calcUpdnAndRange(newItem);
                StockItemUtils.mergeItem(oldItem, newItem);
                items.set(position, oldItem);
            }
        } catch (Exception ex) {
            // Any failure here, such as a null tag or a position outside items, is printed and the
            // adapter is still notified below.
            ex.printStackTrace();
        }

        if (adapter != null) {
            // Notifying after the direct redraw also updates rows outside the visible range the
            // next time they are bound.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Push subscriptions opened while this page was shown are cleared when its view is
        // destroyed.
        sendPendingDeletes();
    }

    /**
     * Text that does not parse counts as 0.0, and a null on either side gives 0; "5" against "3"
     * gives -1, and "x" against "3" compares 0.0 with 3.0 and gives 1.
     */
    public int compareStrings(String a, String b) {
        double x = 0.0D;
        double y = 0.0D;
        int result;
        if (a != null && b != null) {
            try {
                x = Double.parseDouble(a);
            } catch (NumberFormatException e) {
            }

            try {
                y = Double.parseDouble(b);
            } catch (NumberFormatException e) {
            }

            result = this.compareDoubles(x, y);
        } else {
            result = this.compareDoubles(0.0D, 0.0D);
        }

        return result;
    }

    // -1 if a > b, 1 if a < b, 0 if equal or b is zero
    public int compareDoubles(double a, double b) {
        int result = 0;
        if (b != 0.0D) {
            if (a > b) {
                result = -1;
            } else if (a < b) {
                result = 1;
            }
        }

        return result;
    }
}
