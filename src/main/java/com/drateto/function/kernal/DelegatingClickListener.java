/*
 * Forwards each dialog click, with the same dialog and button index, to the wrapped listener,
 * which must be non-null or the click throws NullPointerException.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;

class DelegatingClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final DialogInterface.OnClickListener listener;

    DelegatingClickListener(MainActivity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onClick(dialog, which);
    }
}
