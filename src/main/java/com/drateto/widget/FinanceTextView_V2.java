/*
 * Draws one row of plain-text cells from a FinancialItem, one cell per entry in columnKey, laid
 * left to right and each columnWidth pixels wide. Sizes start from static defaults that
 * initDefaults sets once for all instances, so it must run before views are built, or their cells
 * are 0 pixels wide and tall. The padding, height and font-size setters pass their argument
 * through scaleDp, while setColumnWidth stores raw pixels. setData and setColumnKey must both be
 * called before the first draw.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.object.nativeafter.FinancialItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.text.StockTextRenderer;

public class FinanceTextView_V2 extends View {
    /**
     * Shared by all instances and read only at construction, so a later initDefaults call affects
     * only views built after it.
     */
    private static int defaultColumnWidth = 0;
    private static int defaultColumnHeight = 0;
    private static int defaultFontSize = 0;

    private static int defaultPadding = 0;

    private final String tag = "FinanceTextView";
    private final boolean debug = false;

    protected int columnWidth;
    protected int columnHeight;
    protected int fontSize;
    protected int leftPadding;
    protected int rightPadding;
    protected int gravity;

    protected Paint paint;

    private int columnNumber;
    private int rowNumber;
    private String[] columnKey;

    private FinancialItem financialItem;
    private int state = 0;
    private Context context;

    private String[] stkCode;

    /**
     * Runs init twice, once through the two-argument constructor; the second pass gives the same
     * values and keeps the Paint. style is not used.
     */
    public FinanceTextView_V2(Context context, AttributeSet attrs, int style) {
        this(context, attrs);
        init(context, attrs);
    }

    public FinanceTextView_V2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Unlike init, this constructor leaves the Paint with its default colour and style.
     */
    public FinanceTextView_V2(Context context) {
        super(context);
        columnWidth = defaultColumnWidth;
        columnHeight = defaultColumnHeight;
        fontSize = defaultFontSize;
        leftPadding = 5;
        rightPadding = 5;
        gravity = Gravity.RIGHT;

        this.context = context;

        if (paint == null) {
            paint = new Paint();
        }

        state = 0;
    }

    /**
     * The column width is a quarter of widthRatio, so 1080 gives 270; height and font size come
     * from scaleValue on the base values 44 and 14. context is not read.
     */
    public static void initDefaults(Context context, float widthRatio, float heightRatio) {
        defaultColumnWidth = (int) (widthRatio / 4);
        defaultColumnHeight = (int) DimensionTextUtility.scaleValue(widthRatio, heightRatio, 44, true);
        defaultFontSize = (int) DimensionTextUtility.scaleValue(widthRatio, heightRatio, 14, true);
    }

    private void init(Context context, AttributeSet attrs) {
        columnWidth = defaultColumnWidth;
        columnHeight = defaultColumnHeight;
        fontSize = defaultFontSize;
        leftPadding = 5;
        rightPadding = 5;
        gravity = Gravity.RIGHT;

        this.context = context;

        // White fill is applied only when this call creates the Paint.
        if (paint == null) {
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
        }

        state = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Needs columnKey and financialItem set. Each key from "a" to "r" selects the
        // FinancialItem field of the same name, and any other key draws an empty string.
        for (int i = 0; i < columnKey.length; i++) {
            String plainText = "";

            if (columnKey[i].equals("a")) {
                plainText = financialItem.a;
            } else if (columnKey[i].equals("b")) {
                plainText = financialItem.b;
            } else if (columnKey[i].equals("c")) {
                plainText = financialItem.c;
            } else if (columnKey[i].equals("d")) {
                plainText = financialItem.d;
            } else if (columnKey[i].equals("e")) {
                plainText = financialItem.e;
            } else if (columnKey[i].equals("f")) {
                plainText = financialItem.f;
            } else if (columnKey[i].equals("g")) {
                plainText = financialItem.g;
            } else if (columnKey[i].equals("h")) {
                plainText = financialItem.h;
            } else if (columnKey[i].equals("i")) {
                plainText = financialItem.i;
            } else if (columnKey[i].equals("j")) {
                plainText = financialItem.j;
            } else if (columnKey[i].equals("k")) {
                plainText = financialItem.k;
            } else if (columnKey[i].equals("l")) {
                plainText = financialItem.l;
            } else if (columnKey[i].equals("m")) {
                plainText = financialItem.m;
            } else if (columnKey[i].equals("n")) {
                plainText = financialItem.n;
            } else if (columnKey[i].equals("o")) {
                plainText = financialItem.o;
            } else if (columnKey[i].equals("p")) {
                plainText = financialItem.p;
            } else if (columnKey[i].equals("q")) {
                plainText = financialItem.q;
            } else if (columnKey[i].equals("r")) {
                plainText = financialItem.r;
            }

            // Cell i spans from columnWidth × i + leftPadding to columnWidth × (i + 1) −
            // rightPadding over the full columnHeight, and every cell is drawn with the one shared
            // Paint.
            StockTextRenderer.drawPlainText(getContext(), columnWidth * i + leftPadding, 0, columnWidth * (i + 1) - rightPadding, columnHeight, canvas, fontSize, paint, plainText, gravity);
        }
    }

    public void setData(FinancialItem item) {
        financialItem = item;
    }

    public void setColumnKey(String key[]) {
        columnKey = key;
        columnNumber = columnKey.length;
    }

    public String[] getColumnKey() {
        return columnKey;
    }

    public void setColumnWidth(int width) {
        columnWidth = width;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    /**
     * Takes an unscaled value and stores it after scaleDp, using the context saved at
     * construction.
     */
    public void setColumnHeight(int height) {
        columnHeight = (int) DimensionTextUtility.scaleDp(context, height);
    }

    public int getColumnHeight() {
        return columnHeight;
    }

    public void setFontSize(int size) {
        fontSize = (int) DimensionTextUtility.scaleDp(context, size);
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setLeftPadding(int padding) {
        leftPadding = (int) DimensionTextUtility.scaleDp(context, padding);
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setRightPadding(int padding) {
        rightPadding = (int) DimensionTextUtility.scaleDp(context, padding);
    }

    public int getRightPadding() {
        return rightPadding;
    }

    /**
     * A null array is accepted and gives rowNumber 0; the codes are kept for callers and are not
     * read when drawing.
     */
    public void setStkCode(String[] stkCode) {
        this.stkCode = stkCode;
        rowNumber = (this.stkCode == null) ? 0 : this.stkCode.length;
    }

    public String[] getStkCode() {
        return stkCode;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public int getColumnNumber() {
        return columnNumber;
    }
}
