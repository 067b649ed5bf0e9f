/*
 * Runs the frame's UI work for messages posted by its callbacks and tasks, switching on
 * message.what. Messages 1 and 9 push an item into the top fragment and the pager fragments, 5
 * applies a pushed quote, 10 moves both pagers to positions chosen by StockDetailUpdateTask, and 8
 * clicks the TechniqueDiagram menu entry. 2 toggles pager swiping, 4 shows a text dialog and 0
 * relays a window change; 3 is accepted with no action and unknown codes return false. Every case
 * works on state shared on StockDetailDoubleFrame, such as items, index, upPosition, downPosition
 * and windowStatus.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class StockDetailMessageHandler implements Handler.Callback {
    final StockDetailDoubleFrame frame;

    StockDetailMessageHandler(StockDetailDoubleFrame frame) {
        this.frame = frame;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                AppState.ObserverBus.notifyObservers(EnumSet.ObserverType.WINDOW_CHANGE, (Bundle) message.obj, null);
                frame.updateLayoutWeights();
                // windowStatus 0 gives the upper tabs the shrink icon and 1 gives it to the lower
                // tabs; any other value shows the expand icon on both.
                frame.upTabLayout.updateTabState(frame.upViewPager.getCurrentItem(), frame.windowStatus == 0 ? frame.shrinkDrawable : frame.expandDrawable, frame.iconSize, frame.iconSize, frame.windowStatus == 0, frame.shrinkNormalDrawable);
                frame.downTabLayout.updateTabState(frame.downViewPager.getCurrentItem(), frame.windowStatus == 1 ? frame.shrinkDrawable : frame.expandDrawable, frame.iconSize, frame.iconSize, frame.windowStatus == 1, frame.shrinkNormalDrawable);
                return true;
            case 1:
                frame.slidingView.setTextName(frame.items.get(frame.index).name);
                frame.updateStockHeader();
                frame.topFragment.onItemSelected(frame.items.get(frame.index));
                // findFragment returns null for pages not created yet, so only existing fragments
                // in each pager receive the item.
                for (int i = 0; i < frame.upFunctions.length; i++) {
                    BaseFragment upFragment = frame.upPagerAdapter.findFragment(frame.getChildFragmentManager(), i);
                    if (upFragment != null) {
                        upFragment.onItemSelected(frame.items.get(frame.index));
                    }
                }
                for (int i = 0; i < frame.downFunctions.length; i++) {
                    BaseFragment downFragment = frame.downPagerAdapter.findFragment(frame.getChildFragmentManager(), i);
                    if (downFragment != null) {
                        downFragment.onItemSelected(frame.items.get(frame.index));
                    }
                }
                frame.adjustSoftInput();
                frame.topFragment.refresh();
                // These flags are set before requestQuote; needsRefresh makes the next
                // StockDetailUpdateTask run rebuild both function lists and choose pager
                // positions.
                frame.isQuerying = false;
                frame.isFrameReady = true;
                frame.needsRefresh = true;
                frame.requestQuote();
                return true;
            case 2:
                Bundle bundle = (Bundle) message.obj;
                // The FRAME strings, trailing space included, must match those sent by the tab
                // listeners; a bundle with neither value re-enables swiping on both pagers, and
                // IsScroll defaults to true.
                if (bundle.getString("FRAME", "").equals("FRAME_UP ")) {
                    frame.upViewPager.setPagingEnabled(bundle.getBoolean("IsScroll", true));
                } else if (bundle.getString("FRAME", "").equals("FRAME_DOWN ")) {
                    frame.downViewPager.setPagingEnabled(bundle.getBoolean("IsScroll", true));
                } else {
                    frame.upViewPager.setPagingEnabled(true);
                    frame.downViewPager.setPagingEnabled(true);
                }
                return true;
            case 3:
                return true;
            default:
                return false;
            // obj must be the dialog text; the query callback sends the response topic here.
            case 4:
                DialogUtils.createSimpleDialog(frame.activity, (String) message.obj).show();
                return true;
            case 5:
                // Returns false when the current index lies outside the list, e.g. index 3 with 3
                // items.
                if (frame.items == null || frame.items.size() <= frame.index) {
                    return false;
                }
                STKItem original = (STKItem) message.getData().getParcelable("Original");
                STKItem update = (STKItem) message.getData().getParcelable("Update");
                frame.topFragment.onItemPairSelected(original, update);
                BaseFragment upFragment = frame.upPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.upPosition);
                if (upFragment != null) {
                    upFragment.onItemPairSelected(original, update);
                }
                BaseFragment downFragment = frame.downPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.downPosition);
                if (downFragment != null) {
                    downFragment.onItemPairSelected(original, update);
                }
                try {
                    // Each null field shows as "--"; if formatting throws for any reason, the
                    // whole line falls back to the dash placeholder.
                    frame.stockTimeText.setText(String.format("%s/%s %s:%s:%s", original.exchange == null ? "--" : original.exchange, original.currency == null ? "--" : original.currency, original.prefix == null ? "--" : original.prefix, original.category == null ? "--" : original.category, original.tradeUnit == null ? "--" : original.tradeUnit));
                    return true;
                } catch (Exception e) {
                    frame.stockTimeText.setText("--/-- --:--:--");
                    return true;
                }
            case 8:
                // Does nothing while the frame is disabled or the menu has no adapter yet.
                if (!frame.enabled || frame.menuListView.getAdapter() == null) {
                    return true;
                }
                String[] popupItems = ((MenuAdapter3) frame.menuListView.getAdapter()).getPopupItems();
                int techIndex = 0;
                // Linear search for the TechniqueDiagram entry; techIndex ends as -1 when it is
                // absent, and only a found entry is clicked.
                while (true) {
                    if (techIndex >= popupItems.length) {
                        techIndex = -1;
                        break;
                    } else if (!popupItems[techIndex].equals("TechniqueDiagram")) {
                        techIndex++;
                    } else {
                        break;
                    }
                }
                if (techIndex > -1) {
                    frame.menuListView.performItemClick(frame.menuListView.getChildAt(techIndex), techIndex, frame.menuListView.getAdapter().getItemId(techIndex));
                }
                return true;
            case 9:
                // Unlike case 1, only the fragments at the current upper and lower positions
                // receive the queried item.
                STKItem queriedItem = (STKItem) message.obj;
                frame.topFragment.onItemSelected(queriedItem);
                frame.adjustSoftInput();
                frame.topFragment.refresh();
                BaseFragment queriedUpFragment = frame.upPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.upPosition);
                if (queriedUpFragment != null) {
                    queriedUpFragment.onItemSelected(queriedItem);
                    queriedUpFragment.refresh();
                }
                BaseFragment queriedDownFragment = frame.downPagerAdapter.findFragment(frame.getChildFragmentManager(), frame.downPosition);
                if (queriedDownFragment != null) {
                    queriedDownFragment.onItemSelected(queriedItem);
                    queriedDownFragment.refresh();
                    return true;
                }
                return true;
            case 10:
                // arg1 and arg2 carry the upper and lower page indexes set by
                // StockDetailUpdateTask; tab icons are then redrawn from the pagers' current
                // items.
                frame.upViewPager.setCurrentItem(message.arg1);
                frame.downViewPager.setCurrentItem(message.arg2);
                frame.upTabLayout.updateTabState(frame.upViewPager.getCurrentItem(), frame.windowStatus == 0 ? frame.shrinkDrawable : frame.expandDrawable, frame.iconSize, frame.iconSize, frame.windowStatus == 0, frame.shrinkNormalDrawable);
                frame.downTabLayout.updateTabState(frame.downViewPager.getCurrentItem(), frame.windowStatus == 1 ? frame.shrinkDrawable : frame.expandDrawable, frame.iconSize, frame.iconSize, frame.windowStatus == 1, frame.shrinkNormalDrawable);
                return true;
        }
    }
}
