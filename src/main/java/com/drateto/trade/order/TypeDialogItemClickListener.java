package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class TypeDialogItemClickListener implements AdapterView.OnItemClickListener
{
    final TypeClickListener listener;

    TypeDialogItemClickListener(TypeClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Changing type first drops the old contract. Message 8 then resets the form, and the
        // layout follows the new type.
        listener.fragment.selectedCode = "";
        listener.fragment.productType = position;
        TextView typeLabel = (TextView) listener.fragment.contentView.findViewById(TradeViewIds.fo_tv_type);
        typeLabel.setText(listener.fragment.typeLabels[position]);
        listener.fragment.dataHandler.sendEmptyMessage(8);
        listener.fragment.updateTypeLayout();
        listener.fragment.alertDialog.cancel();
    }
}
