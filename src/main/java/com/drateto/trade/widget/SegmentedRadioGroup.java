/*
 * A RadioGroup whose buttons look like one segmented control. Once it is inflated, the first,
 * middle and last children get different backgrounds, a lone child gets its own background, and an
 * optional text color is applied to every child. Index-based helpers select and report buttons by
 * position, setAdapter labels the buttons and hides spare ones, and setChecked treats the group as
 * an on/off toggle around the toggleOn index. The context-only constructor reads no attributes, so
 * it keeps the default drawables, no text color and toggle index 0.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.DrawableIds;
import com.drateto.trade.StyleableIds;

public class SegmentedRadioGroup extends RadioGroup {

    private String[] labels;

    /**
     * Each background starts as a built-in drawable and is replaced only when the matching XML
     * attribute gives a nonzero resource id.
     */
    int leftBackground = DrawableIds.segment_radio_left;

    int middleBackground = DrawableIds.segment_radio_middle;

    int rightBackground = DrawableIds.segment_radio_right;

    int oneButtonBackground = DrawableIds.segment_button;

    ColorStateList textColor;
    int toggleOnIndex = 0;


    public SegmentedRadioGroup(Context context) {
        super(context);
    }

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                StyleableIds.SegmentedRadioGroup);
        int optional = styledAttrs.getResourceId(
                StyleableIds.SegmentedRadioGroup_leftButton, 0);
        if (optional != 0)
            leftBackground = optional;

        optional = styledAttrs.getResourceId(
                StyleableIds.SegmentedRadioGroup_middleButton, 0);
        if (optional != 0)
            middleBackground = optional;

        optional = styledAttrs.getResourceId(
                StyleableIds.SegmentedRadioGroup_rightButton, 0);
        if (optional != 0)
            rightBackground = optional;

        optional = styledAttrs.getResourceId(
                StyleableIds.SegmentedRadioGroup_oneButton, 0);
        if (optional != 0)
            oneButtonBackground = optional;

        textColor = styledAttrs
                .getColorStateList(StyleableIds.SegmentedRadioGroup_textColor_R);

        toggleOnIndex = styledAttrs.getInt(StyleableIds.SegmentedRadioGroup_toggleOn, 0);

        styledAttrs.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Backgrounds are skipped in the layout editor preview.
        boolean isInEditMode = super.isInEditMode();
        if (!isInEditMode) {
            applyBackgrounds();
        }
    }

    private void applyBackgrounds() {
        // With 3 children the backgrounds run left, middle, right; with 2 they run left, right; 1
        // child gets the one-button drawable, and 0 children get nothing.
        int count = super.getChildCount();
        if (count > 1) {
            super.getChildAt(0).setBackgroundResource(leftBackground);
            for (int i = 1; i < count - 1; i++) {
                super.getChildAt(i).setBackgroundResource(middleBackground);
            }
            super.getChildAt(count - 1).setBackgroundResource(rightBackground);
        } else if (count == 1) {
            super.getChildAt(0).setBackgroundResource(oneButtonBackground);
        }

        // Every child is cast to RadioButton here, so when a text color is set the group must hold
        // only radio buttons.
        for (int i = 0; i < count; i++) {
            if (textColor != null) {
                ((RadioButton) super.getChildAt(i)).setTextColor(textColor);
            }
        }

    }


    public void setSelection(int index) {
        int count = super.getChildCount();
        if (index >= 0 && index < count) {
            super.check(super.getChildAt(index).getId());
        }
    }

    public int getSelectedItemPosition() {
        int id = super.getCheckedRadioButtonId();
        // RadioGroup reports -1 when nothing is checked, and a checked id that no child carries
        // also yields -1.
        return id < 0 ? -1 : indexOfId(id);
    }

    public int indexOfId(int id) {
        int ret = -1;
        int count = super.getChildCount();
        for (int i = 0; i < count; i++) {
            if (id == super.getChildAt(i).getId()) {
                ret = i;
                break;
            }
        }

        return ret;
    }


    public void setAdapter(final String[] labels) {
        this.labels = labels;
        int labelLen = labels.length;
        int count = super.getChildCount();
        int i = 0;
        // With 4 buttons and 2 labels, buttons 0 and 1 get text and are shown while 2 and 3 are
        // hidden; labels beyond the button count are ignored.
        for (; i < count && i < labelLen; i++) {
            ((RadioButton) super.getChildAt(i)).setText(labels[i]);
            ((RadioButton) super.getChildAt(i)).setVisibility(View.VISIBLE);
        }

        if (count > labelLen) {
            i = labelLen;
            for (; i < count; i++) {
                ((RadioButton) super.getChildAt(i)).setVisibility(View.GONE);
            }
        }
    }

    public int getCount() {
        // Once labels are set this returns their count, which can differ from the number of
        // buttons.
        return labels == null ? super.getChildCount() : labels.length;
    }

    public void setChecked(boolean isTrue) {
        // An out-of-range toggle index makes this do nothing; false checks button 0, or button 1
        // when the toggle index is 0.
        if (toggleOnIndex < super.getChildCount()) {
            if (isTrue) {
                super.check(super.getChildAt(toggleOnIndex).getId());
            } else {
                if (toggleOnIndex != 0) {
                    super.check(super.getChildAt(0).getId());
                } else {
                    super.check(super.getChildAt(1).getId());
                }
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

        // Only the children change; super.setEnabled is not called, so the group's own enabled
        // flag keeps its value.
        for (int i = 0; i < super.getChildCount(); i++) {
            super.getChildAt(i).setEnabled(enabled);
        }
    }
}
