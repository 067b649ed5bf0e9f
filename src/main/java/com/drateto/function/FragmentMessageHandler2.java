/*
 * Processes messages for the stock detail fragment. Message 0 refreshes the stock adapter from the
 * fragment's items and, when both the list popup and the sliding view exist, lays the popup over
 * the right third of the screen, anchors it to the sliding view and selects the current index.
 * Message 1 re-enables scrolling in whatever holds the fragment, with the receiver chosen from
 * AppState.showMode and the fragment's config bundle. Both messages return true as handled. Any
 * other what value returns false, so the Handler's own handleMessage gets it.
 */
package com.drateto.function;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.function.object.GlobalState;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.utility.DimensionTextUtility;

class FragmentMessageHandler2 implements Handler.Callback {
    final BaseStockDetailFragment fragment;

    FragmentMessageHandler2(BaseStockDetailFragment baseStockDetailFragment) {
        this.fragment = baseStockDetailFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.fragment.stockAdapter.setItems(this.fragment.items);
                this.fragment.stockAdapter.notifyDataSetChanged();
                if (this.fragment.listPopup != null && this.fragment.slidingView != null) {
                    // The offset and width split the screen into thirds. On a 1080 px wide screen
                    // the popup starts at 720 px and is 360 px wide.
                    this.fragment.listPopup.setHorizontalOffset((int) ((DimensionTextUtility.getScreenWidth(this.fragment.activity) * 2.0f) / 3.0f));
                    this.fragment.listPopup.setWidth((int) (DimensionTextUtility.getScreenWidth(this.fragment.activity) / 3.0f));
                    this.fragment.listPopup.setAnchorView(this.fragment.slidingView);
                    this.fragment.listPopup.show();
                    this.fragment.listPopup.getListView().setSelection(this.fragment.index);
                    this.fragment.listPopup.getListView().setDivider(new ColorDrawable(Color.BLACK));
                    // The 1 dp divider and the 5 dp side padding are converted to pixels for the
                    // device density.
                    this.fragment.listPopup.getListView().setDividerHeight(DimensionTextUtility.dpToPx(this.fragment.activity, 1));
                    this.fragment.listPopup.getListView().setCacheColorHint(Color.TRANSPARENT);
                    this.fragment.listPopup.getListView().setPadding(DimensionTextUtility.dpToPx(this.fragment.activity, 5), 0, DimensionTextUtility.dpToPx(this.fragment.activity, 5), 0);
                }
                return true;
            case 1:
                try {
                    // In showMode 3 the parent fragment is told through onActivityResult. A
                    // "Simple" config sends its Area with ScrollStatus under code 102 and wins
                    // even when Medium is also set. A "Medium" config sends Scroll under code 2.
                    // Any other config does nothing.
                    if (AppState.showMode == 3) {
                        if (this.fragment.config.getBoolean("Simple")) {
                            Intent intent = new Intent();
                            intent.putExtra("Area", this.fragment.config.getInt("Area"));
                            intent.putExtra("ScrollStatus", true);
                            this.fragment.getParentFragment().onActivityResult(102, 0, intent);
                            return true;
                        } else if (!this.fragment.config.getBoolean("Medium")) {
                            return true;
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("Scroll", true);
                            this.fragment.getParentFragment().onActivityResult(2, 0, intent);
                            return true;
                        }
                    } else if (AppState.showMode == 1 && AppState.isNewOneMode) {
                        // In showMode 1 with the new one-mode flag, observers are told through
                        // bgrHelper to enable view pager scrolling. showMode 2 does the same but
                        // only when the config holds a FRAME name, which travels in the bundle.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IsScroll", true);
                        GlobalState.bgrHelper.notifyObservers(ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, bundle, null);
                        return true;
                    } else if (AppState.showMode != 2) {
                        return true;
                    } else {
                        String string = this.fragment.config.getString("FRAME");
                        if (string == null) {
                            return true;
                        }
                        Bundle state = new Bundle();
                        state.putString("FRAME", string);
                        state.putBoolean("IsScroll", true);
                        GlobalState.bgrHelper.notifyObservers(ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL, state, null);
                        return true;
                    }
                } catch (Exception e) {
                    // Failures, such as a missing parent fragment, are printed, and the message
                    // still counts as handled.
                    e.printStackTrace();
                    return true;
                }
            default:
                return false;
        }
    }
}
