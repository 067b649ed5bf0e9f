package com.drateto.function;

import android.view.View;

class OverseasMenuClickListener implements View.OnClickListener
{
    final OverseasFuturesFragment owner;
    OverseasMenuClickListener(OverseasFuturesFragment fragment)
    {
        this.owner=fragment;
    }
    @Override
    public void onClick(View v)
    {
        owner.host.onBack();
    }
}
