package com.drateto.trade.order;

import android.content.DialogInterface;

class ResetFlagListener implements DialogInterface.OnClickListener {
    final GoOrderFragment fragment;
    ResetFlagListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the submit flag is cleared; busy stays as it was.
        fragment.waiting = false;
    }
}
