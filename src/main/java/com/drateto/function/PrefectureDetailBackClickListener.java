/*
 * Handles the action-bar back button. When both detail and status have loaded, it compares each
 * function's current flag with the flag recorded when status arrived. It saves if any of them
 * differ and otherwise just pops the fragment.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.FunctionGroup;

class PrefectureDetailBackClickListener implements View.OnClickListener {
    final SubscriptionPrefectureDetailBase owner;

    PrefectureDetailBackClickListener(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int length;

        if (owner.detailData != null && owner.statusData != null) {
            // viewType is used as the number of function IDs to compare, so it cannot exceed
            // FUNCTION_ID_LIST's length without an index exception.
            length = owner.detailData.viewType;

            int changeCount = 0;

            for (int i = 0; i < length; i++) {
                boolean a = owner.detailData.extras.getBoolean(FunctionGroup.FUNCTION_ID_LIST[i]);
                boolean b = owner.savedSelection.getBoolean(FunctionGroup.FUNCTION_ID_LIST[i]);

                if (a != b) {
                    changeCount = (changeCount | 1);
                }
            }

            // A save defers leaving the screen to ExchangeTelegramCallback, which pops the
            // fragment once the reply or timeout arrives.
            if (changeCount != 0) {
                owner.saveSubscription();
                return;
            }

            owner.getFragmentManager().popBackStack();
            return;
        }

        owner.getFragmentManager().popBackStack();
    }
}
