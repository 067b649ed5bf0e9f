/*
 * Holds the rows of an option quote table as child LinearLayouts made of FrameLayout cells, and
 * rewrites their text and colours from the string arrays kept in an OptionRowModel. Refreshing is
 * deferred: a caller sets refreshPending, and computeScroll calls refreshRows once neither the
 * parent ScrollContainer's horizontal offset nor the enclosing ObservableScrollView's vertical
 * offset has changed since the previous call. Each changed cell is recoloured by its colour code,
 * and its third child is shown, then hidden after animationDelay by a HideViewRunnable.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.HashMap;

public class OptionTRowLayout extends LinearLayout {

    private final String tag = "OptionTRowLayout";
    public static boolean enabled = true;

    private int firstColumnWidth = 0;
    private int secondColumnWidth = 0;
    private int fontSize = 14;
    private int fontPadding = 10;
    /**
     * Passed to View.postDelayed, so it is in milliseconds.
     */
    private int animationDelay = 800;
    private int textSize = 13;

    /**
     * When updateRow is called with ignoreRefreshPending false, it touches only columns
     * startColumn to endColumn inclusive; both are 0 here, which means the first cell only.
     */
    private int startColumn = 0;
    private int endColumn = 0;
    private int spareH = 0;
    private int spareI = 0;

    private int firstColumnDivisor = 5;
    private int secondColumnDivisor = 7;

    private Context context;
    /**
     * Only stored and returned here; -1 is the starting value.
     */
    private int isLimited = -1;

    public int getIsLimited() {
        return isLimited;
    }

    public void setIsLimited(int isLimited) {
        this.isLimited = isLimited;
    }

    private OptionRowModel rowCache = new OptionRowModel(this);

    public OptionTRowLayout(Context context, int textSize, int firstWidth, int secondWidth, int fontSize, int fontPadding,
                            int animationDelay, int firstDivisor, int secondDivisor) {
        super(context);
        this.context = context;
        this.textSize = textSize;
        this.firstColumnWidth = firstWidth;
        this.secondColumnWidth = secondWidth;
        this.fontSize = fontSize;
        this.fontPadding = fontPadding;
        this.animationDelay = animationDelay;
        this.firstColumnDivisor = firstDivisor;
        this.secondColumnDivisor = secondDivisor;
    }

    public OptionTRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Values of zero or less fall back to defaults: text size 13, and widths of screen width / 5
     * and / 7, which on a 1080 px screen give 216 px and 154 px.
     */
    public OptionTRowLayout(Context context, int textSize, int firstWidth, int secondWidth)
    {
        super(context);
        this.context = context;
        if(textSize <= 0){
            this.textSize = 13;
        }else{
            this.textSize = textSize;
        }
        if(firstWidth <= 0){
            this.firstColumnWidth = (int) (DimensionTextUtility.getScreenWidth((Activity) context) / firstColumnDivisor);
        }else{
            this.firstColumnWidth = firstWidth;
        }
        if(secondWidth <= 0){
            this.secondColumnWidth = (int) (DimensionTextUtility.getScreenWidth((Activity) context) / secondColumnDivisor);
        }else {
            this.secondColumnWidth = secondWidth;
        }

    }

    /**
     * Rewrites every row in full and clears the flag, so repeated calls do nothing until
     * refreshPending is set again.
     */
    public void refreshRows() {
        if (refreshPending) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                updateRow(rowCache.getValues(i), i, true);
            }
            refreshPending = false;
        }
    }

    int lastScrollX = 0;
    int lastScrollY = 0;

    @Override
    public void computeScroll() {

        // The parent must be a ScrollContainer inside an ObservableScrollView; any other parent
        // makes these casts throw.
        ScrollContainer con = ((ScrollContainer) this.getParent());
        ObservableScrollView scroll = (ObservableScrollView) con.getParent();

        int dv = Math.abs(con.getScrollX() - lastScrollX);
        int dh = Math.abs(scroll.getScrollY() - lastScrollY);

        // Refresh only once scrolling has stopped
        boolean hit = dv < 1 && dh < 1;
        if (hit) {
            refreshRows();
        }

        // The offsets are stored after the check, so the next call compares against this frame.
        lastScrollX = con.getScrollX();
        lastScrollY = scroll.getScrollY();

    }


    private void updateRow(String[] columns, int row, boolean ignoreRefreshPending) {
        int start = startColumn;
        int end = endColumn;

        // Each row must be a LinearLayout of FrameLayout cells: child 0 is the background view,
        // child 1 the TextView and child 2 the view flashed by showAfterDelay.
        LinearLayout v = (LinearLayout) this.getChildAt(row);

        // columns[0] is not displayed, so the array must hold one more entry than the row has
        // cells; otherwise the row is left as it is.
        if (columns.length - 1 != v.getChildCount()) {
            return;
        }

        if (ignoreRefreshPending) {
            start = 0;
            end = v.getChildCount() - 1;
        }
        for (int i = start; i <= end; ++i) {
            FrameLayout item = (FrameLayout) v.getChildAt(i);
            TextView text = (TextView) item.getChildAt(1);
            View b = item.getChildAt(0);
            // Each value is "<text>_<colour code>"
            String[] str = columns[i + 1].split("_");

            // Only cells whose shown text differs are touched. A value without an underscore has
            // no str[1] and throws. For "105.5_R" the text becomes 105.5 in red on a transparent
            // background, while "LU" and "LD" give white text on dark red or dark green. Any other
            // code leaves the colours unchanged but still flashes the cell.
            if (!text.getText().equals(str[0])) {

                // In portrait the text is fitted to firstColumnWidth with fontSize; in landscape
                // it is fitted to secondColumnWidth with fontPadding.
                if (ConfigLoader.isPortrait((Activity) context)) {
                    DimensionTextUtility.setFittedText(text, row + "_" + str[0], firstColumnWidth, DimensionTextUtility.scaleDp((Activity) context, fontSize));
                } else {
                    DimensionTextUtility.setFittedText(text, row + "_" + str[0], secondColumnWidth, DimensionTextUtility.scaleValue((Activity) context, fontPadding, false));
                }
                if (str[1].equals("Y")) {
                    text.setTextColor(Color.YELLOW);
                    b.setBackgroundColor(Color.TRANSPARENT);
                } else if (str[1].equals("R")) {
                    text.setTextColor(Color.RED);
                    b.setBackgroundColor(Color.TRANSPARENT);
                } else if (str[1].equals("G")) {
                    text.setTextColor(Color.GREEN);
                    b.setBackgroundColor(Color.TRANSPARENT);
                } else if (str[1].equals("LU")) {
                    text.setTextColor(Color.WHITE);
                    b.setBackgroundColor(0xff990000);
                } else if (str[1].equals("LD")) {
                    text.setTextColor(Color.WHITE);
                    b.setBackgroundColor(0xff009900);
                }

                showAfterDelay(item.getChildAt(2), animationDelay);
            }
        }
    }

    /**
     * Public so that data updates can mark the rows stale; refreshRows clears it.
     */
    public boolean refreshPending = false;

    /**
     * Shows the view now and posts a HideViewRunnable on that same view to run after delay ms.
     */
    public void showAfterDelay(View v, long delay) {
        v.setVisibility(VISIBLE);
        v.postDelayed(new HideViewRunnable(this, v), delay);
    }

    /**
     * Exposes the values map held by rowCache.
     */
    public HashMap<String, String[]> getCacheMap() {
        return rowCache.getValuesMap();
    }
}
