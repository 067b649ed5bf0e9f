/*
 * Dialog button handler whose click does nothing; the stored owner is never read.
 */
package com.syterio;

import android.content.DialogInterface;

class MyDratetoNoOpListener implements DialogInterface.OnClickListener {
    final MyDrateto owner;

    MyDratetoNoOpListener(MyDrateto owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
