/*
 * Sets up the app's action bar menu. On creation it reads the display's pixel size and picks a
 * text size from the is_pad boolean resource. setupActionBarView applies the background and title,
 * hides the left item and turns the right item into an exit button. A click on that button goes
 * through ExitClickListener to the main activity's onBack.
 */
package com.syterio;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.drateto.function.Menu;
import com.drateto.variable.object.AppState;
import com.drateto.widget.DratetoActionBarButton;

public class ActionBarMenu extends Menu {
	/**
	 * Filled in by showGift with the display width and height in pixels.
	 */
	private int screenWidth, screenHeight2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showGift();
		// is_pad is resolved for the current configuration; a true value gives text size 12,
		// anything else 16.
		if (this.activity2.getResources().getBoolean(R.bool.is_pad)) {
			textSize = 12;
		} else {
			textSize = 16;
		}

	}

	private void showGift() {
		// Starts from the getMetrics size, which can leave out system decoration areas, and then
		// tries to replace it with the full physical size.
		WindowManager windowManager = this.activity2.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight2 = outMetrics.heightPixels;
		// On API 14 to 16 the raw size comes from getRawWidth/getRawHeight through reflection; if
		// either call throws, the exception is swallowed and the earlier values stay.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				screenWidth = (Integer) Display.class.getMethod("getRawWidth")
						.invoke(display);
				screenHeight2 = (Integer) Display.class.getMethod(
						"getRawHeight").invoke(display);
			} catch (Exception ex) {
			}
		}
		// On API 17 and later getRealSize fills a Point. A failure again keeps whatever values
		// were set before.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				Point realSize = new Point();
				Display.class.getMethod("getRealSize", Point.class).invoke(
						display, realSize);
				screenWidth = realSize.x;
				screenHeight2 = realSize.y;
			} catch (Exception ex) {
			}
		}
	}

	@Override
	protected void setupActionBarView(View rootView) {
		setActionBarBackground(R.drawable.main);
		setActionBarTitle(R.id.actionbar_title);
		hideActionBarItem(R.id.actionbar_left);
		setActionBarButton(R.id.actionbar_right);
	}

	@Override
	protected void setActionBarButton(int resId) {
		// The view found under resId must be a DratetoActionBarButton, or the cast throws. If no
		// view is found, setVisibility throws a NullPointerException.
		DratetoActionBarButton mabb = (DratetoActionBarButton) actionBarView
				.findViewById(resId);
		mabb.setVisibility(View.VISIBLE);
		// The product type chooses between the _cn and the default exit drawable; both get the
		// same ExitClickListener.
		if (AppState.productType == 100002) {
			mabb.setBackgroundResource(R.drawable.btn_actionbar_exit_cn);
		} else {
			mabb.setBackgroundResource(R.drawable.btn_actionbar_exit);
		}
		mabb.setOnClickListener(new ExitClickListener(this));
	}
}
