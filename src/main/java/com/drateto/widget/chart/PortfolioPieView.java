/*
 * Draws a portfolio's allocation as a donut pie chart, with one slice per entry in the first item
 * list. setdata copies the rates and header strings out of a PMPortfolio. onDraw lays the slices
 * clockwise from the top, outlines the selected slice, and finally calls drawCenterText, which
 * covers the middle and writes the labels. Size comes from the screen rather than from
 * measurement, so the view is expected to span the screen width.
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

import com.drateto.variable.object.nativeafter.PMPortfolio;
import com.drateto.variable.utility.DimensionTextUtility;

public class PortfolioPieView extends View {
	private Context context;
	private int chartWidth;
	private int chartHeight;
	private Paint textPaint = null;

	private float[] percentages;
	/**
	 * Drawn as the second centre line.
	 */
	private String monthAddRate = "";
	/**
	 * Drawn at the top-left in a 10dp accent colour.
	 */
	private String date = "";
	/**
	 * Drawn under date at 14dp.
	 */
	private String totalMoney = "";

	/**
	 * -1 means no slice is highlighted.
	 */
	private int selectedIndex = -1;

	private Paint[] slicePaints;
	/**
	 * Thirty colours. Slice i always takes colour i, wrapping past the last colour.
	 */
	private final int[] sliceColors = { -20736, -15954993, -1684162, -8761180, -5651437, -43512, -5627830, -16727878,
			-14894269, -10132517, -1516223, -11479785, -15754556, -14266675, -5540864, -3332435, -10587506, -5570560,
			-4153698, -3332514, -2904463, -2918799, -9317441, -4886061, -7573037, -2897039, -2920028, -9317505,
			-9328173, -6571326

	};

	public PortfolioPieView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {

		// Mask filters are skipped on hardware-accelerated canvases in many Android versions, so a
		// software layer keeps the slice blur.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// One third of the screen height minus two 14dp margins, in integer division. For example,
		// 1920 px with 14dp = 42 px gives 640 - 84 = 556.
		chartHeight = (int) DimensionTextUtility.getScreenHeight(context) / 3
				- (int) DimensionTextUtility.scaleDp(context, 14) * 2;
		chartWidth = (int) (DimensionTextUtility.getScreenWidth(context));

		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(2, BlurMaskFilter.Blur.INNER);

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

		float centerX = chartWidth / 2;
		float centerY = chartHeight / 2;
		// The integer part chartHeight * 4 / 10 (222 for 556) plus a third of 14dp (14 for 42 px)
		// gives a radius of 236.
		float outerRadius = chartHeight * 4 / 10 + DimensionTextUtility.scaleDp(context, 14) / 3f;

		float outerLeft = centerX - outerRadius;
		float outerTop = centerY - outerRadius;
		float outerRight = centerX + outerRadius;
		float outerBottom = centerY + outerRadius;

		// No data yet: only an outline circle is drawn, with no labels.
		if (percentages == null) {

			Path circlePath = new Path();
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

			// 270° in Android's clockwise-from-three-o'clock convention, so slices start at the
			// top.
			float angle = 270;

			for (int i = 0; i < percentages.length; i++) {
				// Entries left at 0, including rates given as "-", are skipped and do not move the
				// angle. The sum is not scaled to 360°.
				if (percentages[i] <= 0)
					continue;

				float sweep = (percentages[i] / (float) 100) * 360;
				// Rounded to hundredths of a degree. For example, 33.3% gives 119.88°.
				sweep = (float) Math.round(sweep * 100) / (float) 100;

				// Indices past the thirtieth wrap back to the first colour.
				canvas.drawArc(rectF, angle, sweep, true, slicePaints[i % slicePaints.length]);

				if (i == selectedIndex) {

					// Three pixels outside the centre disc's radius, so the inner highlight arc is
					// not covered when drawCenterText paints the disc.
					float fastCenterRadius = outerRadius * 3 / 5 + 3;
					float fastStartAngle = angle + 1.2f;
					float fastEndAngle = sweep - 1.2f;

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
					// The highlight arcs here are 2dp wide, then the paths are redrawn at 4dp
					// below.
					circlePaint1.setStrokeWidth(DimensionTextUtility.scaleDp(context, 2));

					// outside rectangle
					float center = 6;
					RectF rectF_out = new RectF(outerLeft + center, outerTop + center, outerRight - center,
							outerBottom - center);

					// inside rectangle
					RectF rectF_in = new RectF(centerX - fastCenterRadius, centerY - fastCenterRadius, centerX
							+ fastCenterRadius, centerY + fastCenterRadius);

					Path cir = new Path();
					// Each arc starts 1.2° into the slice and sweeps sweep - 1.2, ending at the
					// slice's end angle.
					cir.addArc(rectF_out, fastStartAngle, fastEndAngle);
					cir.addArc(rectF_in, fastStartAngle, fastEndAngle);

					canvas.drawPath(cir, circlePaint1);

					circlePaint1.setStrokeWidth(DimensionTextUtility.scaleDp(context, 4));
					// Because cir keeps its arcs, each later drawPath strokes them again at 4dp
					// along with the newly added radial segment.
					cir.moveTo(Ax, Ay);
					cir.lineTo(Bx, By);
					canvas.drawPath(cir, circlePaint1);

					cir.moveTo(Cx, Cy);
					cir.lineTo(Dx, Dy);
					canvas.drawPath(cir, circlePaint1);

				}

				// The reset is needed because a highlight pass leaves circlePaint1 white and wide.
				circlePaint1.reset();
				circlePaint1.setAntiAlias(true);
				circlePaint1.setDither(true);
				circlePaint1.setColor(Color.BLACK);
				circlePaint1.setStyle(Paint.Style.STROKE);
				circlePaint1.setStrokeWidth(DimensionTextUtility.scaleDp(context, 2));
				// Stroking the full wedge with its centre draws black borders, radii included,
				// between neighbouring slices.
				canvas.drawArc(rectF, angle, sweep, true, circlePaint1);

				angle += sweep;

			}

			// Drawn last so the disc hides the inner ends of the slices and the highlight's inner
			// arc, just outside the disc, stays visible.
			drawCenterText(canvas, centerX, centerY, outerRadius);
		}
	}

	/**
	 * Paints a background-coloured disc at three fifths of the outer radius. It writes a fixed
	 * label above monthAddRate just left of centre, then date and totalMoney at the top-left.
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
		circlePaint1.setStrokeWidth(DimensionTextUtility.scaleDp(context, 4));
		circlePaint1.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.INNER));

		canvas.drawPath(circlePath, circlePaint1);
		canvas.drawArc(rectF_in, 0, 360, true, circlePaint1);

		int margin = (int) (DimensionTextUtility.scaleDp(context, 14) * 1.5);
		String firstText = "月增率";
		String secondText = monthAddRate;

		canvas.drawText(firstText, centerX - margin, centerY, textPaint);
		canvas.drawText(secondText, centerX - margin, centerY + (int) DimensionTextUtility.scaleDp(context, 14),
				textPaint);

		int startY = (int) (DimensionTextUtility.scaleDp(context, 10)) + (int) (DimensionTextUtility.scaleDp(context, 14));

		// textPaint is changed here and restored to 14dp white at the end, which the centre labels
		// depend on in the next draw.
		textPaint.setTextSize((int) (DimensionTextUtility.scaleDp(context, 10)));
		textPaint.setColor(0xffffb600);
		canvas.drawText(date, chartWidth / 50, chartHeight / 200 + (int) (DimensionTextUtility.scaleDp(context, 10)),
				textPaint);

		textPaint.setTextSize((int) (DimensionTextUtility.scaleDp(context, 14)));
		textPaint.setColor(Color.WHITE);
		canvas.drawText(totalMoney, chartWidth / 50, chartHeight / 200 + startY, textPaint);

	}

	/**
	 * Only the first entry of items is read, so a non-null portfolio needs at least one item. A
	 * rate of "-" leaves that slice at 0. Any other rate that cannot be parsed throws
	 * NumberFormatException. A null portfolio leaves the previous data in place. No redraw is
	 * requested here, so the new values show at the next draw.
	 */
	public void setdata(PMPortfolio object) {

		if (object != null) {
			percentages = new float[object.items.get(0).list.size()];
			for (int i = 0; i < object.items.get(0).list.size(); i++) {
				if (!object.items.get(0).list.get(i).rate.equals("-")) {
					percentages[i] = Float.parseFloat(object.items.get(0).list.get(i).rate);
				}

			}
			monthAddRate = object.monthAddRate;
			date = object.date;
			totalMoney = object.totalMoney;
		}
	}

	public void setSelectItem(int index) {
		this.selectedIndex = index;
	}

	public int getSelectItem() {
		return selectedIndex;
	}
}
