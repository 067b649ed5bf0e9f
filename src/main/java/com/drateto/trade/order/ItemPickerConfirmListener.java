package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.trade.TradeViewIds;
import com.drateto.trade.setup.TradeUtility;

class ItemPickerConfirmListener implements DialogInterface.OnClickListener
{
    final FuturesOptionsTouchFragment owner;

    ItemPickerConfirmListener(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Dismissed first, so the dialog closes even when the check below fails.
        owner.alertDialog.dismiss();

        // Both spinners need a selection. Otherwise an error shows and nothing else changes.
        if ((owner.itemSpinner.getSelectedItem() == null) || (owner.dateSpinner.getSelectedItem() == null))
        {
            owner.showErrorMessage("請選擇履約商品及履約月份");
            return;
        }

        owner.resetForm();

        if (owner.selectedType == 0)
        {
            owner.futuresItemView.setText(owner.itemSpinner.getSelectedItem().toString());
            owner.futuresMonthView.setText(owner.dateSpinner.getSelectedItem().toString());

            // Spinner positions index futuresCodes and productItems, so both must line up with the
            // spinner contents.
            String contract = owner.futuresCodes[owner.itemSpinner.getSelectedItemPosition()] +
                    owner.productItems.get(owner.dateSpinner.getSelectedItemPosition()).code;

            owner.contractCode = contract;
            owner.uiHandler.sendEmptyMessage(5);
        }
        else if (owner.selectedType == 1)
        {
            owner.optionItemView.setText(owner.itemSpinner.getSelectedItem().toString());
            owner.optionDateView.setText(owner.dateSpinner.getSelectedItem().toString());
            owner.strikePriceView.setText(owner.strikeSpinner.getSelectedItem().toString());

            if (owner.callPutGroup.getCheckedRadioButtonId() == TradeViewIds.RB_CALL)
            {
                owner.callPutView.setText("買權");
                // The tag, not the label, feeds monthName below. C means call and anything else is
                // treated as put.
                owner.callPutView.setTag("C");
            }
            else
            {
                owner.callPutView.setText("賣權");
                owner.callPutView.setTag("P");
            }

            StringBuffer sb = new StringBuffer();
            String name = owner.optionDateView.getText().toString();
            String code = owner.optionCodes[owner.itemSpinner.getSelectedItemPosition()];
            owner.optionItemView.setTag(code);

            String firstPart = owner.tradeUtility.replaceLastDigit(code, name);
            String strikePrice = owner.timeRanges.get(name)[owner.strikeSpinner.getSelectedItemPosition()];
            // name needs at least 6 chars. For "abc456", the month part comes from "56" and the
            // year part from "4".
            String monthPart = TradeUtility.monthName(name.substring(4, 6),
                    owner.callPutView.getTag().toString().equals("C"));
            String yearPart = name.substring(3, 4);

            // The order is symbol, strike, month, year. Message 5 then requests a quote for this
            // code.
            String contract = sb.append(firstPart)
                    .append(strikePrice)
                    .append(monthPart)
                    .append(yearPart)
                    .toString();

            owner.contractCode = contract;
            owner.uiHandler.sendEmptyMessage(5);
        }
    }
}
