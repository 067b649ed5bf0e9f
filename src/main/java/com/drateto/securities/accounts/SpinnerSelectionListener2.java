/*
 * Shows or hides the query dialog's start and end date blocks when the period spinner changes.
 * "選擇區間" shows both blocks and fills them. "指定日期" shows only the start block and relabels it. Any
 * other option hides both blocks and clears both date values.
 */
package com.drateto.securities.accounts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.securities.ResourceIds;

class SpinnerSelectionListener2 implements Spinner.OnItemSelectedListener {
	final  AccountDialog owner ;
	SpinnerSelectionListener2(final AccountDialog d) {
		owner = d ;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The index is read from the spinner with id 2 inside parent, not taken from the position
		// argument.
		int index=((Spinner) parent.findViewById(2)).getSelectedItemPosition();
		if(owner.queryOptions!=null){
			// 起日與迄日區塊
			View cLayout=owner.queryLayout.findViewById(3);
			View eLayout=owner.queryLayout.findViewById(4);
			if(owner.queryOptions[index].equals("選擇區間") || owner.queryOptions[index].equals("指定日期")){
				cLayout.setVisibility(View.VISIBLE);
				// Accounts with isAccountSaveDatePeriod refresh the date view through
				// updateDateView, and others are reset through setDefaultDate.
				if(owner.accInfo.isAccountSaveDatePeriod())
					owner.updateDateView("S");
				else
					owner.setDefaultDate("S");
				if(eLayout!=null){
					((TextView)cLayout.findViewById(ResourceIds.tv_sdate_title)).setText(owner.queryOptions[index].equals("指定日期")?"指定日期":"區間起日:");
					if(owner.queryOptions[index].equals("指定日期")){
						eLayout.setVisibility(View.GONE);
					}	
					else{
						eLayout.setVisibility(View.VISIBLE);
						if(owner.accInfo.isAccountSaveDatePeriod())
							owner.updateDateView("E");
						else
							owner.setDefaultDate("E");
					}	
				}
			}
			else{
				if(cLayout!=null)
					cLayout.setVisibility(View.GONE);
				if(eLayout!=null)
					eLayout.setVisibility(View.GONE);
				owner.startDateValue=owner.endDateValue="";	
			}
		}				
		
	}
	public void onNothingSelected(android.widget.AdapterView parent) {
		
	}	
}
