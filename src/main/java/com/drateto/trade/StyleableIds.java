package com.drateto.trade;

/**
 * Trade styleable attribute resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class StyleableIds {
	public static final int[] SegmentedRadioGroup = R.styleable.SegmentedRadioGroup;
	public static final int SegmentedRadioGroup_leftButton = R.styleable.SegmentedRadioGroup_leftButton;
	public static final int SegmentedRadioGroup_middleButton = R.styleable.SegmentedRadioGroup_middleButton;
	public static final int SegmentedRadioGroup_oneButton = R.styleable.SegmentedRadioGroup_oneButton;
	public static final int SegmentedRadioGroup_rightButton = R.styleable.SegmentedRadioGroup_rightButton;
	public static final int SegmentedRadioGroup_textColor_R = R.styleable.SegmentedRadioGroup_textColor_R;
	public static final int SegmentedRadioGroup_toggleOn = R.styleable.SegmentedRadioGroup_toggleOn;
	public static final int[] TriangleView = R.styleable.TriangleView;
	public static final int TriangleView_tr_color = R.styleable.TriangleView_tr_color;
	public static final int TriangleView_tr_direction = R.styleable.TriangleView_tr_direction;
}
