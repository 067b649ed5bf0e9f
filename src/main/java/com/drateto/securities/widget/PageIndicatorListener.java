/*
 * Callback given the new page index; IndicatorUpdateListener implements it to repaint the dots.
 */
package com.drateto.securities.widget;

public interface PageIndicatorListener {
    void onIndicatorChanged(int index);
}
