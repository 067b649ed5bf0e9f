/*
 * Container fragment for one tab. It shows an empty layout, places the tab's configured function
 * fragment into root_tab through its child fragment manager, and routes key events to that child
 * before handling back itself.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;

/**
 * Hosts the tab's function fragment inside root_tab.
 */
public class RootTabFragment  extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_empty_tab, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Skipped when a child already sits in root_tab, as after the fragment manager restores
		// state, so no second copy is added.
		if(getChildFragmentManager().findFragmentById(ViewIds.root_tab) == null){
			Bundle b = new Bundle();
			b.putBoolean("Back", false);
			sendFunctionEventTo("EventManager", config.getString("tabFunction"), b, 
					false, ViewIds.root_tab, getChildFragmentManager());
		}
	}
	
	@Override
	public boolean onKey(int keyCode, KeyEvent event){
	
		// The child gets first refusal; back then pops the child back stack, and only an empty
		// stack falls through to the base handling.
		BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentById(ViewIds.root_tab);

		if(f != null && f.onKey(keyCode, event)){
			return true;
		}else{
			if(keyCode == KeyEvent.KEYCODE_BACK && 
					getChildFragmentManager().getBackStackEntryCount() > 0){
				getChildFragmentManager().popBackStack();
				return true;
			}
			return super.onKey(keyCode, event);
		}
	}
}
