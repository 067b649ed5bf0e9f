package com.drateto.function;

import android.view.View;

class PreviousMonthClickListener implements View.OnClickListener {
    final OptionTFrameV2Fragment owner;

    PreviousMonthClickListener(OptionTFrameV2Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Buttons are disabled to block repeated taps while the new query is made.
        owner.setButtonsDisabled(true);
        owner.useWildcard = false;
        // The index is clamped at 0, so on the first entry the same entry is queried again.
        if (owner.currentIndex <= 0)
            owner.currentIndex = 0;
        else
            owner.currentIndex--;
        // Stepping drops any month and wildcard chosen in the dialog.
        owner.selectedMonth = "";
        owner.queryOptionData();
    }
}
