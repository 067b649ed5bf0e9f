/*
 * Dialog button handler that only dismisses the dialog and never uses the stored owner.
 */
package com.syterio;

import android.content.DialogInterface;

class MyDratetoDismissListener implements DialogInterface.OnClickListener {
    final MyDrateto owner;

    MyDratetoDismissListener(MyDrateto owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
