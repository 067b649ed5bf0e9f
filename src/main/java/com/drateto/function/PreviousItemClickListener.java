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
        this.owner.resetData(true);
        this.owner.useWildcard = false;
        // On the first item the index stays at 0 instead of wrapping, and the query still runs.
        if (this.owner.currentIndex <= 0) {
            this.owner.currentIndex = 0;
        } else {
            BaseOptionTFrame baseOptionTFrame = this.owner;
            baseOptionTFrame.currentIndex--;
        }
        // Clears any month picked for the previous item.
        this.owner.selectedMonth = "";
        this.owner.queryOptionData();
    }
}
