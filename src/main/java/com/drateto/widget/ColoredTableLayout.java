/*
 * Shows a grid of text cells inside two nested scroll views and refills them only while both
 * scroll offsets are unchanged. Row i comes from CellCache, whose i-th key selects a String array.
 * Element 0 of that array is skipped, and each later element holds a cell's text and a color code
 * joined by an underscore. Setting dirty marks the grid stale. computeScroll, which runs while
 * drawing, calls updateCells once neither offset has moved since the previous call, and
 * updateCells then refills every row and clears dirty. A cell whose text changed shows its third
 * child view, and HideRunnable hides that view again 800 ms later.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.HashMap;

public class ColoredTableLayout extends TableLayout {

    /**
     * Inclusive column bounds that fillRow walks when skipFirst is false.
     */
    private int firstColumn;
    private int lastColumn;

    /**
     * Offsets from the previous computeScroll call. The next call compares against them to tell
     * whether scrolling has stopped.
     */
    int lastScrollX;
    int lastScrollY;

    private int isLimited;

    /**
     * Static, so one value serves every table, and setUpdateRightAway on any instance changes it
     * for all of them.
     */
    public static boolean updateRightAway = true;
    public boolean dirty;

    /**
     * getCacheMap returns this cache's own map rather than a copy, so writes made through it
     * change what the next refill shows.
     */
    private CellCache cellCache;

    private Context context;

    public int getIsLimited() {
        return isLimited;
    }

    public void setIsLimited(int isLimited) {
        this.isLimited = isLimited;
    }

    /**
     * Refills every row with skipFirst true, so all columns are compared. The cache's key list
     * needs at least getChildCount() entries, or keys.get throws IndexOutOfBoundsException. A key
     * with no entry in the map gives null, and fillRow then throws on row.length.
     */
    public void updateCells() {

        if (dirty) {
            for (int i = 0; i < getChildCount(); i++) {
                String[] row = cellCache.getRow(i);
                fillRow(row, i, true);
            }

            dirty = false;
        }
    }

    /**
     * Assumes the parent is a ScrollContainer inside an ObservableScrollView, or a cast throws.
     * The horizontal offset comes from the container and the vertical offset from the outer view.
     */
    public void computeScroll() {

        ScrollContainer container = (ScrollContainer) getParent();
        ObservableScrollView scroll = (ObservableScrollView) container.getParent();

        int x = container.getScrollX();
        int y = scroll.getScrollY();

        int xLength = Math.abs(x - lastScrollX);
        int yLength = Math.abs(y - lastScrollY);

        // 只有在不移動的情況下 才會繪製價格
        if (xLength < 1 && yLength < 1) {
            updateCells();
        }

        // Stored on every call, so each comparison is against the immediately previous frame.
        lastScrollX = x;
        lastScrollY = y;

    }

    /**
     * Cell col reads row[col + 1], so a row needs exactly one more entry than the TableRow has
     * cells. Any other length leaves the row untouched.
     */
    private void fillRow(String[] row, int rowID, boolean skipFirst) {

        int start = firstColumn;
        int end = lastColumn;

        TableRow viewRow = (TableRow) getChildAt(rowID);

        boolean fill = (row.length - 1) == viewRow.getChildCount();
        if (!fill) {
            return;
        }

        // 更新整列的所有欄位
        if (skipFirst) {
            start = 0;
            end = viewRow.getChildCount() - 1;
        }

        String text1 = "";

        for (int col = start; col <= end; col++) {

            FrameLayout cell = (FrameLayout) viewRow.getChildAt(col);

            // Each cell is a FrameLayout holding the background at child 0, the text at child 1
            // and a flash indicator at child 2.
            TextView cellText = (TextView) cell.getChildAt(1);
            View bg = cell.getChildAt(0);

            // For example, "12.5_R" gives text 12.5 and code R. An entry without an underscore
            // leaves parse with one element, and parse[1] then throws once the text differs.
            String[] parse = row[col + 1].split("_");
            text1 = parse[0];

            // Text that has not changed skips the color step too, so a new code arriving with the
            // same text is not shown.
            boolean update = !cellText.getText().equals(text1);

            if (update) {

                context = getContext();
                if (ConfigLoader.isPortrait((Activity) context)) {
                    // Portrait allows a fifth of the screen width per cell and landscape a
                    // seventh. On a screen 1080 pixels wide that is 216 and 154 pixels.
                    DimensionTextUtility.setFittedText(cellText, rowID + "_" + text1,
                            (int) DimensionTextUtility.getScreenWidth((Activity) context) / 5,
                            DimensionTextUtility.scaleDp((Activity) context, 14));
                } else {
                    DimensionTextUtility.setFittedText(cellText, rowID + "_" + text1,
                            (int) DimensionTextUtility.getScreenWidth((Activity) context) / 7,
                            DimensionTextUtility.scaleValue((Activity) context, 10, false));
                }

                // Y, R and G recolor only the text and clear the fill. LU and LD give white text
                // on opaque dark red and dark green fills. Any other code keeps the previous
                // colors.
                if (parse[1].equals("Y")) {

                    cellText.setTextColor(Color.YELLOW);
                    bg.setBackgroundColor(Color.TRANSPARENT);

                } else if (parse[1].equals("R")) {

                    cellText.setTextColor(Color.RED);
                    bg.setBackgroundColor(Color.TRANSPARENT);

                } else if (parse[1].equals("G")) {

                    cellText.setTextColor(Color.GREEN);
                    bg.setBackgroundColor(Color.TRANSPARENT);

                } else if (parse[1].equals("LU")) {

                    cellText.setTextColor(Color.WHITE);
                    bg.setBackgroundColor(0xFF990000);

                } else if (parse[1].equals("LD")) {

                    cellText.setTextColor(Color.WHITE);
                    bg.setBackgroundColor(0xFF009900);

                }

                hideAfterDelay(cell.getChildAt(2), 800);
            }
        }
    }

    /**
     * Shows the view at once and posts a HideRunnable that makes it invisible after millis. Each
     * call posts its own runnable, and none is removed.
     */
    public void hideAfterDelay(View view, long millis){

        view.setVisibility(View.VISIBLE);
        view.postDelayed(new HideRunnable(this, view), millis);
    }

    public void setUpdateRightAway(boolean updateRightAway) {
        this.updateRightAway = updateRightAway;
    }

    public HashMap<String, String[]> getCacheMap() {

        return cellCache.getCache();
    }

    protected ColoredTableLayout() {
        super(null);

    }
}
