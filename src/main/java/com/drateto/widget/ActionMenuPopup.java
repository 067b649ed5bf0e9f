/*
 * Shows a popup menu pinned to an anchor view, listing entries either in a ListView or in a
 * LinearLayout of TextViews built from strings. The constructor fixes the mode, inflates a layout
 * holding both containers, hides the unused one and records the display size. Unless
 * mShowAtLocation is set, showAnchored measures the content against the anchor's screen rectangle
 * and picks above or below. It then picks an animation from the anchor's horizontal position,
 * shows the window and binds click listeners, so in item-view mode setItems must run first.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ActionMenuPopup extends PopupWindow
{
    private Context mContext;
    /**
     * The constructor sets exactly one of this and mUseItemViews; setItems may set mUseItemViews
     * too, and every check tests this flag first.
     */
    private boolean mUseListView = false;

    /**
     * Bit 2 is set by setAnchorOffset; showAnchored throws unless it is present after
     * measureAndPosition.
     */
    private int mWidgetSpecs;
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * When true, showAnchored skips measuring and places the window at the anchor's window
     * coordinates instead of as a drop-down.
     */
    private boolean mShowAtLocation;
    private View mAnchorView;
    private int mAnchorOffsetX;
    /** Whether the popup window should be above or below the anchor view. */
    private boolean mAnchorAbove;

    private boolean mInitialized;

    private boolean mShowing;

    private ListView mListView;
    private LinearLayout mMenuLayout;
    private final int[] mLocation = new int[2];
    private final Rect mAnchorRect = new Rect();

    private int mItemOffset;

    OnChoiceListener mItemSelectedListener;

    private boolean mUseItemViews = false;;

    /**
     * Created by setItems; bindClickListeners reads it in item-view mode.
     */
    TextView[] mItemViews;

    public ActionMenuPopup(Context context, boolean useListView)
    {
        super(context);
        if (useListView)
        {
            mUseListView = true;
            mUseItemViews = false;
        }
        else
        {
            mUseListView = false;
            mUseItemViews = true;
        }
        mContext = context;
        // The mode flags must be set before this call, which reads them to hide the unused
        // container.
        initContent();

        // With the background drawable set in showAnchored, touches outside the window can dismiss
        // it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
    }

    /**
     * Both container ids must exist in the layout, since each branch sets the visibility of both.
     */
    public void inflateContent(int layoutId)
    {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final View contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        mListView = (ListView) contentView.findViewById(ViewIds.action_menu_listview1);
        mMenuLayout = (LinearLayout) contentView.findViewById(ViewIds.action_menu_linearlayout);
        if (this.mUseListView)
        {
            mListView.setVisibility(View.VISIBLE);
            mMenuLayout.setVisibility(View.GONE);
        }
        else if (this.mUseItemViews)
        {
            mListView.setVisibility(View.GONE);
            mMenuLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initContent()
    {

        inflateContent(LayoutIds.action_menu_list);

        mInitialized = true;
        mItemOffset = 0;
        // Read once here; these pixel sizes drive the above/below choice, the animation thresholds
        // and the 35% width in setItems.
        WindowManager mWM = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        mScreenWidth = mWM.getDefaultDisplay().getWidth();
        mScreenHeight = mWM.getDefaultDisplay().getHeight();

        mAnchorView = null;
        mShowAtLocation = false;
        mListView = (ListView) getContentView().findViewById(ViewIds.action_menu_listview1);
        mMenuLayout = (LinearLayout) getContentView().findViewById(ViewIds.action_menu_linearlayout);

        if (this.mUseListView)
        {
            mListView.setVisibility(View.VISIBLE);
            mMenuLayout.setVisibility(View.GONE);
        }
        else if (this.mUseItemViews)
        {
            mListView.setVisibility(View.GONE);
            mMenuLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Retrieve the vertical offset applied to the popup position relative to the anchor view.
     */
    public int getItemOffset()
    {
        return mItemOffset;
    }

    /**
     * The width currently available for PopupWindow, in pixels
     * 
     * @return The width PopupWindow should use
     */
    protected int getScreenWidth()
    {
        return mScreenWidth;
    }

    /**
     * The height currently available for PopupWindow, in pixels
     * 
     * @return The height PopupWindow should use
     */
    protected int getScreenHeight()
    {
        return mScreenHeight;
    }

    /**
     * Show the popup window. The client should first {@link #setContentView(View) set a content view}
     * before calling this method.
     * 
     * @param anchor
     *            the view on which to pin the popup window
     */
    public void showAnchored(View anchor)
    {
        View contentView = getContentView();
        if (contentView == null)
        {
            throw new IllegalStateException(
                    "You need to set the content view using the setContentView method");
        }

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (!mShowAtLocation)
        {
            int[] location = mLocation;
            anchor.getLocationOnScreen(location);
            mAnchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                    + anchor.getHeight());
            measureAndPosition(mAnchorRect, contentView);
            // measureAndPosition, or an override of it, must call setAnchorOffset, or showing
            // fails here.
            if ((mWidgetSpecs & 2) != 2)
                throw new IllegalStateException(
                        "onMeasureAndLayout() did not set the widget specification by calling"
                                + " setWidgetSpecs()");
        }

        // Runs after positioning because it reads the side and the anchor rectangle just computed.
        updateAnimationStyle();

        if (!mShowAtLocation)
        {
            showAsDropDown(anchor);
        }
        else
        {
            int[] locationInWindow = new int[2];
            anchor.getLocationInWindow(locationInWindow);

            showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, locationInWindow[0],
                    locationInWindow[1]);
        }

        mShowing = true;
        // Runs on every show; in item-view mode mItemViews must already exist.
        bindClickListeners();
    }

    protected void setAnchorOffset(int offset, boolean above)
    {
        mAnchorOffsetX = offset;
        mAnchorAbove = above;
        mWidgetSpecs |= 2;
    }

    /**
     * Measures the menu at exactly the display width, then puts it above the anchor only when the
     * space above (anchor.top) exceeds the space below (screen height minus anchor.bottom); a tie
     * goes below. Example: display height 1920, anchor from 1500 to 1600, popup height 400, item
     * offset 0: 1500 > 320, so onTop is true and the offset is 1500 − 400 + 0 = 1100.
     */
    protected void measureAndPosition(Rect anchor, View menuView)
    {
        menuView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));// set popupmenu pattern

        menuView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int popupHeight = menuView.getMeasuredHeight();

        int offset = getItemOffset();

        // Show the popup above the anchor when there is more room above it than below.
        boolean onTop = (anchor.top > (getScreenHeight() - anchor.bottom));
        int anchorOffset = onTop ? (anchor.top - popupHeight + offset) : (anchor.bottom - offset);

        setAnchorOffset(anchorOffset, onTop);
    }

    /**
     * Picks one of six styles from the side and the anchor's horizontal centre. On a 1080-pixel
     * display, a centre at or below 270 takes the left style, one at or above 810 takes the right
     * style, and anything between takes the centre style.
     */
    private void updateAnimationStyle()
    {
        final int screenWidth = mScreenWidth;
        final boolean aboveAnchor = mAnchorAbove;
        final int anchorRight = mAnchorRect.centerX();

        int anime;
        if (anchorRight <= screenWidth / 4)
        {
            // Anchor is on the left side, so we need to make the popup start on the left side.
            anime = aboveAnchor ? DialogStyles.Drateto_Animation_PopUp_Left
                    : DialogStyles.Drateto_Animation_PopDown_Left;
        }
        else if (anchorRight >= screenWidth * 3 / 4)
        {
            // Anchor is on the right side, so we need to make the popup start on the right side.
            anime = aboveAnchor ? DialogStyles.Drateto_Animation_PopUp_Right
                    : DialogStyles.Drateto_Animation_PopDown_Right;
        }
        else
        {
            anime = aboveAnchor ? DialogStyles.Drateto_Animation_PopUp_Center
                    : DialogStyles.Drateto_Animation_PopDown_Center;
        }

        setAnimationStyle(anime);
    }

    protected Context getContext()
    {
        return mContext;
    }

    /**
     * Builds one TextView per string, with ids 0 to n−1, and a divider between neighbours. Three
     * strings therefore add three text views and two dividers to whatever mMenuLayout already
     * holds.
     */
    public void setItems(String[] texts)
    {
        mItemViews = new TextView[texts.length];
        for (int i = 0; i < texts.length; i++)
        {
            mItemViews[i] = new TextView(getContext());
            mItemViews[i].setText(texts[i]);
            mItemViews[i].setId(i);
            mItemViews[i].setTextSize(16);
            mItemViews[i].setTextColor(Color.BLACK);
            mItemViews[i].setPadding(0, 30, 0, 30);
            mItemViews[i].setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));// layout ui
            mMenuLayout.addView(mItemViews[i]);

            if (i != texts.length - 1)
            {// if the line is not the last then add line
                ImageView mDivideLineImageView = new ImageView(getContext());
                mDivideLineImageView.setBackgroundResource(android.R.drawable.divider_horizontal_bright);
                mMenuLayout.addView(mDivideLineImageView);
            }
        }
        // Divides before multiplying: a 1080-pixel display gives 1080 / 100 = 10, times 35 = 350
        // pixels.
        setWidth(mScreenWidth / 100 * 35);// set popupmenu window width
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// set popupmenu window height
        this.mUseItemViews = true;
    }

    public void setItemSelectedListener(OnChoiceListener itemSelectedListener)
    {
        mItemSelectedListener = itemSelectedListener;
    }

    /**
     * Attaches one kind of listener, in priority order: item clicks on the list view, a click
     * listener per item view carrying its index, or a click on mAnchorView when it is set.
     */
    private void bindClickListeners()
    {
        if (this.mUseListView)
        {
            mListView.setOnItemClickListener(new OptionItemClickListener(this));
        }
        else if (this.mUseItemViews)
        {

            for (int index = 0; index < mItemViews.length; index++)
            {
                mItemViews[index].setOnClickListener(new IndexClickListener(this, index));

            }
        }
        else if (mAnchorView != null)
        {

            mAnchorView.setOnClickListener(new OptionClickListener(this));
        }
    }

}
