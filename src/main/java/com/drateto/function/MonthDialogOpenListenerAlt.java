package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class MonthDialogOpenListenerAlt implements View.OnClickListener {

    final OptionTFrameFragment activity;

    MonthDialogOpenListenerAlt(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is kept in actionDialog so that the item listener can dismiss it. The title
        // falls back to a built-in label if the property is missing.
        activity.actionDialog = DialogUtils.createMenuDialogFromItems(
                activity.activity,
                activity.linkedCodes,
                activity.props.getProperty("CHANGE_MONTH_DIALOG_TITLE", "切換月份"),
                true,
                new MonthDialogItemClickListener(this));
        activity.actionDialog.show();
    }
}
