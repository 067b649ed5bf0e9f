/*
 * Applies holdings results to StockProfitFragment's views on the handler's thread. For what=0 with
 * an object and cached holdingsData, it shows the content, writes the four summary labels with a
 * coloured caption and hands the data to holdingsAdapter. With an object but no cached data it
 * shows the no-data label, and with no object it only shows the content layout. what=1 just
 * notifies the adapter; any other code returns false.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drateto.variable.object.nativeafter.NativeSpNewPHold;
import com.drateto.variable.utility.DimensionTextUtility;

class UiUpdateCallback implements Handler.Callback {
    final StockProfitFragment fragment;

    UiUpdateCallback(StockProfitFragment stockProfitFragment) {
        this.fragment = stockProfitFragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Every reply callback sends what=0, but only a successful one sets obj, so a null
                // obj means a failed or closed request.
                if (msg.obj != null) {
                    NativeSpNewPHold holdingsData = (NativeSpNewPHold) msg.obj;
                    // Which view is shown depends on the fragment's field, which the callbacks set
                    // before posting, not on the cast message object.
                    if (this.fragment.holdingsData != null) {
                        this.fragment.contentLayout.setVisibility(View.VISIBLE);
                        this.fragment.noDataLabel.setVisibility(View.GONE);
                        // Shows the current profit-loss label on the spinner again.
                        this.fragment.spinnerText.setText(this.fragment.profitLossItems[this.fragment.profitLossIndex]);
                        if (this.fragment.holdingsData != null) {
                            this.fragment.labelItem1.setTextColor(-1973791);
                            // Each label colours only its caption, because the span ends at
                            // indexOf(": "). For example, TotalGet "1200" gives "持股合計: 1200(張)"
                            // with ": " at index 4, so characters 0 to 3 take the span colour and
                            // the rest keeps the text colour set just above.
                            String dataString = "持股合計: " + this.fragment.holdingsData.TotalGet + "(張)";
                            SpannableString spannable = new SpannableString(dataString);
                            spannable.setSpan(new ForegroundColorSpan(-6050126), 0, dataString.indexOf(": "), 0);
                            this.fragment.labelItem1.setText(spannable, TextView.BufferType.SPANNABLE);
                            this.fragment.labelItem2.setTextColor(-1973791);
                            String dataString2 = "佔總股本: " + this.fragment.holdingsData.TotalRate + "%";
                            SpannableString spannable2 = new SpannableString(dataString2);
                            spannable2.setSpan(new ForegroundColorSpan(-6050126), 0, dataString2.indexOf(": "), 0);
                            this.fragment.labelItem2.setText(spannable2, TextView.BufferType.SPANNABLE);
                            this.fragment.labelItem3.setTextColor(-1973791);
                            String dataString3 = "設質合計: " + this.fragment.holdingsData.TotalSet + "(張)";
                            SpannableString spannable3 = new SpannableString(dataString3);
                            spannable3.setSpan(new ForegroundColorSpan(-6050126), 0, dataString3.indexOf(": "), 0);
                            this.fragment.labelItem3.setText(spannable3, TextView.BufferType.SPANNABLE);
                            this.fragment.labelItem4.setTextColor(-1973791);
                            String dataString4 = "設質比例: " + this.fragment.holdingsData.RateSet + "%";
                            SpannableString spannable4 = new SpannableString(dataString4);
                            spannable4.setSpan(new ForegroundColorSpan(-6050126), 0, dataString4.indexOf(": "), 0);
                            this.fragment.labelItem4.setText(spannable4, TextView.BufferType.SPANNABLE);
                        }
                        if (this.fragment.buyMode) {
                            if (this.fragment.profitLossIndex == 0) {
                            }
                        } else {
                            if (this.fragment.profitLossIndex == 0) {
                            }
                            // Only the sell tab puts back the subject open icon and its 5 dp
                            // padding.
                            this.fragment.q3Text.setCompoundDrawables(null, null, this.fragment.subjectOpenIcon, null);
                            this.fragment.q3Text.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(this.fragment.activity, 5));
                        }
                        // setData passes in the new holdings, and notifyDataSetInvalidated makes
                        // the ListView rebuild from them.
                        this.fragment.holdingsAdapter.setData(this.fragment.holdingsData);
                        this.fragment.holdingsAdapter.notifyDataSetInvalidated();
                        break;
                    } else {
                        this.fragment.contentLayout.setVisibility(View.GONE);
                        this.fragment.noDataLabel.setVisibility(View.VISIBLE);
                        break;
                    }
                } else {
                    this.fragment.contentLayout.setVisibility(View.VISIBLE);
                    this.fragment.noDataLabel.setVisibility(View.GONE);
                    break;
                }
            case 1:
                // Refreshes the rows in place without passing new data to the adapter.
                this.fragment.holdingsAdapter.notifyDataSetChanged();
                break;
            default:
                // Returning false lets Handler pass unhandled codes on to its own handleMessage.
                return false;
        }
        return true;
    }
}
