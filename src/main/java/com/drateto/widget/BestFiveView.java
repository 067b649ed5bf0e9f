/*
 * Draws a stock's order book: rows of buy and sell prices with their queued volumes, a buy/sell
 * strength bar, a totals row, and optionally a virtual summary block or, in classic mode, a bottom
 * block with a streak count and an inside/outside ratio bar. setItemData parses the item's string
 * arrays and fields into BigDecimal fields. onDraw reads those fields, AppState.showMode and the
 * layout flags to size the rows and choose which helpers draw. The helpers share the paints, the
 * scratch text and cell bounds, and the vertical cursor currentY, so onDraw's call order decides
 * where each block lands. setIsOrderPage has to come before setTextSize and setTopHeight, because
 * both read orderPage when they are called. Touches go to a GestureDetector, and computeScroll
 * copies the scroller's position into scrollOffset, which shifts the level rows.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.AppState;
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
 * View that displays best-five bid/ask levels for a stock.
 */
public class BestFiveView extends View {

    /** The context. */
    private Context context;
    
    /** The item. */
    STKItem item;
    
    /** The properties. */
    private Properties properties;
    
    /** Whether to display a tip above the rows. */
    private boolean showTradeTip;
    
    /** Whether to use the new stock-detail layout. */
    private boolean newStockDetail;
    
    /** Vertical scroll offset. */
    float scrollOffset;
    
    /** The scroller. */
    ScrollerCompat scroller;
 
    /** Whether to show the virtual summary row. */
    private boolean virtualEnabled = true;

    /** Text size for the virtual summary row. */
    private float virtualTextSize;

    /** Stage mode indicator. */
    private int stageMode = 2;

  
    /** Gesture detector for scroll and tap detection. */
    private GestureDetector gestureDetector;

    /** Whether prices are drawn with the decimal renderer. */
    private boolean compactLayout;
    
    /**
     * viewWidth is read again from getWidth() on every onDraw. rowCount starts at 5 and is set to
     * 10 or 5 by setItemData and setShowTenPrice.
     */
    int viewWidth, rowCount = 5;   		         //BestFiveView的寬, 檔數
    /**
     * rowHeight is recalculated on every draw. topHeight comes from setTopHeight, but the classic
     * layout in onDraw overwrites it with rowHeight.
     */
    float rowHeight, topHeight;                  //一列的高度, 頂端列高度
  	/**
  	 * scale is width/320, centerX is half the width, bsHeight is 2*scale and padding equals scale.
  	 * tradeTipOffset is assigned only when showMode is 3; otherwise it keeps its previous value,
  	 * which starts at 0. currentY is the drawing cursor, and labelWidth is the width of the H/L
  	 * marker column.
  	 */
  	private float textSize, topTextSize,         //文字大小
  	scale, centerX, bsHeight, //每個dp,表格中間線，買賣用bar占的高
    padding, tradeTipOffset, currentY, labelWidth;

    /**
     * Each constructor keeps the context for property lookups and text rendering, then runs the
     * same initView, so all three inflation paths end up with the same paints, defaults and
     * gesture handling.
     */
    public BestFiveView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}
    
    /**
     * Used when the view is inflated from XML; the attributes go only to the superclass.
     */
    public BestFiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}
    
    /**
     * Same setup as the other constructors, with an explicit default style attribute.
     */
    public BestFiveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(context);
	}

    /**
     * Creates every object onDraw needs, so the view can draw before setItemData is first called.
     * The price and volume arrays stay null until then, and the rows show "--".
     */
    private void initView(Context context) {
    	// Field initializers run before the constructor body, so this skin color replaces the
    	// yellow default declared on the field.
    	highlightColor = SkinUtility.getSkinColor(ThemeKeys.keyA18); 
    	// 載入 MessageProperties
    	properties = ConfigLoader.loadMessageProperties(context);
    	
		// An empty item keeps item non-null, so the drawing code can read its fields before real
		// data arrives.
		item = new STKItem();
		
		fillPaint = new Paint();
		textPaint = new Paint();
		subPaint = new Paint();
		
		textBounds = new Rect();
		boundsCache = new Rect();
		// The listener is given this view; onTouchEvent hands every event to this detector.
		gestureDetector = new GestureDetector(context, new BestFiveGestureListener(this));
		
		// Initialize virtual text size
		virtualTextSize = DimensionTextUtility.scaleDp(context, 20);

		// The scroller is read only in computeScroll, which turns its current Y into scrollOffset.
		scroller = ScrollerCompat.create(context);
    }
    
    /**
     * Set this item data.
     *
     * @param item the new item data
     */
    public void setItemData(STKItem item) {
     	// A null argument keeps the previous item, but everything below is still parsed again from
     	// it.
     	if (item != null)
     		this.item = item;
     	
    	// 判斷是否顯示十檔
    	if (newStockDetail == false) {
    		// Only outside the new stock-detail layout is ten-level mode worked out from the
    		// item's market type and type. In that layout, the value from setShowTenPrice stays in
    		// force.
    		tenPriceMode = ConfigLoader.isTenPriceCode(getContext(), this.item.marketType, this.item.type);
    	}
    	
    	// rowCount has to match tenPriceMode, because the level loops and the classic row-height
    	// divisors both depend on it.
    	rowCount = tenPriceMode ? 10 : 5;
    	
    	// 處理買進檔位欄位
    	buyPriceStrings = this.item.priceLevels;
    	// A missing array leaves buyPrices null. The drawing code then shows "--" and skips the
    	// markers, background colors and boxes for every row.
    	if (buyPriceStrings == null) {
    		buyPrices = null;
    	}
    	else {
        	// buyPrices runs parallel to buyPriceStrings, index for index. An unparsable entry
        	// such as "--" becomes 0, which the drawing code treats as empty: no H/L marker, no
        	// limit color and no yellow box.
        	buyPrices = new BigDecimal[buyPriceStrings.length];
        	for (int i = 0; i < buyPriceStrings.length; i++) {
        		try {
    				buyPrices[i] = new BigDecimal(buyPriceStrings[i]);
    			} catch (Exception e) {
    				buyPrices[i] = new BigDecimal("0");
    			}
        	}
    	}
    	
    	// 處理買進掛單量欄位
    	buyVolumeStrings = this.item.lotSizes;
    	
    	// 處理賣出檔位欄位
    	sellPriceStrings = this.item.contractSizes;
    	// The sell side follows the same rules as the buy side: null stays null, and bad entries
    	// become 0.
    	if (sellPriceStrings == null) {
    		sellPrices = null;
    	}
    	else {
        	// sellPrices has the same length as sellPriceStrings, so an index that is valid for
        	// the strings is valid here too.
        	sellPrices = new BigDecimal[sellPriceStrings.length];
        	for (int i = 0; i < sellPriceStrings.length; i++) {
        		try {
    				sellPrices[i] = new BigDecimal(sellPriceStrings[i]);
    			} catch (Exception e) {
    				sellPrices[i] = new BigDecimal("0");
    			}
        	}
    	}
    	
    	// 處理賣出掛單量欄位
    	sellVolumeStrings = this.item.expiries;
    	
    	// 初始化其餘常用資料欄位
    	try {
			// previousClose is the reference price that textColorForPrice uses to choose the rise
			// or fall color. If parsing fails it is 0.
			previousClose = new BigDecimal(this.item.yClose);
		} catch (Exception e) {
			previousClose = new BigDecimal("0");
		}
    	try {
    		// upLimitPrice is parsed from item.deal. A level whose price equals it, and is not
    		// zero, gets the yellow box or underline.
    		upLimitPrice = new BigDecimal(this.item.deal);
		} catch (Exception e) {
			upLimitPrice = new BigDecimal("0");
		}
    	try {
    		// upCondition and downCondition are the limit prices that colorForPrice and
    		// textColorForPrice compare against.
    		upCondition = new BigDecimal(this.item.limitUp);
		} catch (Exception e) {
			upCondition = new BigDecimal("0");
		}
    	try {
    		downCondition = new BigDecimal(this.item.limitDown);
		} catch (Exception e) {
			downCondition = new BigDecimal("0");
		}
    	try {
    		// A level price equal to highPrice is marked "H", and one equal to lowPrice is marked
    		// "L".
    		highPrice = new BigDecimal(this.item.hi);
		} catch (Exception e) {
			highPrice = new BigDecimal("0");
		}
    	try {
    		lowPrice = new BigDecimal(this.item.low);
		} catch (Exception e) {
			lowPrice = new BigDecimal("0");
		}
    	try {
    		// The buy total comes from item.strike and the sell total from item.leverage. The
    		// totals row draws these raw strings, while the parsed values feed the strength bar.
    		buyTotalVolume = new BigDecimal(this.item.strike);
		} catch (Exception e) {
			buyTotalVolume = new BigDecimal("0");
		}
    	try {
    		sellTotalVolume = new BigDecimal(this.item.leverage);
		} catch (Exception e) {
			sellTotalVolume = new BigDecimal("0");
		}
    	// totalVolume is the denominator of the strength bar. When it is 0, both bars fall back to
    	// solid grey.
    	totalVolume = buyTotalVolume.add(sellTotalVolume);
    	try {
    		// relatedCodes holds four values: bid price, bid volume, ask price and ask volume. A
    		// null or short array, or a bad entry, is caught here and gives 0.
    		bidPrice = new BigDecimal(this.item.relatedCodes[0]);
		} catch (Exception e) {
			bidPrice = new BigDecimal("0");
		}
    	try {
    		// Index 2 is the ask price. Its parsed value only chooses the text color in the
    		// summary rows.
    		askPrice = new BigDecimal(this.item.relatedCodes[2]);
		} catch (Exception e) {
			askPrice = new BigDecimal("0");
		}
    }
    
	/**
	 * Lays out the whole view on every pass. The level rows are drawn first and the header after
	 * them, so rows scrolled upward are covered by the header.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Recalculated on every draw. When true, prices are drawn with drawDecimalText, which
		// takes a width and height instead of right and bottom edges.
		compactLayout = ConfigLoader.isWarrantItem(context, item);
				
		viewWidth = getWidth();
		viewHeight = getHeight();
		
		//繪製背景
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		subPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		// Any mode other than 0 uses a dark grey background; mode 0, the classic layout, uses
		// black.
		if (AppState.showMode != 0) {	
			fillPaint.setColor(0xff1f1f1f);
			subPaint.setColor(0xff1f1f1f);
		}
		else {
			fillPaint.setColor(0xff000000);
			subPaint.setColor(0xff000000);
		}
		
		canvas.drawRect(0, 0, viewWidth, viewHeight, fillPaint);
		// The integer division happens before the float conversion, so an odd width such as 321
		// gives a centre of 160.
		centerX = viewWidth / 2 ;
		// Every dimension scales against a 320-pixel-wide reference. For example, a 640-pixel-wide
		// view gives a scale of 2.0, so padding is 2 and bsHeight is 4.
		scale = viewWidth / (float)320 ; // 以寬度 320 為基準的比例

		// Only showMode 3 reserves space on the right of the cells; with a scale of 2 the offset
		// is 30 pixels.
		if (AppState.showMode == 3) {
			tradeTipOffset = 15 * scale;
		}
		
		//初始化淡灰漸層
		if (gradient == null)
			gradient = new LinearGradient(0, 0, 0, 5 * scale, new int[] { 0xff202020, 0xff2d2d2d, 0xff202020 }, new float[] { 0.0f, 0.5f, 1.0f }, Shader.TileMode.CLAMP);
		
		//非經典模式時 subPaint 使用漸層
		if (AppState.showMode != 0)
			subPaint.setShader(gradient);
		
		// Paints a strip 5*scale tall at the top in the current background color.
		canvas.drawRect(0, 0, viewWidth, 5 * scale, fillPaint);
		
		// debugLog is false in its declaration, so these logs appear only if that value is
		// changed.
		if (debugLog) {
			Log.i("BestFiveView" , "Width:" + viewWidth);
			Log.i("BestFiveView" , "Height:" + viewHeight);
			Log.i("BestFiveView" , "Scale:" + scale);
			Log.i("BestFiveView" , "TextSize:" + textSize);
		}
		
		// The single strength bar is bsHeight tall, and the classic bar is twice that.
		bsHeight = scale * 2;  	  // 買賣長條圖高度
		padding = scale;    	 // 畫表格每列的內距
		// Each divisor counts the rows that mode stacks. In classic mode with five levels there
		// are a header row, 5 level rows, a totals row, a virtual row, a buy/sell label row, a
		// summary row, a streak-count row and a ratio bar, 12 in all. For a height of 600 that
		// gives rowHeight = 50.
		if (virtualEnabled) {
			// 有虛擬電子資訊
			if (AppState.showMode == 0 && !newStockDetail && !orderPage) {
				// 經典模式
				if (rowCount == 5) {
					// The trade tip takes half a row, so 12 becomes 12.5. Ten levels add five
					// rows, giving 17 or 17.5.
					if (showTradeTip)
						rowHeight = (viewHeight / 12.5f);
					else
						rowHeight = (viewHeight / 12.0f);
				}
				else {
					if (showTradeTip)
						rowHeight = (viewHeight / 17.5f);
					else
						rowHeight = (viewHeight / 17.0f);
				}
                // In classic mode the header row is as tall as a level row, whatever setTopHeight
                // supplied.
                topHeight = rowHeight;
			}
			else if (orderPage) {
				float count = tenPriceMode ? 13 : 7;
            	// Here the header and bar heights come off the top first. For example, with a
            	// height of 400, bsHeight 4 and topHeight 36, five levels give (400-4-36)/7 =
            	// 51.4.
            	rowHeight = (viewHeight - bsHeight - topHeight ) /  count;
			}
			else
            	rowHeight = (viewHeight - bsHeight - topHeight ) /  7;
		}
		else {
			// Without the virtual row, the classic layout loses its three middle rows: 1 + 5 + 1 +
			// 2 = 9, and 14 with ten levels.
			if (AppState.showMode == 0 && !newStockDetail && !orderPage) {
				// 經典模式
				if (rowCount == 5) {
					if (showTradeTip)
						rowHeight = (viewHeight / 9.5f);
					else
						rowHeight = (viewHeight / 9.0f);
				}
				else {
					if (showTradeTip)
						rowHeight = (viewHeight / 14.5f);
					else
						rowHeight = (viewHeight / 14f);					
				}
                topHeight = rowHeight;
			}
			else if (newStockDetail) {
				// In the new detail layout without the virtual row, ten levels split the remaining
				// height into 11 rows, or 11.5 with the tip. Five levels use 6 rows.
				if (rowCount != 5) {
					if (showTradeTip)
	            		rowHeight = (viewHeight  - bsHeight - topHeight) /  11.5f;
					else
	            		rowHeight = (viewHeight  - bsHeight - topHeight) /  11;
				}
				else {
	            	rowHeight = (viewHeight  - bsHeight - topHeight) /  6;
				}
			}
			else if (orderPage) {
				// On the order page without the virtual row, the divisor is one more than the
				// level count, covering the levels and the totals row.
				float count = tenPriceMode ? 11 : 6;
            	rowHeight = (viewHeight - bsHeight - topHeight ) /  count;
			}
			else {
            	// Five level rows plus the totals row.
            	rowHeight = (viewHeight  - bsHeight - topHeight) /  6;
			}
		}
					
		if (debugLog) {
			Log.i("BestFiveView" , "RowHeight:" + rowHeight);
			Log.i("BestFiveView" , "BsHeight:" + bsHeight);
			Log.i("BestFiveView" , "TopHeight:" + topHeight);
		}
		
		//文字大小
		textPaint.setTextSize(textSize);
		// The width of "H" sets the marker column. For example, a glyph 10 pixels wide with
		// padding 2 gives labelWidth = 10 + 16 = 26.
		textPaint.getTextBounds("H", 0, 1, textBounds);
		
		//高低標記欄寬
		labelWidth = textBounds.width() + 8 * padding;
		
		// The level rows start just below the header.
		currentY = topHeight; 
		
		
		// The tip occupies the top half row, so the levels move down by half a row.
		if (AppState.showMode == 0 && !orderPage)	// 經典模式
			if (showTradeTip)
				currentY += rowHeight / 2F;
		
		// 各檔位
		if (AppState.showMode == 0 && !orderPage)	// 經典模式
			drawRowsWithVolume(canvas);
		else
			drawRowsCompact(canvas);
		
		// The header is drawn from the top after the rows. In classic mode, drawClassicTopBar may
		// move currentY down by half a row for the tip, and the bar placement below builds on
		// that.
		currentY = 0;
	
		// 頂端標題列
		if (AppState.showMode == 0 && !orderPage)	// 經典模式
			drawClassicTopBar(canvas);
		else
			drawBackground(canvas);
		
		// 買賣力道 bar
		if (AppState.showMode == 0 && !orderPage) {	// 經典模式, 五檔或十檔
			// The bar sits directly under the last level row. For example, topHeight 50 with five
			// rows of 50 puts it at y = 300, or 325 with the tip.
			if (rowCount == 5)
				currentY = currentY + rowHeight * 5 + topHeight;
			else
				currentY = currentY + 10 * rowHeight + topHeight;
			// Classic mode uses the bar that is twice bsHeight tall.
			drawBuySellBarTwo(canvas);
		}
		else {
			// On the order page, the number of level rows below the header follows tenPriceMode.
			if (orderPage) {
				float d = tenPriceMode ? rowHeight * 10 : rowHeight * 5;
				currentY = d + (currentY + topHeight);
			}
			else
				currentY = currentY + topHeight + rowHeight * 5;
			drawBuySellBarOne(canvas);
		}
		
		// 總量列
		currentY += bsHeight;
		
		// Draws the totals row at the cursor, which by now is bsHeight below the top of the bar.
		drawTotalRow(canvas);

		//電子資訊
		if (virtualEnabled) {	// 有虛擬電子資訊
			// Each block below starts one row further down. drawClassicBottom then moves the
			// cursor itself for its second and third rows.
			currentY += rowHeight;
			if (AppState.showMode == 0 && !newStockDetail && !orderPage)
				drawClassicBottom(canvas);		// 經典模式
			else {
				drawVirtualSummary(canvas);
			}
		}		
		
		// fillPaint is reset to black for the separators drawn next.
		fillPaint.reset();
		fillPaint.setColor(Color.BLACK);
		// Only the classic layout, outside new detail and the order page, gets the streak-count
		// and ratio rows.
		if (AppState.showMode == 0 && !newStockDetail && !orderPage) {
			//內外盤
			currentY += rowHeight;
			// The cursor has moved past the totals row and the three classic bottom rows, if
			// shown.
			drawInOutRatio(canvas);
		}
		else {
			// 標題列下緣及中線
			canvas.drawRect(0, topHeight, viewWidth, topHeight + 1, fillPaint);
			
			// The centre divider is 2*scale thick and splits the buy side from the sell side.
			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			fillPaint.setStrokeWidth(2*scale);
			// The divider runs from the top through the header and the level rows; on the order
			// page it spans 10 rows when ten-level mode is on.
			float d = orderPage ? (tenPriceMode ? rowHeight * 10 : rowHeight * 5) : rowHeight * 5;
			canvas.drawLine(centerX, 0, centerX, topHeight + d, fillPaint);
		}
	}
	
	/**
	 * Draw background.
	 *
	 * @param canvas the canvas
	 */
	private void drawBackground(Canvas canvas) {
		// The non-classic layouts have no separate background step; the header is all that is
		// drawn here.
		drawNormalTopBar(canvas);
	}
	
	/**
	 * Draw classic top bar.
	 *
	 * @param canvas the canvas
	 */
	private void drawClassicTopBar(Canvas canvas) {
		// Called with currentY at 0. When the tip is enabled, it draws the tip in a half row and
		// moves currentY down by that half row, so onDraw's later bar position already includes
		// it.
		textPaint.reset();
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		fillPaint.reset();
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);	
		fillPaint.setColor(Color.TRANSPARENT);
		
		if (showTradeTip) {
			textPaint.setColor(0xFFFFFF00);
			text = properties.getProperty("CLASSIC_BEST_FIVE_NOTICE", "★ 點選以下價格數值可自動帶入價格欄位");
			// The size argument casts the context to Activity, so this tip path needs the view to
			// be created with an Activity context.
			StockTextRenderer.drawPlainText(context, 0, currentY, viewWidth, currentY + rowHeight / 2F, canvas, 
					DimensionTextUtility.scaleDp((Activity) context, 10), textPaint, text, Gravity.LEFT);	
			currentY += rowHeight / 2F;
		}
		
		// The left half of the header is dark red and the right half dark blue.
		RectF rect2to8 = new RectF();
		rect2to8.left = 0;
		rect2to8.top = currentY;
		rect2to8.right = viewWidth / 2;
		rect2to8.bottom = currentY + topHeight;
		
		RectF rect9to15 = new RectF();
		rect9to15.left = viewWidth / 2;
		rect9to15.top = currentY;
		rect9to15.right = viewWidth;
		rect9to15.bottom = currentY + topHeight;

		fillPaint.setColor(0xff990000);
		canvas.drawRect(rect2to8, fillPaint);			
		fillPaint.setColor(0xff000099);
		canvas.drawRect(rect9to15, fillPaint);	
		
		//color 委買
		textPaint.setColor(0xFFFFFFFF);
		
		text = properties.getProperty("CLASSIC_BEST_FIVE_BUY", "委  買");
		// The buy label is centred within the middle of the left half. For example, with a width
		// of 600 it spans x = 100 to 200.
		StockTextRenderer.drawPlainText(context, viewWidth / 6, currentY, viewWidth / 2 - viewWidth / 6, 
				currentY + topHeight, canvas, topTextSize, textPaint, text, Gravity.CENTER);
		
		//color 委賣
		text = properties.getProperty("CLASSIC_BEST_FIVE_SELL", "委  賣");
		// The sell label mirrors the buy label on the right half, x = 400 to 500 at a width of
		// 600.
		StockTextRenderer.drawPlainText(context, viewWidth / 2 + viewWidth / 6, currentY, viewWidth - viewWidth / 6, currentY + topHeight, canvas, topTextSize, textPaint, text, Gravity.CENTER);
	}
	
	/**
	 * Draw a normal topbar.
	 * 
	 * @param canvas - The Canvas instance for drawing
	 */
	private void drawNormalTopBar(Canvas canvas) {		
		// Draws the non-classic header at currentY, which onDraw has set to 0.
		textPaint.reset();
		
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		fillPaint.reset();
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);	
		fillPaint.setColor(Color.TRANSPARENT);
	
		RectF rectF = new RectF();
		rectF.left = 0;
		rectF.top = currentY;
		rectF.right = viewWidth;
		rectF.bottom = currentY + topHeight;
		
		// Stage mode 3 uses a flat near-black rectangle; any other stage uses a grey rounded
		// rectangle with a 5-pixel corner radius.
		if (stageMode == 3) {
			fillPaint.setColor(Color.parseColor("#FF090A0B"));
			canvas.drawRect(rectF, fillPaint);
		}
		else {
			fillPaint.setColor(0xff1f1f1f);
			canvas.drawRoundRect(rectF, 5, 5, fillPaint);
		}	

		textPaint.setColor(0xffa9a9a9);
		
		// 委買
		text = properties.getProperty("BEST_FIVE_BUY",""); //委買
		// The labels use the fixed range padding..topHeight for their vertical position, not
		// currentY. The buy label is right-aligned in the leftmost tenth of the width; for
		// example, width 600 and padding 2 give x = 0 to 52.
		StockTextRenderer.drawPlainText(context, 0, padding, viewWidth / 10 - padding * 4, topHeight, canvas, topTextSize, textPaint, text, Gravity.RIGHT);
		
		text = properties.getProperty("BEST_FIVE_SELL",""); //委賣
		// The sell label is left-aligned from the last tenth of the width to 4*padding short of
		// the right edge.
		StockTextRenderer.drawPlainText(context, viewWidth - viewWidth / 10, padding, viewWidth - padding * 4, topHeight, canvas, topTextSize, textPaint, text, Gravity.LEFT);
		
		// textPaint is left in the highlight color; the helpers that run next reset it before use.
		textPaint.setColor(highlightColor);
	}
	
	/**
	 * Draw rows with volume (classic mode).
	 * 
	 * @param canvas - The Canvas instance for drawing
	 */
	private void drawRowsWithVolume(Canvas canvas) {
		
        float headY = currentY;
        
		// Earlier helpers leave styles, colors and alignment on the shared paints, so both paints
		// are reset first.
		fillPaint.reset();
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);	
		textPaint.reset();
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
		// The columns run from left to right: buy marker, buy volume, buy price, centre, sell
		// price, sell volume, sell marker. For example, with a width of 600 and labelWidth 26,
		// volumeWidth = (300-26)/2 = 137.
		for (int i = 0; i < rowCount; i++) {
			// cBottom includes scrollOffset, so the whole block of level rows moves with the
			// scroller while the header, bar and totals stay in place.
			float cBottom = (currentY + i * rowHeight) + rowHeight + scrollOffset;
			
			// The new detail layout shades alternate rows; otherwise rows are black and separated
			// by grey lines.
			if (newStockDetail)
				fillPaint.setColor(i % 2 == 1 ? 0xff191919 : 0xff131313);
			else
				fillPaint.setColor(0xff000000);
		
			canvas.drawRect(0, (currentY + i * rowHeight) + scrollOffset, viewWidth, (currentY + (i + 1) * rowHeight) + scrollOffset, fillPaint);
			
			// 列間分隔線
			if (newStockDetail == false && i != rowCount - 1) {
				// The separator is padding thick and sits at the bottom of every row except the
				// last.
				fillPaint.reset();
				fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);				
				fillPaint.setColor(0xff888888);
				canvas.drawRect(0, cBottom - 1 * padding, viewWidth, cBottom, fillPaint);
			}				
			
			if (newStockDetail)
				textPaint.setColor(Color.YELLOW);
			else
				textPaint.setColor(Color.WHITE);
			
			//掛單量文字大小
			textPaint.setTextSize(textSize);

			// When the volume array is missing or shorter than rowCount, the row shows "--".
			if (buyVolumeStrings == null || buyVolumeStrings.length <= i)
				text = "--";
			else
				text = buyVolumeStrings[i];
			
			// volumeWidth splits each half, minus the marker column, into a volume part and a
			// price part.
			float volumeWidth = (centerX - labelWidth) / 2;
	    	textPaint.setTextAlign(Paint.Align.RIGHT);
			// The buy volume cell starts just after the marker column and ends 2*padding before
			// the buy price cell, less tradeTipOffset.
			StockTextRenderer.drawStockCell(context, item, text, "SIMPLE_VOLUME", labelWidth + 2*padding, cBottom - rowHeight + 2*padding, centerX - volumeWidth - 2*padding - tradeTipOffset, cBottom - 2*padding, canvas, textSize, Gravity.RIGHT, textPaint);
			
			textPaint.setTextSize(textSize);
			if (sellVolumeStrings == null || sellVolumeStrings.length <= i)
				text = "--";
			else
				text = sellVolumeStrings[i];
			// The sell volume cell starts volumeWidth right of centre, past the sell price cell.
			StockTextRenderer.drawStockCell(context, item, text, "SIMPLE_VOLUME", centerX + volumeWidth + 2*padding, cBottom - rowHeight + 2*padding, centerX + volumeWidth * 2 - 2*padding - tradeTipOffset, cBottom - 2*padding, canvas, textSize, Gravity.RIGHT, textPaint);
			
			// 最高/最低價標記
			if (buyPrices != null && buyPrices.length > i && buyPrices[i].compareTo(zero) != 0) {
				// The high check comes first, so a price equal to both the high and the low is
				// marked "H".
				textPaint.setTextAlign(Paint.Align.LEFT);
				if (buyPrices[i].compareTo(highPrice) == 0) {
					textPaint.setColor(Color.RED);
					StockTextRenderer.drawPlainText(context, 2*padding, cBottom - rowHeight + 2*padding, labelWidth - 2*padding, cBottom - 2*padding, canvas, textSize, textPaint, "H", Gravity.CENTER);
				}
					
				else if (buyPrices[i].compareTo(lowPrice) == 0) {
					textPaint.setColor(Color.GREEN);
					StockTextRenderer.drawPlainText(context, 2*padding, cBottom - rowHeight + 2*padding, labelWidth - 2*padding, cBottom - 2*padding, canvas, textSize, textPaint, "L", Gravity.CENTER);
				}										
			}
			textPaint.setTextSize(textSize);
			// Sell markers go in the right column, from centerX + 2*volumeWidth to 2*padding short
			// of the right edge.
			if (sellPrices != null && sellPrices.length > i && sellPrices[i].compareTo(zero) != 0) {
				textPaint.setTextAlign(Paint.Align.RIGHT);
				if (sellPrices[i].compareTo(highPrice) == 0) {
					textPaint.setColor(Color.RED);
					StockTextRenderer.drawPlainText(context, centerX + volumeWidth * 2, cBottom - rowHeight + 2*padding, viewWidth - 2*padding, cBottom - 2*padding, canvas, textSize, textPaint, "H", Gravity.CENTER);
				}											
				else if (sellPrices[i].compareTo(lowPrice) == 0) {
					textPaint.setColor(Color.GREEN);
					StockTextRenderer.drawPlainText(context, centerX + volumeWidth * 2, cBottom - rowHeight + 2*padding, viewWidth - 2*padding, cBottom - 2*padding, canvas, textSize, textPaint, "L", Gravity.CENTER);
				}										
			}
	    	// The text size is set again before each cell because the shared textPaint is changed
	    	// by the calls above.
	    	textPaint.setTextSize(textSize);
	    	textPaint.setTextAlign(Paint.Align.RIGHT);
	    	//買價 - 需要格式化
	    	if (buyPriceStrings == null || buyPriceStrings.length <= i)
				text = "--";
			else
				text = PriceFormatter.formatPrice(item.marketType, buyPriceStrings[i]);
	    	
	    	//買基底色
			fillPaint.reset();
			// The background color comes from colorForPrice, which is transparent (0) unless the
			// price is at a limit.
			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			
			// A missing buyPrices entry falls back to a transparent background and white text.
			if (buyPrices != null && buyPrices.length > i) {
				fillPaint.setColor(colorForPrice(buyPrices[i]));
				
				textPaint.setColor(textColorForPrice(buyPrices[i]));
				
			}
			else {
				fillPaint.setColor(Color.TRANSPARENT);
				textPaint.setColor(Color.WHITE);
			}
			
	    	
	        // The buy price cell sits just left of centre. The cell fields are shared scratch
	        // values, reused below for the sell side.
	        cellLeft = centerX - volumeWidth + 2*padding;
	        cellTop = cBottom - rowHeight + 2*padding;
	    	cellRight = centerX - 2*padding;
	    	cellBottom = cBottom - 2*padding;
	    	
	    	// The background is inset by a fixed 3 pixels vertically instead of by padding.
	    	canvas.drawRect(cellLeft, cBottom - rowHeight + 3, cellRight, cBottom - 3, fillPaint);
	    	
			// drawDecimalText takes a width and height, so the edges are converted; drawPlainText
			// takes a right and bottom edge.
			if (compactLayout) {
				StockTextRenderer.drawDecimalText(
						canvas, text, item, cellLeft, cellTop, cellRight - cellLeft - tradeTipOffset, cellBottom - cellTop, 
						textSize, textPaint, Gravity.RIGHT);
			} 
			else {
				StockTextRenderer.drawPlainText(
						context, cellLeft, cellTop, cellRight - tradeTipOffset, cellBottom, 
						canvas, textSize, textPaint, text, Gravity.RIGHT);
			}
			
			//成交價的選框
			textPaint.setTextSize(textSize);		
			// A yellow 3-pixel outline marks the level whose price equals upLimitPrice. Zero
			// prices are excluded, because failed parses also produce 0.
			if (buyPrices != null && buyPrices.length > i && buyPrices[i].compareTo(upLimitPrice) == 0 && buyPrices[i].compareTo(BigDecimal.ZERO) != 0) {
				fillPaint.reset();
				fillPaint.setStyle(Paint.Style.STROKE);
				fillPaint.setStrokeWidth(3);
				fillPaint.setColor(Color.YELLOW);
				canvas.drawRect(cellLeft, cBottom - rowHeight + 3, cellRight, cBottom - 3, fillPaint);
			}
			
			//sell
			fillPaint.reset();
			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			// The sell price text follows the same "--" rule as the buy side.
			if (sellPriceStrings == null || sellPriceStrings.length <= i)
				text = "--";
			else
				text = PriceFormatter.formatPrice(item.marketType, sellPriceStrings[i]);
			
			if (sellPrices != null && sellPrices.length > i) {
				fillPaint.setColor(colorForPrice(sellPrices[i]));
				
				textPaint.setColor(textColorForPrice(sellPrices[i]));
			}
			else {
				fillPaint.setColor(Color.TRANSPARENT);	
				textPaint.setColor(Color.WHITE);
			}
			
	    	// The sell price cell sits just right of centre and is volumeWidth wide, less padding.
	    	cellLeft = centerX + 2*padding;
	        cellTop = cBottom - rowHeight + 2*padding;
	    	cellRight = centerX + volumeWidth - 2*padding;
	    	cellBottom = cBottom - 2*padding;
	    	
	    	canvas.drawRect(cellLeft, cBottom - rowHeight + 3, cellRight, cBottom - 3, fillPaint);
	    	
			if (compactLayout) {
				StockTextRenderer.drawDecimalText(
						canvas, text, item, cellLeft, cellTop, cellRight - cellLeft - tradeTipOffset, cellBottom - cellTop, 
						textSize, textPaint, Gravity.RIGHT);
			} 
			else {
				StockTextRenderer.drawPlainText(
						context, cellLeft, cellTop, cellRight - tradeTipOffset, cellBottom, 
						canvas, textSize, textPaint, text, Gravity.RIGHT);
			}
			
			textPaint.setTextSize(textSize);
	    	
			// The sell-side outline uses the same rule as the buy side.
			if (sellPrices != null && sellPrices.length > i && sellPrices[i].compareTo(upLimitPrice) == 0 && sellPrices[i].compareTo(BigDecimal.ZERO) != 0) {
				fillPaint.reset();
				fillPaint.setStyle(Paint.Style.STROKE);
				fillPaint.setStrokeWidth(3);
				fillPaint.setColor(Color.YELLOW);
				canvas.drawRect(cellLeft, cBottom - rowHeight + 3, cellRight, cBottom - 3, fillPaint);
			}
		}
	}

	/**
	 * Draw rows in compact mode.
	 */
	private void drawRowsCompact(Canvas canvas) {

		// Both paints are reset because the helper that ran before left its own settings on them.
		fillPaint.reset();
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);	
		textPaint.reset();
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				
	    float hTop = currentY;
	    
		//draw main row
		for (int i = 0; i < rowCount; i++) {
			// As in the classic rows, scrollOffset moves only these level rows.
			float cBottom = (currentY + i * rowHeight) + rowHeight + scrollOffset;			
			// Rows always alternate between two dark shades in this layout.
			fillPaint.setColor(i % 2 == 1 ? 0xff191919 : 0xff131313);
			
			canvas.drawRect(0, (currentY + i * rowHeight) + scrollOffset, viewWidth, (currentY + (i + 1) * rowHeight) + scrollOffset, fillPaint);
						
			// Volumes use the skin highlight color in showMode 3 and yellow otherwise.
			textPaint.setColor( (AppState.showMode == 3) ? highlightColor : Color.YELLOW);
			textPaint.setTextSize(textSize);

			// Buy volume
			if (buyVolumeStrings == null || buyVolumeStrings.length <= i)
				text = "--";
			else
				text = buyVolumeStrings[i];
			// The column arithmetic is the same as in drawRowsWithVolume.
			float volumeWidth = (centerX - labelWidth) / 2;
	    	textPaint.setTextAlign(Paint.Align.RIGHT);
	    	textPaint.getTextBounds(text, 0, text.length(), textBounds);
			StockTextRenderer.drawStockCell(context, item, text, "SIMPLE_VOLUME", labelWidth + 2*padding, cBottom - rowHeight + 2*padding, centerX - volumeWidth - 2*padding - tradeTipOffset, cBottom - 2*padding, canvas, textSize, Gravity.RIGHT, textPaint);
			
			// Sell volume
			textPaint.setTextSize(textSize);
			if (sellVolumeStrings == null || sellVolumeStrings.length <= i)
				text = "--";
			else
				text = sellVolumeStrings[i];
	    	textPaint.getTextBounds(text, 0, text.length(), textBounds);
			StockTextRenderer.drawStockCell(context, item, text, "SIMPLE_VOLUME", centerX + volumeWidth + 2*padding, cBottom - rowHeight + 2*padding, centerX + volumeWidth * 2 - 2*padding - tradeTipOffset, cBottom - 2*padding, canvas, textSize, Gravity.RIGHT, textPaint);
			
			// 最高/最低價標記 H L
			if (buyPrices != null && buyPrices.length > i && buyPrices[i].compareTo(zero) != 0) {
				// The marker rules are the same as the classic rows: skip zero, and check high
				// before low.
				textPaint.setTextAlign(Paint.Align.LEFT);
				if (buyPrices[i].compareTo(highPrice) == 0) {
					textPaint.setColor(Color.RED);
					StockTextRenderer.drawPlainText(context, 2*padding, cBottom - rowHeight + 2*padding, labelWidth - 2*padding, cBottom - 2*padding, canvas, textSize, textPaint, "H", Gravity.CENTER);
				}
					
				else if (buyPrices[i].compareTo(lowPrice) == 0) {
					textPaint.setColor(Color.GREEN);
					StockTextRenderer.drawPlainText(context, 2*padding, cBottom - rowHeight + 2*padding, labelWidth - 2*padding, cBottom - 2*padding, canvas, textSize, textPaint, "L", Gravity.CENTER);
				}					
			}
			textPaint.setTextSize(textSize);
			if (sellPrices != null && sellPrices.length > i && sellPrices[i].compareTo(zero) != 0) {
				textPaint.setTextAlign(Paint.Align.RIGHT);
				if (sellPrices[i].compareTo(highPrice) == 0) {
					textPaint.setColor(Color.RED);
					StockTextRenderer.drawPlainText(context, centerX + volumeWidth * 2, cBottom - rowHeight + 2*padding, viewWidth - 2*padding, cBottom - 2*padding, canvas, textSize, textPaint, "H", Gravity.CENTER);
				}											
				else if (sellPrices[i].compareTo(lowPrice) == 0) {
					textPaint.setColor(Color.GREEN);
					StockTextRenderer.drawPlainText(context, centerX + volumeWidth * 2, cBottom - rowHeight + 2*padding, viewWidth - 2*padding, cBottom - 2*padding, canvas, textSize, textPaint, "L", Gravity.CENTER);
				}										
			}
			
			// Buy price
	    	textPaint.setTextSize(textSize);
	    	textPaint.setTextAlign(Paint.Align.RIGHT);
	    	if (buyPriceStrings == null || buyPriceStrings.length <= i)
				text = "--";
			else
				text = PriceFormatter.formatPrice(item.marketType, buyPriceStrings[i]);
			// Missing entries get a transparent background and white text.
			if (buyPrices != null && buyPrices.length > i) {
				fillPaint.setColor(colorForPrice(buyPrices[i]));
				textPaint.setColor(textColorForPrice(buyPrices[i]));
			}
			else {
				fillPaint.setColor(Color.TRANSPARENT);
				textPaint.setColor(Color.WHITE);
			}
			
	    	
	        cellLeft = centerX - volumeWidth + 2*padding;
	        cellTop = cBottom - rowHeight + 2*padding;
	    	cellRight = centerX - 2*padding;
	    	cellBottom = cBottom - 2*padding;
	    	// Here the background fills the padded cell exactly, not the 3-pixel inset used in the
	    	// classic rows.
	    	canvas.drawRect(cellLeft, cellTop, cellRight, cellBottom, fillPaint);
	    	
			if (compactLayout) {
				StockTextRenderer.drawDecimalText(
						canvas, text, item, cellLeft, cellTop, cellRight - cellLeft - tradeTipOffset, cellBottom - cellTop, 
						textSize, textPaint, Gravity.RIGHT);
			} 
			else {
				StockTextRenderer.drawPlainText(
						context, cellLeft, cellTop, cellRight - tradeTipOffset, cellBottom, 
						canvas, textSize, textPaint, text, Gravity.RIGHT);
			}
					
			// 成交價底線
			textPaint.setTextSize(textSize);		
			// In this layout the matching level is shown with a yellow strip 2*padding tall under
			// the cell instead of an outline.
			if (buyPrices != null && buyPrices.length > i && buyPrices[i].compareTo(upLimitPrice) == 0 && buyPrices[i].compareTo(BigDecimal.ZERO) != 0) {
				fillPaint.setColor(Color.YELLOW);
				canvas.drawRect(cellLeft, cellBottom, cellRight, cellBottom + 2 * padding, fillPaint);
			}
			
			//sell
			if (sellPriceStrings == null || sellPriceStrings.length <= i)
				text = "--";
			else
				text = PriceFormatter.formatPrice(item.marketType, sellPriceStrings[i]);
			
			// The sell price color follows the same rules as the buy side.
			if (sellPrices != null && sellPrices.length > i) {
				fillPaint.setColor(colorForPrice(sellPrices[i]));
				textPaint.setColor(textColorForPrice(sellPrices[i]));
			}
			else {
				fillPaint.setColor(Color.TRANSPARENT);	
				textPaint.setColor(Color.WHITE);
			}

	    	cellLeft = centerX + 2*padding;
	        cellTop = cBottom - rowHeight + 2*padding;
	    	cellRight = centerX + volumeWidth - 2*padding;
	    	cellBottom = cBottom - 2*padding;
	    	
	    	// The sell background also fills the padded cell.
	    	canvas.drawRect(cellLeft, cellTop, cellRight, cellBottom, fillPaint);
	    	
			if (compactLayout) {
				StockTextRenderer.drawDecimalText(
						canvas, text, item, cellLeft, cellTop, cellRight - cellLeft - tradeTipOffset, cellBottom - cellTop, 
						textSize, textPaint, Gravity.RIGHT);
			} 
			else {
				StockTextRenderer.drawPlainText(
						context, cellLeft, cellTop, cellRight - tradeTipOffset, cellBottom, 
						canvas, textSize, textPaint, text, Gravity.RIGHT);
			}
						
			textPaint.setTextSize(textSize);
	    	
			// The same underline rule applies to the sell side.
			if (sellPrices != null && sellPrices.length > i && sellPrices[i].compareTo(upLimitPrice) == 0 && sellPrices[i].compareTo(BigDecimal.ZERO) != 0) {
				fillPaint.setColor(Color.YELLOW);
				canvas.drawRect(cellLeft, cellBottom, cellRight, cellBottom + 2 * padding, fillPaint);
			}
		}
	}
	
	/**
	 * Draw the buy/sell ratio bar.
	 * 
	 * @param canvas the canvas
	 */
	private void drawBuySellBarOne(Canvas canvas) {
		// The buy share is red from the left; the rest is dark green.
		fillPaint.reset();
		// A total of null or 0 cannot be divided, so the whole bar is drawn grey.
		if (totalVolume != null && totalVolume.compareTo(zero) != 0) {
			// The ratio is floored to two decimals. For example, buy 300 and sell 700 give 0.30,
			// so at a width of 600 the split falls at 180; a third gives 0.33.
			float ratio = buyTotalVolume.divide(totalVolume, 2, RoundingMode.FLOOR).floatValue();
			float line = ratio * viewWidth ;
			
			fillPaint.setColor(0xffff0000);
			canvas.drawRect(0, currentY, line , currentY + bsHeight, fillPaint);
			
			fillPaint.setColor(0xff00661a);
			canvas.drawRect(line, currentY, viewWidth, currentY + bsHeight, fillPaint);				
			
		} else {
			fillPaint.setColor(0xff9d9d9d);
			canvas.drawRect(0, currentY, viewWidth, currentY + bsHeight, fillPaint);
		}
	}
	
	/**
	 * Draw the double-height buy/sell ratio bar (classic mode).
	 * 
	 * @param canvas the canvas
	 */
	private void drawBuySellBarTwo(Canvas canvas) {
		// Same split as drawBuySellBarOne, but twice as tall and with bright green for the sell
		// share.
		fillPaint.reset();
		if (totalVolume != null && totalVolume.compareTo(zero) != 0) {
			// The ratio is floored to two places, so for a total other than 0 it stays between 0
			// and 1.
			float ratio = buyTotalVolume.divide(totalVolume, 2, RoundingMode.FLOOR).floatValue();
			float line = ratio * viewWidth ;
			
			fillPaint.setColor(0xffff0000);
			canvas.drawRect(0, currentY, line , currentY + bsHeight * 2, fillPaint);
			
			fillPaint.setColor(0xff00ff00);
			canvas.drawRect(line, currentY, viewWidth, currentY + bsHeight * 2, fillPaint);				
		} 
		else {
			fillPaint.setColor(0xff9d9d9d);
			canvas.drawRect(0, currentY, viewWidth, currentY + bsHeight * 2, fillPaint);
		}
	}
	
	/**
	 * Draw a row for total volume.
	 * 
	 * @param canvas - The Canvas instance for drawing
	 */
	private void drawTotalRow(Canvas canvas) {
	
		// Draws the totals row at currentY. Its height is rowHeight, and its two values sit in the
		// two volume columns.
		fillPaint.reset();
		textPaint.reset();
		// Non-classic modes use a dark grey fill; classic mode uses black.
		if (AppState.showMode != 0) {
			fillPaint.setColor(0xff131313);
		}
		else {
			fillPaint.setColor(Color.BLACK);
		}
		
		//畫底
		canvas.drawRect(0, currentY, viewWidth, currentY + rowHeight, fillPaint);
		
		// Same volumeWidth as the level rows, so the totals line up under the volume columns.
		float volumeWidth = (centerX - labelWidth) / 2;
		
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSize);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    	textPaint.setTextAlign(Paint.Align.RIGHT);
		// The raw item.strike string is drawn, not the parsed buyTotalVolume. The left edge works
		// out to labelWidth + 2*padding, the same as the buy volume cell.
		StockTextRenderer.drawStockCell(context, item, item.strike, "TOTAL_VOLUME", centerX - 2 * volumeWidth + 2*padding, currentY, centerX - volumeWidth - 2*padding - tradeTipOffset, currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
		// The raw item.leverage string is drawn under the sell volume column.
		StockTextRenderer.drawStockCell(context, item, item.leverage, "TOTAL_VOLUME", centerX + volumeWidth + 2*padding, currentY, centerX + 2 * volumeWidth - 2*padding - tradeTipOffset, currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
		
		//電子資訊
		if (AppState.showMode != 0 || newStockDetail)
		{
			// The centre label is blank when properties is null, in stage mode 3, or when the
			// virtual row is off.
			if (properties == null || stageMode == 3 || !virtualEnabled)
			{
				text = "";
			}
			else	
				text = properties.getProperty("BEST_FIVE_VIRTUAL", "");
			// The label spans both price columns and uses virtualTextSize instead of textSize.
			StockTextRenderer.drawPlainText(context, centerX - volumeWidth + 2*padding, currentY, centerX + volumeWidth - 2*padding, currentY + rowHeight, canvas, virtualTextSize, textPaint, text, Gravity.CENTER);
		}
		
		// The classic layout without the virtual block gets a 1-pixel grey line under the totals
		// row.
		if (AppState.showMode == 0 && !virtualEnabled && !newStockDetail && !orderPage)
		{
			fillPaint.setColor(0xFF444444);
			canvas.drawRect(0, currentY + rowHeight - 1, viewWidth, currentY + rowHeight, fillPaint);
		}


	}
		
	/**
	 * Draw the virtual (electronic) info summary row.
	 * 
	 * @param canvas - The Canvas instance for drawing
	 */
	private void drawVirtualSummary(Canvas canvas) {
		
		// A single row at currentY holding the four relatedCodes values in the same columns as the
		// level rows.
		fillPaint.reset();
		textPaint.reset();
		fillPaint.setColor(0xff131313);
		canvas.drawRect(0, currentY, viewWidth, currentY + rowHeight, fillPaint);
		
		float volumeWidth = (centerX - labelWidth) / 2;
		
		textPaint.setColor(Color.WHITE);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.RIGHT);
		
		// relatedCodes is read directly from the item, not from the parsed bidPrice and askPrice,
		// so the text and the color can come from different parses.
		String[] sns = this.item.relatedCodes;
		// Order of the values: 0 bid price, 1 bid volume, 2 ask price, 3 ask volume.
		for (int i = 0; i < 4; i++) {			
			// A null array, a short array or a null entry throws here and falls back to "--".
			try {
				// Only the exact string "0" counts as empty; "0.00" would be shown as a price.
				if(sns[i].equals("0")){ //值為0時顯示--
					text = "--";
				} else {
					if(i == 1 || i == 3 ){// 量不需格式化
						text = sns[i];
					} else {
						// Only indexes 0 and 2 go through the market-specific price format.
						text = PriceFormatter.formatPrice(item.marketType, sns[i]);
					}
				}
			} catch (Exception e) {
				text = "--";
			}
			
			textPaint.setTextSize(textSize);
			
			// 買量
			if(i==1){
				// The volume color matches the level rows' volume color in the same mode.
				textPaint.setColor( (AppState.showMode == 3) ? highlightColor : Color.YELLOW);
				StockTextRenderer.drawStockCell(context, item, text, "SIMPLE_VOLUME", centerX - 2 * volumeWidth + 2*padding, currentY,  centerX - volumeWidth - 2*padding - tradeTipOffset, currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
			} 
			//買價
			else if(i==0){
				// The color comes from bidPrice as parsed in setItemData.
				textPaint.setColor(textColorForPrice(bidPrice));
				if (compactLayout) {
					// The decimal renderer gets volumeWidth - 2*padding - tradeTipOffset as its
					// width, matching the plain-text right edge.
					StockTextRenderer.drawDecimalText(canvas, text, item, centerX - volumeWidth + 2*padding, currentY, volumeWidth - 2*padding - tradeTipOffset, rowHeight, textSize, textPaint, Gravity.RIGHT);
				} else {
					StockTextRenderer.drawPlainText(context, centerX - volumeWidth + 2*padding, currentY, centerX - 2*padding - tradeTipOffset, currentY + rowHeight, canvas, textSize, textPaint, text, Gravity.RIGHT);
				}
			} 
			//賣價
			else if(i==2){
				// The ask price color comes from askPrice as parsed in setItemData.
				textPaint.setColor(textColorForPrice(askPrice));
				if (compactLayout) {
					StockTextRenderer.drawDecimalText(canvas, text, item, centerX + 2*padding, currentY, volumeWidth - tradeTipOffset, rowHeight, textSize, textPaint, Gravity.RIGHT);
				} else {
					StockTextRenderer.drawPlainText(context, centerX + 2*padding, currentY, centerX + volumeWidth - 2*padding - tradeTipOffset, currentY + rowHeight, canvas, textSize, textPaint, text, Gravity.RIGHT);
				}
			} 
			//賣量
			else if(i==3){
				textPaint.setColor( (AppState.showMode == 3) ? highlightColor : Color.YELLOW);
				// The ask volume fills the sell volume column.
				StockTextRenderer.drawStockCell(context, item, text, "SIMPLE_VOLUME", centerX + volumeWidth + 2*padding, currentY, centerX + 2 *volumeWidth - 2*padding, currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
			}
		}	
	}
	
	/**
	 * Draw classic bottom.
	 * 
	 * @param canvas the canvas
	 */
	private void drawClassicBottom(Canvas canvas) {
		// Draws three rows and moves currentY by two rows itself: a virtual label row, a repeated
		// buy/sell header, and a summary row.
		textPaint.reset();
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		// 經典模式
		fillPaint.reset();
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		//電子資訊的底
		fillPaint.setColor(0xff665544);
		// The virtual row has a brown background.
		canvas.drawRect(0, currentY, viewWidth, currentY + rowHeight, fillPaint);
		// The label is blank when properties is null or the virtual block is off.
		if (properties != null && virtualEnabled)	{
			text = properties.getProperty("BEST_FIVE_VIRTUAL", "");
		}
		else	{
			text = "";
		}
		
		//電子資訊的文字
		textPaint.setColor(Color.WHITE);
		// The label is centred between half and one and a half times centerX. For example, with a
		// width of 600 it spans x = 150 to 450.
		StockTextRenderer.drawPlainText(context, centerX - centerX / 2 , currentY, centerX + centerX / 2, currentY + rowHeight, canvas, topTextSize, textPaint, text, Gravity.CENTER);

		// The second row repeats the red and blue buy/sell header layout of drawClassicTopBar.
		currentY += rowHeight;
		RectF rect2to8 = new RectF();
		rect2to8.left = 0;
		rect2to8.top = currentY;
		rect2to8.right = viewWidth / 2;
		rect2to8.bottom = currentY + rowHeight;
		RectF rect9to15 = new RectF();
		rect9to15.left = viewWidth / 2;
		rect9to15.top = currentY;
		rect9to15.right = viewWidth;
		rect9to15.bottom = currentY + rowHeight;

		fillPaint.setColor(0xff990000);
		canvas.drawRect(rect2to8, fillPaint);			
		fillPaint.setColor(0xff000099);
		canvas.drawRect(rect9to15, fillPaint);	
		
		//color 委買
		textPaint.setColor(Color.WHITE);
		
		// properties is read here without a null check, so this path relies on
		// loadMessageProperties returning an object.
		text = properties.getProperty("CLASSIC_BEST_FIVE_BUY", "委  買");
		StockTextRenderer.drawPlainText(context, viewWidth / 6, currentY, viewWidth / 2 - viewWidth / 6, currentY + rowHeight, canvas, topTextSize, textPaint, text, Gravity.CENTER);
		
		//color 委賣
		text = properties.getProperty("CLASSIC_BEST_FIVE_SELL", "委  賣");
		StockTextRenderer.drawPlainText(context, viewWidth / 2 + viewWidth / 6, currentY, viewWidth - viewWidth / 6, currentY + rowHeight, canvas, topTextSize, textPaint, text, Gravity.CENTER);
		
		// The third row holds the bid and ask summary.
		currentY += rowHeight;
		
		fillPaint.setColor(0xff131313);
		canvas.drawRect(0, currentY, viewWidth, currentY + rowHeight, fillPaint);

		// Same column split as the level rows.
		float volumeWidth = (centerX - labelWidth) / 2;
		
		textPaint.setColor(Color.WHITE);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.RIGHT);
		
		// The parsing rules are the same as drawVirtualSummary, including "--" for "0" and for any
		// exception; the difference is that volumes are white here.
		String[] sns = this.item.relatedCodes;
		for (int i = 0; i < 4; i++) {			
			try {
				if(sns[i].equals("0")){ //值為0時顯示--
					text = "--";
				} else {
					if(i == 1 || i == 3 ){// 量不需格式化
						text = sns[i];
					} else {
						text = PriceFormatter.formatPrice(item.marketType, sns[i]);
					}
				}
			} catch (Exception e) {
				text = "--";
			}
			
			textPaint.setTextSize(textSize);
			
			// 買量
			if(i==1){
				// In the classic bottom block, volumes are white regardless of mode.
				textPaint.setColor(Color.WHITE);
				StockTextRenderer.drawStockCell(context, item, text, "SIMPLE_VOLUME", centerX - 2 * volumeWidth + 2*padding, currentY,  centerX - volumeWidth - 2*padding - tradeTipOffset, currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
			} 
			//買價
			else if(i==0){
				textPaint.setColor(textColorForPrice(bidPrice));
				if (compactLayout) {
					StockTextRenderer.drawDecimalText(canvas, text, item, centerX - volumeWidth + 2*padding, currentY, volumeWidth - 2*padding - tradeTipOffset, rowHeight, textSize, textPaint, Gravity.RIGHT);
				} else {
					StockTextRenderer.drawPlainText(context, centerX - volumeWidth + 2*padding, currentY, centerX - 2*padding - tradeTipOffset, currentY + rowHeight, canvas, textSize, textPaint, text, Gravity.RIGHT);
				}
			} 
			//賣價
			else if(i==2){
				textPaint.setColor(textColorForPrice(askPrice));
				if (compactLayout) {
					StockTextRenderer.drawDecimalText(canvas, text, item, centerX + 2*padding, currentY, volumeWidth - tradeTipOffset, rowHeight, textSize, textPaint, Gravity.RIGHT);
				} else {
					StockTextRenderer.drawPlainText(context, centerX + 2*padding, currentY, centerX + volumeWidth - 2*padding - tradeTipOffset, currentY + rowHeight, canvas, textSize, textPaint, text, Gravity.RIGHT);
				}
			} 
			//賣量
			else if(i==3){
				textPaint.setColor(Color.WHITE);
				StockTextRenderer.drawStockCell(context, item, text, "SIMPLE_VOLUME", centerX + volumeWidth + 2*padding, currentY, centerX + 2 *volumeWidth - 2*padding, currentY + rowHeight, canvas, textSize, Gravity.RIGHT, textPaint);
			}
		}	
	}
	
	/**
	 * Draw inner-outer ratio.
	 * 
	 * @param canvas the canvas
	 */
	private void drawInOutRatio(Canvas canvas) {
		// Either string being null skips both rows: the streak count and the ratio bar.
		if (item.insideVolume == null || item.volume == null)
			return;
		
		fillPaint.reset();
		textPaint.reset();
		// Called with currentY already moved past the rows above. Draws the streak-count row, then
		// the ratio bar one row lower.
		textPaint.setColor(Color.WHITE);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		//連續筆數
		text = properties.getProperty("CLASSIC_BEST_FIVE_CONTINUES", "連續筆數 :") + ((item.listingDate != null && !item.listingDate.equals("")) ? item.listingDate : "0");
		// The text is centred over the middle half of the width; a null or empty listingDate shows
		// "0".
		StockTextRenderer.drawPlainText(context, viewWidth / 4, currentY, viewWidth / 2 + viewWidth / 4, currentY + rowHeight, canvas, textSize, textPaint, text, Gravity.CENTER);

		// The ratio bar takes the next row.
		currentY += rowHeight;
		fillPaint.setTextAlign(Paint.Align.LEFT);
		fillPaint.setAntiAlias( true); 
		fillPaint.setStyle(Paint.Style.FILL);
		
		//內外盤顯示bar
		int inRatio;
		try {
			// The percentage is truncated to an int: inside 333 of volume 1000 gives 33, so
			// outRatio is 67. Only a NumberFormatException aborts; a volume of 0 does not throw,
			// because double division gives NaN or infinity before the cast.
			inRatio = (int)((Double.parseDouble(item.insideVolume) * 100) / Double.parseDouble(item.volume));
		} catch (NumberFormatException e) {
			return;
		}
		// The two sides always add up to 100 in the integer arithmetic.
		int outRatio = 100 - inRatio;
		// At 0% inside the whole bar is red, and at 0% outside it is all green, so no split is
		// drawn at the edge.
		if(inRatio==0){
			fillPaint.setColor(Color.RED); 
			canvas.drawRect(0, currentY, viewWidth, currentY + rowHeight, fillPaint);
		}else if(outRatio==0){
			fillPaint.setColor(Color.GREEN); 
			canvas.drawRect(0, currentY, viewWidth, currentY + rowHeight, fillPaint);
		}else{
	        // Green fills the bar first, then red covers the outside share on the right. For
	        // example, width 600 and outRatio 67 put the red from x = 600 - 402 = 198.
	        fillPaint.setColor(Color.GREEN); 
	        canvas.drawRect(0, currentY, viewWidth, currentY + rowHeight, fillPaint);
        
	        fillPaint.setColor(Color.RED);
	        // viewWidth * outRatio / 100 is integer arithmetic, so the split pixel is truncated.
	        canvas.drawRect(viewWidth - (viewWidth * outRatio / 100), currentY, viewWidth, currentY + rowHeight, fillPaint);
		}
    
        //內外盤比文字
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Black label text sits over the coloured bar, centred across the middle half.
		StockTextRenderer.drawPlainText(context, viewWidth / 4, currentY, viewWidth / 2 + viewWidth / 4, currentY + rowHeight, canvas, textSize, textPaint, properties.getProperty("BEST_FIVE_INOUT", "內外盤比"), Gravity.CENTER);
       
		textPaint.setTextAlign(Paint.Align.LEFT);
		// The inside percentage is placed at the left end, over the green part.
		StockTextRenderer.drawPlainText(context, 0, currentY, viewWidth / 4, currentY + rowHeight, canvas, textSize, textPaint, inRatio + "％", Gravity.LEFT);
		textPaint.setTextAlign(Paint.Align.RIGHT);
		// The outside percentage is placed at the right end, over the red part.
		StockTextRenderer.drawPlainText(context, viewWidth - viewWidth / 4, currentY, viewWidth, currentY + rowHeight, canvas, textSize, textPaint, outRatio + "％", Gravity.RIGHT);

		//內外盤長方型外框
		fillPaint.setStyle(Paint.Style.STROKE);
		// A 2-pixel grey border is drawn around the bar after the fills so it stays visible.
		fillPaint.setStrokeWidth(2);
		fillPaint.setColor(0xff909090);
		canvas.drawRect(0, currentY, viewWidth, currentY + rowHeight, fillPaint);
	}
	
	/** Whether ten price levels are shown. */
	boolean tenPriceMode;
	
	/** The paints. */
	private Paint fillPaint, textPaint, subPaint;
	
	/** The text bounds. */
	private Rect textBounds;
	
	/** The bounds cache. */
	private Rect boundsCache;
	/**
	 * Shared scratch text: each helper sets it before drawing, so its value is meaningful only
	 * within one cell.
	 */
	private String text;

	/**
	 * Scratch bounds for the price cell being drawn. They are set for the buy cell, then
	 * overwritten for the sell cell in each row.
	 */
	private float cellLeft;
	private float cellTop;
	private float cellRight;
	private float cellBottom;
	
	/** The gradient. */
	private LinearGradient gradient;
	
	/** The view height. */
	private int viewHeight;
	
	/** The buy price strings. */
	String[] buyPriceStrings;
	
	/** The sell price strings. */
	String[] sellPriceStrings;
	
	/** The buy volume strings. */
	String[] buyVolumeStrings;
	
	/** The sell volume strings. */
	String[] sellVolumeStrings;
	
	/** The previous close. */
	BigDecimal previousClose;
	
	/** The up condition. */
	BigDecimal upCondition;
	
	/** The down condition. */
	BigDecimal downCondition;
	
	/** The high price. */
	BigDecimal highPrice;
	
	/** The low price. */
	BigDecimal lowPrice;
	
	/** The buy prices. */
	BigDecimal buyPrices[];
	
	/** The sell prices. */
	BigDecimal sellPrices[];
	
	/** The total volume. */
	BigDecimal totalVolume;
	
	/** The buy total volume. */
	BigDecimal buyTotalVolume;
	
	/** The sell total volume. */
	BigDecimal sellTotalVolume;
	
	/** The ask price. */
	BigDecimal askPrice;
	
	/** The bid price. */
	BigDecimal bidPrice;
	
	/** The up limit price. */
	BigDecimal upLimitPrice;
	
	/** The debug log. */
	private boolean debugLog = false;
	
	/** The highlight color. */
	private int highlightColor = 0xffffff00;
	
	/** The zero. */
	BigDecimal zero = new BigDecimal("0");
	
	/** The orderPage. */
	private boolean orderPage = false;
	
	/**
	 * Returns 0, which is transparent, for a zero price or any price not at a limit. It returns
	 * dark red at upCondition and dark green at downCondition; up is checked first, so equal
	 * limits give red.
	 */
	private int colorForPrice(BigDecimal price) {
		int color = 0;
		if (price.compareTo(zero) != 0) {
			if (price.compareTo(upCondition) == 0)
				color = 0xff930000;
			else if (price.compareTo(downCondition) == 0)
				color = 0xff007500;
		}
		return color;
	}
	
	/**
	 * Prices at either limit keep white text, since colorForPrice already gives them a coloured
	 * background. Zero prices stay white. Any other price is colored by its change from
	 * previousClose.
	 */
	private int textColorForPrice(BigDecimal price) {
		int color = 0xFFFFFFFF;
		if (price.compareTo(zero) != 0){
			if(price.compareTo(upCondition) == 0 || price.compareTo(downCondition) == 0){
			} else {
				color = PriceFormatter.colorForChange(previousClose.doubleValue(), price.doubleValue());
			}
		}
		return color;
	}
	
	/**
	 * Every touch goes to the gesture detector, and its result decides whether the event counts as
	 * consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}	
	
	/**
	 * 設置Double-Click事件監聽器.
	 *
	 * @param listener - 監聽器
	 */
	public void setOnDoubleClick(DoubleTapListener2 listener) {
		// Replaces any listener set earlier.
		doubleClickListener = listener;
	}
	
	/**
	 * DoubleClickEvent listener.
	 */
	DoubleTapListener2 doubleClickListener;
	
	/**
	 * 設置單一欄位點擊事件監聽器.
	 *
	 * @param listener - 監聽器
	 */
	public void setOnBuySellClick(OnColumnClickListener listener) {
		// Replaces any column-click listener set earlier.
		buySellListener = listener;
	}
	
	/**
	 * BuySellColumnClick event listener.
	 */
	OnColumnClickListener buySellListener;
	
	/**
	 * Sets the text size.
	 * 
	 * @param textSize the new text size
	 */
	public void setTextSize(float textSize) {
		// The order page ignores the requested size and uses 18dp. orderPage is read now, so
		// setIsOrderPage has to be called first.
		if (orderPage)
			this.textSize = DimensionTextUtility.scaleDp(context, 18);
		else
			this.textSize = textSize;
	}
	
	/**
	 * Sets the top text size.
	 * 
	 * @param topTextSize the new top text size
	 */
	public void setTopTextSize(float topTextSize) {
		// Used for the header labels and the classic bottom labels.
		this.topTextSize = topTextSize;
	}
	
	/**
	 * Sets the top bar height.
	 * 
	 * @param topHeight the new top bar height
	 */
	public void setTopHeight(float topHeight) {
		// The order page uses two-thirds of the requested height; for example, 60 becomes 40. This
		// is read at call time, like setTextSize.
		if (orderPage) {
			this.topHeight = topHeight / 3 * 2;
		}
		else
			this.topHeight = topHeight;
	}
	
	/**
	 * Sets whether the virtual info is shown.
	 * 
	 * @param virtualEnabled true if shown
	 */
	public void setVirtual(boolean virtualEnabled) {
		// This does not invalidate, so the change appears on the next draw. It changes the
		// row-height divisors and whether the virtual rows are drawn.
		this.virtualEnabled = virtualEnabled;
	}
	
	/**
	 * Sets the new stock detail.
	 * 
	 * @param newStockDetail the new new stock detail
	 */
	public void setNewStockDetail(boolean newStockDetail){
		// Besides the layout choice, this stops setItemData from working out ten-level mode from
		// the item.
		this.newStockDetail = newStockDetail;
	}
	
	public void setVirtualTextSize(float virtualTextSize) {
		// Replaces the 20dp default used for the centre label of the totals row.
		this.virtualTextSize = virtualTextSize;
	}
	
	public void setStageMode(int stageMode) {
		// Stage mode 3 switches the header to a flat rectangle and blanks the virtual label in the
		// totals row.
		this.stageMode = stageMode;
	}
	
	public int getStageMode() {
		return stageMode;
	}
	
	@Override
	public void computeScroll() {
		// While the scroller is still moving, its Y becomes the row offset and invalidate requests
		// another frame; Android calls computeScroll again during that draw.
		if (scroller != null) {
			if (scroller.computeScrollOffset()) {
				scrollOffset = scroller.getCurrY();
				invalidate();
			}
		}
	}
	
	/**
	 * Set whether to display the trade tip row.
	 *
	 * @param value - true if shown
	 */
	public void setShowTradeTip(boolean value) {
		// A tip adds half a row to the classic layout's divisors and moves the level rows down.
		showTradeTip = value;
	}
	
	/**
	 * Sets the show ten price.
	 * 
	 * @param enable
	 *            the new show ten price
	 */
	public void setShowTenPrice(boolean enable) {
		// rowCount follows immediately. A later setItemData outside the new detail layout can
		// override this value from the item's codes.
		tenPriceMode = enable;
		rowCount = tenPriceMode ? 10 : 5;
	}
	
	public void setIsOrderPage(boolean isOrderPage) {
		// This must be called before setTextSize and setTopHeight, because those setters read
		// orderPage when they run.
		orderPage = isOrderPage;
	}
}
