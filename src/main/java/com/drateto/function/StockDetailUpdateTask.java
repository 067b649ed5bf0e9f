/*
 * Applies a newly received stock item to the detail frame: it sets the title, header and status
 * tag, and it can rebuild the upper and lower pagers when this item's function lists differ. It
 * then feeds the item to the top fragment, the current pager fragments and the info pane. When
 * needsRefresh is set, the chosen page indexes go to the message handler as message 10, which
 * moves both pagers. When category2 is null it also registers QuotePushListener and subscribes to
 * the stock's code, so later quotes arrive as pushes.
 */
package com.drateto.function;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.StockStatusViews;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;
import java.util.Arrays;

class StockDetailUpdateTask implements Runnable {
    final STKItem item;
    final StockDetailDoubleFrame frame;

    StockDetailUpdateTask(StockDetailDoubleFrame frame, STKItem stkItem) {
        this.frame = frame;
        this.item = stkItem;
    }

    @Override
    public void run() {
        // A destroyed frame is left untouched; every step below reads or writes its views and
        // fragments.
        if (!frame.destroyed) {
            // The title is the name only when a name exists and marketType is set and is not 11,
            // 12 or 13; otherwise the code is shown.
            if (this.item.name == null) {
                frame.slidingView.setTextName(this.item.code);
            } else if (this.item.marketType != null && !this.item.marketType.equals("11") && !this.item.marketType.equals("12") && !this.item.marketType.equals("13")) {
                frame.slidingView.setTextName(this.item.name);
            } else {
                frame.slidingView.setTextName(this.item.code);
            }
            AppHelper.showPauseDialog(frame.activity, this.item);
            frame.updateStockHeader();
            StockStatusViews.updateDescriptionTag(this.item, frame.dayTradeIcon);
            // needsRefresh is set in the message handler's case 1; clearing it first means only
            // the next item after that rebuilds the pagers.
            if (frame.needsRefresh) {
                frame.needsRefresh = false;
                boolean upChanged = false;
                Message message = frame.messageHandler.obtainMessage();
                String[] oldUpFunctions = frame.upFunctions;
                frame.upFunctions = AppHelper.getDefaultFunctions(frame.activity, this.item, "STOCK_DETAIL_FRAME_V2_NEW_UP_DEFAULT_FUNCTIONS");
                // A list counts as changed when its length differs from the old list or any entry
                // differs; unchanged lists keep the existing adapter and tabs.
                if (frame.upFunctions == null || oldUpFunctions.length != frame.upFunctions.length) {
                    upChanged = true;
                } else {
                    int i = 0;
                    while (true) {
                        if (i >= oldUpFunctions.length) {
                            break;
                        } else if (!oldUpFunctions[i].equals(frame.upFunctions[i])) {
                            upChanged = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                String lastUp = frame.lastUpFunction;
                boolean foundLastUp = false;
                // Falls back to the second page when the last shown function is gone
                int upIndex = 1;
                // The last shown function is looked up by name so it stays selected after
                // reordering, e.g. lastUp "X" now at index 3 gives upIndex 3.
                for (int i = 0; i < frame.upFunctions.length; i++) {
                    if (frame.upFunctions[i].equals(lastUp)) {
                        foundLastUp = true;
                        upIndex = i;
                        break;
                    }
                }
                // Taken only when the name was not found and the list has one entry or none:
                // upIndex 1 is clamped and the RTDiagram search is skipped. With two or more
                // entries and no match, an RTDiagram entry wins if present, else index 1 stays.
                if (upIndex > frame.upFunctions.length - 1) {
                    upIndex = frame.upFunctions.length - 1;
                } else if (!foundLastUp) {
                    for (int i = 0; i < frame.upFunctions.length; i++) {
                        if (frame.upFunctions[i].equalsIgnoreCase("RTDiagram")) {
                            upIndex = i;
                            break;
                        }
                    }
                }
                frame.upPosition = upIndex;
                // Cleared when the pager already sits on the chosen page, since setting the same
                // item raises no page selection to clear it.
                if (upIndex == frame.upViewPager.getCurrentItem()) {
                    frame.hasPendingUpdate = false;
                }
                // Listeners are detached while the adapter is replaced and the page set, so those
                // calls do not reach the page listener, which would save the position and could
                // overwrite lastUpFunction; they are attached again after the tabs are rebuilt.
                if (upChanged) {
                    frame.upCount = frame.upFunctions.length;
                    // Titles are the function names with a "Simple_" prefix, e.g. "RTDiagram"
                    // becomes "Simple_RTDiagram".
                    frame.upSimpleFunctions = new String[frame.upCount];
                    for (int i = 0; i < frame.upCount; i++) {
                        frame.upSimpleFunctions[i] = "Simple_" + frame.upFunctions[i];
                    }
                    frame.upPagerAdapter.setTitles(frame.upSimpleFunctions);
                    frame.upViewPager.removeOnPageChangeListener(frame.upPageListener);
                    frame.upTabLayout.removeOnTabSelectedListener(frame.upTabListener);
                    frame.upViewPager.setAdapter(frame.upPagerAdapter);
                    frame.upTab = null;
                    frame.upViewPager.setCurrentItem(upIndex);
                    frame.upTabLayout.setupWithViewPager(frame.upViewPager, true);
                    // indexOf gives -1 when no StockInfoMenu page exists, and that -1 is passed on
                    // as the highlight index.
                    int highlightIndex = new ArrayList<>(Arrays.asList(frame.upSimpleFunctions)).indexOf("Simple_StockInfoMenu");
                    frame.upTabLayout.sethighlight_tab(highlightIndex);
                    frame.upViewPager.addOnPageChangeListener(frame.upPageListener);
                    frame.upTabLayout.addOnTabSelectedListener(frame.upTabListener);
                }
                message.arg1 = upIndex;
                BaseFragment upFragment = frame.upPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.upPosition);
                if (upFragment != null) {
                    upFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
                }
                boolean downChanged = false;
                String[] oldDownFunctions = frame.downFunctions;
                frame.downFunctions = AppHelper.getDefaultFunctions(frame.activity, this.item, "STOCK_DETAIL_FRAME_V2_NEW_DOWN_DEFAULT_FUNCTIONS");
                if (frame.downFunctions == null || oldDownFunctions.length != frame.downFunctions.length) {
                    downChanged = true;
                } else {
                    int i = 0;
                    while (true) {
                        if (i >= oldDownFunctions.length) {
                            break;
                        } else if (!oldDownFunctions[i].equals(frame.downFunctions[i])) {
                            downChanged = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                // 1 when defaultDownFunction is in the list and 0 otherwise; it becomes the
                // fallback index, not the position of that function.
                int hasDefaultDown = new ArrayList<>(Arrays.asList(frame.downFunctions)).contains(frame.defaultDownFunction) ? 1 : 0;
                String lastDown = frame.lastDownFunction;
                int downIndex = 0;
                // Finds lastDown by name; with no match, e.g. ["A","B","C"], lastDown "X" and the
                // default present, downIndex becomes 1.
                while (true) {
                    if (downIndex >= frame.downFunctions.length) {
                        downIndex = hasDefaultDown;
                        break;
                    } else if (frame.downFunctions[downIndex].equals(lastDown)) {
                        break;
                    } else {
                        downIndex++;
                    }
                }
                // Clamps the fallback for short lists: one entry with the default present gives 1,
                // clamped to 0.
                if (downIndex > frame.downFunctions.length - 1) {
                    downIndex = frame.downFunctions.length - 1;
                }
                frame.downPosition = downIndex;
                // As for the upper pager, hasPendingDetail is cleared when the lower pager already
                // shows the chosen page.
                if (downIndex == frame.downViewPager.getCurrentItem()) {
                    frame.hasPendingDetail = false;
                }
                // Same rebuild as the upper pager, with listeners detached around the adapter and
                // page change; the lower tabs get no highlight.
                if (downChanged) {
                    frame.downCount = frame.downFunctions.length;
                    frame.downSimpleFunctions = new String[frame.downCount];
                    for (int i = 0; i < frame.downCount; i++) {
                        frame.downSimpleFunctions[i] = "Simple_" + frame.downFunctions[i];
                    }
                    frame.downPagerAdapter.setTitles(frame.downSimpleFunctions);
                    frame.downViewPager.removeOnPageChangeListener(frame.downPageListener);
                    frame.downTabLayout.removeOnTabSelectedListener(frame.downTabListener);
                    frame.downViewPager.setAdapter(frame.downPagerAdapter);
                    frame.downTab = null;
                    frame.downViewPager.setCurrentItem(downIndex);
                    frame.downTabLayout.setupWithViewPager(frame.downViewPager, true);
                    frame.downViewPager.addOnPageChangeListener(frame.downPageListener);
                    frame.downTabLayout.addOnTabSelectedListener(frame.downTabListener);
                }
                message.arg2 = downIndex;
                // Message 10 carries both indexes; the handler sets each pager's current item and
                // redraws the tab icons.
                message.what = 10;
                frame.messageHandler.sendMessageDelayed(message, 0L);
                BaseFragment downFragment = frame.downPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.downPosition);
                if (downFragment != null) {
                    downFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
                }
            }
            // Runs whether or not the pagers were rebuilt: the top fragment and the fragments at
            // the current positions receive the item, with adjustSoftInput before each refresh.
            frame.topFragment.onItemSelected(this.item);
            frame.adjustSoftInput();
            frame.topFragment.refresh();
            BaseFragment upFragment = frame.upPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.upPosition);
            if (upFragment != null) {
                upFragment.onItemSelected(this.item);
                frame.adjustSoftInput();
                upFragment.refresh();
                upFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
                // When the current upper page is StockInfoMenu and nativeInfoArgs is set, that
                // fragment switches to the tab in selectIndex, defaulting to 0.
                if (Arrays.asList(frame.upFunctions).indexOf("StockInfoMenu") == frame.upPosition && frame.nativeInfoArgs != null) {
                    ((StockInfoFragment) upFragment).selectTab(frame.nativeInfoArgs.getInt("selectIndex", 0));
                }
            }
            BaseFragment downFragment = frame.downPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.downPosition);
            if (downFragment != null) {
                downFragment.onItemSelected(this.item);
                frame.adjustSoftInput();
                downFragment.refresh();
                downFragment.onActivityResult(BehaviorUtility.versionTag, 0, null);
            }
            // The info pane is updated only while it is shown.
            if (frame.stockInfoLayout.getVisibility() == View.VISIBLE) {
                Fragment infoFragment = frame.getChildFragmentManager().findFragmentById(R.id.stock_info_view);
                if (infoFragment != null) {
                    ((BaseFragment) infoFragment).onItemSelected(this.item);
                    ((BaseFragment) infoFragment).refresh();
                }
            }
            frame.updateFunctionIndexes();
            frame.refreshUi();
            // containsPushListener keeps the same listener from being added twice when the task
            // runs for several items.
            if (this.item.category2 == null) {
                if (!NetworkManager.getInstance().containsPushListener(frame.quoteListener)) {
                    NetworkManager.getInstance().addPushListener(frame.quoteListener);
                }
                PublishTelegram publishTelegram = PublishTelegram.getInstance();
                publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(this.item.code, false), this.item.code);
            }
        }
    }
}
