/*
 * Applies UI changes for InterrelatedView on the handler's thread, switching on literal codes. 0
 * and 1 show and hide the progress overlay, 2 redraws tabs and content, and 3 redraws the warrant
 * sub-tabs. 4 loads a result into the adapter chosen by the current tab, 5 refreshes the warrant
 * list, 6 closes the popup, and 7 reports no data. Any other code returns false so the Handler can
 * process it.
 */
package com.drateto.function.financelist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.ViewIds;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.utility.ToastUtility;

class MessageHandler implements Handler.Callback {
    final InterrelatedView owner;

    MessageHandler(InterrelatedView view) {
        this.owner = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.progressBarLayout.setVisibility(View.VISIBLE);
                return true;
            case 1:
                owner.progressBarLayout.setVisibility(View.GONE);
                return true;
            case 2:
                owner.refreshTopTabs();
                owner.updateContentVisibility();
                // Sub-tab backgrounds are redrawn only while the warrant tab is showing.
                if (owner.currentTab == 2) {
                    owner.refreshWarrantTabs();
                }
                return true;
            case 3:
                owner.refreshWarrantTabs();
                return true;
            case 4:
                // A null result only shows the no-data toast; the adapters keep their previous
                // content.
                if (msg.obj == null) {
                    ToastUtility.showToast(owner.activity, owner.labels.getProperty("LISTVIEW_NO_DATA"));
                    return true;
                } else if (owner.currentTab == 0) {
                    // The future tab loads the shared adapter with true, the same flag used by the
                    // left warrant sub-tab.
                    owner.futureAdapter.setData((ExtendedInfo) msg.obj, true);
                    owner.futureAdapter.notifyDataSetChanged();
                    return true;
                } else if (owner.currentTab == 1) {
                    owner.optionAdapter.setData((ExtendedInfo) msg.obj);
                    owner.optionAdapter.notifyDataSetChanged();
                    // Each group is expanded after the refresh. getGroupCount is read again on
                    // every pass.
                    for (int i = 0; i < owner.optionAdapter.getGroupCount(); i++) {
                        owner.optionList.expandGroup(i);
                    }
                    return true;
                } else if (owner.currentTab == 2) {
                    // The setData flag follows the sub-tab: true for index 0 and false for index
                    // 1. Any other index skips setData but still notifies.
                    if (owner.warrantSubTabIndex == 0) {
                        owner.futureAdapter.setData((ExtendedInfo) msg.obj, true);
                    } else if (owner.warrantSubTabIndex == 1) {
                        owner.futureAdapter.setData((ExtendedInfo) msg.obj, false);
                    }
                    owner.futureAdapter.notifyDataSetChanged();
                    return true;
                } else {
                    return true;
                }
            case 5:
                // On the other tabs this message changes nothing.
                if (owner.currentTab == 2) {
                    owner.futureAdapter.notifyDataSetChanged();
                }
                return true;
            case 6:
                // performClick runs the close button's listener, and dismissAll is then called
                // regardless.
                owner.rootView.findViewById(ViewIds.actionbar_close).performClick();
                PopupWindowHelper.dismissAll();
                return true;
            case 7:
                ToastUtility.showToast(owner.activity, owner.labels.getProperty("LISTVIEW_NO_DATA"));
                // Message 7 hides the overlay immediately.
                owner.dismissProgress();
                return true;
            default:
                return false;
        }
    }
}
