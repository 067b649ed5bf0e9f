/*
 * Supplies a Fragment for an EnumSet.EventType and handles a named action with its message, page
 * and data; handleAction returns whether it handled the action.
 */
package com.drateto.variable.object.trade;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;

/**
 * Supplies trade fragments and handles trade actions.
 */
public interface TradeFragmentProvider {
    Fragment createFragment(Activity activity, EnumSet.EventType eventType);
    boolean handleAction(Activity activity, String action, String message, FragmentPageView pageView, Bundle data);
}
