/*
 * Dialog button handler that dismisses the dialog and pops the fragment back stack, calling no
 * save step.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissAndPopListener implements DialogInterface.OnClickListener{

    final ActiveBackFragment owner;

    DismissAndPopListener(ActiveBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        this.owner.getFragmentManager().popBackStack();
    }

}
