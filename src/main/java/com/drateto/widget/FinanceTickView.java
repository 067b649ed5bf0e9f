/*
 * Draws one row of tick data by splitting the view's width evenly among columnKeys and handing
 * each cell's text, gravity and size to StockTextRenderer.drawColumnCellMode. The text for a cell
 * comes from fixed positions in the tickData array, chosen by column key: STARTDAY reads indexes 6
 * and 4, VOLUME index 4, and UPDN_PRICE or RANGE index 3 or 7. AppState.showMode and the
 * new-stock-detail flag set the gravity of some columns. Keys, tick data and sizes come in through
 * setters and must be set before drawing.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.text.StockTextRenderer;

public class FinanceTickView extends View {
    private final String tag = "FinanceTickView";
    private boolean debug = false;

    private String[] columnKeys;
    /**
     * Shared across cells: a key not matched in onDraw draws whatever text was last set, either by
     * setText or by the previous cell.
     */
    private String text;
    private float textSize;
    private float dateTextSize;
    private int startX;
    private int endX;
    private int startY;
    private int endY;
    private int margin = 10;
    private int textColor = 0xffffff;
    private int gravity;
    private int textGravity;
    private STKItem stkItem;
    private String tickData[];
    private long lastVolume;
    private boolean isTWIndexPoint;
    private boolean isNewStockDetail = false;

    public FinanceTickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FinanceTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinanceTickView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (debug)
            Log.d("FinanceTickView", "OnDraw");

        int count = columnKeys.length;
        int Width = this.getWidth();
        int Height = this.getHeight();

        // Integer width per cell: with a width of 600 and three keys each cell is 200 wide, and
        // cell 1 spans 210 to 390 after the 10-pixel margin. An empty key array divides by zero.
        int columnWidth = Width / count;

        this.startY = 0;
        this.endY = Height;

        for (int i = 0; i < count; i++) {
            // Gravity and size are reset from the defaults for each cell, so the per-key overrides
            // below affect only that cell.
            textGravity = this.gravity;
            float size = this.textSize;
            startX = columnWidth * i + margin;
            endX = columnWidth * (i + 1) - margin;

            if (columnKeys[i].equals("STARTDAY")) {
                // When tickData[6] is "NO", the cell shows tickData[4] minus lastVolume, or
                // tickData[4] itself if the difference is not positive: 1500 against 1200 shows
                // 300, and 1000 against 1200 shows 1000. A non-numeric value throws
                // NumberFormatException.
                if (tickData[6].equals("NO")) {
                    long vol = Long.parseLong(tickData[4]) - lastVolume;
                    if (vol <= 0) {
                        vol = Long.parseLong(tickData[4]);
                    }

                    text = Long.toString(vol);
                } else {
                    text = tickData[6];
                }
            } else if (columnKeys[i].equals("VOLUME")) {
                text = tickData[4];
                // Sets the field, not a local, so opaque white stays for every later cell and
                // draw.
                if (AppState.showMode == 0){
                    this.textColor = 0xffffffff;
                }
            } else if (columnKeys[i].equals("UPDN_PRICE")
                    || columnKeys[i].equals("RANGE")) {
                // Index 7 is read only if it exists; otherwise an empty string is formatted.
                if (isTWIndexPoint) {
                    text = PriceFormatter.formatPrice((null != stkItem) ? stkItem.marketType : null,
                            tickData.length > 7 ? tickData[7] : "");
                } else if (stkItem != null && stkItem.userBundle != null
                        && stkItem.userBundle.get("I_E3") != null
                        && Double.parseDouble(stkItem.userBundle.get("I_E3")
                                .toString()) > 1) {
                    // When the item's I_E3 value is above 1, tickData[3] is multiplied by it
                    // before formatting, so 0.5 with an I_E3 of 2 becomes "1.0". If the
                    // multiplication fails, the raw tickData[3] is used, and an array of three or
                    // fewer entries gives an empty string.
                    String price = "";
                    if (tickData.length > 3) {
                        try {
                            double newRange = Double
                                    .parseDouble(tickData[3])
                                    * Double.parseDouble(stkItem.userBundle
                                            .get("I_E3").toString());

                            price = String.valueOf(newRange);
                        } catch (Exception e) {
                            price = tickData[3];
                        }
                    }
                    text = PriceFormatter.formatPrice((null != stkItem) ? stkItem.marketType : null, price);
                } else {
                    text = PriceFormatter.formatPrice(
                            (null != stkItem) ? stkItem.marketType : null,
                            tickData.length > 3 ? tickData[3] : "");
                }
            } else if (columnKeys[i].equals("DATE")) {
                // LEFT whenever showMode is not 0; with showMode 0, LEFT only when
                // isNewStockDetail is set, otherwise CENTER. This cell also uses dateTextSize.
                if (AppState.showMode != 0) {
                    this.textGravity = Gravity.LEFT;
                } else {
                    if (isNewStockDetail) {
                        this.textGravity = Gravity.LEFT;
                    } else {
                        this.textGravity = Gravity.CENTER;
                    }
                }
                size = this.dateTextSize;
            } else if (columnKeys[i].equals("COMBINE_VOLUME")) {
                if (AppState.showMode == 0) {
                    this.textGravity = Gravity.LEFT;
                }
            }

            if (debug) {
                Log.d(tag, "ColumnKey=" + columnKeys[i]);
                Log.d(tag, "StartX=" + startX);
                Log.d(tag, "StartY=" + startY);
                Log.d(tag, "EndX=" + endX);
                Log.d(tag, "EndY=" + endY);
                Log.d(tag, "text = " + text);
            }

            StockTextRenderer.drawColumnCellMode(getContext(), columnKeys[i],
                    tickData, text, stkItem, startX, startY, endX, endY,
                    canvas, size, textGravity, textColor, isNewStockDetail);
        }
    }

    /**
     * A null key is ignored and the earlier keys stay.
     */
    public void setColumnKey(String key) {
        if (key != null) {
            columnKeys = new String[] { key };
        }
    }

    public void setColumnKey(String[] keys) {
        columnKeys = keys;
    }

    public void setIsTWIndexPoint(boolean isTWIndexPoint) {
        this.isTWIndexPoint = isTWIndexPoint;
    }

    public void setTickData(String[] data) {
        this.tickData = data;
    }

    public void setLastVolume(long vol) {
        this.lastVolume = vol;
    }

    public void setSTKItem(STKItem item) {
        this.stkItem = item;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDateTextSize(float dateTextSize) {
        this.dateTextSize = dateTextSize;
    }

    public void setIsNewStockDetail(boolean isNewStockDetail) {
        this.isNewStockDetail = isNewStockDetail;
    }
}
