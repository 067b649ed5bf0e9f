/*
 * Shows management capacity figures for one commandArg as an expandable list. It requests the
 * SpNewFinRatio3 query, titles header columns with each item's yq, and hands rows to
 * ManagementListAdapter. The four label arrays read in the constructor give the adapter its group
 * names, plus the child names and counts of the first three groups. The spinner picks itemsA for
 * index 0 and itemsB otherwise. refresh regroups that array and notifyDataSetChanged redraws the
 * list.
 */
package com.drateto.function;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;

public class ManagementCapacityView extends FinancialBaseView {

    /**
     * Group names; the length of this array is the adapter's group count.
     */
    String[] manageGroupRows;
    /**
     * Child row names for groups 0, 1 and 2. Each array's length is that group's child count, and
     * its entries are the names shown on the rows.
     */
    String[] manageChildRows1;
    String[] manageChildRows2;
    String[] manageChildRows3;

    public ManagementCapacityView(Context activity, String commandArg) {

        super(activity, commandArg);

        // These arrays are assigned only after super returns, so any code the base constructor
        // runs sees them as null. getGroupCount returns 0 in that case.
        manageGroupRows = labels.getProperty("MANAGE_GROUP_ROW").split(",");
        manageChildRows1 = labels.getProperty("MANAGE_CHILD_ROW_1").split(",");
        manageChildRows2 = labels.getProperty("MANAGE_CHILD_ROW_2").split(",");
        manageChildRows3 = labels.getProperty("MANAGE_CHILD_ROW_3").split(",");

    }

    @Override
    protected void setupSpinner() {
        // menuItems must be set before the base setupSpinner runs. The two-entry default matches
        // the 0 and non-0 branches of onIndexChanged.
        menuItems = settings.getProperty("STOCK_PROFIT_LOSS_ITEM", "當季合併,累計合併").split(",");
        super.setupSpinner();
    }

    @Override
    protected String get_header() {
        return labels.getProperty("MANAGEMENT_CAPACITY");
    }

    @Override
    protected String getcommend() {
        return AppState.isUseRdx() ? TelegramRequestBuilder.getInstance().buildRdxQuery("SpNewFinRatio3", commandArg) : TelegramRequestBuilder.getInstance().buildQuery("SpNewFinRatio3", commandArg);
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
        // Fits the fixed title label into columnWidth, starting from a scaled 12 text size.
        DimensionTextUtility.setFittedTextColor(titleNameView, "科目", columnWidth, DimensionTextUtility.scaleDp(activity, 12), 0xffa3aeb2);
        super.buildHeaderColumns(data);
    }

    @Override
    protected String[] getRowtitle() {
        return super.getRowtitle();
    }

    @Override
    protected FinancialListAdapter getAdapter() {
        // Replaces the base adapter, so rows come grouped under the label arrays instead of as a
        // flat list.
        return new ManagementListAdapter(this);
    }

    @Override
    protected void onIndexChanged(int pos) {

        if (pos == 0)
            adapter.refresh(itemsA);
        else
            adapter.refresh(itemsB);

        adapter.notifyDataSetChanged();
    }
}
