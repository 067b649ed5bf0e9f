/*
 * OK handler for the authorization-success dialog. It shows the activity's progress1 view and
 * closes the dialog. It then uses the static FunctionState flag to decide between popping this
 * screen and requesting a fresh SMS code.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.drateto.function.object.FunctionState;

class SuccessDialogListener implements DialogInterface.OnClickListener {
    final AuthorizeHandler parent;

    SuccessDialogListener(AuthorizeHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LinearLayout progress1 = (LinearLayout) parent.fragment.activity.findViewById(ViewIds.progress1);
        progress1.setVisibility(View.VISIBLE);
        dialog.dismiss();

        if(FunctionState.isFirstMobileAuthorize){
            parent.fragment.getFragmentManager().popBackStack();
        } else {
            parent.fragment.requestSmsCode();
        }
    }
}
