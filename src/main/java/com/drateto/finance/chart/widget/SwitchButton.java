/*
 * Clickable two-state switch that inflates its own on and off views and shows one pair or the
 * other by visibility. A click may be vetoed by OnCheckedChangingListener; otherwise it flips the
 * state, updates the checked drawable state, calls OnCheckedChangedListener and then refreshes the
 * views.
 */
package com.drateto.finance.chart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.LinearLayout;

import com.drateto.finance.chart.LayoutResourceIds;
import com.drateto.finance.chart.ViewResourceIds;

/**
 * Toggle Button
 */
public class SwitchButton extends LinearLayout {
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	/**
	 * toggling is true while the changed listener runs, which blocks nested notifications.
	 */
	private boolean checked, toggling;
	private OnCheckedChangingListener checkingListener = null;
	private OnCheckedChangedListener checkedListener = null;
	private View contentView;

	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isChecked() {
		return this.checked;
	}

	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();

			// A setChecked made from inside the listener changes the state but returns here; the
			// outer call then runs updateViews, which shows the final state.
			if (toggling)
				return;

			toggling = true;

			if (checkedListener != null) {
				checkedListener.onCheckedChanged(this, this.checked);
			}

			updateViews();
			toggling = false;
		}
	}

	public void setOnCheckedChangingListener(OnCheckedChangingListener listener) {
		this.checkingListener = listener;
	}

	public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
		this.checkedListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		if (!isInEditMode()) {
			// updateViews reads contentView, which is set only here, so state changes must come
			// after inflation.
			contentView = inflate(getContext(), LayoutResourceIds.switch_button, this);

			setClickable(true);
			updateViews();
		}
	}

	@Override
	public boolean performClick() {
		// onCheckedChanging can veto the change. A veto consumes the click with no sound, no state change
		// and no OnClickListener call.
		if (checkingListener != null && !checkingListener.onCheckedChanging(this, !checked))
			return true;

		playSoundEffect(SoundEffectConstants.CLICK);
		setChecked(!checked);
		// super.performClick then calls any OnClickListener, after the state has changed.
		return super.performClick();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so state_checked can be merged in.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	private void updateViews() {
		// The on background and layout are shown and the off pair hidden, or the reverse.
		if (checked) {
			contentView.findViewById(ViewResourceIds.on_bg).setVisibility(View.VISIBLE);
			contentView.findViewById(ViewResourceIds.on_layout).setVisibility(View.VISIBLE);

			contentView.findViewById(ViewResourceIds.off_bg).setVisibility(View.GONE);
			contentView.findViewById(ViewResourceIds.off_layout).setVisibility(View.GONE);
		} else {
			contentView.findViewById(ViewResourceIds.on_bg).setVisibility(View.GONE);
			contentView.findViewById(ViewResourceIds.on_layout).setVisibility(View.GONE);

			contentView.findViewById(ViewResourceIds.off_bg).setVisibility(View.VISIBLE);
			contentView.findViewById(ViewResourceIds.off_layout).setVisibility(View.VISIBLE);
		}
	}
}
