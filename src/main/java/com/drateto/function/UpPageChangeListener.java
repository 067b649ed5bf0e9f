/*
 * Keeps the frame's upper pager state in step with page changes by recording the selected position
 * and last function name, saving the position, and refreshing the shown fragment with the current
 * item once the frame is ready. onPageScrollStateChanged stores the scroll state in
 * pendingUpIndex, which onPageSelected reads. The refresh therefore runs at once when no scroll is
 * in progress; otherwise it runs when the pager returns to idle while isBestFiveShown is still
 * set.
 */
package com.drateto.function;

import android.support.design.widget.TabLayout;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.util.BehaviorUtility;

class UpPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
    final StockDetailDoubleFrame frame;
    final EncryptedPreferences store;

    UpPageChangeListener(StockDetailDoubleFrame frame, TabLayout tabLayout, EncryptedPreferences encryptedPreferences) {
        super(tabLayout);
        this.frame = frame;
        this.store = encryptedPreferences;
    }

    @Override
    public void onPageSelected(int position) {
        frame.isBestFiveShown = true;
        frame.upPosition = position;
        // While an update is pending, the flag stays set only if the last page was selected and
        // that page is not index 5; any other selection clears it without recording a function
        // name.
        if (frame.hasPendingUpdate) {
            if (position == frame.upFunctions.length - 1 && position != 5) {
                frame.hasPendingUpdate = true;
            } else {
                frame.hasPendingUpdate = false;
            }
        } else {
            // Kept by name so that StockDetailUpdateTask can reselect this function after the
            // upper list is rebuilt.
            frame.lastUpFunction = frame.upFunctions[position];
        }
        store.putInt("StockDetailFrameUpCurrentPage", frame.upPosition);
        AppState.stateBundle.putInt(ConfigKeys.compositeUpPage, frame.upPosition);
        // Scroll state 0 is idle: the refresh runs now, and isBestFiveShown is cleared so the idle
        // callback does not repeat it.
        if (frame.pendingUpIndex == 0) {
            frame.isBestFiveShown = false;
            if (frame.isFrameReady) {
                BaseFragment upFragment = frame.upPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.upPosition);
                if (upFragment != null) {
                    upFragment.onItemSelected(frame.items.get(frame.index));
                    upFragment.refresh();
                    upFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
                }
            }
            frame.upTabLayout.updateTabState(frame.upPosition, frame.windowStatus == 0 ? frame.shrinkDrawable : frame.expandDrawable, frame.iconSize, frame.iconSize, frame.windowStatus == 0, frame.shrinkNormalDrawable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // Stored for onPageSelected; a return to idle after a selection made during a scroll runs
        // the deferred refresh once.
        frame.pendingUpIndex = state;
        if (state == 0 && frame.isBestFiveShown) {
            frame.isBestFiveShown = false;
            if (frame.isFrameReady) {
                BaseFragment upFragment = frame.upPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.upPosition);
                if (upFragment != null) {
                    upFragment.onItemSelected(frame.items.get(frame.index));
                    upFragment.refresh();
                    upFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
                }
            }
            frame.upTabLayout.updateTabState(frame.upPosition, frame.windowStatus == 0 ? frame.shrinkDrawable : frame.expandDrawable, frame.iconSize, frame.iconSize, frame.windowStatus == 0, frame.shrinkNormalDrawable);
        }
    }
}
