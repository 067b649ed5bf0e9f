/*
 * Refreshes the portfolio screen when a what 0 message arrives, such as after a dropdown choice or
 * a row tap. It notifies the list adapter, then branches on the fragment's state. With no
 * portfolio while enabled, it stops there. With no portfolio or no items otherwise, it shows a
 * no-data label. On the upper tab it shows the month chart and a plain date label. On other tabs
 * it shows the year chart and rebuilds the period dropdown. Any other what value is left
 * unhandled.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * 
 * 處理月報內容異動後相關顯示的事件接收
 *
 */
class ViewUpdateCallback implements Handler.Callback {

    ViewUpdateCallback(PortfolioMonthFragment owner) {
        this.owner = owner;
    }

    final PortfolioMonthFragment owner;

    @Override
    public boolean handleMessage(Message msg) {
        boolean isHandle = false;

        switch (msg.what) {
            case 0:

                // The adapter is notified first, so the list rebinds against the current
                // selectedIndex whichever branch follows.
                owner.dataAdapter.notifyDataSetChanged();

                // The list and header are made visible up front, and the no-data branch hides them
                // again.
                owner.listItemLayout.setVisibility(View.VISIBLE);

                owner.dataListView.setVisibility(View.VISIBLE);
                owner.noDataLabel.setVisibility(View.GONE);
                // With no portfolio yet and the fragment enabled, the list stays visible and
                // nothing else changes. The no-data label appears only when portfolio is null
                // while disabled, or when items is null.
                if ((owner.portfolio == null) && (owner.enabled)) {
                    isHandle = true;
                    break;
                }
                if ((owner.portfolio != null) && (owner.portfolio.items != null)) {
                    if (owner.upTab) {
                        // On the upper tab the label is a plain date with no icon and no click
                        // action, so the dropdown cannot be opened.
                        owner.monthYearLabel.setCompoundDrawables(null, null, null, null);
                        owner.monthYearLabel.setText(owner.portfolio.date);
                        owner.monthYearLabel.setOnClickListener(null);
                        owner.monthWheel.setdata(owner.portfolio);
                        owner.monthWheel.invalidate();

                        owner.yearLayout.setVisibility(View.GONE);
                        if (owner.showChart) {
                            owner.monthLayout.setVisibility(View.VISIBLE);
                        } else {
                            owner.monthLayout.setVisibility(View.GONE);
                        }

                        String[] adapterData = new String[owner.portfolio.items.size()];
                        owner.portfolio.date.replace("年", "").replace("月", "");
                        
                    } else {
                        owner.yearWheel.setData(owner.portfolio);
                        owner.yearWheel.invalidate();

                        owner.monthLayout.setVisibility(View.GONE);

                        if (owner.showChart) {
                            owner.yearLayout.setVisibility(View.VISIBLE);
                        } else {
                            owner.yearLayout.setVisibility(View.GONE);
                        }

                        owner.dataListView.setVisibility(View.VISIBLE);
                        owner.noDataLabel.setVisibility(View.GONE);

                        if ((owner.portfolio != null) && (owner.portfolio.items != null)) {

                            // The date of the first entry in the selected period is used. Each
                            // period needs at least one entry and a date of at least four
                            // characters, or get(0) or substring throws. For example, 201305
                            // becomes 2013年05月.
                            String date = owner.portfolio.items.get(owner.selectedIndex).list.get(0).date;
                            String month_text = date.substring(0, 4) + "年" + date.substring(4)
                                    + "月";

                            owner.monthYearLabel.setText(month_text);

                        } else {
                            owner.monthYearLabel.setText("--");
                        }



                        owner.monthLabels = new String[] {"--" };

                        if ((owner.portfolio != null) && (owner.portfolio.items != null)) {
                            // One label per period in items order, so a dropdown position is also
                            // an index into items and is stored directly as selectedIndex.
                            owner.monthLabels = new String[owner.portfolio.items.size()];
                            for (int i = 0; i < owner.monthLabels.length; i++) {
                                String date = owner.portfolio.items.get(i).list.get(0).date;
                                String month_text = date.substring(0, 4) + "年" + date.substring(4)
                                        + "月";

                                owner.monthLabels[i] = month_text;
                            }
                            // A new DropdownAdapter is built on every refresh so the popup shows
                            // the current labels.
                            owner.monthPopup.setAdapter(new DropdownAdapter(owner, owner.monthLabels));
                        } else {
                            owner.monthPopup.setAdapter(new DropdownAdapter(owner, owner.monthLabels));
                        }



                        // The open icon marks the label as a dropdown. DropdownClickListener swaps
                        // in the close icon when the popup opens.
                        owner.monthYearLabel.setCompoundDrawables(null, null, owner.openIcon, null);

                        int padding = (int) DimensionTextUtility.scaleDp(owner.activity, 5);
                        owner.monthYearLabel.setCompoundDrawablePadding(padding);
                        // Passing this callback lets the listener reach the fragment through its
                        // owner field.
                        owner.monthYearLabel.setOnClickListener(new DropdownClickListener(this));

                    }
                    isHandle = true;
                    break;
                } else {
                    // The charts, list and header are all hidden, leaving only the no-data label.
                    owner.dataListView.setVisibility(View.GONE);
                    owner.yearLayout.setVisibility(View.GONE);
                    owner.monthLayout.setVisibility(View.GONE);

                    owner.listItemLayout.setVisibility(View.GONE);
                    owner.noDataLabel.setVisibility(View.VISIBLE);
                    if (owner.upTab) {

                        // The upper tab says the product did not report for the month and notes
                        // that this item became voluntary. Other tabs say the service is
                        // unsupported.
                        owner.noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 10));
                        owner.noDataLabel.setText(Html
                                .fromHtml("<big>本商品當月並未申報</big> <br/><br/>"
                                        + " 註：自2013.01.01起，本項改為自願申報(非必要項目)"));
                    } else {
                        owner.noDataLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 10));
                        owner.noDataLabel.setText(Html.fromHtml("<big>本商品不支援此服務</big>"));
                    }
                    isHandle = true;
                    break;
                }

            default:
                break;
        }
        // Returns false only for unrecognised what values, so the Handler falls back to its own
        // handleMessage.
        return isHandle;
    }
}
