package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class EditGroupClickListener implements View.OnClickListener {
    final FinanceListManagerFragment2 fragment;

    EditGroupClickListener(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onClick(View v) {
        // firstPageFlag works as a one-shot guard: it is cleared before the request, so later
        // clicks do nothing until other code sets it true again.
        if (this.fragment.firstPageFlag) {
            this.fragment.firstPageFlag = false;
            Bundle t = new Bundle();
            t.putString("FunctionType", "EventManager");
            t.putString("FunctionEvent", "FinanceListEditManager");
            Bundle bundle = new Bundle();
            bundle.putString("Gid", this.fragment.groupId);
            bundle.putString("GroupName", this.fragment.customListNames.getString(this.fragment.groupId));
            bundle.putStringArray("GroupItemCode", this.fragment.codes);
            bundle.putParcelable("GroupItemData", this.fragment.mCustomItemData);
            t.putBundle("Config", bundle);
            this.fragment.host.restoreState(t);
        }
    }
}
