/*
 * Click handler that leaves the work to the fragment's modeHandler instead of acting on the view
 * itself.
 */
package com.drateto.trade.order;

import android.view.View;

class QueryClickListener2 implements View.OnClickListener
{
    final FuturesTouchOrder fragment;

    QueryClickListener2(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        // Same as FutureClickListener. Sends message 0 to modeHandler.
        fragment.modeHandler.sendEmptyMessage(0);
    }
}
