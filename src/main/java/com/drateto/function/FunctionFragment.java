/*
 * Hosts a swipeable row of function pages for one layout area, one child fragment per function
 * code, with a row of indicator dots. Codes come from the config arguments on first creation or
 * from saved state, and createFunctionFragment turns each into a page that FunctionPagerAdapter
 * serves to the view pager. Activity results, item selections and refresh calls go to the page at
 * the pager's current position. The initialized and pendingRefresh flags hold that routing back
 * until a request-code-1 result arrives. When the selected symbol changes, the codes are fetched
 * again from AppHelper and the adapter, dots and not-supported view are updated to match.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.PageCallbacks;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoViewPager;

import java.util.ArrayList;

public class FunctionFragment extends BaseFragment {

    private View rootView;

    /**
     * One dot per function code, index-aligned with functionCodes; null until createIndicators
     * runs with a non-empty code list.
     */
    private ImageView[] indicatorViews = null;
    private DratetoViewPager viewPager;

    private int viewPagerPosition;
    private String[] functionCodes;
    private FunctionPagerAdapter adapter;

    private int scrollDelay = 500;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Starts true, so refresh() does nothing and onItemSelected does not rebuild pages; only the
     * first request-code-1 result in onActivityResult clears it.
     */
    private boolean initialized = true;

    /**
     * Set when pages are rebuilt for a new symbol, so the next request-code-1 result is still
     * acted on; cleared when that result matches the current page or when no pages were built.
     */
    private boolean pendingRefresh = false;
    /**
     * Pages in the same order as functionCodes, so one pager position indexes both.
     */
    ArrayList<PageCallbacks> fragments;
    RelativeLayout notSupportView;
    STKItem stockItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over config, so a code list and position changed at runtime
        // survive recreation.
        if (savedInstanceState == null) {
            functionCodes = config.getStringArray("FunctionArray");
            viewPagerPosition = config.getInt("ViewPagerPosition");
        } else {
            functionCodes = savedInstanceState.getStringArray("FunctionArray");
            viewPagerPosition = savedInstanceState.getInt("ViewPagerPosition");
        }

        // Pages are built only once per instance.
        if (fragments == null) {
            fragments = new ArrayList<PageCallbacks>();

            if (functionCodes != null) {
                for (String code : functionCodes) {
                    fragments.add(createFunctionFragment(code, config.getInt("Area")));
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putStringArray("FunctionArray", functionCodes);
        outState.putInt("ViewPagerPosition", viewPagerPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_stock_detail_frame_v3_page, container, false);

        notSupportView = (RelativeLayout) rootView.findViewWithTag("ViewNotSupport");
        ((TextView) notSupportView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        ((TextView) notSupportView.findViewWithTag("Text")).setText(props.getProperty("FUNCTION_NOT_SUPPORT_2"));

        viewPager = (DratetoViewPager) rootView.findViewById(ViewIds.viewpager);
        // The adapter is kept across view recreation, so a new view pager reuses the existing
        // pages instead of building a second set.
        if (adapter == null) {
            adapter = new FunctionPagerAdapter(this, getChildFragmentManager(), fragments, functionCodes);
        }
        viewPager.setAdapter(adapter);
        createIndicators();
        updateIndicators();
        // Created here but attached only in onResume, after the saved position is applied.
        pageChangeListener = new PageChangeListener6(this);
        return rootView;
    }

    private void createIndicators() {
        LinearLayout indicatorLayout = (LinearLayout) rootView.findViewById(ViewIds.indicator);

        // Clearing first lets this run again after the code list changes without leaving stale
        // dots.
        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.removeAllViews();
        }

        if (functionCodes == null || functionCodes.length == 0) {
            return;
        }

        indicatorViews = new ImageView[functionCodes.length];
        // Each dot is 8dp square with 4dp side margins, so three codes take 3 × 16 = 48dp of the
        // row.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) DimensionTextUtility.scaleDp(activity, 8), (int) DimensionTextUtility.scaleDp(activity, 8));
        for (int i = 0; i < functionCodes.length; i++) {
            indicatorViews[i] = new ImageView(activity);
            indicatorViews[i].setBackgroundResource(DrawableRes.finance_list_viewpager_shape);

            imageParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
            imageParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 4);

            indicatorViews[i].setLayoutParams(imageParams);
            indicatorLayout.addView(indicatorViews[i]);

        }
    }

    /**
     * Greys every dot, then marks the one at the pager's current item; indicatorViews must have
     * been built from the same functionCodes.
     */
    final void updateIndicators() {
        if (functionCodes != null) {
            for (int i = 0; i < functionCodes.length; i++) {
                indicatorViews[i].setImageResource(DrawableRes.shape_gray);
            }
            indicatorViews[viewPager.getCurrentItem()].setImageResource(DrawableRes.finance_list_viewpager_shape);
        }
    }

    /**
     * Maps a function code to a new page fragment plus its arguments; an unrecognised code yields
     * a plain BaseFragment.
     */
    private BaseFragment createFunctionFragment(String functionCode, int area) {
        Bundle functionArgs = new Bundle();

        BaseFragment fragment = null;

        if (functionCode.startsWith("StockNewsList")) {
            // The part after the first underscore is the division, e.g. "StockNewsList_TW" gives
            // "TW"; the full code also keys the page title.
            String divisionCode = functionCode.split("_")[1];
            fragment = new NewsListFragment3();
            functionArgs.putString("Title", props.getProperty(functionCode));
            functionArgs.putString("SubClass", divisionCode);
        } else if (functionCode.equals("DetailQuoteFrame")) {
            fragment = new DetailQuoteFrame2();
        } else if (functionCode.equals("AlertNotification")) {
            fragment = new AlertNotificationFragment2();
        } else if (functionCode.equals("TransactionDetail")) {
            fragment = new TransactionDetailFragment2();
        } else if (functionCode.equals("DealVolFrame")) {
            fragment = new DealVolFragment();
        } else if (functionCode.equals("BestFiveFrame")) {
            fragment = new BestFiveFragment3();
        } else if (functionCode.equals("NewsList")) {
            fragment = new NewsListFragment3();
        } else if (functionCode.equals("TrendAnalysis")) {
            fragment = new TrendAnalysisV2Fragment();
        } else if (functionCode.equals("FinanceAnalysis")) {
            fragment = new FinanceAnalysisV2Fragment();
        } else if (functionCode.equals("Fund")) {
            fragment = new FundFragment();
        } else if (functionCode.equals("SecuritiesStock")) {
            fragment = new AfterMarketSecuritiesStockFragment();
        } else if (functionCode.equals("SecuritiesIndex")) {
            fragment = new SecuritiesIndexFragment();
        } else if (functionCode.equals("LegalPerson")) {
            fragment = new LegalPersonFragment();
        } else if (functionCode.equals("BuySellAbility")) {
            fragment = new BuySellAbilityFragment();
        } else if (functionCode.equals("TechniqueDiagram")) {
            fragment = new ChartController();
        } else if (functionCode.equals("RTDiagram")) {
            fragment = new RtDiagramFragment();
        } else if (functionCode.equals("NoteBook")) {
            fragment = new StockNoteFragment();
        } else if (functionCode.equals("PiecemealDeal")) {
            fragment = new PiecemealDealFragment();
        } else if (functionCode.equals("UpDownRank")) {
            // Both ranking codes use the same frame, told which tab to show through RankTabCode.
            fragment = new RankingFrame();
            functionArgs.putString("RankTabCode", functionCode);
        } else if (functionCode.equals("UpDownFiveMinute")) {
            fragment = new RankingFrame();
            functionArgs.putString("RankTabCode", functionCode);
        } else {
            fragment = new BaseFragment();
        }

        // Every page gets these, so each knows it is embedded, which area it belongs to and which
        // code produced it.
        functionArgs.putBoolean("Composite", true);
        functionArgs.putInt("Area", area);
        functionArgs.putString("FunctionCode", functionCode);
        functionArgs.putBoolean("Medium", config.getBoolean("Medium"));

        fragment.setArguments(functionArgs);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Because the listener is attached only afterwards, on the first resume this jump does not
        // reach onPageSelected.
        viewPager.setCurrentItem(viewPagerPosition);
        viewPager.setOnPageChangeListener(pageChangeListener);
        updateIndicators();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // While initializing or after a rebuild, this clears initialized, then gives the stock
        // item to the current page and refreshes it if the result's FunctionCode matches that
        // page's code.
        if (requestCode == 1) {
            if (initialized || pendingRefresh) {
                initialized = false;
                String code = data.getStringExtra("FunctionCode");
                if (code.equals(functionCodes[viewPager.getCurrentItem()])) {
                    if (pendingRefresh) {
                        pendingRefresh = false;
                    }

                    fragments.get(viewPager.getCurrentItem()).onItemSelected(stockItem);
                    fragments.get(viewPager.getCurrentItem()).refresh();
                }
            }
        } else if (requestCode == 2) {
            // Scroll defaults to true, so a result without the extra leaves paging enabled.
            boolean scroll = data.getBooleanExtra("Scroll", true);
            viewPager.setPagingEnabled(scroll);
        } else if (requestCode == 11) {
            // Code 11 is handed to the current page's fragment.
            fragments.get(viewPager.getCurrentItem()).asFragment().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 110) {
            // Code 110 and every other code go up to the parent fragment.
            getParentFragment().onActivityResult(requestCode, resultCode, data);
        } else {
            getParentFragment().onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onItemSelected(STKItem item) {
        // Only two non-null items with different codes count as a change; a first or null item
        // never triggers a rebuild.
        boolean differentSymbol = false;
        if (stockItem != null && item != null) {
            if (!stockItem.code.equals(item.code)) {
                differentSymbol = true;
            }
        }

        // Stored before the early return, so later page selections and refreshes use the newest
        // item.
        stockItem = item;
        // The pages are rebuilt only after the first load and when the symbol changes
        if (initialized || differentSymbol == false) {
            return;
        }

        pendingRefresh = true;

        // The list is emptied and refilled in place; the adapter keeps its own copy until
        // updateData replaces it.
        fragments.clear();

        functionCodes = AppHelper.getLayoutRegionFunctions(activity, config.getInt("Area"), item);
        if (functionCodes != null) {
            for (int i = 0, length = functionCodes.length; i < length; i++) {
                fragments.add(createFunctionFragment(functionCodes[i], config.getInt("Area")));
            }
        }

        // With no pages nothing is left to refresh, so pendingRefresh is dropped and the
        // not-supported message shown; visibility changes are posted to the UI thread only when
        // the state differs.
        if (fragments.isEmpty()) {
            pendingRefresh = false;
            if (notSupportView.getVisibility() != View.VISIBLE) {
                activity.runOnUiThread(new ShowNotSupportTask(this));
            }
        } else {
            if (notSupportView.getVisibility() != View.INVISIBLE) {
                activity.runOnUiThread(new HideNotSupportTask(this));
            }
        }

        // updateData must run before notifyDataSetChanged so the pager re-queries the new count
        // and pages.
        adapter.updateData(fragments, functionCodes);
        adapter.notifyDataSetChanged();

        createIndicators();
        updateIndicators();
    }

    @Override
    public void refresh() {
        // Does nothing until the first request-code-1 result clears initialized.
        if (initialized) {
            return;
        }

        if (fragments.isEmpty() == false) {
            fragments.get(viewPager.getCurrentItem()).refresh();
        }

    }

    @Override
    public void onItemPairSelected(STKItem item, STKItem pair) {
        // Only the current page receives the item pair.
        if (fragments.isEmpty() == false) {
            fragments.get(viewPager.getCurrentItem()).onItemPairSelected(item, pair);
        }
    }
}
