/*
 * Shows a balance-sheet table on top of FinancialBaseView and adds a title cell where the user
 * picks one of the configured percent options. The constructor reads the options from
 * STOCK_PERCENT_SUBJECT. buildHeaderColumns fills the column titles from each item's yq field and
 * connects the title cell to PercentClickListener. getcommend then chooses request variant "1" for
 * the first option and "2" for any other. It builds a subscribe command when AppState.isUseRdx()
 * is true and a one-off query otherwise, both for SpNewAsset.
 */
package com.drateto.function;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;

public class BalanceSheetFragment extends FinancialBaseView{

    /**
     * Index into percentOptions of the chosen option. PercentItemClickListener writes it and
     * getcommend reads it, so the title text and the request variant stay in step.
     */
    int selectedIndex2;
    String[] percentOptions;

    public BalanceSheetFragment(Context context, String stkNo) {
        super(context, stkNo);
        this.selectedIndex2 = 0;
        // The options are split on commas, and their order is both the menu order and the meaning
        // of each selectedIndex2 value.
        this.percentOptions = this.settings.getProperty("STOCK_PERCENT_SUBJECT", "").split(",");
    }

    @Override
    protected void buildHeaderColumns(FinancialItem[] items) {
        // The array is allocated only on the first call, and later calls overwrite the same array
        // in place.
        if (this.columnTitles == null) {
            this.columnTitles = new String[items.length];
        }

        for (int index = 0; index < items.length; ++index) {
            columnTitles[index] = items[index].yq;
        }

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) this.titleNameView.getLayoutParams();
        this.titleNameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The title cell takes one column's width. Its text is fitted to that width less 20dp at
        // 12dp size, which leaves room for the drop-down icon set below.
        layoutParams.width = this.columnWidth;

        this.titleNameView.setBackgroundColor(0xFF182125);
        DimensionTextUtility.setFittedTextColor(this.titleNameView,
                this.percentOptions[this.selectedIndex2],
                this.columnWidth - (int) DimensionTextUtility.scaleDp(this.activity, 20),
                DimensionTextUtility.scaleDp(this.activity, 12), 0xFFA3AEB2);

        this.titleNameView.setCompoundDrawables(null, null, this.openIcon, null);
        this.titleNameView.setCompoundDrawablePadding(
                (int) DimensionTextUtility.scaleDp(this.activity, 5));
        this.titleNameView.setOnClickListener(new PercentClickListener(this));

        // Runs after the title cell is configured, so the base class builds the rest of the header
        // from the same items.
        super.buildHeaderColumns(items);
        this.adapter.setUnitLabels(new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", ""});
    }


    @Override
    protected String getcommend() {
        String command;
        // With RDX the table subscribes to updates; without it the table asks once. The same index
        // test picks the variant in both branches.
        if (AppState.isUseRdx() == true) {
            if (this.selectedIndex2 == 0) {
                command = TelegramRequestBuilder.getInstance().getSubscribeCommand("SpNewAsset", this.commandArg, "1");
            }
            else {
                command = TelegramRequestBuilder.getInstance().getSubscribeCommand("SpNewAsset", this.commandArg, "2");
            }
        }
        else {
            if (this.selectedIndex2 == 0) {
                command = TelegramRequestBuilder.getInstance().getQueryCommand("SpNewAsset", this.commandArg, "1");
            }
            else {
                command = TelegramRequestBuilder.getInstance().getQueryCommand("SpNewAsset", this.commandArg, "2");
            }
        }
        return command;
    }

    @Override
    protected String get_header() {
        return this.labels.getProperty("BALANCE_SHEET");
    }

    @Override
    protected String[] getRowtitle() {
        return this.labels.getProperty("BALANCE_SHEET_ROW").split(",");
    }

    @Override
    protected void setupSpinner() {
        // Gives the base class a single menu entry before it sets up its spinner.
        this.menuItems = new String[] {""};

        super.setupSpinner();
    }
}
