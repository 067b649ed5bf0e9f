package com.drateto.trade.order;

import android.view.View;

class QueryClickListener implements View.OnClickListener
{
    final OrderFragment3 fragment;

    QueryClickListener(OrderFragment3 frag)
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
