/*
 * Copies the list data broadcast for a widget into the WidgetRemoteViewsFactory that created this
 * receiver. The bundle's appWidgetId must match the factory's own, since every factory's receiver
 * listens for the same action; the display flags, update time, widget type and group position are
 * then overwritten, and the stock array is replaced only when one was sent.
 */
package com.drateto.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

class WidgetDataReceiver extends BroadcastReceiver {
    final WidgetRemoteViewsFactory owner;

    WidgetDataReceiver(WidgetRemoteViewsFactory factory) {
        this.owner = factory;
    }

    // 只接收属于本小部件的数据
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getBundleExtra("WidgetBundle");
        if (bundle != null) {
            int appWidgetId = bundle.getInt("appWidgetId");
            if (this.owner.appWidgetId == appWidgetId) {
                Parcelable[] parcelables = bundle.getParcelableArray("WidgetSTKDatas");
                this.owner.showLine = bundle.getBoolean("showLine");
                this.owner.updateTime = bundle.getString("updateTime");
                this.owner.widgetType = bundle.getInt("Widget_Type");
                this.owner.groupPos = bundle.getString("groupPos");
                this.owner.showProgress = bundle.getBoolean("showProgress");
                this.owner.listUpdateShow = bundle.getBoolean("listViewUpdateShow");
                if (parcelables != null) {
                    // arraycopy stores each Parcelable into a new WidgetSTKData array; an element
                    // of another type makes it throw ArrayStoreException.
                    this.owner.stocks = new WidgetSTKData[parcelables.length];
                    System.arraycopy(parcelables, 0, this.owner.stocks, 0, parcelables.length);
                }
            }

        }
    }
}
