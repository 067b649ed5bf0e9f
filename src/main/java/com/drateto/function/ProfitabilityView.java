/*
 * Shows profitability figures for one commandArg. It requests the SpNewFinRatio1 query, labels
 * rows from PROFITABLITY_ROW, titles header columns with each item's yq, and has the base adapter
 * read fields a, b, c, d, g, e and f in that order. With the default spinner entries, index 0
 * shows itemsA and every other index shows itemsB.
 */
package com.drateto.function;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;

/**
 * 獲利能力
 */
public class ProfitabilityView extends FinancialBaseView {


    public ProfitabilityView(Context activity, String commandArg) {
        super(activity, commandArg);
    }

    @Override
    protected String get_header() {
        return labels.getProperty("PROFITABILITY");
    }

    @Override
    protected void setupSpinner() {
        // menuItems must be set before the base setupSpinner runs. The two-entry default matches
        // the two branches of onIndexChanged.
        menuItems = settings.getProperty("STOCK_PROFIT_LOSS_ITEM", "當季合併,累計合併").split(",");
        super.setupSpinner();
    }

    @Override
    protected String getcommend() {
        // Uses the Rdx builder when AppState.isUseRdx() is true and the plain builder otherwise,
        // with the same query name and argument.
        return AppState.isUseRdx() ? TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewFinRatio1", commandArg) : TelegramRequestBuilder.getInstance().buildQuery("SpNewFinRatio1", commandArg);
    }

    @Override
    protected String[] getRowtitle() {
        return labels.getProperty("PROFITABLITY_ROW", "").split(",");
    }

    @Override
    protected void buildHeaderColumns(FinancialItem[] data) {

        // Allocated on the first call with one slot per item; later calls overwrite its slots in
        // place.
        if (columnTitles == null) {
            columnTitles = new String[data.length];
        }

        for (int i = 0; i < data.length; i++) {
            columnTitles[i] = data[i].yq;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleNameView.getLayoutParams();
        titleNameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        params.width = columnWidth;
        titleNameView.setBackgroundColor(0xff090a0b);
        DimensionTextUtility.setFittedTextColor(titleNameView, "科目", columnWidth, DimensionTextUtility.scaleDp(activity, 12), 0xffa3aeb2);
        super.buildHeaderColumns(data);
        // Field g is listed before e and f, so its values fill the fifth data column and e and f
        // shift right.
        adapter.setKeys(new String[]{"a","b","c","d","g","e","f"});
    }

    @Override
    protected void onIndexChanged(int pos) {

        // Any index other than 0 selects itemsB. notifyDataSetChanged then redraws the list from
        // the refreshed array.
        if (pos == 0)
            adapter.refresh(itemsA);
        else
            adapter.refresh(itemsB);

        adapter.notifyDataSetChanged();

    }
}
