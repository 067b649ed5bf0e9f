/*
 * Finish button: with unsaved edits it posts message 8, which saves and then leaves. Otherwise, or
 * once a save has been requested, it just goes back.
 */
package com.drateto.function;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final InternationalListEditFragment fragment;

    FinishClickListener(InternationalListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.modified && !this.fragment.saveRequested) {
            this.fragment.messageHandler.sendEmptyMessage(8);
        } else {
            this.fragment.activity.onBackPressed();
        }
    }
}
