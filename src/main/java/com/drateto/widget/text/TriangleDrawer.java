/*
 * Draws an equilateral triangle whose corners lie on a circle of the given radius around (x, y),
 * with setDirection choosing which way its apex points; one static Path is reset and reused on
 * every call, and codes other than 1 to 4 draw nothing.
 */
package com.drateto.widget.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TriangleDrawer {
    private static Path path = new Path();

    public static void drawTriangle(float x, float y, float radius, int setDirection, Paint paint, Canvas canvas ) {

        path.reset();
        // Screen y grows downward, so the 270-degree corner is the top: radius 10 at (0, 0) gives
        // (8.66, 5), (-8.66, 5) and (0, -10), an upward triangle.
        if( setDirection == 1 ) {
            path.moveTo((float) (x + radius * Math.cos(Math.PI / 6)), (float) (y + radius * Math.sin(Math.PI / 6))); // 此点为多边形的起点
            path.lineTo((float) (x + radius * Math.cos(5 * Math.PI / 6)), (float) (y + radius * Math.sin(5 * Math.PI / 6)));
            path.lineTo((float) (x + radius * Math.cos(3 * Math.PI / 2)), (float) (y + radius * Math.sin(3 * Math.PI / 2)));
            path.close(); // 使这些点构成封闭的多边形
            canvas.drawPath(path, paint);
        }else if(  setDirection == 4) {
            // Code 4 uses 120, 240 and 360 degrees, so the apex (x + radius, y) points right.
            path.moveTo((float) (x + radius * Math.cos(2 * Math.PI / 3)), (float) (y + radius * Math.sin(2 * Math.PI / 3))); // 此点为多边形的起点
            path.lineTo((float) (x + radius * Math.cos(4 * Math.PI / 3)), (float) (y + radius * Math.sin(4 * Math.PI / 3)));
            path.lineTo((float) (x + radius * Math.cos(2 * Math.PI)), (float) (y + radius * Math.sin(2 * Math.PI)));
            path.close(); // 使这些点构成封闭的多边形
            canvas.drawPath(path, paint);
        }else if( setDirection == 2) {
            // Code 2 is code 1 turned by 180 degrees; the 450-degree corner equals 90, putting the
            // apex (x, y + radius) at the bottom.
            path.moveTo((float) (x + radius * Math.cos(7 * Math.PI / 6)), (float) (y + radius * Math.sin(7 * Math.PI / 6))); // 此点为多边形的起点
            path.lineTo((float) (x + radius * Math.cos(11 * Math.PI / 6)), (float) (y + radius * Math.sin(11 * Math.PI / 6)));
            path.lineTo((float) (x + radius * Math.cos(5 * Math.PI / 2)), (float) (y + radius * Math.sin(5 * Math.PI / 2)));
            path.close(); // 使这些点构成封闭的多边形
            canvas.drawPath(path, paint);
        }else if( setDirection == 3) {
            // Code 3 uses 300, 420 and 540 degrees, the same as 300, 60 and 180, so the apex (x -
            // radius, y) points left.
            path.moveTo((float) (x + radius * Math.cos(5 * Math.PI / 3)), (float) (y + radius * Math.sin(5 * Math.PI / 3))); // 此点为多边形的起点
            path.lineTo((float) (x + radius * Math.cos(7 * Math.PI / 3)), (float) (y + radius * Math.sin(7 * Math.PI / 3)));
            path.lineTo((float) (x + radius * Math.cos(3 * Math.PI)), (float) (y + radius * Math.sin(3 * Math.PI)));
            path.close(); // 使这些点构成封闭的多边形
            canvas.drawPath(path, paint);
        }
    }
}
