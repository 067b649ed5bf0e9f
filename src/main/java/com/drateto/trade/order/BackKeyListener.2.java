package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
    final OrderFragment3 fragment;

    BackKeyListener(OrderFragment3 frag)
    {
        fragment = frag;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // 4 is KeyEvent.KEYCODE_BACK. The flags reset, and returning false still lets the dialog
        // handle the key.
        if (keyCode == 4)
        {
            fragment.resetFlags();
            return false;
        }
        return false;
    }
}
