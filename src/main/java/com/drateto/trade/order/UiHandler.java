package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Codes: 0 quote, 1 month list, 2 stop type list, 3 price, 4 option, 5 contract quote, 6 price
 * then detail, 8 reset, 9 price views. 7 and unknown codes do nothing.
 */
class UiHandler extends Handler
{
    final FuturesOptionsTouchFragment owner;

    UiHandler(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        switch (msg.what)
        {
            case 0:
                owner.sendQuoteRequest();
                break;

            case 1:
                List<String> dates = new ArrayList<String>();

                // Keeps productItems order, so spinner position i matches productItems index i.
                for (int i = 0; i < owner.productItems.size(); i++)
                {
                    ProductItem item = owner.productItems.get(i);
                    dates.add(item.name);
                }

                ArrayAdapter<Object> adapter = owner.createObjectSpinnerAdapter(dates.toArray());
                owner.dateSpinner.setAdapter(adapter);
                owner.dateSpinner.invalidate();
                break;

            case 2:
                // The option expiry dates of the last GETOPTEX reply.
                String[] expiryDates = owner.optionData.getExpiryDates();
                String[] formatted = new String[expiryDates.length];

                for (int i = 0; i < expiryDates.length; i++)
                {
                    String dateStr = expiryDates[i];
                    // Splitting at 4 and joining again leaves the text unchanged. Each name needs
                    // at least 4 chars for substring.
                    formatted[i] = dateStr.substring(0, 4) + dateStr.substring(4);
                }

                ArrayAdapter<Object> monthAdapter = owner.createObjectSpinnerAdapter((Object[]) formatted);
                owner.dateSpinner.setAdapter(monthAdapter);
                owner.dateSpinner.invalidate();
                break;

            case 3:
                owner.sendPriceRequest();
                break;

            case 4:
                owner.sendOptionRequest();
                break;

            case 5:
                // contractCode is read when the message runs, so the latest assignment is used.
                String contract = owner.contractCode;
                owner.requestStockQuote(contract);
                break;

            case 6:
                owner.applyStockPrice();
                owner.requestStockDetail();
                break;

            case 8:
                // The form is reset first, then the price is cleared, then the flags.
                owner.resetForm();
                owner.priceInput.setText("");
                owner.resetFlags();
                break;

            case 9:
                owner.updatePriceViews();
                break;
        }
    }
}
