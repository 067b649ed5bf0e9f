/*
 * Builds a paged screen whose main tabs come from a comma list in the config properties. Each page
 * has a row of sub-tab buttons and a list of items. Config keys of the form "<code>_NAME2" and
 * "<code>_CODE2" are expanded into MenuGroups. The groups field is shared: whichever tab last
 * called buildGroups owns it, so callers rebuild it for the right tab before calling
 * buildItemArgs. selectTab and updateTabSelection keep the visible page, the selected sub-tab, the
 * list adapter and the saved preferences in step. The listener classes call back into the fields
 * and methods here.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class SmartChooseStockFragment2 extends BaseFragment {
    private final String screenName = "SmartChooseStockV4";
    private ViewPager viewPager;
    private TabPagerAdapter2 pagerAdapter;
    private View contentView;
    private ArrayList<View> pageViews;
    private ArrayList<String> pageTitles;
    private String[] menuNames;
    private Bundle args;
    /**
     * Main-tab codes; index i is page i, and it also picks that page's config keys.
     */
    String[] itemCodes;
    /**
     * One adapter per page, in page order, so adapters.get(i) belongs to page i;
     * SubTabClickListener replaces entries in place.
     */
    ArrayList<MenuItemAdapter2> adapters;
    /**
     * Groups of whichever tab was built last, not necessarily the visible one.
     */
    ArrayList<MenuGroup> groups;
    private int savedTab = 0;
    /**
     * The selected page and sub-tab index; set by selectTab and SubTabClickListener and read by
     * StockItemClickListener2.
     */
    int currentTab = 0;
    int currentItem = 0;

    private final boolean flag = false;


    public SmartChooseStockFragment2(){
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        // The number of itemCodes sets the number of pages, while menuNames supplies the page
        // titles.
        itemCodes = configProps.getProperty("SMART_ITEM_CODE2").split(",");
        menuNames = configProps.getProperty("SMART_ITEM_MENU2").split(",");
        args = new Bundle();
        adapters = new ArrayList<MenuItemAdapter2>();
        // The stored main tab is read here but then reset to 0.
        savedTab = preferences.getInt(PreferenceKeys.SMART_CHOOSE_MAIN_TAB, 0);
        // always open on the first tab
        savedTab = 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        host.setEnabled(true);

        // The custom action bar has a 30dp menu button, inset 5dp from the left, and a title read
        // from the props.
        View actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
        Button btnLeft = (Button) actionBarView.findViewById(ViewIds.left);
        btnLeft.setBackgroundResource(DrawableRes.btn_menu);
        ((ViewGroup.MarginLayoutParams)btnLeft.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        ((ViewGroup.MarginLayoutParams)btnLeft.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity, 30);
        ((ViewGroup.MarginLayoutParams)btnLeft.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity, 30);
        btnLeft.setOnClickListener(new MenuClickListener7(this));
        ((TextView) actionBarView.findViewById(ViewIds.text)).setText(props.
                getProperty("SMART_CHOOSE_STOCK_TITLE", ""));
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        contentView = inflater.inflate(LayoutIds.fragment_smart_choose_stock_v4, container, false);
        pageViews = new ArrayList<View>();
        // All sub-tab buttons share one params object: weight 1 each, a 32dp height and centred
        // gravity.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 32));
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        // margins of the sub tab bar
        int topLB = (int) DimensionTextUtility.scaleDp(activity, 3);
        int leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);


        // One page per main-tab code; each page holds its own sub-tab row and list.
        for (int i = 0; i < itemCodes.length; i++) {
            ListView listView;
            View subTabView = inflater.inflate(
                    LayoutIds.fragment_smart_choose_stock_content,
                    container, false);
            subTabView
                    .setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
            listView = (ListView) subTabView.findViewById(ViewIds.listview);
            // The tag "i=listView" is how updateTabSelection finds this list later with
            // findViewWithTag.
            listView.setTag(i + "=listView");

            LinearLayout linearLayout = (LinearLayout) subTabView.findViewById(ViewIds.sub_tab_layout);
            ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).setMargins(leftMargin, topLB, leftMargin, 0);

            // Entries containing "$" are dropped from both lists before they are grouped.
            String[] name = filterVisible(configProps.getProperty(itemCodes[i] + "_NAME2").split(","));
            String[] code = filterVisible(configProps.getProperty(itemCodes[i] + "_CODE2").split(","));
            // This overwrites the shared groups for page i; after the loop the field holds the
            // last page's groups.
            groups = buildGroups(name, code);

            for (int j = 0; j < groups.size(); j++) {
                TextView indexTextView = new TextView(activity);
                indexTextView.setGravity(Gravity.CENTER);
                indexTextView
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                indexTextView.setTextColor(SkinUtility
                        .getSkinColor(ThemeKeys.keyZ06));
                // The tag "i=j" is split on "=" by SubTabClickListener into tab and sub-tab, and
                // updateTabSelection finds the button by the same tag.
                indexTextView.setTag(i + "=" + j);
                indexTextView.setText(groups.get(j).name);
                indexTextView
                        .setOnClickListener(new SubTabClickListener(this));
                linearLayout.addView(indexTextView, layoutParams);
            }

            EncryptedPreferences preferences = new EncryptedPreferences(activity);
            preferences.openDefault();
            // Pages 0, 1 and 2 each have their own saved sub-tab key, and every page from 3 up
            // shares the fourth key.
            int savedItem = 0;
            if (i == 0) {
                savedItem = preferences.getInt(
                        PreferenceKeys.SMART_CHOOSE_MAIN_ONE_SUB_TAB, 0);
            } else if (i == 1) {
                savedItem = preferences.getInt(
                        PreferenceKeys.SMART_CHOOSE_MAIN_TWO_SUB_TAB, 0);
            } else if (i == 2) {
                savedItem = preferences.getInt(
                        PreferenceKeys.SMART_CHOOSE_MAIN_THREE_SUB_TAB, 0);
            } else {
                savedItem = preferences.getInt(
                        PreferenceKeys.SMART_CHOOSE_MAIN_FOUR_SUB_TAB, 0);
            }

            // The adapter starts on the saved sub-tab; savedItem must be a valid index into
            // groups, or groups.get fails.
            MenuItemAdapter2 adapter = new MenuItemAdapter2(
                    this, buildItemArgs(i, savedItem));
            adapter.setPosition(i, savedItem);
            adapter.setCount(groups.get(savedItem).items.length);
            // Adapters are appended in page order so that the index into adapters matches the page
            // index.
            adapters.add(adapter);
            listView.setAdapter(adapter);
            listView.setDividerHeight(0);
            listView.setOnItemClickListener(new StockItemClickListener2(this));

            pageViews.add(subTabView);
        }

        pageTitles = new ArrayList<String>();
        // Titles come from menuNames, not from itemCodes; TabPagerAdapter2 counts titles but reads
        // views, so there must be no more titles than pages.
        for (int i = 0; i < menuNames.length; i++) {
            pageTitles.add(menuNames[i]);
        }
        pagerAdapter = new TabPagerAdapter2(this, pageViews, pageTitles);
        viewPager = (ViewPager) contentView.findViewById(ViewIds.viewpager);
        viewPager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip indicator = (PagerSlidingTabStrip) contentView
                .findViewById(ViewIds.tabs);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new PageChangeListener4(this));

        // Called last because selectTab needs the ViewPager to have its adapter already.
        selectTab(savedTab);
        return contentView;
    }


    /**
     * Flattens group subPosition into a Bundle with three keys per row. For example, position 1,
     * sub 0 and row 2 give "1=0=2" for the name, "1=0=2=itemTemplate" for the template and
     * "1=0=2=itemsCode" for the code. It reads the shared groups field, so groups must first be
     * built for the same tab. The group's templates and codes must have at least as many entries
     * as its items.
     */
    Bundle buildItemArgs(int position, int subPosition) {
        MenuGroup group = groups.get(subPosition);
        Bundle args = new Bundle();
        for (int i = 0; i < group.items.length; i++) {
            args.putString(position + "=" + subPosition + "=" + i,
                    group.items[i]);
            args.putString(position + "=" + subPosition + "=" + i
                    + "=itemTemplate", group.templates[i]);
            args.putString(position + "=" + subPosition + "=" + i
                    + "=itemsCode", group.codes[i]);
        }
        return args;
    }

    /**
     * Saves the main tab and the sub tab, rebinds the page's list, and restyles the sub-tab
     * buttons. The restyling expects buttons tagged 0 and 1 on pages 0 to 2, and 0 to 2 on the
     * last branch. Any position above 2 looks up tags that start with its own position.
     */
    final void updateTabSelection(int position, int subPosition) {
        // The main tab is saved on every call, including calls made from selectTab.
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        preferences.putInt(PreferenceKeys.SMART_CHOOSE_MAIN_TAB, position);
        View subTabView = pageViews.get(position);

        // The page's current adapter, which may have been replaced by a sub-tab click, is rebound
        // to its list, and its position is set so that getItem reads this sub-tab's keys.
        if (adapters != null && adapters.get(position) != null) {
            ListView listView = (ListView) subTabView.findViewWithTag(position
                    + "=listView");
            MenuItemAdapter2 adapter = adapters.get(position);
            adapter.setPosition(position, subPosition);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }


        // The selected button gets skin colour keyZ06 and the pressed background; the others get
        // keyA04 and the normal background.
        if (position == 0) {
            preferences.putInt(PreferenceKeys.SMART_CHOOSE_MAIN_ONE_SUB_TAB, subPosition);
            if (subPosition == 0) {
                ((TextView) subTabView.findViewWithTag("0=0"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                ((TextView) subTabView.findViewWithTag("0=1"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                subTabView.findViewWithTag("0=0")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                subTabView.findViewWithTag("0=1")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            } else {
                ((TextView) subTabView.findViewWithTag("0=0"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                ((TextView) subTabView.findViewWithTag("0=1"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                subTabView.findViewWithTag("0=0")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                subTabView.findViewWithTag("0=1")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            }
        } else if (position == 1) {
            preferences.putInt(PreferenceKeys.SMART_CHOOSE_MAIN_TWO_SUB_TAB, subPosition);
            if (subPosition == 0) {
                ((TextView) subTabView.findViewWithTag("1=0"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                ((TextView) subTabView.findViewWithTag("1=1"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                subTabView.findViewWithTag("1=0")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                subTabView.findViewWithTag("1=1")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            } else {
                ((TextView) subTabView.findViewWithTag("1=0"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                ((TextView) subTabView.findViewWithTag("1=1"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                subTabView.findViewWithTag("1=0")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                subTabView.findViewWithTag("1=1")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            }
        } else if (position == 2) {
            preferences.putInt(PreferenceKeys.SMART_CHOOSE_MAIN_THREE_SUB_TAB, subPosition);
            if (subPosition == 0) {
                ((TextView) subTabView.findViewWithTag("2=0"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                ((TextView) subTabView.findViewWithTag("2=1"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                subTabView.findViewWithTag("2=0")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                subTabView.findViewWithTag("2=1")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            } else {
                ((TextView) subTabView.findViewWithTag("2=0"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                ((TextView) subTabView.findViewWithTag("2=1"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                subTabView.findViewWithTag("2=0")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                subTabView.findViewWithTag("2=1")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            }
        } else {
            // Reached for every position from 3 up; a subPosition other than 0 or 1 selects button
            // 2.
            preferences.putInt(PreferenceKeys.SMART_CHOOSE_MAIN_FOUR_SUB_TAB, subPosition);
            if (subPosition == 0) {
                ((TextView) subTabView.findViewWithTag(position + "=0"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                ((TextView) subTabView.findViewWithTag(position + "=1"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                ((TextView) subTabView.findViewWithTag(position + "=2"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                subTabView.findViewWithTag(position + "=0")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                subTabView.findViewWithTag(position + "=1")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                subTabView.findViewWithTag(position + "=2")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            } else if (subPosition == 1) {
                ((TextView) subTabView.findViewWithTag(position + "=0"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                ((TextView) subTabView.findViewWithTag(position + "=1"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                ((TextView) subTabView.findViewWithTag(position + "=2"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                subTabView.findViewWithTag(position + "=0")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                subTabView.findViewWithTag(position + "=1")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                subTabView.findViewWithTag(position + "=2")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
            } else {
                ((TextView) subTabView.findViewWithTag(position + "=0"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                ((TextView) subTabView.findViewWithTag(position + "=1"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
                ((TextView) subTabView.findViewWithTag(position + "=2"))
                        .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                subTabView.findViewWithTag(position + "=0")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                subTabView.findViewWithTag(position + "=1")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                subTabView.findViewWithTag(position + "=2")
                        .setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
            }
        }
    }

    /**
     * Drops every entry that contains "$".
     *
     * @param arrays strings to filter
     * @return the entries without "$", or the input itself when it is null or empty
     */
    String[] filterVisible(String[] arrays) {
        if (arrays == null || arrays.length == 0)
            return arrays;
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < arrays.length; i++) {
            String name = arrays[i];
            // A single "$" anywhere in an entry is enough to hide it.
            if (name.contains("$"))
                continue;
            names.add(name);
        }
        return names.toArray(new String[names.size()]);
    }



    /**
     * Builds one MenuGroup per code, using name[i] as its label and reading the group's rows from
     * "<code>_NAME2" and "<code>_CODE2". It returns null when code is null. Because name is
     * indexed by the code index, name must have at least as many entries as code.
     */
    ArrayList<MenuGroup> buildGroups(String[] name, String[] code) {
        if (code == null)
            return null;

        ArrayList<MenuGroup> groups = new ArrayList<MenuGroup>();
        for (int i = 0; i < code.length; i++) {
            // Item names and item codes are filtered separately, so row i of names pairs with row
            // i of codes only when both lists hide the same positions.
            String[] names = filterVisible(configProps.getProperty(
                    code[i] + "_NAME2").split(","));
            String[] codes = configProps.getProperty(code[i] + "_CODE2").split(",");

            MenuGroup group = new MenuGroup(this);
            group.name = name[i];
            group.items = names;
            codes = filterVisible(codes);
            String[] itemsCode = new String[codes.length];
            String[]itemTemplate = new String[codes.length];
            if(codes.length>0){
                // each entry is "template@code"
                for(int j = 0;j<codes.length;j++) {
                    String entry = codes[j];
                    // The split is at the first "@": "abc@x1" gives template "abc" and code "x1",
                    // and "a@b@c" gives "a" and "b@c".
                    int separator = entry.indexOf("@");
                    itemTemplate[j] = entry.substring(0,separator);
                    itemsCode[j] =  entry.substring(separator+1);
                }
            }
            group.codes = itemsCode;
            group.templates = itemTemplate;
            groups.add(group);
        }
        return groups;
    }


    /**
     * Shows page pos, restores that page's saved sub-tab with the same key mapping as
     * onCreateView, records both as current, and restyles the page.
     */
    void selectTab(int pos) {
        EncryptedPreferences preferences = new EncryptedPreferences(activity);
        preferences.openDefault();
        viewPager.setCurrentItem(pos);
        int item = 0;
        if (pos == 0) {
            item = preferences.getInt(PreferenceKeys.SMART_CHOOSE_MAIN_ONE_SUB_TAB, 0);
        } else if (pos == 1) {
            item = preferences.getInt(PreferenceKeys.SMART_CHOOSE_MAIN_TWO_SUB_TAB, 0);
        } else if (pos == 2) {
            item = preferences.getInt(PreferenceKeys.SMART_CHOOSE_MAIN_THREE_SUB_TAB, 0);
        } else {
            item = preferences.getInt(PreferenceKeys.SMART_CHOOSE_MAIN_FOUR_SUB_TAB, 0);
        }
        currentTab = pos;
        currentItem = item;
        updateTabSelection(currentTab, currentItem);
    }
}
