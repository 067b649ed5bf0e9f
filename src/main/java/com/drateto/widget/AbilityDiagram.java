/*
 * Draws an octagonal radar chart: an outer octagon with labels at its vertices, an inner octagon
 * at half the radius, a centre dot, and a filled polygon of eight scores. onLayout fixes the
 * centre and radius. setData supplies colours, labels and the ListGroup whose first child holds
 * the eight scores. onDraw rebuilds every shape from those fields on each pass. The outer octagon
 * pass stores its vertices in dataX/dataY, which drawScoreShape scales toward the centre, so the
 * grid has to be drawn before the score shape.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.variable.object.ListGroup;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class AbilityDiagram extends View {
    private final String tag = "AbilityDiagram";
    /**
     * Only children.get(0) is read; its dim0..dim7 strings give the eight axes. When null, the
     * score shape is skipped.
     */
    private ListGroup data;

    /**
     * Shared by grid, axes, centre dot and score outline; each drawing step in onDraw begins with
     * resetPaint and sets colour and style again.
     */
    private Paint linePaint;
    private Paint labelPaint;

    /**
     * Vertices of the octagon drawn most recently, overwritten by each drawGridPolygon call.
     */
    private float[] gridX;
    private float[] gridY;

    /**
     * Outer octagon vertices, copied only in the labelled pass; each score is placed on the line
     * from the centre to one of these points.
     */
    private float[] dataX;
    private float[] dataY;

    private float[] scoreX;
    private float[] scoreY;

    private int gridColor;
    private int gridStroke;

    private int axisColor;
    private int axisStroke;
    private int fillColor;
    /**
     * Radius in pixels of the centre dot and of each score dot.
     */
    private int pointRadius;

    private int scoreStrokeColor;
    private int scoreShadowColor;
    private int pointColor;
    private int scoreFillColor;
    private int padding;

    private int labelColor;
    private int labelSize;
    private final boolean hasLabels = false;
    private final int maxSize = 480;
    private final int strokeUnit = 1;
    private final int pointUnit = 2;
    private final int ringSize = 20;
    private final int labelSizeDp = 14;
    /**
     * Label i is drawn at vertex i, so eight entries are needed for the labelled pass; labels[0]
     * is read on every drawGridPolygon call.
     */
    private String[] labels;

    private float centerX;
    private float centerY;
    private float height;
    private float width;

    /**
     * Half-side of the square the outer octagon is inscribed in.
     */
    private float radius;

    /**
     * Every constructor casts the context, so a non-Activity context throws ClassCastException.
     */
    private Activity activity;
    private Paint pointPaint;

    /**
     * activity is assigned before initPaints because initPaints uses it for scaling and loading
     * labels.
     */
    public AbilityDiagram(Context context) {
        super(context);
        activity = (Activity) context;
        initPaints();
    }

    public AbilityDiagram(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        activity = (Activity) context;
        initPaints();
    }

    public AbilityDiagram(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        activity = (Activity) context;
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 蜘蛛網框框
        resetPaint();
        linePaint.setColor(gridColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(gridStroke);
        // The labelled pass records these vertices in dataX/dataY for drawScoreShape.
        drawGridPolygon(1.0f, true, canvas);

        // 區域內的八條線
        resetPaint();
        linePaint.setColor(axisColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(axisStroke);
        // Half-scale octagon without labels, so dataX/dataY keep the outer vertices.
        drawGridPolygon(0.5f, false, canvas);

        resetPaint();
        linePaint.setColor(fillColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(pointRadius);
        // Relies on the FILL style and fillColor just set on linePaint.
        drawCenterDot(canvas);

        // Drawn last so the score polygon and its dots sit over the grid.
        drawScoreShape(canvas);
    }

    /**
     * Each dim string is parsed and offset by 5. A raw -5 sits on the centre, 0 halfway and 5 on
     * the outer vertex; other values land dim/10 of the way, so raw 3 gives 8/10.
     */
    private void drawScoreShape(Canvas canvas) {

        if (data != null) {
            scoreX = new float[8];
            scoreY = new float[8];

            try {
                // Vertex 0 lies right of and above the centre, hence plus on x and minus on y.
                // With radius 100, raw 3 (dim0 8) places it at centerX + 33.1, centerY − 80. A
                // non-numeric string throws NumberFormatException, caught below, before anything
                // is drawn.
                float dim0 = Integer.parseInt(data.children.get(0).dim0) + 5;
                // The 0, 5 and 10 branches give the same points the general formula would.
                if (dim0 == 0f) {
                    scoreX[0] = centerX;
                    scoreY[0] = centerY;
                } else if (dim0 == 5f) {
                    scoreX[0] = centerX + Math.abs(dataX[0] - centerX) / 2;
                    scoreY[0] = centerY - Math.abs(dataY[0] - centerY) / 2;
                } else if (dim0 == 10f) {
                    scoreX[0] = dataX[0];
                    scoreY[0] = dataY[0];
                } else {
                    scoreX[0] = centerX + Math.abs(dataX[0] - centerX) * dim0 / 10;
                    scoreY[0] = centerY - Math.abs(dataY[0] - centerY) * dim0 / 10;
                }

                // Vertex 1 is on the right edge above the centre, so signs match vertex 0.
                float dim1 = Integer.parseInt(data.children.get(0).dim1) + 5;
                if (dim1 == 0f) {
                    scoreX[1] = centerX;
                    scoreY[1] = centerY;
                } else if (dim1 == 5f) {
                    scoreX[1] = centerX + Math.abs(dataX[1] - centerX) / 2;
                    scoreY[1] = centerY - Math.abs(dataY[1] - centerY) / 2;
                } else if (dim1 == 10f) {
                    scoreX[1] = dataX[1];
                    scoreY[1] = dataY[1];
                } else {
                    scoreX[1] = centerX + Math.abs(dataX[1] - centerX) * dim1 / 10;
                    scoreY[1] = centerY - Math.abs(dataY[1] - centerY) * dim1 / 10;
                }

                // Vertices 2 and 3 are below-right of the centre, so y grows with the score.
                float dim2 = Integer.parseInt(data.children.get(0).dim2) + 5;
                if (dim2 == 0f) {
                    scoreX[2] = centerX;
                    scoreY[2] = centerY;
                } else if (dim2 == 5f) {
                    scoreX[2] = centerX + Math.abs(dataX[2] - centerX) / 2;
                    scoreY[2] = centerY + Math.abs(dataY[2] - centerY) / 2;
                } else if (dim2 == 10f) {
                    scoreX[2] = dataX[2];
                    scoreY[2] = dataY[2];
                } else {
                    scoreX[2] = centerX + Math.abs(dataX[2] - centerX) * dim2 / 10;
                    scoreY[2] = centerY + Math.abs(dataY[2] - centerY) * dim2 / 10;
                }

                float dim3 = Integer.parseInt(data.children.get(0).dim3) + 5;
                if (dim3 == 0f) {
                    scoreX[3] = centerX;
                    scoreY[3] = centerY;
                } else if (dim3 == 5f) {
                    scoreX[3] = centerX + Math.abs(dataX[3] - centerX) / 2;
                    scoreY[3] = centerY + Math.abs(dataY[3] - centerY) / 2;
                } else if (dim3 == 10f) {
                    scoreX[3] = dataX[3];
                    scoreY[3] = dataY[3];
                } else {
                    scoreX[3] = centerX + Math.abs(dataX[3] - centerX) * dim3 / 10;
                    scoreY[3] = centerY + Math.abs(dataY[3] - centerY) * dim3 / 10;
                }

                // Vertices 4 and 5 are below-left: x shrinks and y grows with the score.
                float dim4 = Integer.parseInt(data.children.get(0).dim4) + 5;
                if (dim4 == 0f) {
                    scoreX[4] = centerX;
                    scoreY[4] = centerY;
                } else if (dim4 == 5f) {
                    scoreX[4] = centerX - Math.abs(dataX[4] - centerX) / 2;
                    scoreY[4] = centerY + Math.abs(dataY[4] - centerY) / 2;
                } else if (dim4 == 10f) {
                    scoreX[4] = dataX[4];
                    scoreY[4] = dataY[4];
                } else {
                    scoreX[4] = centerX - Math.abs(dataX[4] - centerX) * dim4 / 10;
                    scoreY[4] = centerY + Math.abs(dataY[4] - centerY) * dim4 / 10;
                }

                float dim5 = Integer.parseInt(data.children.get(0).dim5) + 5;
                if (dim5 == 0f) {
                    scoreX[5] = centerX;
                    scoreY[5] = centerY;
                } else if (dim5 == 5f) {
                    scoreX[5] = centerX - Math.abs(dataX[5] - centerX) / 2;
                    scoreY[5] = centerY + Math.abs(dataY[5] - centerY) / 2;
                } else if (dim5 == 10f) {
                    scoreX[5] = dataX[5];
                    scoreY[5] = dataY[5];
                } else {
                    scoreX[5] = centerX - Math.abs(dataX[5] - centerX) * dim5 / 10;
                    scoreY[5] = centerY + Math.abs(dataY[5] - centerY) * dim5 / 10;
                }

                // Vertices 6 and 7 are above-left: both x and y shrink with the score.
                float dim6 = Integer.parseInt(data.children.get(0).dim6) + 5;
                if (dim6 == 0f) {
                    scoreX[6] = centerX;
                    scoreY[6] = centerY;
                } else if (dim6 == 5f) {
                    scoreX[6] = centerX - Math.abs(dataX[6] - centerX) / 2;
                    scoreY[6] = centerY - Math.abs(dataY[6] - centerY) / 2;
                } else if (dim6 == 10f) {
                    scoreX[6] = dataX[6];
                    scoreY[6] = dataY[6];
                } else {
                    scoreX[6] = centerX - Math.abs(dataX[6] - centerX) * dim6 / 10;
                    scoreY[6] = centerY - Math.abs(dataY[6] - centerY) * dim6 / 10;
                }

                float dim7 = Integer.parseInt(data.children.get(0).dim7) + 5;
                if (dim7 == 0f) {
                    scoreX[7] = centerX;
                    scoreY[7] = centerY;
                } else if (dim7 == 5f) {
                    scoreX[7] = centerX - Math.abs(dataX[7] - centerX) / 2;
                    scoreY[7] = centerY - Math.abs(dataY[7] - centerY) / 2;
                } else if (dim7 == 10f) {
                    scoreX[7] = dataX[7];
                    scoreY[7] = dataY[7];
                } else {
                    scoreX[7] = centerX - Math.abs(dataX[7] - centerX) * dim7 / 10;
                    scoreY[7] = centerY - Math.abs(dataY[7] - centerY) * dim7 / 10;
                }

                resetPaint();
                linePaint.setColor(scoreStrokeColor);
                linePaint.setStyle(Paint.Style.STROKE);
                // Moves to vertex 0, lines through vertices 1 to 7, then returns to vertex 0 to
                // close the outline.
                Path path = new Path();
                int arraySize = scoreX.length;
                for (int i = 0; i < arraySize; i++) {
                    if (i == 0) {
                        path.moveTo(scoreX[i], scoreY[i]);
                    } else {
                        path.lineTo(scoreX[i], scoreY[i]);
                        if (i == arraySize - 1) {
                            path.lineTo(scoreX[0], scoreY[0]);
                        }
                    }
                }
                canvas.drawPath(path, linePaint);

                resetPaint();
                linePaint.setColor(scoreFillColor);
                linePaint.setStyle(Paint.Style.FILL);
                Path path2 = new Path();
                for (int i = 0; i < arraySize; i++) {
                    if (i == 0) {
                        path2.moveTo(scoreX[i], scoreY[i]);
                    } else {
                        path2.lineTo(scoreX[i], scoreY[i]);
                        if (i == arraySize - 1) {
                            path2.lineTo(scoreX[0], scoreY[0]);
                        }
                    }
                }
                canvas.drawPath(path, linePaint);
                // Dots of pointRadius in pointPaint's colour mark each score vertex over the
                // polygon.
                canvas.drawCircle(scoreX[0],scoreY[0],pointRadius,pointPaint);
                canvas.drawCircle(scoreX[1],scoreY[1],pointRadius,pointPaint);
                canvas.drawCircle(scoreX[2],scoreY[2],pointRadius,pointPaint);
                canvas.drawCircle(scoreX[3],scoreY[3],pointRadius,pointPaint);
                canvas.drawCircle(scoreX[4],scoreY[4],pointRadius,pointPaint);
                canvas.drawCircle(scoreX[5],scoreY[5],pointRadius,pointPaint);
                canvas.drawCircle(scoreX[6],scoreY[6],pointRadius,pointPaint);
                canvas.drawCircle(scoreX[7],scoreY[7],pointRadius,pointPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Replaces the labels; this takes effect on the next draw, which this method does not request.
     */
    public void setShowText(String[] showTextArray) {
        labels = showTextArray;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputes size, centre and radius from the view's own bounds on every layout.
        super.onLayout(changed, left, top, right, bottom);
        height = bottom - top;
        width = right - left;

        centerX = width / 2;
        centerY = height / 2;

        // leave room around the octagon for the labels
        if (width >= height) {
            // For example, a 480×400 view on a 720-pixel-wide portrait screen: scaleDp(14) = 31.5,
            // so radius = 200 − 39.4 = 160.6.
            radius = (float) ((height / 2) - DimensionTextUtility.scaleDp(activity, labelSizeDp) * 1.25);
        } else {
            radius = (float) ((width / 2) - DimensionTextUtility.scaleDp(activity, labelSizeDp) * 1.25);
        }
    }

    /**
     * Inscribes a regular octagon in a square of half-side radius × scale centred on the view and
     * draws its eight sides. With hasLabels it also records the vertices and draws the labels.
     */
    private void drawGridPolygon(float scale, boolean hasLabels, Canvas canvas) {
        // 先算出中間區域雷達圖
        gridX = new float[8];
        gridY = new float[8];

        // Corners of the bounding square: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right.
        float x1 = centerX - (radius * scale);
        float y1 = centerY - (radius * scale);
        float x2 = centerX + (radius * scale);
        float y2 = centerY - (radius * scale);
        float x3 = centerX - (radius * scale);
        float y3 = centerY + (radius * scale);
        float x4 = centerX + (radius * scale);
        float y4 = centerY + (radius * scale);

        // Each square side 2r splits into corner cut, octagon side, corner cut = p + p√2 + p, so p
        // = 2r / (2 + √2). With r = 100, p ≈ 58.6 and the octagon side ≈ 82.8.
        float scaleCtrl = (float) (1 + Math.sqrt(2) + 1);
        float pointDelta = (x2 - x1) / scaleCtrl;
        float diagonalDelta = (float) Math.sqrt(2) * pointDelta;

        // 1
        float x5 = x1 + pointDelta + diagonalDelta;
        float y5 = y1;
        // 2
        float x6 = x2;
        float y6 = y2 + pointDelta;
        // 3
        float x7 = x2;
        float y7 = y2 + pointDelta + diagonalDelta;
        // 4
        float x8 = x4 - pointDelta;
        float y8 = y4;
        // 5
        float x9 = x4 - pointDelta - diagonalDelta;
        float y9 = y4;
        // 6
        float x10 = x3;
        float y10 = y3 - pointDelta;
        // 7
        float x11 = x3;
        float y11 = y3 - pointDelta - diagonalDelta;
        // 8
        float x12 = x1 + pointDelta;
        float y12 = y1;

        // Vertices run clockwise: 0 top edge right end, 1 and 2 right edge, 3 and 4 bottom edge, 5
        // and 6 left edge, 7 top edge left end.
        gridX[0] = x5;
        gridY[0] = y5;
        gridX[1] = x6;
        gridY[1] = y6;
        gridX[2] = x7;
        gridY[2] = y7;
        gridX[3] = x8;
        gridY[3] = y8;
        gridX[4] = x9;
        gridY[4] = y9;
        gridX[5] = x10;
        gridY[5] = y10;
        gridX[6] = x11;
        gridY[6] = y11;
        gridX[7] = x12;
        gridY[7] = y12;

        // draw sides
        for (int i = 0; i < 8; i++) {
            // The last side joins vertex 7 back to vertex 0.
            if (i == 7) {
                canvas.drawLine(gridX[i], gridY[i], gridX[0], gridY[0], linePaint);
            } else {
                canvas.drawLine(gridX[i], gridY[i], gridX[i + 1], gridY[i + 1], linePaint);
            }
        }

        // for labels
        float labelsPixels = (float) labels[0].length() * labelSize;
        // Width is estimated as characters × labelSize, so half equals labelSize. For example, a
        // 4-character label at size 28 gives labelsPixels 112 and a downward shift of 14.
        float half = labelsPixels / (float) labels[0].length();

        // Only this pass writes dataX/dataY; the inner pass leaves them holding the outer
        // vertices.
        if (hasLabels) {
            dataX = new float[8];
            dataY = new float[8];

            dataX[0] = gridX[0];
            dataX[1] = gridX[1];
            dataX[2] = gridX[2];
            dataX[3] = gridX[3];
            dataX[4] = gridX[4];
            dataX[5] = gridX[5];
            dataX[6] = gridX[6];
            dataX[7] = gridX[7];

            dataY[0] = gridY[0];
            dataY[1] = gridY[1];
            dataY[2] = gridY[2];
            dataY[3] = gridY[3];
            dataY[4] = gridY[4];
            dataY[5] = gridY[5];
            dataY[6] = gridY[6];
            dataY[7] = gridY[7];

            // drawText places the baseline at y, so label 0 sits on the top vertex.
            canvas.drawText(labels[0], gridX[0], gridY[0], labelPaint);

            // Right-side labels start at their vertex and drop by half/2.
            canvas.drawText(labels[1], gridX[1], gridY[1] + (half / 2), labelPaint);
            canvas.drawText(labels[2], gridX[2], gridY[2] + (half / 2), labelPaint);
            canvas.drawText(labels[3], gridX[3], gridY[3] + (half / 2), labelPaint);

            // Bottom-left and left-side labels are shifted left by the estimated width so they end
            // near their vertex.
            canvas.drawText(labels[4], gridX[4] - labelsPixels, gridY[4] + (half / 2), labelPaint);
            canvas.drawText(labels[5], gridX[5] - labelsPixels, gridY[5] + (half / 2), labelPaint);
            canvas.drawText(labels[6], gridX[6] - labelsPixels, +(half / 2) + gridY[6], labelPaint);
            canvas.drawText(labels[7], gridX[7] - labelsPixels, gridY[7], labelPaint);
        }
    }

    /**
     * Overrides the theme colours and sizes from initPaints (sizes in pixels) and supplies the
     * scores. requestLayout and postInvalidate queue a new layout and draw; postInvalidate may be
     * called off the UI thread.
     */
    public void setData(int gridColor, int gridStroke, int axisColor, int axisStroke, int circleFillColor, int circleSize, int scoreCircleColor, int scoreCircleShadowColor,
                        int circleColor, int circleFill, final String[] labels, int labelSize, int labelColor, ListGroup score) {

        this.gridColor = gridColor;
        this.gridStroke = gridStroke;
        this.axisColor = axisColor;
        this.axisStroke = axisStroke;
        fillColor = circleFillColor;
        pointRadius = circleSize;

        scoreStrokeColor = scoreCircleColor;
        scoreShadowColor = scoreCircleShadowColor;
        pointColor = circleColor;
        scoreFillColor = circleFill;

        this.labels = labels;
        this.labelSize = labelSize;
        this.labelColor = labelColor;
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelSize);

        data = score;

        pointPaint.setAntiAlias(true);
        pointPaint.setColor(circleColor);
        pointPaint.setTextSize(pointRadius);

        requestLayout();
        postInvalidate();
    }

    /**
     * reset also clears anti-aliasing, so it is switched back on after every reset.
     */
    private void resetPaint() {
        linePaint.reset();
        linePaint.setAntiAlias(true);
    }

    /**
     * Needs activity already set. Loads theme colours and scaled sizes, and splits the
     * ABILITY_DIAGRAM_SHOW_TEXT property on commas for the default labels.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);

        gridColor = SkinUtility.getSkinColor(ThemeKeys.keyA00);
        gridStroke =(int)DimensionTextUtility.scaleDp(activity, strokeUnit);
        axisColor = SkinUtility.getSkinColor(ThemeKeys.keyA04);
        axisStroke =(int) DimensionTextUtility.scaleDp(activity, strokeUnit);
        fillColor = SkinUtility.getSkinColor(ThemeKeys.keyA01);
        pointRadius =(int) DimensionTextUtility.scaleDp(activity, pointUnit);

        scoreStrokeColor = SkinUtility.getSkinColor(ThemeKeys.keyA08);
        pointColor = SkinUtility.getSkinColor(ThemeKeys.keyA08);
        scoreFillColor = 0x77FFFF00;

        padding = 20;
        labelColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
        labelSize =(int) DimensionTextUtility.scaleDp(activity, labelSizeDp);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelSize);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(pointColor);

        labels = ConfigLoader.loadMessageProperties(activity).getProperty("ABILITY_DIAGRAM_SHOW_TEXT").split(",");
    }

    /**
     * Draws with whatever linePaint holds; onDraw sets fillColor and FILL just before this call.
     */
    private void drawCenterDot(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, pointRadius, linePaint);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        // Queues a new layout and draw pass.
        requestLayout();
        postInvalidate();
    }

    public void setCircleColor(int color) {
        linePaint.setColor(color);
        requestLayout();
        postInvalidate();
    }
}
