/*
 * Turns chart gestures into page-scroll notifications and close requests. Taps and long-press
 * changes broadcast NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL through SharedState.bgrHelper with an
 * IsScroll flag, and a double tap calls the fragment's notifyClose. In show mode 1 with
 * isNewOneMode the bundle carries only the flag. Otherwise a notification is sent only when the
 * config has a FRAME string, and that string is copied into the bundle.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.object.SharedState;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.widget.DiagramEventListener;

class ChartScrollListener implements DiagramEventListener {
    final RtDiagramFragment host;

    ChartScrollListener(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSingleTap() {
        // Scrolling is re-enabled on tap only while quoteView holds data; with an empty quote view
        // the tap does nothing.
        if (!host.quoteView.isEmpty()) {
            if (AppState.showMode == 1 && AppState.isNewOneMode) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsScroll", true);
                SharedState.bgrHelper.notifyObservers(ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, bundle, null);
            } else if (host.config.getString("FRAME") != null) {
                Bundle bundle = new Bundle();
                bundle.putString("FRAME", host.config.getString("FRAME"));
                bundle.putBoolean("IsScroll", true);
                SharedState.bgrHelper.notifyObservers(ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, bundle, null);
            }
        }
    }

    @Override
    public void onLongPressChanged(boolean enabled) {
        // Paging is blocked while the long press is active
        if (AppState.showMode == 1 && AppState.isNewOneMode) {
            Bundle bundle = new Bundle();
            // For example, a press that starts (true) sends IsScroll false, and its release
            // (false) sends IsScroll true.
            bundle.putBoolean("IsScroll", !enabled);
            SharedState.bgrHelper.notifyObservers(ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, bundle, null);
        } else if (host.config.getString("FRAME") != null) {
            Bundle bundle = new Bundle();
            bundle.putString("FRAME", host.config.getString("FRAME"));
            bundle.putBoolean("IsScroll", !enabled);
            SharedState.bgrHelper.notifyObservers(ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, bundle, null);
        }
    }

    @Override
    public void onDoubleTap() {
        host.notifyClose();
    }
}
