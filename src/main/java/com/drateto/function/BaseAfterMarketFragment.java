/*
 * Builds a tabbed screen of lists from config properties. onCreate reads the menu codes and names
 * and, for each code, its sub-menu names. onCreateView then makes one ListView and
 * AfterMarketListAdapter per code inside a ViewPager tied to a tab strip. selectTab loads the
 * chosen tab's item codes and names into fields the click listener reads, moves the pager,
 * refreshes that tab's adapter and stores the index in encrypted preferences. onCreate must run
 * first, because the views are sized from the arrays it fills.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public abstract class BaseAfterMarketFragment extends BaseFragment {

    /**
     * Holds one adapter per menu code, in tab order, so selectTab can refresh a tab by its index.
     */
    private ArrayList<AfterMarketListAdapter> listAdapters;
    protected ArrayList<View> listViews;
    private ArrayList<String> tabTitles;
    private AfterMarketPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private View rootView;

    /**
     * These fields are shared with the list adapter and click listener, which read them directly.
     * itemNames and itemCodes hold only the current tab's entries after selectTab.
     */
    int currentTab;
    String[][] subMenuNames;
    String[] itemNames;
    String[] itemCodes;

    private String[] menuCodes;
    private String[] menuNames;

    private String menuNameKey = "";
    private String menuCodeKey = "";

    private final String TAG = "BaseAfterMarketInfo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Which config keys are read depends on AppState.isUseRdx(). Both key pairs hold
        // comma-separated lists.
        if(AppState.isUseRdx()) {
            this.menuNameKey = "AFTER_HOUR_DATA_MENU_NAME";
            this.menuCodeKey = "AFTER_HOUR_DATA_MENU_CODE";

        } else {
            this.menuNameKey = "MARKET_DETAIL_MENU_Name";
            this.menuCodeKey = "MARKET_DETAIL_MENU_Code";
        }

        // If either key has no string value, both lists go through readMenuList. That method also
        // accepts a stored String[] and gives an empty array when nothing is stored.
        if(this.configProps.getProperty(this.menuCodeKey) == null ||
                this.configProps.getProperty(this.menuNameKey) == null) {
            this.menuCodes = this.readMenuList(this.menuCodeKey);
            this.menuNames = this.readMenuList(this.menuNameKey);

        } else {
            this.menuCodes = this.configProps.getProperty(this.menuCodeKey).split(",");
            this.menuNames = this.configProps.getProperty(this.menuNameKey).split(",");
        }

        // The table is sized by menuNames while the loop indexes menuCodes, so codes and names are
        // expected to have the same count.
        this.subMenuNames = new String[this.menuNames.length][];

        for(int i = 0; i < this.menuNames.length; i++) {
            String[] subMenuName;

            // Sub-menu names for code X are read from "X_Name". If reading or splitting the string
            // throws, the catch reads a String[] stored under the same key instead. For example,
            // "a,b" gives two rows.
            try {
                subMenuName = this.configProps.getProperty(this.menuCodes[i] + "_Name").split(
                        ",");

            } catch(Exception e) {
                subMenuName = (String[]) this.configProps.get(this.menuCodes[i] + "_Name");
            }

            this.subMenuNames[i] = subMenuName;
        }

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.activity);
        encryptedPreferences.openDefault();

        this.currentTab = encryptedPreferences.getInt("AFTER_MARKET_INFO_TAB_INDEX", 0);
        // The stored tab is read but the view always opens on the first tab
        this.currentTab = 0;

        // The list is created empty here and filled in onCreateView. selectTab indexes it, so
        // selectTab needs the views to exist first.
        this.listAdapters = new ArrayList<AfterMarketListAdapter>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.host.setEnabled(true);

        this.rootView = inflater.inflate(LayoutIds.fragment_common_list, container, false);
        this.viewPager = (ViewPager) this.rootView.findViewById(ViewIds.viewpager);

        this.listViews = new ArrayList<View>();

        // Makes one page per menu code. Each adapter is told its tab index before it is attached.
        for(int i = 0; i < this.menuCodes.length; i++) {
            ListView listView = new ListView(this.activity);
            listView.setCacheColorHint(Color.TRANSPARENT);

            AfterMarketListAdapter listAdapter = new AfterMarketListAdapter(this);
            listAdapter.setPosition(i);

            listView.setDivider(this.getDivider());
            listView.setDividerHeight(this.getDividerHeight());

            this.listAdapters.add(listAdapter);

            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new AfterMarketItemClickListener(this));
            listView.setContentDescription("ListView");

            this.listViews.add(listView);
        }

        // Titles come from menuNames, so tab i shows menuNames[i] over the list built for
        // menuCodes[i].
        this.tabTitles = new ArrayList<String>();

        for(int i = 0; i < this.menuNames.length; i++)
            tabTitles.add(this.menuNames[i]);

        this.pagerAdapter = new AfterMarketPagerAdapter(this, this.listViews, this.tabTitles);
        this.viewPager.setAdapter(this.pagerAdapter);

        PagerSlidingTabStrip pagerTabStrip = (PagerSlidingTabStrip) this.rootView.findViewById(ViewIds.tabs);
        pagerTabStrip.setViewPager(this.viewPager);
        pagerTabStrip.setOnPageChangeListener(new AfterMarketPageListener(this));

        // The guard skips selection when there are no codes, since there is then no adapter at
        // index 0 for selectTab to refresh.
        if(this.menuCodes.length > 0)
            this.selectTab(this.currentTab);

        return this.rootView;
    }

    /**
     * Reads a menu list stored either as a comma-separated string or as a ready String[]. A missing
     * key gives an empty list.
     */
    private String[] readMenuList(String key) {
        Object value = this.configProps.get(key);
        // A stored String[] is returned as it is. A string is split on commas, so "A,B" gives two
        // entries.
        if(value instanceof String[])
            return (String[]) value;
        String text = this.configProps.getProperty(key);
        return text == null ? new String[0] : text.split(",");
    }

    /**
     * Called from onCreateView and on every page change. Item codes come from "<code>_Code" and
     * item names from "<code>_Item", each as a comma string or, if that throws, a stored String[].
     */
    final void selectTab(int position) {
        this.currentTab = position;

        try {
            this.itemCodes = this.configProps.getProperty(this.menuCodes[position] + "_Code").split(
                    ",");

        } catch(Exception e) {
            this.itemCodes = (String[]) this.configProps.get(this.menuCodes[position] + "_Code");
        }

        try {
            this.itemNames = this.configProps.getProperty(this.menuCodes[position] + "_Item").split(
                    ",");

        } catch(Exception e) {
            this.itemNames = (String[]) this.configProps.get(this.menuCodes[position] + "_Item");
        }

        // The adapter refresh redraws the rows after the tab's item data has been reloaded.
        this.viewPager.setCurrentItem(position);
        this.listAdapters.get(position).notifyDataSetChanged();

        EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.activity);
        encryptedPreferences.openDefault();
        // The index is written under the same key that onCreate reads.
        encryptedPreferences.putInt("AFTER_MARKET_INFO_TAB_INDEX", position);
    }

    /**
     * These hooks are used by AfterMarketListAdapter for each row's colours, layout and params,
     * and by onCreateView for the list dividers.
     */
    protected abstract int getRowBackgroundColor(int position);

    protected abstract AbsListView.LayoutParams getItemLayoutParams();

    protected abstract int getItemLayoutRes();

    protected abstract int getItemTextColor();

    protected abstract int getItemBackgroundColor(int position);

    protected abstract Drawable getDivider();

    protected abstract int getDividerHeight();
}
