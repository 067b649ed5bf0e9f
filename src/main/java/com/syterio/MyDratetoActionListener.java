/*
 * Dialog button handler that passes its stored message to the owner's launchExternalApp and
 * ignores the dialog and the button index.
 */
package com.syterio;

import android.content.DialogInterface;

class MyDratetoActionListener implements DialogInterface.OnClickListener {
    final MyDrateto owner;
    final String message;

    MyDratetoActionListener(MyDrateto owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.launchExternalApp(message);
    }
}
