/*
 * Hands collection widgets a WidgetRemoteViewsFactory built on the application context, and turns
 * a pixel height into a cell count.
 */
package com.drateto.appwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyMTKWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new WidgetRemoteViewsFactory(this.getApplicationContext(), intent));
    }

    static int calcCellCount(Context context, int height) {
        int count = 2;
        // Returns one less than the first count from 2 where height ≤ cell*count−30; with a 100 px
        // cell, 250 px gives 2 and 170 px gives 1.
        while (height > context.getResources().getDimensionPixelSize(DimenRes.appwidget_one_cell_minheight) * count - 30) {
            count++;
        }
        count--;
        return count;
    }
}
