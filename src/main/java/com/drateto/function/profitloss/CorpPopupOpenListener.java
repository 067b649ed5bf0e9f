package com.drateto.function.profitloss;

import android.view.View;

class CorpPopupOpenListener implements View.OnClickListener {
    final CorpFragment fragment;

    CorpPopupOpenListener(CorpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.show();
        fragment.totalTitle.setCompoundDrawables(null, null, fragment.closeDrawable, null);
    }
}
