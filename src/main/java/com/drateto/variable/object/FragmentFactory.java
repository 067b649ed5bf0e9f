/*
 * A one-method contract: callers implement it to turn an event type into a support-library
 * Fragment.
 */
package com.drateto.variable.object;

import android.support.v4.app.Fragment;

/**
 * 根據事件類型建立對應的 Fragment
 */
public interface FragmentFactory {
    Fragment createFragment(EnumSet.EventType eventType);
}
