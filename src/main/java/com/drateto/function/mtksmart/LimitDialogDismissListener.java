/*
 * Button handler for the group-limit dialog. Whichever button index is passed, the press simply
 * dismisses the dialog.
 */
package com.drateto.function.mtksmart;

import android.content.DialogInterface;

class LimitDialogDismissListener implements DialogInterface.OnClickListener {

    final SmartAddClickListener addClickListener;

    LimitDialogDismissListener(SmartAddClickListener addClickListener) {

        this.addClickListener = addClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

}
