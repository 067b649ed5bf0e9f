/*
 * Turns message 0 from the fragment's handler into a view update, choosing by qualityList and
 * enabled between waiting, showing no data and showing the list. Other message codes return false
 * and change nothing.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ResultHandlerCallback implements Handler.Callback {
    final DirectorQualityFragment fragment;

    ResultHandlerCallback(DirectorQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean isHandled = false;
        switch (msg.what) {
            case 0:
            // A null list with enabled still true means a request is pending, as right after
            // onItemSelected.
            if (fragment.qualityList == null && fragment.enabled) {
                // still waiting for the response; leave the views as they are
            } else if (fragment.qualityList == null) {
                fragment.contentLayout.setVisibility(View.GONE);
                fragment.noDataLabel.setVisibility(View.VISIBLE);
            } else {
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.noDataLabel.setVisibility(View.GONE);
                fragment.adapter.setData(fragment.qualityList);
                // Expands every group, starting from the last: with three groups the order is 2,
                // 1, 0.
                for (int i = 0; i < fragment.qualityList.size(); i++) {
                    fragment.listView.expandGroup(fragment.qualityList.size() - i - 1);
                }
                // Runs after setData and the expansion, so the list rebuilds from the new data.
                fragment.adapter.notifyDataSetChanged();
            }
            isHandled = true;
            break;
        }
        return isHandled;
    }
}
