/*
 * Opens the currency setup dialog from the order fragment. It picks the US or TW currency code
 * list for the spinner by market and copies the three displayed currencies into the dialog's spare
 * inputs, treating "--" as no value. It then wires the dialog's three buttons to the shift, clear
 * and ClearTextClickListener handlers, each built with this listener.
 */
package com.drateto.trade.order;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.drateto.trade.R;
import com.drateto.trade.TradeViewIds;

class CurrencySetupClickListener implements View.OnClickListener {
    final GoOrderFragment owner;

    CurrencySetupClickListener(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public void onClick(View v) {
        owner.initialized = false;
        View setupView = LayoutInflater.from(owner.activity).inflate(R.layout.order_go_setupcurr, null);
        Spinner currSpinner = (Spinner) setupView.findViewById(TradeViewIds.SP_CURR);
        if (owner.isUsMarket()) {
            // currencyCodes is reassigned on every open, so the spinner follows the market current
            // at that moment.
            owner.currencyCodes = owner.currencyCodesUs;
        } else {
            owner.currencyCodes = owner.currencyCodesTw;
        }
        currSpinner.setAdapter(new ArrayAdapter(owner.activity, android.R.layout.simple_spinner_item, owner.currencyCodes));
        currSpinner.setFocusable(false);
        currSpinner.setOnItemSelectedListener(owner.currencySelectedListener);
        // The spare inputs are stored on the fragment so the shift and clear listeners, which
        // reach them through owner.owner, act on this dialog's fields.
        owner.spareInput1 = (EditText) setupView.findViewById(TradeViewIds.ET_CURR1);
        // "--" on a display view means no currency; the first input then keeps its inflated text,
        // while the other two are set empty.
        if (!owner.currencyShowView1.getText().toString().equals("--")) {
            owner.spareInput1.setText(owner.currencyShowView1.getText().toString());
        }
        owner.spareInput2 = (EditText) setupView.findViewById(TradeViewIds.ET_CURR2);
        if (!owner.currencyShowView2.getText().toString().equals("--")) {
            owner.spareInput2.setText(owner.currencyShowView2.getText().toString());
        } else {
            owner.spareInput2.setText("");
        }
        owner.spareInput3 = (EditText) setupView.findViewById(TradeViewIds.ET_CURR3);
        if (!owner.currencyShowView3.getText().toString().equals("--")) {
            owner.spareInput3.setText(owner.currencyShowView3.getText().toString());
        } else {
            owner.spareInput3.setText("");
        }
        setupView.findViewById(TradeViewIds.B_CURR1).setOnClickListener(new CurrShiftLeftListener(this));
        setupView.findViewById(TradeViewIds.B_CURR2).setOnClickListener(new CurrClearListener(this));
        setupView.findViewById(TradeViewIds.B_CURR3).setOnClickListener(new ClearTextClickListener(this));
        // The positive button gets an OrderConfirmListener tied to this listener.
        new AlertDialog.Builder(owner.activity).setTitle(owner.accInfo.getMessage("ORDER_GO_SETUPCURR_TITLE")).setView(setupView)
                .setPositiveButton("關　閉", new OrderConfirmListener(this)).show();
    }
}
