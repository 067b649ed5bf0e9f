/*
 * Builds a full-screen popup that lists futures or options codes on swipeable tabs. The
 * constructor loads code and name lists from config properties, reads the matching category file,
 * parses it into one tab per line, and builds the popup view at once, so the tabs are fixed when
 * the object is created. Each tab is a ListView with a MenuItemAdapter given its tab index, and
 * the per-tab code and name lists are kept here. setListener stores a ValueSelectListener in the
 * package-visible clickListener field, and show places the ready popup on screen.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.trade.R;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Properties;

public class ViewPagerPopWindow {

    public enum StockType {Future, Option}

    Activity activity;
    PopupWindow popupWindow;
    private ViewPager pager;
    private String[] pageTabNames;//分頁
    private ArrayList<View> pageViews;
    private ArrayList<String> pageTitles;
    private PageListAdapter pagerAdapter;
    /**
     * Index of the shown tab, kept in step with the pager by setCurrentPage.
     */
    int currentPageIndex = 0;
    /**
     * Codes for each tab, parallel by index to itemNamesPerPage and pageTabNames; a code is listed
     * only if nameTable has a non-empty name for it.
     */
    ArrayList<ArrayList<String>> itemCodesPerPage;
    private ArrayList<ArrayList<String>> itemNamesPerPage;
    private String[] separateCodes, separateNames;
    ValueSelectListener clickListener;
    /**
     * Maps each category code to its display name, built from the config property lists.
     */
    Bundle nameTable;
    private ArrayList<MenuItemAdapter> menuAdapters;
    private Properties messageProperties;
    private Properties configProperties;

    public ViewPagerPopWindow(Activity activity, StockType type) {
        this.activity = activity;
        messageProperties = ConfigLoader.loadMessageProperties(activity);
        configProperties = ConfigLoader.loadConfigProperties(activity);
        loadCategories(type);
        showPopup();
    }

    public void setListener(ValueSelectListener listener) {
        clickListener = listener;
    }

    private void loadCategories(StockType type) {
        byte[] configData = null;
        // Futures use properties 03_Code/03_Name and common_FUTCAT.txt; options use
        // 04_Code/04_Name and common_OPTCAT.txt. Each property is a comma list, and a missing
        // property makes split throw.
        if (type == StockType.Future) {
            separateCodes = configProperties.getProperty("03_Code").split(",");
            separateNames = configProperties.getProperty("03_Name").split(",");
            configData = ConfigLoader.readInternalFile(activity, "common_FUTCAT.txt");
        } else {
            separateCodes = configProperties.getProperty("04_Code").split(",");
            separateNames = configProperties.getProperty("04_Name").split(",");
            configData = ConfigLoader.readInternalFile(activity, "common_OPTCAT.txt");
        }
        int codeCount = separateCodes.length;
        nameTable = new Bundle();
        for (int i = 0; i < codeCount; i++) {
            // Codes equal to "FF" get no name entry, so they never appear in any tab. Codes and
            // names pair by position, so the name list needs at least as many entries as the code
            // list.
            if (!separateCodes[i].equals("FF")) {
                nameTable.putString(separateCodes[i], separateNames[i]);
            }
        }
        // A missing or undecodable file leaves pageTabNames null, and the popup is then built with
        // no tabs.
        if (configData != null) {
            String configText = null;
            try {
                configText = FileStore.decodeUtf8Trimmed(configData);
            } catch (Exception e) {
            }
            if (configText != null) {
                if (type == StockType.Future) {
                    parseFutureConfig(configText);
                } else {
                    parseOptionConfig(configText);
                }
            }
        }
    }

    // Each line has the form tabName=code1,code2,...
    private void parseFutureConfig(String configText) {
        // Lines are split on CRLF only; for example "Main=c1,c2" gives tab "Main" with candidate
        // codes c1 and c2.
        String[] segments = configText.split("\r\n");
        int segCount = segments.length;
        pageTabNames = new String[segCount];
        String[][] labels = new String[segCount][];
        String[][] codeGroups = new String[segCount][];
        // A line without "=" or with nothing after it makes split("=")[1] throw, and the whole
        // config is then dropped by nulling pageTabNames.
        try {
            for (int j = 0; j < segCount; j++) {
                pageTabNames[j] = segments[j].split("=")[0];
                labels[j] = segments[j].split("=")[1].split(",");
                codeGroups[j] = segments[j].split("=")[1].split(",");
            }
        } catch (Exception e) {
            pageTabNames = null;
            e.printStackTrace();
            return;
        }
        if (currentPageIndex >= pageTabNames.length) {
            currentPageIndex = 0;
        }
        itemCodesPerPage = new ArrayList<>();
        itemNamesPerPage = new ArrayList<>();
        for (int k = 0; k < codeGroups.length; k++) {
            ArrayList<String> codes = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (int m = 0; m < codeGroups[k].length; m++) {
                if (codeGroups[k][m] == null) {
                    continue;
                }
                // A code joins its tab only with a non-empty name in nameTable, and names is
                // filled at the same index, so both lists stay the same length.
                if (nameTable.containsKey(codeGroups[k][m])) {
                    if (!nameTable.getString(codeGroups[k][m]).isEmpty()) {
                        codes.add(codeGroups[k][m]);
                        names.add(nameTable.getString(codeGroups[k][m]));
                    }
                }
            }
            itemCodesPerPage.add(codes);
            itemNamesPerPage.add(names);
        }
    }

    /**
     * Looks a tab up by exact name and returns its code list itself, or null when the name is
     * unknown or no tabs were parsed; if names repeat, the first matching tab wins.
     */
    public ArrayList<String> getCodesForTab(String tabName) {
        if (pageTabNames != null && pageTabNames.length > 0) {
            for (int idx = 0; idx < pageTabNames.length; idx++) {
                if (pageTabNames[idx].equals(tabName)) {
                    return itemCodesPerPage.get(idx);
                }
            }
        }
        return null;
    }

    private void parseOptionConfig(String configText) {
        String[] parts = configText.split("\r\n");
        int partCount = parts.length;
        pageTabNames = new String[partCount];
        String[][] entries = new String[partCount][];
        String[][] ids = new String[partCount][];
        try {
            for (int p = 0; p < partCount; p++) {
                pageTabNames[p] = parts[p].split("=")[0];
                entries[p] = parts[p].split("=")[1].split(",");
                ids[p] = parts[p].split("=")[1].split(",");
            }
        } catch (Exception e) {
            e.printStackTrace();
            pageTabNames = null;
            return;
        }
        itemCodesPerPage = new ArrayList<>();
        itemNamesPerPage = new ArrayList<>();
        for (int q = 0; q < ids.length; q++) {
            ArrayList<String> cList = new ArrayList<>();
            ArrayList<String> nList = new ArrayList<>();
            for (int r = 0; r < ids[q].length; r++) {
                // getString with a default of "" folds missing and empty names into one skip,
                // matching the futures rule.
                if (nameTable.getString(ids[q][r], "").equals("")) continue;
                cList.add(ids[q][r]);
                nList.add(nameTable.getString(ids[q][r]));
            }
            itemCodesPerPage.add(cList);
            itemNamesPerPage.add(nList);
        }
    }

    private View createContentView() {
        View rootView = activity.getLayoutInflater().inflate(R.layout.option_frame_list, null);

        ImageView backView = (ImageView) rootView.findViewById(TradeViewIds.iv_order_back);
        backView.setBackgroundResource(R.drawable.btn_back);
        backView.setOnClickListener(new DismissClickListener3(this));

        TextView titleView = (TextView) rootView.findViewById(TradeViewIds.actionbar_title);
        titleView.setText(messageProperties.getProperty("SELECT_PLEASE", "請選擇"));

        menuAdapters = new ArrayList<>();

        pager = (ViewPager) rootView.findViewById(TradeViewIds.viewpager);
        pageViews = new ArrayList<>();
        // A null pageTabNames yields zero pages, so a failed parse shows an empty pager rather
        // than failing.
        int tabCount = pageTabNames == null ? 0 : pageTabNames.length;
        int idx = 0;
        while (idx < tabCount) {
            ListView lv = new ListView(activity);
            lv.setCacheColorHint(0);
            lv.setDividerHeight(0);
            MenuItemAdapter adapter = new MenuItemAdapter(this);
            adapter.setGroupIndex(idx);
            menuAdapters.add(adapter);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new PopItemClickListener(this));
            lv.setContentDescription("ListView");
            pageViews.add(lv);
            idx++;
        }

        pageTitles = new ArrayList<>();
        int titleIdx = 0;
        while (titleIdx < tabCount) {
            pageTitles.add(pageTabNames[titleIdx]);
            titleIdx++;
        }

        pagerAdapter = new PageListAdapter(this, pageViews, pageTitles);
        pager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) rootView.findViewById(TradeViewIds.tabs);
        tabStrip.setVisibility(View.VISIBLE);
        tabStrip.setViewPager(pager);
        tabStrip.setOnPageChangeListener(new PopPageChangeListener(this));
        // Called last because setCurrentPage uses the pager field assigned earlier in this method.
        setCurrentPage(currentPageIndex);
        return rootView;
    }

    private void showPopup() {
        // -1 for width and height is MATCH_PARENT, and true makes the popup focusable, so it
        // covers the screen and takes input.
        popupWindow = new PopupWindow(createContentView(), -1, -1, true);
    }

    public void show(View anchor) {
        if (popupWindow != null) {
            // Gravity 0 with offsets 0,0 places the popup at the window's top-left; anchor
            // supplies the window to show it in.
            popupWindow.showAtLocation(anchor, 0, 0, 0);
        }
    }

    /**
     * Updates the stored index before moving the pager, so both agree on the shown tab.
     */
    void setCurrentPage(int page) {
        currentPageIndex = page;
        pager.setCurrentItem(page);
    }

    final void applyRowBackground(View rowView, int position) {
        // Rows alternate between two skin colours by position: even rows such as 0 and 2 use
        // keyA03, and odd rows use keyZ10.
        if (position % 2 == 0) {
            rowView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        } else {
            rowView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ10));
        }
    }

    final AbsListView.LayoutParams createItemLayoutParams() {
        // Rows fill the list width and are 48 dp tall, converted to pixels for this activity.
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 48));
    }
}
