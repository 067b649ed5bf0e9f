package com.drateto.function;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener
{
    final OverseasFuturesFragment owner;
    BackButtonClickListener(OverseasFuturesFragment fragment)
    {
        this.owner=fragment;
    }
    @Override
    public void onClick(View v)
    {
        owner.getFragmentManager().popBackStack();
    }
}
