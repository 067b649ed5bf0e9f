package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class TypeDialogClickListener implements View.OnClickListener
{
    final OrderFragment3 fragment;

    TypeDialogClickListener(OrderFragment3 frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        // Lists typeLabels. The picked position becomes productType in TypeItemClickListener.
        fragment.alertDialog = DialogUtils.createMenuDialogFromItems(
                fragment.activity, fragment.typeLabels,
                null, false, new TypeItemClickListener(this));
        fragment.alertDialog.show();
    }
}
