/*
 * Shows a detail quote panel of ten label and value cells for one STKItem picked from a list that
 * comes from a back-stack bundle or from the fragment arguments. onCreate picks the item and loads
 * the message properties. onCreateView inflates the layout and calls bindViews, which finds the
 * cells, sizes them from the screen size and then fills the labels and binds each value cell to
 * the item under a per-cell key. updateItems, reached through refreshData or the static forwarder,
 * hands every value cell the current item again and redraws it. refresh, onItemPairSelected and
 * onResponse queue numbered messages to a handler whose callback is built with this fragment,
 * while onItemSelected only swaps the item. Items whose code is "POW00", or whose marketType is
 * "03", get different labels and values in the average, inner and outer rows.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class TvDetailQuoteFragment extends BaseFragment {
    /**
     * Label and value cells come in pairs, ten of each. Every pair is looked up in bindViews,
     * sized in layoutViews and filled in bindQuoteValues, so adding a row means touching all three
     * methods and updateItems as well.
     */
    private DratetoTextView averageLabel;
    private DratetoTextView averageValue;
    private DratetoTextView highestLabel;
    private DratetoTextView highestValue;
    private DratetoTextView innerLabel;
    private DratetoTextView innerValue;
    /**
     * Items the panel can show, read in onCreate. Only the entry at itemIndex is used, and an
     * empty list leaves tvSTKItem null.
     */
    private ArrayList<STKItem> items;
    private DratetoTextView lowestLabel;
    private DratetoTextView lowestValue;
    private DratetoTextView openLabel;
    private DratetoTextView openValue;
    private DratetoTextView outerLabel;
    private DratetoTextView outerValue;
    private DratetoTextView rangeLabel;
    private DratetoTextView rangeValue;
    /**
     * Inflated root. bindQuoteValues checks it for null, so that method fills nothing if it runs
     * before onCreateView.
     */
    private View rootView;
    private DratetoTextView simpleLabel;
    private DratetoTextView simpleValue;
    /**
     * Screen width from DimensionTextUtility, cast to int. It is captured in onCreateView before
     * bindViews runs so that layoutViews can split it into cell widths. subRootFMH below holds the
     * height the same way.
     */
    private int subRootFMW;
    private int subRootFMH;
    private DratetoTextView totalLabel;
    private DratetoTextView totalValue;
    /**
     * The single item every value cell is bound to. onItemSelected and onItemPairSelected replace
     * it. Cells only pick up a replacement when setSTKItem is called on them again, as updateItems
     * does.
     */
    private STKItem tvSTKItem;
    /**
     * Base size set by initUnitSize. Every label and value divides it by 4 before scaling it into
     * a text size.
     */
    private int unitSize;
    /**
     * True once bindQuoteValues has run with both a root view and an item. If no item existed at
     * view creation, updateItems sees false and runs the full binding then, so labels appear as
     * soon as an item is present.
     */
    private boolean labelsBound;
    private DratetoTextView yesterdayLabel;
    private DratetoTextView yesterdayValue;
    private final String TAG = "TVDetailQuote";
    private final boolean enabledFlag = false;
    /**
     * Position of the shown item in items. It comes from the KEY_POSITION entry of the back-stack
     * bundle, or is 0 when the arguments are used.
     */
    private int itemIndex = 0;
    private String quoteValue = "";
    private String quoteAux = "";
    private String quoteAverage = "";
    private String quoteExtra = "";
    private String quoteSign = "";
    private final int MODE_NONE = 0;
    private final int MODE_ONE = 1;
    private final int MODE_TWO = 2;
    /**
     * Handler(Callback) with no Looper argument uses the looper of the thread that constructs the
     * fragment. Messages 0, 1 and 2 sent below are queued there and passed one at a time to
     * QuoteMessageCallback, which is given this fragment.
     */
    private Handler handler = new Handler(new QuoteMessageCallback(this));

    /**
     * Static forwarder that runs updateItems on the given fragment with the given flag, for code
     * that holds a fragment reference rather than running inside it.
     */
    static /* synthetic */ void access$3800(TvDetailQuoteFragment fragment, boolean subscribe) {
        fragment.updateItems(subscribe);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle on the back stack takes priority over the fragment arguments. It carries both
        // the list and the position to show, while the arguments supply only a list.
        if (AppHelper.peekBackStackBundle() != null) {
            Bundle bundle = AppHelper.peekBackStackBundle();
            // The back-stack list is read as parcelables under KEY_ITEM_SET, but the argument path
            // reads a Serializable under "stkItem", so each source must store the list in its own
            // form.
            this.items = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
            // KEY_POSITION must be a valid index into the list, because items.get(itemIndex) below
            // uses it without a bounds check; an index of 3 on a two-item list throws
            // IndexOutOfBoundsException.
            this.itemIndex = bundle.getInt(ConfigKeys.KEY_POSITION);
        } else {
            // The argument path starts at the first entry every time, whatever was shown before.
            this.items = (ArrayList) getArguments().getSerializable("stkItem");
            this.itemIndex = 0;
        }
        // props supplies the text of every label in bindQuoteValues, so it has to be loaded before
        // onCreateView binds the cells.
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);
        // With an empty list tvSTKItem stays null. bindQuoteValues then skips all cells and leaves
        // labelsBound false until an item arrives.
        if (this.items.size() > 0) {
            this.tvSTKItem = this.items.get(this.itemIndex);
        }
        // Sets unitSize here, before onCreateView, because the binding step there reads it for
        // every text size.
        initUnitSize();
    }

    private void initUnitSize() {
        this.unitSize = 40;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Screen size is read before inflation and before bindViews, because layoutViews, called
        // from bindViews, divides these values into cell sizes.
        this.subRootFMW = (int) DimensionTextUtility.getScreenWidth(this.activity);
        this.subRootFMH = (int) DimensionTextUtility.getScreenHeight(this.activity);
        // Inflated with attachToRoot false. The returned view is handed back to the fragment
        // framework, which adds it to the container itself.
        this.rootView = inflater.inflate(LayoutIds.tv_each_detail_quotes_layout, container, false);
        // The background is set in code as a packed ARGB int, replacing whatever background the
        // layout declares for the root.
        this.rootView.setBackgroundColor(-14671840);
        // Must run after rootView is assigned, since every cell is looked up through it.
        bindViews();
        return this.rootView;
    }

    final void bindViews() {
        // Each of the twenty ids is cast to DratetoTextView, so every one of these views in the
        // layout must be of that class. Otherwise the cast throws ClassCastException; if an id is
        // absent, the field stays null and the sizing step below fails.
        this.simpleLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_simple_txt);
        this.simpleValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_simple_value);
        this.totalLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_total_txt);
        this.totalValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_total_value);
        this.averageLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_average_txt);
        this.averageValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_average_value);
        this.rangeLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_range_txt);
        this.rangeValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_range_value);
        this.highestLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_highest_txt);
        this.highestValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_highest_value);
        this.lowestLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_lowest_txt);
        this.lowestValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_lowest_value);
        this.openLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_open_txt);
        this.openValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_open_value);
        this.yesterdayLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_yesterday_txt);
        this.yesterdayValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_yesterday_value);
        this.innerLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_inner_txt);
        this.innerValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_inner_value);
        this.outerLabel = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_outer_txt);
        this.outerValue = (DratetoTextView) this.rootView.findViewById(ViewIds.tv_outer_value);
        // Sizing runs before binding. Both need every field above to be set, and sizing also needs
        // subRootFMW and subRootFMH from onCreateView.
        layoutViews();
        bindQuoteValues();
    }

    private void bindQuoteValues() {
        // Records whether this pass actually fills the cells. updateItems checks the flag to retry
        // the whole binding once an item exists.
        this.labelsBound = this.rootView != null && this.tvSTKItem != null;
        if (this.rootView != null && this.tvSTKItem != null) {
            // Every label follows the same recipe: left gravity, text from props, white colour and
            // zero margin. Only the property key and, for some rows, the choice between two keys
            // differ.
            this.simpleLabel.setGravity(Gravity.LEFT);
            this.simpleLabel.setText(this.props.getProperty("TV_QUOTE_PRICE_SIMPLE"));
            this.simpleLabel.setTextColor(Color.WHITE);
            this.simpleLabel.setTextMargin(0);
            // Text size worked through with the default unitSize: 40 / 4 is 10 in integer
            // division, and scaleDp converts that 10 into the size passed to setTextSize. The same
            // value is used for every label and value.
            this.simpleLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.simpleLabel.invalidate();
            // Each value cell gets a key and the shared item. Because every cell receives the same
            // item, the key is what sets one cell's content apart from another's. Values use a
            // margin of 2 scaled units where labels use 0.
            this.simpleValue.setStkItemKey("STARTDAY");
            // Only this value cell gets an explicit yellow. The other value cells keep whatever
            // colour DratetoTextView gives them.
            this.simpleValue.setTextColor(Color.YELLOW);
            this.simpleValue.setSTKItem(this.tvSTKItem);
            this.simpleValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
            this.simpleValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.simpleValue.invalidate();
            this.totalLabel.setGravity(Gravity.LEFT);
            this.totalLabel.setText(this.props.getProperty("TV_QUOTE_PRICE_TOTAL"));
            this.totalLabel.setTextColor(Color.WHITE);
            this.totalLabel.setTextMargin(0);
            this.totalLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.totalLabel.invalidate();
            this.totalValue.setStkItemKey("VOLUME");
            this.totalValue.setSTKItem(this.tvSTKItem);
            this.totalValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
            this.totalValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.totalValue.invalidate();
            // Average row choice, traced. marketType null uses the ADV_PRICE cell, even for
            // "POW00". marketType "01" with code "AAA" also uses ADV_PRICE. Code "POW00" with any
            // non-null marketType takes the second branch. marketType "03" with any other code
            // takes the third branch, which shows the ratio.
            if (this.tvSTKItem.marketType != null) {
                if (!this.tvSTKItem.marketType.equals("03") && !this.tvSTKItem.code.equals("POW00")) {
                    this.averageLabel.setGravity(Gravity.LEFT);
                    this.averageLabel.setText(this.props.getProperty("TV_QUOTE_AVERAGE"));
                    this.averageLabel.setTextColor(Color.WHITE);
                    this.averageLabel.setTextMargin(0);
                    this.averageLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                    this.averageLabel.invalidate();
                    this.averageValue.setStkItemKey("ADV_PRICE");
                    this.averageValue.setSTKItem(this.tvSTKItem);
                    this.averageValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
                    this.averageValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                    this.averageValue.invalidate();
                } else if (this.tvSTKItem.code.equals("POW00")) {
                    this.averageLabel.setGravity(Gravity.LEFT);
                    this.averageLabel.setText(this.props.getProperty("TV_QUOTE_CALCOUNT"));
                    this.averageLabel.setTextColor(Color.WHITE);
                    this.averageLabel.setTextMargin(0);
                    this.averageLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                    this.averageLabel.invalidate();
                    StockItemUtils.calcValueByRate(this.activity, this.tvSTKItem);
                    this.averageValue.setText(PriceFormatter.abbreviateAmount(this.activity, this.tvSTKItem.marketType, this.tvSTKItem.extraE));
                    this.averageValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
                    this.averageValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                    this.averageValue.invalidate();
                } else {
                    this.averageLabel.setGravity(Gravity.LEFT);
                    this.averageLabel.setText(this.props.getProperty("TV_QUOTE_NO_EQ"));
                    this.averageLabel.setTextColor(Color.WHITE);
                    this.averageLabel.setTextMargin(0);
                    this.averageLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                    this.averageLabel.invalidate();
                    Log.d("", " STKItemKey.NOFFSET ");
                    // The colour follows the ratio text. A null ratio shows "--" in white, a ratio
                    // of exactly "--" is also white, and any other string, such as "1.25", is
                    // shown in yellow.
                    if (this.tvSTKItem.ratio == null) {
                        this.averageValue.setText("--");
                        this.averageValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                        this.averageValue.setTextColor(Color.WHITE);
                    } else {
                        this.averageValue.setText(this.tvSTKItem.ratio);
                        this.averageValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                        this.averageValue.setTextColor(this.tvSTKItem.ratio.equals("--") ? Color.WHITE : Color.YELLOW);
                    }
                }
            } else {
                // marketType is null here, so the row falls back to the same average cell as the
                // first branch, whatever the code is.
                this.averageLabel.setGravity(Gravity.LEFT);
                this.averageLabel.setText(this.props.getProperty("TV_QUOTE_AVERAGE"));
                this.averageLabel.setTextColor(Color.WHITE);
                this.averageLabel.setTextMargin(0);
                this.averageLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                this.averageLabel.invalidate();
                this.averageValue.setStkItemKey("ADV_PRICE");
                this.averageValue.setSTKItem(this.tvSTKItem);
                this.averageValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
                this.averageValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                this.averageValue.invalidate();
            }
            // The range, highest, lowest, open and yesterday pairs below are bound the same way
            // for every item. Only their label keys and stock keys differ.
            this.rangeLabel.setGravity(Gravity.LEFT);
            this.rangeLabel.setText(this.props.getProperty("TV_QUOTE_RANGE"));
            this.rangeLabel.setTextColor(Color.WHITE);
            this.rangeLabel.setTextMargin(0);
            this.rangeLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.rangeLabel.invalidate();
            this.rangeValue.setStkItemKey("FLAP");
            this.rangeValue.setSTKItem(this.tvSTKItem);
            this.rangeValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
            this.rangeValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.rangeValue.invalidate();
            this.highestLabel.setGravity(Gravity.LEFT);
            this.highestLabel.setText(this.props.getProperty("TV_QUOTE_HIGHEST"));
            this.highestLabel.setTextColor(Color.WHITE);
            this.highestLabel.setTextMargin(0);
            this.highestLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.highestLabel.invalidate();
            this.highestValue.setStkItemKey("HI");
            this.highestValue.setSTKItem(this.tvSTKItem);
            this.highestValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
            this.highestValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.highestValue.invalidate();
            this.lowestLabel.setGravity(Gravity.LEFT);
            this.lowestLabel.setText(this.props.getProperty("TV_QUOTE_LOWEST"));
            this.lowestLabel.setTextColor(Color.WHITE);
            this.lowestLabel.setTextMargin(0);
            this.lowestLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.lowestLabel.invalidate();
            this.lowestValue.setStkItemKey("LOW");
            this.lowestValue.setSTKItem(this.tvSTKItem);
            this.lowestValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
            this.lowestValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.lowestValue.invalidate();
            this.openLabel.setGravity(Gravity.LEFT);
            this.openLabel.setText(this.props.getProperty("TV_QUOTE_OPEN"));
            this.openLabel.setTextColor(Color.WHITE);
            this.openLabel.setTextMargin(0);
            this.openLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.openLabel.invalidate();
            this.openValue.setStkItemKey("OPEN");
            this.openValue.setSTKItem(this.tvSTKItem);
            this.openValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
            this.openValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.openValue.invalidate();
            this.yesterdayLabel.setGravity(Gravity.LEFT);
            this.yesterdayLabel.setText(this.props.getProperty("TV_QUOTE_YESTERDAY"));
            this.yesterdayLabel.setTextColor(Color.WHITE);
            this.yesterdayLabel.setTextMargin(0);
            this.yesterdayLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.yesterdayLabel.invalidate();
            this.yesterdayValue.setStkItemKey("YCLOSE");
            this.yesterdayValue.setSTKItem(this.tvSTKItem);
            this.yesterdayValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
            this.yesterdayValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.yesterdayValue.invalidate();
            // tvSTKItem.code is dereferenced here for every item, so it must be non-null. For
            // "POW00" the inner pair swaps to the TV_QUOTE_NEAR_MON label and the NEAR_MONTH key.
            // Every other code uses TV_QUOTE_INNER and INSIDE.
            if (!this.tvSTKItem.code.equals("POW00")) {
                this.innerLabel.setGravity(Gravity.LEFT);
                this.innerLabel.setText(this.props.getProperty("TV_QUOTE_INNER"));
                this.innerLabel.setTextColor(Color.WHITE);
                this.innerLabel.setTextMargin(0);
                this.innerLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                this.innerLabel.invalidate();
                this.innerValue.setStkItemKey("INSIDE");
                this.innerValue.setSTKItem(this.tvSTKItem);
                this.innerValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
                this.innerValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                this.innerValue.invalidate();
            } else {
                this.innerLabel.setGravity(Gravity.LEFT);
                this.innerLabel.setText(this.props.getProperty("TV_QUOTE_NEAR_MON"));
                this.innerLabel.setTextColor(Color.WHITE);
                this.innerLabel.setTextMargin(0);
                this.innerLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                this.innerLabel.invalidate();
                this.innerValue.setStkItemKey("NEAR_MONTH");
                this.innerValue.setSTKItem(this.tvSTKItem);
                this.innerValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
                this.innerValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                this.innerValue.invalidate();
            }
            // The outer pair follows the same split. Other codes get TV_QUOTE_OUTER with OUTSIDE
            // and return early, so the TV_PRICE_DIFF binding below is reached only for "POW00".
            if (!this.tvSTKItem.code.equals("POW00")) {
                this.outerLabel.setGravity(Gravity.LEFT);
                this.outerLabel.setText(this.props.getProperty("TV_QUOTE_OUTER"));
                this.outerLabel.setTextColor(Color.WHITE);
                this.outerLabel.setTextMargin(0);
                this.outerLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                this.outerLabel.invalidate();
                this.outerValue.setStkItemKey("OUTSIDE");
                this.outerValue.setSTKItem(this.tvSTKItem);
                this.outerValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
                this.outerValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
                this.outerValue.invalidate();
                return;
            }
            this.outerLabel.setGravity(Gravity.LEFT);
            this.outerLabel.setText(this.props.getProperty("TV_PRICE_DIFF"));
            this.outerLabel.setTextColor(Color.WHITE);
            this.outerLabel.setTextMargin(0);
            this.outerLabel.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.outerLabel.invalidate();
            this.outerValue.setStkItemKey("PRICE_DIFF");
            this.outerValue.setSTKItem(this.tvSTKItem);
            this.outerValue.setTextMargin((int) DimensionTextUtility.scaleDp(this.activity, 2));
            this.outerValue.setTextSize(DimensionTextUtility.scaleDp(this.activity, this.unitSize / 4));
            this.outerValue.invalidate();
        }
    }

    /**
     * Refresh entry that runs updateItems with false on the calling thread; views may only be
     * touched from the thread that owns them.
     */
    final void refreshData() {
        updateItems(false);
    }

    void updateItems(boolean subscribe) {
        // Retries the full label and value binding when the pass in bindViews found no item, for
        // instance after onCreate saw an empty list and an item was set later.
        if (!this.labelsBound) {
            bindQuoteValues();
        }
        // Only a non-null item with category2 null takes this path. Every other item, and a null
        // item, falls through to the plain rebind at the end.
        if (this.tvSTKItem != null && this.tvSTKItem.category2 == null) {
            this.quoteValue = this.tvSTKItem.deal;
            this.quoteAux = this.tvSTKItem.extraB;
            this.quoteAverage = this.tvSTKItem.extraC;
            if (this.quoteAverage == null || this.quoteAverage.equals("0")) {
                this.quoteAverage = "--";
            }
            this.quoteExtra = this.tvSTKItem.yClose;
            this.quoteSign = this.tvSTKItem.extraA;
            if (this.quoteSign.equals("+") || this.quoteSign.equals("*")) {
                this.quoteSign = "+";
            } else if (this.quoteSign.equals("-") || this.quoteSign.equals("/")) {
                this.quoteSign = "-";
            } else if (this.quoteSign.equals("=")) {
                this.quoteSign = "";
            }
            this.quoteSign = "";
            // Each cell must be handed the item again, because tvSTKItem may have been replaced
            // since the last binding; invalidate then redraws the cell.
            this.simpleValue.setSTKItem(this.tvSTKItem);
            this.simpleValue.invalidate();
            this.totalValue.setSTKItem(this.tvSTKItem);
            this.totalValue.invalidate();
            // For "POW00" the average cell is refilled as plain text the same way bindQuoteValues
            // fills it, with calcValueByRate again running before extraE is read. Other items
            // rebind the cell to the item instead.
            if (this.tvSTKItem.code.equals("POW00")) {
                StockItemUtils.calcValueByRate(this.activity, this.tvSTKItem);
                this.averageValue.setText(PriceFormatter.abbreviateAmount(this.activity, this.tvSTKItem.marketType, this.tvSTKItem.extraE));
                this.averageValue.invalidate();
            } else {
                this.averageValue.setSTKItem(this.tvSTKItem);
                this.averageValue.invalidate();
            }
            this.rangeValue.setSTKItem(this.tvSTKItem);
            this.rangeValue.invalidate();
            this.highestValue.setSTKItem(this.tvSTKItem);
            this.highestValue.invalidate();
            this.lowestValue.setSTKItem(this.tvSTKItem);
            this.lowestValue.invalidate();
            this.openValue.setSTKItem(this.tvSTKItem);
            this.openValue.invalidate();
            this.yesterdayValue.setSTKItem(this.tvSTKItem);
            this.yesterdayValue.invalidate();
            this.innerValue.setSTKItem(this.tvSTKItem);
            this.innerValue.invalidate();
            this.outerValue.setSTKItem(this.tvSTKItem);
            this.outerValue.invalidate();
            // The colour pass runs last, so it inspects each cell only after all of them have been
            // handed the item again.
            highlightDashes();
            return;
        }
        this.quoteAverage = "--";
        // Plain rebind: every cell, average included, gets the same item back whatever its code or
        // marketType, and no cell is recoloured here. With a null tvSTKItem the cells are handed
        // null.
        this.simpleValue.setSTKItem(this.tvSTKItem);
        this.simpleValue.invalidate();
        this.totalValue.setSTKItem(this.tvSTKItem);
        this.totalValue.invalidate();
        this.averageValue.setSTKItem(this.tvSTKItem);
        this.averageValue.invalidate();
        this.rangeValue.setSTKItem(this.tvSTKItem);
        this.rangeValue.invalidate();
        this.highestValue.setSTKItem(this.tvSTKItem);
        this.highestValue.invalidate();
        this.lowestValue.setSTKItem(this.tvSTKItem);
        this.lowestValue.invalidate();
        this.openValue.setSTKItem(this.tvSTKItem);
        this.openValue.invalidate();
        this.yesterdayValue.setSTKItem(this.tvSTKItem);
        this.yesterdayValue.invalidate();
        this.innerValue.setSTKItem(this.tvSTKItem);
        this.innerValue.invalidate();
        this.outerValue.setSTKItem(this.tvSTKItem);
        this.outerValue.invalidate();
    }

    private void highlightDashes() {
        // A cell whose current text contains "--" anywhere (indexOf > -1), such as "--" alone or
        // "12--", switches to the skin colour for keyZ13. Colours only move toward that skin
        // colour here. A cell whose dashes later disappear keeps it until something else sets its
        // colour, as bindQuoteValues does for the simple value and the ratio cell.
        if (this.simpleValue.getText().toString().indexOf("--") > -1) {
            this.simpleValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
        if (this.totalValue.getText().toString().indexOf("--") > -1) {
            this.totalValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
        if (this.averageValue.getText().toString().indexOf("--") > -1) {
            this.averageValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
        if (this.rangeValue.getText().toString().indexOf("--") > -1) {
            this.rangeValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
        if (this.highestValue.getText().toString().indexOf("--") > -1) {
            this.highestValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
        if (this.lowestValue.getText().toString().indexOf("--") > -1) {
            this.lowestValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
        if (this.openValue.getText().toString().indexOf("--") > -1) {
            this.openValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
        if (this.yesterdayValue.getText().toString().indexOf("--") > -1) {
            this.yesterdayValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
        if (this.innerValue.getText().toString().indexOf("--") > -1) {
            this.innerValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
        if (this.outerValue.getText().toString().indexOf("--") > -1) {
            this.outerValue.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ13));
        }
    }

    // Sizes every cell of the 4 x 5 grid from a share of the screen size (based on a 1280 x 768 design).
    private void layoutViews() {
        // Wide layout gives the grid 403/1280 of the screen width and 216/768 of the height; the
        // other layout uses 489/1280 and 172/768. Each product is formed before dividing, so
        // integer truncation happens once. Scaled 28 and 14 are then subtracted before the split
        // into 4 columns and 5 rows. On a 1280 x 768 screen where scaleDp returns its input, a
        // wide cell is (403 - 28) / 4 = 93 wide and (216 - 14) / 5 = 40 high.
        if (AppState.isWideLayout) {
            // All twenty cells get identical sizes. Each view's params object is read, edited in
            // place and set back, because setLayoutParams is what makes the view request a new
            // layout.
            ViewGroup.LayoutParams simpleTxtLayoutParam = this.simpleLabel.getLayoutParams();
            simpleTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            simpleTxtLayoutParam.width /= 4;
            simpleTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            simpleTxtLayoutParam.height /= 5;
            this.simpleLabel.setLayoutParams(simpleTxtLayoutParam);
            ViewGroup.LayoutParams simpleValueLayoutParam = this.simpleValue.getLayoutParams();
            simpleValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            simpleValueLayoutParam.width /= 4;
            simpleValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            simpleValueLayoutParam.height /= 5;
            this.simpleValue.setLayoutParams(simpleValueLayoutParam);
            ViewGroup.LayoutParams totalTxtLayoutParam = this.totalLabel.getLayoutParams();
            totalTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            totalTxtLayoutParam.width /= 4;
            totalTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            totalTxtLayoutParam.height /= 5;
            this.totalLabel.setLayoutParams(totalTxtLayoutParam);
            ViewGroup.LayoutParams totalValueLayoutParam = this.totalValue.getLayoutParams();
            totalValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            totalValueLayoutParam.width /= 4;
            totalValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            totalValueLayoutParam.height /= 5;
            this.totalValue.setLayoutParams(totalValueLayoutParam);
            ViewGroup.LayoutParams averageTxtLayoutParam = this.averageLabel.getLayoutParams();
            averageTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            averageTxtLayoutParam.width /= 4;
            averageTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            averageTxtLayoutParam.height /= 5;
            this.averageLabel.setLayoutParams(averageTxtLayoutParam);
            ViewGroup.LayoutParams averageValueLayoutParam = this.averageValue.getLayoutParams();
            averageValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            averageValueLayoutParam.width /= 4;
            averageValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            averageValueLayoutParam.height /= 5;
            this.averageValue.setLayoutParams(averageValueLayoutParam);
            ViewGroup.LayoutParams rangeTxtLayoutParam = this.rangeLabel.getLayoutParams();
            rangeTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            rangeTxtLayoutParam.width /= 4;
            rangeTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            rangeTxtLayoutParam.height /= 5;
            this.rangeLabel.setLayoutParams(rangeTxtLayoutParam);
            ViewGroup.LayoutParams rangeValueLayoutParam = this.rangeValue.getLayoutParams();
            rangeValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            rangeValueLayoutParam.width /= 4;
            rangeValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            rangeValueLayoutParam.height /= 5;
            this.rangeValue.setLayoutParams(rangeValueLayoutParam);
            ViewGroup.LayoutParams highestTxtLayoutParam = this.highestLabel.getLayoutParams();
            highestTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            highestTxtLayoutParam.width /= 4;
            highestTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            highestTxtLayoutParam.height /= 5;
            this.highestLabel.setLayoutParams(highestTxtLayoutParam);
            ViewGroup.LayoutParams highestValueLayoutParam = this.highestValue.getLayoutParams();
            highestValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            highestValueLayoutParam.width /= 4;
            highestValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            highestValueLayoutParam.height /= 5;
            this.highestValue.setLayoutParams(highestValueLayoutParam);
            ViewGroup.LayoutParams lowestTxtLayoutParam = this.lowestLabel.getLayoutParams();
            lowestTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            lowestTxtLayoutParam.width /= 4;
            lowestTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            lowestTxtLayoutParam.height /= 5;
            this.lowestLabel.setLayoutParams(lowestTxtLayoutParam);
            ViewGroup.LayoutParams lowestValueLayoutParam = this.lowestValue.getLayoutParams();
            lowestValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            lowestValueLayoutParam.width /= 4;
            lowestValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            lowestValueLayoutParam.height /= 5;
            this.lowestValue.setLayoutParams(lowestValueLayoutParam);
            ViewGroup.LayoutParams openTxtLayoutParam = this.openLabel.getLayoutParams();
            openTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            openTxtLayoutParam.width /= 4;
            openTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            openTxtLayoutParam.height /= 5;
            this.openLabel.setLayoutParams(openTxtLayoutParam);
            ViewGroup.LayoutParams openValueLayoutParam = this.openValue.getLayoutParams();
            openValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            openValueLayoutParam.width /= 4;
            openValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            openValueLayoutParam.height /= 5;
            this.openValue.setLayoutParams(openValueLayoutParam);
            ViewGroup.LayoutParams yesterdayTxtLayoutParam = this.yesterdayLabel.getLayoutParams();
            yesterdayTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            yesterdayTxtLayoutParam.width /= 4;
            yesterdayTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            yesterdayTxtLayoutParam.height /= 5;
            this.yesterdayLabel.setLayoutParams(yesterdayTxtLayoutParam);
            ViewGroup.LayoutParams yesterdayValueLayoutParam = this.yesterdayValue.getLayoutParams();
            yesterdayValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            yesterdayValueLayoutParam.width /= 4;
            yesterdayValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            yesterdayValueLayoutParam.height /= 5;
            this.yesterdayValue.setLayoutParams(yesterdayValueLayoutParam);
            ViewGroup.LayoutParams innerTxtLayoutParam = this.innerLabel.getLayoutParams();
            innerTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            innerTxtLayoutParam.width /= 4;
            innerTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            innerTxtLayoutParam.height /= 5;
            this.innerLabel.setLayoutParams(innerTxtLayoutParam);
            ViewGroup.LayoutParams innerValueLayoutParam = this.innerValue.getLayoutParams();
            innerValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            innerValueLayoutParam.width /= 4;
            innerValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            innerValueLayoutParam.height /= 5;
            this.innerValue.setLayoutParams(innerValueLayoutParam);
            ViewGroup.LayoutParams outerTxtLayoutParam = this.outerLabel.getLayoutParams();
            outerTxtLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            outerTxtLayoutParam.width /= 4;
            outerTxtLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            outerTxtLayoutParam.height /= 5;
            this.outerLabel.setLayoutParams(outerTxtLayoutParam);
            ViewGroup.LayoutParams outerValueLayoutParam = this.outerValue.getLayoutParams();
            outerValueLayoutParam.width = this.subRootFMW * 403 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
            outerValueLayoutParam.width /= 4;
            outerValueLayoutParam.height = this.subRootFMH * 216 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
            outerValueLayoutParam.height /= 5;
            this.outerValue.setLayoutParams(outerValueLayoutParam);
            // Returns so the sizing for the other layout below does not overwrite the wide sizes.
            return;
        }
        // Other layout, same formula with different shares. On the same 1280 x 768 screen and
        // scaling, a cell is (489 - 28) / 4 = 115 wide and (172 - 14) / 5 = 31 high; int division
        // drops the remainders 0.25 and 0.6.
        ViewGroup.LayoutParams simpleTxtLayoutParam2 = this.simpleLabel.getLayoutParams();
        simpleTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        simpleTxtLayoutParam2.width /= 4;
        simpleTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        simpleTxtLayoutParam2.height /= 5;
        this.simpleLabel.setLayoutParams(simpleTxtLayoutParam2);
        ViewGroup.LayoutParams simpleValueLayoutParam2 = this.simpleValue.getLayoutParams();
        simpleValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        simpleValueLayoutParam2.width /= 4;
        simpleValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        simpleValueLayoutParam2.height /= 5;
        this.simpleValue.setLayoutParams(simpleValueLayoutParam2);
        ViewGroup.LayoutParams totalTxtLayoutParam2 = this.totalLabel.getLayoutParams();
        totalTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        totalTxtLayoutParam2.width /= 4;
        totalTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        totalTxtLayoutParam2.height /= 5;
        this.totalLabel.setLayoutParams(totalTxtLayoutParam2);
        ViewGroup.LayoutParams totalValueLayoutParam2 = this.totalValue.getLayoutParams();
        totalValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        totalValueLayoutParam2.width /= 4;
        totalValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        totalValueLayoutParam2.height /= 5;
        this.totalValue.setLayoutParams(totalValueLayoutParam2);
        ViewGroup.LayoutParams averageTxtLayoutParam2 = this.averageLabel.getLayoutParams();
        averageTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        averageTxtLayoutParam2.width /= 4;
        averageTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        averageTxtLayoutParam2.height /= 5;
        this.averageLabel.setLayoutParams(averageTxtLayoutParam2);
        ViewGroup.LayoutParams averageValueLayoutParam2 = this.averageValue.getLayoutParams();
        averageValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        averageValueLayoutParam2.width /= 4;
        averageValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        averageValueLayoutParam2.height /= 5;
        this.averageValue.setLayoutParams(averageValueLayoutParam2);
        ViewGroup.LayoutParams rangeTxtLayoutParam2 = this.rangeLabel.getLayoutParams();
        rangeTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        rangeTxtLayoutParam2.width /= 4;
        rangeTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        rangeTxtLayoutParam2.height /= 5;
        this.rangeLabel.setLayoutParams(rangeTxtLayoutParam2);
        ViewGroup.LayoutParams rangeValueLayoutParam2 = this.rangeValue.getLayoutParams();
        rangeValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        rangeValueLayoutParam2.width /= 4;
        rangeValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        rangeValueLayoutParam2.height /= 5;
        this.rangeValue.setLayoutParams(rangeValueLayoutParam2);
        ViewGroup.LayoutParams highestTxtLayoutParam2 = this.highestLabel.getLayoutParams();
        highestTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        highestTxtLayoutParam2.width /= 4;
        highestTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        highestTxtLayoutParam2.height /= 5;
        this.highestLabel.setLayoutParams(highestTxtLayoutParam2);
        ViewGroup.LayoutParams highestValueLayoutParam2 = this.highestValue.getLayoutParams();
        highestValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        highestValueLayoutParam2.width /= 4;
        highestValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        highestValueLayoutParam2.height /= 5;
        this.highestValue.setLayoutParams(highestValueLayoutParam2);
        ViewGroup.LayoutParams lowestTxtLayoutParam2 = this.lowestLabel.getLayoutParams();
        lowestTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        lowestTxtLayoutParam2.width /= 4;
        lowestTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        lowestTxtLayoutParam2.height /= 5;
        this.lowestLabel.setLayoutParams(lowestTxtLayoutParam2);
        ViewGroup.LayoutParams lowestValueLayoutParam2 = this.lowestValue.getLayoutParams();
        lowestValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        lowestValueLayoutParam2.width /= 4;
        lowestValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        lowestValueLayoutParam2.height /= 5;
        this.lowestValue.setLayoutParams(lowestValueLayoutParam2);
        ViewGroup.LayoutParams openTxtLayoutParam2 = this.openLabel.getLayoutParams();
        openTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        openTxtLayoutParam2.width /= 4;
        openTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        openTxtLayoutParam2.height /= 5;
        this.openLabel.setLayoutParams(openTxtLayoutParam2);
        ViewGroup.LayoutParams openValueLayoutParam2 = this.openValue.getLayoutParams();
        openValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        openValueLayoutParam2.width /= 4;
        openValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        openValueLayoutParam2.height /= 5;
        this.openValue.setLayoutParams(openValueLayoutParam2);
        ViewGroup.LayoutParams yesterdayTxtLayoutParam2 = this.yesterdayLabel.getLayoutParams();
        yesterdayTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        yesterdayTxtLayoutParam2.width /= 4;
        yesterdayTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        yesterdayTxtLayoutParam2.height /= 5;
        this.yesterdayLabel.setLayoutParams(yesterdayTxtLayoutParam2);
        ViewGroup.LayoutParams yesterdayValueLayoutParam2 = this.yesterdayValue.getLayoutParams();
        yesterdayValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        yesterdayValueLayoutParam2.width /= 4;
        yesterdayValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        yesterdayValueLayoutParam2.height /= 5;
        this.yesterdayValue.setLayoutParams(yesterdayValueLayoutParam2);
        ViewGroup.LayoutParams innerTxtLayoutParam2 = this.innerLabel.getLayoutParams();
        innerTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        innerTxtLayoutParam2.width /= 4;
        innerTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        innerTxtLayoutParam2.height /= 5;
        this.innerLabel.setLayoutParams(innerTxtLayoutParam2);
        ViewGroup.LayoutParams innerValueLayoutParam2 = this.innerValue.getLayoutParams();
        innerValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        innerValueLayoutParam2.width /= 4;
        innerValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        innerValueLayoutParam2.height /= 5;
        this.innerValue.setLayoutParams(innerValueLayoutParam2);
        ViewGroup.LayoutParams outerTxtLayoutParam2 = this.outerLabel.getLayoutParams();
        outerTxtLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        outerTxtLayoutParam2.width /= 4;
        outerTxtLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        outerTxtLayoutParam2.height /= 5;
        this.outerLabel.setLayoutParams(outerTxtLayoutParam2);
        ViewGroup.LayoutParams outerValueLayoutParam2 = this.outerValue.getLayoutParams();
        outerValueLayoutParam2.width = this.subRootFMW * 489 / 1280 - (int) DimensionTextUtility.scaleDp(this.activity, 28);
        outerValueLayoutParam2.width /= 4;
        outerValueLayoutParam2.height = this.subRootFMH * 172 / 768 - (int) DimensionTextUtility.scaleDp(this.activity, 14);
        outerValueLayoutParam2.height /= 5;
        this.outerValue.setLayoutParams(outerValueLayoutParam2);
    }

    @Override
    public void refresh() {
        // Touches no view directly. It queues message 1, and the handler's callback handles it on
        // the handler's looper thread after any messages already queued.
        this.handler.sendEmptyMessage(1);
    }

    @Override
    public void onItemSelected(STKItem item) {
        // Only stores the item. Nothing on screen changes until the cells are given it again, for
        // example by updateItems, and unlike onItemPairSelected no message is queued.
        this.tvSTKItem = item;
    }

    @Override
    public void onItemPairSelected(STKItem item, STKItem next) {
        // Stores the first item and queues message 0. Message.obtain takes a pooled message
        // already targeted at this handler, and sendToTarget enqueues it.
        this.tvSTKItem = item;
        Message.obtain(this.handler, 0).sendToTarget();
    }

    @Override
    protected void onResponse(StatusEvent statusEvent) {
        super.onResponse(statusEvent);
        // Base handling runs first for every event. Only an event whose serverName equals the
        // suffixed market code built from the current item's code with the flag true, and whose
        // state is 0, queues message 2; any other event ends after the base class call.
        if (statusEvent.serverName.equals(PublishTelegram.getInstance().getSuffixMarketCode(this.tvSTKItem.code, true)) && statusEvent.state == 0) {
            this.handler.sendEmptyMessage(2);
        }
    }
}
