/*
 * Click handler that sets the alert fragment's panel flags and then calls updatePanels. Frame type
 * 2 opens only the show panel. Any other type opens both the add and show panels.
 */
package com.drateto.function;

import android.view.View;

class ScrollModeClickListener implements View.OnClickListener
{
	final AlertNotificationFragment fragment;

	ScrollModeClickListener(AlertNotificationFragment alertNotificationFragment)
	{
		fragment = alertNotificationFragment;
	}

	@Override
	public void onClick(View v)
	{
		if (fragment.frameType == 2)
		{
			fragment.isAddPanelOpen = false;
			fragment.isShowPanelOpen = true;
		}
		else
		{
			fragment.isAddPanelOpen = true;

			fragment.isShowPanelOpen = true;
		}

		fragment.updatePanels();
	}
}
