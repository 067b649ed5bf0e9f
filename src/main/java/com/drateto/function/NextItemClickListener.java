/*
 * Landscape next-product button: disables the buttons, clears the wildcard flag and month, steps
 * productIndex forward and re-queries option data.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class NextItemClickListener implements View.OnClickListener {
    final BaseOptionTFrame owner;

    NextItemClickListener(BaseOptionTFrame baseOptionTFrame) {
        this.owner = baseOptionTFrame;
    }

    @Override
    public void onClick(View v) {
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "橫式更換下一檔");
        }
        this.owner.setButtonsDisabled(true);
        this.owner.useWildcard = false;
        // Clamped at the last index: with 5 function ids and productIndex 4 it stays 4, so the
        // last product is queried again.
        if (this.owner.productIndex >= this.owner.functionIds.size() - 1) {
            this.owner.productIndex = this.owner.functionIds.size() - 1;
        } else {
            BaseOptionTFrame baseOptionTFrame = this.owner;
            baseOptionTFrame.productIndex++;
        }
        this.owner.currentMonth = "";
        this.owner.queryOptionData();
    }
}
