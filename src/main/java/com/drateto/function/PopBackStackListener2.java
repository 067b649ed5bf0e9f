/*
 * Button listener for the OK dialog ResultMessageHandler shows on message 2 with arg1 equal to 3;
 * pressing it pops the back stack of the handler's fragment manager.
 */
package com.drateto.function;

import android.content.DialogInterface;

class PopBackStackListener2 implements android.content.DialogInterface.OnClickListener {
    final ResultMessageHandler handler;

    PopBackStackListener2(ResultMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.fragment.getFragmentManager().popBackStack();
    }
}
