package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * Vertical column of maxRating bars; the first rating bars get the checked color. The context must
 * be an Activity, because every constructor casts it to one.
 */
public class VerticalRatingBar extends LinearLayout {
    // Maximum rating is the maximum number of rating element created.
    private final int defaultMaxRating = 5;
    private int maxRating;
    // Each rating element has to have a height.
    private final int defaultItemHeight = 4;
    private int itemHeight;
    // Each rating element also has to have a width.
    private final int defaultItemWidth = 24;
    private int itemWidth;
    // Color of the selected rating. Either define the color properties in the
    // layout XML
    // and call getResources().getColor(..) or use Color.parseColor("#......")
    private final int defaultCheckedColor = Color.RED;
    private int checkedColor;
    // Color of the unselected rating. The same thing as the selected rating.
    private final int defaultUncheckedColor = Color.BLACK;
    private int uncheckedColor;
    // Rating to be displayed initially.
    private final int defaultRating = 0;
    private int rating;
    // Default margin between each view is obtained.
    private final int defaultMargin = 2;
    private int itemMargin;
    // Activity that creates this View.
    private Activity activity;

    /**
     * -99 means no background resource is set. In that case updateRatingColors paints plain colors
     * instead.
     */
    private int checkedBackgroundRes;
    private int uncheckedBackgroundRes;

    public VerticalRatingBar(Context context) {
	super(context);
	activity = (Activity) context;
	initDefaults();
	buildRatingViews();
    }

    public VerticalRatingBar(Context context, AttributeSet attrs) {
	super(context, attrs);
	activity = (Activity) context;
	initDefaults();
	buildRatingViews();
    }

    public VerticalRatingBar(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	activity = (Activity) context;
	initDefaults();
	buildRatingViews();
    }

    /**
     * To always have a default value in case there aren't been set all the 5
     * main parameters of the rating, this method is invoked.
     */
    private void initDefaults() {
	maxRating = defaultMaxRating;
	itemHeight = (int) DimensionTextUtility
		.scaleDp(activity, defaultItemHeight);
	itemWidth = (int) DimensionTextUtility.scaleDp(activity,
		defaultItemWidth);
	checkedColor = defaultCheckedColor;
	uncheckedColor = defaultUncheckedColor;
	rating = defaultRating;
	itemMargin = (int) DimensionTextUtility.scaleDp(activity, defaultMargin);
	checkedBackgroundRes = -99;
	uncheckedBackgroundRes = -99;
    }

    /**
     * Invoke this method if you are going to paint the rating maximum number
     * manually. In fact, invoking this method forces requestLayout and
     * invalidate.
     * 
     * @param max
     * 
     *            Maximum number of rating element.
     */
    public void setRatingMaxNum(int max) {
	// Old children are removed before the rebuild so ids 0..max-1 stay unique for findViewById.
	// The current rating is kept; if it is at or above max, every bar is checked.
	maxRating = max;
	if (getChildCount() > 0)
	    removeAllViews();
	buildRatingViews();
	requestLayout();
	postInvalidate();
    }

    /**
     * Invoke this method after updating the maximum rating to be displayed. In
     * fact, invoking this method forces requestLayout and invalidate.
     * 
     * @param rate
     *            The number of rating so it becomes the data to be displayed.
     * 
     */
    public void setRating(int rate) {
	if (rate < 0)
	    rating = 0;
	else if (rate > maxRating)
	    rating = maxRating;
	rating = rate;
	// Recolors existing children by id only. It expects one child for each id below maxRating.
	updateRatingColors();
	requestLayout();
	postInvalidate();
    }

    /**
     * Sets the rating and the color of the selected elements; background
     * resources are reset.
     * 
     * @param rate
     * @param color
     */
    public void setRatingWithColor(int rate, int color) {
	if (rate < 0)
	    rating = 0;
	else if (rate > maxRating)
	    rating = maxRating;
	rating = rate;
	checkedColor = color;
	uncheckedBackgroundRes = -99;
	checkedBackgroundRes = -99;
	updateRatingColors();
	requestLayout();
	postInvalidate();
    }

    /**
     * Updates the color of the rating elements only. No child added or removed.
     */
    private void updateRatingColors() {
	// Ids match the child indices given in buildRatingViews. A background resource, when set,
	// takes precedence over the plain color.
	for (int i = 0; i < maxRating; i++)
	    if (i < rating)
		if (checkedBackgroundRes != -99) {
		    findViewById(i).setBackgroundResource(checkedBackgroundRes);
		} else {
		    findViewById(i).setBackgroundColor(checkedColor);
		}
	    else if (uncheckedBackgroundRes != -99) {
		findViewById(i)
			.setBackgroundResource(uncheckedBackgroundRes);
	    } else {
		findViewById(i).setBackgroundColor(uncheckedColor);
	    }
    }

    /**
     * Constructs all the rating elements.
     */
    private void buildRatingViews() {
	// The direction is vertical.
	this.setOrientation(LinearLayout.VERTICAL);
	this.setGravity(Gravity.CENTER);

	View view;
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		itemWidth, itemHeight);
	// One LayoutParams instance is shared by all bars; its bottom margin spaces them apart.
	layoutParams.setMargins(0, 0, 0, itemMargin);
	for (int i = 0; i < maxRating; i++) {
	    view = new View(activity);
	    // Ids 0..maxRating-1 are what updateRatingColors looks up.
	    view.setId(i);
	    if (i < rating)
		view.setBackgroundColor(checkedColor);
	    else
		view.setBackgroundColor(uncheckedColor);
	    // Inserting at index 0 stacks the bars upward, so bar 0 ends at the bottom and checked
	    // bars fill from the bottom. E.g. with max 5 and rating 2, the two lowest bars are
	    // checked.
	    this.addView(view, 0, layoutParams);
	}
    }
}
