/*
 * Redraws the price screen when message 0 arrives, using the fragment's responseJson. A response
 * whose root.rc is "000" shows the content and loads the adapter. Anything else shows the no-data
 * label.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;

class PriceHandler implements Handler.Callback {
    final StockPriceFragment owner;

    PriceHandler(StockPriceFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // All three checks must pass: a parsed response, a "root" object, and an rc of
                    // "000" inside it.
                    if (owner.responseJson != null && owner.responseJson.has("root") && owner.responseJson.getJSONObject("root").getString("rc").equals("000")) {
                        owner.contentLayout.setVisibility(View.VISIBLE);
                        owner.noDataLabel.setVisibility(View.GONE);

                        // The date is field "a" of the first item, the same object the adapter
                        // reads its rows from.
                        String date = owner.responseJson.getJSONObject("root").getJSONArray("item").getJSONObject(0).getString("a");

                        // The date is fitted to the date view's current width at 12 dp text size.
                        DimensionTextUtility.setFittedTextColor(owner.dateView, date, owner.dateView.getWidth(), DimensionTextUtility.scaleDp(owner.getContext(), 12), -20736);
                        owner.adapter.setData(owner.responseJson);
                        owner.adapter.notifyDataSetChanged();
                    } else {
                        owner.contentLayout.setVisibility(View.GONE);
                        owner.noDataLabel.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error part-way still leaves the content area visible, with whatever
                    // the views held before.
                    owner.contentLayout.setVisibility(View.VISIBLE);
                    owner.noDataLabel.setVisibility(View.GONE);
                }
                return true;

            default:
                break;
        }
        return false;
    }
}
