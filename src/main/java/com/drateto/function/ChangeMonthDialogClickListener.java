/*
 * Opens the V2 frame's month menu: a dialog of monthNames titled by CHANGE_MONTH_DIALOG_TITLE
 * (empty if unset). It is stored in owner.loadingView so MonthItemClickListener can dismiss it
 * once a month is chosen.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ChangeMonthDialogClickListener implements View.OnClickListener {
    final OptionTFrameV2Fragment owner;

    ChangeMonthDialogClickListener(OptionTFrameV2Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loadingView = DialogUtils.createMenuDialogFromItems(owner.activity,
                owner.monthNames,
                owner.props.getProperty("CHANGE_MONTH_DIALOG_TITLE", ""),
                true,
                new MonthItemClickListener(this));
        owner.loadingView.show();
    }
}
