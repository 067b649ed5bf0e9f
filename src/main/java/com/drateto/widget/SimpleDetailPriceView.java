/*
 * Draws a compact quote panel for one STKItem: the deal value across the upper three fifths, the
 * change and change-rate text below it, and a direction marker in the bottom-right corner. The
 * text cells go through StockTextRenderer.drawStockCell by field key, while the marker comes from
 * two prices parsed out of the item's yClose and deal strings on every draw. The setters only
 * store values, so a change shows at the next onDraw.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.StockTextRenderer;

//詳報價表格

public class SimpleDetailPriceView extends View {

    private int viewWidth;
    private int viewHeight;

    private Paint basePaint;
    private Paint fillPaint;
    private Paint textPaint;

    private Path trianglePath;//漲跌方向三角形

    /**
     * Half the triangle's width, its full height and the circle's radius; the change cell also
     * gives up twice this width.
     */
    private float radius;                     // 圓形半徑
    /**
     * The DEAL cell is drawn at this size minus five paddings, so the defaults 30 and 4 give a
     * text size of 10.
     */
    private float topTextSize;                // 上方文字大小
    private float bottomTextSize;             // 下方文字大小

    private STKItem stkItem;                  // 商品資訊

    private double currentPrice;
    private double referencePrice;
    private float iconX;                      // 圖示中心 x
    private float iconY;                      // 圖示中心 y

    private int padding;                      // 區塊內距



    public SimpleDetailPriceView(Context context) {
        this(context, null);
    }

    public SimpleDetailPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDetailPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        basePaint = new Paint();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        trianglePath = new Path();

        radius = 10.0f;
        topTextSize = 30.0f;
        bottomTextSize = 18.0f;
        padding = 4;
    }

    //設定詳報價股票項目
    public void setStkItem(STKItem stkItem) {
        this.stkItem = stkItem;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        // For a 300 x 60 view the DEAL cell gets origin (4, 4) and size arguments 292 and 32,
        // since viewHeight*3/5 - padding is 36 - 4.
        viewHeight = getHeight();

        /* 繪製成交 */
        StockTextRenderer.drawStockCell(
                getContext(),
                stkItem,
                null,
                "DEAL",
                padding,
                padding,
                viewWidth - padding*2,
                viewHeight*3/5 - padding,
                canvas,
                topTextSize - padding*5,
                Gravity.LEFT,
                null);


        /* 繪製漲跌及漲跌幅 */
        textPaint.setTextSize(bottomTextSize);
        // The change cell starts at y = viewHeight*3/5, 36 for a 60-pixel view. Its width gives up
        // radius*2 + padding*5, 40 pixels with the defaults, which leaves room for the marker.
        StockTextRenderer.drawStockCell(
                getContext(),
                stkItem,
                null,
                "UPDN_PRICE_RANGE",
                0,
                viewHeight*3/5,
                viewWidth - radius*2 - padding*5,
                viewHeight,
                canvas,
                bottomTextSize,
                Gravity.LEFT,
                textPaint);


        /* 繪製漲跌方向 */
        currentPrice = 0;
        // Both prices are reset before parsing. A failed parse then yields 0 instead of the
        // previous draw's value, so no stale marker appears.
        referencePrice = 0;

        // A null stkItem or a null field throws NullPointerException here and leaves the value at
        // 0, so no icon is drawn. A non-numeric string throws NumberFormatException, which is
        // caught the same way.
        try {
            currentPrice = Double.parseDouble(stkItem.yClose);
        } catch (NullPointerException | NumberFormatException e) {

        }
        try {
            referencePrice = Double.parseDouble(stkItem.deal);
        } catch (NullPointerException | NumberFormatException e) {

        }

        // A price of exactly 0, parsed or defaulted, also suppresses the marker.
        if (currentPrice != 0 && referencePrice != 0) {
            // Integer division puts the centre one sixth of the height in from the right and
            // bottom edges, so a 300 x 60 view gives (290, 50).
            iconX = viewWidth - viewHeight / 6;
            iconY = viewHeight - viewHeight / 6;

            // The path is reused across draws, so without this reset the previous triangle's
            // segments would be drawn again.
            trianglePath.reset();
            // currentPrice holds yClose and referencePrice holds deal. When the first is greater,
            // a green triangle pointing down is drawn; with radius 10 and the centre above, its
            // vertices are (290, 55), (280, 45) and (300, 45).
            if (currentPrice > referencePrice) {
                fillPaint.setColor(Color.GREEN);

                trianglePath.moveTo(iconX, iconY + (radius/2) );    // bottom
                trianglePath.lineTo(iconX - (radius), iconY - (radius/2) );    // top left
                trianglePath.lineTo(iconX + (radius), iconY - (radius/2) );    // top right
                trianglePath.lineTo(iconX, iconY + (radius/2) );    // back to bottom
                trianglePath.close();

                canvas.drawPath(trianglePath,fillPaint);
            } else if (currentPrice < referencePrice) {
                // When yClose is below deal, a red triangle pointing up is drawn, mirroring the
                // branch above.
                fillPaint.setColor(Color.RED);

                trianglePath.moveTo(iconX, iconY - (radius/2) );    // top
                trianglePath.lineTo(iconX - (radius), iconY + (radius/2) );    // bottom left
                trianglePath.lineTo(iconX + (radius), iconY + (radius/2) );    // bottom right
                trianglePath.lineTo(iconX, iconY - (radius/2) );    // back to top
                trianglePath.close();

                canvas.drawPath(trianglePath,fillPaint);
            } else {
                // Equal prices draw a yellow circle of the same radius instead of a triangle.
                fillPaint.setColor(Color.YELLOW);
                canvas.drawCircle(iconX, iconY, radius, fillPaint);
            }

        }
    }

    public void setTopTextSize(float topTextSize) {
        this.topTextSize = topTextSize;
    }

    public void setBottomTextSize(float bottomTextSize) {
        this.bottomTextSize = bottomTextSize;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

}
