package com.drateto.trade.order;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;

class CurrencySettingClickListener implements View.OnClickListener {
    final OrderFragment3 fragment;

    CurrencySettingClickListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.ordering = false;
        View view = LayoutInflater.from(this.fragment.activity).inflate(TradeLayouts.order_go_setupcurr, null);
        Spinner currSpinner = (Spinner) view.findViewById(TradeViewIds.SP_CURR);
        if (this.fragment.marketSpinner.getSelectedItem().toString().contains("")) {
            this.fragment.currencyCodesHk = this.fragment.currencyCodesUs;
        } else {
            this.fragment.currencyCodesHk = this.fragment.currencyCodesNt;
        }
        currSpinner.setAdapter(new ArrayAdapter(this.fragment.activity, android.R.layout.simple_spinner_item, this.fragment.currencyCodesHk));
        currSpinner.setFocusable(false);
        currSpinner.setOnItemSelectedListener(this.fragment.itemSelectListener);
        this.fragment.priceEdit1 = (EditText) view.findViewById(TradeViewIds.ET_CURR1);
        if (!this.fragment.currencyText1.getText().toString().equals("--")) {
            this.fragment.priceEdit1.setText(this.fragment.currencyText1.getText().toString());
        }
        this.fragment.volEdit1 = (EditText) view.findViewById(TradeViewIds.ET_CURR2);
        if (!this.fragment.currencyText2.getText().toString().equals("--")) {
            this.fragment.volEdit1.setText(this.fragment.currencyText2.getText().toString());
        } else {
            this.fragment.volEdit1.setText("");
        }
        this.fragment.priceEdit2 = (EditText) view.findViewById(TradeViewIds.ET_CURR3);
        if (!this.fragment.currencyText3.getText().toString().equals("--")) {
            this.fragment.priceEdit2.setText(this.fragment.currencyText3.getText().toString());
        } else {
            this.fragment.priceEdit2.setText("");
        }
        Button CurrencyButton1 = (Button) view.findViewById(TradeViewIds.B_CURR1);
        CurrencyButton1.setOnClickListener(new CurrencyButton1Listener(this));
        Button CurrencyButton2 = (Button) view.findViewById(TradeViewIds.B_CURR2);
        CurrencyButton2.setOnClickListener(new CurrencyButton2Listener(this));
        Button CurrencyButton3 = (Button) view.findViewById(TradeViewIds.B_CURR3);
        CurrencyButton3.setOnClickListener(new CurrencyButton3Listener(this));
        new AlertDialog.Builder(this.fragment.activity).setTitle(this.fragment.accInfo.getMessage("ORDER_GO_SETUPCURR_TITLE")).setView(view).setPositiveButton("", new CurrencyConfirmListener(this)).show();
    }
}
