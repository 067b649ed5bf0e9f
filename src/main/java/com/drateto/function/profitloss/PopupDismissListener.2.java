package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CorpFragment fragment;

    PopupDismissListener(CorpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.totalTitle.setCompoundDrawables(null, null, fragment.openDrawable, null);
    }
}
