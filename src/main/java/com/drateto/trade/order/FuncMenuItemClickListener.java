package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class FuncMenuItemClickListener implements AdapterView.OnItemClickListener
{
    final FuncMenuClickListener parent;
    final String[] names;

    FuncMenuItemClickListener(FuncMenuClickListener p, String[] names)
    {
        parent = p;
        this.names = names;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id)
    {
        // The mode updates first. position indexes the same names array the menu showed.
        parent.fragment.setPriceMode(position);
        parent.fragment.btnPrice.setText(names[position]);
        parent.fragment.alertDialog.dismiss();
    }
}
