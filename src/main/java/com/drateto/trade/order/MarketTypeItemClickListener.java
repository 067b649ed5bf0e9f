/*
 * Handles a pick from the market-type menu that ShowMarketTypeListClickListener opens, and
 * reconfigures the fragment's moveBaseEdit field and its two step buttons. The picked label comes
 * from modeTwoPriceMenu, the same array that dialog lists, and it is shown on moveButton. The
 * market-price label locks the field, colours its text and tags it M. The user-setup label unlocks
 * the field for signed decimal entry and tags it M1. Any other label changes only the button text,
 * and the shared alertDialog is dismissed on every path.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class MarketTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ShowMarketTypeListClickListener parent;

    @Override // switches the base price field between market price and a user-set price
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String marketTypeString = parent.fragment.modeTwoPriceMenu[position];
        // Picking the label that is already on the button does nothing except close the dialog.
        if (marketTypeString.equals(parent.fragment.moveButton.getText())) {
            parent.fragment.alertDialog.dismiss();
            return;
        }
        parent.fragment.moveButton.setText(marketTypeString);
        if (marketTypeString.equals(parent.fragment.accInfo.getMessage("MARKET_PRICE"))) {
            parent.fragment.moveBaseEdit.setText(parent.fragment.accInfo.getMessage("MARKET_PRICE"));
            StringBuffer stringBuff = new StringBuffer("市價");
            // BufferType.EDITABLE stores the text as an Editable, so getEditableText() below can
            // carry the colour span.
            parent.fragment.moveBaseEdit.setText(stringBuff, TextView.BufferType.EDITABLE);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge is not colored.
            parent.fragment.moveBaseEdit.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA),
                    0, stringBuff.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            parent.fragment.moveBaseEdit.setEnabled(false);
            parent.fragment.moveBaseEdit.setTag("M");
            // The step buttons are disabled along with the field, so the locked value cannot be
            // nudged up or down.
            parent.fragment.baseMoveAddButton.setEnabled(false);
            parent.fragment.baseMoveDecButton.setEnabled(false);
            // With TYPE_NULL no keyboard opens for the locked field.
            parent.fragment.moveBaseEdit.setInputType(InputType.TYPE_NULL);
            parent.fragment.moveBaseEdit.postInvalidate();
        } else if (marketTypeString.equals(parent.fragment.accInfo.getMessage("USER_SETUP"))) {
            parent.fragment.moveBaseEdit.setText("", TextView.BufferType.EDITABLE);
            parent.fragment.moveBaseEdit.setEnabled(true);
            // With no stock item selected, the field stays empty; otherwise it starts at the
            // item's deal value.
            if (parent.fragment.stkItem != null)
                parent.fragment.moveBaseEdit.setText(parent.fragment.stkItem.deal);
            // The signed and decimal flags accept input
            // like -12.5.
            parent.fragment.moveBaseEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            parent.fragment.moveBaseEdit.postInvalidate();
            parent.fragment.baseMoveAddButton.setEnabled(true);
            parent.fragment.baseMoveDecButton.setEnabled(true);
            parent.fragment.moveBaseEdit.setTag("M1");
        }
        parent.fragment.alertDialog.dismiss();
    }

    MarketTypeItemClickListener(ShowMarketTypeListClickListener parent) {
        this.parent = parent;
    }
}
