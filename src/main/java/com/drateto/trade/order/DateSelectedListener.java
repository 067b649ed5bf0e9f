package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class DateSelectedListener implements AdapterView.OnItemSelectedListener
{
    final FuturesTouchOrder fragment;

    DateSelectedListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Only product type 1 refreshes strikes. The list is keyed by the selected date text, and
        // nothing happens until priceLimits is loaded.
        if (fragment.productType == 1)
        {
            if (fragment.priceLimits == null)
            {
                return;
            }

            Object[] limits = (Object[]) fragment.priceLimits.get(fragment.spinnerDate.getSelectedItem().toString());
            ArrayAdapter<Object> adapter = fragment.createObjectSpinnerAdapter(limits);
            fragment.spinnerStrikePrice.setAdapter(adapter);
            fragment.spinnerStrikePrice.invalidate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
