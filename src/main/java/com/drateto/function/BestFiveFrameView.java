/*
 * Builds a stock quote panel as a RelativeLayout that inflates one of three layouts and then sizes
 * and places its sections by hand instead of relying on the XML layout rules. init picks the
 * layout from the compact flag and the global AppState.showMode, and caches the section views
 * once: in/out bar, transaction detail, best five, detail quote, and, in mode 0, a stock info row
 * and a first view row. onMeasure derives a scale from the width and gives each section a height
 * budget that depends on showMode, compact, split, screen height, a window status from StateHolder
 * and the product type. onLayout then stacks the sections using those measured sizes and sets text
 * sizes from the same scale, so it depends on a measure pass having run first. The getters hand
 * the cached views to callers that fill in quote data.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.function.object.StateHolder;
import com.drateto.function.object.key.ConfigKeys;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

public class BestFiveFrameView extends RelativeLayout {

    private Context context;
    private View rootView;
    private View inOutBar;
    private View transactionDetail;
    private View bestFive;
    private View detailQuote;
    private View viewStockInfo;
    private View firstView;
    private TextView textIn;
    private TextView textOut;
    private TextView textInOut;
    private ProgressBar progressBarInOut;
    private boolean ready = false;
    /**
     * Fixed at construction; together with showMode it selects both the inflated layout and the
     * measure and layout branches.
     */
    private boolean compact = false;
    /**
     * Width divided by 320, written in onMeasure and read in onLayout for text sizes and margins.
     * For example, a 480 px width gives 1.5, so the 35-unit bar becomes 52 px.
     */
    private float scale;
    /**
     * When true, mode 0 caps best five at bestFiveHeight instead of two thirds of the height, and
     * folds that value into the scroll content height.
     */
    private boolean split = false;
    private int bestFiveHeight;

    public BestFiveFrameView(Context context, boolean compact) {
        super(context);
        init(context, compact);
    }

    /**
     * Runs once from the constructor, so the inflated layout never changes afterwards. onMeasure
     * and onLayout reread AppState.showMode on every pass, so they assume it still matches the
     * value seen here.
     */
    private void init(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Compact or classic mode inflates a layout with a detail quote section inside a scroll
        // container. Mode 0 uses the classic layout, which also has stock info and first view
        // rows, and other compact modes use the old one. The default layout never looks up
        // detailQuote, viewStockInfo or firstView, so those stay null there, and only the branches
        // that inflated them touch them.
        if (compact || AppState.showMode == 0) {
            if (AppState.showMode == 0) {
                rootView = inflater.inflate(LayoutIds.merge_best_five_frame_view_classic, this);
                viewStockInfo = rootView.findViewById(ViewIds.view_stock_info);
                firstView = rootView.findViewById(ViewIds.layout_firstview);

            } else {
                rootView = inflater.inflate(LayoutIds.merge_best_five_frame_view_old, this);
            }

            detailQuote = rootView.findViewById(ViewIds.best_five_frame_view_detail_quote);
            rootView.setBackgroundColor(Color.BLACK);
        } else {
            rootView = inflater.inflate(LayoutIds.merge_best_five_frame_view, this);
        }

        inOutBar = rootView.findViewById(ViewIds.best_five_frame_view_inout_bar);
        // Mode 3 keeps the bar's space but hides its icon and label, because INVISIBLE still takes
        // part in layout. Mode 0 removes the bar entirely, and every other mode shows it.
        if (AppState.showMode == 3) {
            inOutBar.findViewById(ViewIds.best_five_frame_view_imageview_in_out).setVisibility(INVISIBLE);
            inOutBar.findViewById(ViewIds.best_five_frame_view_text_in_out).setVisibility(INVISIBLE);
        } else if (AppState.showMode == 0) {
            inOutBar.setVisibility(View.GONE);
        } else {
            inOutBar.setVisibility(View.VISIBLE);
        }

        transactionDetail = rootView.findViewById(ViewIds.best_five_frame_view_transaction_detail);
        bestFive = rootView.findViewById(ViewIds.best_five_frame_view_best_five);
        progressBarInOut = (ProgressBar) rootView.findViewById(ViewIds.best_five_frame_view_progress_bar_in_out);
        textIn = (TextView) rootView.findViewById(ViewIds.best_five_frame_view_text_in);
        textOut = (TextView) rootView.findViewById(ViewIds.best_five_frame_view_text_out);
        textInOut = (TextView) rootView.findViewById(ViewIds.best_five_frame_view_text_in_out);
        // Only mode 3 swaps in its own progress drawable; other modes keep whatever the layout
        // declares.
        if (AppState.showMode == 3) {
            progressBarInOut.setProgressDrawable(getResources().getDrawable(DrawableRes.progressbar_in_out_stage3));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Everything below scales proportionally from a 320-unit-wide design; a 640 px width gives
        // scale 2.0.
        scale = width / 320.0f;
        // Compact, non-classic path. The transaction detail gets at most four rows of 32 units.
        // The cast truncates before multiplying, so scale 1.5 gives 48 * 4 = 192 px.
        if (compact && AppState.showMode != 0) {
            int transactionDetailHeight = (int) (32 * scale) * 4;
            transactionDetail.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(transactionDetailHeight, MeasureSpec.AT_MOST));
            int scrollWidthMode = MeasureSpec.EXACTLY;
            int scrollHeightMode = MeasureSpec.EXACTLY;
            // Child 1 is treated as the ScrollView and measured exactly to the full view size.
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, scrollWidthMode), MeasureSpec.makeMeasureSpec(height, scrollHeightMode));
            int headerHeight = (int) (35 * scale);
            int scrollContainerWidthMode = MeasureSpec.EXACTLY;
            int scrollContainerHeightMode = MeasureSpec.EXACTLY;
            // The scroll content must hold best five, the in/out bar and the detail quote stacked
            // in onLayout, so its height is their budgets summed. With height 900 and scale 1.5:
            // 300 + 52 + 300 = 652.
            int scrollContainerHeight = (height / 3) + headerHeight + (height / 3);
            ((ScrollView) getChildAt(1)).getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, scrollContainerWidthMode), MeasureSpec.makeMeasureSpec(scrollContainerHeight, scrollContainerHeightMode));

            int inOutBarWidthMode = MeasureSpec.EXACTLY;
            int inOutBarHeightMode = MeasureSpec.AT_MOST;
            inOutBar.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, inOutBarWidthMode), MeasureSpec.makeMeasureSpec((int) (35 * scale), inOutBarHeightMode));

            int detailQuoteWidthMode = MeasureSpec.EXACTLY;
            int detailQuoteHeightMode = MeasureSpec.AT_MOST;
            detailQuote.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, detailQuoteWidthMode), MeasureSpec.makeMeasureSpec(height / 3, detailQuoteHeightMode));
            int bestFiveWidthMode = MeasureSpec.EXACTLY;
            int bestFiveHeightMode = MeasureSpec.AT_MOST;
            bestFive.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, bestFiveWidthMode), MeasureSpec.makeMeasureSpec(height / 3, bestFiveHeightMode));
        } else if (AppState.showMode == 0) {
            viewStockInfo.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (scale * 20), MeasureSpec.AT_MOST));
            firstView.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (scale * 25), MeasureSpec.AT_MOST));
            int scrollWidthMode = MeasureSpec.EXACTLY;
            int scrollHeightMode = MeasureSpec.EXACTLY;
            getChildAt(2).measure(MeasureSpec.makeMeasureSpec(width, scrollWidthMode), MeasureSpec.makeMeasureSpec(height, scrollHeightMode));
            int scrollContainerWidthMode = MeasureSpec.EXACTLY;
            int scrollContainerHeightMode = MeasureSpec.EXACTLY;
            int scrollContainerHeight;
            // The content height is the sum of the transaction detail, best five and detail quote
            // budgets measured below, which is why the same screen-height test appears in both
            // places. Unsplit with height 1200: 300 + 800 + 400 = 1500, taller than the view, so
            // it scrolls.
            if (!split) {
                scrollContainerHeight = (height / 4) + ((height / 3) * 2) + (height / 3);
            } else {
                // Screens shorter than 1334 px give the transaction detail a quarter of the
                // height, and taller ones give it five twelfths. With height 1200 that is 300 or
                // 500, since 1200 * 5 is taken before dividing by 12.
                if (DimensionTextUtility.getScreenHeight(getContext()) < 1334) {
                    scrollContainerHeight = (height / 4) + bestFiveHeight + (height / 3);
                } else {
                    scrollContainerHeight = (height * 5 / 12) + bestFiveHeight + (height / 3);
                }
            }
            ((ScrollView) getChildAt(2)).getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, scrollContainerWidthMode), MeasureSpec.makeMeasureSpec(scrollContainerHeight, scrollContainerHeightMode));

            int transactionDetailWidthMode = MeasureSpec.EXACTLY;
            int transactionDetailHeightMode = MeasureSpec.AT_MOST;
            // Must use the same threshold and fractions as the scroll content height above, or the
            // stacked sections would not fit the content they sit in.
            if (DimensionTextUtility.getScreenHeight(getContext()) < 1334) {
                transactionDetail.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, transactionDetailWidthMode), MeasureSpec.makeMeasureSpec(height / 4, transactionDetailHeightMode));
            } else {
                transactionDetail.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, transactionDetailWidthMode), MeasureSpec.makeMeasureSpec(height * 5 / 12, transactionDetailHeightMode));
            }
            int bestFiveWidthMode = MeasureSpec.EXACTLY;
            int bestFiveHeightMode = MeasureSpec.AT_MOST;
            if (!split) {
                bestFive.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, bestFiveWidthMode), MeasureSpec.makeMeasureSpec((height / 3) * 2, bestFiveHeightMode));
            } else {
                bestFive.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, bestFiveWidthMode), MeasureSpec.makeMeasureSpec(bestFiveHeight, bestFiveHeightMode));
            }
            int detailQuoteWidthMode = MeasureSpec.EXACTLY;
            int detailQuoteHeightMode = MeasureSpec.AT_MOST;
            detailQuote.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, detailQuoteWidthMode), MeasureSpec.makeMeasureSpec((height / 3), detailQuoteHeightMode));
        } else if (AppState.showMode == 3) {
            int inOutBarHeightMode = MeasureSpec.AT_MOST;
            inOutBar.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (35 * scale), inOutBarHeightMode));

            int transactionDetailHeightMode = MeasureSpec.AT_MOST;
            transactionDetail.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((height - (int) (35 * scale)) * 1 / 2, transactionDetailHeightMode));

            int bestFiveHeightMode = MeasureSpec.AT_MOST;
            bestFive.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((height - (int) (35 * scale)) * 1 / 2, bestFiveHeightMode));
        } else {
            // The remaining modes branch on a window status stored in the shared state bundle.
            // Status 1 gives a zero-height bar and two halves, except for product type 100015,
            // which keeps the bar and splits the rest 9/24 to 15/24. With height 515 and scale 1
            // that split is 180 and 300.
            int bundleWindowsStatus = StateHolder.stateBundle.getInt(ConfigKeys.windowsStatus);
            if (bundleWindowsStatus == 1) {
                if (AppState.productType != 100015) {
                    int inOutBarHeightMode = MeasureSpec.AT_MOST;
                    inOutBar.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, inOutBarHeightMode));

                    int transactionDetailHeightMode = MeasureSpec.AT_MOST;
                    transactionDetail.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height / 2, transactionDetailHeightMode));

                    int bestFiveHeightMode = MeasureSpec.AT_MOST;
                    bestFive.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height / 2, bestFiveHeightMode));
                } else {
                    int inOutBarHeightMode = MeasureSpec.AT_MOST;
                    inOutBar.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (35 * scale), inOutBarHeightMode));

                    int transactionDetailHeightMode = MeasureSpec.AT_MOST;
                    transactionDetail.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((height - (int) (35 * scale)) * 9 / 24, transactionDetailHeightMode));

                    int bestFiveHeightMode = MeasureSpec.AT_MOST;
                    bestFive.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((height - (int) (35 * scale)) * 15 / 24, bestFiveHeightMode));
                }
            } else if (bundleWindowsStatus == 2) {
                int inOutBarHeightMode = MeasureSpec.AT_MOST;
                inOutBar.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, inOutBarHeightMode));

                int transactionDetailHeightMode = MeasureSpec.AT_MOST;
                transactionDetail.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, transactionDetailHeightMode));

                bestFive.measure(widthMeasureSpec, heightMeasureSpec);
            } else if (AppState.showMode == 1 && AppState.isNewOneMode) {
                int inOutBarHeightMode = MeasureSpec.AT_MOST;
                inOutBar.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (35 * scale), inOutBarHeightMode));

                int transactionDetailHeightMode = MeasureSpec.AT_MOST;
                transactionDetail.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((height - (int) (35 * scale)) * 4 / 10, transactionDetailHeightMode));

                int bestFiveHeightMode = MeasureSpec.AT_MOST;
                bestFive.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((height - (int) (35 * scale)) * 6 / 10, bestFiveHeightMode));
            } else {
                int inOutBarHeightMode = MeasureSpec.AT_MOST;
                inOutBar.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, inOutBarHeightMode));

                int transactionDetailHeightMode = MeasureSpec.AT_MOST;
                transactionDetail.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height / 2, transactionDetailHeightMode));

                int bestFiveHeightMode = MeasureSpec.AT_MOST;
                bestFive.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height / 2, bestFiveHeightMode));
            }
        }

        // Always reports exactly the sizes offered, whatever the children measured.
        setMeasuredDimension(width, height);
    }

    /**
     * Places children using only the sizes from onMeasure, running an offset down from the top
     * edge.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int verticalOffset = 0;

        // Default layout: bar, transaction detail and best five are stacked directly in this view,
        // from top to bottom.
        if (!compact && AppState.showMode != 0) {
            int inOutBarWidth = inOutBar.getMeasuredWidth();
            int inOutBarHeight = inOutBar.getMeasuredHeight();
            inOutBar.layout(0, verticalOffset, inOutBarWidth, verticalOffset + inOutBarHeight);
            verticalOffset += inOutBarHeight;

            int transactionDetailWidth = transactionDetail.getMeasuredWidth();
            int transactionDetailHeight = transactionDetail.getMeasuredHeight();
            transactionDetail.layout(0, verticalOffset, transactionDetailWidth, verticalOffset + transactionDetailHeight);
            verticalOffset += transactionDetailHeight;

            int bestFiveWidth = bestFive.getMeasuredWidth();
            int bestFiveHeight = bestFive.getMeasuredHeight();
            bestFive.layout(0, verticalOffset, bestFiveWidth, verticalOffset + bestFiveHeight);
            verticalOffset += bestFiveHeight;
        } else {
            // Classic mode puts stock info and the first view above the ScrollView, then places
            // its content at its own origin.
            if (AppState.showMode == 0) {
                int viewStockInfoWidth = viewStockInfo.getMeasuredWidth();
                int viewStockInfoHeight = viewStockInfo.getMeasuredHeight();
                viewStockInfo.layout(0, verticalOffset, viewStockInfoWidth, verticalOffset + viewStockInfoHeight);
                verticalOffset += viewStockInfoHeight;

                int firstViewWidth = firstView.getMeasuredWidth();
                int firstViewHeight = firstView.getMeasuredHeight();
                firstView.layout(0, verticalOffset, firstViewWidth, verticalOffset + firstViewHeight);
                verticalOffset += firstViewHeight;

                int viewWidth = getChildAt(2).getMeasuredWidth();
                int viewHeight = getChildAt(2).getMeasuredHeight();
                getChildAt(2).layout(0, verticalOffset, viewWidth, viewHeight);

                int scrollContainerWidth = ((ScrollView) getChildAt(2)).getChildAt(0).getMeasuredWidth();
                int scrollContainerHeight = ((ScrollView) getChildAt(2)).getChildAt(0).getMeasuredHeight();
                ((ScrollView) getChildAt(2)).getChildAt(0).layout(0, 0, scrollContainerWidth, scrollContainerHeight);

                // Stacking restarts at 0 because transaction detail, best five and detail quote
                // fill the scroll content. onMeasure sized that content to the sum of their
                // budgets, and in this mode the bar is skipped because it was set GONE.
                verticalOffset = 0;
                int transactionDetailWidth = transactionDetail.getMeasuredWidth();
                int transactionDetailHeight = transactionDetail.getMeasuredHeight();
                transactionDetail.layout(0, 0, transactionDetailWidth, verticalOffset + transactionDetailHeight);
                verticalOffset += transactionDetailHeight;
            } else {
                int transactionDetailWidth = transactionDetail.getMeasuredWidth();
                int transactionDetailHeight = transactionDetail.getMeasuredHeight();
                transactionDetail.layout(0, verticalOffset, transactionDetailWidth, verticalOffset + transactionDetailHeight);
                verticalOffset += transactionDetailHeight;

                int scrollContainerWidth = getChildAt(1).getMeasuredWidth();
                int scrollContainerHeight = getChildAt(1).getMeasuredHeight();
                getChildAt(1).layout(0, verticalOffset, scrollContainerWidth, scrollContainerHeight);

                scrollContainerWidth = ((ScrollView) getChildAt(1)).getChildAt(0).getMeasuredWidth();
                scrollContainerHeight = ((ScrollView) getChildAt(1)).getChildAt(0).getMeasuredHeight();
                ((ScrollView) getChildAt(1)).getChildAt(0).layout(0, 0, scrollContainerWidth, scrollContainerHeight);

                verticalOffset = 0;
            }


            int bestFiveWidth = bestFive.getMeasuredWidth();
            int bestFiveHeight = bestFive.getMeasuredHeight();
            bestFive.layout(0, verticalOffset, bestFiveWidth, verticalOffset + bestFiveHeight);
            verticalOffset += bestFiveHeight;

            if (AppState.showMode != 0) {
                int inOutBarWidth = inOutBar.getMeasuredWidth();
                int inOutBarHeight = inOutBar.getMeasuredHeight();
                inOutBar.layout(0, verticalOffset, inOutBarWidth, verticalOffset + inOutBarHeight);
                verticalOffset += inOutBarHeight;
            }

            int detailQuoteWidth = detailQuote.getMeasuredWidth();
            int detailQuoteHeight = detailQuote.getMeasuredHeight();
            detailQuote.layout(0, verticalOffset, detailQuoteWidth, verticalOffset + detailQuoteHeight);
            verticalOffset += detailQuoteHeight;
        }

        // Mode 0 hides the in/out bar, so only other modes size its labels. For example, scale 1.5
        // gives 21 px text and 7 px side margins.
        if (AppState.showMode != 0) {
            textIn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14 * scale);
            ((LinearLayout.LayoutParams)textIn.getLayoutParams()).leftMargin = (int) (5 * scale);
            textOut.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14 * scale);
            ((LinearLayout.LayoutParams)textOut.getLayoutParams()).rightMargin = (int) (5 * scale);
        }
    }

    /**
     * Returns null unless the view was built in mode 0; the same holds for getViewFirstView.
     */
    public View getViewStockInfo() {
        return viewStockInfo;
    }

    public View getViewFirstView() {
        return firstView;
    }

    /**
     * Returns null when the view was built with the default, non-compact, non-classic layout.
     */
    public View getViewDetailQuote() {
        return detailQuote;
    }

    /**
     * Gives the resource id rather than the view, for callers that locate the section by id; the
     * same applies to the other id getters.
     */
    public int getViewDetailQuoteId() {
        return ViewIds.best_five_frame_view_detail_quote;
    }

    public View getViewInOutBar() {
        return inOutBar;
    }

    public View getViewBestFive() {
        return bestFive;
    }

    public int getViewBestFiveId() {
        return ViewIds.best_five_frame_view_best_five;
    }

    public View getViewTransactionDetail() {
        return transactionDetail;
    }

    public int getViewTransactionDetailId() {
        return ViewIds.best_five_frame_view_transaction_detail;
    }

    public ProgressBar getProgressBarInOut() {
        return progressBarInOut;
    }

    public TextView getTextIn() {
        return textIn;
    }

    public TextView getTextOut() {
        return textOut;
    }

    public TextView getTextInOut() {
        return textInOut;
    }
}
