/*
 * Shows solvency figures for one commandArg. It requests the SpNewFinRatio2 query, labels rows
 * from SOLVENCY_ROW, titles header columns with each item's yq, and has the base adapter read
 * fields a, b and c. The spinner picks itemsA for index 0 and itemsB for any other index.
 */
package com.drateto.function;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;

public class SolvencyView extends FinancialBaseView {

    public SolvencyView(Context activity, String commandArg) {
        super(activity, commandArg);
    }

    @Override
    protected void setupSpinner() {
        // menuItems must be set before the base setupSpinner runs. The two-entry default matches
        // the two branches of onIndexChanged.
        menuItems = settings.getProperty("STOCK_PROFIT_LOSS_ITEM", "當季合併,累計合併").split(",");
        super.setupSpinner();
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
        // Keys are set after the base header build, so the adapter reads only fields a, b and c of
        // each item.
        adapter.setKeys(new String[]{"a", "b", "c"});
    }

    @Override
    protected String get_header() {
        return labels.getProperty("SOLVENCY");
    }


    @Override
    protected String getcommend() {
        return AppState.isUseRdx() ? TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewFinRatio2", commandArg) : TelegramRequestBuilder.getInstance().buildQuery("SpNewFinRatio2", commandArg);
    }

    @Override
    protected String[] getRowtitle() {
        return labels.getProperty("SOLVENCY_ROW", "").split(",");
    }


    @Override
    protected void onIndexChanged(int pos) {

        if (pos == 0)
            adapter.refresh(itemsA);
        else
            adapter.refresh(itemsB);

        // Unlike the sibling views, this hands on to the base onIndexChanged after refreshing,
        // rather than calling notifyDataSetChanged itself.
        super.onIndexChanged(pos);

    }

}
