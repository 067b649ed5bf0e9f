/*
 * Keeps the frame's lower pager state in step with page changes by recording the selected position
 * and last function name, saving the position, and refreshing the shown fragment with the current
 * item once the frame is ready. onPageScrollStateChanged stores the scroll state in
 * pendingDownIndex, which onPageSelected reads. The refresh therefore runs at once when no scroll
 * is in progress; otherwise it runs when the pager returns to idle while isTradeVisible is still
 * set.
 */
package com.drateto.function;

import android.support.design.widget.TabLayout;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.util.BehaviorUtility;

class DownPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
    final StockDetailDoubleFrame frame;
    final EncryptedPreferences store;

    DownPageChangeListener(StockDetailDoubleFrame frame, TabLayout tabLayout, EncryptedPreferences encryptedPreferences) {
        super(tabLayout);
        this.frame = frame;
        this.store = encryptedPreferences;
    }

    @Override
    public void onPageSelected(int position) {
        frame.isTradeVisible = true;
        frame.downPosition = position;
        // While a detail page is pending, the flag stays set only if the last page was selected
        // and that page is not index 4; any other selection clears it without recording a function
        // name.
        if (frame.hasPendingDetail) {
            if (position == frame.downFunctions.length - 1 && position != 4) {
                frame.hasPendingDetail = true;
            } else {
                frame.hasPendingDetail = false;
            }
        } else {
            // Kept by name so that StockDetailUpdateTask can reselect the same function after
            // downFunctions is rebuilt, even if its index moves.
            frame.lastDownFunction = frame.downFunctions[position];
        }
        store.putInt("StockDetailFrameDownCurrentPage", frame.downPosition);
        AppState.stateBundle.putInt(ConfigKeys.compositeDownPage, frame.downPosition);
        // Scroll state 0 is ViewPager's idle state, so a selection made without a drag or settle
        // refreshes here.
        if (frame.pendingDownIndex == 0) {
            if (frame.isFrameReady) {
                BaseFragment downFragment = frame.downPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.downPosition);
                if (downFragment != null) {
                    downFragment.onItemSelected(frame.items.get(frame.index));
                    downFragment.refresh();
                    downFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
                }
            }
            frame.downTabLayout.updateTabState(frame.downPosition, frame.windowStatus == 1 ? frame.shrinkDrawable : frame.expandDrawable, frame.iconSize, frame.iconSize, frame.windowStatus == 1, frame.shrinkNormalDrawable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // The stored state feeds onPageSelected; on a return to idle after a selection, the
        // selected fragment is refreshed and isTradeVisible is cleared.
        frame.pendingDownIndex = state;
        if (state == 0 && frame.isTradeVisible) {
            frame.isTradeVisible = false;
            if (frame.isFrameReady) {
                BaseFragment downFragment = frame.downPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.downPosition);
                if (downFragment != null) {
                    downFragment.onItemSelected(frame.items.get(frame.index));
                    downFragment.refresh();
                    downFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
                }
            }
            frame.downTabLayout.updateTabState(frame.downPosition, frame.windowStatus == 1 ? frame.shrinkDrawable : frame.expandDrawable, frame.iconSize, frame.iconSize, frame.windowStatus == 1, frame.shrinkNormalDrawable);
        }
    }
}
