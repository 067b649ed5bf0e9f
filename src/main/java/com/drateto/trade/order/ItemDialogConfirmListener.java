package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.trade.TradeViewIds;
import com.drateto.trade.setup.TradeUtility;

class ItemDialogConfirmListener implements DialogInterface.OnClickListener {
    final FuturesTouchOrder order;

    ItemDialogConfirmListener(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.order.alertDialog.dismiss();
        if (this.order.spinnerItem.getSelectedItem() == null || this.order.spinnerDate.getSelectedItem() == null) {
            this.order.showErrorMessage("");
            return;
        }
        this.order.clearTouchSetup();
        if (this.order.productType == 0) {
            this.order.tvFuturesItem.setText(this.order.spinnerItem.getSelectedItem().toString());
            this.order.tvFuturesMonth.setText(this.order.spinnerDate.getSelectedItem().toString());
            this.order.timeKey = this.order.futuresCodes[this.order.spinnerItem.getSelectedItemPosition()] + this.order.rangeItems.get(this.order.spinnerDate.getSelectedItemPosition()).code;
            this.order.dataHandler.sendEmptyMessage(5);
        } else if (this.order.productType == 1) {
            this.order.tvOptionItem.setText(this.order.spinnerItem.getSelectedItem().toString());
            this.order.tvOptionDate.setText(this.order.spinnerDate.getSelectedItem().toString());
            this.order.tvStrikePrice.setText(this.order.spinnerStrikePrice.getSelectedItem().toString());
            if (this.order.rgCallPut.getCheckedRadioButtonId() == TradeViewIds.RB_CALL) {
                this.order.tvCallPut.setText("");
                this.order.tvCallPut.setTag("");
            } else {
                this.order.tvCallPut.setText("");
                this.order.tvCallPut.setTag("");
            }
            String yearMonth = this.order.tvOptionDate.getText().toString();
            String itemCode = this.order.optionCodes[this.order.spinnerItem.getSelectedItemPosition()];
            this.order.tvOptionItem.setTag(itemCode);
            String baseCode = this.order.tradeUtility.replaceLastDigit(itemCode, yearMonth);
            String strikeCode = this.order.codeCache.get(yearMonth)[this.order.spinnerStrikePrice.getSelectedItemPosition()];
            this.order.timeKey = baseCode + strikeCode + TradeUtility.monthName(yearMonth.substring(4, 6), this.order.tvCallPut.getTag().toString().equals("")) + yearMonth.substring(3, 4);
            this.order.dataHandler.sendEmptyMessage(5);
        }
    }
}
