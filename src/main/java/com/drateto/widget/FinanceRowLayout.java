/*
 * A horizontal row that sets its background colour and height from a set of flags when
 * applyRowStyle is called. Row heights are static, shared by every row, and computed once by
 * initRowHeights. applyRowStyle writes into getLayoutParams, so it needs the row attached with
 * params and the flags set first. computeScroll animates horizontal scrolling from a
 * ScrollerCompat supplied from outside.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class FinanceRowLayout extends LinearLayout {
    private final String TAG = "FinanceRowLayout";
    private final boolean debugEnabled = false;

    /**
     * Opaque ARGB colours for the fixed-colour row types.
     */
    private final int defaultBackgroundColor = 0xFF090A0B;
    private final int titleBackgroundColor = 0xFF292F32;
    private final int stockV2BackgroundColor = 0xFF1A2125;

    private boolean isTitle = false;
    private boolean isOption = false;
    private boolean isStockV2 = false;
    private boolean isCrossExchange = false;
    private boolean isV3Version = false;

    /**
     * Static, so one set serves all rows; each stays 0 until initRowHeights or setmTitleRowHeight
     * runs.
     */
    private static int titleRowHeight = 0;
    private static int rowHeight = 0;
    private static int crossExchangeTitleRowHeight = 0;
    private static int crossExchangeRowHeight = 0;
    private static int optionRowHeight = 0;

    /**
     * Package-visible and set from outside; computeScroll does nothing while it is null.
     */
    ScrollerCompat scroller;
    private Context context;

    public FinanceRowLayout(Context context) {
        super(context);
        initialize(context);
    }

    public FinanceRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        isTitle = false;
        isOption = false;
        isStockV2 = false;
        isCrossExchange = false;

        isV3Version = false;
    }

    public static void initRowHeights(Context context, float width, float height) {
        titleRowHeight = (int) DimensionTextUtility.scaleValue(width, height, 32, true);
        rowHeight = (int) DimensionTextUtility.scaleValue(width, height, 44, true);
        crossExchangeTitleRowHeight = (int) DimensionTextUtility.scaleValue(width, height, 48, true);
        crossExchangeRowHeight = (int) DimensionTextUtility.scaleValue(width, height, 48, true);
        optionRowHeight = (int) DimensionTextUtility.scaleValue(width, height, 32, true);
    }

    /**
     * Flags are tested in a fixed precedence: cross exchange, option, stock V2, title, then plain;
     * a row flagged both title and option takes the option branch with titleRowHeight on black.
     */
    public void applyRowStyle() {
        int warpHeight = 0;

        if (isCrossExchange) {
            setBackgroundColor(Color.BLACK);
            if (isTitle) {
                warpHeight = crossExchangeTitleRowHeight;
            } else {
                warpHeight = crossExchangeRowHeight;
            }
        } else if (isOption) {
            if (isTitle) {
                warpHeight = titleRowHeight;
            } else {
                warpHeight = optionRowHeight;
            }

            setBackgroundColor(Color.BLACK);
        } else if (isStockV2) {
            setBackgroundColor(stockV2BackgroundColor);
            // The height is applied directly here, so the common assignment below is skipped
            getLayoutParams().height = (int) DimensionTextUtility.scaleDp((Activity) context, 24);
            warpHeight = 0;
        } else if (isTitle) {
            if (!isV3Version) {
                setBackgroundColor(titleBackgroundColor);
            } else {
                setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
            }
            warpHeight = titleRowHeight;
        } else {
            // V3 plain rows keep whatever background they already have.
            if (!isV3Version) {
                setBackgroundColor(Color.BLACK);
            }
            warpHeight = rowHeight;
        }

        // A height of 0, before initRowHeights runs, leaves the layout height untouched.
        if (warpHeight > 0) {
            getLayoutParams().height = warpHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void computeScroll() {
        // Each frame advances the scroller and jumps to its X with Y fixed at 0; invalidate keeps
        // the frames coming until the scroll finishes.
        if (scroller != null && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public void setScroller(ScrollerCompat scroller) {
        this.scroller = scroller;
    }

    public ScrollerCompat getScroller() {
        return scroller;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public void setIsOption(boolean isOption) {
        this.isOption = isOption;
    }

    public void setIsStockV2(boolean isStockV2) {
        this.isStockV2 = isStockV2;
    }

    public void setIsCrossExchange(boolean isCrossExchange) {
        this.isCrossExchange = isCrossExchange;
    }

    public void setIsV3Version(boolean isV3Version) {
        this.isV3Version = isV3Version;
    }

    /**
     * This overwrites the shared title height for every row, and the context must be an Activity
     * because of the cast.
     */
    public void setmTitleRowHeight(int height) {
        titleRowHeight = (int) DimensionTextUtility.scaleDp((Activity) context, height);
    }
}
