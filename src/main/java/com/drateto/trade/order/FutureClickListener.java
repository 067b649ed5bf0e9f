package com.drateto.trade.order;

import android.view.View;

class FutureClickListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;

    FutureClickListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        // Sends message 0 to modeHandler, the same as QueryClickListener2.
        fragment.modeHandler.sendEmptyMessage(0);
    }
}
