/*
 * When the watched field loses focus, takes its current text and posts a FullFormRunnable on a
 * Handler 300 ms later. That runnable rewrites the field with the full form of this captured text,
 * so any edits made during the delay are replaced.
 */
package com.drateto.trade.vote;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

class FullFormFocusListener implements View.OnFocusChangeListener {
    final VoteMatterFragment fragment;
    final EditText editText;

    FullFormFocusListener(VoteMatterFragment voteMatterFragment, EditText text) {
        fragment = voteMatterFragment;
        editText = text;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String text = this.editText.getText().toString();
            new Handler().postDelayed(new FullFormRunnable(this, text), 300L);
        }
    }
}
