package com.drateto.trade.order;

import android.view.View;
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
        // Same pattern as the increment listener. Empty text fails and clears the field.
        boolean isValid = priceText.matches("^[-]?\\d+(\\.\\d+)?$");

        if (!isValid)
        {
            Toast.makeText(fragment.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            fragment.priceInput.setText("");
            return;
        }

        if (fragment.priceInput != null && !fragment.priceInput.getText().toString().equals(""))
        {
            int price = Integer.parseInt(fragment.priceInput.getText().toString());
            // The floor is 1. 1, 0 or negative values give 1, and e.g. 5 becomes 4.
            String newPrice = price > 1 ? String.valueOf(price - 1) : "1";
            fragment.priceInput.setText(newPrice);
        }
    }
}
