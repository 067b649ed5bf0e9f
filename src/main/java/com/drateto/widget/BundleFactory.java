/*
 * Declares one callback that builds an Android Bundle from a LayoutMetrics value.
 */
package com.drateto.widget;

import android.os.Bundle;

import com.drateto.widget.object.LayoutMetrics;

/**
 * 由使用DiagramBase元件端實現{@link #toBundle}，以提供資料點資訊
 *
 */
public interface BundleFactory {
	public Bundle toBundle(LayoutMetrics metrics);
}
