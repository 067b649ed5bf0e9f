/*
 * Static layout and drawing helpers: one builds a vertical two-arrow view, the other strokes a
 * dashed straight line on a canvas.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.LinearLayout;

public class LayoutHelper {
   public static View createArrowPair(Context context, int direction, int size) {
      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(LinearLayout.VERTICAL);
      // Sizes scale from size by integer division, e.g. size 150 gives gap 6 and arrowSize 25; any
      // size below 25 gives a gap of 0.
      int gap = size / 25;
      int arrowSize = size / 6;
      ArrowView arrowUp = new ArrowView(context);
      arrowUp.configure(arrowSize, 0, -256, true);
      // direction 2 hides the first arrow and direction 1 the second; any other value leaves both
      // shown.
      if (direction == 2) {
         // INVISIBLE rather than GONE keeps the hidden arrow's space, so the visible one stays
         // in place.
         arrowUp.setVisibility(View.INVISIBLE);
      }

      LinearLayout.LayoutParams upLp = new LinearLayout.LayoutParams(arrowSize, arrowSize);
      upLp.setMargins(0, gap, 0, gap);
      layout.addView(arrowUp, upLp);
      ArrowView arrowDown = new ArrowView(context);
      arrowDown.configure(arrowSize, 1, -256, true);
      if (direction == 1) {
         arrowDown.setVisibility(View.INVISIBLE);
      }

      LinearLayout.LayoutParams upLp2 = new LinearLayout.LayoutParams(arrowSize, arrowSize);
      upLp2.setMargins(0, gap, 0, gap);
      layout.addView(arrowDown, upLp2);
      return layout;
   }

   public static void drawDashedLine(Canvas canvas, int color, int startX, int startY, int endX, int endY) {
      // A fresh Paint is built on each call, so no paint state is shared between lines.
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(color);
      Path path = new Path();
      path.moveTo((float)startX, (float)startY);
      path.lineTo((float)endX, (float)endY);
      // The pattern is 5 units drawn and 5 skipped, repeated, starting 1 unit into the cycle.
      DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5.0F, 5.0F, 5.0F, 5.0F}, 1.0F);
      paint.setPathEffect(dashPathEffect);
      canvas.drawPath(path, paint);
   }
}
