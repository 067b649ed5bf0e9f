/*
 * Turns the fetched response into UI on the handler's looper. Message 0 either shows the content,
 * sets the title and refreshes the adapter, or shows the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;

class CompanyMessageHandler implements Handler.Callback {

    final CompanyFragment fragment;

    CompanyMessageHandler(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 0:
                try {
                    // Data counts as valid only when root exists and its rc is "000". Null data, a
                    // missing root or any other rc show the no-data label.
                    if (fragment.data != null && fragment.data.has("root") && fragment.data.getJSONObject("root").getString("rc").equals("000")) {
                        fragment.contentLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLabel.setVisibility(View.GONE);
                        DimensionTextUtility.setFittedTextColor(fragment.titleView, "權證基本資料", fragment.titleView.getWidth(), DimensionTextUtility.scaleDp(fragment.activity, 12), -20736);
                        fragment.adapter.setData(fragment.data);
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        fragment.contentLayout.setVisibility(View.GONE);
                        fragment.noDataLabel.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error keeps the content visible but skips refreshing the adapter.
                    fragment.contentLayout.setVisibility(View.VISIBLE);
                    fragment.noDataLabel.setVisibility(View.GONE);
                }
                break;

            default:
                // Returning false lets the Handler process other message codes itself.
                result = false;
                break;
        }
        return result;
    }

}
