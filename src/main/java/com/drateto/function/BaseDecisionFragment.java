/*
 * Builds a tabbed grid screen from config properties. onCreate reads the menu codes and names
 * under keys chosen by AppState.isUseRdx(), plus each code's sub-menu names from "<code>_Name2".
 * onCreateView creates one GridView with its own DecisionGridAdapter per code inside a ViewPager
 * tied to a tab strip. selectTab loads that tab's item codes and names from the "_Code2" and
 * "_Item2" keys, reattaches and refreshes the tab's adapter, and saves the index. Subclasses
 * supply the background, column count, colours, layout and per-cell decoration.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public abstract class BaseDecisionFragment extends BaseFragment {

    protected ArrayList<DecisionGridAdapter> gridAdapters;

    private ArrayList<View> gridViews;
    private ArrayList<String> tabTitles;

    private DecisionPagerAdapter pagerAdapter;
    private ViewPager pager;

    private View rootView;
    private final boolean useCache = false;

    protected int currentTab;
    protected String[] menuNames;
    protected String[][] subMenuNames;
    protected String[] menuCodes;
    protected String[] itemNames;
    protected String[] itemCodes;

    private final String TAG = "BaseDecisionFrame";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String menuNamesKey;
        String menuCodesKey;

        if(AppState.isUseRdx()) {
            menuNamesKey = "MENU_NSW_Name";
            menuCodesKey = "MENU_NSW_Code";

        } else {
            menuNamesKey = "MENU_I15_Name2";
            menuCodesKey = "MENU_I15_Code2";
        }

        // These two keys have no fallback: each must hold a comma string, or the split throws.
        this.menuCodes = this.configProps.getProperty(menuCodesKey).split(",");
        this.menuNames = this.configProps.getProperty(menuNamesKey).split(",");

        // The table is sized by the code count, while menuNames feeds only the tab titles. The two
        // lists must match in length for titles to line up with pages.
        this.subMenuNames = new String[this.menuCodes.length][];

        for(int i = 0; i < this.menuCodes.length; i++) {
            String[] subMenuName;

            // The string is split when possible. If reading or splitting throws, a String[] stored
            // under the same key is used.
            try {
                subMenuName = this.configProps.getProperty(this.menuCodes[i] + "_Name2").split(
                        ",");

            } catch(Exception e) {
                subMenuName = (String[]) this.configProps.get(this.menuCodes[i] + "_Name2");
            }

            this.subMenuNames[i] = subMenuName;
        }

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.activity);
        encryptedPreferences.openDefault();

        // The stored index is read but then replaced with 0 below, so the grid opens on the first
        // tab.
        this.currentTab = encryptedPreferences.getInt("DECISION_TAB_INDEX", 0);

        this.gridAdapters = new ArrayList<DecisionGridAdapter>();
        this.currentTab = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.host.setEnabled(true);

        this.rootView = inflater.inflate(LayoutIds.fragment_common_list, container, false);
        this.rootView.setBackgroundColor(this.getRootBackgroundColor());

        this.pager = (ViewPager) this.rootView.findViewById(ViewIds.viewpager);
        this.gridViews = new ArrayList<View>();

        // Makes one grid page per code. setPosition ties each adapter to its row of subMenuNames.
        for(int i = 0; i < this.menuCodes.length; i++) {
            GridView gridView = new GridView(this.activity);
            gridView.setCacheColorHint(Color.TRANSPARENT);

            DecisionGridAdapter gridAdapter = new DecisionGridAdapter(this);
            gridAdapter.setPosition(i);

            this.gridAdapters.add(gridAdapter);

            // The column count comes from the subclass, and the same count is used for every tab.
            gridView.setNumColumns(this.getColumnCount());
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new DecisionItemClickListener(this));
            gridView.setContentDescription("GridView");

            this.gridViews.add(gridView);
        }

        this.tabTitles = new ArrayList<String>();

        for(int i = 0; i < this.menuNames.length; i++)
            this.tabTitles.add(this.menuNames[i]);

        this.pagerAdapter = new DecisionPagerAdapter(this, this.gridViews, this.tabTitles);
        this.pager.setAdapter(this.pagerAdapter);

        PagerSlidingTabStrip pagerTabStrip = (PagerSlidingTabStrip) this.rootView.findViewById(ViewIds.tabs);
        pagerTabStrip.setViewPager(this.pager);
        pagerTabStrip.setOnPageChangeListener(new DecisionPageListener(this));

        // This call has no length check, so at least one menu code is needed: selectTab indexes
        // the adapter list by currentTab.
        this.selectTab(this.currentTab);

        return this.rootView;
    }

    /**
     * Package-private so DecisionPageListener can call it on each page change. It fills itemCodes
     * and itemNames, which DecisionItemClickListener reads by cell position.
     */
    void selectTab(int position) {
        this.currentTab = position;

        try {
            this.itemCodes = this.configProps.getProperty(this.menuCodes[position] + "_Code2").split(
                    ",");

        } catch(Exception e) {
            this.itemCodes = (String[]) this.configProps.get(this.menuCodes[position] + "_Code2");
        }

        try {
            this.itemNames = this.configProps.getProperty(this.menuCodes[position] + "_Item2").split(
                    ",");

        } catch(Exception e) {
            this.itemNames = (String[]) this.configProps.get(this.menuCodes[position] + "_Item2");
        }

        // After the pager moves, the tab's adapter is set on its grid again and refreshed, so the
        // cells show the newly loaded data.
        this.pager.setCurrentItem(position);

        ((GridView) this.gridViews.get(position)).setAdapter(this.gridAdapters.get(position));
        this.gridAdapters.get(position).notifyDataSetChanged();

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.activity);
        encryptedPreferences.openDefault();
        encryptedPreferences.putInt("BaseDecisionFrameTAB", position);
    }

    /**
     * These hooks set the root background, grid columns and text colour, plus the item layout,
     * per-position background and params. decorateItem is a last pass that DecisionGridAdapter
     * applies to every cell.
     */
    protected abstract int getRootBackgroundColor();

    protected abstract int getColumnCount();

    protected abstract int getTextColor();

    protected abstract int getItemLayoutRes();

    protected abstract int getRowBackgroundColor(int position);

    protected abstract AbsListView.LayoutParams getItemLayoutParams();

    protected abstract void decorateItem(View view, int position);
}
