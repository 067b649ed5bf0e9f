/*
 * Runs when the custom lists have loaded. It gathers every stock code stored in the bundle under
 * each list key, drops repeats, and sends one stock query whose replies go to the fragment's
 * stockQueryCallback.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.LoadResultCallback;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class SelectionPublisher implements LoadResultCallback {
	final NewsListFragment fragment;
	
	SelectionPublisher(NewsListFragment f){this.fragment=f;}

	@Override
	public void onLoadResult(Bundle data, int requestCode) {
		int err;
		ArrayList<String> listKeys = CustomListManager.getListCodes(fragment.activity, EnumSet.CustomListType.ALL);
		ArrayList<String> codeTemp = new ArrayList<String>();
		StringBuilder codeLog = new StringBuilder();
		for( int i=0 ; i<listKeys.size() ; i++ )
		{
			String[] codeArray = data.getStringArray(listKeys.get(i));
			// Keys with no array, or an empty one, add nothing.
			if( codeArray != null && codeArray.length>0 ){
				for( String code : codeArray )
				{
					// A code found in several lists is queried once; for example, lists {A,B} and
					// {B,C} give A, B, C in first-seen order.
					if(!codeTemp.contains(code)){
						codeTemp.add(code);
						codeLog.append(code).append(",");
					}
				}
			}
		}			
		String[] codes = codeTemp.toArray(new String[ codeTemp.size() ]);
		String request =TelegramRequestBuilder.getInstance().buildStockQuery(codes,"012");
		err = PublishTelegram.getInstance().query("S", request, fragment.stockQueryCallback);
		// A negative result shows the matching error text and clears the host's data.
		if( err < 0 ){
			ToastUtility.showToast( fragment.activity, fragment.getResString(err) );
			fragment.host.clearData();
		}
	}
}
