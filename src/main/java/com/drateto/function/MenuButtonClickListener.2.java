package com.drateto.function;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener
{
    final OverseasFuturesFragment owner;
    MenuButtonClickListener(OverseasFuturesFragment fragment)
    {
        this.owner=fragment;
    }
    @Override
    public void onClick(View v)
    {
        owner.host.goBack();
    }
}
