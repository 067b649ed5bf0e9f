/*
 * Runs on the fragment's Handler to apply UI updates. Message 0 is posted once status has loaded;
 * it labels the list items and seeds the selection flags. Messages 1 and 2 swap the ImageView
 * carried in message.obj to its pressed or normal image. Returning false for other codes leaves
 * them to the Handler's own handleMessage.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class PrefectureDetailMessageCallback implements Handler.Callback {
    final SubscriptionPrefectureDetailBase owner;

    PrefectureDetailMessageCallback(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                if (owner.detailData != null) {
                    int length = owner.detailData.viewType;
                    for (int i = 0; i < length; i++) {
                        // Renames each item to the configured column label at the same index, so
                        // columns must hold at least viewType entries.
                        owner.detailData.items.get(i).name = owner.columns[i];
                    }
                }

                if (owner.statusData != null && owner.statusData.groups != null) {
                    int groupCount = owner.statusData.groups.size();
                    for (int g = 0; g < groupCount; g++) {
                        int childCount = owner.statusData.groups.get(g).size();

                        for (int c = 0; c < childCount; c++) {
                            // Only rows whose groupTitle equals this fragment's code count. A
                            // column3 other than "0" marks the function ID in column2 as selected
                            // in both detailData.extras and savedSelection. Because both are set
                            // together, the back handlers see no change until the user toggles
                            // something.
                            if (owner.code.equals(owner.statusData.groups.get(g).get(c).groupTitle)) {
                                if (!owner.statusData.groups.get(g).get(c).column3.equals("0")) {
                                    owner.detailData.extras.putBoolean(
                                            owner.statusData.groups.get(g).get(c).column2, true);
                                    owner.savedSelection.putBoolean(
                                            owner.statusData.groups.get(g).get(c).column2, true);
                                }
                            }
                        }
                    }
                }

                // The adapter redraws from detailData, which now has its labels and initial flags.
                owner.adapter.notifyDataSetChanged();
                return true;
            }
            case 1:
                ((ImageView) message.obj).setImageResource(DrawableRes.btn_menu_alert_setting_pressed_v2);
                return true;
            case 2:
                ((ImageView) message.obj).setImageResource(DrawableRes.action_bar_alert_v2);
                return true;
            default:
                return false;
        }
    }
}
