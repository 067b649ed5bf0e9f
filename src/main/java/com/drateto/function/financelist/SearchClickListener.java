/*
 * On a search click, hides the keyboard, stores the trimmed query text, discards the previous
 * results and starts a search on the owner, then empties the input box.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.AppHelper;

class SearchClickListener implements View.OnClickListener{
	final AlertSettingSearchView owner;
	
	SearchClickListener(AlertSettingSearchView owner){
		this.owner=owner;
	}
	@Override
						public void onClick(View org) {
							AppHelper.hideSoftKeyboard(owner.activity, org);
							owner.searchCommand = owner.searchEditText.getText().toString().trim();
							owner.searchItems = null;
							owner.searchStock(owner.searchCommand);
							// The box is cleared only after its text has been copied into
							// searchCommand.
							owner.searchEditText.setText(null);
						}
}
