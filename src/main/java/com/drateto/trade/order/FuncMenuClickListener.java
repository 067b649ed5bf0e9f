/*
 * Opens a menu dialog that lists the fragment's order type names, with the MSG_FUNC message text.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class FuncMenuClickListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;

    FuncMenuClickListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        String[] funcNames = fragment.orderTypeNames;
        // The dialog is stored on fragment.alertDialog. The same funcNames array goes to
        // FuncMenuItemClickListener, so a picked index maps back to the name that was shown.
        fragment.alertDialog = DialogUtils.createMenuDialogFromItems(
                fragment.activity,
                funcNames,
                fragment.accInfo.getMessage("MSG_FUNC"),
                false,
                new FuncMenuItemClickListener(this, funcNames));
        fragment.alertDialog.show();
    }
}
