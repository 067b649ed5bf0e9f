/*
 * Passes the spinner position chosen in the touch fragment to its static selectProduct method.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class OrderSpinnerSelectedListener implements AdapterView.OnItemSelectedListener
{
    final FuturesOptionsTouchFragment owner;

    OrderSpinnerSelectedListener(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        // Both branches make the same call, so selectedType does not change the outcome;
        // onNothingSelected does nothing.
        if (owner.selectedType == 0)
        {
            FuturesOptionsTouchFragment.selectProduct(owner, pos);
        }
        else
        {
            FuturesOptionsTouchFragment.selectProduct(owner, pos);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
