/*
 * Click handler for one adapter row that toggles its group alert. It scans the alert conditions
 * stored under the row's code; if one has type "33", it asks the owner to delete the alert, and
 * otherwise asks the owner to request one.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class ConditionClickListener implements View.OnClickListener {
    final FinanceEditAdapter outer;
    final int index;

    ConditionClickListener(FinanceEditAdapter outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        boolean isSend = false;
        // The flag stays false when there is no alert data, no entry for the code, or an empty
        // list, so the row falls through to requestGroupAlert.
        if (this.outer.owner.groupAlertData != null &&
                this.outer.owner.groupAlertData.getSerializable(this.outer.owner.groupItemCodes[index]) != null &&
                this.outer.owner.groupAlertData.getParcelableArrayList(this.outer.owner.groupItemCodes[index])
                        .size() != 0) {
            Bundle data;
            int size = this.outer.owner.groupAlertData.getParcelableArrayList(this.outer.owner.groupItemCodes[index]).size();
            data = new Bundle();
            for (int m = 0; m < size; m++) {
                data = (Bundle) this.outer.owner.groupAlertData.getParcelableArrayList(this.outer.owner.groupItemCodes[index]).get(m);
                if (data.getString("ConditionType").equals("33")) {
                    isSend = true;
                    break;
                }
            }
        }

        if (!isSend) {
            this.outer.owner.requestGroupAlert(index);
        } else {
            this.outer.owner.requestDeleteAlert(index);
        }
    }
}
