/*
 * Reacts to each back stack change by finding the fragment in the content frame and giving the
 * activity's helper, if present, a chance to intercept it. If the helper declines, a behavior
 * event is logged, but only when the stack got shallower. The new depth is then stored in the
 * activity's currentTab, which the next change compares against.
 */
package com.drateto.function.kernal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drateto.function.BaseFragment;
import com.drateto.function.Menu;
import com.drateto.function.ViewIds;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.variable.object.EnumSet;

class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    final BaseActivity activity;

    BackStackChangeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        android.support.v4.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        // Depth after this change; currentTab still holds the depth recorded on the previous
        // change.
        int jjj = activity.getSupportFragmentManager().getBackStackEntryCount();

        final boolean intercepted;
        if (activity.helper != null) {
            intercepted = activity.helper.interceptFragment(fragment, null, null);
        } else {
            intercepted = false;
        }

        if (!intercepted) {
            if ((fragment instanceof Menu)) {
                // currentTab above the new depth means entries were popped, e.g. 3 before and 2
                // now, so the event fires when going back, not on a push or when the depth is
                // unchanged.
                if (activity.currentTab > jjj) {
                    BehaviorUtility.getInstance().addEventToQueue("Menu");
                }
            } else if ((fragment instanceof BaseFragment) && (activity.currentTab > jjj)) {
                Bundle config = ((BaseFragment) fragment).getConfig();
                BehaviorUtility.getInstance().dispatchFunctionEvent(activity, null, fragment, config);
            }
        }

        // Must come after the comparisons above so they see the previous depth.
        activity.currentTab = activity.getSupportFragmentManager().getBackStackEntryCount();

        String tag = fragment.getTag();

        if ((tag != null) && (!fragment.getTag().equals("MENU"))) {
            if (tag.equals(EnumSet.EventType.FINANCE_LIST_MANAGERV2.name())
                    || tag.equals(EnumSet.EventType.FINANCE_LIST_MANAGER_V3.name())
                    || tag.equals(EnumSet.EventType.FINANCE_LIST_MANAGER_SIMPLE_V3.name())) {
            } else if (tag.equals(EnumSet.EventType.FINANCE_LIST_MANAGER_BIG_QUOTE_V3.name())) {
            }
        }
    }
}
