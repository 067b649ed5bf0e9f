/*
 * Builds one column of a strike row for either the call side or the put side. The column is a
 * vertical container holding a horizontal strip of count two-button segmented groups, one per
 * option leg, followed by a 2dp separator line. Each group is tagged with the OptionLeg at the
 * same index of the strike row's call or put legs. update retags the groups when the column is
 * reused for another row, and refresh reads each tag to set the buttons' enabled and checked
 * states, so refresh needs a tag set by the constructor or update first.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.drateto.trade.DimenIds;
import com.drateto.trade.DrawableIds;
import com.drateto.trade.LayoutIds;
import com.drateto.variable.utility.ConfigLoader;

class MonthColumn {
    final PopOption option;

    LinearLayout container;
    /**
     * Position of the strike row this column currently shows; update replaces it when the column
     * is bound to another row.
     */
    int index;
    SegmentedRadioGroup[] groups;

    public MonthColumn(
            PopOption option,
            Context context,
            StrikeRow strikeRow,
            int index,
            int count,
            boolean isCall) {
        this.option = option;
        this.index = index;
        container = new LinearLayout(context);
        LinearLayout vLayout = container;
        vLayout.setOrientation(LinearLayout.VERTICAL);
        int vPadding = ConfigLoader.dpToPx(context, 2.0F);
        vLayout.setPadding(0, vPadding, 0, vPadding);

        int colWidth = context.getResources().getDimensionPixelSize(DimenIds.acc_strad_month_column_width);

        // Writes the row height back into option; StradPriceAdapter reads the same dimension, so
        // this strip and the price rows get equal heights.
        option.rowHeight = option.activity.getResources().getDimensionPixelSize(DimenIds.acc_strad_row_height);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, option.rowHeight);
        ViewGroup.LayoutParams llGroup = new ViewGroup.LayoutParams(
                colWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams llLine = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ConfigLoader.dpToPx(context, 2.0F));

        LinearLayout hLayout = new LinearLayout(context);
        LinearLayout groupLayout = hLayout;
        groupLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Calls pack their groups against the right edge and puts against the left, each centred
        // vertically.
        groupLayout.setGravity(isCall ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
        vLayout.addView(hLayout, ll);

        groups = new SegmentedRadioGroup[count];
        // strikeRow.callLegs and putLegs must hold at least count entries; for count 3 the groups
        // get legs 0, 1 and 2 of the chosen side.
        for (int j = 0; j < count; j++) {
            // init segmented radio group
            SegmentedRadioGroup sgr = (SegmentedRadioGroup) option.activity.getLayoutInflater().inflate(
                    LayoutIds.option_strategy_bs_group,
                    null);
            // Both buttons of every group share the option's cancel listener.
            sgr.getChildAt(0).setOnClickListener(option.cancelListener);
            sgr.getChildAt(1).setOnClickListener(option.cancelListener);
            groupLayout.addView(sgr, llGroup);

            // bind tag
            sgr.setTag(isCall ? strikeRow.callLegs[j] : strikeRow.putLegs[j]);
            groups[j] = sgr;
        }

        // line
        View lineView = new View(context);
        lineView.setBackgroundResource(DrawableIds.t_sep);
        vLayout.addView(lineView, llLine);
    }

    /**
     * Keeps the existing views and only swaps the tags, so the strike row needs at least
     * groups.length legs on the chosen side.
     */
    public void update(StrikeRow strikeRow, int index, boolean isCall) {
        this.index = index;

        int count = groups.length;
        for (int i = 0; i < count; i++) {
            // update tag
            groups[i].setTag(isCall ? strikeRow.callLegs[i] : strikeRow.putLegs[i]);
        }
    }

    public void refresh() {
        int count = groups.length;
        for (int i = 0; i < count; i++) {
            SegmentedRadioGroup radioGroup = groups[i];
            RadioButton straddleBuy = (RadioButton) radioGroup.getChildAt(0);
            RadioButton straddleSell = (RadioButton) radioGroup.getChildAt(1);
            OptionLeg leg = (OptionLeg) radioGroup.getTag();
            // Clearing first means a disabled leg, or a side in state 0, shows no checked button.
            radioGroup.clearCheck();
            if (!leg.enabled) {
                straddleBuy.setEnabled(false);
                straddleSell.setEnabled(false);
            } else {
                // The left state drives child 0 and the right state drives child 1: 2 enables and
                // checks, 1 enables and unchecks, 0 disables, and any other value leaves the
                // button as clearCheck left it.
                switch (leg.leftState) {
                    case 2:
                        straddleBuy.setEnabled(true);
                        straddleBuy.setChecked(true);
                        break;
                    case 1:
                        straddleBuy.setEnabled(true);
                        straddleBuy.setChecked(false);
                        break;
                    case 0:
                        straddleBuy.setEnabled(false);
                }
                switch (leg.rightState) {
                    case 2:
                        straddleSell.setEnabled(true);
                        straddleSell.setChecked(true);
                        break;
                    case 1:
                        straddleSell.setEnabled(true);
                        straddleSell.setChecked(false);
                        break;
                    case 0:
                        straddleSell.setEnabled(false);
                }
            }
        }
    }
}
