/*
 * Handles a choice from the move-price mode list: the chosen label is shown on the fragment's
 * movePriceButton, the move base field and its add and decrease buttons are switched to suit that
 * mode, and the dialog is closed. Labels are compared with the messages accInfo returns for the
 * keys MARKET_PRICE and USER_SETUP; any other label only updates the button text and closes the
 * dialog.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ModeItemClickListener implements AdapterView.OnItemClickListener {
    final String[] choices;
    final MovePriceButtonListener listener;

    ModeItemClickListener(MovePriceButtonListener listener, String[] choices) {
        this.listener = listener;
        this.choices = choices;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        String _mode = this.choices[position];
        this.listener.fragment.movePriceButton.setText(this.choices[position]);
        // Market price mode: the base field ends up empty, disabled and not typeable, and both
        // step buttons are disabled, so no base value can be entered or stepped.
        if (_mode.equals(this.listener.fragment.accInfo.getMessage("MARKET_PRICE"))) {
            this.listener.fragment.moveBaseEdit.setText(this.listener.fragment.accInfo.getMessage("MARKET_PRICE"));
            StringBuffer emptyText = new StringBuffer("");
            this.listener.fragment.moveBaseEdit.setText(emptyText, TextView.BufferType.EDITABLE);
            this.listener.fragment.moveBaseEdit.getEditableText().setSpan(new ForegroundColorSpan(Color.MAGENTA), 0, emptyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.listener.fragment.moveBaseEdit.setEnabled(false);
            this.listener.fragment.moveBaseEdit.setTag("");
            this.listener.fragment.baseAddButton.setEnabled(false);
            this.listener.fragment.baseDecButton.setEnabled(false);
            // TYPE_NULL keeps the soft keyboard from opening for the field while it is locked.
            this.listener.fragment.moveBaseEdit.setInputType(InputType.TYPE_NULL);
            this.listener.fragment.moveBaseEdit.postInvalidate();
        } else if (_mode.equals(this.listener.fragment.accInfo.getMessage("USER_SETUP"))) {
            this.listener.fragment.moveBaseEdit.setText("", TextView.BufferType.EDITABLE);
            this.listener.fragment.moveBaseEdit.setEnabled(true);
            if (this.listener.fragment.stkItem != null) {
                this.listener.fragment.moveBaseEdit.setText(this.listener.fragment.stkItem.deal);
            }
            this.listener.fragment.moveBaseEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            this.listener.fragment.moveBaseEdit.postInvalidate();
            this.listener.fragment.baseAddButton.setEnabled(true);
            this.listener.fragment.baseDecButton.setEnabled(true);
            this.listener.fragment.moveBaseEdit.setTag("");
        }
        this.listener.fragment.alertDialog.dismiss();
    }
}
