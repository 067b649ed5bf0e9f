package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class TypeClickListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;

    TypeClickListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        // Lists typeLabels. The picked position becomes productType in TypeDialogItemClickListener.
        fragment.alertDialog = DialogUtils.createMenuDialogFromItems(
                fragment.activity, fragment.typeLabels,
                null, false, new TypeDialogItemClickListener(this));
        fragment.alertDialog.show();
    }
}
