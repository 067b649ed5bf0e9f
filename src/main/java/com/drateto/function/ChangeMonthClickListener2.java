/*
 * Opens the month picker in the landscape frame: the menu lists monthNames under the
 * CHANGE_MONTH_DIALOG_TITLE text, falling back to a built-in title.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ChangeMonthClickListener2 implements View.OnClickListener {
    final BaseOptionTFrame owner;

    ChangeMonthClickListener2(BaseOptionTFrame baseOptionTFrame) {
        this.owner = baseOptionTFrame;
    }

    @Override
    public void onClick(View v) {
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "橫式切換月份");
        }
        // Stored in loadingView so MonthItemClickListener3 can dismiss it after a pick.
        this.owner.loadingView = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.monthNames, this.owner.props.getProperty("CHANGE_MONTH_DIALOG_TITLE", "切換月份"), true, new MonthItemClickListener3(this));
        this.owner.loadingView.show();
    }
}
