/*
 * Renders a bid/ask order-book panel of five or ten price levels onto a Canvas, with a header, a
 * buy/sell ratio bar, a total-volume row and an optional summary row. setItemData parses the
 * string arrays and scalars of an STKItem into BigDecimal fields once, and onDraw reads those
 * fields on every pass. onDraw derives row height from the view height and a scale of width/320,
 * then draws each section in turn while the shared currentY cursor tracks where the next one
 * starts; fillPaint, textPaint and text are likewise shared scratch state. Touches go to a
 * GestureDetector, and a ScrollerCompat feeds scrollY, which shifts only the level rows. Text
 * sizes and the header height start at 0 and come only from their setters, so those should run
 * before the first draw.
 */
package com.drateto.trade.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.widget.ScrollerCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.text.StockTextRenderer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Properties;

/**
 * Implements BestFiveCallback so a host can push data through setItem and empty the panel through
 * clear.
 */
public class BestFiveView extends View implements BestFiveCallback{
    /**
     * Number of level rows drawn, 5 or 10. setItemData and setShowTenPrice can raise it to 10, and
     * onDraw forces 10 when the view's tag reads "10"; only setShowTenPrice and setItemCount lower
     * it again.
     */
    int itemCount = 5;
    STKItem stockItem;
    boolean debug = false;
    /**
     * Recomputed at the start of each draw by isTenPrice; when true, price cells go through
     * drawDecimalText instead of drawPlainText.
     */
    private boolean tenPriceMode;
    /**
     * -256 is 0xFFFFFF00, opaque yellow; init replaces it with the theme's skin colour, which
     * stage mode 3 uses for volume text.
     */
    private int color = -256;
    /**
     * Shared by every draw method; most sections call reset() before configuring them, so a
     * section must not rely on colour, style or alignment left by an earlier one. bgPaint receives
     * a colour and the gradient shader in onDraw.
     */
    private Paint fillPaint, textPaint, bgPaint;
    /**
     * Scratch string that each draw step overwrites with the value it is about to render.
     */
    private String text;

    /**
     * Reference for compareTo checks. Prices that fail to parse are stored as zero, so a zero
     * price is treated as an empty level: no H/L marker, no reference mark, white text and no
     * background.
     */
    BigDecimal zero = new BigDecimal("0");
    private Rect textBounds;



    StockActionListener listener;

    /**
     * Layout switch: 0 gives the plain layout with a red/blue header, a double-height ratio bar
     * and the classic summary; any other value gives the striped layout with a rounded header. The
     * value 3 also sets a 15*scale gap and uses the skin colour for volumes.
     */
    int stageMode = 2;
    /**
     * When true, summary rows of relatedCodes values are drawn under the total row, and the
     * row-height divisors in onDraw leave room for them.
     */
    private boolean virtual = true;
    boolean showTenPrice = false;
    /**
     * In the non-zero stage modes it splits the remaining height into five rows; in every mode it
     * skips the total row, the summary and, outside stage 0, the dividing lines drawn at the end
     * of onDraw.
     */
    boolean compact = false;
    /**
     * Only read in stage 0: adds a half-row notice line above the header, pushes the level rows
     * down by half a row and adds half a row to the height divisors.
     */
    private boolean classic = false;

    private Context context;
    /**
     * Message properties loaded by init; header labels are looked up here with built-in fallback
     * strings.
     */
    private Properties labels;
    private GestureDetector gestureDetector;

    /**
     * computeScroll copies its current Y into scrollY while it is animating.
     */
    ScrollerCompat scroller;

    //  版型位置資料
    int width;
    int height;
    /**
     * Body text size, set through setTextSize; computeHeight also uses it to estimate a height
     * before layout.
     */
    private float textSize;
    /**
     * Bounds of the price cell currently being drawn; the reference-price mark that follows each
     * price reads them, so they must be set before that check.
     */
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float padding;
    /**
     * Header band height. Set from outside for the non-zero stage modes and subtracted before
     * dividing the remaining height into rows; in stage 0 onDraw overwrites it with rowHeight.
     */
    float topHeight;
    /**
     * Height of one level row, recomputed in every onDraw from the current height.
     */
    float rowHeight;
    private float halfWidth;
    /**
     * Ratio bar thickness, 2*scale; stage 0 draws the bar at twice this.
     */
    private float bsHeight;
    /**
     * Vertical cursor: onDraw and the draw methods advance it as sections are stacked, and the
     * level rows add their index times rowHeight to it.
     */
    private float currentY;
    /**
     * Width divided by 320, so a 320 px view has scale 1 and a 640 px view scale 2; padding, the
     * ratio bar and the top strip all scale with it.
     */
    float scale;
    private float topTextSize;

    /**
     * Right-side inset subtracted from volume and price cells. Only stage mode 3 assigns it
     * (15*scale); otherwise it keeps its earlier value, 0 at start.
     */
    private float gap ;
    /**
     * Width of the outer marker column holding H or L: the measured width of "H" plus 8*padding.
     */
    private float labelWidth;
    /**
     * Created lazily on the first draw with the scale at that time and reused afterwards.
     */
    private LinearGradient gradient;
    Rect rect;
    /**
     * Offset added to the top and bottom of every level row; the header, bar and total rows do not
     * move with it.
     */
    float scrollY = 0;
    /**
     * Raw strings from the item: buy prices from priceLevels, buy volumes from lotSizes, sell
     * prices from contractSizes and sell volumes from expiries. Volumes are drawn as they are;
     * prices pass through PriceFormatter.
     */
    String[] buyPrices;
    String[] buyVolumes;
    String[] sellPrices;
    String[] sellVolumes;
    /**
     * Parsed scalars used by the colour rules: prevClose for colorForChange and the reference
     * mark, limitDown and refValue for priceColor and volumeColor, highMark and lowMark for the H
     * and L markers. Each is 0 when its source string does not parse.
     */
    BigDecimal prevClose, limitUp, limitDown, refValue, highMark, lowMark;
    /**
     * Same length as their string arrays and holding no null, since a parse failure stores 0; null
     * when the source array is null or after clear.
     */
    BigDecimal[] buyPriceValues, sellPriceValues;
    /**
     * buyTotal and sellTotal feed the ratio bar; topBidValue and topAskValue colour the first and
     * third summary values.
     */
    BigDecimal buyTotal, sellTotal, totalVolume, topBidValue, topAskValue;

    /**
     * Largest volume among buy and sell levels, recalculated by getMaxVolume.
     */
    private int maxVolume = 0;

    /**
     * Each constructor ends in init, so the paints, scroller and gesture detector exist before the
     * first draw.
     */
    public BestFiveView(Context context) {
        super(context);
        init(context);
    }

    public BestFiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BestFiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Builds the paints, scratch rectangles, gesture detector and scroller, and installs an empty
     * STKItem so a draw before any data arrives has an object to read. reload and clear run it
     * again, which also replaces stockItem.
     */
    private void init(Context context){
        this.context = context;
        // The skin colour and labels are re-read on every call, so reload picks up theme or
        // message changes.
        color = SkinUtility.getSkinColor(ThemeKeys.keyA18);        labels = ConfigLoader.loadMessageProperties(this.context);
        this.stockItem = new STKItem();
        fillPaint = new Paint();
        textPaint = new Paint();
        bgPaint = new Paint();
        textBounds = new Rect();
        rect = new Rect();
        // Touch events reach this detector through onTouchEvent; its listener receives this view.
        gestureDetector = new GestureDetector(context, new BestFiveGestureListener(this));
        scroller = ScrollerCompat.create(context);
    }



    /**
     * Finds the largest integer among buy volumes (lotSizes) and sell volumes (expiries) and
     * stores it in maxVolume. Each loop seeds with the last entry and scans all entries; buys 3,
     * 9, 4 and sells 7, 2 give 9. Both arrays must be non-empty, which setItemData checks, and a
     * non-numeric entry throws NumberFormatException out to the caller.
     */
    private void getMaxVolume(){
        int buy =Integer.parseInt( stockItem.lotSizes[stockItem.lotSizes.length-1]);
        for(int i = 0 ; i<stockItem.lotSizes.length ;i++){
            int temp = Integer.parseInt(stockItem.lotSizes[i]);
            if(temp>buy){
                buy = temp;
            }
        }
        maxVolume = buy;
        int sell = Integer.parseInt( stockItem.expiries[stockItem.expiries.length-1]);
        for(int i = 0 ; i<stockItem.expiries.length ;i++){
            int temp = Integer.parseInt(stockItem.expiries[i]);
            if(temp>sell){
                sell = temp;
            }
        }
        // The buy maximum is kept unless the sell maximum is strictly larger.
        if(maxVolume<sell){
            maxVolume = sell;
        }
    }

    /**
     * 重新初始化視圖
     */
    public void reload(){
        // Re-runs init: new paints, gesture detector and scroller and an empty STKItem, while
        // layout settings, the listener and the parsed arrays stay as they are.
        init(context);
    }

    /**
     * 用來設定五檔或十檔
     *
     * @param itemCount 設定值（5 或 10）
     */
    public void setItemCount(int itemCount){
        // The guard tests the current count, not the argument, so the argument is stored as given
        // whenever the current count is positive.
        if(this.itemCount>0)    this.itemCount = itemCount;
    }

    /**
     * 設定五檔顯示內容
     *
     * @param item 資料內容
     */
    public void setItemData(STKItem item){
        // A null item is replaced with an empty STKItem, so the reads below always have an object.
        if(item!=null)  this.stockItem = item;
        else this.stockItem = new STKItem();

        // The configuration decides ten-level display from market type and type; a true result
        // raises itemCount to 10, a false one leaves it unchanged.
        showTenPrice = ConfigLoader.isTenPriceCode(
                getContext(), stockItem.marketType, stockItem.type);
        if(showTenPrice)    this.itemCount = 10;

        this.buyPrices = stockItem.priceLevels;
        if(buyPrices==null){
            buyPriceValues = null;
        }
        else {
            // Each price string is parsed on its own; one that fails becomes 0, so {"10.5", "-"}
            // gives {10.5, 0}, and the zero level later draws with no marker and white text.
            buyPriceValues = new BigDecimal[buyPrices.length];
            for(int i = 0; i<buyPrices.length; i++){
                try{
                    buyPriceValues[i] = new BigDecimal(buyPrices[i]);
                }
                catch(Exception ex){
                    buyPriceValues[i] = new BigDecimal("0");
                }
            }
        }

        this.buyVolumes = stockItem.lotSizes;
        this.sellPrices = stockItem.contractSizes;
        if(sellPrices==null){
            sellPriceValues = null;
        }
        else{
            sellPriceValues = new BigDecimal[sellPrices.length];
            for(int i = 0; i<sellPrices.length; i++){
                try{
                    sellPriceValues[i] = new BigDecimal(sellPrices[i]);
                }
                catch(Exception ex){
                    sellPriceValues[i] = new BigDecimal("0");
                }
            }
        }

        this.sellVolumes = stockItem.expiries;
        try{
            prevClose = new BigDecimal(stockItem.yClose);
        }
        catch(Exception ex){
            prevClose = new BigDecimal("0");
        }

        try{
            limitUp = new BigDecimal(stockItem.deal);
        }
        catch(Exception ex){
            limitUp = new BigDecimal("0");
        }

        try{
            limitDown = new BigDecimal(stockItem.limitUp);
        }
        catch(Exception ex){
            limitDown = new BigDecimal("0");
        }

        try{
            refValue = new BigDecimal(stockItem.limitDown);
        }
        catch(Exception ex){
            refValue = new BigDecimal("0");
        }

        try{
            highMark = new BigDecimal(stockItem.hi);
        }
        catch(Exception ex){
            highMark = new BigDecimal("0");
        }

        try{
            lowMark = new BigDecimal(stockItem.low);
        }
        catch(Exception ex){
            lowMark = new BigDecimal("0");
        }

        try{
            buyTotal = new BigDecimal(stockItem.strike);
        }
        catch(Exception ex){
            buyTotal = new BigDecimal("0");
        }

        try{
            sellTotal = new BigDecimal(stockItem.leverage);
        }
        catch(Exception ex){
            sellTotal = new BigDecimal("0");
        }

        // Example: buyTotal 300 and sellTotal 700 give 1000, which the ratio bar later divides 300
        // by.
        totalVolume = buyTotal.add(sellTotal);
        // A relatedCodes that is null or too short lands in the catch and gives 0.
        try{
            topBidValue = new BigDecimal(stockItem.relatedCodes[0]);
        }
        catch(Exception ex){
            topBidValue = new BigDecimal("0");
        }

        try{
            topAskValue = new BigDecimal(stockItem.relatedCodes[2]);
        }
        catch(Exception ex){
            topAskValue = new BigDecimal("0");
        }

        // Only computes the maximum when both volume arrays are non-empty; otherwise maxVolume
        // keeps its previous value.
        if(stockItem!=null&&stockItem.lotSizes!=null&&stockItem.expiries!=null&&stockItem.lotSizes.length>0&&stockItem.expiries.length>0) {
            getMaxVolume();
        }
    }

    /**
     * Each pass re-derives the layout from the current size and settings, then stacks the
     * sections: level rows, header, ratio bar, total row and summary. currentY is reset and
     * advanced between steps, so each section's position follows from the ones above it.
     */
    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        try {
            // isTenPrice is null-safe, so the catch only prints a trace if it fails; tenPriceMode
            // then keeps its last value.
            tenPriceMode = this.isTenPrice(stockItem);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // A tag of "10" forces ten rows on each draw, overriding setShowTenPrice and setItemCount.
        if (getTag() != null)
            if (getTag().toString().equals("10")) itemCount = 10;

        width  = getWidth();
        // Before layout getHeight() is 0 and computeHeight estimates a height from the text size.
        height = computeHeight();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Stage 0 paints a black background, every other stage dark grey.
        if (stageMode != 0) {
            fillPaint.setColor(0xFF1F1F1F);
            bgPaint.setColor(0xFF1F1F1F);
        }
        else {
            fillPaint.setColor(0xFF000000);
            bgPaint.setColor(0xFF000000);
        }
        if (showTenPrice) canvas.drawRect(0, 0, width, height, fillPaint);
        else canvas.drawRect(0, 0, width, height, fillPaint);
        // width is an int, so the division truncates before the float assignment: a width of 321
        // gives halfWidth 160.
        halfWidth = width / 2;
        scale = width / 320f;
        // Only stage 3 assigns gap, so switching away from stage 3 leaves the old gap in place.
        if (stageMode == 3) gap = 15 * scale;
        if (gradient == null)
            gradient = new LinearGradient(0, 0, 0, 5 * scale, new int[]{
                    0xFF202020,
                    0xFF2D2D2D,
                    0xFF202020
            }, new float[]{0, 0.5f, 1f}, Shader.TileMode.CLAMP);
        if (stageMode != 0) bgPaint.setShader(gradient);
        // Paints the top 5*scale strip with fillPaint's background colour; the gradient sits on
        // bgPaint.
        canvas.drawRect(0, 0, width, 5 * scale, fillPaint);
        if (debug) {
            Log.i("BestFiveView", "Width:" + width);
            Log.i("BestFiveView", "Height:" + height);
            Log.i("BestFiveView", "Scale:" + scale);
            Log.i("BestFiveView", "TextSize:" + textSize);
        }
        // Padding is one scale unit, so insets written as 2 * padding are 2 px at width 320.
        bsHeight = scale * 2f;
        padding = scale;
        // Stage 0 divides the whole height by a fixed divisor and uses one row height for the
        // header too. The other stages first take away the bar and the externally set header
        // height, then divide the rest by a divisor picked from compact, showTenPrice and virtual.
        if (virtual) {
            if (stageMode == 0) {
                if (itemCount == 5) {
                    // Example: height 600 with five levels gives 600/12 = 50 px rows; with
                    // classic, 600/12.5 = 48 px.
                    if (classic) rowHeight = height / 12.5f;
                    else rowHeight = height / 12f;
                }
                else {
                    if (classic) rowHeight = height / 17.5f;
                    else rowHeight = height / 17f;
                }
                topHeight = rowHeight;
            }
            else {
                // Example: width 320, height 400, topHeight 40, five levels, virtual: bsHeight 2
                // and rowHeight (400 - 2 - 40) / 7 ≈ 51.1.
                if (compact) rowHeight = (height - bsHeight - topHeight) / 5f;
                else {
                    if (showTenPrice) rowHeight = (height - bsHeight - topHeight) / 13f;
                    else rowHeight = (height - bsHeight - topHeight) / 7f;
                }
            }
        }
        else {
            if (stageMode == 0) {
                if (itemCount == 5) {
                    if (classic) rowHeight = height / 9.5f;
                    else rowHeight = height / 9f;
                }
                else {
                    if (classic) rowHeight = height / 14.5f;
                    else rowHeight = height / 14f;
                }
                topHeight = rowHeight;
            }
            else {
                if (compact) rowHeight = (height - bsHeight - topHeight) / 5f;
                else {
                    rowHeight = (height - bsHeight - topHeight) / 6f;
                    if (showTenPrice) rowHeight = (height - bsHeight - topHeight) / 11f;
                    else rowHeight = (height - bsHeight - topHeight) / 6f;
                }
            }
        }
        if (debug) {
            Log.i("BestFiveView", "RowHeight:" + rowHeight);
            Log.i("BestFiveView", "BsHeight:" + bsHeight);
            Log.i("BestFiveView", "TopHeight:" + topHeight);
        }

        // The marker column is sized from "H" at the body text size, so the size must be applied
        // before measuring.
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds("H", 0, 1, textBounds);
        labelWidth = textBounds.width() + 8 * padding;
        // Level rows start directly under the header band.
        currentY = topHeight;
        if (stageMode == 0) {
            if (classic) currentY += rowHeight / 2f;
            drawRowsPlain(canvas);
        }
        else {
            drawRowsStage(canvas);
        }
        // The header starts at the top; in stage 0 with classic, drawClassicHeader moves currentY
        // down half a row for its notice line.
        currentY = 0;

        // The header is drawn after the rows, so a row shifted upward by scrollY is covered by the
        // header instead of covering it.
        if (stageMode == 0) {
            drawClassicHeader(canvas);
        } else {
            drawHeader(canvas);
        }

        // Stage 0 places the bar below the header plus all level rows, counting the header as one
        // row: 6 rows for five levels, 11 for ten. Example: rowHeight 50 puts the bar at 300.
        if (stageMode == 0) {
            if (itemCount == 5) {
                currentY += rowHeight * 6f;
            } else {
                currentY += rowHeight * 11f;
            }

            drawBsBarDouble(canvas);
        } else {
            // currentY is still 0 here since drawRoundHeader does not move it, so the bar sits at
            // topHeight plus the level rows.
            if (this.showTenPrice) currentY = 10 * rowHeight + (currentY + topHeight);
            else currentY = 5 * rowHeight + (currentY + topHeight);
            drawBsBarSimple(canvas);
        }

        currentY = currentY + bsHeight;

        // Compact mode stops after the bar: no total row, summary or dividers.
        if (!compact) {
            drawTotalRow(canvas);

            if (virtual) {
                // The summary starts one row below the total row.
                currentY += rowHeight;
                if (stageMode == 0) {
                    drawClassicSummary(canvas);
                } else {
                    drawSummaryRow(canvas);
                }
            }
            // The dividers use a freshly reset fillPaint so no earlier style or stroke applies.
            fillPaint.reset();
            fillPaint.setColor(0xFF000000);
            if(stageMode != 0){
                canvas.drawRect(0, topHeight, width, topHeight+1, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                fillPaint.setStrokeWidth(2*scale);
                float bottom = showTenPrice ? topHeight + 10 * rowHeight : topHeight + 5 * rowHeight;
                canvas.drawLine(halfWidth, 0, halfWidth,  bottom, fillPaint);
            }
        }

    }



    /**
     * Returns the laid-out height, or an estimate when the view has none yet: (text line height +
     * top and bottom padding + 2*itemCount), truncated to int, times itemCount. Example: a line
     * height of 23.4 with no padding and five levels gives (int)33.4 = 33, times 5 = 165.
     */
    private int computeHeight() {
        int h;
        if (getHeight() <= 0){
            // 尚無版面高度時，依文字高度與檔數估算
            TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            tp.setTextSize(textSize);
            h = (int)(tp.descent() - tp.ascent() + getPaddingTop() + getPaddingBottom() + itemCount*2) * itemCount;
        }
        else    h = getHeight();
        return h;
    }
    /**
     * True only when the item's market type equals "10"; a null item or null market type gives
     * false.
     */
    public boolean isTenPrice(STKItem item) {
        if (item != null) {
            if (item.marketType != null) {
                if (item.marketType.equals("10")) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * The non-zero stage modes all use the rounded header.
     */
    private void drawHeader(Canvas canvas){
        drawRoundHeader(canvas);
    }

    /**
     * Draws the stage 0 header: an optional notice line, then a red buy half and a blue sell half
     * with centred labels, each inset by width/6 on both sides.
     */
    @SuppressLint("RtlHardcoded")
    private void drawClassicHeader(Canvas canvas) {
        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(0x00000000);
        if (classic) {
            textPaint.setColor(0xFFFFFF00);
            text = labels.getProperty("CLASSIC_BEST_FIVE_NOTICE", "★ 點選以下價格數值可自動帶入價格欄位");
            // The notice text size comes from DimensionTextUtility.scaleDp, which receives the
            // context cast to Activity, so in classic mode the view must be created with an
            // Activity context.
            StockTextRenderer.drawPlainText(
                    context, 0, currentY, width, currentY + rowHeight / 2f, canvas,
                    DimensionTextUtility.scaleDp((Activity) context, 10), textPaint, text,
                    Gravity.LEFT);
            // Moving currentY here pushes the red and blue band below the notice line.
            currentY += rowHeight / 2f;
        }
        RectF headerLeft = new RectF();
        headerLeft.left = 0;
        headerLeft.top = currentY;
        headerLeft.right = width / 2;
        headerLeft.bottom = currentY + topHeight;
        RectF headerRight = new RectF();
        headerRight.left = width / 2;
        headerRight.top = currentY;
        headerRight.right = width;
        headerRight.bottom = currentY + topHeight;
        fillPaint.setColor(0xFF990000);
        canvas.drawRect(headerLeft, fillPaint);
        fillPaint.setColor(0xFF000099);
        canvas.drawRect(headerRight, fillPaint);
        textPaint.setColor(0xFFFFFFFF);
        text = labels.getProperty("CLASSIC_BEST_FIVE_BUY", "委  買");
        // Example with integer division at width 320: the buy label box spans 53 to 107 and the
        // sell label box 213 to 267.
        StockTextRenderer.drawPlainText(
                context, width / 6, currentY, width / 2 - width / 6, currentY + topHeight, canvas,
                topTextSize, textPaint, text, Gravity.CENTER);
        text = labels.getProperty("CLASSIC_BEST_FIVE_SELL", "委  賣");
        StockTextRenderer.drawPlainText(
                context, (width / 2) + width / 6, currentY, width - width / 6, currentY + topHeight,
                canvas, topTextSize, textPaint, text, Gravity.CENTER);
    }

    /**
     * Draws a full-width rounded band at currentY and places the buy label near the left edge and
     * the sell label near the right. The labels default to empty strings, so nothing shows unless
     * the message properties define them.
     */
    @SuppressLint("RtlHardcoded")
    private void drawRoundHeader(Canvas canvas) {
        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(0x00000000);
        RectF headerLeft = new RectF();
        headerLeft.left = 0;
        headerLeft.top = currentY;
        headerLeft.right = width;
        headerLeft.bottom = currentY + topHeight;
        fillPaint.setColor(0xFF1F1F1F);
        canvas.drawRoundRect(headerLeft, 5, 5, fillPaint);
        textPaint.setColor(0xFFA9A9A9);
        text = labels.getProperty("BEST_FIVE_BUY", "");
        // The buy label is right-aligned in a box ending at width/10 - 4*padding, the sell label
        // left-aligned from width - width/10; at width 320 that is 0 to 28 and 288 to 316.
        StockTextRenderer.drawPlainText(
                context, 0, padding, width / 10 - padding * 4, topHeight, canvas, topTextSize,
                textPaint, text, Gravity.RIGHT);
        text = labels.getProperty("BEST_FIVE_SELL", "");
        StockTextRenderer.drawPlainText(
                context, width - width / 10, padding, width - padding * 4, topHeight, canvas,
                topTextSize, textPaint, text, Gravity.LEFT);
        textPaint.setColor(color);
    }

    /**
     * Draws each stage 0 level row across six columns: buy marker, buy volume, buy price, sell
     * price, sell volume, sell marker. With x = (halfWidth - labelWidth)/2, width 320 and
     * labelWidth 18 give x 71, so buy volume spans 20 to 87, buy price 91 to 158, sell price 162
     * to 229, sell volume 233 to 300 and the sell marker 302 to 318, before gap.
     */
    @SuppressLint("RtlHardcoded")
    private void drawRowsPlain(Canvas canvas) {
        for (int i = 0; i < itemCount; i++) {
            fillPaint.reset();
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.reset();
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            // Bottom of row i including the scroll offset; currentY 50, rowHeight 50 and scrollY 0
            // put row 0 at 50 to 100 and row 1 at 100 to 150.
            final float rowBottom = currentY + i * rowHeight + rowHeight + scrollY;
            fillPaint.setColor(0xFF000000);
            canvas.drawRect(0, currentY + i * rowHeight + scrollY, width, currentY + (i + 1) *
                    rowHeight + scrollY, fillPaint);

            // A 1 px grey separator closes each row except the last.
            if (i != itemCount - 1) {
                fillPaint.reset();
                fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                fillPaint.setColor(0xFF888888);
                canvas.drawRect(0, rowBottom - 1, width, rowBottom, fillPaint);
            }

            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextSize(textSize);
            if (buyVolumes != null && buyVolumes.length > i) text = buyVolumes[i];
            else text = "--";
            float x = (halfWidth - labelWidth) / 2f;
            textPaint.setTextAlign(Paint.Align.RIGHT);
            StockTextRenderer.drawStockCell(
                    context, stockItem, text, "SIMPLE_VOLUME",
                    labelWidth + 2 * padding, rowBottom - rowHeight + 2 * padding,
                    halfWidth - x - 2 * padding - gap, rowBottom - 2 * padding, canvas, textSize,
                    Gravity.CENTER, textPaint);

            textPaint.setTextSize(textSize);
            if (sellVolumes != null && sellVolumes.length > i) text = sellVolumes[i];
            else text = "--";
            StockTextRenderer.drawStockCell(
                    context, stockItem, text, "SIMPLE_VOLUME",
                    halfWidth + x + 2 * padding, rowBottom - rowHeight + 2 * padding,
                    halfWidth + 2 * x - 2 * padding - gap, rowBottom - 2 * padding, canvas, textSize,
                    Gravity.CENTER, textPaint);

            // Only non-zero buy prices get a marker: red H when the price equals highMark,
            // otherwise green L when it equals lowMark; H wins if both match.
            if (buyPriceValues != null && buyPriceValues.length > i) {
                if (buyPriceValues[i].compareTo(zero) != 0) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    if (buyPriceValues[i].compareTo(highMark) == 0) {
                        textPaint.setColor(0xFFFF0000);
                        StockTextRenderer.drawPlainText(
                                context, 2 * padding, rowBottom - rowHeight + 2 * padding,
                                labelWidth - 2 * padding, rowBottom - 2 * padding, canvas,
                                textSize, textPaint, "H", Gravity.CENTER);
                    }
                    else if (buyPriceValues[i].compareTo(lowMark) == 0) {
                        textPaint.setColor(0xFF00FF00);
                        StockTextRenderer.drawPlainText(
                                context, 2 * padding, rowBottom - rowHeight + 2 * padding,
                                labelWidth - 2 * padding, rowBottom - 2 * padding, canvas,
                                textSize, textPaint, "L", Gravity.CENTER);
                    }
                }
            }
            textPaint.setTextSize(textSize);
            if (sellPriceValues != null && sellPriceValues.length > i) {
                if (sellPriceValues[i].compareTo(zero) != 0) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    if (sellPriceValues[i].compareTo(highMark) == 0) {
                        textPaint.setColor(0xFFFF0000);
                        StockTextRenderer.drawPlainText(
                                context, halfWidth + 2 * x, rowBottom - rowHeight + 2 * padding,
                                width - 2 * padding, rowBottom - 2 * padding, canvas, textSize,
                                textPaint, "H", Gravity.CENTER);
                    }
                    else if (sellPriceValues[i].compareTo(lowMark) == 0) {
                        textPaint.setColor(0xFF00FF00);
                        StockTextRenderer.drawPlainText(
                                context, halfWidth + 2 * x, rowBottom - rowHeight + 2 * padding,
                                width - 2 * padding, rowBottom - 2 * padding, canvas, textSize,
                                textPaint, "L", Gravity.CENTER);
                    }
                }
            }
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Missing levels show "--"; present ones are formatted by market type.
            if (buyPrices != null && buyPrices.length > i)
                text = PriceFormatter.formatPrice(stockItem.marketType, buyPrices[i]);
            else text = "--";
            fillPaint.reset();
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            fillPaint.setColor(0xFF000000);
            // Price text colour comes from volumeColor of the parsed value; without a parsed value
            // it is white.
            if (buyPriceValues != null && buyPriceValues.length > i) {
                textPaint.setColor(volumeColor(buyPriceValues[i]));
            }
            else textPaint.setColor(0xFFFFFFFF);
            left = halfWidth - x + 2 * padding;
            top = rowBottom - rowHeight + 2 * padding;
            right = halfWidth - 2 * padding;
            bottom = rowBottom - 2 * padding;
            // drawDecimalText takes a width and height while drawPlainText takes right and bottom
            // edges, so the two calls pass right - left - gap and right - gap for the same cell.
            if (tenPriceMode) {
                StockTextRenderer.drawDecimalText(
                        canvas, text, stockItem, left, top, right - left - gap, bottom - top,
                        textSize, textPaint, Gravity.RIGHT);
            }

            else StockTextRenderer.drawPlainText(
                        context, left, top, right - gap, bottom, canvas, textSize, textPaint, text,
                        Gravity.CENTER);

            textPaint.setTextSize(textSize);
            if (buyPriceValues != null && buyPriceValues.length > i) {
                // A non-zero price equal to prevClose gets a 3 px yellow outline over the price
                // cell just drawn, using the left and right set above.
                if (buyPriceValues[i].compareTo(prevClose) == 0&&buyPriceValues[i].compareTo(BigDecimal.ZERO)!=0) {
                    fillPaint.reset();
                    fillPaint.setStyle(Paint.Style.STROKE);
                    fillPaint.setStrokeWidth(3);
                    fillPaint.setColor(0xFFFFFF00);
                    canvas.drawRect(left, rowBottom - rowHeight + 3, right, rowBottom - 3, fillPaint);
                }
            }
            fillPaint.reset();
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            if (sellPrices != null && sellPrices.length > i)
                text = PriceFormatter.formatPrice(stockItem.marketType, sellPrices[i]);
            else text = "--";
            fillPaint.setColor(0xFF000000);
            if (sellPriceValues != null && sellPriceValues.length > i) {
                textPaint.setColor(volumeColor(sellPriceValues[i]));
            }
            else textPaint.setColor(0xFFFFFFFF);
            left = halfWidth + 2 * padding;
            top = rowBottom - rowHeight + 2 * padding;
            right = halfWidth + x - 2 * padding;
            bottom = rowBottom - 2 * padding;
            if (tenPriceMode) {
                StockTextRenderer.drawDecimalText(
                        canvas, text, stockItem, left, top, right - left - gap, bottom - top,
                        textSize, textPaint, Gravity.RIGHT);
            }
            else StockTextRenderer.drawPlainText(
                        context, left, top, right - gap, bottom, canvas, textSize, textPaint, text,
                        Gravity.CENTER);

            textPaint.setTextSize(textSize);
            if (sellPriceValues != null && sellPriceValues.length > i) {
                if (sellPriceValues[i].compareTo(prevClose) == 0&&sellPriceValues[i].compareTo(BigDecimal.ZERO)!=0) {
                    fillPaint.reset();
                    fillPaint.setStyle(Paint.Style.STROKE);
                    fillPaint.setStrokeWidth(3);
                    fillPaint.setColor(0xFFFFFF00);
                    canvas.drawRect(left, rowBottom - rowHeight + 3, right, rowBottom - 3, fillPaint);
                }
            }
        }
    }

    /**
     * Stage layout of the level rows: the same six columns as drawRowsPlain, but rows alternate
     * two dark shades, price cells get a background from priceColor, and a prevClose match is
     * marked by a yellow bar under the cell instead of an outline.
     */
    @SuppressLint("RtlHardcoded")
    private void drawRowsStage(Canvas canvas) {
        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < itemCount; i++) {
            final float rowBottom = currentY + i * rowHeight + rowHeight + scrollY;
            // Odd rows are 0xFF191919 and even rows 0xFF131313, so row 0 is the darker one.
            if (i % 2 == 1) fillPaint.setColor(0xFF191919);
            else fillPaint.setColor(0xFF131313);
            canvas.drawRect(0, currentY + i * rowHeight + scrollY, width, currentY + (i + 1) *
                    rowHeight + scrollY, fillPaint);
            // Volume text uses the skin colour in stage 3 and yellow otherwise.
            if (stageMode == 3) textPaint.setColor(color);
            else textPaint.setColor(0xFFFFFF00);
            textPaint.setTextSize(textSize);
            if (buyVolumes != null && buyVolumes.length > i) text = buyVolumes[i];
            else text = "--";
            float x = (halfWidth - labelWidth) / 2f;
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            StockTextRenderer.drawStockCell(
                    context, stockItem, text, "SIMPLE_VOLUME",
                    labelWidth + 2 * padding, rowBottom - rowHeight + 2 * padding,
                    halfWidth - x - 2 * padding - gap, rowBottom - 2 * padding, canvas, textSize,
                    Gravity.CENTER, textPaint);

            textPaint.setTextSize(textSize);
            if (sellVolumes != null && sellVolumes.length > i) text = sellVolumes[i];
            else text = "--";
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            StockTextRenderer.drawStockCell(
                    context, stockItem, text, "SIMPLE_VOLUME",
                    halfWidth + x + 2 * padding, rowBottom - rowHeight + 2 * padding,
                    halfWidth + 2 * x - 2 * padding - gap, rowBottom - 2 * padding, canvas, textSize,
                    Gravity.CENTER, textPaint);

            if (buyPriceValues != null && buyPriceValues.length > i) {
                if (buyPriceValues[i].compareTo(zero) != 0) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    if (buyPriceValues[i].compareTo(highMark) == 0) {
                        textPaint.setColor(0xFFFF0000);
                        StockTextRenderer.drawPlainText(
                                context, 2 * padding, rowBottom - rowHeight + 2 * padding,
                                labelWidth - 2 * padding, rowBottom - 2 * padding, canvas, textSize,
                                textPaint, "H", Gravity.CENTER);
                    }
                    else if (buyPriceValues[i].compareTo(lowMark) == 0) {
                        textPaint.setColor(0xFF00FF00);
                        StockTextRenderer.drawPlainText(
                                context, 2 * padding, rowBottom - rowHeight + 2 * padding,
                                labelWidth - 2 * padding, rowBottom - 2 * padding, canvas, textSize,
                                textPaint, "L", Gravity.CENTER);
                    }
                }
            }
            textPaint.setTextSize(textSize);
            if (sellPriceValues != null && sellPriceValues.length > i) {
                if (sellPriceValues[i].compareTo(zero) != 0) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    if (sellPriceValues[i].compareTo(highMark) == 0) {
                        textPaint.setColor(0xFFFF0000);
                        StockTextRenderer.drawPlainText(
                                context, halfWidth + 2 * x, rowBottom - rowHeight + 2 * padding,
                                width - 2 * padding, rowBottom - 2 * padding, canvas, textSize,
                                textPaint, "H", Gravity.CENTER);
                    }
                    else if (sellPriceValues[i].compareTo(lowMark) == 0) {
                        textPaint.setColor(0xFF00FF00);
                        StockTextRenderer.drawPlainText(
                                context, halfWidth + 2 * x, rowBottom - rowHeight + 2 * padding,
                                width - 2 * padding, rowBottom - 2 * padding, canvas, textSize,
                                textPaint, "L", Gravity.CENTER);
                    }
                }
            }
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            if (buyPrices != null && buyPrices.length > i)
                text = PriceFormatter.formatPrice(stockItem.marketType, buyPrices[i]);
            else text = "--";
            if (buyPriceValues != null && buyPriceValues.length > i) {
                // Background from priceColor (dark red for limitDown, dark green for refValue,
                // transparent otherwise) and text from volumeColor; without parsed values they
                // fall back to transparent and white.
                fillPaint.setColor(priceColor(buyPriceValues[i]));
                textPaint.setColor(volumeColor(buyPriceValues[i]));
            }
            else {
                fillPaint.setColor(0x00000000);
                textPaint.setColor(0xFFFFFFFF);
            }
            left = halfWidth - x + 2 * padding;
            top = rowBottom - rowHeight + 2 * padding;
            right = halfWidth - 2 * padding;
            bottom = rowBottom - 2 * padding;
            // The background is filled before the text so the text stays on top.
            canvas.drawRect(left, top, right, bottom, fillPaint);
            if (tenPriceMode) {
                StockTextRenderer.drawDecimalText(
                        canvas, text, stockItem, left, top, right - left - gap, bottom - top,
                        textSize, textPaint, Gravity.RIGHT);
            }
            else StockTextRenderer.drawPlainText(
                        context, left, top, right - gap, bottom, canvas, textSize, textPaint, text,
                        Gravity.CENTER);

            textPaint.setTextSize(textSize);
            if (buyPriceValues != null && buyPriceValues.length > i) {
                // The yellow bar fills the 2*padding gap between the cell bottom and the row
                // bottom.
                if (buyPriceValues[i].compareTo(prevClose) == 0&&buyPriceValues[i].compareTo(BigDecimal.ZERO)!=0) {
                    fillPaint.setColor(0xFFFFFF00);
                    canvas.drawRect(left, bottom, right, bottom + 2 * padding, fillPaint);
                }
            }
            if (sellPrices != null && sellPrices.length > i)
                text = PriceFormatter.formatPrice(stockItem.marketType, sellPrices[i]);
            else text = "--";
            if (sellPriceValues != null && sellPriceValues.length > i) {
                fillPaint.setColor(priceColor(sellPriceValues[i]));
                textPaint.setColor(volumeColor(sellPriceValues[i]));
            }
            else {
                fillPaint.setColor(0x00000000);
                textPaint.setColor(0xFFFFFFFF);
            }
            left = halfWidth + 2 * padding;
            top = rowBottom - rowHeight + 2 * padding;
            right = halfWidth + x - 2 * padding;
            bottom = rowBottom - 2 * padding;
            canvas.drawRect(left, top, right, bottom, fillPaint);
            if (tenPriceMode) {
                StockTextRenderer.drawDecimalText(
                        canvas, text, stockItem, left, top, right - left - gap, bottom - top,
                        textSize, textPaint, Gravity.RIGHT);
            }
            else StockTextRenderer.drawPlainText(
                        context, left, top, right - gap, bottom, canvas, textSize, textPaint, text,
                        Gravity.CENTER);

            textPaint.setTextSize(textSize);
            if (sellPriceValues != null && sellPriceValues.length > i) {
                if (sellPriceValues[i].compareTo(prevClose) == 0&&sellPriceValues[i].compareTo(BigDecimal.ZERO)!=0) {
                    fillPaint.setColor(0xFFFFFF00);
                    canvas.drawRect(left, bottom, right, bottom + 2 * padding, fillPaint);
                }
            }
        }
    }

    /**
     * Splits a bar of bsHeight across the full width by buyTotal over totalVolume: red for the buy
     * share on the left, dark green for the rest. The ratio is floored to two decimals, so buy 1
     * and sell 2 give 0.33 and a split at 105.6 px on a 320 px view. A null or zero total draws a
     * grey bar.
     */
    private void drawBsBarSimple(Canvas canvas) {
        fillPaint.reset();
        if (totalVolume != null && totalVolume.compareTo(zero) != 0) {
            BigDecimal bigdec = buyTotal.divide(totalVolume, 2, RoundingMode.FLOOR);
            float x = width*bigdec.floatValue();
            fillPaint.setColor(0xFFFF0000);
            canvas.drawRect(0, currentY, x, currentY + bsHeight, fillPaint);
            fillPaint.setColor(0xFF00661A);
            canvas.drawRect(x, currentY, width, currentY + bsHeight, fillPaint);
        }
        else {
            fillPaint.setColor(0xFF9D9E9D);
            canvas.drawRect(0, currentY, width, currentY + bsHeight, fillPaint);
        }
    }

    /**
     * Same split as drawBsBarSimple at twice the height with bright green for the sell share;
     * stage 0 uses this one.
     */
    private void drawBsBarDouble(Canvas canvas) {
        fillPaint.reset();
        if (totalVolume != null && totalVolume.compareTo(zero) != 0) {
            BigDecimal bigdec = buyTotal.divide(totalVolume, 2, RoundingMode.FLOOR);
            float x = width*bigdec.floatValue();
            fillPaint.setColor(0xFFFF0000);
            canvas.drawRect(0, currentY, x, currentY + bsHeight * 2, fillPaint);
            fillPaint.setColor(0xFF00FF00);
            canvas.drawRect(x, currentY, width, currentY + bsHeight * 2, fillPaint);
        }
        else {
            fillPaint.setColor(0xFF9D9E9D);
            canvas.drawRect(0, currentY, width, currentY + bsHeight * 2, fillPaint);
        }
    }

    /**
     * Draws the buy total (stockItem.strike) in the buy-volume column and the sell total
     * (stockItem.leverage) in the sell-volume column, right-aligned. Since 2x = halfWidth -
     * labelWidth, halfWidth - 2*x equals labelWidth, so these cells line up with the volumes
     * above.
     */
    @SuppressLint("RtlHardcoded")
    private void drawTotalRow(Canvas canvas) {
        fillPaint.reset();
        textPaint.reset();
        if (stageMode != 0) fillPaint.setColor(0xFF131313);
        else fillPaint.setColor(0xFF000000);
        canvas.drawRect(0, currentY, width, currentY + rowHeight, fillPaint);
        float x = (halfWidth - labelWidth) / 2f;
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(textSize);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        StockTextRenderer.drawStockCell(
                context, stockItem, stockItem.strike, "TOTAL_VOLUME",
                halfWidth - 2 * x + 2 * padding, currentY, halfWidth - x - 2 * padding - gap,
                currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);

        StockTextRenderer.drawStockCell(
                context, stockItem, stockItem.leverage, "TOTAL_VOLUME",
                halfWidth + x + 2 * padding, currentY, halfWidth + 2 * x - 2 * padding - gap,
                currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);

        // The centre cell is drawn with an empty string in the non-zero stage modes.
        if(stageMode != 0){
            text = "";
            StockTextRenderer.drawPlainText(
                    context, halfWidth - x + 2 * padding, currentY, halfWidth + x - 2 * padding,
                    currentY + rowHeight, canvas, textSize, textPaint, text, Gravity.CENTER);
        }

        // Stage 0 without the summary ends with a 1 px grey line under the total row.
        if(stageMode == 0&&!virtual){
            fillPaint.setColor(0xFF444444);
            canvas.drawRect(0, currentY + rowHeight - 1, width, currentY + rowHeight, fillPaint);
        }
    }

    /**
     * Draws one row of four relatedCodes values: index 1 in the buy-volume column, 0 in the
     * buy-price column, 2 in the sell-price column and 3 in the sell-volume column.
     */
    @SuppressLint("RtlHardcoded")
    private void drawSummaryRow(Canvas canvas) {
        fillPaint.reset();
        textPaint.reset();
        fillPaint.setColor(0xFF131313);
        canvas.drawRect(0, currentY, width, currentY + rowHeight, fillPaint);
        float x = (halfWidth - labelWidth) / 2f;
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Reads relatedCodes[0..3]. Indexes 0 and 2 are formatted as prices for the inner cells, and 1 and 3
        // are drawn raw in the outer cells. A value of "0" shows "--". A null array, a shorter
        // array or a null entry throws inside the try and also shows "--".
        String[] value = stockItem.relatedCodes;
        for (int index = 0; index < 4; index++) {
            try {
                if (value[index].equals("0")) text = "--";
                else {
                    if ((index == 1) || (index == 3)) text = value[index];
                    else text = PriceFormatter.formatPrice(stockItem.marketType, value[index]);
                }

            }
            catch (Exception ex) {
                text = "--";
            }

            textPaint.setTextSize(textSize);
            // The outer values use the skin colour in stage 3 and yellow otherwise, matching the
            // level volumes.
            if (index == 1) {
                if (stageMode == 3) textPaint.setColor(color);
                else textPaint.setColor(0xFFFFFF00);
                StockTextRenderer.drawStockCell(
                        context, stockItem, text, "SIMPLE_VOLUME",
                        halfWidth - 2 * x + 2 * padding, currentY, halfWidth - x - 2 * padding - gap,
                        currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
            }
            else if (index == 0) {
                // Coloured by topBidValue, which setItemData parsed from relatedCodes[0], so the colour
                // follows the same value as the text.
                textPaint.setColor(volumeColor(topBidValue));
                if (tenPriceMode) {
                    StockTextRenderer.drawDecimalText(
                            canvas, text, stockItem, halfWidth - x + 2 * padding, currentY,
                            x - 2 * padding - gap, rowHeight, textSize, textPaint, Gravity.RIGHT);
                }
                else StockTextRenderer.drawPlainText(
                            context, halfWidth - x + 2 * padding, currentY,
                            halfWidth - 2 * padding - gap, currentY + rowHeight, canvas, textSize,
                            textPaint, text, Gravity.RIGHT);
            }
            else if (index == 2) {
                // Coloured by topAskValue, parsed from relatedCodes[2], in the same way as index
                // 0.
                textPaint.setColor(volumeColor(topAskValue));
                if (tenPriceMode) {
                    StockTextRenderer.drawDecimalText(
                            canvas, text, stockItem, halfWidth + 2 * padding, currentY, x - gap,
                            rowHeight, textSize, textPaint, Gravity.RIGHT);
                }
                else StockTextRenderer.drawPlainText(
                            context, halfWidth + 2 * padding, currentY, halfWidth + x - 2 * padding
                            - gap, currentY + rowHeight, canvas, textSize, textPaint, text,
                            Gravity.RIGHT);
            }
            else if (index == 3) {
                if (stageMode == 3) textPaint.setColor(color);
                else textPaint.setColor(0xFFFFFF00);
                StockTextRenderer.drawStockCell(
                        context, stockItem, text, "SIMPLE_VOLUME",
                        halfWidth + x + 2 * padding, currentY, halfWidth + 2 * x - 2 * padding,
                        currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
            }
        }
    }
    /**
     * Draws three stacked rows for stage 0: a brown band with an empty centred label, a row with 買
     * and 賣 labels on dark halves, and the four relatedCodes values placed as in drawSummaryRow
     * but with white outer values. currentY is advanced twice, so it ends at the top of the last
     * row.
     */
    @SuppressLint("RtlHardcoded")
    private void drawClassicSummary(Canvas canvas) {
        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.reset();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(0xFF665544);
        canvas.drawRect(0, currentY, width, currentY+rowHeight , fillPaint);
        text = "";
        textPaint.setColor(0xFFFFFFFF);
        StockTextRenderer.drawPlainText(
                context, halfWidth - halfWidth / 2f, currentY, halfWidth + halfWidth / 2f,
                currentY + rowHeight, canvas, topTextSize, textPaint, text, Gravity.CENTER);
        currentY += rowHeight;
        RectF topLeft = new RectF();
        topLeft.left = 0;
        topLeft.top = currentY;
        topLeft.right = width / 2;
        topLeft.bottom = currentY + rowHeight;
        RectF topRight = new RectF();
        topRight.left = width / 2;
        topRight.top = currentY;
        topRight.right = width;
        topRight.bottom = currentY + rowHeight;
        fillPaint.setColor(0xFF141414);
        canvas.drawRect(topLeft, fillPaint);
        fillPaint.setColor(0xFF141414);
        canvas.drawRect(topRight, fillPaint);
        textPaint.setColor(0xFFFFFFFF);
        text = "買";
        StockTextRenderer.drawPlainText(
                context, width / 6, currentY, width / 2 - width / 6, currentY + rowHeight, canvas,
                topTextSize, textPaint, text, Gravity.CENTER);
        text = "賣";
        StockTextRenderer.drawPlainText(
                context, (width / 2) + width / 6, currentY, width - width / 6,
                currentY + rowHeight, canvas, topTextSize, textPaint, text, Gravity.CENTER);
        currentY += rowHeight;
        fillPaint.setColor(0xFF131313);
        canvas.drawRect(0, currentY, width, currentY + rowHeight, fillPaint);
        float x = (halfWidth - labelWidth) / 2f;
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Same parsing as drawSummaryRow: "0", a missing array or a missing entry all show "--".
        String[] value = stockItem.relatedCodes;
        for (int index = 0; index < 4; index++) {
            try {
                if (value[index].equals("0")) text = "--";
                else {
                    if ((index == 1) || (index == 3)) text = value[index];
                    else text = PriceFormatter.formatPrice(stockItem.marketType, value[index]);
                }
            }
            catch (Exception ex) {
                text = "--";
            }
            textPaint.setTextSize(textSize);
            if (index == 1) {
                textPaint.setColor(0xFFFFFFFF);
                StockTextRenderer.drawStockCell(
                        context, stockItem, text, "SIMPLE_VOLUME",
                        halfWidth - 2 * x + 2 * padding, currentY, halfWidth - x - 2 * padding - gap,
                        currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
            }
            else if (index == 0) {
                textPaint.setColor(volumeColor(topBidValue));
                if (tenPriceMode) {
                    StockTextRenderer.drawDecimalText(
                            canvas, text, stockItem, halfWidth - x + 2 * padding, currentY,
                            x - 2 * padding - gap, rowHeight, textSize, textPaint, Gravity.RIGHT);
                }
                else StockTextRenderer.drawPlainText(
                            context, halfWidth - x + 2 * padding, currentY,
                            halfWidth - 2 * padding - gap, currentY + rowHeight, canvas, textSize,
                            textPaint, text, Gravity.RIGHT);
            }
            else if (index == 2) {
                textPaint.setColor(volumeColor(topAskValue));
                if (tenPriceMode) {
                    StockTextRenderer.drawDecimalText(
                            canvas, text, stockItem, halfWidth + 2 * padding, currentY, x - gap,
                            rowHeight, textSize, textPaint, Gravity.RIGHT);
                }
                else StockTextRenderer.drawPlainText(
                            context, halfWidth + 2 * padding, currentY, halfWidth + x - 2 * padding
                            - gap, currentY + rowHeight, canvas, textSize, textPaint, text,
                            Gravity.RIGHT);
            }
            else if (index == 3) {
                textPaint.setColor(0xFFFFFFFF);
                StockTextRenderer.drawStockCell(
                        context, stockItem, text, "SIMPLE_VOLUME",
                        halfWidth + x + 2 * padding, currentY, halfWidth + 2 * x - 2 * padding,
                        currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
            }
        }
    }

    /**
     * Background for a price cell: transparent for zero, dark red when it equals limitDown, dark
     * green when it equals refValue; limitDown is checked first, so a price matching both is red.
     * The argument must not be null; callers pass entries from the parsed arrays, which hold none.
     */
    private int priceColor(BigDecimal nowPrice) {
        if (nowPrice.compareTo(zero) != 0) {
            if (nowPrice.compareTo(limitDown) == 0) return 0xFF930000;
            else if (nowPrice.compareTo(refValue) == 0) return 0xFF007500;
            else return 0x00000000;
        }
        else return 0x00000000;
    }

    /**
     * Text colour for a price: white for null, zero, limitDown or refValue; otherwise
     * PriceFormatter.colorForChange compares prevClose with the price as doubles. Prices that get
     * a coloured background from priceColor therefore keep white text.
     */
    private int volumeColor(BigDecimal nowPrice) {
        if (nowPrice != null) {
            if (nowPrice.compareTo(zero) != 0 && nowPrice.compareTo(limitDown) != 0 && nowPrice.compareTo(refValue) != 0) {
                return PriceFormatter.colorForChange(prevClose.doubleValue(), nowPrice.doubleValue());
            }
            else return 0xFFFFFFFF;
        }
        else return 0xFFFFFFFF;
    }

    /**
     * Every touch is handed to the gesture detector built in init, and its result decides whether
     * the event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 設定五檔報價點擊事件監聽器
     *
     * @param listener
     */
    public void setOnBuySellClick(StockActionListener listener) {
        this.listener = listener;
    }

    /**
     * 設定一般內容文字大小
     *
     * @param textSize 文字大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 設定標題列文字大小
     *
     * @param topTextSize 文字大小
     */
    public void setTopTextSize(float topTextSize) {
        this.topTextSize = topTextSize;
    }

    /**
     * 設定標題列高度
     *
     * @param topHeight 高度
     */
    public void setTopHeight(float topHeight) {
        // Only the non-zero stage modes keep this value; stage 0 replaces it with rowHeight on
        // each draw.
        this.topHeight = topHeight;
    }

    public void setVirtual(boolean virtual) {
        // Changes the row divisors and whether the summary is drawn, from the next draw on.
        this.virtual = virtual;
    }

    public void setStageMode(int stageMode) {
        this.stageMode = stageMode;
    }

    public void setShowTenPrice(boolean showTenPrice) {
        this.showTenPrice = showTenPrice;
        // itemCount follows the flag, 10 or 5; a later setItemData may raise it again from
        // configuration.
        this.itemCount = this.showTenPrice ? 10 : 5;
    }

    /**
     * While the scroller runs, its current Y becomes scrollY and invalidate schedules another
     * draw, which calls this method again until the animation ends.
     */
    @Override
    public void computeScroll() {
        if(scroller != null){
            if(scroller.computeScrollOffset()){
                scrollY = scroller.getCurrY();
                invalidate();
            }
        }
    }

    @Override
    public void setItem(STKItem stkItem, int currentSelectPage, int currentSubPageIndex) {
        // Forwards only the item; the page indexes are not used. setItemData does not invalidate,
        // so the new data appears on the next draw.
        setItemData(stkItem);
    }

    @Override
    public void setOrderBuyListener(OnClickListener onClickListener) {

    }

    @Override
    public void setOrderSellListener(OnClickListener onClickListener) {

    }

    @Override
    public void clear() {
        // reload installs a fresh STKItem and paints; the arrays and totals are then nulled so
        // every level shows "--" and the ratio bar turns grey. prevClose and the other scalars
        // keep their last values.
        this.reload();
        buyPrices = buyVolumes = sellPrices = sellVolumes = null;
        buyPriceValues = sellPriceValues = null;
        totalVolume = topBidValue = topAskValue = null;
        invalidate();
    }

}
