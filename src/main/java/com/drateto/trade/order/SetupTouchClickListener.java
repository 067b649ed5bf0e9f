package com.drateto.trade.order;

import android.view.View;

class SetupTouchClickListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;

    SetupTouchClickListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        // Without a loaded stkItem an alert shows. Message 1 is sent only when a stock is loaded.
        if (fragment.stkItem == null)
        {
            fragment.showErrorMessage(fragment.accInfo.getMessage("FBS_TOUCHORDER_DATE_ALERT_MSG"));
        }
        else
        {
            fragment.modeHandler.sendEmptyMessage(1);
        }
    }
}
