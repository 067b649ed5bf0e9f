/*
 * Click handler that marks every unselected stock in the panel's list as selected, up to a
 * group-size cap. It writes each visited item's flag to the panel's editor and then asks the
 * panel's UI handler to refresh.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.object.AppState;

import java.util.regex.Pattern;

class ExpandClickListener implements View.OnClickListener {

    final AddCustomListFragment panel;

    ExpandClickListener(AddCustomListFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.restoreSelection(true, false);
        if (panel.stockItems != null && panel.itemCount > 0) {

            for (int i = 0; i < panel.itemCount; i++) {
                if (!panel.selectedFlags[i]) {

                    int onceMax = 1;

                    // Group ids made only of capital letters use the security list limit, and all
                    // other ids use the customer list limit. For example, "ABC" takes
                    // secListCount.
                    if (Pattern.compile("^[A-Z]+$").matcher(panel.groupId).matches()) {
                        onceMax = AppState.secListCount;
                    } else {
                        onceMax = AppState.customerListCount;
                    }

                    // Reaching the cap posts message 1 and ends the loop, so items from this index
                    // onward are neither selected nor written.
                    if (panel.currentGroupSize + 1 > onceMax) {

                        panel.uiHandler.sendEmptyMessage(1);
                        break;
                    }

                    panel.currentGroupSize++;
                    panel.selectedFlags[i] = true;
                }
                // This runs for every visited index, so items that were already selected are
                // written back as true too.
                panel.editStocks.putBoolean(panel.stockItems.get(i).code,
                        panel.selectedFlags[i]);
            }

            // The busy flag and message 4 are set even when the loop stopped at the cap.
            panel.isBusy = true;
            panel.uiHandler.sendEmptyMessage(4);

        }
    }
}
