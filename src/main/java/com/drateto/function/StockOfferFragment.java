/*
 * Shows a market's categories as a three-column grid, 30 per page, for remote-style navigation.
 * onAttach reads the market, function name and page from the launch bundle and looks up parallel
 * code and name lists in the config properties. onCreateView computes page counts from the names,
 * wires the page buttons and grid, and may hand focus back to a page button. Paging and item
 * selection are both reported to the parent fragment's onActivityResult.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

public class StockOfferFragment extends BaseFragment {

    private final String TAG = StockOfferFragment.class.getSimpleName();
    private final boolean isFromList = false;
    private final int pageSize = 30;
    /**
     * The current page counts from 1; listeners compute item offsets as (nowPage - 1) * 30.
     */
    int nowPage = 1;
    int pageCount = 1;
    /**
     * Items on the last page, from 1 to 30 once onCreateView has run.
     */
    int lastPageCount = 0;
    private final int rowCount = 12;
    private String tabId = "TW";
    private final int ROW_PAGE_SIZE = 2;
    private final int COLUMN_COUNT = 3;
    private int countTextWidth;
    String marketType;
    String functionName;
    /**
     * Parallel to marketNames; a grid index selects the code from here.
     */
    String[] marketCodes;
    String[] marketNames;
    private View rootView;
    int itemHeight;
    /**
     * Read by StockOfferMessageCallback when message 3 resizes the page buttons.
     */
    int pageButtonSize;
    int layoutHeight;
    /**
     * Message 2 focuses the grid, and message 3 resizes and relabels the page buttons.
     */
    Handler handler = new Handler(new StockOfferMessageCallback(this));
    LinearLayout pageLayout;
    GridView gridView;
    private TechGridAdapter adapter;
    TextView pageUpButton;
    TextView pageDownButton;
    private TextView pageCountText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Both property sets must be loaded before the market lookups below.
        this.props = ConfigLoader.loadMessageProperties(activity);
        this.configProps = ConfigLoader.loadConfigProperties(activity);

        tabId = this.config.getString("tabID");
        marketType = this.config.getString("MarketType");
        functionName = this.config.getString("FunctionName");
        // Without stockOfferNowPage the page stays 1; the page buttons pass it when moving between
        // pages.
        if (config.containsKey("stockOfferNowPage")) {
            nowPage = this.config.getInt("stockOfferNowPage", 1);
        }
        if (this.configProps.getProperty(marketType + "_Code") != null
                || this.configProps.getProperty(marketType + "_Name") != null) { // 優先拿properties讀取分類指標
            // A key missing here yields one empty entry, because the default is the empty string
            // and splitting it gives an array holding only that string.
            marketCodes = this.configProps.getProperty(marketType + "_Code", "").split(",");
            marketNames = this.configProps.getProperty(marketType + "_Name", "").split(",");

        } else if (((String[]) this.configProps.get(marketType + "_Code")) != null
                || ((String[]) this.configProps.get(marketType + "_Name")) != null) {
            // Fallback for configurations that store String[] values directly under the same keys.
            marketCodes = (String[]) this.configProps.get(marketType + "_Code");
            marketNames = (String[]) this.configProps.get(marketType + "_Name");

        }
        // These must never be null, since onCreateView reads marketNames.length and the item
        // listener indexes marketCodes.
        if (marketNames == null) {
            marketNames = new String[] { "" };
        }
        if (marketCodes == null) {
            marketCodes = new String[] { "" };
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These are 6% and one twelfth of the screen height; a 1080-pixel screen gives 64 and 90
        // after truncation.
        countTextWidth = (int) (DimensionTextUtility.getScreenHeight(activity) * 6.0F / 100.0F);
        itemHeight = (int) ((DimensionTextUtility.getScreenHeight(activity) / (float) rowCount));
        super.getActionBar().hide();
        this.rootView = inflater.inflate(LayoutIds.tv_stock_offer_mainlayout, container, false);
        this.rootView.setBackgroundColor(Color.BLACK);
        pageLayout = (LinearLayout) rootView.findViewById(ViewIds.change_page_layout);
        pageUpButton = (TextView) rootView.findViewById(ViewIds.stockpage_up_btn);
        pageDownButton = (TextView) rootView.findViewById(ViewIds.stockpage_down_btn);
        pageCountText = (TextView) rootView.findViewById(ViewIds.stockpage_count_txt);

        // 65 names give 2 full pages plus 5, so 3 pages with 5 on the last. 60 names give 2 pages
        // with 30 on the last.
        pageCount = marketNames.length / pageSize;
        lastPageCount = marketNames.length % pageSize;
        if (lastPageCount != 0) {
            pageCount += 1;
        } else if (lastPageCount == 0) {
            lastPageCount = pageSize;
        }

        // Shows the page and the total on separate lines around a slash, such as 2, /, 3.
        DimensionTextUtility.setFittedText(pageCountText, (nowPage + "\n/\n" + pageCount), countTextWidth,
                DimensionTextUtility.scaleDp(activity, 10));
        pageUpButton.setOnClickListener(new PrevPageClickListener6(this));
        pageDownButton.setOnClickListener(new OfferNextPageClickListener(this));

        gridView = (GridView) rootView.findViewById(ViewIds.stock_offers_contents);
        // The grid starts unfocusable so that another view keeps focus until message 2 hands focus
        // to the grid.
        gridView.setFocusable(false);
        adapter = new TechGridAdapter(this);
        gridView.setSelector(DrawableRes.tv_for_transparent_drawable);
        gridView.setDrawSelectorOnTop(true);
        gridView.setAdapter(adapter);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setNumColumns(COLUMN_COUNT);
        gridView.setOnItemClickListener(new StockOfferItemClickListener(this));
        // After a page-button click, focus returns to a page button. The down runner is used on
        // page 1, where no previous page exists, and the up runner otherwise.
        if (AppState.tvPageUpDown == true) {
            if (nowPage == 1) {
                activity.runOnUiThread(new FocusPageDownRunner(this));
            } else {
                activity.runOnUiThread(new FocusPageUpRunner(this));
            }
        }

        // Listens for layout passes of the page bar, when its measured size is available.
        pageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));

        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.getActionBar().hide();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers event listeners under keys 1 and 2 with FrameMenuFragment, each bound to this
        // fragment.
        FrameMenuFragment.setPageListener(1, new GridEventListener(this));
        FrameMenuFragment.setPageListener(2, new GroupEventListener(this));
    }
}
