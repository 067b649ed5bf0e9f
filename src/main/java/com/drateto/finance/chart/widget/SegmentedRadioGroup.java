/*
 * Radio group drawn as a segmented control: after inflation the first child gets a left
 * background, the last a right one, those between a middle one, and a lone child its own
 * background, each overridable from XML attributes. It also maps between child positions and ids,
 * labels buttons from a string array, and treats the child at toggleOnIndex as the on state of a
 * two-state switch.
 */
package com.drateto.finance.chart.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.finance.chart.DrawableResourceIds;
import com.drateto.finance.chart.StyleableRes;

public class SegmentedRadioGroup extends RadioGroup {

	/**
	 * Defaults used when an attribute is missing or resolves to id 0.
	 */
	int oneButtonBackground = DrawableResourceIds.slt_seg_standard_btn;
	int leftButtonBackground = DrawableResourceIds.slt_seg_standard_left, middleButtonBackground = DrawableResourceIds.slt_seg_standard_middle, rightButtonBackground = DrawableResourceIds.slt_seg_standard_right;
	int toggleOnIndex = 0;
	ColorStateList textColor;

	public SegmentedRadioGroup(Context context) {
		super(context);
	}

	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.SegRadioGroup);

			int id = a.getResourceId(StyleableRes.SegRadioGroup_segLeftButton, 0);
			if (id != 0)
				leftButtonBackground = id;

			id = a.getResourceId(StyleableRes.SegRadioGroup_segMiddleButton, 0);
			if (id != 0)
				middleButtonBackground = id;

			id = a.getResourceId(StyleableRes.SegRadioGroup_segRightButton, 0);
			if (id != 0)
				rightButtonBackground = id;

			id = a.getResourceId(StyleableRes.SegRadioGroup_segOneButton, 0);
			if (id != 0)
				oneButtonBackground = id;

			textColor = a.getColorStateList(StyleableRes.SegRadioGroup_segTextColor);

			toggleOnIndex = a.getInt(StyleableRes.SegRadioGroup_segToggleOn, 0);

			a.recycle();
		}
	}

	public void applyBackgrounds() {
		int count = super.getChildCount();
		if (count > 1) {
			super.getChildAt(0).setBackgroundResource(leftButtonBackground);
			for (int i = 1; i < count - 1; i++) {
				super.getChildAt(i).setBackgroundResource(middleButtonBackground);
			}
			super.getChildAt(count - 1).setBackgroundResource(rightButtonBackground);
		} else if (count == 1) {
			super.getChildAt(0).setBackgroundResource(oneButtonBackground);
		}

		for (int i = 0; i < count; i++) {
			// When a text color was given, each child is cast to RadioButton, so the group must
			// then hold only radio buttons.
			if (textColor != null) {
				((RadioButton) super.getChildAt(i)).setTextColor(textColor);
			}
		}
	}

	public int positionOfId(int id) {
		int count = super.getChildCount();

		for (int i = 0; i < count; i++) {
			if (id == super.getChildAt(i).getId()) {
				return i;
			}
		}
		return -1;
	}

	public int getSelectedItemPosition() {
		int id = super.getCheckedRadioButtonId();
		// RadioGroup reports -1 when nothing is checked, which gives position -1.
		return (id < 0) ? -1 : positionOfId(id);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		if (!isInEditMode()) {
			applyBackgrounds();
		}
	}

	public void setAdapter(String[] data) {
		int viewSize = super.getChildCount();
		int arraySize = data.length;
		// Only the first min(children, labels) buttons are relabelled; extra labels or buttons are
		// left alone.
		for (int i = 0; i < viewSize; i++) {
			if (i >= arraySize)
				break;

			((RadioButton) super.getChildAt(i)).setText(data[i]);
		}
	}

	public void setChecked(boolean checked) {
		// An on index past the last child makes the call do nothing.
		if (toggleOnIndex >= super.getChildCount())
			return;

		// Off checks child 0, or child 1 when the on index is 0.
		if (checked) {
			super.check(super.getChildAt(toggleOnIndex).getId());
		} else {
			if (toggleOnIndex != 0) {
				super.check(super.getChildAt(0).getId());
			} else {
				super.check(super.getChildAt(1).getId());
			}
		}

	}

	@Override
	public void setEnabled(boolean enabled) {
		// super.setEnabled is not called, so only the children change state.
		for (int i = 0; i < super.getChildCount(); i++) {
			super.getChildAt(i).setEnabled(enabled);
		}
	}

	public void setSelection(int index) {
		int childCount = getChildCount();

		// Out-of-range indexes are ignored.
		if (index < 0 || index >= childCount)
			return;

		check(super.getChildAt(index).getId());
	}

}
