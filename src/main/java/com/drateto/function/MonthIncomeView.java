/*
 * Shows monthly figures for one commandArg. It requests the SpNewRev query, fills the header from
 * fixed label titles, and lists one row per item through MonthIncomeListAdapter. The spinner,
 * filled from the STOCK_INCOME_STATEMENT setting, does not reload data; it only swaps the field
 * keys the adapter draws.
 */
package com.drateto.function;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;

public class MonthIncomeView extends FinancialBaseView {

    public MonthIncomeView(Context activity, String commandArg) {
        super(activity, commandArg);
    }

    @Override
    protected String get_header() {
        return labels.getProperty("MONTH_INCOME");
    }

    @Override
    protected void setupSpinner() {
        menuItems = settings.getProperty("STOCK_INCOME_STATEMENT", "").split(",");
        super.setupSpinner();
    }

    @Override
    protected String getcommend() {
        // Uses the Rdx builder when AppState.isUseRdx() is true and the plain builder otherwise.
        // Both get the same query name and argument.
        return AppState.isUseRdx() ? TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewRev", commandArg) : TelegramRequestBuilder.getInstance().buildQuery("SpNewRev", commandArg);
    }

    @Override
    protected void buildHeaderColumns(FinancialItem[] data) {
        // Column titles come from labels, not from the data, so the header is the same whatever
        // rows arrive.
        columnTitles = labels.getProperty("MONTH_INCOME_COLUMN").split(",");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleNameView.getLayoutParams();
        titleNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        params.width = columnWidth;
        titleNameView.setBackgroundColor(0xff182125);
        DimensionTextUtility.setFittedTextColor(titleNameView, "月別", columnWidth, DimensionTextUtility.scaleDp(activity, 12), 0xffa3aeb2);
        super.buildHeaderColumns(data);
    }

    @Override
    protected void onIndexChanged(int index) {
        // Index 0 shows fields b, d, e and f, and any other index shows c, d, e and g.
        // notifyDataSetChanged then redraws the rows with the new keys.
        if (index == 0)
            adapter.setKeys(new String[]{"b", "d", "e", "f"});
        else
            adapter.setKeys(new String[]{"c", "d", "e", "g"});

        adapter.notifyDataSetChanged();
    }

    @Override
    protected FinancialListAdapter getAdapter() {
        return new MonthIncomeListAdapter(this);
    }


}
