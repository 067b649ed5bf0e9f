/*
 * Builds and shows the currency setup dialog. It inflates the layout and fills a spinner with the
 * US or HK option list, depending on isUsMarket. The page's priceInputView, volumeInputView and
 * amountInputView are pointed at the dialog's three text fields, prefilled from currencyShow1, 2
 * and 3 unless those show "--". The three buttons get the clear and shift listeners, and the
 * positive button writes the values back through CurrSetupConfirmListener.
 */
package com.drateto.trade.order;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeViewIds;

class CurrencySetupClickListener2 implements View.OnClickListener {
    final OrderFragment orderPage;

    CurrencySetupClickListener2(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(View v) {
        // spinnerReady is reset before the spinner gets its adapter; a listener such as
        // CurrencySpinnerItemListener uses this to skip the selection fired on attach instead of
        // filling a field with it.
        orderPage.spinnerReady = false;
        LayoutInflater factory = LayoutInflater.from(orderPage.activity);
        final View layout = factory.inflate(TradeLayoutIds.order_go_setupcurr, null);
        Spinner spinner = (Spinner) layout.findViewById(TradeViewIds.SP_CURR);
        if (orderPage.isUsMarket()) {
            // currencyOptions is replaced each time the dialog opens, so the spinner and later
            // lookups by position use the list for the current market.
            orderPage.currencyOptions = orderPage.currencyOptionsUs;
        } else {
            orderPage.currencyOptions = orderPage.currencyOptionsHk;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                orderPage.activity, android.R.layout.simple_spinner_item,
                orderPage.currencyOptions);
        spinner.setAdapter(adapter);
        spinner.setFocusable(false);
        spinner.setOnItemSelectedListener(orderPage.marketSelectListener);
        // The page's input-view fields now refer to this dialog's widgets, so the clear, shift and
        // confirm listeners and the spinner listener all act on the open dialog.
        orderPage.priceInputView = (EditText) layout.findViewById(TradeViewIds.ET_CURR1);
        // A display of "--" counts as unset; the first field is then left as inflated, while the
        // second and third are explicitly emptied.
        if (!(orderPage.currencyShow1.getText().toString().equals("--"))) {
            orderPage.priceInputView.setText(orderPage.currencyShow1.getText()
                    .toString());
        }

        orderPage.volumeInputView = (EditText) layout.findViewById(TradeViewIds.ET_CURR2);
        if (!(orderPage.currencyShow2.getText().toString().equals("--"))) {
            orderPage.volumeInputView.setText(orderPage.currencyShow2.getText()
                    .toString());
        } else {
            orderPage.volumeInputView.setText("");
        }
        orderPage.amountInputView = (EditText) layout.findViewById(TradeViewIds.ET_CURR3);
        if (!(orderPage.currencyShow3.getText().toString().equals("--"))) {
            orderPage.amountInputView.setText(orderPage.currencyShow3.getText()
                    .toString());
        } else {
            orderPage.amountInputView.setText("");
        }
        layout.findViewById(TradeViewIds.B_CURR1).setOnClickListener(new CurrFirstClearClickListener(this));
        layout.findViewById(TradeViewIds.B_CURR2).setOnClickListener(new CurrSecondShiftClickListener(this));
        layout.findViewById(TradeViewIds.B_CURR3).setOnClickListener(new CurrThirdClearClickListener(this));
        new AlertDialog.Builder(orderPage.activity)
                .setTitle(orderPage.accInfo.getMessage("ORDER_GO_SETUPCURR_TITLE"))
                .setView(layout)
                .setPositiveButton("\u95dc\u3000\u9589", new CurrSetupConfirmListener(this))
                .show();
    }
}
