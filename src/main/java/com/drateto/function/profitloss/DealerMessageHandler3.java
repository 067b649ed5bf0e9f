/*
 * Turns message 0 on the owner's UI handler into a redraw of the dealer screen from the owner's
 * shared response and tabType. A response whose "root" has rc "000" shows the tabs, titles, date
 * and list; anything else hides them behind the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;

class DealerMessageHandler3 implements Handler.Callback {
    final SpDealerFragment owner;

    DealerMessageHandler3(SpDealerFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // A null response, a missing "root" or any other rc takes the else branch.
                    if (owner.response != null && owner.response.has("root") && owner.response.getJSONObject("root").getString("rc").equals("000")) {
                        owner.tabLayout.setVisibility(View.VISIBLE);
                        owner.titleLayout.setVisibility(View.VISIBLE);
                        owner.listView.setVisibility(View.VISIBLE);
                        owner.noDataLabel.setVisibility(View.GONE);

                        String date = owner.response.getJSONObject("root").optString("date", "-");
                        // yyyyMMdd -> yyyy/MM/dd
                        if (date.length() == 8) {
                            StringBuffer stringBuffer = new StringBuffer(date);
                            // Inserting at 6 before 4 keeps the first offset valid, so "12345678"
                            // becomes "1234/56/78"; other lengths are shown unchanged.
                            date = stringBuffer.insert(6, "/").insert(4, "/").toString();
                        }
                        owner.dateView.setText(date);
                        owner.dateView.setTextColor(0xFFFFAF00);

                        // Rebinding with the current tabType is how tab taps change the rows
                        // without a new request.
                        owner.adapter.setData(owner.response, owner.tabType);
                        owner.adapter.notifyDataSetChanged();
                    } else {
                        owner.tabLayout.setVisibility(View.GONE);
                        owner.titleLayout.setVisibility(View.GONE);
                        owner.listView.setVisibility(View.GONE);
                        owner.noDataLabel.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A "root" without rc throws here, and the list stays visible rather than
                    // showing the no-data label.
                    e.printStackTrace();
                    owner.tabLayout.setVisibility(View.VISIBLE);
                    owner.titleLayout.setVisibility(View.VISIBLE);
                    owner.listView.setVisibility(View.VISIBLE);
                    owner.noDataLabel.setVisibility(View.GONE);
                }
                break;
            default:
                // Other message codes are left to the Handler's own handleMessage.
                return false;
        }
        return true;
    }
};
