/*
 * Button handler that does nothing on click, whichever button index arrives.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;

class NoopClickListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NoopClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
