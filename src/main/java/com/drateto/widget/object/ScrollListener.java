/*
 * Scroll callback with one overload per scrolling container type, each given the previous and
 * current x and y scroll offsets.
 */
package com.drateto.widget.object;

import com.drateto.widget.ObservableScrollView;
import com.drateto.widget.ScrollContainer;

/**
 * 捲動時通知事件
 */
public interface ScrollListener {

    void onScrollChanged(ObservableScrollView scrollView, int x_old, int y_old,
                                int x_now, int y_now);

    void onScrollChanged(ScrollContainer scrollView, int x_old, int y_old, int x_now, int y_now);
}
