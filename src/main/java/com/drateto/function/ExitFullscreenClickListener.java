/*
 * On click, leaves landscape by hiding the fragment's root view and then requesting portrait
 * orientation. When the requested orientation is anything other than landscape, the click does
 * nothing.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.view.View;

class ExitFullscreenClickListener implements View.OnClickListener {
	final RtDiagramFragment owner;

	ExitFullscreenClickListener(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
        if (owner.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                owner.rootView.setVisibility(View.INVISIBLE);
                owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
	}
}
