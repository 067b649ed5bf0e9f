/*
 * Hosts a swipeable pager of detail pages, one per stock in a list handed over through the back
 * stack bundle. Its action bar holds back, title, and page up and down controls. Subclasses choose
 * each page's fragment through createPage and the title through getHeaderTitle. The fields
 * currentIndex, stkItems, pagerAdapter, viewPager, tabLayout and pageChanged are shared with the
 * click, page-change and adapter classes, which move between pages and reload the page that
 * becomes current.
 */
package com.drateto.function.profitloss;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.DratetoTabLayout;
import com.drateto.widget.DratetoViewPager;

import java.util.ArrayList;

public class StockDetailPagerFragment extends BaseFragment {

    View contentView;
    int currentIndex;
    DratetoViewPager viewPager;
    StockDetailPagerAdapter pagerAdapter;
    DratetoTabLayout tabLayout;
    ArrayList<STKItem> stkItems;

    /**
     * Set by PageChangeListener when a page is selected, and cleared once it reloads that page at
     * scroll idle.
     */
    boolean pageChanged = false;

    private Bundle itemTable;
    private String funId;

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new screen takes the stock list, start position and item table from the back stack
        // bundle. An exception is printed and leaves the unread fields at their defaults.
        if (savedInstanceState == null) {
            Bundle bundle = AppHelper.peekBackStackBundle();
            try {
                stkItems = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
                currentIndex = bundle.getInt(ConfigKeys.KEY_POSITION);
                itemTable = bundle.getBundle(ConfigKeys.compositeItemTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A re-created screen restores the same three values under the keys
            // onSaveInstanceState writes, so those keys must match.
            stkItems = savedInstanceState.getParcelableArrayList("ItemSet");
            currentIndex = savedInstanceState.getInt("ItemPosition");
            itemTable = savedInstanceState.getBundle("ItemTable");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        funId = config.getString("fun_id");

        // Inflate Content
        contentView = inflater.inflate(LayoutIds.newstockdetail_nativestockinfo_v2, container, false);

        // Inflate ActionBar
        View customActionBar = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        DratetoButton back = customActionBar.findViewById(ViewIds.BtnLeft);
        back.setText(getProps(activity).getProperty("BACK"));
        back.setOnClickListener(new BackClickListener(this));

        TextView headerName = (TextView) customActionBar.findViewById(ViewIds.headerName);
        headerName.setGravity(Gravity.CENTER);
        headerName.setTextColor(Color.WHITE);
        headerName.setText(getHeaderTitle());

        View rightHost = customActionBar.findViewById(ViewIds.BtnRight);
        rightHost.setVisibility(View.GONE);
        View pageInfo = customActionBar.findViewWithTag("PageControlBar");
        pageInfo.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) customActionBar.findViewWithTag("PageControlBar").getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        DratetoButton pageUp = customActionBar.findViewWithTag("BtnPageUp");
        pageUp.setText(getResources().getString(StringIds.menu_header_pre_h));
        pageUp.setTextColor(Color.WHITE);
        pageUp.setOnClickListener(new PageUpClickListener(this));

        DratetoButton pageDown = customActionBar.findViewWithTag("BtnPageDown");
        pageDown.setText(getResources().getString(StringIds.menu_header_next_h));
        pageDown.setTextColor(Color.WHITE);
        pageDown.setOnClickListener(new PageDownClickListener(this));

        // 16: show the custom view in the action bar
        getActionBar().setDisplayOptions(16);
        getActionBar().setCustomView(customActionBar);

        host.setEnabled(false);

        viewPager = (DratetoViewPager) contentView.findViewById(ViewIds.stock_info_viewpage);
        // Pages are child fragments, and the child fragment manager is where findPageFragment
        // looks them up by tag.
        pagerAdapter = new StockDetailPagerAdapter(this, getChildFragmentManager());
        // The count is set before setAdapter so the pager sees one page per stock from the start.
        pagerAdapter.setCount(stkItems.size());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (DratetoTabLayout) contentView.findViewById(ViewIds.stock_detail_frame_tab);
        tabLayout.setTabTextSize(DimensionTextUtility.scaleDp(activity, 20));
        tabLayout.setTabMode(0);
        tabLayout.setupWithViewPager(viewPager, true);

        // The initial page and tab are set before the page-change listener is added, so this jump
        // does not mark pageChanged and reload the page.
        viewPager.setCurrentItem(currentIndex);
        tabLayout.highlightTab(currentIndex);

        viewPager.addOnPageChangeListener(pageChangeListener);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("ItemSet", stkItems);
        outState.putInt("ItemPosition", currentIndex);
        outState.putBundle("ItemTable", itemTable);
    }

    /**
     * Steps back one page with wraparound: with 5 stocks, index 0 becomes 4 and index 3 becomes 2.
     * A single stock leaves the index unchanged.
     */
    final void selectPreviousPage() {
        if (stkItems.size() > 1) {
            currentIndex = currentIndex == 0 ? stkItems.size() - 1 : currentIndex - 1;
        }
    }

    /**
     * Steps forward with wraparound: with 5 stocks, index 4 becomes 0 and index 1 becomes 2. A
     * single stock leaves the index unchanged.
     */
    final void selectNextPage() {
        if (stkItems.size() > 1) {
            currentIndex = currentIndex == stkItems.size() - 1 ? 0 : currentIndex + 1;
        }
    }

    /**
     * Signals the already-created pages on either side of the current one through
     * onActivityResult. A side with no created fragment, including one past either end, is
     * skipped.
     */
    protected void refreshAdjacentPages() {
        BaseFragment prevPage = pagerAdapter.findPageFragment(currentIndex - 1);
        if (prevPage != null) {
            prevPage.onActivityResult(1001, 0, null);
        }

        BaseFragment nextPage = pagerAdapter.findPageFragment(currentIndex + 1);
        if (nextPage != null) {
            nextPage.onActivityResult(1001, 0, null);
        }
    }

    /**
     * Default page fragment for every stock; subclasses return their own per stock type.
     */
    protected BaseFragment createPage(STKItem item) {
        return new DealerFragment();
    }

    /**
     * Default title from the MAIN_ENTRY_EXIT message property, which subclasses replace.
     */
    protected String getHeaderTitle() {
        return getProps(activity).getProperty("MAIN_ENTRY_EXIT");
    }
}
