/*
 * Builds a tabbed screen of StockListView pages, one per title, inside a ViewPager with a tab
 * strip, and an action bar holding an icon button and a close button. The inflated layout is kept
 * in the static sharedView, so handleBack and SubSelectCallback act on the most recently built
 * instance. Tab and swipe changes reach selectPage, which loads the pager's current page and posts
 * a title refresh. A sub-category tap swaps in a second pager that selectSubPage drives the same
 * way, and handleBack swaps it back out.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.object.ActionListener;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Properties;

public class TypeListView extends View {

    protected Activity activity;
    protected Bundle bundle;
    protected FragmentPageView account;
    protected Properties strings;
    protected Properties properties;

    private ViewPager viewPager;

    private ArrayList<View> views;
    private ArrayList<String> titles;

    private FrameLayout progressLayout;
    private final String tag = "BaseCommonTypeListView";
    private final boolean enabled = false;

    /**
     * Static so that handleBack can run without an instance; each new TypeListView replaces it.
     */
    static View sharedView;
    private static ActionListener listener;
    TextView titleView;

    private final int progressSizeDp = 36;
    private final int overlayAlpha = 200;
    private final String overlayColor = "#77000000";

    /**
     * One StockListView per title, indexed like titleNames and the pager pages.
     */
    private StockListView[] lists;
    TypePagerAdapter adapter;
    String[] titleNames;

    private int unusedIndex = 0;

    int selectedIndex = 0;

    private Handler handler = new Handler();

    private DratetoButton backButton;
    private String[] codes;

    // Closes the open sub list; returns true when there was none to close.
    public static boolean handleBack() {
        boolean goBack = false;
        // If no layout has been built yet, the check is skipped and true is returned.
        if(sharedView != null && sharedView.findViewById(ViewIds.subcontent).getVisibility() == View.VISIBLE) {
            sharedView.findViewById(ViewIds.subcontent).setVisibility(View.GONE);
            sharedView.findViewById(ViewIds.content).setVisibility(View.VISIBLE);
        } else {
            goBack = true;
        }
        return goBack;
    }

    public static void setListener(ActionListener l) {
        listener = l;
    }

    public View getView() {
        return sharedView;
    }

    public TypeListView(Activity activity, FragmentPageView account, Bundle bundle, String[] ids, String[] titles,
            int selectedIndex, boolean showBack) {
        super(activity);
        this.activity = activity;
        this.account = account;
        this.bundle = bundle;
        this.codes = ids;
        this.titleNames = titles;
        this.selectedIndex = selectedIndex;
        this.showBack = showBack;

        // loadProperties has to run before initViews, which reads the CLOSE string from strings.
        loadProperties();
        initViews();
    }

    private void loadProperties() {
        properties = ConfigLoader.loadConfigProperties(activity);
        strings = ConfigLoader.loadMessageProperties(activity);
    }

    private void initViews() {
        sharedView = activity.getLayoutInflater().inflate(LayoutIds.type_list_viewpager_v3, null);

        sharedView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

        progressLayout = (FrameLayout) sharedView.findViewById(ViewIds.progress_bar_layout);
        progressLayout.setBackgroundColor(Color.parseColor(overlayColor));
        progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, progressSizeDp);
        progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, progressSizeDp);

        View actionBar = sharedView.findViewById(ViewIds.actionbar);
        DratetoButton button = (DratetoButton) actionBar.findViewById(ViewIds.actionbar_icon);
        button.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 32);
        button.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 32);
        button.setBackgroundResource(DrawableRes.btn_back_2);
        button.setOnClickListener(new BackClickListener(this));
        titleView = (TextView) actionBar.findViewById(ViewIds.actionbar_title);
        // The title is fitted to half the screen width at 16 dp; the close label below uses a
        // quarter of the width at 14 dp.
        DimensionTextUtility.setFittedTextColor(titleView, titleNames[selectedIndex], (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        backButton = (DratetoButton) actionBar.findViewById(ViewIds.actionbar_back);
        DimensionTextUtility.setFittedTextColor(backButton, strings.getProperty("CLOSE"), (int) (DimensionTextUtility.getScreenWidth(activity) / 4f), DimensionTextUtility.scaleDp(activity, 14), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        backButton.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 30);
        backButton.setOnClickListener(new CloseClickListener(this));

        int pageCount = titleNames.length;

        viewPager = (ViewPager) sharedView.findViewById(ViewIds.viewpager);

        views = new ArrayList<View>();

        lists = new StockListView[titleNames.length];

        for (int j = 0; j < pageCount; j++) {
            // All pages share the same code and title arrays and differ only by index j; showBack
            // goes into each page's isOption slot.
            lists[j] = new StockListView(activity, account, bundle, codes, titleNames, j, showBack, subCallback);
            View v = lists[j].getView();

            views.add(v);
        }

        titles = new ArrayList<String>();
        for (int q = 0; q < titleNames.length; q++) {
            titles.add(titleNames[q]);
        }

        adapter = new TypePagerAdapter(this, views, titles);

        viewPager.setAdapter(adapter);
        // setCurrentItem comes before selectPage, because selectPage loads the pager's current
        // item instead of its argument.
        viewPager.setCurrentItem(selectedIndex);

        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) sharedView.findViewById(ViewIds.tabs);
        strip.setViewPager(viewPager);
        strip.setTextSize(14);
        strip.setOnPageChangeListener(new TypePageChangeListener(this));
        selectPage(selectedIndex);
        strip.setCurrentPage(selectedIndex);
    }

    /**
     * The index argument is overwritten by getCurrentItem, so selectedIndex always ends up
     * matching the pager; the title refresh is posted so it runs after the current work finishes.
     */
    final void selectPage(int index) {
        selectedIndex = index;
        index = viewPager.getCurrentItem();
        lists[index].selectPage(index);
        selectedIndex = index;
        handler.post(titleUpdater);
    }

    private Runnable titleUpdater = new TitleUpdater(this);
    boolean showBack;

    /**
     * Field initializers run before the constructor body even when declared below it, so
     * subCallback and titleUpdater already exist when initViews uses them.
     */
    TypeSelectCallback subCallback = new SubSelectCallback(this);

    /**
     * Sub-level state written by SubSelectCallback; subViewPager and subLists must be set before
     * selectSubPage runs.
     */
    int subIndex = 0;

    ViewPager subViewPager;

    ArrayList<View> subViews;

    StockListView[] subLists;

    ArrayList<String> subTitles;

    /**
     * Works the same way as selectPage for the sub pager; the shared titleUpdater still shows the
     * name at selectedIndex, not subIndex.
     */
    final void selectSubPage(int index) {
        subIndex = index;
        index = subViewPager.getCurrentItem();
        subLists[index].selectPage(index);
        subIndex = index;
        handler.post(titleUpdater);
    }
}
