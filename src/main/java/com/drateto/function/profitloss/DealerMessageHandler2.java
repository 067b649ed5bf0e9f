/*
 * Runs on the thread of the fragment's messageHandler. A what=0 message redraws the dealer view
 * from owner.responseJson. When root.rc is "000" it shows the content, writes the response date
 * into both headers and reloads both adapters. Otherwise it hides the content and shows the
 * no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;

class DealerMessageHandler2 implements Handler.Callback {
    final DealerBuySellFragment owner;

    DealerMessageHandler2(DealerBuySellFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // getString throws JSONException when root has no "rc" key, and the catch
                    // block below then handles that case.
                    if (owner.responseJson != null && owner.responseJson.has("root") && owner.responseJson.getJSONObject("root").getString("rc").equals("000")) {
                        owner.contentLayout.setVisibility(View.VISIBLE);
                        owner.noDataLabel.setVisibility(View.GONE);
                        // A missing root.date is shown as "-", giving "當日買超 -". The header is
                        // fitted to the full screen width in the fragment's 12dp text size.
                        DimensionTextUtility.setFittedTextColor(owner.netBuyDateText, "當日買超 " + owner.responseJson.getJSONObject("root").optString("date", "-"), (int) DimensionTextUtility.getScreenWidth(owner.activity), owner.textSize2, 0xffffaf00);
                        DimensionTextUtility.setFittedTextColor(owner.netSellDateText, "當日賣超 " + owner.responseJson.getJSONObject("root").optString("date", "-"), (int) DimensionTextUtility.getScreenWidth(owner.activity), owner.textSize2, 0xffffaf00);
                        // Both adapters receive the whole response; only the second argument
                        // differs.
                        owner.netBuyAdapter.setData(owner.responseJson, "1");
                        owner.netBuyAdapter.notifyDataSetChanged();
                        owner.netSellAdapter.setData(owner.responseJson, "2");
                        owner.netSellAdapter.notifyDataSetChanged();
                    } else {
                        owner.contentLayout.setVisibility(View.GONE);
                        owner.noDataLabel.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    owner.contentLayout.setVisibility(View.VISIBLE);
                    owner.noDataLabel.setVisibility(View.GONE);
                }
                return true;
            // Returning false lets the Handler fall through to its own handleMessage for other
            // message codes.
            default:
                return false;
        }
    }
}
