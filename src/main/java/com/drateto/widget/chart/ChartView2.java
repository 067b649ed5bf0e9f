/*
 * Draws a dark-themed chart in up to maxItems column slots, with optional left- and right-axis
 * series shown as stacked bars, bars split above and below a centre line, or point-and-line
 * series. The constructor fixes the geometry once through computeLayout. setData then reads the
 * item array, sets itemCount and builds the x labels. setLeftSeries and setRightSeries store value
 * matrices, place the tick rows and derive tick values through computeAxisScale. onDraw paints the
 * slots, bars, lines and labels in that order, because drawLines records the selected point's y
 * and text, and drawLabels reads them later in the same pass. Selection is kept as a column
 * counted from the left, while the public selection methods speak in item indices counted from the
 * right.
 */
package com.drateto.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.text.StockTextRenderer;

/**
 * Every mode and label-kind constant is an instance field, not a static one, so comparisons such
 * as chartMode==this.modeStacked read them through the instance.
 */
public class ChartView2 extends View {

	
	/**
	 * 長條圖各項目合併
	 */
	public final int modeStacked = 0;
	/**
	 * 長條圖分正負兩邊呈現
	 */
	public final int modeDiverging = 1;
	/**
	 * 折線圖
	 */
	public final int modeRange = 2;
	/**
	 * 折線圖呈現時點
	 */
	public final int modeOverlay = 3;
	
	/**
	 * 一般整數
	 */
	public final int labelKindInt = 0;
	/**
	 * 一般小數
	 */
	public final int labelKindDecimal = 1;
	/**
	 * 百分比
	 */
	public final int labelKindPercent = 2;
	/**
	 * 時間-刻度上限至少為100
	 */
	public final int labelKindTime = 3;
	/**
	 * 金額-不加大刻度範圍
	 */
	public final int labelKindCurrency = 4;
	
	/**
	 * 比率-不加大刻度範圍
	 */
	public final int labelKindRatio = 5;
	
	/**
	 * 筆數-刻度下限為0
	 */
	public final int labelKindCount = 6;
	
	/**
	 * 小數
	 */
	public final int labelKindScaled = 7;
	
	/**
	 * 類別顯示
	 */
	public final int labelKindText = 8;

	/**
	 * Kept for the dp scaling and screen-size lookups done through DimensionTextUtility in layout,
	 * series setup and drawing.
	 */
	protected Context context;
	/**
	 * onDraw draws series and labels only when this is non-null or hasPlaceholder is true, and
	 * itemCount is above zero as well.
	 */
	protected JSONArray dataArray;
	
	/**
	 * Left-axis values indexed [series][column], with column 0 as the leftmost slot; the loops
	 * read barSeriesCount rows and itemCount columns, so the array must be at least that large.
	 */
	protected float[][] barValues;
	/**
	 * Per-cell flags for the left series; drawLines draws a point only where the flag is true, and
	 * getSelectLineItem requires it.
	 */
	protected boolean[][] barHasValue;
	/**
	 * When non-null, setSelectLineIndex checks rows against its length, and getSelectLineItem uses
	 * the selected row's entry as that row's item count.
	 */
	protected int[] lineItemCounts;
	/**
	 * Right-axis values indexed [series][column]; the loops read lineSeriesCount rows and
	 * itemCount columns.
	 */
	protected float[][] lineValues;
	/**
	 * Per-cell flags for the right series, used by drawLines the same way as barHasValue.
	 */
	protected boolean[][] lineHasValue;

	/**
	 * One label per drawn slot, left to right; findTouchedItem does nothing while this is null.
	 */
	protected String[] xLabels;

	/**
	 * Set by setLeftSeries and never cleared here; it gates every left-side drawing step.
	 */
	protected boolean hasLeftSeries;
	/**
	 * Pixel y of each left tick, top to bottom.
	 */
	protected float[] leftTickY;
	/**
	 * Left tick values from top (largest) to bottom (smallest); entry i is drawn at leftTickY[i],
	 * so both arrays must have the same length.
	 */
	protected float[] leftScale=new float[7];
	/**
	 * One of the labelKind constants; it picks the label format in drawLabels and the range
	 * padding in computeAxisScale.
	 */
	protected int leftLabelKind=labelKindInt;
	/**
	 * Used only when leftLabelKind is labelKindText, indexed like leftTickY.
	 */
	protected String[] leftLabels;
	/**
	 * Set by setRightSeries or setRightLabels; it gates every right-side drawing step.
	 */
	protected boolean hasRightSeries;
	/**
	 * Pixel y of each right tick, top to bottom, placed by setRightSeries or setRightLabels.
	 */
	protected float[] rightTickY;
	/**
	 * Right tick values from top to bottom, paired index for index with rightTickY.
	 */
	protected float[] rightScale=new float[7];
	/**
	 * setRightLabels stores its mode argument here, so a caller passes labelKindText to get text
	 * labels.
	 */
	protected int rightLabelKind=labelKindInt;
	/**
	 * Text labels for the right axis when rightLabelKind is labelKindText.
	 */
	protected String[] rightLabels;
	
	/**
	 * Number of rows of barValues that scale and bar loops visit; setData sets it to 3.
	 */
	protected int barSeriesCount;
	/**
	 * Number of rows of lineValues that scale and bar loops visit; setData sets it to 1.
	 */
	protected int lineSeriesCount;

	/**
	 * Width of one column slot, derived in computeLayout.
	 */
	protected float barWidth;
	/**
	 * Gap of 5dp between slots, also left before the first slot and after the last.
	 */
	protected float itemGap;
	/**
	 * Left edge x of each of the maxItems slots.
	 */
	protected float[] itemX;

	/**
	 * Baseline y of the x-label row and of both unit texts.
	 */
	protected int labelBaseline;
	/**
	 * Taken from the screen width, not the measured view width, while right-side labels use
	 * getWidth().
	 */
	protected int chartWidth;
	/**
	 * Height of the plot area from y 0; stacked bars rise from this y and split bars meet at half
	 * of it.
	 */
	protected float plotHeight;
	protected float horizontalMargin;
	protected float xLabelHeight;
	protected float usableWidth;

	/**
	 * Slot count, set to 12 in initialize; setData caps itemCount at it.
	 */
	protected int maxItems;

	/**
	 * Selected column counted from the left, or -1 for none.
	 */
	protected int selectedIndex=-1;
	/**
	 * When false, the highlighted slot and the overlay value tags are not drawn, but selectedIndex
	 * keeps its value.
	 */
	protected boolean selectionVisible=true;
	/**
	 * Series row drawn with thicker strokes, or -1; selectLeftSeries decides which side's rows it
	 * refers to.
	 */
	protected int selectedLine=-1;
	/**
	 * When false, no series row is thickened even if selectedLine is set.
	 */
	protected boolean highlightEnabled=true;
	/** Set by the profit/loss charts as they load; nothing here reads them. */
	protected boolean selectionLocked;
	protected int[] barColors;
	/**
	 * True makes selectedLine refer to a left series row in drawLines, false to a right one.
	 */
	protected boolean selectLeftSeries=true;
	/**
	 * y of the selected column's point on the left lines, rebuilt by drawLines on each draw; -1
	 * means no point was found.
	 */
	protected float selectedLeftY=-1;
	/**
	 * Selected left value formatted with valueFormat, shown in the left overlay tag.
	 */
	protected String selectedLeftText="";
	/**
	 * y of the selected column's point on the right lines, rebuilt by drawLines; -1 means none.
	 */
	protected float selectedRightY=-1;
	/**
	 * Selected right value text for the right overlay tag.
	 */
	protected String selectedRightText="";

	/**
	 * Fill of every empty slot background.
	 */
	protected final int backgroundColor=0xFF171B1D;
	/**
	 * Fill painted over the selected slot.
	 */
	protected final int selectionColor=0xFF283338;

	protected int xLabelColor=0xFFE1E1E1;
	protected int leftLabelColor=0xFFE1E1E1;
	protected int rightLabelColor=0xFFE1E1E1;

	/**
	 * Series colours for the left side, picked by row modulo length; replaced by the palette
	 * passed to setLeftSeries.
	 */
	protected int[] leftPalette=new int[]{0xFF0C8BCF,0xFFE64D3E,0xFFFFAF00};
	/**
	 * Series colours for the right side, picked by row modulo length.
	 */
	protected int[] rightPalette=new int[]{0xFF0C8BCF,0xFFE64D3E,0xFFFFAF00};

	/**
	 * Stacked and diverging modes draw bars in drawBars; range and overlay draw lines in
	 * drawLines, and overlay also draws the selected value tag.
	 */
	protected int leftChartMode=modeStacked;
	protected int rightChartMode=modeStacked;

	/**
	 * Columns with data, never above maxItems; while it is 0 onDraw draws only the slot
	 * backgrounds.
	 */
	protected int itemCount=0;
	/**
	 * 為true時即使沒有資料陣列也繪製圖表
	 */
	protected boolean hasPlaceholder=false;
	
	/**
	 * Drawn on the label row under the left axis.
	 */
	protected String leftUnit="";
	protected String rightUnit="";

	/**
	 * Two fixed decimals, e.g. 3.14159 becomes "3.14".
	 */
	private DecimalFormat valueFormat=new DecimalFormat("0.00");

	/**
	 * Layout is computed here, so itemX and the sizes exist before any setter or draw call.
	 */
	public ChartView2(Context context) {
		super(context);
		this.context=context;
		this.initialize();
	}

	/**
	 * maxItems must be set before computeLayout, since slot width and the itemX length depend on
	 * it.
	 */
	protected void initialize() {
		maxItems=12;
		computeLayout();
	}

	protected void computeLayout() {
		// Forces software rendering for this view.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The label row sits two 14dp lines above one third of the screen height. The plot ends
		// xLabelHeight above that row.
		labelBaseline=(int)DimensionTextUtility.getScreenHeight(context)/3-(int)DimensionTextUtility.scaleDp(context, 14)*2;
		// The layout assumes the view is as wide as the screen.
		chartWidth=(int)DimensionTextUtility.getScreenWidth(context);
		// The dp value is cast to int before the multiply; at density 3, 30 px times 4 gives 120
		// px per side.
		horizontalMargin=(int)DimensionTextUtility.scaleDp(context, 10)*4;
		xLabelHeight=(int)DimensionTextUtility.scaleDp(context, 12)+6;
		plotHeight=labelBaseline-xLabelHeight;
		usableWidth=chartWidth-horizontalMargin*2;
		itemGap=DimensionTextUtility.scaleDp(context, 5);
		// maxItems slots and maxItems+1 gaps fill usableWidth; with a 1080 px screen at density 3,
		// usable is 840, gaps take 13*15=195, so each slot is (840-195)/12=53.75.
		barWidth=(usableWidth-itemGap*(maxItems+1))/maxItems;

		itemX=new float[maxItems];

		// Slot i starts at margin+gap+i*(barWidth+gap); with the numbers above itemX[0]=135 and
		// itemX[1]=203.75.
		for(int i=0;i<maxItems;i++) {
			if(i==0) {
				itemX[0]=horizontalMargin+itemGap;
			}else{
				itemX[i]=itemX[i-1]+barWidth+itemGap;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		drawBackground(canvas);
		if((dataArray!=null||hasPlaceholder)&&itemCount>0) {
			drawBars(canvas);
			drawLines(canvas);
			drawLabels(canvas);
		}
	}

	/**
	 * Reads root.item; if either key is missing nothing changes. A JSONException is printed and
	 * swallowed, so fields set before it keep their new values.
	 */
	public void setData(JSONObject json) {
		try {
			if(json!=null&&json.has("root")&&json.getJSONObject("root").has("item")) {
				dataArray=json.getJSONObject("root").getJSONArray("item");
				// For example, 20 items give itemCount 12, and only the first 12 items are used.
				itemCount=dataArray.length()>maxItems?maxItems:dataArray.length();
				xLabels=new String[itemCount];

				for(int i=0;i<itemCount;i++) {
					// Item i goes to slot itemCount-1-i, so the first item is drawn rightmost; the
					// label is field "a" without its first three characters, and a shorter string
					// throws StringIndexOutOfBoundsException, which this catch does not handle.
					xLabels[itemCount-1-i]=dataArray.getJSONObject(i).getString("a").substring(3);
				}

				// These counts decide how many rows the scale and bar loops read from the series
				// arrays.
				barSeriesCount=3;
				lineSeriesCount=1;

				float[][] barValues=new float[barSeriesCount][itemCount];
				// barHasValue and lineHasValue are replaced with all-false arrays sized to
				// itemCount, so points appear only after these flags are set true.
				barHasValue=new boolean[barSeriesCount][itemCount];
				float[][] lineValues=new float[lineSeriesCount][itemCount];
				lineHasValue=new boolean[lineSeriesCount][itemCount];

				for(int i=0;i<itemCount;i++) {

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses itemCount from setData, so that call must come first; values needs at least
	 * barSeriesCount rows and itemCount columns. Any exception is printed and swallowed, and
	 * fields set before it keep their new values.
	 */
	public void setLeftSeries(float[][] values,int[] palette,int mode,int tickCount,int labelKind,String unit){
		try {
			hasLeftSeries=true;
			barValues=values;
			this.leftLabelKind=labelKind;
			this.leftPalette=palette;
			this.leftChartMode=mode;
			
			// At least two ticks, since the spacing divides by length-1.
			tickCount=Math.max(tickCount, 2);

			leftTickY=new float[tickCount];

			float intervalGap=DimensionTextUtility.scaleDp(this.context, 10);//單位之間的間隔
			// The first tick is at 10dp and the last lands exactly on plotHeight; with plotHeight
			// 500, 10dp=30 and 5 ticks, spacing is (500-150)/4+30=117.5, giving 30, 147.5, 265,
			// 382.5 and 500.
			float tickSpacing=(plotHeight-(DimensionTextUtility.scaleDp(this.context, 10))*leftTickY.length)/(leftTickY.length-1)+intervalGap;

			for(int i=0;i<leftTickY.length;i++) {
				if(i==0) {
					leftTickY[i]=DimensionTextUtility.scaleDp(this.context, 10);
				}else{
					leftTickY[i]=leftTickY[i-1]+tickSpacing;
				}
			}
			
			float max=0;
			float min=0;

			// Stacked mode scales to the largest column sum, with the bottom fixed at 0.
			if(this.leftChartMode==modeStacked) {
				for(int col=0;col<itemCount;col++) {
					float val=0;

					for(int row=0;row<barSeriesCount;row++) {
						val+=barValues[row][col];
					}

					max=val>max?val:max;
				}
				min=0;
			}else if(this.leftChartMode==modeDiverging){
				float maxVal=0;
				float minVal=0;

				//以累計值計算最大或最小值
				for(int col=0;col<itemCount;col++){
					float posTotal=0;//正值
					float negTotal=0;//負值
					for(int row=0;row<barSeriesCount;row++){
						if(barValues[row][itemCount-1-col]>=0){
							posTotal+=barValues[row][itemCount-1-col];
						}else{
							negTotal+=barValues[row][itemCount-1-col];
						}
					}
					maxVal=Math.max(maxVal, posTotal);
					minVal=Math.min(minVal, negTotal);
				}

				max=Math.max(Math.abs(maxVal), Math.abs(minVal));
				min=-1*max;
			}else if(this.leftChartMode==modeRange||this.leftChartMode==modeOverlay){
				max=barValues[0][0];
				min=barValues[0][0];
				
				for(int col=0;col<itemCount;col++) {
					for(int row=0;row<barSeriesCount; row++) {
						if(barValues[row][col]>max) max=barValues[row][col];
						if(barValues[row][col]<min) min=barValues[row][col];
					}
				}
			}
			
			// Returns tickCount values from top to bottom, matching leftTickY.
			leftScale=computeAxisScale(max,min,tickCount,this.leftChartMode,labelKind);

			this.leftUnit=unit;	
		} catch (Exception e) {
			e.printStackTrace();
		}					
	}

	/**
	 * Same steps as setLeftSeries on the right side, reading lineSeriesCount rows; itemCount must
	 * already be set.
	 */
	public void setRightSeries(float[][] values,int[] palette,int mode,int tickCount,int labelKind,String unit){
		try {
			hasRightSeries=true;
			this.lineValues=values;
			this.rightLabelKind=labelKind;
			
			this.rightPalette=palette;
			this.rightChartMode=mode;

			tickCount=Math.max(tickCount, 2);

			rightTickY=new float[tickCount];

			float intervalGap=DimensionTextUtility.scaleDp(this.context, 10);//單位之間的間隔
			// Same placement as the left ticks: the first tick is at 10dp and the last at
			// plotHeight.
			float tickSpacing=(plotHeight-(DimensionTextUtility.scaleDp(this.context, 10))*rightTickY.length)/(rightTickY.length-1)+intervalGap;

			for(int i=0;i<rightTickY.length;i++) {
				if(i==0) {
					rightTickY[i]=DimensionTextUtility.scaleDp(this.context, 10);
				}else{
					rightTickY[i]=rightTickY[i-1]+tickSpacing;
				}
			}
			
			float max=0;
			float min=0;

			if(this.rightChartMode==modeStacked) {
				for(int col=0;col<itemCount;col++) {
					float val=0;

					for(int row=0;row<lineSeriesCount;row++) {
						val+=lineValues[row][col];
					}

					max=val>max?val:max;
				}
				min=0;
			}else if(this.rightChartMode==modeDiverging) {
				float maxVal=0;
				float minVal=0;

				//以累計值計算最大或最小值
				for(int col=0;col<itemCount;col++){
					float posTotal=0;//正值
					float negTotal=0;//負值
					for(int row=0;row<lineSeriesCount;row++){
						if(lineValues[row][itemCount-1-col]>=0){
							posTotal+=lineValues[row][itemCount-1-col];
						}else{
							negTotal+=lineValues[row][itemCount-1-col];
						}
					}
					maxVal=Math.max(maxVal, posTotal);
					minVal=Math.min(minVal, negTotal);
				}

				max=Math.max(Math.abs(maxVal), Math.abs(minVal));
				min=-1*max;
			}else if(this.rightChartMode==modeRange||this.rightChartMode==modeOverlay) {
				max=lineValues[0][0];
				min=lineValues[0][0];

				for(int col=0; col<itemCount;col++) {
					for(int row=0;row<lineSeriesCount;row++){
						if(lineValues[row][col]>max) max=lineValues[row][col];
						if(lineValues[row][col]<min) min=lineValues[row][col];
					}
				}
			}

			rightScale=computeAxisScale(max,min,tickCount,this.rightChartMode,labelKind);
			
			this.rightUnit=unit;
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Sets up text labels on the right axis without changing rightChartMode or rightScale. If
	 * labels or palette is null, rightTickY keeps its previous array.
	 */
	public void setRightLabels(String[] labels,int[] palette,int mode,String unit){
		hasRightSeries=true;
		this.rightLabels=labels;

		this.rightPalette=palette;
		this.rightLabelKind=mode;
		this.rightUnit=unit;
		
		if(labels!=null&&palette!=null){
			// One tick per label, but never more than the palette has colours.
			int count=Math.min(labels.length, palette.length);
			rightTickY=new float[count];

			// The first position is 20dp and the last lands at plotHeight minus 10dp; with a
			// single label only the first position is set, so the spacing is never used.
			float tickSpacing=(plotHeight-(DimensionTextUtility.scaleDp(this.context, 10))*(rightTickY.length+2))/(rightTickY.length-1)+DimensionTextUtility.scaleDp(this.context, 10);

			for(int i=0;i<rightTickY.length;i++){
				if(i==0){
					rightTickY[i]=2*DimensionTextUtility.scaleDp(this.context, 10);
				}else{
					rightTickY[i]=rightTickY[i-1]+tickSpacing;
				}
			}
		}
	}

	/**
	 * Paints a rounded slot for each of the maxItems positions, whatever itemCount is, then
	 * repaints the selected slot; selectedIndex must be below maxItems.
	 */
	protected void drawBackground(Canvas canvas) {
		Paint barPaint=new Paint();
		barPaint.setColor(backgroundColor);
		barPaint.setStyle(Style.FILL);

		float barTop=0;
		float barBottom=barTop+plotHeight;

		for(int i=0;i<maxItems;i++) {
			float barRight=itemX[i]+barWidth;

			canvas.drawRoundRect(new RectF((int)itemX[i], (int)barTop, (int)barRight, (int)barBottom), 8, 8, barPaint);
		}

		if(this.selectedIndex!=-1&&this.selectionVisible) {
			barPaint.setColor(selectionColor);
			
			float barRight=itemX[this.selectedIndex]+barWidth;

			canvas.drawRoundRect(new RectF((int)itemX[this.selectedIndex], (int)barTop, (int)barRight, (int)barBottom), 8, 8, barPaint);
		}
	}

	/**
	 * Left tick labels are right-aligned to end at horizontalMargin, and right ones are
	 * left-aligned from getWidth()-horizontalMargin. Each label is shrunk by fitTextSize to fit
	 * the margin width and the tick spacing.
	 */
	protected void drawLabels(Canvas canvas) {
		int textSize=(int)DimensionTextUtility.scaleDp(this.context, 12);

		Paint labelPaint=new Paint();
		labelPaint.setColor(xLabelColor);
		labelPaint.setTextSize(textSize);

		if(this.hasLeftSeries) {
			// textSize becomes 10dp for the axis labels and is still used later for the unit and
			// x-label y and as the x-label starting size.
			textSize=(int)DimensionTextUtility.scaleDp(this.context, 10);			
			labelPaint.setTextSize(textSize);
			
			for(int i=0; i<leftTickY.length;i++) {
				labelPaint.setTextSize(textSize);
				
				String labelText="";
				if(this.leftLabelKind==labelKindInt||this.leftLabelKind==labelKindTime||this.leftLabelKind==labelKindCurrency||this.leftLabelKind==labelKindCount){
					// Integer-like kinds are cut to an int, passed to ConfigLoader.formatNumber
					// with "01", and any "--" in the result becomes "0".
					labelText=ConfigLoader.formatNumber("01",String.valueOf((int)leftScale[i])).replace("--", "0");
				}else if(this.leftLabelKind==labelKindDecimal||this.leftLabelKind==labelKindRatio||this.leftLabelKind==labelKindScaled){
					labelText=this.valueFormat.format(leftScale[i]);
				}else if(this.leftLabelKind==labelKindText){
					// Text kind also colours each label from the palette; that colour stays on the
					// paint until it is set again.
					labelText=this.leftLabels[i];

					labelPaint.setColor(this.leftPalette[i%this.leftPalette.length]);
				}

				if(leftTickY.length>1) {
					// The height limit is the spacing between the first two ticks; with a single
					// tick, 999 lets the margin width alone set the size.
					labelPaint.setTextSize(StockTextRenderer.fitTextSize(labelText, labelPaint, (int)(horizontalMargin-itemGap), (int)(leftTickY[1]-leftTickY[0]), textSize));
				}else{
					labelPaint.setTextSize(StockTextRenderer.fitTextSize(labelText, labelPaint, (int)(horizontalMargin-itemGap), 999, textSize));
				}

				labelPaint.setTextAlign(Paint.Align.RIGHT);

				canvas.drawText(labelText, horizontalMargin, leftTickY[i], labelPaint);
			}
			
			labelPaint.setColor(this.leftLabelColor);
			// Still right-aligned from the loop, so the unit ends at the margin; integer maths
			// gives the same y as the x labels.
			canvas.drawText(this.leftUnit, horizontalMargin, labelBaseline-textSize/2+10, labelPaint);
			
			//時間貼標籤及畫交互作用時間的範圍
			if(this.leftChartMode==modeOverlay&&this.selectedIndex!=-1&&this.selectedLeftY!=-1&&this.selectionVisible) {
				RectF rect=new RectF(itemGap, 
									this.selectedLeftY-DimensionTextUtility.scaleDpToInt(context, 7),
									horizontalMargin+itemGap/2,
									this.selectedLeftY+DimensionTextUtility.scaleDpToInt(context, 7));
				
				Paint rectPaint=new Paint();
				rectPaint.setColor(0xFFFFAF00);
				rectPaint.setStyle(Style.FILL);
				
				canvas.drawRect(rect, rectPaint);
				labelPaint.setColor(0xFF111416);
				canvas.drawText(this.selectedLeftText, horizontalMargin,this.selectedLeftY+textSize/2, labelPaint);
			}			
		}

		if(this.hasRightSeries) {
			// Reset because text-kind left labels may have left a palette colour on the paint.
			labelPaint.setColor(xLabelColor);

			textSize=(int)DimensionTextUtility.scaleDp(this.context, 10);			
			labelPaint.setTextSize(textSize);	
			
			for(int i=0; i<rightTickY.length;i++){
				labelPaint.setTextSize(textSize);
				
				String labelText="";
				if(this.rightLabelKind==labelKindInt||this.rightLabelKind==labelKindTime||this.rightLabelKind==labelKindCurrency||this.rightLabelKind==labelKindCount){
					labelText=ConfigLoader.formatNumber("01",String.valueOf((int)rightScale[i])).replace("--", "0");
				}else if(this.rightLabelKind==labelKindDecimal||this.rightLabelKind==labelKindRatio||this.rightLabelKind==labelKindScaled){
					labelText=this.valueFormat.format(rightScale[i]);
				}else if(this.rightLabelKind==labelKindText){
					labelText=this.rightLabels[i];

					labelPaint.setColor(this.rightPalette[i%this.rightPalette.length]);
				}

				if(rightTickY.length>1){
					labelPaint.setTextSize(StockTextRenderer.fitTextSize(labelText, labelPaint, (int)(horizontalMargin-itemGap), (int)(rightTickY[1]-rightTickY[0]), textSize));
				}else{
					labelPaint.setTextSize(StockTextRenderer.fitTextSize(labelText, labelPaint, (int)(horizontalMargin-itemGap), 999, textSize));
				}

				labelPaint.setTextAlign(Paint.Align.LEFT);

				canvas.drawText(labelText, this.getWidth()-horizontalMargin, rightTickY[i], labelPaint);
			}
			
			//顯示單位名稱
			labelPaint.setColor(this.rightLabelColor);
			// Still left-aligned from the loop, so the unit starts at the right margin.
			canvas.drawText(this.rightUnit, this.getWidth()-horizontalMargin, labelBaseline-textSize/2+10, labelPaint);
			
			//時間貼標籤
			if(this.rightChartMode==modeOverlay&&this.selectedIndex!=-1&&this.selectedRightY!=-1&&this.selectionVisible) {
				RectF rect=new RectF(this.getWidth()-horizontalMargin-itemGap/2, this.selectedRightY-DimensionTextUtility.scaleDpToInt(context, 7),this.getWidth()-itemGap,this.selectedRightY+DimensionTextUtility.scaleDpToInt(context, 7));
				
				Paint rectPaint=new Paint();
				rectPaint.setColor(0xFFFFAF00);
				rectPaint.setStyle(Style.FILL);
					
				canvas.drawRect(rect, rectPaint);
				labelPaint.setColor(0xFF111416);
				canvas.drawText(this.selectedRightText, this.getWidth()-horizontalMargin,this.selectedRightY+textSize/2, labelPaint);
			}			
		}

		//x軸標籤
		
		labelPaint.setColor(0xFFE1E1E1);
		labelPaint.setTextAlign(Paint.Align.LEFT);

		for(int i=0;i<Math.min(itemCount,itemX.length);i++) {
			// Each x label must fit within barWidth by xLabelHeight.
			labelPaint.setTextSize(StockTextRenderer.fitTextSize(xLabels[i], labelPaint, (int)barWidth, (int)xLabelHeight, textSize));

			float labelTextWidth=0;
			float[] xLabelText=new float[xLabels[i].length()];
			int num_char=labelPaint.getTextWidths(xLabels[i], xLabelText);
			// The summed glyph widths centre the text in its slot; with barWidth 53.75 and text 30
			// px wide, x is itemX+11.875.
			for(int c=0;c<num_char;c++) labelTextWidth+=xLabelText[c];

			canvas.drawText(xLabels[i], itemX[i]+(barWidth-labelTextWidth)/2, labelBaseline-textSize/2+10, labelPaint);
		}
	}

	/**
	 * Draws the bars only; left bars come from barValues over barSeriesCount rows, right bars from
	 * lineValues over lineSeriesCount rows, and range or overlay modes draw nothing here.
	 */
	protected void drawBars(Canvas canvas) {
		if(this.hasLeftSeries){
			if(leftChartMode==modeStacked) {
	
				Paint[] barPaint=new Paint[barSeriesCount];
				for(int i=0;i<barSeriesCount;i++) {
					barPaint[i]=new Paint();
					barPaint[i].setColor(leftPalette[i%leftPalette.length]);//設置長條柱顏色
					barPaint[i].setStyle(Style.FILL);//設置填充
				}
				Path barPath=new Path();

				for(int col=0;col<itemCount;col++) {
					// The first and last non-zero rows decide which segments get rounded ends; a
					// negative value also counts as non-zero here, even though stacked mode draws
					// only positive values.
					int bottomRow=-1;
					int topRow=-1;

					for(int row=0;row<barSeriesCount;row++) {
						if(barValues[row][col]!=0) {
							bottomRow=row;
							break;
						}
					}

					for(int row=barSeriesCount-1;row>-1;row--) {
						if(barValues[row][col]!=0) {
							topRow=row;
							break;
						}
					}

					// The stack starts at the bottom of the plot and grows upward.
					float barTop=plotHeight;

					for(int row=0;row<barSeriesCount;row++) {
						if(barValues[row][col]>0) {
							// Height is a share of the tick span, at least 2% of it, so tiny
							// values stay visible.
							float barHeight=scaleBarLength(leftTickY,leftScale,barValues[row][col]);

							RectF rect=new RectF(itemX[col], barTop-barHeight, (int)itemX[col]+barWidth, barTop);

							// Path radii go top-left, top-right, bottom-right, bottom-left as x,y
							// pairs, so a lone segment is rounded on all four corners, the top one
							// on its upper corners and the bottom one on its lower corners.
							if(row==topRow&&row==bottomRow) {
								float radii[]={8,8,8,8,8,8,8,8};

								barPath.reset();
								barPath.addRoundRect(rect, radii, Direction.CCW);

								canvas.drawPath(barPath, barPaint[row]);
							}else if(row==topRow){
								float radii[]={8,8,8,8,0,0,0,0};

								barPath.reset();
								barPath.addRoundRect(rect, radii, Direction.CCW);

								canvas.drawPath(barPath, barPaint[row]);
							}else if(row==bottomRow){
								float radii[]={0,0,0,0,8,8,8,8};

								barPath.reset();
								barPath.addRoundRect(rect, radii, Direction.CCW);

								canvas.drawPath(barPath, barPaint[row]);
							}else{
								canvas.drawRect(rect, barPaint[row]);
							}

							// The next positive row sits on top of this one.
							barTop-=barHeight;
						}
					}

				}
			}else if(leftChartMode==modeDiverging) {
				Paint[] barPaint=new Paint[barSeriesCount];//設置長條柱顏色
				for(int i=0;i<barSeriesCount;i++) {
					barPaint[i]=new Paint();
					barPaint[i].setColor(leftPalette[i%leftPalette.length]);

					barPaint[i].setStyle(Style.FILL);
				}

				Path barPath=new Path();
				for(int col=0;col<itemCount;col++){
					//判斷是否都等於0
					boolean hasNonZeroValue=false;
					// A column with only zeros draws nothing, not even the centre strip.
					for(int row=0;row<barSeriesCount;row++){
						if(barValues[row][col] != 0){
							hasNonZeroValue=true;
							break;
						}
					}

					int posTopRow=-1;
					int negBottomRow=-1;

					if(hasNonZeroValue){
						// Scanning from the last row, each variable takes the highest-index row of
						// its sign; rows stack outward by index, so that row is the outermost
						// segment and gets the rounded end.
						for(int row=barSeriesCount-1;row>-1;row--){
							posTopRow=(posTopRow==-1&&barValues[row][col]>0)?row:posTopRow;
							negBottomRow=(negBottomRow==-1&&barValues[row][col]<0)?row:negBottomRow;
						}

						// A 2 px white strip centred at half the plot height divides the positive
						// half from the negative half.
						float posBarTop=plotHeight/2-1f;//正值的底,為上邊界
						float negBarBot=plotHeight/2+1f;//負值的頂,為下邊界

						//畫長條中間的空格
						RectF rect=new RectF(itemX[col], posBarTop, (int)itemX[col]+barWidth, negBarBot);
						Paint rectPaint=new Paint();
						rectPaint.setColor(0xFFFFFFFF);
						rectPaint.setStyle(Style.FILL);
						canvas.drawRect(rect, rectPaint);

						for(int row=0;row<barSeriesCount;row++) {
							// Each side gets half the tick span, with at least 4% of that half for
							// a non-zero value.
							float barHeight=scaleLineOffset(leftTickY,leftScale,barValues[row][col]);

							// Zero goes to the positive branch, where its height is 0 and it adds
							// nothing.
							if(barValues[row][col]>=0) {
								rect=new RectF(itemX[col], posBarTop-barHeight, (int)itemX[col]+barWidth, posBarTop);

								if(row==posTopRow) {
									float radii[]={8,8,8,8,0,0,0,0};

									barPath.reset();
									barPath.addRoundRect(rect, radii, Direction.CCW);

									canvas.drawPath(barPath, barPaint[row]);
								}else{
									canvas.drawRect(rect, barPaint[row]);
								}

								posBarTop-=barHeight;
							}else{
								// Negative segments grow downward from the strip.
								rect=new RectF(itemX[col], negBarBot, (int)itemX[col]+barWidth, negBarBot+barHeight);

								//負倍只需要確定最底面為圓角即可
								if(row==negBottomRow) {
									float radii[]={0,0,0,0,8,8,8,8};
									barPath.reset();
									barPath.addRoundRect(rect, radii, Direction.CCW);

									canvas.drawPath(barPath, barPaint[row]);
								}else{
									canvas.drawRect(rect, barPaint[row]);
								}

								negBarBot+=barHeight;
							}
						}
					}
				}
			}
		}
		
		// Right-side bars follow the same rules, reading lineValues with lineSeriesCount rows.
		if(this.hasRightSeries){
			if(rightChartMode==modeStacked) {
				Paint[] barPaint=new Paint[lineSeriesCount];
				for(int i=0;i<lineSeriesCount;i++) {
					barPaint[i]=new Paint();
					barPaint[i].setColor(rightPalette[i%rightPalette.length]);
					barPaint[i].setStyle(Style.FILL);
				}
	
				Path barPath=new Path();
	
				for(int col=0;col<itemCount;col++) {
					int bottomRow=-1;
					int topRow=-1;
	
					for(int row=0;row<lineSeriesCount;row++) {
						if(lineValues[row][col]!=0) {
							bottomRow=row;
							break;
						}
					}
	
					for(int row=lineSeriesCount-1;row>-1;row--) {
						if(lineValues[row][col]!=0) {
							topRow=row;
							break;
						}
					}
	
					float barTop=plotHeight;
	
					for(int row=0;row<lineSeriesCount;row++) {
						if(lineValues[row][col]>0) {
							float barHeight=scaleBarLength(rightTickY,rightScale,lineValues[row][col]);
	
							RectF rect=new RectF(itemX[col], barTop-barHeight, (int)itemX[col]+barWidth, barTop);
	
							if(row==topRow&&row==bottomRow) {
								float radii[]={8,8,8,8,8,8,8,8};
	
								barPath.reset();
								barPath.addRoundRect(rect, radii, Direction.CCW);
	
								canvas.drawPath(barPath, barPaint[row]);
							}else if(row==topRow){
								float radii[]={8,8,8,8,0,0,0,0};
	
								barPath.reset();
								barPath.addRoundRect(rect, radii, Direction.CCW);
	
								canvas.drawPath(barPath, barPaint[row]);
							}else if(row==bottomRow){
								float radii[]={0,0,0,0,8,8,8,8};
	
								barPath.reset();
								barPath.addRoundRect(rect, radii, Direction.CCW);
	
								canvas.drawPath(barPath, barPaint[row]);
							}else{
								canvas.drawRect(rect, barPaint[row]);
							}
	
							barTop-=barHeight;
						}
					}
	
				}
			}else if(rightChartMode==modeDiverging){
				Paint[] barPaint=new Paint[lineSeriesCount];
				for(int i=0;i<lineSeriesCount;i++) {
					barPaint[i]=new Paint();
					barPaint[i].setColor(rightPalette[i%rightPalette.length]);//長條柱顏色
					barPaint[i].setStyle(Style.FILL);
				}
				
				Path barPath=new Path();
				for(int col=0;col<itemCount;col++){
					//判斷是否都等於0
					boolean hasNonZeroValue=false;
					for(int row=0;row<lineSeriesCount;row++){
						if(lineValues[row][col] != 0){
							hasNonZeroValue=true;
							break;
						}
					}
					
					int posTopRow=-1;
					int negBottomRow=-1;
					
					if(hasNonZeroValue) {
						for(int row=lineSeriesCount-1;row>-1;row--) {
							posTopRow=(posTopRow==-1&&lineValues[row][col]>0)?row : posTopRow;
							negBottomRow=(negBottomRow==-1&&lineValues[row][col]<0)? row : negBottomRow;
						}
						
						float posBarTop=plotHeight/2-1f;//正值的底,為上邊界
						float negBarBot=plotHeight/2+1f;//負值的頂,為下邊界
						
						RectF rect=new RectF(itemX[col],posBarTop,(int)itemX[col]+barWidth,negBarBot);
						Paint rectPaint=new Paint();
						rectPaint.setColor(0xFFFFFFFF);
						rectPaint.setStyle(Style.FILL);
						canvas.drawRect(rect, rectPaint);
						
						for(int row=0;row<lineSeriesCount;row++) {
							float barHeight=scaleLineOffset(rightTickY,rightScale,lineValues[row][col]);
							if(lineValues[row][col]>=0) {
								rect=new RectF(itemX[col],posBarTop-barHeight,(int)itemX[col]+barWidth,posBarTop);
								
								if(row==posTopRow) {
									float radii[]={8,8,8,8,0,0,0,0};
									
									barPath.reset();
									barPath.addRoundRect(rect, radii,Direction.CCW);
									
									canvas.drawPath(barPath, barPaint[row]);
								}else{
									canvas.drawRect(rect, barPaint[row]);
								}
								
								posBarTop-=barHeight;
							}else{
								rect=new RectF(itemX[col],negBarBot, (int)itemX[col]+barWidth, negBarBot+barHeight);
								
								//當負伯只有最底部要圓角，故只需確認是否為最底部即可
								if(row==negBottomRow) {
									float radii[]={0,0,0,0,8,8,8,8};
									
									barPath.reset();
									barPath.addRoundRect(rect, radii,Direction.CCW);
									
									canvas.drawPath(barPath, barPaint[row]);
								}else{
									canvas.drawRect(rect,barPaint[row]);
								}
								
								negBarBot+=barHeight;
							}
						}
					}
				}
			}
		}
	}

	private void drawLines(Canvas canvas){
		// For each row, a point is drawn at every flagged column and a segment joins it to the
		// previous column only when that column is flagged too, so a gap breaks the line. The left
		// pass also clears the right selection fields, and the right pass fills them again when it
		// runs.
		if(this.hasLeftSeries&&(leftChartMode==modeRange||leftChartMode==modeOverlay)) {
			selectedLeftY=-1;
			selectedLeftText="";

			selectedRightY=-1;
			selectedRightText="";
			
			for(int row=0;row<barValues.length;row++){
				Paint pointPaint=new Paint();
				pointPaint.setColor(this.leftPalette[row%this.leftPalette.length]);
				pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
				// Points use a 2dp stroke and segments 1dp; the highlighted row gets 4dp and 3dp.
				// The circle radius stays at 4 px.
				pointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(context, 2));//控制線條的粗度

				Paint linePaint=new Paint();
				linePaint.setColor(this.leftPalette[row%this.leftPalette.length]);
				linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
				linePaint.setStrokeWidth(DimensionTextUtility.scaleDp(context, 1));//控制線條的粗度

				if(row==selectedLine&&highlightEnabled&&selectLeftSeries) {
					pointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(context, 4));
					linePaint.setStrokeWidth(DimensionTextUtility.scaleDp(context, 3));
				}

				float barValueY = valueToLeftY(barValues[row][0]);
				// Holds the y of the last drawn point, so each segment starts where the previous
				// point was drawn.
				float barValueLastY = valueToLeftY(barValues[row][0]);
				if(barHasValue[row][0]) {
					canvas.drawCircle(itemX[0] + (barWidth / 2), barValueY, 4, pointPaint);

					// Every row writes the selection fields, so the last row with a value at the
					// selected column wins.
					if(this.selectedIndex==0){
						this.selectedLeftY=barValueY;
						this.selectedLeftText=this.valueFormat.format(barValues[row][0]);
					}
				}

				// Bounded by itemX as well, so no more than maxItems columns are drawn.
				for(int col=1;col < Math.min(barValues[row].length, itemX.length);col++) {
					if(barHasValue[row][col]) {
						barValueY = valueToLeftY(barValues[row][col]);

						if(col==this.selectedIndex){
							this.selectedLeftY=barValueY;
							this.selectedLeftText=this.valueFormat.format(barValues[row][col]);
						}
						canvas.drawCircle(itemX[col] + (barWidth / 2), barValueY, 4, pointPaint);//畫圓點(折線圖的點)

						if(barHasValue[row][col - 1]) {
							canvas.drawLine(itemX[col - 1] + (barWidth / 2),barValueLastY, itemX[col] + (barWidth / 2),barValueY, linePaint);//畫線段　(折線圖)
						}
						barValueLastY=barValueY;
					}

				}
			}			
		}
		
		if(this.hasRightSeries&&(rightChartMode==modeRange||rightChartMode==modeOverlay)){
			selectedRightY=-1;
			selectedRightText="";

			for(int row=0;row<lineValues.length;row++){
				Paint pointPaint=new Paint();
				pointPaint.setColor(this.rightPalette[row%this.rightPalette.length]);
				pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
				pointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(context, 2));//控制線條的粗度

				Paint linePaint=new Paint();
				linePaint.setColor(this.rightPalette[row%this.rightPalette.length]);
				linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
				linePaint.setStrokeWidth(DimensionTextUtility.scaleDp(context, 1));//控制線條的粗度

				if(row==selectedLine&&highlightEnabled&&!selectLeftSeries) {
					pointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(context, 4));
					linePaint.setStrokeWidth(DimensionTextUtility.scaleDp(context, 3));
				}

				float lineValueY = valueToRightY(lineValues[row][0]);
				float lineValueLastY = valueToRightY(lineValues[row][0]);
				if(lineHasValue[row][0]) {
					canvas.drawCircle(itemX[0] + (barWidth / 2), lineValueY, 4, pointPaint);

					if(this.selectedIndex==0){
						this.selectedRightY=lineValueY;
						this.selectedRightText=this.valueFormat.format(lineValues[row][0]);
					}
				}

				for(int col=1;col < Math.min(lineValues[row].length, itemX.length);col++) {
					if(lineHasValue[row][col]) {
						lineValueY = valueToRightY(lineValues[row][col]);

						if(col==this.selectedIndex){
							this.selectedRightY=lineValueY;
							this.selectedRightText=this.valueFormat.format(lineValues[row][col]);
						}
						canvas.drawCircle(itemX[col] + (barWidth / 2), lineValueY, 4, pointPaint);//畫圓點(折線圖的點)

						if(lineHasValue[row][col - 1]) {
							canvas.drawLine(itemX[col - 1] + (barWidth / 2),lineValueLastY, itemX[col] + (barWidth / 2),lineValueY, linePaint);//畫線段　(折線圖)
						}
						lineValueLastY=lineValueY;
					}

				}
			}			
		}
	}

	/**
	 * Maps touch x to a slot with (x-itemX[0])/(barWidth+itemGap); with itemX[0] 135 and step
	 * 68.75, x=250 gives 1.67, cut to column 1, and a touch in a gap counts as the slot before it.
	 * The int cast turns small negative offsets into 0, so the relativeX<=0 check is needed.
	 * Outside the data, the previous selection is kept, or -1 is returned if there was none. The
	 * result is counted from the right, and this method does not call invalidate.
	 */
	public int findTouchedItem(MotionEvent event) {
		int index=-1;

		if(xLabels!=null) {
			float canvasX=event.getX();
			float relativeX=canvasX-itemX[0];

			int temp=this.selectedIndex;
			this.selectedIndex=(int) (relativeX / (barWidth + itemGap));

			if(relativeX<=0||this.selectedIndex>=itemCount){
				if(temp==-1) {
					this.selectedIndex=-1;
					return this.selectedIndex;
				}else{
					this.selectedIndex=temp;
				}
			}
			index=itemCount-this.selectedIndex-1;
		}

		return index;
	}

	/**
	 * Takes an item index counted from the right; with itemCount 12, index 0 selects column 11. -1
	 * or an out-of-range index clears the selection.
	 */
	public void setSelectBarItem(int indexFromDate) {
		if(indexFromDate==-1) {
			this.selectedIndex=indexFromDate;
		}else if((itemCount-indexFromDate-1)>=0&&(itemCount-indexFromDate-1)<itemCount) {
			this.selectedIndex=itemCount-indexFromDate-1;
		}else{
			this.selectedIndex=-1;
		}

	}

	public int getSelectBarItem() {
		// Converts the column back to an item index counted from the right, passing -1 through.
		return this.selectedIndex==-1?this.selectedIndex:itemCount-this.selectedIndex-1;
	}

	/**
	 * Only the upper bound is checked, against lineItemCounts when it exists and barSeriesCount
	 * otherwise; any value below that, including a negative one, is stored.
	 */
	public void setSelectLineIndex(int row) {
		if(lineItemCounts!=null) {
			if(row>=lineItemCounts.length) {
				this.selectedLine=-1;
			}else{
				this.selectedLine=row;
			}
		}else{
			if(row>=barSeriesCount) {
				this.selectedLine=-1;
			}else{
				this.selectedLine=row;
			}
		}
	}

	public int getSelectLineIndex() {
		return this.selectedLine;
	}

	/**
	 * Returns an item index counted back from the selected row's entry in lineItemCounts. This
	 * happens only when the selected column is within that count and flagged in barHasValue;
	 * otherwise it returns -1, and an out-of-range row is caught and also gives -1.
	 */
	public int getSelectLineItem() {
		int index=-1;

		try {
			if(this.selectedIndex>=0&&this.selectedIndex<lineItemCounts[this.selectedLine]&&barHasValue[this.selectedLine][this.selectedIndex]) {
				index=lineItemCounts[this.selectedLine]-this.selectedIndex-1;
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		return index;
	}

	/**
	 * Scales by the top tick value as the full span; with a span of 470 px and a top of 100, value
	 * 50 gives 235 and value 1 gives 9.4, the 2% floor. Zero gives 0.
	 */
	protected float scaleBarLength(float[] axisY,float[] axisLabels,float value) {
		float ratio= 0f;

		if(value!=0) {
			float baseH = (axisY[axisY.length - 1] - axisY[0]); //將左側軸的刻度表換為X軸的y軸座標=X軸的長度(幾個刻度)
			float maxNum = axisLabels[0];
			ratio =  (Math.abs(value) / maxNum * baseH) <(baseH*(0.02f))?(baseH*0.02f):(baseH*(Math.abs(value) / maxNum));
		}

		return ratio;
	}

	/**
	 * Uses half the span with a 4% floor; with a span of 470 and a top of 10, value -2 gives
	 * 235*0.2=47. Zero gives 0.
	 */
	protected float scaleLineOffset(float[] axisY,float[] axisLabels,float value) {
		float ratio=0f;

		if(value!=0) {
			//以該軸刻度數取軸長的一半
            float baseH =  (axisY[axisY.length-1]-axisY[0])/2;
            float maxNum = axisLabels[0];
            ratio =  (Math.abs(value) / maxNum * baseH) <(baseH*(0.04f))?(baseH*0.04f):(baseH*(Math.abs(value) / maxNum));
		}

		return ratio;
	}

	/**
	 * Pads narrow ranges for kinds that allow it, then fills evenly spaced values from top to
	 * bottom.
	 */
	protected float[] computeAxisScale(float valMax,float valMin,int segmentCount,int chartMode,int labelKind) {
		float lower = valMin;

		// This default survives only in the count or scaled branch, where it acts as the lowest
		// allowed top.
		float axisMax = 6;
		float axisMin = lower;

		float[] axisScale = new float[segmentCount];

		if(chartMode==this.modeStacked) {

			if(needsAxisPadding(labelKind) && valMax < 7) {
				// For example, a stacked max of 4 becomes a top of 11, while a max of 7 or more is
				// kept.
				axisMax = valMax + 7;
			}else{
				axisMax = valMax;
			}
			axisMin=0;
		}else if(chartMode==this.modeDiverging) {
			if(needsAxisPadding(labelKind) && (valMax - valMin) < 6) {
				// Widens a range narrower than 6 by 3 on each side, e.g. -2..2 becomes -5..5.
				axisMax = valMax + 3;
				axisMin = lower - 3;
			}else{
				axisMax = valMax;
				axisMin = lower;
			}
		}else if(needsAxisPadding(labelKind) && (chartMode==this.modeRange||chartMode==this.modeOverlay) && needsAxisPadding(labelKind) && (valMax - valMin) < 6) {
			// Count and scaled kinds with a low minimum are pinned to 0 here. axisMax keeps its
			// default unless valMax is higher.
			if((labelKind == labelKindCount || labelKind == labelKindScaled) && lower < 3){//筆數使用0當下限,上限沿用預設值
				axisMin=0;
				axisMax = Math.max(axisMax, valMax);
			}else{
				axisMin = lower - 3;
				// For example, a range of 10 to 12 becomes 7 to 15.
				axisMax = valMax + 3;
			}
		}else{
			axisMax = valMax;
			axisMin = lower;
		}

		//時間類別上限至少為100
		if(labelKind==labelKindTime&&axisMax<100)
			axisMax=100;

		//計數使用下限0
		if(labelKind==labelKindCount&&axisMin>0)
			axisMin=0;
		
		axisScale[0] = axisMax;
		axisScale[axisScale.length - 1] = axisMin;

		// With five ticks from 11 down to 0, the step is 2.75, giving 11, 8.25, 5.5, 2.75 and 0.
		float increment = (axisScale[0] - axisScale[axisScale.length - 1]) / (axisScale.length - 1) ;
		for(int i = 1; i < (axisScale.length - 1) ; i++) {
			axisScale[i] = axisMax - i * increment;//由上而下，為减法
		}

		return axisScale;
	}

	/**
	 * Maps a value linearly from the scale range onto the tick y span, then lifts it 5dp. With
	 * ticks 30..500, scale 100..0 and density 3, value 25 gives 500-470*0.25-15=367.5.
	 */
	private float valueToLeftY(float value) {
		//目前只能計算單向解
		float baseH=(leftTickY[leftTickY.length-1]-leftTickY[0]);

		return leftTickY[leftTickY.length-1]-baseH*(value-leftScale[leftScale.length-1])/(leftScale[0]-leftScale[leftScale.length-1])-DimensionTextUtility.scaleDp(this.context, 5);
	}

	/**
	 * Same linear mapping as valueToLeftY, using the right ticks and scale.
	 */
	private float valueToRightY(float value) {
		//目前只能計算單向解
		float baseH=(rightTickY[rightTickY.length-1]-rightTickY[0]);

		return rightTickY[rightTickY.length-1]-baseH*(value-rightScale[rightScale.length-1])/(rightScale[0]-rightScale[rightScale.length-1])-DimensionTextUtility.scaleDp(this.context, 5);
	}
	
	
	/**
	 * 取得欄位值，值為"-"、空字串或"--"時回傳"-"
	 */
	protected String optStringOrDash(JSONObject main,String key){
		// A missing key also gives "-", because of the default in the first optString call.
		return (main.optString(key,"-").equals("-")||main.optString(key).equals("")||main.optString(key).equals("--"))?"-":main.optString(key);
	}

	/**
	 * Ratio and currency kinds return false, so computeAxisScale keeps their range unpadded.
	 */
	private boolean needsAxisPadding(int labelKind) {
		return labelKind != labelKindRatio && labelKind != labelKindCurrency;
	}
}
