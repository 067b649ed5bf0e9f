/*
 * Draws a pie chart as a donut on a dark background, using values given as percentage strings, and
 * can highlight one slice. setData parses the strings into percentages and asks for a redraw.
 * onDraw then lays the slices clockwise from the top, outlines the selected one, and calls
 * drawCenterText last. drawCenterText covers the middle with a disc and writes labels on it. The
 * chart is sized from the screen, not from the view's measured size, so the layout assumes the
 * view spans the screen width.
 */
package com.drateto.widget.chart;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * Until setData is called, percentages is null and the view shows only an empty outline circle.
 * selectedIndex starts at -1, so no slice is highlighted until setSelectItem is called.
 */
public class CirclePieView extends View {
	private Context context;
	private ChartLabelProvider callback;
	private int chartWidth;
	private int chartHeight;
	private Paint textPaint = null;

	private float[] percentages;
	
	private int selectedIndex = -1;
	
	/**
	 * Drawn at the top-left in drawCenterText. setData resets both to empty.
	 */
	String topText = "";
	String bottomText = "";

	private Paint[] slicePaints;
	private final int[] sliceColors = { -20736, -15954993, -1684162, -8761180, -5651437, -43512, -5627830, -16727878 };

	public CirclePieView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {

		// Software rendering is used so the BlurMaskFilter on the slice paints is applied, since
		// hardware-accelerated canvases skip mask filters on many Android versions.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Takes a third of the screen height less two 14dp margins, using integer division. For
		// example, a height of 1920 px at a density where 14dp is 42 px gives 640 - 84 = 556.
		chartHeight = (int) DimensionTextUtility.getScreenHeight(context) / 3
				- (int) DimensionTextUtility.scaleDp(context, 14) * 2;
		chartWidth = (int) (DimensionTextUtility.getScreenWidth(context));

		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(2, BlurMaskFilter.Blur.INNER);

		// Slice i always takes colour i, wrapping past the last colour, so a value keeps its colour
		// even when earlier values are skipped.
		slicePaints = new Paint[sliceColors.length];
		for (int i = 0; i < sliceColors.length; i++) {
			slicePaints[i] = new Paint();
			slicePaints[i].setColor(sliceColors[i]);
			slicePaints[i].setStyle(Paint.Style.FILL);
			slicePaints[i].setStrokeWidth(DimensionTextUtility.scaleDp(context, 2));
			slicePaints[i].setMaskFilter(blurMaskFilter);

		}

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(DimensionTextUtility.scaleDp(context, 14));

	}

	@Override
	public void onDraw(Canvas canvas) {

		canvas.drawColor(0xff111416);

		// Integer division runs before the float conversion, so an odd width drops half a pixel.
		float centerX = chartWidth / 2;
		float centerY = chartHeight / 2;
		// chartHeight * 4 / 10 is integer arithmetic. For 556 this gives 222, plus 42 / 3 = 14, so
		// the radius is 236.
		float outerRadius = chartHeight * 4 / 10 + DimensionTextUtility.scaleDp(context, 14) / 3f;

		float outerLeft = centerX - outerRadius;
		float outerTop = centerY - outerRadius;
		float outerRight = centerX + outerRadius;
		float outerBottom = centerY + outerRadius;

		// With no data, only a white outline ring is drawn and no centre text.
		if (percentages == null) {

			Path circlePath = new Path();
			// A radius one pixel larger keeps the ring just outside the slice edges.
			circlePath.addCircle(centerX, centerY, outerRadius + 1, Path.Direction.CW);

			Paint circlePaint = new Paint();
			circlePaint.setAntiAlias(true);
			circlePaint.setDither(true);
			circlePaint.setColor(Color.WHITE);
			circlePaint.setStyle(Paint.Style.STROKE);
			circlePaint.setStrokeWidth(DimensionTextUtility.scaleDp(context, 1));

			canvas.drawPath(circlePath, circlePaint);

		} else {

			RectF rectF = new RectF(outerLeft, outerTop, outerRight, outerBottom);

			// background
			Path circlePath = new Path();
			circlePath.addCircle(centerX, centerY, outerRadius + 1, Path.Direction.CW);

			Paint circlePaint1 = new Paint();
			circlePaint1.setAntiAlias(true);
			circlePaint1.setDither(true);
			circlePaint1.setColor(Color.BLACK);
			circlePaint1.setStyle(Paint.Style.STROKE);
			circlePaint1.setStrokeWidth(DimensionTextUtility.scaleDp(context, 1));

			canvas.drawPath(circlePath, circlePaint1);
			
			// Android arc angles run clockwise from three o'clock, so 270 puts the first slice at
			// twelve o'clock.
			float angle = 270;

			for (int i = 0; i < percentages.length; i++) {
				// Zero, negative and unparsable values draw nothing and do not advance the angle.
				// Values are not normalised, so totals under 100 leave a gap and totals over 100
				// overlap.
				if (percentages[i] <= 0)
					continue;

				float sweep = (percentages[i] / (float) 100) * 360;
				// Rounds the sweep to two decimals. For example, 12.345% gives 44.442°, which
				// becomes 44.44°.
				sweep = (float) Math.round(sweep * 100) / (float) 100;

				canvas.drawArc(rectF, angle, sweep, true, slicePaints[i % slicePaints.length]);

				// The highlight is drawn over the fill before the black outline, so the slice's
				// black edges still cross it.
				if (i == selectedIndex) {

					// Three pixels beyond the centre disc's radius of outerRadius * 3 / 5, so the
					// inner highlight arc stays visible outside the disc drawn later.
					float fastCenterRadius = outerRadius * 3 / 5 + 3;
					float fastStartAngle = angle + 1.2f;
					float fastEndAngle = sweep - 1.2f;

					// A and B lie on the ray 1.2° past the slice start, at the inner and outer
					// highlight radii. C and D below lie on the ray 1.2° before the slice end.
					float Ax = (float) (fastCenterRadius * Math.cos(Math.toRadians(fastStartAngle)));
					float Bx = (float) ((outerRadius - 6) * Math.cos(Math.toRadians(fastStartAngle)));
					float Ay = (float) (fastCenterRadius * Math.sin(Math.toRadians(fastStartAngle)));
					float By = (float) ((outerRadius - 6) * Math.sin(Math.toRadians(fastStartAngle)));
					Ax += centerX;
					Ay += centerY;
					Bx += centerX;
					By += centerY;

					float Cx = (float) (fastCenterRadius * Math.cos(Math.toRadians(sweep + angle - 1.2f)));
					float Dx = (float) ((outerRadius - 6) * Math.cos(Math.toRadians(sweep + angle - 1.2f)));
					float Cy = (float) (fastCenterRadius * Math.sin(Math.toRadians(sweep + angle - 1.2f)));
					float Dy = (float) ((outerRadius - 6) * Math.sin(Math.toRadians(sweep + angle - 1.2f)));
					Cx += centerX;
					Cy += centerY;
					Dx += centerX;
					Dy += centerY;

					circlePaint1.reset();
					circlePaint1.setAntiAlias(true);
					circlePaint1.setDither(true);
					circlePaint1.setColor(Color.WHITE);
					circlePaint1.setStyle(Paint.Style.STROKE);
					circlePaint1.setStrokeWidth(DimensionTextUtility.scaleDp(context, 3));

					// outside rectangle
					float center = 6;
					// Inset 6 px so the outer highlight arc sits inside the slice's rim.
					RectF rectF_out = new RectF(outerLeft + center, outerTop + center, outerRight - center,
							outerBottom - center);

					// inside rectangle
					RectF rectF_in = new RectF(centerX - fastCenterRadius, centerY - fastCenterRadius, centerX
							+ fastCenterRadius, centerY + fastCenterRadius);

					Path cir = new Path();
					// Both arcs start at fastStartAngle and sweep sweep - 1.2, so each ends
					// exactly at the slice's end angle.
					cir.addArc(rectF_out, fastStartAngle, fastEndAngle);
					cir.addArc(rectF_in, fastStartAngle, fastEndAngle);

					canvas.drawPath(cir, circlePaint1);

					circlePaint1.setStrokeWidth(DimensionTextUtility.scaleDp(context, 4));
					// cir still holds both arcs, so this draw and the next stroke them again at
					// the 4dp width together with each new radial line.
					cir.moveTo(Ax, Ay);
					cir.lineTo(Bx, By);
					canvas.drawPath(cir, circlePaint1);

					cir.moveTo(Cx, Cy);
					cir.lineTo(Dx, Dy);
					canvas.drawPath(cir, circlePaint1);

				}

				// circlePaint1 is reset on every pass, because a highlight in an earlier iteration
				// left it white at 3dp.
				circlePaint1.reset();
				circlePaint1.setAntiAlias(true);
				circlePaint1.setDither(true);
				circlePaint1.setColor(Color.BLACK);
				circlePaint1.setStyle(Paint.Style.STROKE);
				circlePaint1.setStrokeWidth(DimensionTextUtility.scaleDp(context, 2));
				// With useCenter true this strokes the whole wedge, radii included, which gives
				// the black separators between slices.
				canvas.drawArc(rectF, angle, sweep, true, circlePaint1);

				// Only drawn slices move the start angle of the next one.
				angle += sweep;

			}
			
			// Called after the loop so the centre disc covers the inner part of every slice.
			drawCenterText(canvas, centerX, centerY, outerRadius);
		}
	}

	/**
	 * Fills a disc of three fifths of the outer radius (141.6 for a radius of 236) in the
	 * background colour. Two label lines are written near its centre, and topText and bottomText
	 * go at the top-left.
	 */
	private void drawCenterText(Canvas canvas, float centerX, float centerY, float outerRadius) {
		float fastCenterRadius = outerRadius * 3 / 5;
		RectF rectF_in = new RectF(centerX - fastCenterRadius, centerY - fastCenterRadius, centerX + fastCenterRadius,
				centerY + fastCenterRadius);

		Path circlePath = new Path();
		circlePath.addCircle(centerX, centerY, fastCenterRadius, Path.Direction.CW);

		Paint circlePaint1 = new Paint();
		circlePaint1.setAntiAlias(true);
		circlePaint1.setDither(true);
		circlePaint1.setColor(0xff111416);
		circlePaint1.setStyle(Paint.Style.FILL);
		circlePaint1.setStrokeWidth(DimensionTextUtility.scaleDp(context, 2));
		circlePaint1.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER));

		canvas.drawPath(circlePath, circlePaint1);
		canvas.drawArc(rectF_in, 0, 360, true, circlePaint1);

		int margin = (int) (DimensionTextUtility.scaleDp(context, 14) * 1.5);
		String firstText = "";
		String secondText = "";
		if (callback != null) {
			// selectedIndex is passed even when it is -1, so the provider has to handle the
			// no-selection case. Without a provider, both lines stay empty.
			firstText = callback.getFirstLabel(selectedIndex);
			secondText = callback.getSecondLabel(selectedIndex);
		}

		// The text starts 1.5 × 14dp left of centre, and the second line sits one 14dp step lower.
		canvas.drawText(firstText, centerX - margin, centerY, textPaint);
		canvas.drawText(secondText, centerX - margin, centerY + (int) DimensionTextUtility.scaleDp(context, 14),
				textPaint);

		int startY = (int) (DimensionTextUtility.scaleDp(context, 10)) + (int) (DimensionTextUtility.scaleDp(context, 14));

		textPaint.setTextSize((int) (DimensionTextUtility.scaleDp(context, 10)));
		textPaint.setColor(0xffffb600);
		canvas.drawText(topText, chartWidth / 50, chartHeight / 200 + (int) (DimensionTextUtility.scaleDp(context, 10)),
				textPaint);

		// Ends with textPaint back at 14dp white, the state the centre labels expect at the start
		// of the next draw.
		textPaint.setTextSize((int) (DimensionTextUtility.scaleDp(context, 14)));
		textPaint.setColor(Color.WHITE);
		canvas.drawText(bottomText, chartWidth / 50, chartHeight / 200 + startY, textPaint);

	}

	/**
	 * Strips every "%" and parses each entry as a float. For example, "12.5%" becomes 12.5, which
	 * draws as a 45° slice. Any entry that fails to parse, null included, becomes 0 and is skipped
	 * when drawing. The array itself must not be null.
	 */
	public void setData(String[] data) {
		topText = "";
		bottomText = "";
		percentages = new float[data.length];
		for (int i = 0; i < data.length; i++) {
			try {
				percentages[i] = Float.parseFloat(data[i].replace("%", ""));
			} catch (Exception e) {
				percentages[i] = 0f;
			}
		}

		invalidate();
	}

	/**
	 * Only stores the index. The highlight appears on the next redraw.
	 */
	public void setSelectItem(int index) {
		this.selectedIndex = index;
	}

	public int getSelectItem() {
		return selectedIndex;
	}

	/**
	 * Supplies the two centre labels for the selected index. Leaving it unset leaves them blank.
	 */
	public void setCommonCircleViewInterface(ChartLabelProvider object) {
		this.callback = object;
	}
}
