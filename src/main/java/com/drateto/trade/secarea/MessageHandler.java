/*
 * Fills the fragment's displayList with the branches of the category at selectedIndex and shows
 * the list in place of the category buttons. Message 0 is sent when a category button is tapped;
 * it also sets the action bar title and search hint to the category's label. Message 1 is sent by
 * setupViews and keeps the current title.
 */
package com.drateto.trade.secarea;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

class MessageHandler extends Handler {

    final BranchListFragment activity;

    MessageHandler(BranchListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            //顯示個別分店列表
            final String items[] = activity.buttonLabels[activity.selectedIndex].split(";");
            for (int i = 0; i < activity.branchData.size(); i++) {
                final String branch[] = activity.branchData.get(i);
                if (branch[0].equals(items[0])) {
                    activity.displayList.clear();
                    for (int j = 1; j < branch.length; j++)
                        activity.displayList.add(branch[j].split(";"));
                    break;
                }
            }
            activity.title = items[1];
            ((TextView) activity.actionBarView.findViewWithTag("Text")).setText(activity.title);
            activity.setSearchHint(activity.title);
            activity.buttonLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.listAdapter.notifyDataSetChanged();
            activity.listView.setVisibility(View.VISIBLE);
        } else if (msg.what == 1) {
            final String items[] = activity.buttonLabels[activity.selectedIndex].split(";");
            for (int i = 0; i < activity.branchData.size(); i++) {
                final String branch[] = activity.branchData.get(i);
                if (branch[0].equals(items[0])) {
                    activity.displayList.clear();
                    for (int j = 1; j < branch.length; j++)
                        activity.displayList.add(branch[j].split(";"));

                    break;
                }
            }
            activity.buttonLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.listAdapter.notifyDataSetChanged();
            activity.listView.setVisibility(View.VISIBLE);
        }
    }
}
