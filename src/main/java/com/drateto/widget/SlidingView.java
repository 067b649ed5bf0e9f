/*
 * A title bar that inflates a merged layout into itself, finds its child views by tag, and lets
 * the user drag a centre content view sideways to step to a previous or next item through a
 * PopupCallback. A drag is driven in three steps. setDownX records the starting x. Each slideBy
 * call moves the content view's left margin by the distance since the last x, kept between 0 and
 * width - 150dp. snapToCenter then picks a callback from the final offset and recentres the view.
 * The selected flag drives icons, arrow visibility and text colour and is reported to the
 * listener, and onMeasure places the content view once at first layout.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SlidingView extends RelativeLayout
{

	/**
	 * Created in init with a SlidingGestureListener bound to this view.
	 */
	GestureDetector     gestureDetector;

	private Context     context;

	/**
	 * Starts false and is flipped only by toggleSelected; init, setTextName and toggleSelected
	 * read it to pick icons, arrow visibility and text colour, which is black when selected and
	 * white otherwise.
	 */
	private boolean    selected          = false;

	/**
	 * Set on the first onMeasure pass so the initial margin is applied once; later passes keep
	 * whatever margin dragging or snapToCenter left.
	 */
	private boolean    measured          = false;

	PopupCallback       listener;

	/**
	 * Written by setEnableSliding and setSmartEnableSliding.
	 */
	boolean             slidingEnabled    = true;

	private View        contentView;

	private ImageView   listImage;

	private ImageView   leftImage;

	private ImageView   rightImage;

	private DratetoTextView    nameText;

	/**
	 * Last x seen during a drag: seeded by setDownX and overwritten by each slideBy call, so every
	 * move is measured from the previous one rather than from the first touch.
	 */
	private float       downX;

	public SlidingView(Context context)
	{
		super(context);
		this.context = context;
		init();
	}

	public SlidingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init();
	}

	public SlidingView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init()
	{
		LayoutInflater.from(context).inflate(LayoutIds.merge_sliding_view, this);

		this.setBackgroundResource(DrawableIds.img_bg_title);

		// The ViewName child is required: if findViewWithTag returns null, the next call throws,
		// and unlike the children below this is not caught.
		contentView = this.findViewWithTag("ViewName");
		contentView.setContentDescription("ViewName");

		// The remaining children are optional. findViewWithTag returns null when a tag is absent,
		// setContentDescription then throws NullPointerException, the field stays null, and the
		// finally block configures only views that were found.
		try
		{
			listImage = (ImageView) this.findViewWithTag("ImageList");
			listImage.setContentDescription("ImageList");
		}
		catch (NullPointerException e)
		{
			listImage = null;
		}
		finally
		{
			if (listImage != null)
			{
				// selected is still false here, so this is the normal icon; likewise the arrows
				// below start visible and the text starts white.
				listImage.setImageResource(selected ? DrawableIds.icon_list_v_selected
				        : DrawableIds.icon_list_v_normal);
			}
		}

		try
		{
			leftImage = (ImageView) this.findViewWithTag("ImageLeft");
			leftImage.setContentDescription("ImageLeft");
		}
		catch (NullPointerException e)
		{
			leftImage = null;
		}
		finally
		{
			if (leftImage != null)
			{
				leftImage.setOnClickListener(new LeftClickListener(this));
				leftImage.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
			}
		}

		try
		{
			rightImage = (ImageView) this.findViewWithTag("ImageRight");
			rightImage.setContentDescription("ImageRight");
		}
		catch (NullPointerException e)
		{
			rightImage = null;
		}
		finally
		{
			if (rightImage != null)
			{
				rightImage.setOnClickListener(new RightClickListener(this));
				rightImage.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
			}
		}

		try
		{
			nameText = (DratetoTextView) this.findViewWithTag("TextName");
			nameText.setContentDescription("TextName");
		}
		catch (NullPointerException e)
		{
			nameText = null;
		}
		finally
		{
			if (nameText != null)
			{
				nameText.setTextColor(selected ? Color.BLACK : Color.WHITE);
				nameText.setGravity(Gravity.CENTER);
				nameText.setTextSize(context.getResources().getDimensionPixelSize(
				        DiagramResources.actionbar_stock_name_text_size));
			}
		}

		gestureDetector = new GestureDetector(context, new SlidingGestureListener(this));

		// The touch listener is attached only to the content view, so touches elsewhere in the bar
		// do not reach it.
		if (contentView != null)
			contentView.setOnTouchListener(new SlidingTouchListener(this));
	}

	public void setDownX(float downX)
	{
		this.downX = downX;
	}

	public void slideBy(float x, float y)
	{
		final float scale = context.getResources().getDisplayMetrics().density;

		// Looks the content view up by tag again and returns quietly if it or its layout params
		// are missing.
		View slidingView = this.findViewWithTag("ViewName");

		if (slidingView == null)
		{
			return;
		}

		LayoutParams layoutParams = (LayoutParams) slidingView.getLayoutParams();
		if (layoutParams == null)
			return;

		// The margin is kept between 0 and width - 150dp. With density 2, width 600 and downX 100,
		// a call with x 130 grows a margin of 142 by 30 to 172, while a margin of 290 would reach
		// 320 and be clamped to 300.
		final int maxLeftMargin = (int) (getWidth() - scale * 150);
		// Moves only toward a side that still has room; a right move at the limit or a left move
		// at 0 changes nothing.
		if (x > downX && layoutParams.leftMargin < maxLeftMargin)
		{
			layoutParams.leftMargin += (int) (x - downX);
			if (layoutParams.leftMargin > maxLeftMargin)
			{
				layoutParams.leftMargin = maxLeftMargin;
			}
			slidingView.setLayoutParams(layoutParams);
		}
		else if (x < downX && layoutParams.leftMargin > 0)
		{
			layoutParams.leftMargin -= (int) (downX - x);
			if (layoutParams.leftMargin < 0)
			{
				layoutParams.leftMargin = 0;
			}
			slidingView.setLayoutParams(layoutParams);
		}

		// Updated even when nothing moved, so the next call measures only the new distance.
		downX = x;
	}

	/**
	 * Centre is (width - 158dp) / 2. An offset over 10dp right fires onPrevious, over 10dp left
	 * fires onNext, and anything smaller fires nothing. The view always snaps back to centre.
	 */
	public void snapToCenter()
	{
		// Unlike slideBy, this reads contentView and its layout params without a check, so both
		// must exist.
		LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();

		final float scale = context.getResources().getDisplayMetrics().density;

		// With density 2 and width 600: (600 - 316) / 2 = 142. A margin of 170 gives an offset of
		// 28, which is over 20, so onPrevious fires.
		int centerMargin = (int) (getWidth() - scale * 158) / 2;

		// A value of exactly zero skips both branches; with no listener set, the margin is still
		// reset below.
		int value = layoutParams.leftMargin - centerMargin;
		if (value > 0)
		{
			if (value > scale * 10)
			{
				if (this.listener != null)
					listener.onPrevious();
			}
		}
		else if (value < 0)
		{
			if (Math.abs(value) > scale * 10)
			{
				if (this.listener != null)
					listener.onNext();
			}
		}

		// Recentring happens after the callback, so the listener runs while the view is still
		// offset.
		layoutParams.leftMargin = centerMargin;
		contentView.setLayoutParams(layoutParams);
	}

	public void setOnSlidingViewListener(PopupCallback listener)
	{
		this.listener = listener;
	}

	/**
	 * Reapplies the colour for the current selected state along with the text; does nothing when
	 * the layout had no TextName view.
	 */
	public void setTextName(String value)
	{
		if (nameText != null)
		{
			nameText.setText(value);
			nameText.setTextColor(selected ? Color.BLACK : Color.WHITE);
			nameText.invalidate();
		}
	}

	/**
	 * Flips selected, restyles each child that was found, and only then notifies the listener with
	 * the new state, so the callback sees views already updated.
	 */
	public void toggleSelected()
	{
		selected = !selected;

		if (contentView != null)
		{
			contentView.setBackgroundResource(selected ? DrawableIds.img_btn_title_selected
			        : DrawableIds.img_btn_title_normal);
		}

		if (listImage != null)
		{
			listImage.setImageResource(selected ? DrawableIds.icon_list_v_selected
			        : DrawableIds.icon_list_v_normal);
		}

		if (leftImage != null)
		{
			leftImage.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
		}

		if (rightImage != null)
		{
			rightImage.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
		}

		if (nameText != null)
		{
			nameText.setTextColor(selected ? Color.BLACK : Color.WHITE);
			nameText.invalidate();
		}

		if (listener != null)
		{
			listener.onVisibilityChanged(selected);
		}
	}

	/**
	 * Disabling hides the list icon and arrows with INVISIBLE, so they keep their layout space,
	 * and removes the content view's background; enabling restores the normal background and shows
	 * them. The selected flag is left as it is.
	 */
	public void setEnableSliding(boolean enable)
	{
		slidingEnabled = enable;

		if (enable)
		{
			contentView.setBackgroundResource(DrawableIds.img_btn_title_normal);

			if (listImage != null)
				listImage.setVisibility(View.VISIBLE);

			if (leftImage != null)
				leftImage.setVisibility(View.VISIBLE);

			if (rightImage != null)
				rightImage.setVisibility(View.VISIBLE);
		}
		else
		{
			contentView.setBackgroundResource(0);

			if (listImage != null)
				listImage.setVisibility(View.INVISIBLE);

			if (leftImage != null)
				leftImage.setVisibility(View.INVISIBLE);

			if (rightImage != null)
				rightImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same as setEnableSliding except that disabling also clears this view's own background;
	 * enabling leaves that background as it is.
	 */
	public void setSmartEnableSliding(boolean enable)
	{
		slidingEnabled = enable;

		if (enable)
		{
			contentView.setBackgroundResource(DrawableIds.img_btn_title_normal);

			if (listImage != null)
				listImage.setVisibility(View.VISIBLE);

			if (leftImage != null)
				leftImage.setVisibility(View.VISIBLE);

			if (rightImage != null)
				rightImage.setVisibility(View.VISIBLE);
		}
		else
		{
			this.setBackgroundResource(0);
			contentView.setBackgroundResource(0);

			if (listImage != null)
				listImage.setVisibility(View.INVISIBLE);

			if (leftImage != null)
				leftImage.setVisibility(View.INVISIBLE);

			if (rightImage != null)
				rightImage.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (!measured)
		{
			measured = true;

			int width = MeasureSpec.getSize(widthMeasureSpec);

			final float scale = context.getResources().getDisplayMetrics().density;

			LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();

			// Narrower than 200dp: the measured width is forced to 200dp and the content view gets
			// a fixed 25dp margin. Otherwise the margin is (width - 158dp) / 2, the centre
			// snapToCenter uses. With density 2, a width of 300 is forced to 400, and a width of
			// 600 gives a margin of 142.
			if (width < scale * 200)
			{
				setMeasuredDimension((int) (scale * 200), MeasureSpec.getSize(heightMeasureSpec));

				if (contentView != null && layoutParams != null)
				{
					layoutParams.leftMargin = (int) (scale * 50) / 2;
					contentView.setLayoutParams(layoutParams);
				}
			}
			else
			{
				if (contentView != null && layoutParams != null)
				{
					layoutParams.leftMargin = (width - (int) (scale * 158)) / 2;
					contentView.setLayoutParams(layoutParams);
				}
			}
		}
	}
}
