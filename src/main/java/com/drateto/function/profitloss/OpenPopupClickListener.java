/*
 * Opens the profit item popup and gives its label the close icon and a highlight colour.
 * PopupDismissListener2 puts back the open icon and the normal colour on dismiss.
 */
package com.drateto.function.profitloss;

import android.view.View;

class OpenPopupClickListener implements View.OnClickListener {
    final ProfitAbilityFragment owner;

    OpenPopupClickListener(ProfitAbilityFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.profitItemPopup.show();

        owner.profitItemText.setCompoundDrawables(null, null, owner.closeIcon, null);
        owner.profitItemText.setTextColor(-15954993);
    }
}
