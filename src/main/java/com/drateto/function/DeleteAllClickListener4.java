package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

/**
 * Asks for confirmation before deleting every message of the current center.
 */
class DeleteAllClickListener4 implements View.OnClickListener {
    final PersonalMessageListFragment outer;

    DeleteAllClickListener4(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when the list is empty or no adapter exists yet.
        if ((outer.messageAdapter != null) && (outer.messageAdapter.getCount() > 0)) {
            Bundle bundle = new Bundle();
            bundle.putString("message", outer.props.getProperty("CONFIRM_DELETE_ALL"));
            bundle.putString("negative", "取消");
            // Confirm deletes, cancel only closes.
            DialogUtils.createConfirmDialogFromBundle(outer.activity, bundle, new DeleteAllMessageConfirmListener(this), new DeleteAllCancelListener(this)).show();
        }
    }
}
