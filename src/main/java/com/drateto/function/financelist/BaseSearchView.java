/*
 * Holds the state and default behavior that StockPage search pages share: the host activity, tab
 * names, listener, and two flags, expanded (edit mode) and selected (loading). The setters keep
 * the two flags from both being true. Subclasses fill contentView. setEditable(true) must come
 * before init for the Google ad request to be built, because init reads expanded at that moment.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.util.ArrayList;

public abstract class BaseSearchView implements StockPage {
    protected View contentView;

    protected EventListener callback;

    protected String tabName;

    protected String[] tabNames;

    //refresh -> edit
    protected boolean expanded;

    //loading
    protected boolean selected;

    protected boolean sortAscending;

    protected boolean headerVisible;

    protected Activity activity;

    protected boolean flashing = false;

    protected AdRequest adView;
    protected boolean googleAdEnabled = false;

    @Override
    public void init(Activity activity, Bundle configs) {
        this.activity = activity;
        String contentSettings = SqliteCacheUtility.getString(activity, "FlashingItemNameSetting");
        // Ads need edit mode already on and GOOGLE_AD_FINANCE_LIST_MANAGER equal to Y in any
        // letter case; a missing property counts as N.
        googleAdEnabled = expanded
                && ConfigLoader.loadConfigProperties(activity).getProperty("GOOGLE_AD_FINANCE_LIST_MANAGER", "N").equalsIgnoreCase("Y");
        if (googleAdEnabled) {
            adView = new AdRequest.Builder().build();
        }
        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case; null or any
            // other text gives false.
            flashing = Boolean.parseBoolean(contentSettings);
        } catch (Exception ex) {
            flashing = false;
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setSymbols(String tabName, String[] tabNames) {
        this.tabName = tabName;
        this.tabNames = tabNames;
    }

    @Override
    public void setListener(EventListener listener) {
        callback = listener;
    }

    @Override
    public void setFields(String[] titles) {
    }

    @Override
    public boolean isRowEnabled(int row) {
        return false;
    }

    @Override
    public void setRefreshable(boolean refreshable) {
        setEditable(refreshable);
    }

    @Override
    public void setLoadingVisible(boolean value) {
        selected = value;
        // Turning loading on ends edit mode, just as setEditable(true) clears loading.
        if (value && expanded) {
            expanded = false;
        }
    }

    @Override
    public void setSortAscending(boolean value) {
        sortAscending = value;
    }

    @Override
    public boolean hasMore() {
        // hasMore reports the loading flag.
        return selected;
    }

    /**
     * Returns the index of the first "MyStock" tab, or -1 when tabNames is null or has none; for
     * example, {"Hot","MyStock","MyStock"} gives 1.
     */
    protected int findMyStockIndex() {
        int result = -1;
        if (tabNames != null) {
            int length = tabNames.length;
            for (int i = 0; i < length; i++) {
                if ("MyStock".equals(tabNames[i])) {
                    return i;
                }
            }
            return result;
        }
        return result;
    }

    @Override
    public boolean isEditable() {
        return expanded;
    }

    @Override
    public void setEditable(boolean value) {
        expanded = value;
        if (value && selected)
            selected = false;
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
    }

    @Override
    public ArrayList<STKItem> findItems(String keyword) {
        return null;
    }
}
