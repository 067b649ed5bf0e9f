package com.drateto.widget;

/**
 * The drop callback of TouchInterceptor under the name the column-setting screen uses; it is
 * OnDropListener.
 */
public interface DropListener extends OnDropListener {
}
