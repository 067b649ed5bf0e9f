/*
 * Draws one stock's fields as a horizontal row of cells through StockTextRenderer, with a thin bar
 * under each cell whose colour steps through animationColorArray as time passes after recordUpdate
 * stamps that cell. recordUpdate writes one timestamp per stock code and column key into nested
 * Bundles; onDraw draws the text cells and then calls drawPageCells or drawScrollCells, which read
 * those stamps and pick a colour from the elapsed milliseconds. Pager mode shows three keys per
 * pageIndex, while the other mode shows every key in one row; special mode turns key 0 into one
 * cell three columns wide. Bars are not drawn while stkItem.deal equals stkItem.limitUp or
 * stkItem.limitDown. Sizes come from static defaults that initSizes fills and each constructor
 * copies, so initSizes must run before views are built.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.text.StockTextRenderer;

public class FinanceTextView extends View {
	private final String tag = "FinanceTextView";
	private final boolean enabled = false;
	/**
	 * Each key names both the field drawn in a cell and the key under which recordUpdate stores
	 * that cell's timestamp; setColumnKey keeps columnNumber equal to its length.
	 */
	private String[] columnKeys;
	/**
	 * Row order for timestamp lookups; setStkCode keeps rowNumber in step and counts a null array
	 * as zero rows.
	 */
	private String[] stkCodes;
	private int columnNumber;
	private int rowNumber;
	private Bundle stockBundle;
	/**
	 * rowBundle and cellBundle are scratch fields shared by recordUpdate, drawPageCells and
	 * drawScrollCells, and each of them overwrites both, so their value between calls is whatever
	 * the last of these left.
	 */
	private Bundle rowBundle;
	private Bundle cellBundle;
	private boolean viewPagerMode = false;
	/**
	 * In pager mode this picks the three keys shown: offset 3*pageIndex normally, or
	 * (pageIndex-1)*3+1 in special mode, where page 0 shows only key 0.
	 */
	private int pageIndex = 0;
	private STKItem stkItem;
	private boolean usingSpecialMode = false;
	
	private static float baseRatio = 0f;
	private static float baseOffset = 0f;
	/**
	 * Instance fields copy these statics only at construction, so a later initSizes call leaves
	 * existing views unchanged and a view built before it keeps zero sizes.
	 */
	private static int defaultColumnWidth = 0;
	private static int defaultColumnHeight = 0;
	private static int defaultFontSize = 0;
	private int columnWidth = defaultColumnWidth;
	private int columnHeight = defaultColumnHeight;
	private int fontSize = defaultFontSize;
	/**
	 * Padding starts as a raw 5, unscaled; only setLeftPadding and setRightPadding pass their
	 * value through scaleDp.
	 */
	private int leftPadding = 5;
	private int rightPadding = 5;
	private int gravity = Gravity.RIGHT;
	private static int defaultAnimationLineHeight = 0;
	private int animationLineHeight = defaultAnimationLineHeight;
	/**
	 * The one-argument constructor keeps this descending-alpha order, the same order that init
	 * sets.
	 */
	private int[] animationColorArray = new int[]{0xccff23ff, 0x99ff23ff, 0x66ff23ff, 0x33ff23ff, 0x00ff23ff, 0x00000000};
	private int totalAnimationTime = 1500;
	/**
	 * With the defaults, 1500 / 6 gives 250 ms per colour band; setTotalAnimationTime and
	 * setAnimationColorArray do not recompute it.
	 */
	private int animationTime = totalAnimationTime / animationColorArray.length;
	
	private Context context;
	/**
	 * One Paint is reused for every bar; each bar resets it before setting its colour.
	 */
	private Paint paint;
	/**
	 * Skips init and relies on the field initializers, which hold the same defaults that init
	 * sets.
	 */
	public FinanceTextView(Context context) {
		super(context);
		
		this.context = context;
		
		if(null == paint){
			paint = new Paint();
		}
		
		viewPagerMode = false;
		pageIndex = 0;
	}
	
	public FinanceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.init(context, attrs);
	}
	
	/**
	 * Column width is a quarter of baseWidth, truncated, so 1080 gives 270; height, font size and
	 * bar height come from scaleValue with base values 44, 18 and 3.
	 */
	public static void initSizes(Context context, float baseWidth, float baseHeight){
		defaultColumnWidth = (int)(baseWidth / 4.0f);
		defaultColumnHeight = (int)DimensionTextUtility.scaleValue(baseWidth, baseHeight, 44, true);
		defaultFontSize = (int)DimensionTextUtility.scaleValue(baseWidth, baseHeight, 18, true);
		defaultAnimationLineHeight = (int)DimensionTextUtility.scaleValue(baseWidth, baseHeight, 3, true);
	}
	
	public FinanceTextView(Context context, AttributeSet attrs, int defStyle) {
		// Delegates to the two-argument constructor, so init runs there and again here with the
		// same defaults; defStyle is not used.
		this(context, attrs);
		
		this.init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs){
		// Copies the current static defaults, so sizes depend on initSizes having run first.
		columnWidth = defaultColumnWidth;
		columnHeight = defaultColumnHeight;
		fontSize = defaultFontSize;
		leftPadding = 5;
		rightPadding = 5;
		gravity = Gravity.RIGHT;
		animationLineHeight = defaultAnimationLineHeight;
		animationColorArray = new int[]{0xccff23ff, 0x99ff23ff, 0x66ff23ff, 0x33ff23ff, 0x00ff23ff, 0x00000000};
		totalAnimationTime = 1500;
		animationTime = totalAnimationTime / animationColorArray.length;
		
		this.context = context;
		
		if(null == paint){
			paint = new Paint();
		}
		
		viewPagerMode = false;
		pageIndex = 0;
	}
	
	/**
	 * columnKeys and stkItem must both be set before the first draw, since the layout code
	 * dereferences them without null checks.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if(true == viewPagerMode){
			if(true == usingSpecialMode){
				if(0 == pageIndex){
					// Special page 0 draws only key 0, stretched across three columns minus
					// padding, passes the literal 3 in place of the gravity field, and draws no
					// bar.
					StockTextRenderer.drawStockCell(this.getContext(), stkItem, null, columnKeys[0], leftPadding, 0, columnWidth * 3 - rightPadding, columnHeight, canvas, fontSize, 3, null);
				}
				else{
					// Key 0 belongs to page 0, hence the +1: pageIndex 2 gives offset 4, so keys
					// 4, 5 and 6; columnKeys must hold at least offset+3 entries.
					int offset = (pageIndex - 1) * 3 + 1;
					for(int column = 0; column < 3; column++){
						StockTextRenderer.drawStockCell(this.getContext(), stkItem, null, columnKeys[column + offset], columnWidth * column + leftPadding, 0, columnWidth * (column + 1) - rightPadding, columnHeight, canvas, fontSize, gravity, null);
						if(null != paint){
							paint.reset();
							paint.setAntiAlias(true);
							// The base bar uses the last colour entry, which has zero alpha by
							// default, and is skipped when the deal sits at limitUp or limitDown.
							paint.setColor(animationColorArray[5]);
							if(((stkItem.limitUp != null) && stkItem.limitUp.equals(stkItem.deal)) || ((stkItem.limitDown != null) && stkItem.limitDown.equals(stkItem.deal))){}
							else{
								canvas.drawRect(columnWidth * column + leftPadding,
										columnHeight - animationLineHeight,
											 columnWidth * (column + 1) - rightPadding,
											 columnHeight, paint);
							}
						}
					}
				}
			}
			else{
				// Example: pageIndex 1 gives offset 3, so keys 3, 4 and 5.
				int offset = 3 * pageIndex;
				for(int column = 0; column < 3; column++){
					StockTextRenderer.drawStockCell(this.getContext(), stkItem, null, columnKeys[column + offset], columnWidth * column + leftPadding, 0, columnWidth * (column + 1) - rightPadding, columnHeight, canvas, fontSize, gravity, null);
					if(null != paint){
						paint.reset();
						paint.setAntiAlias(true);
						paint.setColor(animationColorArray[5]);
						if(((stkItem.limitUp != null) && stkItem.limitUp.equals(stkItem.deal)) || ((stkItem.limitDown != null) && stkItem.limitDown.equals(stkItem.deal))){}
						else{
							canvas.drawRect(columnWidth * column + leftPadding,
										columnHeight - animationLineHeight,
										columnWidth * (column + 1) - rightPadding,
										columnHeight, paint);
						}
					}
				}
			}
			// The timed bars are overlaid only on pages that show normal cells and only when the
			// deal is at neither limit, the same test the base bar uses.
			if((!usingSpecialMode || (0 != pageIndex)) && (((stkItem.limitUp == null) || !stkItem.limitUp.equals(stkItem.deal)) && ((stkItem.limitDown == null) || !stkItem.limitDown.equals(stkItem.deal))))
				drawPageCells(canvas);
		}
		else{
			// Stays 0 unless special mode widens key 0, after which it shifts every later cell
			// right by two column widths.
			int specialOffset = 0;
			for(int i = 0; i < this.columnKeys.length; i++){
				if(true == usingSpecialMode && 0 == i){
					// Key 0 spans from leftPadding to 3*columnWidth-rightPadding; with width 100
					// and padding 5 it covers 5–295, and key 1 then covers 305–395.
					StockTextRenderer.drawStockCell(this.getContext(), stkItem, null, columnKeys[i], columnWidth * i + leftPadding, 0, columnWidth * (i + 1) * 3 - rightPadding, columnHeight, canvas, fontSize, 3, null);
					specialOffset = columnWidth * 2;
				}
				else{
					StockTextRenderer.drawStockCell(this.getContext(), stkItem, null, columnKeys[i], columnWidth * i + leftPadding + specialOffset, 0, columnWidth * (i + 1) - rightPadding + specialOffset, columnHeight, canvas, fontSize, gravity, null);
					if(null != paint){
						paint.reset();
						paint.setAntiAlias(true);
						paint.setColor(animationColorArray[5]);
						if(((stkItem.limitUp != null) && stkItem.limitUp.equals(stkItem.deal)) || ((stkItem.limitDown != null) && stkItem.limitDown.equals(stkItem.deal))){}
						else{
							canvas.drawRect(columnWidth * i + leftPadding + specialOffset,
									columnHeight - animationLineHeight,
										 columnWidth * (i + 1) - rightPadding + specialOffset,
										 columnHeight, paint);
						}
					}
				}
			}
			
			// Same limit check as for the base bars; specialOffset is passed on so the timed bars
			// line up with the shifted cells.
			if((stkItem.limitUp == null || !stkItem.limitUp.equals(stkItem.deal)) && 
							 (stkItem.limitDown == null || !stkItem.limitDown.equals(stkItem.deal))){
				drawScrollCells(canvas, specialOffset);
			}
		}
	}
	
	private void drawPageCells(Canvas canvas){
		// Unlike drawScrollCells, rows are not matched against stkItem.code here, so every row
		// holding a stamp for these keys draws into the same three slots.
		for(int row = 0; (row < rowNumber) && (null != stockBundle); row++){
			rowBundle = stockBundle.getBundle(stkCodes[row]);
			int offset = 0;
			if(true == usingSpecialMode){
				// Same offset rule as onDraw, so each bar sits under the cell that shows its key.
				offset = (pageIndex - 1) * 3 + 1;
			}
			else{
				offset = 3 * pageIndex;
			}
			for(int column = 0; (column < 3) && (null != rowBundle); column++){
				cellBundle = rowBundle.getBundle(columnKeys[column + offset]);
				if(
						(null != cellBundle) &&										 // cellBundle生成完畢，且為非null
						(true == cellBundle.containsKey(columnKeys[column + offset]))){	
					// Animation
					if(null != paint){
						paint.reset();
						paint.setAntiAlias(true);
					}
					
					// Elapsed time since the stamp picks the colour; with 250 ms bands, 250–499
					// gives entry 0, 500–749 entry 1, 750–999 entry 2, 1000–1249 entry 3 and 1500
					// or more entry 4, while under 250 or 1250–1499 ends in the last branch, entry
					// 5.
					if(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column + offset]) >= totalAnimationTime){
						paint.setColor(animationColorArray[4]);
						canvas.drawRect(columnWidth * column + leftPadding,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding,
										 columnHeight, paint);
					}
					else if((System.currentTimeMillis() - cellBundle.getLong(columnKeys[column + offset]) >= animationTime * 4) &&
							(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column + offset]) < animationTime * 5)){
						paint.setColor(animationColorArray[3]);
						canvas.drawRect(columnWidth * column + leftPadding,
										columnHeight - animationLineHeight,
										columnWidth * (column + 1) - rightPadding,
										columnHeight, paint);
					}
					else if((System.currentTimeMillis() - cellBundle.getLong(columnKeys[column + offset]) >= animationTime * 3) &&
							(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column + offset]) < animationTime * 4)){
						paint.setColor(animationColorArray[2]);
						canvas.drawRect(columnWidth * column + leftPadding,
										columnHeight - animationLineHeight,
										columnWidth * (column + 1) - rightPadding,
										columnHeight, paint);
					}
					else if((System.currentTimeMillis() - cellBundle.getLong(columnKeys[column + offset]) >= animationTime * 2) &&
							(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column + offset]) < animationTime * 3)){
						paint.setColor(animationColorArray[1]);
						canvas.drawRect(columnWidth * column + leftPadding,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding,
										 columnHeight, paint);
					}
					else if((System.currentTimeMillis() - cellBundle.getLong(columnKeys[column + offset]) >= animationTime) &&
							(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column + offset]) < animationTime * 2)){
						paint.setColor(animationColorArray[0]);
						canvas.drawRect(columnWidth * column + leftPadding,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding,
										 columnHeight, paint);
					}
					else{
						paint.setColor(animationColorArray[5]);
						canvas.drawRect(columnWidth * column + leftPadding,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding,
										 columnHeight, paint);
					}
				}
			}
		}
	}
	
	/**
	 * Draws bars for all columnNumber keys, shifted by specialOffset, using the same elapsed-time
	 * bands as drawPageCells.
	 */
	private void drawScrollCells(Canvas canvas, int specialOffset){
		for(int row = 0; (row < rowNumber) && (null != stockBundle); row++){
			// Only the row whose code equals stkItem.code is drawn; when the item or its code is
			// null, every row is drawn.
			if((stkItem == null) || (stkItem.code == null) || stkItem.code.equals(stkCodes[row])){}
			else{
				continue;
			}
			rowBundle = stockBundle.getBundle(stkCodes[row]);
			for(int column = 0; (column < columnNumber) && (null != rowBundle); column++){
				
				cellBundle = rowBundle.getBundle(columnKeys[column]);
				
				if(
						(null != cellBundle) &&										 // cellBundle生成完畢，且為非null
						(true == cellBundle.containsKey(columnKeys[column]))){	
					// Animation
					if(null != paint){
						paint.reset();
						paint.setAntiAlias(true);
					}
					
					if(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column]) >= totalAnimationTime){
						paint.setColor(animationColorArray[4]);
						canvas.drawRect(columnWidth * column + leftPadding + specialOffset,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding + specialOffset,
										 columnHeight, paint);
					}
					else if((System.currentTimeMillis() - cellBundle.getLong(columnKeys[column]) >= animationTime * 4) &&
							(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column]) < animationTime * 5)){
						paint.setColor(animationColorArray[3]);
						canvas.drawRect(columnWidth * column + leftPadding + specialOffset,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding + specialOffset,
										 columnHeight, paint);
					}
					else if((System.currentTimeMillis() - cellBundle.getLong(columnKeys[column]) >= animationTime * 3) &&
							(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column]) < animationTime * 4)){
						paint.setColor(animationColorArray[2]);
						canvas.drawRect(columnWidth * column + leftPadding + specialOffset,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding + specialOffset,
										 columnHeight, paint);
					}
					else if((System.currentTimeMillis() - cellBundle.getLong(columnKeys[column]) >= animationTime * 2) &&
							(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column]) < animationTime * 3)){
						paint.setColor(animationColorArray[1]);
						canvas.drawRect(columnWidth * column + leftPadding + specialOffset,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding + specialOffset,
										 columnHeight, paint);
					}
					else if((System.currentTimeMillis() - cellBundle.getLong(columnKeys[column]) >= animationTime) &&
							(System.currentTimeMillis() - cellBundle.getLong(columnKeys[column]) < animationTime * 2)){
						paint.setColor(animationColorArray[0]);
						canvas.drawRect(columnWidth * column + leftPadding + specialOffset,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding + specialOffset,
										 columnHeight, paint);
					}
					else{
						paint.setColor(animationColorArray[5]);
						canvas.drawRect(columnWidth * column + leftPadding + specialOffset,
										 columnHeight - animationLineHeight,
										 columnWidth * (column + 1) - rightPadding + specialOffset,
										 columnHeight, paint);
					}
				}
			}
		}
		// Clears the scratch rowBundle after the pass; cellBundle keeps the last cell read, which
		// recordUpdate can pick up later.
		rowBundle = null;
	}
	
	/**
	 * Setters only store values; nothing in this class calls invalidate, so the caller must
	 * trigger redraws, both for changes to show and for the fade to advance.
	 */
	public void setStkItem(STKItem item){
		this.stkItem = item;
	}
	
	public void setUsingSpecialMode(boolean usingSpecialMode){
		this.usingSpecialMode = usingSpecialMode;
	}
	
	public STKItem getStkItem(){
		return this.stkItem;
	}
	
	public void setIsViewPagerMode(boolean isViewPagerMode){
		this.viewPagerMode = isViewPagerMode;
	}
	
	public void setPageIndex(int pageIndex){
		this.pageIndex = pageIndex;
	}
	
	/**
	 * The argument must be non-null, because its length is read at once.
	 */
	public void setColumnKey(String[] columnKeys){
		this.columnKeys = columnKeys;
		columnNumber = this.columnKeys.length;
	}
	
	public String[] getColumnKey(){
		return this.columnKeys;
	}
	
	/**
	 * Stored as given, unlike the height, font and padding setters, which scale their argument.
	 */
	public void setColumnWidth(int columnWidth){
		this.columnWidth = columnWidth;
	}
	
	public int getColumnWidth(){
		return this.columnWidth;
	}
	
	public void setColumnHeight(int columnHeight){
		// Takes a dp value and stores the scaled result, so getColumnHeight returns the scaled
		// number, not the argument.
		this.columnHeight = (int)DimensionTextUtility.scaleDp(context, columnHeight);
	}
	
	public int getColumnHeight(){
		return this.columnHeight;
	}
	
	public void setFontSize(int fontSize){
		this.fontSize = (int)DimensionTextUtility.scaleDp(context, fontSize);
	}
	
	public int getFontSize(){
		return this.fontSize;
	}
	
	public void setGravity(int gravity){
		this.gravity = gravity;
	}
	
	public int getGravity(){
		return this.gravity;
	}
	
	public void setLeftPadding(int leftPadding){
		this.leftPadding = (int)DimensionTextUtility.scaleDp(context, leftPadding);
	}
	
	public int getLeftPadding(){
		return this.leftPadding;
	}
	
	public void setRightPadding(int rightPadding){
		this.rightPadding = (int)DimensionTextUtility.scaleDp(context, rightPadding);
	}
	
	public int getRightPadding(){
		return this.rightPadding;
	}
	
	/**
	 * Band length in milliseconds; it is independent of totalAnimationTime, so the two can
	 * disagree after either setter.
	 */
	public void setAnimationTime(int animationTime){
		this.animationTime = animationTime;
	}
	
	public int getAnimationTime(){
		return this.animationTime;
	}
	
	public void setAnimationLineHeight(int animationLineHeight){
		this.animationLineHeight = (int)DimensionTextUtility.scaleDp(context, animationLineHeight);
	}
	
	public int getAnimationLineHeight(){
		return this.animationLineHeight;
	}
	
	/**
	 * The draw code reads entries 0 through 5, so the array needs at least six entries.
	 */
	public void setAnimationColorArray(int[] animationColorArray){
		this.animationColorArray = animationColorArray;
	}
	
	public void setTotalAnimationTime(int totalAnimationTime){
		this.totalAnimationTime = totalAnimationTime;
	}
	
	public int getTotalAnimationTime(){
		return this.totalAnimationTime;
	}
	
	public void setStkCode(String[] stkCodes){
		this.stkCodes = stkCodes;
		rowNumber = (null == stkCodes) ? 0 : this.stkCodes.length;
	}
	
	public String[] getStkCode(){
		return this.stkCodes;
	}
	
	public int getRowNumber(){
		return this.rowNumber;
	}
	
	public int getColumnNumber(){
		return this.columnNumber;
	}
	
	/**
	 * Stamps the current time for one stock code and column key so the following draws fade that
	 * cell's bar; a null or empty argument is ignored.
	 */
	public void recordUpdate(String stkCodeString, String columnString){
		if((null == stkCodeString) || (0 == stkCodeString.length()) ||
		   (null == columnString) || (0 == columnString.length()))
			return;
		
		// A null stockBundle means no history is kept yet, so all three bundles are built. The
		// layout is stockBundle keyed by stock code, holding rowBundle
		// keyed by column, holding cellBundle with the timestamp under the same column key.
		if(null == stockBundle){
			stockBundle = new Bundle();
			rowBundle = new Bundle();
			cellBundle = new Bundle();
			
			cellBundle.putLong(columnString, System.currentTimeMillis());
			
			rowBundle.putBundle(columnString, cellBundle);
			
			stockBundle.putBundle(stkCodeString, rowBundle);
		}
		else{ // stockBundle is non-null
			if(stockBundle.containsKey(stkCodeString)){	// 原股票代碼
				rowBundle = stockBundle.getBundle(stkCodeString);
				if(rowBundle.containsKey(columnString)){
					cellBundle = rowBundle.getBundle(columnString);
					if(cellBundle.containsKey(columnString)){
						Long lastTime = cellBundle.getLong(columnString);
						// A zero stamp counts as none, so the fade starts now.
						if(0 == lastTime){
							cellBundle.putLong(columnString, System.currentTimeMillis());
						}
						else if(System.currentTimeMillis() - lastTime > totalAnimationTime){
							cellBundle.putLong(columnString, System.currentTimeMillis());
						}
						else if((System.currentTimeMillis() - lastTime >= animationTime * 4) &&
								(System.currentTimeMillis() - lastTime < animationTime * 5)){
							// Inside a band, the stamp moves so that elapsed time equals the start
							// of that band, which replays the band's colour instead of restarting;
							// with 250 ms bands, elapsed 620 lies in 500–749, so the stamp becomes
							// now minus 500.
							cellBundle.putLong(columnString, System.currentTimeMillis() - animationTime * 4);
						}
						
						else if((System.currentTimeMillis() - lastTime >= animationTime * 3) &&
								(System.currentTimeMillis() - lastTime < animationTime * 4)){
							cellBundle.putLong(columnString, System.currentTimeMillis() - animationTime * 3);
						}
						else if((System.currentTimeMillis() - lastTime >= animationTime * 2) &&
								(System.currentTimeMillis() - lastTime < animationTime * 3)){
							cellBundle.putLong(columnString, System.currentTimeMillis() - animationTime * 2);
						}
						else if((System.currentTimeMillis() - lastTime >= animationTime) &&
								(System.currentTimeMillis() - lastTime < animationTime * 2)){
							cellBundle.putLong(columnString, System.currentTimeMillis() - animationTime);
						}
						else{
							// Reached when elapsed time is under one band, so no bar shows yet, or
							// lies between five bands and the total; the stamp is kept.
							cellBundle.putLong(columnString, lastTime);
						}
					}
					else{
						// The row holds this column but the cell lacks the key, so the cell is
						// stamped now and put back under the column.
						cellBundle.putLong(columnString, System.currentTimeMillis());
						rowBundle.putBundle(columnString, cellBundle);
					}
				}
				else{ // rowBundle does not contain the column key
					// cellBundle here is the field as the last recordUpdate or draw pass left it,
					// not a lookup for this column.
					if(null == cellBundle){
						cellBundle = new Bundle();
						
						cellBundle.putLong(columnString, System.currentTimeMillis());
					}
					else{
						cellBundle.putLong(columnString, System.currentTimeMillis());
						rowBundle.putBundle(columnString, cellBundle);
					}
				}
			}
			else{ // 新股票代碼
				// A code not seen before gets a new row and cell bundle stamped now, the same
				// chain the empty-history branch builds.
				rowBundle = new Bundle();
				cellBundle = new Bundle();
				
				cellBundle.putLong(columnString, System.currentTimeMillis());
				
				rowBundle.putBundle(columnString, cellBundle);
				
				stockBundle.putBundle(stkCodeString, rowBundle);
			}
		}
	}
}
