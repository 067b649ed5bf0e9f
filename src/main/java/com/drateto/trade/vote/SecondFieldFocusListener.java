/*
 * When the watched field loses focus, captures its text and posts SecondFieldFullFormRunnable on a
 * Handler 300 ms later, which writes FullForm's conversion back into the field.
 */
package com.drateto.trade.vote;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

class SecondFieldFocusListener implements View.OnFocusChangeListener {

    final VoteMatterFragment2 fragment;
    final EditText et;

    SecondFieldFocusListener(VoteMatterFragment2 fragment, EditText et) {
        this.fragment = fragment;
        this.et = et;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The text is read at focus loss, so anything typed during the 300 ms delay is
            // overwritten by the converted snapshot.
            final String text = et.getText().toString();
            final Handler handler = new Handler();
            handler.postDelayed(new SecondFieldFullFormRunnable(this, text), 300);
        }
    }
}
