/*
 * Opens the price-choice menu for the order fragment when its view is clicked. If the trade
 * parameters supply price flag names, those names become the menu and ChoiceItemClickListener
 * handles the pick. Otherwise a fixed item array is built from the price menu type and the
 * buy/sell side, and ChoiceDialogItemListener receives that same array. In both cases the dialog
 * is stored in the fragment's alertDialog field so that the item listener can cancel it after a
 * pick.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.RadioGroup;

import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeViewIds;
import com.drateto.widget.text.DialogUtils;

class ChoiceDialogClickListener implements View.OnClickListener {

    final TradeOrderFragment fragment;

    ChoiceDialogClickListener(TradeOrderFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		String[] items={"", "", "", ""};
		if(fragment.tpParameters.getSoPriceFlagName()!=null){
	    	String[] details = fragment.tpParameters.getSoPriceFlagName();

	    	fragment.alertDialog = DialogUtils.createMenuDialogFromItems(fragment.activity, details, fragment.accInfo.getMessage("MSG_FUNC"), false, new ChoiceItemClickListener(this));
	    	fragment.alertDialog.show();
	    }else{
	    	
	    	// Menu type 1 gives two items and type 2 gives one item; any other type keeps the
	    	// four-item default, so no menu here has more than four entries.
	    	if(TPParameters.getInstance().getPriceMenuType()==1){
	    		if(((RadioGroup)fragment.rootView.findViewById(TradeViewIds.SO_SRG_BS)).getCheckedRadioButtonId()==TradeViewIds.s_rb_buy){
	    			items =new String[]{"",""};
	        	}else{
	        		items =new String[]{"",""};
	        	}
	    	}else if(TPParameters.getInstance().getPriceMenuType()==2){
	    		items =new String[]{""};
	    	}
	    	fragment.alertDialog = DialogUtils.createMenuDialogFromItems(fragment.activity, items, fragment.accInfo.getMessage("MSG_FUNC"), false, new ChoiceDialogItemListener(this, items));
	    	fragment.alertDialog.show();
	    }
	}
}
