/*
 * Draws a price-by-volume ladder: one horizontal bar per QuoteRecord, stacked top to bottom, with
 * each bar's length proportional to its volume against the largest volume. setAllData stores the
 * item and the list, then runs computeLineIndices, which finds the row at the last deal price and
 * the heaviest rows before and after it. onDraw colors those rows differently and, when
 * showTriangle is on, marks them with a triangle in a left margin. With fewer than minBars rows,
 * the bar height stays fixed and the remaining slots are drawn as empty background.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.QuoteRecord;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.StockItemUtils;

import java.util.ArrayList;

public class MinutePriceView extends View {

    private boolean debug = false;
    private int viewWidth, viewHeight;
    private float gap;
    private float triangleWidth;
    private float barWidth; // 單個bar
    private float barHeight; // 單個bar
    private STKItem item;
    private ArrayList<QuoteRecord> volumes;
    /**
     * Stays -1 until computeLineIndices runs, and onDraw divides every volume by it, so bar
     * lengths rely on that call having run after the list was set.
     */
    private Long maxVolume = -1L;
    private double lastPrice = -1;
    /**
     * Row indices into volumes, -1 when no row qualifies. onDraw checks each row against them in
     * price, pressure, support order.
     */
    private int priceIndex = -1;
    private int pressureIndex = -1;
    private int supportIndex = -1;
    private int minBars = 10; // 這影響讓bar的大小達到固定
    private Paint barPaint;
    private Paint backgroundPaint;
    private Paint markPaint;
    private Path path;
    private boolean showTriangle = false;
    private Context context;

    private GestureDetector gestureDetector;
    DoubleTapListener doubleClickListener;

    public MinutePriceView(Context context) {
        super(context);
        init(context);
    }

    public MinutePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MinutePriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        this.context = context;
        // Starts with an empty item and list, so onDraw can run before any data arrives and draws
        // only the empty background slots.
        this.item = new STKItem();
        this.volumes = new ArrayList<QuoteRecord>();

        this.barPaint = new Paint();
        this.backgroundPaint = new Paint();
        this.markPaint = new Paint();
        this.path = new Path();
        gestureDetector = new GestureDetector(context, new PriceViewGestureListener(this));
    }

    /**
     * Null is ignored, and only the item is replaced; the indices are not recomputed and no redraw
     * is requested.
     */
    public void setItemData(STKItem item) {
        if (item != null) {
            this.item = item;
        }
    }

    public void setAllData(STKItem item, ArrayList<QuoteRecord> volumeList) {

        if (debug) {
            Log.d("MinutePriceView", "setAllData:");
        }
        // Neither argument is null-checked, and computeLineIndices reads item.deal and iterates
        // the list right away.
        this.item = item;
        this.volumes = volumeList;

        computeLineIndices(this.item);
        invalidate();
    }

    /**
     * 計算出現價格線、壓力線、支撐線
     */
    public void computeLineIndices(STKItem item) {
        // Without a deal price only maxVolume is computed and the three indices stay -1.
        // A non-numeric deal makes parseDouble throw.
        maxVolume = -1L;
        priceIndex = -1;
        pressureIndex = -1;
        supportIndex = -1;

        if (item.deal != null) {
            lastPrice = Double.parseDouble(item.deal);
        } else {
            for (QuoteRecord record : volumes) {
                if (maxVolume < record.volume) {
                    maxVolume = record.volume;
                }
            }
            return;
        }

        for (int i = 0; i < volumes.size(); i++) {
            if (maxVolume < volumes.get(i).volume) {
                maxVolume = volumes.get(i).volume;
            }
            // Warrant items reformat the row's code through the item's userBundle and compare the
            // parsed value with lastPrice. Other items compare the row's price directly. The match
            // uses exact double equality, and when several rows match, the last one wins.
            if (ConfigLoader.isWarrantItem(context, this.item)) {
                if (Double.parseDouble(StockItemUtils.formatByBundle(this.item.userBundle, volumes.get(i).code)) == lastPrice) {
                    priceIndex = i;
                }
            } else {
                if (volumes.get(i).price == lastPrice) {
                    priceIndex = i;
                }
            }
        }
        // 計算壓力位
        Long tempVolumn = 0L;
        // Pressure is the highest-volume row before priceIndex, and ties keep the earlier row.
        // When no row matched, priceIndex is -1 and this loop does not run.
        if (priceIndex == 0) {
            pressureIndex = -1;
        } else {
            for (int i = 0; i < priceIndex; i++) {
                if (tempVolumn < volumes.get(i).volume) {
                    tempVolumn = volumes.get(i).volume;
                    pressureIndex = i;
                }
            }
        }
        // 計算支撐位
        Long tempVolumn2 = 0L;
        if (priceIndex == volumes.size()) {
            supportIndex = -1;
        } else {
            // Support is the highest-volume row after priceIndex, and a priceIndex of -1 makes
            // this search cover the whole list. Rows with volume 0 never qualify, because the
            // running maximum starts at 0.
            for (int i = priceIndex + 1; i < volumes.size(); i++) {
                if (tempVolumn2 < volumes.get(i).volume) {
                    tempVolumn2 = volumes.get(i).volume;
                    supportIndex = i;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (debug) {
            Log.d("MinutePriceView", "onDraw");
        }

        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        this.gap = 2;
        if (showTriangle) {
            // Integer division: a 260-pixel view gets a 10-pixel triangle margin, and the bars
            // share the remaining 250.
            this.triangleWidth = viewWidth / 25;
        } else {
            this.triangleWidth = 0;
        }
        this.barWidth = viewWidth - triangleWidth;
        float startHeight = 0;
        boolean fillBlank = false;

        // With fewer than minBars rows, each bar keeps height viewHeight/minBars. For example,
        // height 300 and 4 rows give 30-pixel bars followed by 6 empty slots.
        if (volumes.size() < minBars) {
            this.barHeight = (float) viewHeight / minBars;
            fillBlank = true;
        } else {
            this.barHeight = (float) viewHeight / volumes.size();
            fillBlank = false;
        }

        if (debug) {
            Log.i("MinutePriceView", "Width:" + viewWidth);
            Log.i("MinutePriceView", "Height:" + viewHeight);
            Log.i("MinutePriceView", "leftTriangleWidth:" + triangleWidth + "");
            Log.i("MinutePriceView", "barHeight:" + barHeight);
            Log.i("MinutePriceView", "barWidth:" + barWidth);
            Log.i("MinutePriceView", "mVolumeList.size():" + volumes.size());
        }
        barPaint.reset();
        barPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyMP00));
        backgroundPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        float width = maxVolume;

        for (int i = 0; i < volumes.size(); i++) {
            // Length is volume times the available width over maxVolume, so the largest row spans
            // the full width. For example, volume 50 with a max of 200 and a width of 250 gives
            // 62.5 pixels.
            float barWidth = volumes.get(i).volume * this.barWidth / width;

            boolean hasTriangle = false;

            if (debug) {
                Log.i("MinutePriceView","bar百分比:: "+ barWidth / this.barWidth);
            }

            if (i == priceIndex) { // 現價bar
                if (debug) {
                    Log.i("MinutePriceView", "現價bar " + i);
                }
                // The bar paint is reassigned for every row, including plain ones, so a highlight
                // color never carries over to the next bar.
                barPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyMP01));
                markPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyMP01));
                markPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                markPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                hasTriangle = true;
            }
            else if (i == pressureIndex) {// 壓力bar
                if (debug) {
                    Log.i("MinutePriceView", "壓力bar " + i);
                }
                barPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyMP02));
                markPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyMP02));
                markPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                markPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                hasTriangle = true;
            }
            else if (i == supportIndex) {// 支撐bar
                if (debug) {
                    Log.i("MinutePriceView", "支撐bar " + i);
                }
                barPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyMP03));
                markPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyMP03));
                markPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                markPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                hasTriangle = true;
            }
            else { // 基本bar
                if (debug) {
                    Log.i("MinutePriceView", "基本bar " + i);
                }
                barPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyMP00));
            }

            if (showTriangle) {
                if (hasTriangle) {
                    path.reset();

                    // The triangle points right and is centered in the margin at the bar's
                    // vertical middle. Its tip sits 0.35 of the margin width right of center, and
                    // its back edge sits half that distance left, with a height that makes it
                    // equilateral.
                    final float startX = triangleWidth / 2;
                    final float startY = barHeight / 2 + startHeight;
                    final float width2 = triangleWidth * 0.35f;

                    path.moveTo(startX + width2, startY);
                    path.lineTo(startX - width2 / 2,
                            startY - width2 / 2 * (float) Math.sqrt(3));
                    path.lineTo(startX - width2 / 2,
                            startY + width2 / 2 * (float) Math.sqrt(3));
                    path.lineTo(startX + width2, startY);

                    path.close();

                    canvas.drawPath(path, markPaint);
                }
            }

            // 背景
            canvas.drawRect(triangleWidth, startHeight, viewWidth, barHeight
                    + startHeight - gap, backgroundPaint);
            // 實際值
            canvas.drawRect(triangleWidth, startHeight, triangleWidth
                    + barWidth, barHeight + startHeight - gap, barPaint);

            // Each slot advances by the full bar height, and the 2-pixel gap is cut from the
            // bottom of each drawn rectangle rather than added between slots.
            startHeight += barHeight;
        }
        if (fillBlank == true) {
            // The padding slots get only the background, so the ladder still shows minBars rows.
            for (int i = volumes.size(); i < minBars; i++) {
                // 背景
                canvas.drawRect(triangleWidth, startHeight, viewWidth,
                        barHeight + startHeight - gap, backgroundPaint);

                startHeight += barHeight;
            }
        }
    }

    /**
     * The order is pressure, price, support, each -1 when absent.
     */
    public int[] getAllLinePositions() {
        return new int[]{pressureIndex, priceIndex, supportIndex};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the detector, and its return value decides whether the
        // rest of the gesture's events reach this view.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnDoubleClick(DoubleTapListener doubleTapListener) {
        doubleClickListener = doubleTapListener;
    }
}
