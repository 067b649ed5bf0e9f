/*
 * Shows branches with BranchMapAdapter in place of the adapter the base class set up. When there
 * is only one button label, the button bar is hidden, that single choice is selected and message 0
 * is sent to the base handler.
 */
package com.syterio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drateto.trade.secarea.BranchListFragment;

/**
 * 從帳號內找出分行位置
 */		
public class BranchMapFragment extends BranchListFragment {

	private AdapterView.OnItemClickListener itemClickListener6 = new BranchItemClickListener2(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		listAdapter = new BranchMapAdapter(this);
		listView.setAdapter(listAdapter);
		if (buttonLabels.length == 1) {
			buttonLayout.setVisibility(View.GONE);
			selectedIndex = 0;
			handler.sendEmptyMessage(0);
		}
		return v;
	}
}
