/*
 * Lowers the order price field by one whole unit, keeping the result at 1 or above.
 */
package com.drateto.trade.order;

import android.view.View;
import java.math.BigDecimal;
import android.widget.Toast;

class PriceDecrementListener implements View.OnClickListener
{
    final FuturesTouchOrder fragment;

    PriceDecrementListener(FuturesTouchOrder frag)
    {
        fragment = frag;
    }

    @Override
    public void onClick(View view)
    {
        String priceText = fragment.priceInput.getText().toString();
        // The pattern accepts an optional minus sign, digits and an optional decimal part. Empty
        // text, "1." or "1,000" fail, which shows a format-error toast and clears the field.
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
            BigDecimal decremented = price.subtract(BigDecimal.ONE);
            // BigDecimal keeps the scale, so "100.5" becomes "99.5". "1.5" gives 0.5 and "-4"
            // gives -5; both are below 1, so the field shows "1".
            String newPrice = decremented.compareTo(BigDecimal.ONE) >= 0 ? decremented.toPlainString() : "1";
            fragment.priceInput.setText(newPrice);
        }
    }
}
