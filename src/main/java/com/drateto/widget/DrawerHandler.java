/*
 * Handler that drives a MultipleOrientationSlidingDrawer animation. Each message with what 1000
 * runs one doAnimation step on the handler's thread; other codes are ignored.
 */
package com.drateto.widget;

import android.os.Handler;
import android.os.Message;

class DrawerHandler extends Handler {
	final MultipleOrientationSlidingDrawer drawer;

	DrawerHandler(MultipleOrientationSlidingDrawer drawer) {
		super();
		this.drawer = drawer;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// animation step message
			case 1000:
				drawer.doAnimation();
				break;
		}
	}
}
