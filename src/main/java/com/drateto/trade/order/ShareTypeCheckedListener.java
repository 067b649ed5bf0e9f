package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.PriceFormatter;

class ShareTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final TradeOrderFragment fragment;

    ShareTypeCheckedListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onCheckedChanged(RadioGroup group, int which) {
		fragment.itemIdInput.clearFocus();

		String accountR = ((TextView) fragment.rootView.findViewById(TradeViewIds.TV_PriceDeal)).getText().toString();
		if (accountR.equals("--")) {
			if (!fragment.itemIdInput.getText()
					.toString().equals("")) {
				if (fragment.itemIdInput.getText().toString().length() >= 4) {
					if (fragment.priceInput.getText().toString().equals("")) {
						fragment.accountHandler.performClick();
					}
				}
			}
		}

		if(fragment.stockInfo==null)
			return;
		if(!fragment.isCompactMode) {
			if (which == TradeViewIds.RB_Share) {
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayLoan)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayTicket)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayAll)).setChecked(true);
				if (fragment.hasItem && fragment.stockInfo!=null) {
					int flag = Integer.parseInt(fragment.stockItemData.getShareVolume());
					int amountSold = Integer.parseInt(fragment.stockInfo.lotSize);
					if(flag< amountSold){
						fragment.quantityInput.setText(fragment.stockItemData.getShareVolume());
					}else if(flag>= amountSold){
						fragment.quantityInput.setText(String.valueOf(Integer.parseInt(fragment.stockInfo.lotSize)-1));
					}
				} else {
					fragment.quantityInput.setText("1");
				}
				fragment.volumeUnitLabel.setText("");
				fragment.volumeLimitLabel.setText(""+(Integer.parseInt(fragment.stockInfo.lotSize)-1));

			} else {
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayLoan)).setEnabled(true);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayTicket)).setEnabled(true);
				if (fragment.hasItem) {
			  	    fragment.quantityInput.setText(fragment.stockItemData.getLotVolume());
				} else {
					fragment.quantityInput.setText("1");
				}
				if(fragment.stockInfo!=null) {
					fragment.volumeUnitLabel.setText("");
					fragment.volumeLimitLabel.setText(fragment.stockInfo.lotSize+"");
				}
			}

			if (which == TradeViewIds.RB_After) {
                fragment.sideHelper.clear();
                fragment.priceInput.setText("");
                fragment.priceInput.setTextColor(Color.MAGENTA);
                fragment.priceInput.setTag("#3");
                fragment.priceInput.setEnabled(false);
                fragment.getPriceButton.setEnabled(false);
				fragment.sideHelper.setEnable(false);
            } else {
                if (!fragment.hasItem) {
					fragment.priceInput.setText(PriceFormatter.formatPrice(fragment.stockInfo.marketType, fragment.stockInfo.price));
                } else {
					if(fragment.stockInfo!=null) {
						String hSpecialPrice = fragment.priceHelper.getSpecialPrice(fragment.stockInfo.price, fragment.stockInfo.buyPrice, fragment.stockInfo.sellPrice, fragment.stockInfo.yesterdayClose, fragment.stockItemData);
						fragment.priceInput.setText(PriceFormatter.formatPrice(fragment.stockInfo.marketType, hSpecialPrice));
					} else {
						fragment.priceInput.setText("");
					}
				}

				fragment.sideHelper.setEnable(true);
                fragment.priceInput.setTextColor(Color.WHITE);
                fragment.priceInput.setTag("");
                fragment.priceInput.setEnabled(true);
				if(!fragment.stockInfo.marketType.equals("06")) {
                    fragment.getPriceButton.setEnabled(true);
                }else{
                    fragment.getPriceButton.setEnabled(false);
                }

				fragment.updateBestFiveSelection();
            }
			if(fragment.isSyncData){
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayAll)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayTicket)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayLoan)).setEnabled(false);
			}

			if(which == TradeViewIds.RB_Normal && fragment.stockInfo.marketType.equals("06")){
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayLoan)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_PayTicket)).setEnabled(false);
				((RadioButton)fragment.rootView.findViewById(TradeViewIds.RB_After)).setEnabled(false);
			}

			fragment.updateFirstSell();
		}else{
			if(fragment.isCompactMode){
				if(which==TradeViewIds.RB_Share){
					if (fragment.hasItem) {
						int flag = Integer.parseInt(fragment.stockItemData.getShareVolume());
						int amountSold = Integer.parseInt(fragment.stockInfo.lotSize);
						if(flag< amountSold){
							fragment.quantityInput.setText(fragment.stockItemData.getShareVolume());
						}else if(flag>= amountSold){
							fragment.quantityInput.setText(String.valueOf(Integer.parseInt(fragment.stockInfo.lotSize)-1));
						}
					} else {
						fragment.quantityInput.setText("1");
					}
					fragment.volumeUnitLabel.setText("");
					fragment.volumeLimitLabel.setText(""+(Integer.parseInt(fragment.stockInfo.lotSize)-1));
				}else{
					if (fragment.hasItem) {
			  	    	fragment.quantityInput.setText(fragment.stockItemData.getLotVolume());
					} else {
						fragment.quantityInput.setText("1");
					}
					if(fragment.stockInfo!=null) {
						fragment.volumeUnitLabel.setText("");
						fragment.volumeLimitLabel.setText(fragment.stockInfo.lotSize+"");
					}
				}
			}
		}
	}
}
