package com.drateto.variable.object.trade;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;

/**
 * Default no-op implementation of TradeFragmentProvider.
 * Returns null for all fragments, does not handle any actions.
 */
public class DefaultTradeFragmentProvider implements TradeFragmentProvider {

    /**
     * Callers receive null for every event type and must cope with having no fragment.
     */
    @Override
    public Fragment createFragment(Activity activity, EnumSet.EventType eventType) {
        // No-op: returns null
        return null;
    }

    /**
     * False reports the action as not handled.
     */
    @Override
    public boolean handleAction(Activity activity, String action, String message, FragmentPageView pageView, Bundle data) {
        // No-op: no actions handled
        return false;
    }
}
