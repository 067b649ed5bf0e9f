/*
 * Landscape previous-product button: disables the buttons, clears the wildcard flag and month,
 * steps productIndex back and re-queries option data.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class PreviousItemClickListener implements View.OnClickListener {
    final BaseOptionTFrame owner;

    PreviousItemClickListener(BaseOptionTFrame baseOptionTFrame) {
        this.owner = baseOptionTFrame;
    }

    @Override
    public void onClick(View v) {
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "橫式更換上一檔");
        }
        this.owner.setButtonsDisabled(true);
        this.owner.useWildcard = false;
        // Clamped at 0: pressing on the first product keeps index 0 and queries it again.
        if (this.owner.productIndex <= 0) {
            this.owner.productIndex = 0;
        } else {
            BaseOptionTFrame baseOptionTFrame = this.owner;
            baseOptionTFrame.productIndex--;
        }
        this.owner.currentMonth = "";
        this.owner.queryOptionData();
    }
}
