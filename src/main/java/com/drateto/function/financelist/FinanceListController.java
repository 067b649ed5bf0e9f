/*
 * Reads the saved list display mode from encrypted preferences, corrects it against the current
 * app state and builds the matching StockPage. Loading, sorting and edit calls are then forwarded
 * to that page. The customList, showMyStockList and myStockList flags are only stored here for
 * callers to read back. Construction must happen before any other call, since every forwarding
 * method uses the page built here.
 */
package com.drateto.function.financelist;

import android.content.Context;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;

public class FinanceListController {

    private Context context;
    private StockPage page;
    private int mode;
    // Which list the host shows: a custom group, the trade account's My Stock list, a cloud group.
    private boolean customList;
    private boolean showMyStockList;
    private boolean myStockList;
    private boolean sortAscending;

    public FinanceListController(Context context, boolean isHome) {
        this.context = context;
        EncryptedPreferences settings = new EncryptedPreferences(context);
        settings.openDefault();
        mode = settings.getInt("FinanceListMode", 0);
        // Mode 3 becomes 4 when financeMode is 4 and productType is not 100003, and mode 4 becomes
        // 3 when financeMode is 3. The corrected value is written back, so the next construction
        // reads it directly.
        if ((mode == 3) && (AppState.productType != 100003) && (AppState.financeMode == 4)) {
            mode = 4;
            settings.putInt("FinanceListMode", mode);
        } else if ((mode == 4) && (AppState.financeMode == 3)) {
            mode = 3;
            settings.putInt("FinanceListMode", mode);
        }
        // Only the home screen honours the saved mode: 0 gives a list, 3 a grid, 4 the manager.
        // Any other value falls back to the list and resets the stored mode to 0, though the mode
        // field keeps the value read. Off the home screen a list is always built.
        if (isHome) {
            if (mode == 0) {
                this.page = new FinanceListFragment();
            } else if (mode == 3) {
                this.page = new FinanceGridFragment();
            } else if (mode == 4) {
                this.page = new FinanceListManager();
            } else {
                this.page = new FinanceListFragment();
                settings.putInt("FinanceListMode", 0);
            }
        } else {
            this.page = new FinanceListFragment();
        }
    }

    public StockPage getPage() {
        return page;
    }

    public boolean hasMore() {
        return this.page.hasMore();
    }

    public void setLoading(boolean visible) {
        this.page.setLoadingVisible(visible);
    }

    public void setSortAscending(boolean ascending) {
        // Kept here as well so isSortAscending answers without asking the page.
        sortAscending = ascending;
        this.page.setSortAscending(ascending);
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public boolean isEditable() {
        return page.isEditable();
    }

    public boolean isEditableOnly() {
        // True only while the page is editable and reports no more data to load.
        return isEditable() && !hasMore();
    }

    public void setEditable(boolean editable) {
        page.setEditable(editable);
    }

    public int getMode() {
        return mode;
    }

    public boolean isCustomList() {
        return customList;
    }

    public void setCustomList(boolean customList) {
        this.customList = customList;
    }

    public boolean isShowMyStockList() {
        return showMyStockList;
    }

    public void setShowMyStockList(boolean showMyStockList) {
        this.showMyStockList = showMyStockList;
    }

    public void setMyStockList(boolean myStockList) {
        this.myStockList = myStockList;
    }
}
