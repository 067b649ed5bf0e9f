package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class DeleteAllClickListener5 implements View.OnClickListener {
    final PersonalMessageFragment owner;

    DeleteAllClickListener5(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The dialog appears only when the current tab's adapter exists and holds at least one
        // row, so a click on a missing or empty list does nothing.
        if (owner.listAdapters.get(owner.currentTab) != null && owner.listAdapters.get(owner.currentTab).getCount() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("message", owner.props.getProperty("CONFIRM_DELETE_ALL"));
            bundle.putString("negative", "取消");
            com.drateto.widget.text.DialogUtils.createConfirmDialogFromBundle(owner.activity, bundle, new ConfirmDeleteListener(this), new CancelDeleteListener(this)).show();
        }
    }
}
