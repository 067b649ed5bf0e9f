/*
 * Shows one chosen stock item as a quote panel: the deal price, a change text with an up or down
 * arrow, and buy and sell prices and volumes, with every panel sized from the screen dimensions.
 * onCreate picks the item from the back-stack bundle or from the fragment arguments. onCreateView
 * finds the views and calls layoutViews, which ends by binding the item to the text views. Later
 * redraws go through uiHandler: refresh, item-pair selection and matching server status events
 * post message codes that lead to updateQuote or layoutViews on the handler's thread. updateQuote
 * copies the item's deal, extraB, extraC and yClose strings into fields, and applyEmptyQuoteStyle
 * and updateArrow then read those fields to choose colors and the arrow image.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class QuotesUpFragment extends BaseFragment {

    private DratetoTextView quotePrice;
    private TextView upDnPrice;

    private DratetoTextView buyTitle;
    private DratetoTextView buyPrice;
    private DratetoTextView buyCount;

    private DratetoTextView sellTitle;
    private DratetoTextView sellPrice;
    private DratetoTextView sellCount;

    /**
     * Thin line under the deal price; onCreateView sets it to 3 px high, and each item-pair update
     * shows it for 800 ms.
     */
    View quotePriceUnderLine;

    private RelativeLayout upAllLayout;
    private RelativeLayout upLayout;
    private RelativeLayout rightLayout;
    private RelativeLayout underLayout;
    private RelativeLayout underAllLayout;
    private RelativeLayout buyCountLayout;
    private RelativeLayout tvBuyCountLayout;
    private RelativeLayout tvBuyTxtLayout;
    private RelativeLayout sellCountLayout;
    private RelativeLayout tvSellCountLayout;
    private RelativeLayout tvSellTxtLayout;

    private ImageView upDnImage;

    /**
     * Screen size in pixels, read in onCreateView; layoutViews scales every panel size from it, so
     * it must be set before any layout.
     */
    private int screenWidth;
    private int screenHeight;

    private View rootView;

    /**
     * Base text size from an integer resource. The deal price uses it scaled as dp, and the other
     * cells use fontSize / 4, which is integer division, so 30 gives 7.
     */
    private int fontSize;

    private ArrayList<STKItem> stkItems;
    private Bundle argBundle;
    /**
     * Stays null while the list is empty or no item has been chosen; bindQuoteViews and
     * updateQuote check it before touching any view.
     */
    private STKItem stkItem18;


    private String gidKey;

    private String[] arrowTexts;

    private final String tag = "TVQuotesPriceFrame";
    private final boolean enabled = false;

    private int stkCount = 0;
    private int stkIndex = 0;

    /**
     * Copied from stkItem18 by updateQuote on its category2-null path, then read by
     * applyEmptyQuoteStyle and updateArrow.
     */
    private String dealValue = "";
    private String refPrice = "";
    private String changeRate = "";
    private String prevPrice = "";
    private String sign = "";

    // Message codes handled by uiHandler
    private final int msgPairUpdate = 0;
    private final int msgRefresh = 1;
    private final int msgLayout = 2;
    private final int msgRelayout = 3;

    /**
     * Runs all redraws on the handler's looper thread; the switch in the constructor maps each
     * message code to its work.
     */
    private Handler uiHandler;

    public QuotesUpFragment() {
        // Handler(Callback) binds to the looper of the thread that constructs the fragment, so the
        // view work below runs there whichever thread calls refresh or onResponse.
        uiHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                boolean result = true;

                // Code 0 comes from onItemPairSelected, 1 from refresh and 2 from onResponse;
                // codes 2 and 3 both re-run the full layout, which also rebinds the item. Any
                // other code returns false, so the message counts as not handled.
                switch (msg.what) {
                    case 0:
                        showThenHide(quotePriceUnderLine);

                        updateQuote(true);
                        break;
                    case 1:
                        refresh2();
                        break;
                    case 2:
                        layoutViews();
                        break;
                    case 3:
                        layoutViews();
                        break;
                    default:
                        result = false;
                        break;
                }

                return result;
            }
        });
    }

    private void loadFontSize() {
        fontSize = AppHelper.getIntegerValue(activity,
                DimenIds.quote_price_frame_font_size);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A bundle on the app's back stack takes priority and supplies the list, a nested bundle
        // and the position that picks stkItem18. Without one, the list comes from the "stkItem"
        // argument and the first item is shown.
        if (AppHelper.peekBackStackBundle() != null) {
            Bundle bundle = AppHelper.peekBackStackBundle();

            stkItems = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
            argBundle = bundle.getBundle(ConfigKeys.compositeItemTable);
            stkIndex = bundle.getInt(ConfigKeys.KEY_POSITION);
        } else {
            stkItems = (ArrayList<STKItem>) getArguments().getSerializable("stkItem");

            stkIndex = 0;
        }

        arrowTexts = new String[]{
                activity.getString(StringIds.TriangleUp),
                activity.getString(StringIds.Circle),
                activity.getString(StringIds.TriangleDown)};

        // props supplies the buy and sell title texts that bindQuoteViews reads.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);

        // An empty list leaves stkItem18 null, so the views stay unbound until onItemSelected or
        // onItemPairSelected supplies an item. stkIndex must be below the list size, because get
        // throws otherwise.
        stkCount = stkItems.size();
        if (stkItems.size() > 0) {
            stkItem18 = stkItems.get(stkIndex);
        }


        gidKey = SqliteCacheUtility.getString(activity,
                "GID_" + com.drateto.variable.object.AppState.prodId + "_"
                        + com.drateto.variable.object.AppState.uniqueId);

        loadFontSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in rootView, which bindQuoteViews and updateTopQuoteFlag test to know whether the
        // views exist yet.
        rootView = inflater.inflate(LayoutIds.quotes_tv_item, container, false);

        // 設置背景
        rootView.setBackgroundColor(0xFF202020);

        // Must be read before the layoutViews call below, because every panel size is computed
        // from these values.
        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        screenHeight = (int) DimensionTextUtility.getScreenHeight(activity);

        upAllLayout = (RelativeLayout) rootView.findViewById(ViewIds.upAllView);
        upLayout = (RelativeLayout) rootView.findViewById(ViewIds.up_layout);
        rightLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.right_layout);
        underLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.under_layout);
        underAllLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.underAllView);
        buyCountLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.buy_count_layout);
        tvBuyCountLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.tv_buy_count_layout);
        tvBuyTxtLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.tv_buy_txt_layout);
        sellCountLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.sell_count_layout);
        tvSellCountLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.tv_sell_count_layout);
        tvSellTxtLayout = (RelativeLayout) rootView
                .findViewById(ViewIds.tv_sell_txt_layout);

        quotePrice = (DratetoTextView) rootView.findViewById(ViewIds.tv_quotePrice);
        upDnPrice = (TextView) rootView.findViewById(ViewIds.tv_upDnPrice);
        buyTitle = (DratetoTextView) rootView.findViewById(ViewIds.tv_buy_txt);
        buyPrice = (DratetoTextView) rootView.findViewById(ViewIds.tv_buy_price);
        buyCount = (DratetoTextView) rootView.findViewById(ViewIds.tv_buy_count);
        sellTitle = (DratetoTextView) rootView.findViewById(ViewIds.tv_sell_txt);
        sellPrice = (DratetoTextView) rootView.findViewById(ViewIds.tv_sell_price);
        sellCount = (DratetoTextView) rootView.findViewById(ViewIds.tv_sell_count);

        upDnImage = (ImageView) rootView.findViewById(ViewIds.imgUpDn);

        quotePriceUnderLine = rootView.findViewById(ViewIds.tv_quotePrice_under_line);
        // Sets the height in pixels directly on the existing params before layout, so the line is
        // 3 px on every screen.
        quotePriceUnderLine.getLayoutParams().height = 3;

        // Sizes the panels and, if an item is already chosen, binds it before the view is
        // returned.
        layoutViews();

        return rootView;
    }

    /**
     * Scales each panel from the screen size. On the main page the base block is screenWidth * 403
     * / 1280 wide and screenHeight * 192 / 768 high; on the sub page it is 489 / 1280 by 218 /
     * 768. Each panel takes a fixed fraction of that block, and all arithmetic is integer, so it
     * truncates at every step. Each params object is changed in place and set back, which requests
     * a new layout.
     */
    final void layoutViews() {
        if (AppState.isAtMain) {
            // 股票主頁
            ViewGroup.LayoutParams mParams;

            mParams = upAllLayout.getLayoutParams();
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // On a 1920 x 1080 screen the block height is 1080 * 192 / 768 = 270, so this height
            // is 270 / 3 * 2 = 180 px.
            mParams.height = ((screenHeight * 192) / 768) / 3 * 2;
            upAllLayout.setLayoutParams(mParams);

            mParams = upLayout.getLayoutParams();
            // At 1920 wide the block width is 1920 * 403 / 1280 = 604 after truncation, so this
            // width is 604 / 3 * 2 = 402 px; the height is 270 * 21 / 50 = 113 px.
            mParams.width = ((screenWidth * 403) / 1280) / 3 * 2;
            mParams.height = (((screenHeight * 192) / 768) * 21) / 50;
            upLayout.setLayoutParams(mParams);

            mParams = rightLayout.getLayoutParams();
            // At 1920 wide this gives 604 * 21 / 250 = 50 px; multiplying by 21 before dividing by
            // 250 loses less to truncation than the reverse order would.
            mParams.width = ((screenWidth * 403) / 1280 * 21) / 250;
            mParams.height = (((screenHeight * 192) / 768) * 21) / 50;
            rightLayout.setLayoutParams(mParams);

            mParams = underLayout.getLayoutParams();
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mParams.height = (((screenHeight * 192) / 768) * 9) / 50;
            underLayout.setLayoutParams(mParams);

            mParams = underAllLayout.getLayoutParams();
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // At 1080 high this is 270 * 10 / 4 = 675 px, taller than the block itself.
            mParams.height = (((screenHeight * 192) / 768) * 10 / 4);
            underAllLayout.setLayoutParams(mParams);

            mParams = buyCountLayout.getLayoutParams();
            // Half the block width, 302 px at 1920 wide. The count rows are 108 px high (270 * 2 /
            // 5) and each text row is 54 px (270 / 5).
            mParams.width = ((screenWidth * 403) / 1280) / 2;
            mParams.height = (((screenHeight * 192) / 768) * 2 / 5);
            buyCountLayout.setLayoutParams(mParams);

            mParams = tvBuyCountLayout.getLayoutParams();
            mParams.width = ((screenWidth * 403) / 1280) / 2;
            mParams.height = (((screenHeight * 192) / 768) / 5);
            tvBuyCountLayout.setLayoutParams(mParams);

            mParams = tvBuyTxtLayout.getLayoutParams();
            mParams.width = ((screenWidth * 403) / 1280) / 2;
            mParams.height = (((screenHeight * 192) / 768) / 5);
            tvBuyTxtLayout.setLayoutParams(mParams);

            mParams = sellCountLayout.getLayoutParams();
            mParams.width = ((screenWidth * 403) / 1280) / 2;
            mParams.height = (((screenHeight * 192) / 768) * 2 / 5);
            sellCountLayout.setLayoutParams(mParams);

            mParams = tvSellCountLayout.getLayoutParams();
            mParams.width = ((screenWidth * 403) / 1280) / 2;
            mParams.height = (((screenHeight * 192) / 768) / 5);
            tvSellCountLayout.setLayoutParams(mParams);

            mParams = tvSellTxtLayout.getLayoutParams();
            mParams.width = ((screenWidth * 403) / 1280) / 2;
            mParams.height = (((screenHeight * 192) / 768) / 5);
            tvSellTxtLayout.setLayoutParams(mParams);

            mParams = buyPrice.getLayoutParams();
            // The price cells take a quarter of the block width, 151 px at 1920 wide.
            mParams.width = ((screenWidth * 403) / 1280) / 4;
            mParams.height = (((screenHeight * 192) / 768) / 5);
            buyPrice.setLayoutParams(mParams);

            mParams = sellPrice.getLayoutParams();
            mParams.width = ((screenWidth * 403) / 1280) / 4;
            mParams.height = (((screenHeight * 192) / 768) / 5);
            sellPrice.setLayoutParams(mParams);
        } else {
            // 股票子頁
            ViewGroup.LayoutParams mParams;

            mParams = upAllLayout.getLayoutParams();
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Sub-page example at 1920 x 1080: the block height is 1080 * 218 / 768 = 306, so this
            // height is 306 / 3 * 2 = 204 px, and the block width is 1920 * 489 / 1280 = 733.
            mParams.height = ((screenHeight * 218) / 768) / 3 * 2;
            upAllLayout.setLayoutParams(mParams);

            mParams = upLayout.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280) / 3 * 2;
            mParams.height = (((screenHeight * 218) / 768) * 21) / 50;
            upLayout.setLayoutParams(mParams);

            mParams = rightLayout.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280 * 21) / 250;
            mParams.height = (((screenHeight * 218) / 768) * 21) / 50;
            rightLayout.setLayoutParams(mParams);

            mParams = underLayout.getLayoutParams();
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mParams.height = (((screenHeight * 218) / 768) * 9) / 50;
            underLayout.setLayoutParams(mParams);

            mParams = underAllLayout.getLayoutParams();
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mParams.height = (((screenHeight * 218) / 768) * 10 / 4);
            underAllLayout.setLayoutParams(mParams);

            mParams = buyCountLayout.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280) / 2;
            mParams.height = (((screenHeight * 218) / 768) * 2 / 5);
            buyCountLayout.setLayoutParams(mParams);

            mParams = tvBuyCountLayout.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280) / 2;
            mParams.height = (((screenHeight * 218) / 768) / 5);
            tvBuyCountLayout.setLayoutParams(mParams);

            mParams = tvBuyTxtLayout.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280) / 2;
            mParams.height = (((screenHeight * 218) / 768) / 5);
            tvBuyTxtLayout.setLayoutParams(mParams);

            mParams = sellCountLayout.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280) / 2;
            mParams.height = (((screenHeight * 218) / 768) * 2 / 5);
            sellCountLayout.setLayoutParams(mParams);

            mParams = tvSellCountLayout.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280) / 2;
            mParams.height = (((screenHeight * 218) / 768) / 5);
            tvSellCountLayout.setLayoutParams(mParams);

            mParams = tvSellTxtLayout.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280) / 2;
            mParams.height = (((screenHeight * 218) / 768) / 5);
            tvSellTxtLayout.setLayoutParams(mParams);

            mParams = buyPrice.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280) / 4;
            mParams.height = (((screenHeight * 218) / 768) / 5);
            buyPrice.setLayoutParams(mParams);

            mParams = sellPrice.getLayoutParams();
            mParams.width = ((screenWidth * 489) / 1280) / 4;
            mParams.height = (((screenHeight * 218) / 768) / 5);
            sellPrice.setLayoutParams(mParams);
        }

        // Called on both paths, so any re-layout from the handler also rebinds the current item
        // and resets its text styles.
        bindQuoteViews();
    }

    /**
     * Binds stkItem18 and the text sizes to every quote view, and does nothing until the view
     * exists and an item is chosen. Each DratetoTextView gets a key string and the item, and the
     * title views get white text from props. The change text is left at the "--(--%)" placeholder
     * and the arrow is hidden, so updateQuote has to run before real change values and the arrow
     * appear.
     */
    private void bindQuoteViews() {
        if (rootView != null && stkItem18 != null) {
            // 現價
            quotePrice.setStkItemKey("DEAL");
            quotePrice.setSTKItem(stkItem18);
            quotePrice.setTextMargin((int) DimensionTextUtility.scaleDp(
                    activity, 5));
            // The deal price uses the full fontSize converted with scaleDp; every other cell below
            // uses fontSize / 4.
            quotePrice.setTextSize(DimensionTextUtility.scaleDp(activity,
                    fontSize));
            quotePrice.setGravity(Gravity.CENTER);
            quotePrice.invalidate();

            // 現價漲跌幅
            DimensionTextUtility.setFittedText(upDnPrice, "--(--%)",
                    (int) DimensionTextUtility.getScreenWidth(activity) / 3,
                    DimensionTextUtility.scaleDp(activity, fontSize / 4)
                            - DimensionTextUtility.scaleDp(activity,
                            fontSize / 4) * 2.0F);
            // The keyZ13 skin color is the same one that applyEmptyQuoteStyle uses for placeholder
            // values.
            upDnPrice.setTextColor(SkinUtility
                    .getSkinColor(ThemeKeys.keyZ13));
            upDnPrice.setBackgroundColor(Color.TRANSPARENT);

            // 買價標題
            buyTitle.setGravity(Gravity.LEFT);
            buyTitle.setText(props
                    .getProperty("TV_QUOTE_PRICE_FRAME_BUY_TITLE"));
            buyTitle.setTextColor(Color.WHITE);
            buyTitle.setTextMargin(0);
            buyTitle.setTextSize(DimensionTextUtility.scaleDp(activity,
                    fontSize / 4));
            buyTitle.invalidate();

            // 買價
            buyPrice.setStkItemKey("BUY");
            buyPrice.setSTKItem(stkItem18);
            buyPrice.setTextMargin((int) DimensionTextUtility.scaleDp(
                    activity, 2));
            buyPrice.setTextSize(DimensionTextUtility.scaleDp(activity,
                    fontSize / 4));
            buyPrice.invalidate();

            // 買量
            buyCount.setStkItemKey("CB_VOLUME");
            buyCount.setGravity(Gravity.LEFT);
            buyCount.setSTKItem(stkItem18);
            buyCount.setTextMargin((int) DimensionTextUtility.scaleDp(
                    activity, 2));
            buyCount.setTextSize(DimensionTextUtility.scaleDp(activity,
                    fontSize / 4));
            buyCount.invalidate();

            // 賣價標題
            sellTitle.setGravity(Gravity.LEFT);
            sellTitle.setText(props
                    .getProperty("TV_QUOTE_PRICE_FRAME_SELL_TITLE"));
            sellTitle.setTextColor(Color.WHITE);
            sellTitle.setTextMargin(0);
            sellTitle.setTextSize(DimensionTextUtility.scaleDp(activity,
                    fontSize / 4));
            sellTitle.invalidate();

            // 賣價
            sellPrice.setStkItemKey("SELL");
            sellPrice.setSTKItem(stkItem18);
            sellPrice.setTextMargin((int) DimensionTextUtility.scaleDp(
                    activity, 2));
            sellPrice.setTextSize(DimensionTextUtility.scaleDp(activity,
                    fontSize / 4));
            sellPrice.invalidate();

            // 賣量
            sellCount.setStkItemKey("CS_VOLUME");
            sellCount.setGravity(Gravity.LEFT);
            sellCount.setSTKItem(stkItem18);
            sellCount.setTextMargin((int) DimensionTextUtility.scaleDp(
                    activity, 2));
            sellCount.setTextSize(DimensionTextUtility.scaleDp(activity,
                    fontSize / 4));
            sellCount.invalidate();

            // Hidden on every bind; updateQuote and updateArrow decide afterwards whether it
            // shows.
            upDnImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reached through message 1 from refresh, so it runs on the handler's thread.
     */
    final void refresh2() {

        updateQuote(false);

    }

    /**
     * Pushes the current item into the views along one of two paths chosen by category2. When
     * category2 is null, the item's strings are copied into fields, the views are rebound, the
     * change text is built and styled, and the arrow is set from dealValue against prevPrice. When
     * category2 is set, the change text shows extraB with a "--%" rate in yellow, only the deal,
     * buy and sell prices are rebound, and updateTopQuoteFlag sets the deal view's flag. A null
     * item changes nothing.
     */
    private void updateQuote(boolean isPairOperation) {

        if (stkItem18 != null && stkItem18.category2 == null) {
            // Made visible first; updateArrow at the end may replace the image or hide it again.
            showArrow();
            dealValue = stkItem18.deal;
            refPrice = stkItem18.extraB;
            changeRate = stkItem18.extraC;
            // A rate of exactly "0" becomes "--". The change text then reads like "<price>(--)",
            // and applyEmptyQuoteStyle below replaces it with "--(--%)".
            if (changeRate.equals("0")) {
                changeRate = "--";
            }

            prevPrice = stkItem18.yClose;

            sign = stkItem18.extraA;
            if (sign.equals("+") || sign.equals("*")) {
                sign = "+";
            } else if (sign.equals("-") || sign.equals("/")) {
                sign = "-";

            } else if (sign.equals("=")) {
                sign = "";

            }

            sign = "";
            // This path clears the flag that updateTopQuoteFlag may set on the category2 path.
            quotePrice.setIsStockDetailTopQuoteFrame(false);

            quotePrice.setSTKItem(stkItem18);
            quotePrice.invalidate();

            buyPrice.setSTKItem(stkItem18);
            buyPrice.invalidate();

            buyCount.setSTKItem(stkItem18);
            buyCount.invalidate();

            sellPrice.setSTKItem(stkItem18);
            sellPrice.invalidate();

            sellCount.setSTKItem(stkItem18);
            sellCount.invalidate();

            // The change text is the formatted extraB price followed by the rate in parentheses.
            // It is fitted into a third of the screen width minus twice scaleDp(fontSize / 3), so
            // at 1920 wide it starts from 640 px.
            DimensionTextUtility.setFittedText(upDnPrice, sign
                            + PriceFormatter.formatPrice(stkItem18.marketType,
                            refPrice)
                            + "("
                            + changeRate
                            + ")",
                    (int) (DimensionTextUtility.getScreenWidth(activity) / 3f)
                            - (int) DimensionTextUtility.scaleDp(activity,
                            fontSize / 3) * 2,
                    DimensionTextUtility.scaleDp(activity, fontSize / 4));

            // Must run after the text is set, because it tests the text now in the views for "--".
            applyEmptyQuoteStyle();

            updateArrow();

        } else if (stkItem18 != null) {
            upDnImage.setVisibility(View.INVISIBLE);
            // The yellow stays because applyEmptyQuoteStyle is not called on this path.
            upDnPrice.setTextColor(Color.YELLOW);

            refPrice = stkItem18.extraB;
            // The rate is always "--%" here, and the text may take half the screen width minus 40
            // dp, wider than on the other path.
            changeRate = "--%";
            DimensionTextUtility.setFittedText(upDnPrice, sign
                            + PriceFormatter.formatPrice(stkItem18.marketType,
                            refPrice)
                            + "("
                            + changeRate
                            + ")",
                    (int) (DimensionTextUtility.getScreenWidth(activity) / 2f)
                            - (int) DimensionTextUtility.scaleDp(activity, 40),
                    DimensionTextUtility.scaleDp(activity, fontSize / 4));

            // Uses the dealValue and prevPrice left by the last category2-null update. If there
            // has been none, dealValue is still the initial empty string and the arrow is hidden.
            updateArrow();

            quotePrice.setSTKItem(stkItem18);
            quotePrice.invalidate();

            buyPrice.setSTKItem(stkItem18);
            buyPrice.invalidate();

            sellPrice.setSTKItem(stkItem18);
            sellPrice.invalidate();

            if (stkItem18 != null && stkItem18.category2 != null) {
                updateTopQuoteFlag();
            }
        }
    }

    /**
     * Greys out, with keyZ13, each of the change text, deal, buy and sell prices whose text
     * contains "--". Only a change text without "--" gets a color from comparing prevPrice with
     * dealValue. The first block turns any change text containing "--" into "--(--%)" before the
     * last block colors it, so the order of these blocks matters.
     */
    private void applyEmptyQuoteStyle() {

        if (upDnPrice.getText().toString()
                .indexOf("--") > -1) {
            upDnPrice.setText("--(--%)");

        } else {
            upDnPrice.setTextColor(StockItemUtils.compareColor(prevPrice,
                    dealValue));
        }

        if (buyPrice.getText().toString()
                .indexOf("--") > -1) {
            buyPrice.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));

        }

        if (sellPrice.getText().toString()
                .indexOf("--") > -1) {
            sellPrice.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));

        }

        if (quotePrice.getText().toString()
                .indexOf("--") > -1) {
            quotePrice.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));

        }

        if (upDnPrice.getText().toString()
                .indexOf("--") > -1) {
            upDnPrice.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));

        }

    }

    /**
     * Picks the up or down arrow image by comparing dealValue with prevPrice as floats, then runs
     * a final check on note3 and on the deal view's text. Both strings must parse whenever they
     * are compared, because Float.parseFloat throws on non-numeric text. When the two are equal,
     * the image and its visibility stay as they were.
     */
    private void updateArrow() {
        if (dealValue != null && !dealValue.equals("")
                && !dealValue.equals("--") && !dealValue.equals("0")) {
            // For example, a deal of "10.5" against prevPrice "10" shows the up image, and "9.8"
            // shows the down image.
            if (Float.parseFloat(dealValue) > Float.parseFloat(prevPrice)) {
                upDnImage.setImageResource(DrawableRes.tv_right_up);
                upDnImage.setVisibility(View.VISIBLE);
            } else if (Float.parseFloat(dealValue) == Float
                    .parseFloat(prevPrice)) {

            } else {
                if (!dealValue.equals("0") && !dealValue.equals("--")) {
                    upDnImage.setImageResource(DrawableRes.tv_right_down);
                    upDnImage.setVisibility(View.VISIBLE);
                }

            }

            upDnImage.invalidate();
        } else {

            // Here dealValue is null, empty, "--" or "0". "--" passes this test and then leaves
            // the image unchanged; null, "" and "0" hide it.
            if (dealValue != null && !dealValue.equals("0") && !dealValue.equals("")) {
                if (dealValue.equals("--")
                        || Float.parseFloat(dealValue) == Float
                        .parseFloat(prevPrice)) {

                } else {

                    if (Float.parseFloat(dealValue) > Float
                            .parseFloat(prevPrice)) {
                        upDnImage.setImageResource(DrawableRes.tv_right_up);
                        upDnImage.setVisibility(View.VISIBLE);
                    } else {
                        upDnImage
                                .setImageResource(DrawableRes.tv_right_down);
                        upDnImage.setVisibility(View.VISIBLE);
                    }
                }


            } else {
                upDnImage.setVisibility(View.INVISIBLE);
            }

            upDnImage.invalidate();
        }

        // A note3 of "999999" re-runs bindQuoteViews, which hides the arrow and resets sizes and
        // styles. Otherwise, a deal view whose text is exactly "--" hides the arrow.
        if (stkItem18 != null && stkItem18.note3 != null
                && stkItem18.note3.equals("999999")) {
            bindQuoteViews();
        } else {
            if (quotePrice.getText().toString()
                    .equals("--")) {
                upDnImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showArrow() {
        upDnImage.setVisibility(View.VISIBLE);
    }

    /***
     * 是否可以交易
     */
    private void updateTopQuoteFlag() {
        // Sets the deal view's top-quote flag from marginRate and productStatus, but only while
        // the view exists, and hides the arrow first. A marginRate that is null or "0" clears the
        // flag. Otherwise a null or empty productStatus sets it, and a numeric productStatus sets
        // it only when it is positive with bits 0x80, 0x100 and 0x200 all clear; in every other
        // case the flag is left as it was.
        if (rootView != null) {
            upDnImage.setVisibility(View.INVISIBLE);

            if (stkItem18.marginRate != null
                    && !stkItem18.marginRate.equals("0")) {
                if (stkItem18.productStatus != null
                        && !stkItem18.productStatus.equals("")) {
                    long bProductStatus = 0;

                    // Text that does not parse as a long leaves bProductStatus at 0, so the flag
                    // is left unchanged. For example, "1" sets the flag, while "128" (0x80) and
                    // "384" (0x80 and 0x100) both leave it.
                    try {
                        bProductStatus = Long
                                .parseLong(stkItem18.productStatus);
                    } catch (Exception e) {
                        ;
                    }

                    if (bProductStatus > 0
                            && (bProductStatus & 0x80) <= 0
                            && (bProductStatus & 0x100) <= 0
                            && (bProductStatus & 0x200) <= 0) {

                        quotePrice.setIsStockDetailTopQuoteFrame(true);

                    }

                } else {
                    quotePrice.setIsStockDetailTopQuoteFrame(true);
                }
            } else {
                quotePrice.setIsStockDetailTopQuoteFrame(false);
            }
        }
    }

    @Override
    public void refresh() {
        // Posts code 1 instead of drawing directly, so a caller on any thread reaches updateQuote
        // on the handler's thread.
        uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void onItemSelected(STKItem item) {
        // Only stores the item; nothing redraws until a later message arrives, such as one from
        // refresh or from a matching status event.
        stkItem18 = item;
    }

    @Override
    public void onItemPairSelected(STKItem item, STKItem transrctionItem) {
        stkItem18 = item;

        // Code 0 shows the underline briefly and then runs updateQuote with the new item.
        Message.obtain(uiHandler, 0).sendToTarget();
    }

    private void showThenHide(View view) {
        // Each call posts its own HideViewTask, so after two calls within 800 ms the first task
        // hides the line before the second delay ends.
        view.setVisibility(View.VISIBLE);
        view.postDelayed(new HideViewTask(this, view), 800L);
    }

    @Override
    protected void onResponse(StatusEvent event) {
        super.onResponse(event);
        // Nothing happens while no item is chosen. Only a state-0 event from the server matching this
        // item's suffixed market code triggers a re-layout, and that re-layout also rebinds the
        // item.
        if (stkItem18 != null && event.serverName.equals(PublishTelegram.getInstance()
                .getSuffixMarketCode(stkItem18.code, true))
                && event.state == 0) {
            uiHandler.sendEmptyMessage(2);
        }
    }
}
