/*
 * Builds a market screen with two sections, each holding a strong grid, a weak grid and a fund
 * list. onCreate computes fund row sizes from the screen size, and onCreateView computes the grid
 * row height, loads properties and inflates the layout. onCreateView then styles the six title
 * rows and fills the lists with one sample stock and one loading placeholder. All four grids share
 * the marketItems list and both fund lists share cabinetItems, so a change to either list affects
 * every view bound to it.
 */
package com.drateto.function.mtkeasy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceRowLayout;

import java.util.ArrayList;

public class MarketFragment extends BaseFragment {
    private static String TAG = MarketFragment.class.getSimpleName();
    private View rootView;

    private GridView marketStrongGrid;
    private GridView marketWeakGrid;
    private ListView marketFundsList;

    private GridView cabinetStrongGrid;
    private GridView cabinetWeakGrid;
    private ListView cabinetFundsList;

    private boolean loaded = false;
    /**
     * Fund text size in dp; package-visible, like the sizes below, to code in the same package
     * that holds this fragment.
     */
    int fundTextSizeDp = 8;
    //行情资料 source
    ArrayList<STKItem> marketItems = new ArrayList<STKItem>();
    private ArrayList<STKItem> cabinetItems = new ArrayList<STKItem>();

    private StrongWeakAdapter marketStrongAdapter;
    private StrongWeakAdapter marketWeakAdapter;
    private FundEasyAdapter marketFundsAdapter;

    private StrongWeakAdapter cabinetStrongAdapter;
    private StrongWeakAdapter cabinetWeakAdapter;
    private FundEasyAdapter cabinetFundsAdapter;

    /**
     * Pixel sizes derived from the screen: fund sizes are set in onCreate and the grid row height
     * in onCreateView.
     */
    int gridRowHeight;
    int fundRowHeight;
    int fundCellWidth;
    int volumeBarWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sizes are screen fractions. A fund row is one twelfth of the screen height tall and a fund
        // cell a quarter of the screen width wide, so a 1920×1080 screen gives 160 and 270 px.
        fundRowHeight = (int) (DimensionTextUtility.getScreenHeight(activity)/12f);
        fundCellWidth = (int) (DimensionTextUtility.getScreenWidth(activity)/4f);
        // A quarter of the screen width less twice the scaled 6 dp margin; the margin is truncated
        // before doubling, so if it scales to 18 px on a 1080 px wide screen this gives 270 - 36 =
        // 234 px.
        volumeBarWidth = (int) (DimensionTextUtility.getScreenWidth(activity)/4f - (int) DimensionTextUtility.scaleDp(activity, 6)*2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One seventh of the screen height, recomputed each time the view is created; a 1920 px
        // tall screen gives 274 px after truncation.
        gridRowHeight = (int) (DimensionTextUtility.getScreenHeight(activity)/7f);

        // The message and config properties are reloaded on each view creation, before any views
        // are built.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        rootView = inflater.inflate(LayoutIds.price_twstock_mainlayout, container, false);

        // All six section title rows get setIsStockV2(true); the same title variable is reused for
        // each lookup.
        FinanceRowLayout title = (FinanceRowLayout) rootView.findViewById(ViewIds.onmarket_strong_title);
        title.setIsStockV2(true);
        title= (FinanceRowLayout) rootView.findViewById(ViewIds.onmarket_weak_title);
        title.setIsStockV2(true);
        title = (FinanceRowLayout) rootView.findViewById(ViewIds.onmarket_funds_title);
        title.setIsStockV2(true);

        title = (FinanceRowLayout) rootView.findViewById(ViewIds.oncabinet_strong_title);
        title.setIsStockV2(true);
        title= (FinanceRowLayout) rootView.findViewById(ViewIds.oncabinet_weak_title);
        title.setIsStockV2(true);
        title = (FinanceRowLayout) rootView.findViewById(ViewIds.oncabinet_funds_title);
        title.setIsStockV2(true);

        marketStrongGrid = (GridView) rootView.findViewById(ViewIds.onmarket_strong_gridview);
        marketWeakGrid = (GridView) rootView.findViewById(ViewIds.onmarket_weak_gridview);
        marketFundsList = (ListView) rootView.findViewById(ViewIds.onmarket_funds_listview);

        // Both grids show three columns with a transparent cache color hint, so the background
        // stays visible while scrolling.
        marketStrongGrid.setCacheColorHint(Color.TRANSPARENT);
        marketStrongGrid.setNumColumns(3);
        marketWeakGrid.setCacheColorHint(Color.TRANSPARENT);
        marketWeakGrid.setNumColumns(3);

        cabinetStrongGrid = (GridView) rootView.findViewById(ViewIds.oncabinet_strong_gridview);
        cabinetWeakGrid = (GridView) rootView.findViewById(ViewIds.oncabinet_weak_gridview);
        cabinetFundsList = (ListView) rootView.findViewById(ViewIds.oncabinet_funds_listview);

        cabinetStrongGrid.setCacheColorHint(Color.TRANSPARENT);
        cabinetStrongGrid.setNumColumns(3);
        cabinetWeakGrid.setCacheColorHint(Color.TRANSPARENT);
        cabinetWeakGrid.setNumColumns(3);

        // Clearing first keeps a recreated view from adding a second copy of the sample item to
        // the shared list.
        marketItems.clear();
        STKItem item = new STKItem();
        item.name = "樣本";
        item.code = "Sample";
        item.marketType = "1";
        item.buy = "100";
        item.sell = "100";
        item.extraB = "10";
        item.extraC = "1";
        marketItems.add(item);

        // All four grid adapters, cabinet ones included, are given the same marketItems list.
        marketStrongAdapter = new StrongWeakAdapter(this, marketItems);
        marketStrongGrid.setAdapter(marketStrongAdapter);

        marketWeakAdapter = new StrongWeakAdapter(this, marketItems);
        marketWeakGrid.setAdapter(marketWeakAdapter);

        cabinetStrongAdapter = new StrongWeakAdapter(this, marketItems);
        cabinetStrongGrid.setAdapter(cabinetStrongAdapter);

        cabinetWeakAdapter = new StrongWeakAdapter(this, marketItems);
        cabinetWeakGrid.setAdapter(cabinetWeakAdapter);

        // cabinetItems is cleared and given a single loading placeholder whose fields hold display
        // text.
        cabinetItems.clear();
        STKItem placeholder = new STKItem();
        placeholder.volume = "580";
        placeholder.name = "讀取中";
        placeholder.deal = "100億";
        placeholder.extraC = "58%";
        cabinetItems.add(placeholder);

        // Both fund lists, market and cabinet, are backed by the same cabinetItems list.
        marketFundsAdapter = new FundEasyAdapter(this, cabinetItems);
        marketFundsList.setAdapter(marketFundsAdapter);

        cabinetFundsAdapter = new FundEasyAdapter(this, cabinetItems);
        cabinetFundsList.setAdapter(cabinetFundsAdapter);

        return rootView;
    }

    /**
     * Only delegates to the base class; all setup is done in onCreate and onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
