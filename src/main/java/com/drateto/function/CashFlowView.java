/*
 * Displays a cash flow sheet for one commandArg. It requests the SpNewCashFlow query, titles each
 * header column with an item's yq value, and shows rows through the base adapter using fields a to
 * f. The spinner choice decides which of the two loaded arrays the adapter shows: itemsA for index
 * 0 and itemsB for any other index.
 */
package com.drateto.function;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;

public class CashFlowView extends FinancialBaseView {

    public CashFlowView(Context activity, String commandArg) {
        super(activity, commandArg);
    }

    @Override
    protected String get_header() {
        return labels.getProperty("CASH_FLOW_SHEET");
    }

    @Override
    protected void setupSpinner() {
        // menuItems is set before the base setupSpinner runs. When the setting is absent, it falls
        // back to two entries, which match the two branches of onIndexChanged.
        menuItems = settings.getProperty("STOCK_PROFIT_LOSS_ITEM", "當季合併,累計合併").split(",");
        super.setupSpinner();
    }

    @Override
    protected String getcommend() {
        // Uses the Rdx builder when AppState.isUseRdx() is true and the plain query builder
        // otherwise. Both get the same query name and commandArg.
        return AppState.isUseRdx() ? TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewCashFlow", commandArg) : TelegramRequestBuilder.getInstance().buildQuery("SpNewCashFlow", commandArg);
    }

    @Override
    protected String[] getRowtitle() {
        return labels.getProperty("CASHFLOWLIST_ROW", "").split(",");
    }

    @Override
    protected void buildHeaderColumns(FinancialItem[] data) {
        // columnTitles is allocated on the first call, with one slot per item. Later calls
        // overwrite its slots in place.
        if (columnTitles == null) {
            columnTitles = new String[data.length];
        }
        for (int i = 0; i < data.length; i++) {
            columnTitles[i] = data[i].yq;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleNameView.getLayoutParams();
        titleNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        params.width = columnWidth;
        titleNameView.setBackgroundColor(0xff182125);
        titleNameView.setTextColor(0xffa3aeb2);
        // Fits the fixed title label into columnWidth, starting from a scaled 12 text size.
        DimensionTextUtility.setFittedTextColor(titleNameView, "科目(絕對值)", columnWidth, DimensionTextUtility.scaleDp(activity, 12), 0xffffffff);
        super.buildHeaderColumns(data);
        // Keys are set after the base header build, so the adapter reads fields a through f of
        // each item.
        adapter.setKeys(new String[]{"a", "b", "c", "d", "e", "f"});
    }

    @Override
    protected void onIndexChanged(int index) {

        // Any index other than 0 selects itemsB. notifyDataSetChanged then makes the list redraw
        // from the refreshed array.
        if (index == 0)
            adapter.refresh(itemsA);
        else
            adapter.refresh(itemsB);

        adapter.notifyDataSetChanged();
    }

}
