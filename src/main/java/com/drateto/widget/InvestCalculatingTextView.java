/*
 * Draws one table row as a strip of equal-width text cells directly on the canvas. The caller uses
 * the setters to supply parallel arrays of column keys and cell texts, a ProductRow holding
 * per-field colors, a cell count and a mode. onDraw then walks cells 0..productCount-1, picks each
 * cell's color from its key, and passes the text, bounds and paint to
 * StockTextRenderer.drawPlainText. Default geometry is a quarter of the screen width per cell,
 * 48dp height, 18dp font, 5dp padding on each side and right alignment.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.object.ProductRow;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.text.StockTextRenderer;

public class InvestCalculatingTextView extends View {
    private final String TAG = "InvestCalculatingTextView";
    private final boolean flag = false;
    private ProductRow productRow;
    private int productCount;
    private String[] columnKeys;
    private String[] contentValues; // 每行資料
    /**
     * In onDraw, 0 selects the deal-oriented key set and any other value selects the buy/sell key
     * set; it is changed through setFlag.
     */
    private int mode;
    private int fontSize;
    private int columnWidth;
    private int columnHeight;
    private int gravity;
    private int leftPadding;
    private int rightPadding;
    private Context context;
    private Paint paint;

    public InvestCalculatingTextView(Context context) {
        super(context);
        // Every size here casts the context to Activity, so building this view from any other
        // context throws.
        columnWidth = (int)(DimensionTextUtility.getScreenWidth((Activity) context)/4f);;
        columnHeight = (int)DimensionTextUtility.scaleDp((Activity) context, 48);
        fontSize = (int)DimensionTextUtility.scaleDp((Activity) context, 18);
        leftPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
        rightPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
        gravity = Gravity.RIGHT;
        paint = new Paint();
        productCount = 0;
        this.context = context;
        this.mode = 0;
    }

    public InvestCalculatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InvestCalculatingTextView(Context context, AttributeSet attrs, int defStyle) {
        // Runs the two-argument constructor, which already calls init, and then calls init again
        // with the same values.
        this(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        columnWidth = (int)(DimensionTextUtility.getScreenWidth((Activity) context)/4f);;
        columnHeight = (int)DimensionTextUtility.scaleDp((Activity) context, 48);
        fontSize = (int)DimensionTextUtility.scaleDp((Activity) context, 18);
        leftPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
        rightPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
        gravity = Gravity.RIGHT;
        paint = new Paint();
        productCount = 0;
        this.context = context;
        mode = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // productCount must not exceed the lengths of columnKeys and contentValues. productRow
        // must be set whenever a recognized key appears, or the lookups below throw.
        for(int i=0 ;i<productCount; i++) {
            // Resetting for each cell keeps the previous cell's color and settings from leaking
            // into this one, so anti-aliasing has to be switched back on afterwards.
            paint.reset();
            paint.setAntiAlias(true);
            // the mode selects which set of column keys is colored
            if(mode == 0){
                // Each recognized key maps to the row's matching color field, and unrecognized
                // keys are drawn white.
                if(columnKeys[i].equals("TYPE")){
                    paint.setColor(productRow.typeColor);
                }else if(columnKeys[i].equals("COUNT")){
                    paint.setColor(productRow.countColor);
                }else if(columnKeys[i].equals("DEAL_PRICE")){
                    paint.setColor(productRow.dealPriceColor);
                }else if(columnKeys[i].equals("DEAL_AVG")){
                    paint.setColor(productRow.dealAvgColor);
                }else if(columnKeys[i].equals("COST")){
                    paint.setColor(productRow.costColor);
                }else if(columnKeys[i].equals("PROFIT")){
                    paint.setColor(productRow.profitColor);
                }else if(columnKeys[i].equals("PROFIT_RATE")){
                    paint.setColor(productRow.profitRateColor);
                }else{
                    paint.setColor(Color.WHITE);
                }
            }else{
                // In this set, the type color is keyed by ORI_TYPE, and BUY_PRICE and SELL_PRICE
                // take the place of the deal keys; COST and DEAL_AVG fall through to white.
                if(columnKeys[i].equals("ORI_TYPE")){
                    paint.setColor(productRow.typeColor);
                }else if(columnKeys[i].equals("COUNT")){
                    paint.setColor(productRow.countColor);
                }else if(columnKeys[i].equals("BUY_PRICE")){
                    paint.setColor(productRow.buyPriceColor);
                }else if(columnKeys[i].equals("SELL_PRICE")){
                    paint.setColor(productRow.sellPriceColor);
                }else if(columnKeys[i].equals("PROFIT")){
                    paint.setColor(productRow.profitColor);
                }else if(columnKeys[i].equals("PROFIT_RATE")){
                    paint.setColor(productRow.profitRateColor);
                }else{
                    paint.setColor(Color.WHITE);
                }
            }
            // Cell i spans columnWidth*i+leftPadding to columnWidth*(i+1)-rightPadding. For
            // example, with width 270 and padding 15, cell 1 covers x 285 to 525 over the full
            // columnHeight.
            StockTextRenderer.drawPlainText(context, columnWidth*i + leftPadding, 0.0F, columnWidth*(i+1) - rightPadding, columnHeight
                            , canvas, fontSize, paint, contentValues[i], gravity);
        }
    }

    /**
     * These setters only store values and do not call invalidate, so the caller must request a
     * redraw after changing them.
     */
    public void setColumnWidth(int width) {
        this.columnWidth = width;
    }

    public int getColumnWidth() {
        return columnWidth;
    }
    public void setProductRow(ProductRow productRow) {
        this.productRow = productRow;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setContentValues(String[] contentValues){
        this.contentValues = contentValues;
    }

    public void setColumnHeight(int nHeight) {
        this.columnHeight = nHeight;
    }

    public int getColumnHeight() {
        return columnHeight;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return this.gravity;
    }
    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }
    public int getLeftPadding() {
        return this.leftPadding;
    }
    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }
    public int getRightPadding() {
        return this.rightPadding;
    }
    public void setFlag(int mode){
        this.mode = mode;
    }

    public void setColumnKey(String[] columnKeys){
        this.columnKeys = columnKeys;
    }
}
