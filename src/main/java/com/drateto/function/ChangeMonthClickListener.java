/*
 * Opens the V3 frame's month menu: a dialog listing monthNames under the CHANGE_MONTH_DIALOG_TITLE
 * text (empty if unset). It is kept in owner.loadingView so MonthPickerItemListener can dismiss it
 * after a pick.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ChangeMonthClickListener implements View.OnClickListener {
    final OptionTFrameV3Fragment owner;

    ChangeMonthClickListener(OptionTFrameV3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loadingView = DialogUtils.createMenuDialogFromItems(owner.activity,
                owner.monthNames,
                owner.props.getProperty("CHANGE_MONTH_DIALOG_TITLE", ""),
                true,
                new MonthPickerItemListener(this));
        owner.loadingView.show();
    }
}
