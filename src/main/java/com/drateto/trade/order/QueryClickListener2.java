package com.drateto.trade.order;

import android.view.View;

class QueryClickListener2 implements View.OnClickListener
{
    final OrderFragment3 fragment;

    QueryClickListener2(OrderFragment3 frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        // Same as QueryClickListener. Sends message 0 to modeHandler.
        fragment.modeHandler.sendEmptyMessage(0);
    }
}
