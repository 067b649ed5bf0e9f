/*
 * Runs on the owner's Handler to apply network results to the screen. Message 0 shows a freshly
 * loaded menuGroup, and message 1 removes the entry named by owner.alertText after a delete. Both
 * end by refreshing listAdapter.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.ToastUtility;

class AlertMessageHandler2 implements Handler.Callback {
    final BaseSubscriptionPrefectureAlert owner;

    AlertMessageHandler2(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The title row appears only when menuGroup.index is positive. In that case every
                // group is expanded, and its children's column2 keys are recorded as true in a
                // Bundle added to alertItems.
                if (owner.menuGroup != null && owner.menuGroup.index > 0) {
                    owner.titleLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < owner.menuGroup.groups.size(); i++) {
                        owner.listView.expandGroup(i);
                        Bundle bundle = new Bundle();
                        for (int j = 0; j < owner.menuGroup.groups.get(i).size(); j++) {
                            bundle.putBoolean(owner.menuGroup.groups.get(i).get(j).column2, true);
                            owner.alertItems.add(bundle);
                        }
                    }
                }
                // isChanged and wasChanged both start from the server's enabled flag, so the back
                // click sends an update only once the switch differs from that value.
                if (owner.menuGroup != null && owner.menuGroup.enabled == true) {
                    owner.isChanged = true;
                    owner.wasChanged = true;
                } else {
                    owner.isChanged = false;
                    owner.wasChanged = false;
                }
                if (owner.isChanged == true) {
                    owner.switchButton.setOnState();
                } else {
                    owner.switchButton.setOffState();
                }
                owner.listAdapter.notifyDataSetChanged();
                return true;
            case 1:
                // alertText holds "<group>_<child>_contentLayout"
                int groupIndex = Integer.parseInt(owner.alertText.split("_")[0]);
                // For example, alertText "0_1_contentLayout" gives group 0, child 1.
                int childIndex = Integer.parseInt(owner.alertText.split("_")[1]);
                owner.menuGroup.groups.get(groupIndex).remove(childIndex);
                // A group left with no children is removed as well, so no header is shown without
                // entries.
                if (owner.menuGroup.groups.get(groupIndex).size() == 0) {
                    owner.menuGroup.groups.remove(groupIndex);
                }
                if (owner.menuGroup.groups.size() == 0) {
                    ToastUtility.showToast(owner.activity, owner.props.getProperty("SUBSCRIPTION_PREFECTURE_ALERT_DELETE_NO_DATA"));
                }
                owner.listAdapter.notifyDataSetChanged();
                return true;
        }
        // Other message codes return false, which lets the Handler's own handleMessage run.
        return false;
    }
}
