/*
 * Builds a two-state on/off switch by inflating one of several layouts into itself and showing
 * either the on or the off background and layout. onFinishInflate calls initViews, which picks the
 * layout from AppState.showMode, the large-screen and title flags and the Phone_Style string, and
 * then either fixes a locked side or attaches click listeners. The checked state is kept only in
 * which child views are visible: setOnState and setOffState switch them and report to the
 * OnCheckedChangedListener. setenable swaps in lock backgrounds and lock ball drawables and back
 * again, keeping whichever side was shown. Every other method reads switchView, so initViews must
 * have run first.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

public class SwitchButton extends LinearLayout {
	private View switchView;

	private boolean isStyle3 = false;
	private boolean isDratetoStyle = false;

	/**
	 * Read only by initViews, so setScreenSzie affects only a later run of it.
	 */
	private boolean isLargeScreen;
	/**
	 * Read only by initViews; set through setTitleSize.
	 */
	private boolean hasTitle = false;

	private OnCheckedChangedListener checkedChangeListener;

	/**
	 * Last applied on-text settings; setOnTextAndColor and setSwitchONText reuse the parts they
	 * don't pass, and they change only when the layout has an on_text view.
	 */
	private String onText = "";
	private int onTextColor = Color.WHITE;
	private int onTextSize = 16;

	private String offText = "";
	private int offTextColor = Color.WHITE;
	private int offTextSize = 16;

	/**
	 * Read only by initViews; the default 0 leaves the switch clickable.
	 */
	private int lockStatus;

	/**
	 * Width in dp; 0 leaves the layout widths as inflated.
	 */
	private int switchWidth = 0;
	private boolean isEnabled = true;

	private Context context;
	private OnViewClickListener lockedClickListener;

	public SwitchButton(Context context) {
		super(context);
		this.context = context;

		lockStatus = 0;
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		lockStatus = 0;
	}

	public void setScreenSzie(boolean large) {
		isLargeScreen = large;
	}

	public void setTitleSize(boolean large) {
		hasTitle = large;
	}

	public void setLockStatus(int status) {
		lockStatus = status;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	/**
	 * Layout precedence is drateto mode, then large screen, then title, then style 3, then the
	 * plain layout.
	 */
	public void initViews() {

		if (AppState.showMode == 3) {
			isDratetoStyle = true;
		}

		if (getContext().getString(StringIds.Phone_Style).equals("3")) {
			isStyle3 = true;
		}

		// View.inflate with this as root attaches the layout as children and returns this, so
		// switchView is this view and findViewById searches the inflated children.
		if (true == isDratetoStyle) {
			switchView = View.inflate(getContext(),
					LayoutIds.drateto_switch_button, this);
		} else if (true == isLargeScreen) {
			switchView = View.inflate(getContext(), LayoutIds.switch_button2,
					this);
		} else {
			if (hasTitle) {
				switchView = View.inflate(getContext(),
						LayoutIds.switch_button3_title, this);
			} else {
				if (isStyle3) {
					switchView = View.inflate(getContext(),
							LayoutIds.switch_button3, this);
				} else {
					switchView = View.inflate(getContext(),
							LayoutIds.switch_button, this);
				}
			}
		}

		// The drateto layout's switch_layout is resized to 60 by 40 dp.
		if (true == isDratetoStyle) {
			// Resetting the switch button width & height
			switchView.findViewById(ViewIds.switch_layout).getLayoutParams().width = (int) DimensionTextUtility
					.scaleDp((Activity) getContext(), 60);
			switchView.findViewById(ViewIds.switch_layout).getLayoutParams().height = (int) DimensionTextUtility
					.scaleDp((Activity) getContext(), 40);
		}

		// restore state: 1 locked on, 2 locked off, otherwise clickable
		if (1 == lockStatus) {
			// Locked sides only set visibility and attach no listeners, so the switch cannot be
			// toggled by touch.
			if (true == isDratetoStyle) {
				switchView.findViewById(ViewIds.on_bg).setVisibility(View.VISIBLE);
				switchView.findViewById(ViewIds.off_bg).setVisibility(View.GONE);
			} else {
				switchView.findViewById(ViewIds.on_bg).setVisibility(View.VISIBLE);
				switchView.findViewById(ViewIds.on_layout).setVisibility(View.VISIBLE);
				switchView.findViewById(ViewIds.off_bg).setVisibility(View.GONE);
				switchView.findViewById(ViewIds.off_layout).setVisibility(View.GONE);
			}

		} else if (2 == lockStatus) {
			if (true == isDratetoStyle) {
				switchView.findViewById(ViewIds.on_bg).setVisibility(View.GONE);
				switchView.findViewById(ViewIds.off_bg).setVisibility(View.VISIBLE);
			} else {
				switchView.findViewById(ViewIds.on_bg).setVisibility(View.GONE);
				switchView.findViewById(ViewIds.on_layout).setVisibility(View.GONE);
				switchView.findViewById(ViewIds.off_bg).setVisibility(View.VISIBLE);
				switchView.findViewById(ViewIds.off_layout).setVisibility(View.VISIBLE);
			}
		} else {
			// Interactive mode attaches a listener to each tappable part; the drateto layout only
			// has the two backgrounds.
			if (true == isDratetoStyle) {
				switchView.findViewById(ViewIds.on_bg).setOnClickListener(new SwitchButtonOnClickC8(this));
				switchView.findViewById(ViewIds.off_bg).setOnClickListener(new SwitchButtonOnClickB1(this));
			} else {
				switchView.findViewById(ViewIds.on_bg).setOnClickListener(new SwitchButtonOnClickC1(this));
				switchView.findViewById(ViewIds.on_layout).setOnClickListener(new SwitchButtonOnClickC5(this));
				// Style 3 layouts get no listener on the on text.
				if (!isStyle3) {
					((TextView) switchView.findViewById(ViewIds.on_text))
							.setOnClickListener(new SwitchButtonOnClickC6(this));
				}
				((TextView) switchView.findViewById(ViewIds.on_ball))
						.setOnClickListener(new SwitchButtonOnClickC7(this));

				switchView.findViewById(ViewIds.off_bg).setOnClickListener(new SwitchButtonOnClickB5(this));
				switchView.findViewById(ViewIds.off_layout).setOnClickListener(new SwitchButtonOnClickB6(this));
				if (!isStyle3) {
					((TextView) switchView.findViewById(ViewIds.off_text))
							.setOnClickListener(new SwitchButtonOnClickB7(this));
				}
				((TextView) switchView.findViewById(ViewIds.off_ball))
						.setOnClickListener(new SwitchButtonOnClickB8(this));
			}

		}
	}

	/**
	 * Forwards to the locked-click listener; it does nothing when none has been set.
	 */
	final void onLockedClick(View view) {
		if (this.lockedClickListener != null) {
			lockedClickListener.onClick(view);
		}
	}

	/**
	 * Notifies the listener on every call, even when the switch already shows the on side.
	 */
	public void setOnState() {
		if (true == isDratetoStyle) {
			switchView.findViewById(ViewIds.on_bg).setVisibility(View.VISIBLE);
			switchView.findViewById(ViewIds.off_bg).setVisibility(View.GONE);
		} else {
			switchView.findViewById(ViewIds.on_bg).setVisibility(View.VISIBLE);
			switchView.findViewById(ViewIds.on_layout).setVisibility(View.VISIBLE);
			switchView.findViewById(ViewIds.off_bg).setVisibility(View.GONE);
			switchView.findViewById(ViewIds.off_layout).setVisibility(View.GONE);
		}

		if (checkedChangeListener != null) {
			checkedChangeListener.onCheckedChanged(true);
		}
	}

	/**
	 * Mirror of setOnState, reporting false.
	 */
	public void setOffState() {
		if (true == isDratetoStyle) {
			switchView.findViewById(ViewIds.on_bg).setVisibility(View.GONE);
			switchView.findViewById(ViewIds.off_bg).setVisibility(View.VISIBLE);
		} else {
			switchView.findViewById(ViewIds.on_bg).setVisibility(View.GONE);
			switchView.findViewById(ViewIds.on_layout).setVisibility(View.GONE);
			switchView.findViewById(ViewIds.off_bg).setVisibility(View.VISIBLE);
			switchView.findViewById(ViewIds.off_layout).setVisibility(View.VISIBLE);
		}

		if (checkedChangeListener != null) {
			checkedChangeListener.onCheckedChanged(false);
		}
	}

	/**
	 * Size is in dip units. When the layout has no on_text view nothing is stored, but layout and
	 * redraw are still requested.
	 */
	public void setOnTextStyle(String text, int color, int size) {
		if (switchView.findViewById(ViewIds.on_text) != null) {
			onText = text;
			onTextColor = color;
			onTextSize = size;
			((TextView) switchView.findViewById(ViewIds.on_text))
					.setText(onText);
			((TextView) switchView.findViewById(ViewIds.on_text))
					.setTextColor(onTextColor);
			((TextView) switchView.findViewById(ViewIds.on_text))
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP, onTextSize);
		}
		requestLayout();
		postInvalidate();
	}

	public void setOnTextAndColor(String text, int color) {
		setOnTextStyle(text, color, onTextSize);
	}

	/**
	 * setSwitchONText("ON") calls setOnTextAndColor("ON", onTextColor), which calls
	 * setOnTextStyle("ON", onTextColor, onTextSize), so colour and size stay as last applied.
	 */
	public void setSwitchONText(String text) {
		setOnTextAndColor(text, onTextColor);
	}

	public void setOffTextStyle(String text, int color, int size) {
		if (switchView.findViewById(ViewIds.off_text) != null) {
			offText = text;
			offTextColor = color;
			offTextSize = size;
			((TextView) switchView.findViewById(ViewIds.off_text))
					.setText(offText);
			((TextView) switchView.findViewById(ViewIds.off_text))
					.setTextColor(offTextColor);
			((TextView) switchView.findViewById(ViewIds.off_text))
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP, offTextSize);
		}
		requestLayout();
		postInvalidate();
	}

	public void setOffTextAndColor(String text, int color) {
		setOffTextStyle(text, color, offTextSize);
	}

	public void setSwitchOFFText(String text) {
		setOffTextAndColor(text, offTextColor);
	}

	/**
	 * Width is in dp. Each side is resized only when its background, its layout and main all exist
	 * and the width is not 0; main gets the same width from both blocks.
	 */
	public void setSwitchWidth(int width) {
		switchWidth = width;

		if ((switchView.findViewById(ViewIds.on_bg) != null)
				&& (switchView.findViewById(ViewIds.on_layout) != null)
				&& (switchView.findViewById(ViewIds.main) != null)
				&& (switchWidth != 0)) {
			switchView.findViewById(ViewIds.on_bg).getLayoutParams().width = (int) DimensionTextUtility
					.scaleDp((Activity) context, switchWidth);

			switchView.findViewById(ViewIds.on_layout).getLayoutParams().width = (int) DimensionTextUtility
					.scaleDp((Activity) context, switchWidth);

			switchView.findViewById(ViewIds.main).getLayoutParams().width = (int) DimensionTextUtility
					.scaleDp((Activity) context, switchWidth);

		}

		if ((switchView.findViewById(ViewIds.off_bg) != null)
				&& (switchView.findViewById(ViewIds.off_layout) != null)
				&& (switchView.findViewById(ViewIds.main) != null)
				&& (switchWidth != 0)) {
			switchView.findViewById(ViewIds.off_bg).getLayoutParams().width = (int) DimensionTextUtility
					.scaleDp((Activity) context, switchWidth);

			switchView.findViewById(ViewIds.off_layout).getLayoutParams().width = (int) DimensionTextUtility
					.scaleDp((Activity) context, switchWidth);

			switchView.findViewById(ViewIds.main).getLayoutParams().width = (int) DimensionTextUtility
					.scaleDp((Activity) context, switchWidth);

		}

		requestLayout();
		postInvalidate();
	}

	public void setLockedClickedListener(OnViewClickListener lockedClickListener) {
		this.lockedClickListener = lockedClickListener;
	}

	public void setOnCheckedChangeListener(OnCheckedChangedListener listener) {
		checkedChangeListener = listener;
	}

	/**
	 * Returns null in drateto style, whose branches use only on_bg and off_bg.
	 */
	public View getOnLayout() {

		if (true == isDratetoStyle) {
			return null;
		}

		return switchView.findViewById(ViewIds.on_layout);
	}

	public View getOffLayout() {

		if (true == isDratetoStyle) {
			return null;
		}

		return switchView.findViewById(ViewIds.off_layout);
	}

	/**
	 * Enabling reads which side is showing, including from a lock background left by an earlier
	 * disable, shows the matching normal background and restores normal ball drawables and
	 * listeners. Disabling shows the lock background of the current side instead. The non-drateto
	 * branches need lock_on_bg, lock_off_bg and both balls in the layout.
	 */
	public void setenable(boolean enabled) {
		isEnabled = enabled;
		if (enabled) {
			if (true == isDratetoStyle) {
				switchView.findViewById(ViewIds.on_bg).setOnClickListener(new SwitchButtonOnClickC4(this));
				switchView.findViewById(ViewIds.off_bg).setOnClickListener(new SwitchButtonOnClickB4(this));
			} else {
				// The on side wins if its normal background is visible, or if its lock background
				// is visible while off_bg is not; otherwise the off side is shown.
				if (((switchView.findViewById(ViewIds.lock_on_bg).getVisibility() == View.VISIBLE)
						&& (switchView.findViewById(ViewIds.off_bg).getVisibility() != View.VISIBLE))
						|| (switchView.findViewById(ViewIds.on_bg)
								.getVisibility() == View.VISIBLE)) {

					switchView.findViewById(ViewIds.on_bg).setVisibility(View.VISIBLE);
					switchView.findViewById(ViewIds.on_layout).setVisibility(View.VISIBLE);

					switchView.findViewById(ViewIds.off_bg).setVisibility(View.GONE);
					switchView.findViewById(ViewIds.off_layout).setVisibility(View.GONE);
				} else {
					switchView.findViewById(ViewIds.off_bg).setVisibility(View.VISIBLE);
					switchView.findViewById(ViewIds.off_layout).setVisibility(View.VISIBLE);

					switchView.findViewById(ViewIds.on_bg).setVisibility(View.GONE);
					switchView.findViewById(ViewIds.on_layout).setVisibility(View.GONE);
				}

				// Both lock backgrounds are hidden so only the normal background of the chosen
				// side remains.
				switchView.findViewById(ViewIds.lock_off_bg).setVisibility(View.GONE);
				switchView.findViewById(ViewIds.lock_on_bg).setVisibility(View.GONE);

				switchView.findViewById(ViewIds.off_ball).setBackgroundResource(
						DrawableIds.btn_switch_ball3);
				switchView.findViewById(ViewIds.on_ball).setBackgroundResource(
						DrawableIds.btn_switch_ball3);

				switchView.findViewById(ViewIds.off_layout).setOnClickListener(new SwitchButtonOnClickB2(this));
				switchView.findViewById(ViewIds.on_layout).setOnClickListener(new SwitchButtonOnClickC2(this));

				switchView.findViewById(ViewIds.off_ball).setOnClickListener(new SwitchButtonOnClickB3(this));
				switchView.findViewById(ViewIds.on_ball).setOnClickListener(new SwitchButtonOnClickC3(this));
			}
		} else {
			if (true == isDratetoStyle) {
				switchView.findViewById(ViewIds.on_bg).setOnClickListener(null);
				switchView.findViewById(ViewIds.off_bg).setOnClickListener(null);
			} else {
				// The side is judged from on_bg or, after an earlier disable, from lock_on_bg; the
				// lock background shown then records that side for the next enable.
				if ((switchView.findViewById(ViewIds.on_bg)
						.getVisibility() == View.VISIBLE)
						|| (switchView.findViewById(ViewIds.lock_on_bg)
								.getVisibility() == View.VISIBLE)) {
					switchView.findViewById(ViewIds.lock_on_bg).setVisibility(View.VISIBLE);
					switchView.findViewById(ViewIds.on_layout).setVisibility(View.VISIBLE);
					switchView.findViewById(ViewIds.lock_off_bg).setVisibility(View.GONE);
					switchView.findViewById(ViewIds.on_ball).setOnClickListener(new SwitchButtonOnClickA1(this));
					switchView.findViewById(ViewIds.on_layout).setOnClickListener(new SwitchButtonOnClickA2(this));
				} else {
					switchView.findViewById(ViewIds.lock_on_bg).setVisibility(View.GONE);
					switchView.findViewById(ViewIds.lock_off_bg).setVisibility(View.VISIBLE);
					switchView.findViewById(ViewIds.off_layout).setVisibility(View.VISIBLE);

					switchView.findViewById(ViewIds.off_ball).setOnClickListener(new SwitchButtonOnClickA3(this));
					switchView.findViewById(ViewIds.off_layout).setOnClickListener(new SwitchButtonOnClickA4(this));
				}

				// The normal backgrounds are hidden so only the lock background is visible while
				// disabled.
				switchView.findViewById(ViewIds.on_bg).setVisibility(View.GONE);
				switchView.findViewById(ViewIds.off_bg).setVisibility(View.GONE);
				switchView.findViewById(ViewIds.off_ball).setBackgroundResource(
						DrawableIds.btn_switch_lock_ball3);
				switchView.findViewById(ViewIds.on_ball).setBackgroundResource(
						DrawableIds.btn_switch_lock_ball3);
			}
		}
	}
}
