package com.drateto.function;

import android.view.View;

class OverseasBackClickListener implements View.OnClickListener
{
    final OverseasFuturesFragment owner;
    OverseasBackClickListener(OverseasFuturesFragment fragment)
    {
        this.owner=fragment;
    }
    @Override
    public void onClick(View v)
    {
        owner.getFragmentManager().popBackStack();
    }
}
