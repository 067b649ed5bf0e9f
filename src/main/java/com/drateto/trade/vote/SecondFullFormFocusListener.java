/*
 * Works the same way as FullFormFocusListener for a second field. On focus loss it captures the
 * field text and posts a SecondFullFormRunnable 300 ms later. That runnable replaces the field
 * with the full form of that captured text.
 */
package com.drateto.trade.vote;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

class SecondFullFormFocusListener implements View.OnFocusChangeListener {
    final VoteMatterFragment fragment;
    final EditText editText;

    SecondFullFormFocusListener(VoteMatterFragment voteMatterFragment, EditText text) {
        fragment = voteMatterFragment;
        editText = text;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String text = this.editText.getText().toString();
            new Handler().postDelayed(new SecondFullFormRunnable(this, text), 300L);
        }
    }
}
