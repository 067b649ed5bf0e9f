/*
 * Runs on the thread of the Handler built with it. A what=0 message redraws the corporate buy/sell
 * view from owner.stkData: when root.rc is "000" it shows the content, retitles it and reloads the
 * adapter; otherwise it shows the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;

class CorpMessageHandler implements Handler.Callback {
    final WCorpFragment owner;

    CorpMessageHandler(WCorpFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // getString throws JSONException when root has no "rc" key, and the catch
                    // block below then handles that case.
                    if (owner.stkData != null && owner.stkData.has("root")
                            && owner.stkData.getJSONObject("root").getString("rc").equals("000")) {
                        owner.contentLayout.setVisibility(View.VISIBLE);
                        owner.noDataLabel.setVisibility(View.GONE);
                        // The title is fitted to titleView.getWidth(), which is 0 until the view
                        // has been laid out.
                        DimensionTextUtility.setFittedTextColor(owner.titleView, "法人買賣超(單位張)", owner.titleView.getWidth(), DimensionTextUtility.scaleDp(owner.activity, 12), 0xffffaf00);
                        owner.adapter.setData(owner.stkData);
                        owner.adapter.notifyDataSetChanged();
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
