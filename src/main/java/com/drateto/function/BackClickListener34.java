/*
 * Returns from the risk-hedging result screen by passing a click on to its activity's back
 * handling.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener34 implements View.OnClickListener
{
    final RiskHedgingResultFragment fragment;

    BackClickListener34(RiskHedgingResultFragment ref)
    {
        fragment = ref;
    }

    @Override
    public void onClick(View v)
    {
        fragment.activity.onBackPressed();
    }
}
