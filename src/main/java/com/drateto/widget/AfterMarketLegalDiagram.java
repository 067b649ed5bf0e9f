/*
 * Draws a chart as an Android View: shaded columns, value labels down the left and right edges,
 * one volume bar per column, a price polyline through the column centres, and date labels under
 * selected columns. Callers pass a ChartData2 and a period to setData. That sets the column count
 * from the period, reallocates the column-edge arrays and hands a DiagramRefresher to the
 * activity's UI thread. onLayout records the view size, and onDraw rebuilds every coordinate from
 * it on each pass, filling columnY with row positions and barX with column edges before
 * drawVolumeBar, drawPriceLabel and addPricePoint read them. The period also selects one of four
 * slots in the ChartData2 arrays: 20, 60 and 120 map to slots 0, 1 and 2, and any other value maps
 * to slot 3.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.variable.object.ChartData2;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ChartMath;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;

public class AfterMarketLegalDiagram extends View {
	private Activity activity;
	
	private final boolean flagB = false;
	private final boolean flagC = false;
	private final boolean flagD = false;

	private final String TAG = "AfterMarketLegalDiagram";

	// default
	private final int defaultOffset = 0;
	private final int defaultHorizontalLineWidth = 1;
	private final int defaultGridLineWidth = 1;
	private final int defaultTextSize = 9;
	private final int defaultStrokeWidth = 1;
	private final int defaultHorizontalLineColor = Color.DKGRAY;
	private final int defaultWhite = Color.WHITE;
	private final int defaultMainTextSize = 10;
	private final int defaultRightTextColor = 0xFF8F690A;
	private final int defaultRightTextSize = 10;
	/**
	 * Before any period is set, onDraw shows this value plus one, i.e. 20 columns. setPeriod later
	 * replaces it with the period itself, so period 20 then yields 21 columns.
	 */
	private final int defaultVerticalDivideNum = 5 * 4 - 1;
	private final int defaultVerticalLineWidth = 2;
	private final int defaultVerticalLineColor = Color.DKGRAY;
	private final int defaultLeftTextSize = 10;
	private final int defaultBottomTextSize = 10;

	// volume
	private final int defaultVolumeColor = 0xFF009E99;
	private final int defaultVolumeWidth = 1;
	private final int defaultPriceLineColor = 0xFFCF9608;
	private final int defaultPriceLineWidth = 1;

	private final int defaultRedColor = Color.RED;
	private final int defaultSecondLineWidth = 1;
	private final int defaultGreenColor = Color.GREEN;
	private final int defaultThirdLineWidth = 1;
	private final int defaultFourthLineColor = 0xFFA63F1B;
	private final int defaultGrayColor = Color.DKGRAY;
	private final int defaultLabelTextSize = 10;
	private final int defaultLabelCount = 5;

	// Paint
	private Paint horizontalLinePaint;          // Paint for horizontal line
	private Paint textPaint;                    // Paint for text
	private Paint rightTextPaint;               // Paint for right text
	private Paint verticalLinePaint;            // Paint for vertical line
	private Paint volumePaint;                  // Paint for volume
	private Paint pricePaint;                   // Paint for price
	private Paint secondLinePaint;              // Paint for second line
	private Paint thirdLinePaint;               // Paint for third line
	private Paint fourthLinePaint;              // Paint for fourth line
	private Paint bottomTextPaint;              // paint for bottom label's text

	private int horizontalDivideNum;            // number for horizontal divisional point
	private int viewWidth, viewHeight;
	private int horizontalLineWidth, horizontalLineColor;
	private int textSize, textColor;
	private int rightTextSize, rightTextColor;
	private int verticalDivideNum, verticalLineWidth, verticalLineColor;
	private int volumeColor;
	private int secondLineWidth, secondLineColor;
	private int thirdLineWidth, thirdLineColor;
	private int fourthLineColor;

	private Paint pricePointPaint;              // paint for point of price
	private int priceLineColor;                // color for price line
	private int priceLineWidth;                // size of stroke for price line

	private Paint secondPointPaint;             // paint for second point
	private Paint thirdPointPaint;              // paint for third point
	private Paint fourthPointPaint;             // paint for fourth point
	private int fourthLineWidth;

	/**
	 * columnX holds the plot's left edge for each row. columnY holds the eleven row boundaries,
	 * index 0 to 10, recomputed in every onDraw.
	 */
	private float[] columnX;
	private float[] columnY;
	/**
	 * barX holds each column's left edge plus one more entry for the right edge of the last
	 * column, so column k spans barX[k] to barX[k + 1]. barY holds the plot bottom for each of
	 * those entries.
	 */
	private float[] barX;
	private float[] barY;

	/**
	 * The period is both the column count passed to setVerticalDivideNum and the selector for the
	 * ChartData2 slot. init sets it to 20.
	 */
	private int period;
	private Paint dataBGPaint;                  // paint for data background
	private int tmpIndexG = 0, tmpIndexH = 0, tmpIndexI = 0, tmpIndexJ = 0, tmpIndexK = 0, tmpIndexL = 0, tmpIndexM = 0, tmpIndexN = 0;
	/**
	 * This is a pixel value. It sets the gap above the plot, and together with textSize it sets
	 * the space below it.
	 */
	private int topBottomMargin;

	private int dataBGColor;
	private int bottomTextColor, bottomTextSize;
	/**
	 * This is null until setData runs. While it is null, onDraw prints "-" (or "0" on the middle
	 * row) instead of values and draws no bars and no price line.
	 */
	private ChartData2 stockData;
	private int tabIndex;
	/**
	 * Only init sets this to true. The first zero price that addPricePoint receives clears it, and
	 * from then on zero prices extend the path with lineTo instead of starting it with moveTo.
	 */
	private boolean firstPoint = true;
	/**
	 * Field initializers run before the constructor body, so init() can already read this skin
	 * color.
	 */
	private final int defaultDataBGColor = SkinUtility.getSkinColor(ThemeKeys.keyA15);

	/**
	 * @param pricePointShow the pricePointShow to set
	 */
	public void setPricePointShow(boolean pricePointShow) {
		// No redraw is requested here; the flag takes effect on the next onDraw.
		this.pricePointShow = pricePointShow;
	}


	private boolean pricePointShow = false; // show point for price
	private int[] periodArray;

	/**
	 * When false, drawVolumeBar draws nothing. The volume labels in the left column are still
	 * printed.
	 */
	private boolean hasVol = true;
	/**
	 * available periods
	 */
	public static final int[] PERIOD_OPTIONS = {20, 60, 120, 240};
	/**
	 * For each of these four corner texts, null makes onDraw print "-" in that slot.
	 */
	private String leftTopText = null;
	private String leftBottomText = null;
	private String rightTopText = null;
	private String rightBottomText = null;

	/**
	 * @param leftTopText    text on top of the left column
	 * @param leftBottomText text on bottom of the left column
	 */
	public void setLeftTexts(String leftTopText, String leftBottomText) {
		// These are stored only. They show up once the view is next drawn.
		this.leftTopText = leftTopText;
		this.leftBottomText = leftBottomText;
	}

	/**
	 * @param rightTopText    text on top of the right column
	 * @param rightBottomText text on bottom of the right column
	 */
	public void setRightTexts(String rightTopText, String rightBottomText) {
		this.rightTopText = rightTopText;
		this.rightBottomText = rightBottomText;
	}

	/**
	 * @param ChartData2
	 *                    the stockData to set
	 * @param period
	 *                    the period to set
	 */
	public void setData(ChartData2 ChartData2, int period){

			// The period is passed on to setPeriod, which resizes the column arrays and schedules
			// the refresh. The data and the period therefore change together.
			this.stockData = ChartData2;
		this.period = period;
		setPeriod(this.period);
	}

	public void setTabIndex(int tabIndex){
		this.tabIndex = tabIndex;
	}

	public void setHasVol(boolean value){

		this.hasVol = value;
	}

	public void setPeriodArray(int[] periodArray){

		this.periodArray = periodArray;
	}

	/**
	 * @param period
	 *                    the period to set
	 */
	public void setPeriod(int period){

		// Sets the column count equal to the period: period 60 gives 61 columns in onDraw and
		// 62-entry barX and barY arrays. runOnUiThread runs the DiagramRefresher at once when
		// called on the UI thread and posts it otherwise. The constructor has already set
		// activity.
		this.period = period;
		setVerticalDivideNum(this.period);
		activity.runOnUiThread(new DiagramRefresher(this));
	}

	private void resetDataBGPaint() {
		// Paint.reset() also clears the color, which is why setDataBGColor reapplies the color
		// after calling this.
		this.dataBGPaint.reset();
		this.dataBGPaint.setAntiAlias(true);
		this.dataBGPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * @param dataBGColor the color for data background
	 */
	public void setDataBGColor(int dataBGColor) {

		this.dataBGColor = dataBGColor;
		resetDataBGPaint();
		this.dataBGPaint.setColor(dataBGColor);
		// postInvalidate schedules the redraw and may be called from a thread other than the UI
		// thread.
		this.requestLayout();
		this.postInvalidate();
	}

	public void setTopBottomMargin(int topBottomMargin){

		// This takes pixels, not dp. No redraw is requested, so the new margin applies from the
		// next onDraw.
		this.topBottomMargin = topBottomMargin;
	}
	/**
	 * @param verticalDivideNum
	 * the verticalDivideNum to set
	 */
	private void setVerticalDivideNum(int verticalDivideNum) {

		this.verticalDivideNum = verticalDivideNum;
		// verticalDivideNum + 1 columns need verticalDivideNum + 2 edges. The last edge is read as
		// barX[k + 1] when onDraw centres a price point in the last column.
		this.barX = new float[this.verticalDivideNum + 2];
		this.barY = new float[this.verticalDivideNum + 2];
	}

	private void resetFourthLinePaint() {
		this.fourthLinePaint.reset();
		this.fourthLinePaint.setAntiAlias(true);
		this.fourthLinePaint.setStyle(Paint.Style.STROKE);
	}

	private void resetThirdLinePaint() {
		this.thirdLinePaint.reset();
		this.thirdLinePaint.setAntiAlias(true);
		this.thirdLinePaint.setStyle(Paint.Style.STROKE);
	}

	private void resetSecondLinePaint() {
		this.secondLinePaint.reset();
		this.secondLinePaint.setAntiAlias(true);
		this.secondLinePaint.setStyle(Paint.Style.STROKE);
	}

	private void resetPricePaint() {
		// STROKE is required because drawPath with a FILL paint would fill the area the price path
		// encloses rather than outline it.
		this.pricePaint.reset();
		this.pricePaint.setAntiAlias(true);
		this.pricePaint.setStyle(Paint.Style.STROKE);
	}

	private void resetVolumePaint() {
		this.volumePaint.reset();
		this.volumePaint.setAntiAlias(true);
	}

	private void resetVerticalLinePaint() {
		this.verticalLinePaint.reset();
		this.verticalLinePaint.setAntiAlias(true);
	}

	private void resetRightTextPaint() {
		this.rightTextPaint.reset();
		this.rightTextPaint.setAntiAlias(true);
		// Right alignment makes the x passed to drawText the right end of the text, so the right
		// labels end at that x.
		this.rightTextPaint.setTextAlign(Paint.Align.RIGHT);
	}

	private void resetTextPaint() {
		this.textPaint.reset();
		this.textPaint.setAntiAlias(true);
		// With right alignment, the left labels end exactly at leftWidth, which is the plot's left
		// edge.
		this.textPaint.setTextAlign(Paint.Align.RIGHT);
	}

	/**
	 * @param horizontalLineWidth the horizontalLineWidth to set
	 */
	public void setHorizontalLineWidth(int horizontalLineWidth) {
		this.horizontalLineWidth = horizontalLineWidth;
		resetHorizontalLinePaint();
		this.horizontalLinePaint.setStrokeWidth(horizontalLineWidth);
		this.requestLayout();
		this.postInvalidate();

	}

	private void resetHorizontalLinePaint() {

		this.horizontalLinePaint.reset();
		this.horizontalLinePaint.setAntiAlias(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// onDraw derives all of its geometry from these two values. Both are 0 before the first
		// layout pass.
		this.viewWidth = right - left;
		this.viewHeight = bottom - top;
	}

	/**
	 * create object
	 * 
	 * @param context: context
	 */
	public AfterMarketLegalDiagram(Context context) {
		this(context, null);
	}

	/**
	 * create object
	 * 
	 * @param context: context
	 * @param attrs:   attributes
	 */
	public AfterMarketLegalDiagram(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * create object
	 * 
	 * @param context:      context
	 * @param attrs:        attributes
	 * @param defStyleAttr: defStyleAttr
	 */
	public AfterMarketLegalDiagram(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// A Context that is not an Activity throws ClassCastException here. activity must be
		// assigned before init(), which passes it to scaleDp for every dp-based size.
		this.activity =  (Activity) context;
		this.init();
	}

	/**
	 * initialize variable
	 */
	private void init() {
		//init Paint object
		this.horizontalLinePaint = new Paint();
		resetHorizontalLinePaint();
		// This gives ten row bands bounded by eleven entries in columnY. The label code in onDraw
		// and in drawPriceLabel reads columnY[0] through columnY[10], so this count has to stay 9.
		this.horizontalDivideNum = 9;
		this.horizontalLineWidth = defaultHorizontalLineWidth;
		this.horizontalLinePaint.setStrokeWidth(this.horizontalLineWidth);
		this.horizontalLineColor = this.defaultHorizontalLineColor;
		this.horizontalLinePaint.setColor(this.horizontalLineColor);

		// text for left        
		this.textPaint = new Paint();
		resetTextPaint();
		this.textColor = this.defaultWhite;
		// dp sizes are converted to pixels and truncated to int. textSize and rightTextSize also
		// set the widths of the two label columns in onDraw.
		this.textSize = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultMainTextSize);
		this.textPaint.setColor(this.textColor);
		this.textPaint.setTextSize(this.textSize);

		//text for right
		this.rightTextPaint = new Paint();
		resetRightTextPaint();

		this.rightTextColor = this.defaultRightTextColor;
		this.rightTextSize = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultRightTextSize);
		this.rightTextPaint.setColor(this.rightTextColor);
		this.rightTextPaint.setTextSize(this.rightTextSize);

		//vertical line
		this.verticalLinePaint = new Paint();
		resetVerticalLinePaint();
		this.verticalDivideNum = this.defaultVerticalDivideNum;
		this.verticalLineWidth = this.defaultVerticalLineWidth;
		this.verticalLinePaint.setStrokeWidth(this.verticalLineWidth);
		this.verticalLineColor = this.defaultVerticalLineColor;
		this.verticalLinePaint.setColor(this.verticalLineColor);

		//volume
		this.volumePaint = new Paint();
		resetVolumePaint();
		this.volumeColor = this.defaultVolumeColor;
		this.volumePaint.setColor(this.volumeColor);

		//price line
		this.pricePaint = new Paint();
		resetPricePaint();
		this.priceLineWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultPriceLineWidth);
		this.pricePaint.setStrokeWidth(this.priceLineWidth);
		this.priceLineColor = this.defaultPriceLineColor;
		this.pricePaint.setColor(this.priceLineColor);
		this.pricePaint.setStyle(Style.STROKE);

		//price point
		this.pricePointPaint = new Paint();
		this.pricePointPaint.setAntiAlias(true);
		// drawPoint with a 2 dp stroke renders each price point as a dot of that size.
		this.pricePointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
		this.pricePointPaint.setColor(this.priceLineColor);
		this.pricePointPaint.setStyle(Style.FILL);

		//second line
		this.secondLinePaint = new Paint();
		resetSecondLinePaint();
		this.secondLineWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultSecondLineWidth);
		this.secondLinePaint.setStrokeWidth(this.secondLineWidth);
		this.secondLineColor = this.defaultRedColor;
		this.secondLinePaint.setColor(this.secondLineColor);
		this.secondLinePaint.setStyle(Style.STROKE);

		//second point
		this.secondPointPaint = new Paint();
		this.secondPointPaint.setAntiAlias(true);
		this.secondPointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(
				activity, 2));
		this.secondPointPaint.setColor(this.priceLineColor);
		this.secondPointPaint.setStyle(Paint.Style.FILL);

		//third line
		this.thirdLinePaint = new Paint();
		resetThirdLinePaint();
		this.thirdLineWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultThirdLineWidth);
		this.thirdLinePaint.setStrokeWidth(this.thirdLineWidth);
		this.thirdLineColor = this.defaultGreenColor;
		this.thirdLinePaint.setColor(this.thirdLineColor);
		this.thirdLinePaint.setStyle(Style.STROKE);

		//third point
		this.thirdPointPaint = new Paint();
		this.thirdPointPaint.setAntiAlias(true);
		this.thirdPointPaint
				.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
		this.thirdPointPaint.setColor(this.priceLineColor);
		this.thirdPointPaint.setStyle(Paint.Style.FILL);

		//fourth line
		this.fourthLinePaint = new Paint();
		resetFourthLinePaint();
		this.fourthLineWidth = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultThirdLineWidth);
		this.fourthLinePaint.setStrokeWidth(this.fourthLineWidth);
		this.fourthLineColor = this.defaultFourthLineColor;
		this.fourthLinePaint.setColor(this.fourthLineColor);
		this.fourthLinePaint.setStyle(Style.STROKE);

		//fourth point
		this.fourthPointPaint = new Paint();
		this.fourthPointPaint.setAntiAlias(true);
		this.fourthPointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(
				activity, 2));
		this.fourthPointPaint.setColor(this.priceLineColor);
		this.fourthPointPaint.setStyle(Paint.Style.FILL);

		// Converts 5 dp into pixels for the margin above and below the plot.
		this.topBottomMargin = (int) DimensionTextUtility.scaleDp(activity,5);


		//color for data background
		this.dataBGColor = defaultDataBGColor;
		//background
		this.dataBGPaint = new Paint();
		resetDataBGPaint();
		this.dataBGPaint.setColor(this.dataBGColor);


		this.bottomTextColor = this.defaultGrayColor;
		this.bottomTextSize = (int) DimensionTextUtility.scaleDp(activity,
				this.defaultBottomTextSize);
		this.bottomTextPaint = new Paint();
		resetBottomTextPaint();
		this.bottomTextPaint.setColor(this.bottomTextColor);
		this.bottomTextPaint.setTextSize(this.bottomTextSize);


		// Eleven entries, matching the eleven row boundaries that onDraw fills in.
		this.columnX = new float[this.horizontalDivideNum + 2];
		this.columnY = new float[this.horizontalDivideNum + 2];

		// for drawing the bottom labels
		this.barX = new float[this.verticalDivideNum + 2];
		this.barY = new float[this.verticalDivideNum + 2];
		// period starts at 20 while verticalDivideNum stays at 19. Until setData or setPeriod is
		// called, the view therefore shows 20 columns.
		this.period = PERIOD_OPTIONS[0];
		this.tmpIndexG = 0;
		this.tmpIndexH = 0;
		this.tmpIndexI = 0;
		this.tmpIndexJ = 0;
		this.tmpIndexK = 0;
		this.tmpIndexL = 0;
		this.tmpIndexM = 0;
		this.tmpIndexN = 0;
		this.tabIndex = 0;
		this.firstPoint = true;
		this.hasVol = true;
		this.pricePointShow = false;
		this.leftTopText = null;
		this.leftBottomText = null;
		this.rightTopText = null;
		this.rightBottomText = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Each label column is four text sizes wide; with textSize 30 px that is 120 px.
		int leftWidth = this.textSize * 4;
		int rightWidth = this.rightTextSize * 4;

		// background
		int horizontalMargin = this.topBottomMargin;
		// horizontalAll reserves the bottom-label strip plus the margin, so the plot bottom is
		// viewHeight - 2 * margin - textSize.
		int horizontalAll = horizontalMargin + this.textSize;
		// Integer division, so leftover pixels stay empty at the right. Example: viewWidth 1080,
		// leftWidth 120, rightWidth 120 and verticalDivideNum 19 give (1080 - 240) / 20 = 42 px
		// per column.
		final int singleWidth = (this.viewWidth
				- leftWidth - rightWidth) / (this.verticalDivideNum + 1);
		// Each shaded rectangle stops verticalLineWidth short of the next column's left edge. The
		// gap this leaves is what visually separates the columns.
		for (int i = 0; i < this.verticalDivideNum + 1; ++i) {
			canvas.drawRect(singleWidth * i + leftWidth,
					horizontalMargin,
					singleWidth * i + leftWidth + singleWidth - this.verticalLineWidth,
					this.viewHeight - horizontalMargin - horizontalAll,
					this.dataBGPaint);

		}

		// row start points
		int horizontalDataRange = this.viewHeight - horizontalMargin
				- horizontalAll;
		// Ten bands share the height up to the plot bottom, shifted down by the margin. Example:
		// viewHeight 300, margin 10, textSize 20 give a range of 260, an interval of 26 and
		// columnY values of 10, 36, 62 and so on up to 270.
		int columnCount = this.horizontalDivideNum + 1;
		int columnInterval = horizontalDataRange / columnCount;
		for (int i = 0; i < this.horizontalDivideNum + 2; ++i) {
			this.columnX[i] = leftWidth;
			this.columnY[i] = columnInterval * i + horizontalMargin;
		}

		// print text for left
		for (int i = 0; i < 7; ++i) {
			if (i == 0) {
				if(this.leftTopText != null)
					canvas.drawText(this.leftTopText, this.columnX[0], (this.columnY[0] + this.columnY[1]) / 2f
							+ this.textSize / 2, this.textPaint);
				else{
					canvas.drawText("-", this.columnX[0], (this.columnY[0] + this.columnY[1]) / 2f
							+ this.textSize / 2, this.textPaint);
				}
			} else if (i == 1) {
				// The period picks the slot, and an unmatched period reads slot 3. A zero value
				// prints "-" instead of the number.
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						canvas.drawText(this.stockData.rangeMax[0] == 0 ? "-" : "" + this.stockData.rangeMax[0],
								this.columnX[0],
								(this.columnY[1] + this.columnY[2]) / 2f
										+ this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText(this.stockData.rangeMax[1] == 0 ? "-" : "" + this.stockData.rangeMax[1],
								this.columnX[0],
								(this.columnY[1] + this.columnY[2]) / 2f
										+ this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText(this.stockData.rangeMax[2] == 0 ? "-" : "" + this.stockData.rangeMax[2],
								this.columnX[0],
								(this.columnY[1] + this.columnY[2]) / 2f
										+ this.textSize / 2,
								this.textPaint);
					} else {
						canvas.drawText(this.stockData.rangeMax[3] == 0 ? "-" : "" + this.stockData.rangeMax[3],
								this.columnX[0],
								(this.columnY[1] + this.columnY[2]) / 2f
										+ this.textSize / 2,
								this.textPaint);
					}
				}else{
					canvas.drawText("-",
							this.columnX[0],
							(this.columnY[1] + this.columnY[2]) / 2f
									+ this.textSize / 2,
							this.textPaint);
				}
			} else if (i == 2) {
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						canvas.drawText(this.stockData.volumeHigh[0] == 0 ? "-" : "" + this.stockData.volumeHigh[0],
								this.columnX[0],
								this.columnY[3] +
								this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText(this.stockData.volumeHigh[1] == 0 ? "-" : "" + this.stockData.volumeHigh[1],
								this.columnX[0],
								this.columnY[3] +
								this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText(this.stockData.volumeHigh[2] == 0 ? "-" : "" + this.stockData.volumeHigh[2],
								this.columnX[0],
								this.columnY[3] +
								this.textSize / 2,
								this.textPaint);
					} else {
						canvas.drawText(this.stockData.volumeHigh[3] == 0 ? "-" : "" + this.stockData.volumeHigh[3],
								this.columnX[0],
								this.columnY[3] +
								this.textSize / 2,
								this.textPaint);
					}
				} else {
					canvas.drawText("-", this.columnX[0],
					this.columnY[3] +
					this.textSize / 2,
					this.textPaint);
				}

			} else if (i == 3) {
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						// volumeMid is printed even when it is zero. Without a ChartData2 this row
						// prints "0" rather than "-".
						canvas.drawText("" + this.stockData.volumeMid[0],
								this.columnX[0],
								this.columnY[5] +
								this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText("" + this.stockData.volumeMid[1],
								this.columnX[0],
								this.columnY[5] +
								this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText("" + this.stockData.volumeMid[2],
								this.columnX[0],
								this.columnY[5] +
								this.textSize / 2,
								this.textPaint);
					} else {
						canvas.drawText("" + this.stockData.volumeMid[3],
								this.columnX[0],
								this.columnY[5] +
								this.textSize / 2,
								this.textPaint);
					}
				} else {
					canvas.drawText("0", this.columnX[0],
					this.columnY[5] +
					this.textSize / 2,
					this.textPaint);
				}
			} else if (i == 4) {
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						canvas.drawText(this.stockData.volumeLow[0] == 0 ? "-" : "" + this.stockData.volumeLow[0],
								this.columnX[0],
								this.columnY[7] +
								this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText(this.stockData.volumeLow[1] == 0 ? "-" : "" + this.stockData.volumeLow[1],
								this.columnX[0],
								this.columnY[7] +
								this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText(this.stockData.volumeLow[2] == 0 ? "-" : "" + this.stockData.volumeLow[2],
								this.columnX[0],
								this.columnY[7] +
								this.textSize / 2,
								this.textPaint);
					} else {
						canvas.drawText(this.stockData.volumeLow[3] == 0 ? "-" : "" + this.stockData.volumeLow[3],
								this.columnX[0],
								this.columnY[7] +
								this.textSize / 2,
								this.textPaint);
					}
				} else {
					canvas.drawText("-",
							this.columnX[0],
							this.columnY[7] +
							this.textSize / 2,
							this.textPaint);
				}
			} else if (i == 5) {
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						canvas.drawText(this.stockData.rangeMin[0] == 0 ? "-" : "" + this.stockData.rangeMin[0],
								this.columnX[0],
								(this.columnY[8] + this.columnY[9]) / 2f +
								this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText(this.stockData.rangeMin[1] == 0 ? "-" : "" + this.stockData.rangeMin[1],
								this.columnX[0],
								(this.columnY[8] + this.columnY[9]) / 2f +
								this.textSize / 2,
								this.textPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText(this.stockData.rangeMin[2] == 0 ? "-" : "" + this.stockData.rangeMin[2],
								this.columnX[0],
								(this.columnY[8] + this.columnY[9]) / 2f +
								this.textSize / 2,
								this.textPaint);
					} else {
						canvas.drawText(this.stockData.rangeMin[3] == 0 ? "-" : "" + this.stockData.rangeMin[3],
								this.columnX[0],
								(this.columnY[8] + this.columnY[9]) / 2f +
								this.textSize / 2,
								this.textPaint);
					}
				} else {
					canvas.drawText("-", this.columnX[0],
					(this.columnY[8] + this.columnY[9]) / 2f +
					this.textSize / 2,
					this.textPaint);
				}
			} else {
				if(this.leftBottomText != null)
					canvas.drawText(this.leftBottomText, this.columnX[0], (this.columnY[9] + this.columnY[10]) / 2f
							+ this.textSize / 2, this.textPaint);
				else{
					canvas.drawText("-", this.columnX[0], (this.columnY[9] + this.columnY[10]) / 2f
							+ this.textSize / 2, this.textPaint);
				}
			}
		}

		// print text for right
		for (int i = 0; i < 7; ++i) {
			// The right labels use x = leftWidth + viewWidth - rightWidth. With equal text sizes
			// the two widths cancel, so the right-aligned text ends at viewWidth. The baselines
			// use textSize, not rightTextSize.
			if (i == 0) {
				if(this.rightTopText != null)
					canvas.drawText(this.rightTopText, this.columnX[0] + this.viewWidth - rightWidth, (this.columnY[0] + this.columnY[1]) / 2f
							+ this.textSize / 2, this.rightTextPaint);
				else{
					canvas.drawText("-", this.columnX[0] + this.viewWidth - rightWidth, (this.columnY[0] + this.columnY[1]) / 2f
							+ this.textSize / 2, this.rightTextPaint);
				}
			} else if (i == 1) {
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						// ChartMath.formatNumber produces the text. Unlike the left column, a zero
						// bound is not replaced with "-".
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMax[0]),
								this.columnX[0] + this.viewWidth - rightWidth,
								(this.columnY[1] + this.columnY[2]) / 2f
										+ this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMax[1]),
								this.columnX[0] + this.viewWidth - rightWidth,
								(this.columnY[1] + this.columnY[2]) / 2f
										+ this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMax[2]),
								this.columnX[0] + this.viewWidth - rightWidth,
								(this.columnY[1] + this.columnY[2]) / 2f
										+ this.textSize / 2,
								this.rightTextPaint);
					} else {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMax[3]),
								this.columnX[0] + this.viewWidth - rightWidth,
								(this.columnY[1] + this.columnY[2]) / 2f
										+ this.textSize / 2,
								this.rightTextPaint);
					}
				}else{
					canvas.drawText("-",
							this.columnX[0] + this.viewWidth - rightWidth,
							(this.columnY[1] + this.columnY[2]) / 2f
									+ this.textSize / 2, this.rightTextPaint);
				}
			} else if (i == 2) {
				
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundUpperMid[0]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[3] +
								this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundUpperMid[1]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[3] +
								this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundUpperMid[2]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[3] +
								this.textSize / 2,
								this.rightTextPaint);
					} else {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundUpperMid[3]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[3] +
								this.textSize / 2,
								this.rightTextPaint);
					}
				} else {
					canvas.drawText("-",
							this.columnX[0] + this.viewWidth - rightWidth,
							this.columnY[3] +
							this.textSize / 2,
							this.rightTextPaint);
				}
					
			} else if (i == 3) {
			
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMid[0]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[5] +
								this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMid[1]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[5] +
								this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMid[2]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[5] +
								this.textSize / 2,
								this.rightTextPaint);
					} else {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMid[3]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[5] +
								this.textSize / 2,
								this.rightTextPaint);
					}
				} else {
					// Without a ChartData2, the middle row on the right prints "0" to match the
					// left column.
					canvas.drawText("0",
							this.columnX[0] + this.viewWidth - rightWidth,
							this.columnY[5] +
							this.textSize / 2,
							this.rightTextPaint);
				}
			} else if (i == 4) {
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundLowerMid[0]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[7] +
								this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundLowerMid[1]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[7] +
								this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundLowerMid[2]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[7] +
								this.textSize / 2,
								this.rightTextPaint);
					} else {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundLowerMid[3]),
								this.columnX[0] + this.viewWidth - rightWidth,
								this.columnY[7] +
								this.textSize / 2,
								this.rightTextPaint);
					}
				} else {
					canvas.drawText("-",
							this.columnX[0] + this.viewWidth - rightWidth,
							this.columnY[7] +
							this.textSize / 2,
							this.rightTextPaint);
				}	
			} else if (i == 5) {
				if(this.stockData != null) {
					if(this.period == PERIOD_OPTIONS[0]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMin[0]),
								this.columnX[0] + this.viewWidth - rightWidth,
								(this.columnY[8] + this.columnY[9]) / 2f +
								this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[1]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMin[1]),
								this.columnX[0] + this.viewWidth - rightWidth,
								(this.columnY[8] + this.columnY[9]) / 2f +
								this.textSize / 2,
								this.rightTextPaint);
					} else if(this.period == PERIOD_OPTIONS[2]) {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMin[2]),
								this.columnX[0] + this.viewWidth - rightWidth,
								(this.columnY[8] + this.columnY[9]) / 2f +
								this.textSize / 2,
								this.rightTextPaint);
					} else {
						canvas.drawText(ChartMath.formatNumber(activity, this.stockData.boundMin[3]),
								this.columnX[0] + this.viewWidth - rightWidth,
								(this.columnY[8] + this.columnY[9]) / 2f +
								this.textSize / 2,
								this.rightTextPaint);
					}
				} else {
					canvas.drawText("-",
							this.columnX[0] + this.viewWidth - rightWidth,
							(this.columnY[8] + this.columnY[9]) / 2f +
							this.textSize / 2,
							this.rightTextPaint);
				}
			} else {
				if(this.rightBottomText != null)
					canvas.drawText(this.rightBottomText, this.columnX[0] + this.viewWidth - rightWidth, (this.columnY[9] + this.columnY[10]) / 2f
							+ this.textSize / 2, this.rightTextPaint);
				else{
					canvas.drawText("-", this.columnX[0] + this.viewWidth - rightWidth, (this.columnY[9] + this.columnY[10]) / 2f
							+ this.textSize / 2, this.rightTextPaint);
				}	
			}
		}

		//get info for bar
		for(int i = 0; i < this.verticalDivideNum + 2; i++){
			// barX[i] is column i's left edge, and barX[verticalDivideNum + 1] is the last
			// column's right edge. Every barY entry is the plot bottom.
			this.barX[i] = singleWidth * i + leftWidth;			
			this.barY[i] = this.viewHeight - horizontalMargin
					-            horizontalAll;	
			if(i == 0 || i != (this.verticalDivideNum + 1)){

			} else{

			}
		}

		if(this.stockData != null){

			// Items are read from index verticalDivideNum down to 0 while k counts columns from
			// the left, so item 0 lands in the rightmost column. With verticalDivideNum 19, item
			// 19 fills column 0 and item 0 fills column 19.
			for(int i = this.verticalDivideNum, k = 0; i >= 0 && k < this.verticalDivideNum + 1; i--, k++){

				int volume = 0;
				try{				
					// Commas are removed first, so "1,234" parses as 1234. Any failure, such as
					// fewer items than columns, a null field or a non-numeric string, leaves
					// volume at 0. drawVolumeBar draws no bar for 0 when volumeMid is zero or
					// more.
					volume = Integer.parseInt(this.stockData.items.get(i).field4.trim().replaceAll(",", ""));
				} catch(Exception e){

				}
				String time = "-";
				try{				
					// If this read fails, time keeps "-", and drawPriceLabel prints "-" for that
					// column.
					time = this.stockData.items.get(i).field0.trim().replaceAll(",", "");
				} catch(Exception e){

				}
				// This uses the same period-to-slot mapping as the labels, so an unmatched period
				// uses slot 3.
				if(this.period == PERIOD_OPTIONS[0]) {
					drawVolumeBar(0, k, volume, 
							leftWidth, singleWidth, canvas);
					drawPriceLabel(0, k, i, time, 
							leftWidth, singleWidth, canvas);
				} else if(this.period == PERIOD_OPTIONS[1]) {		
					drawVolumeBar(1, k, volume, 
							leftWidth, singleWidth, canvas);
					drawPriceLabel(1, k, i, time, 
							leftWidth, singleWidth, canvas);
				} else if(this.period == PERIOD_OPTIONS[2]) {
					drawVolumeBar(2, k, volume, 
							leftWidth, singleWidth, canvas);
					drawPriceLabel(2, k, i, time, 
							leftWidth, singleWidth, canvas);	
				}else{
					drawVolumeBar(3, k, volume, 
							leftWidth, singleWidth, canvas);
					drawPriceLabel(3, k, i, time, 
							leftWidth, singleWidth, canvas);
				}
			}
		}			

		if(this.stockData != null){

			Path path = new Path();

			// Fresh lists are created on each draw. addPricePoint appends one x and one y per
			// column, so the two lists stay the same length and match by index.
			pointXs = new ArrayList<Float>();
			pointYs = new ArrayList<Float>();

			for(int i = this.verticalDivideNum, k = 0; i >= 0 && k < this.verticalDivideNum + 1; i--, k++){
				float price = 0;
				try{				
					// A missing or unparseable price becomes 0, which addPricePoint places on row
					// 5.
					price = Float.parseFloat(this.stockData.items.get(i).field5.trim().replaceAll(",", ""));
				} catch(Exception e){

				}
				// This is the centre of column k. k + 1 is at most verticalDivideNum + 1, which is
				// the last index of barX.
				float pointX = (this.barX[k] + this.barX[k+1])/2f;

				if(this.period == PERIOD_OPTIONS[0]) {
					addPricePoint(0, k, price, 
							pointX, canvas, path);
				} else if(this.period == PERIOD_OPTIONS[1]) {		
					addPricePoint(1, k, price, 
							pointX, canvas, path);
				} else if(this.period == PERIOD_OPTIONS[2]) {
					addPricePoint(2, k, price, 
							pointX, canvas, path);
				}else{
					addPricePoint(3, k, price, 
							pointX, canvas, path);
				}			
			}

			// The first collected point starts a new contour with moveTo and the rest join it with
			// lineTo. Segments that addPricePoint already added for zero prices stay in the same
			// Path.
			float pointX1 = 0, pointY1 = 0;
			int len = this.pointXs.size();
			for(int i = 0; i < len; i++){

				pointX1 = this.pointXs.get(i);
				pointY1 = this.pointYs.get(i);
				if(i == 0){
					path.moveTo(pointX1, pointY1);

				}else{
					path.lineTo(pointX1, pointY1);
				}
			}

			canvas.drawPath(path, this.pricePaint);
			// The dots are drawn after the line so they sit on top of it.
			if(this.pricePointShow)
			for(int i = 0; i < len; i++){

				//draw point
				pointX1 = this.pointXs.get(i);
				pointY1 = this.pointYs.get(i);
				canvas.drawPoint(pointX1, pointY1, this.pricePointPaint);
			}
		}
	}
	
	private void drawPriceLabel(int pdIndex, int k, int i, String time, 
			int leftWidth, int singleWidth, Canvas canvas){
		
		// An empty or null time draws nothing for this column. That includes the highlighted label
		// below when this column is the highlight column.
		if(time == null || time.length() <= 0){
			return;
		}
		String label = new StringBuilder(time).toString();
		// The reset restores the gray text and STROKE style after a highlighted label has changed
		// them. The test below uses step = period / 20: period 20 labels columns 0, 5, 10 and 15,
		// period 60 labels 0, 15, 30 and 45, and period 240 labels 0, 60, 120 and 180.
		resetBottomTextPaint();

		// labels at every fifth column, scaled by the period
		if(k == (this.period / PERIOD_OPTIONS[0]) * 0|| 
				k == (this.period / PERIOD_OPTIONS[0]) * 5|| 
				k == (this.period / PERIOD_OPTIONS[0]) * 10|| 
				k == (this.period / PERIOD_OPTIONS[0]) * 15) {    							
			if(time.equals("-")){
				canvas.drawText("-",
						this.barX[k],  this.columnY[10] + this.textSize,
						this.bottomTextPaint);  
			} else{
				// Drops the first three characters of time, so any value other than "-" needs at
				// least three characters or substring throws. The text starts at the column's left
				// edge, because reset() leaves LEFT alignment, one text size below row 10.
				canvas.drawText(
						label.substring(3, time.length()).toString(),
						this.barX[k],  this.columnY[10] + this.textSize,
						this.bottomTextPaint);            				
			}
		}else if(k == (this.period / PERIOD_OPTIONS[0]) * 17) {

			// highlighted label of the latest record
			String labelE = "-";
			// Column 17 * step is column 17 for period 20 and column 51 for period 60. It shows
			// item 0's full time string instead of this column's own time.
			int tmpIndex = 0;
			try{
				labelE = this.stockData.items.get(tmpIndex).field0.trim().replaceAll(",", "");
			} catch(Exception e){

			}
			resetBottomTextPaint();

			Rect bounds = new Rect();
			// The measured bounds are needed only for the right end of the highlight box.
			this.bottomTextPaint.getTextBounds(labelE, 0, labelE.length(), bounds);
			this.bottomTextPaint.setStyle(Paint.Style.FILL); 
			this.bottomTextPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
			// barX[k] - barX[k - 1] equals singleWidth, so the box starts half a text size left of
			// the column centre. It ends half a text size past the text's measured right bound,
			// and its height is textSize plus a third of it, measured down from row 10.
			canvas.drawRect(this.barX[k] + 
					(this.barX[k] - this.barX[k-1])/2f -
					this.textSize / 2,
					this.columnY[10],
					this.barX[k] + 
					(this.barX[k] - this.barX[k-1])/2f +
					bounds.right +
					this.textSize / 2,
					this.columnY[10] + this.textSize + this.textSize / 3,
					this.bottomTextPaint);

			resetBottomTextPaint();
			this.bottomTextPaint.setColor(SkinUtility
					.getSkinColor(ThemeKeys.keyZ06));

			// The text starts at the column centre so it sits inside the box drawn above.
			canvas.drawText(labelE, this.barX[k] + (this.barX[k] - this.barX[k-1])/2f
					,this.columnY[10] + this.textSize,
					this.bottomTextPaint);
		}
	}

	private void drawVolumeBar(int pdIndex, int k, int volume, 
			int leftWidth, int singleWidth, Canvas canvas){

		// Volumes above volumeMid rise from row 5 toward the top. Non-zero volumes at or below
		// volumeMid hang down from row 5, and a zero at or below volumeMid draws nothing.
		if(this.hasVol){
			// bar above the middle line
			if (volume > this.stockData.volumeMid[pdIndex]) {

				if (volume > this.stockData.volumeHigh[pdIndex]) {

					// Volumes above volumeHigh are scaled against rangeMax across rows 1 to 5;
					// exactly rangeMax fills the whole span.
					if (volume == this.stockData.rangeMax[pdIndex]) {
						canvas.drawRect(
								singleWidth * k + leftWidth,
								this.columnY[1],
								singleWidth * k + leftWidth
								+ singleWidth - this.verticalLineWidth,
								this.columnY[5], volumePaint);
					} else {
						// The value is the gap between row 1 and the bar top. Example: rangeMax
						// 1000, volume 800, rows 1 and 5 at 36 and 140 give (1000 - 800) / (1000 /
						// 104) = 20.8, so the bar spans 56.8 to 140.
						float volHeightValue = ((this.stockData.rangeMax[pdIndex] - volume) / (this.stockData.rangeMax[pdIndex] / (this.columnY[5] - this.columnY[1])));
						canvas.drawRect(
								singleWidth * k + leftWidth,
								this.columnY[1] + volHeightValue,
								singleWidth * k + leftWidth
								+ singleWidth - this.verticalLineWidth,
								this.columnY[5], volumePaint);
					}
				} else {

					// Volumes from just above volumeMid up to volumeHigh are scaled against
					// volumeHigh across rows 3 to 5; exactly volumeHigh fills that span.
					if (volume == this.stockData.volumeHigh[pdIndex]) {
						canvas.drawRect(
								singleWidth * k + leftWidth,
								this.columnY[3],
								singleWidth * k + leftWidth + singleWidth
								- this.verticalLineWidth, this.columnY[5],
								volumePaint);
					} else {
						// This is the gap between row 3 and the bar top, calculated the same way
						// as the rangeMax case above.
						float volHeightValue = ((this.stockData.volumeHigh[pdIndex] - volume) / (this.stockData.volumeHigh[pdIndex] / (this.columnY[5] - this.columnY[3])));
						if (volHeightValue == 0) {

							// keep a visible bar of at least one unit
							float pointOneUnit = (int) DimensionTextUtility
									.scaleDp(activity, 1);
							canvas.drawRect(singleWidth * k + leftWidth, this.columnY[5]
											- pointOneUnit,
											singleWidth * k + leftWidth + singleWidth
											- this.verticalLineWidth, this.columnY[5],
											volumePaint);
						} else {
							canvas.drawRect(
									singleWidth * k + leftWidth,
									this.columnY[3] + volHeightValue,
									singleWidth * k + leftWidth + singleWidth
									- this.verticalLineWidth,
									this.columnY[5], volumePaint);
						}
					}
				}
			} else if (volume == 0) {

			} else {
				// bar below the middle line
				if (volume == this.stockData.rangeMin[pdIndex]) {
					// Exactly rangeMin fills rows 5 to 9, and exactly volumeLow fills rows 5 to 7.
					canvas.drawRect(singleWidth * k + leftWidth,
							this.columnY[5],
							singleWidth * k + leftWidth + singleWidth
							- this.verticalLineWidth, this.columnY[9], volumePaint);
				} else if (volume == this.stockData.volumeLow[pdIndex]) {
					canvas.drawRect(singleWidth * k + leftWidth,
							this.columnY[5],
							singleWidth * k + leftWidth + singleWidth
							- this.verticalLineWidth, this.columnY[7], volumePaint);
				} else {
					float volHeightValue;
					// Below row 5 the bar length is volume * (row 7 - row 5) / volumeLow when
					// volume exceeds volumeLow, and volume * (row 9 - row 5) / rangeMin otherwise.
					// Example: volumeLow 400, volume 500, rows 5 and 7 at 140 and 192 give 500 /
					// (400 / 52) = 65, so the bar runs from 140 to 205.
					if (volume > this.stockData.volumeLow[pdIndex]) {
						volHeightValue = (volume / (this.stockData.volumeLow[pdIndex] / (this.columnY[7] - this.columnY[5])));
					} else {
						volHeightValue = (volume / (this.stockData.rangeMin[pdIndex] / (this.columnY[9] - this.columnY[5])));
					}
					if (volHeightValue == 0) {

						float pointOneUnit = (int) DimensionTextUtility
								.scaleDp(activity, 1);
						canvas.drawRect(singleWidth * k + leftWidth,
								this.columnY[5],
								singleWidth * k + leftWidth + singleWidth
								- this.verticalLineWidth, this.columnY[5] + (-pointOneUnit), volumePaint);

					} else {
						canvas.drawRect(singleWidth * k + leftWidth,
								this.columnY[5],
								singleWidth * k + leftWidth + singleWidth
								- this.verticalLineWidth, this.columnY[5] + volHeightValue, volumePaint);
					}
				}
			}
		}
	}	

	// price
	private ArrayList<Float> pointXs;
	private ArrayList<Float> pointYs;
	
	/**
	 * Maps one price to a y position and appends it along with pointX. Prices above boundMid fall
	 * linearly between row 5 (boundMid) and row 1 (boundMax). Lower prices fall between row 5 and
	 * row 9 (boundMin), and exact matches of boundUpperMid and boundLowerMid are pinned to rows 3
	 * and 7. Every branch appends exactly one x and one y.
	 */
	private void addPricePoint(int pdIndex, int k, float price, float
			pointX, Canvas canvas, Path path){

		float pointY = 0;
		if (price > this.stockData.boundMid[pdIndex]) {
			if (price == this.stockData.boundMax[pdIndex]) {
				pointY = this.columnY[1];
				pointYs.add(pointY);
			} else if (price == this.stockData.boundUpperMid[pdIndex]) {
				pointY = this.columnY[3];
				pointYs.add(pointY);
			} else {
				// The product is truncated to whole pixels. Example: boundMax 110, boundMid 100,
				// price 105, rows 1 and 5 at 36 and 140 give (110 - 105) * (104 / 10) = 52, so y =
				// 88.
				int dev = (int) ((this.stockData.boundMax[pdIndex] - price) * ((this.columnY[5]
						- this.columnY[1])                                                                                        /
						(this.stockData.boundMax[pdIndex] - this.stockData.boundMid[pdIndex])));
				pointYs.add(dev + this.columnY[1]);
			}
			
			pointXs.add(pointX);
		} else if(price == 0){
			
			// A zero price is drawn on row 5. It also edits the path directly, starting it only
			// for the first zero price seen since init.
			if(firstPoint){
				firstPoint = false;
				path.moveTo(pointX, this.columnY[5]);
			} else {
				path.lineTo(pointX, this.columnY[5]);
			}
			pointXs.add(pointX);
			pointYs.add(this.columnY[5]);
			
		}else {
			// A price equal to boundMid reaches this branch too. Unless it also equals boundMin or
			// boundLowerMid, its offset is 0, which places it on row 5.
			if (price == this.stockData.boundMin[pdIndex]) {
				pointY = this.columnY[9];
				pointYs.add(pointY);
			} else if (price == this.stockData.boundLowerMid[pdIndex]) {
				pointY = this.columnY[7];
				pointYs.add(pointY);
			} else {
				// Example: boundMid 100, boundMin 90, price 95, rows 5 and 9 at 140 and 244 give
				// (100 - 95) * (104 / 10) = 52, so y = 192, which is row 7.
				int dev = (int) ((this.stockData.boundMid[pdIndex] - price) * ((this.columnY[9]
						- this.columnY[5])                                                                                        /
						(this.stockData.boundMid[pdIndex] - this.stockData.boundMin[pdIndex])));
				pointYs.add(dev + this.columnY[5]);
			}
			
			pointXs.add(pointX);
		}

	}

	/**
	 * reset the paint for bottom labels
	 */
	private void resetBottomTextPaint() {
		// Paint.reset() clears the text size and color along with the style, so both are reapplied
		// here. This undoes the fill style and skin colors that drawPriceLabel sets for the
		// highlighted label.
		this.bottomTextPaint.reset();
		this.bottomTextPaint.setAntiAlias(true);
		this.bottomTextPaint.setStyle(Paint.Style.STROKE);
		this.bottomTextPaint.setTextSize(this.bottomTextSize);
		this.bottomTextPaint.setColor(this.bottomTextColor);
	}
}
