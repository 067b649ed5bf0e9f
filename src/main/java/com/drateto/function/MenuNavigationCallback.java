/*
 * On tab selection it clears the fragment back stack and asks the host to open the main menu event
 * with back navigation turned off.
 */
package com.drateto.function;

import android.app.FragmentManager;
import android.os.Bundle;

import com.drateto.variable.object.TabEventListener;

/**
 * 選單監聽器
 */
class MenuNavigationCallback implements TabEventListener{
	final PhoneNumberFragment owner;

	MenuNavigationCallback(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public void onTabSelected(int position, Bundle extra) {
	    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
	    owner.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		Bundle bundle = new Bundle();
		Bundle config = new Bundle();
		config.putBoolean("Back", false);
		bundle.putBundle("Config", config);
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "TVMainMenu");
		owner.host.restoreState(bundle);
	}

	/**
	 * Unselecting a tab needs no action here.
	 */
	@Override
	public void onTabUnselected(int position, Bundle extra) {

	}
}
