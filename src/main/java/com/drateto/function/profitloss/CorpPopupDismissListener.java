package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class CorpPopupDismissListener implements PopupWindow.OnDismissListener {
    final CorpFragment fragment;

    CorpPopupDismissListener(CorpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.totalTitle.setCompoundDrawables(null, null, fragment.openDrawable, null);
    }
}
