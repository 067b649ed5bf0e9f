package com.drateto.widget;

/**
 * The drag callback of TouchInterceptor under the name the column-setting screen uses; it is
 * OnDragListener.
 */
public interface DragListener extends OnDragListener {
}
