/*
 * Raises the order price field by one whole unit after checking that its text is a signed decimal
 * number.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

class PriceIncrementListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;

    PriceIncrementListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        String priceText = fragment.priceInput.getText().toString();
        // The pattern rejects empty text, a trailing dot and grouping commas; on failure a
        // format-error toast is shown, the field is cleared and the method stops.
        boolean isValid = priceText.matches("^[-]?\\d+(\\.\\d+)?$");

        if (!isValid)
        {
            Toast.makeText(fragment.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            fragment.priceInput.setText("");
            return;
        }

        if (fragment.priceInput != null && !fragment.priceInput.getText().toString().equals(""))
        {
            BigDecimal price = new BigDecimal(fragment.priceInput.getText().toString());
            // There is no upper limit, and BigDecimal keeps the scale, so "99.5" becomes "100.5"
            // and "-3" becomes "-2".
            fragment.priceInput.setText(price.add(BigDecimal.ONE).toPlainString());
        }
    }
}
