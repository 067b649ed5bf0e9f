/*
 * Handler callback that applies a live quote update to one row of the fragment's expandable list.
 * The message's what is the group position and its obj is the new STKItem. The item is merged into
 * customItemBundle, and if that row is on screen, each sub-view is redrawn from the merged data.
 * The adapter is then notified whether or not a row was redrawn.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;

class ListItemUpdateHandler implements Handler.Callback {
    final FinanceListFragment2 host;

    ListItemUpdateHandler(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.what is the group position, which indexes itemCodes.
        int listPosition = msg.what;
        // The group position becomes a flat list position so it can be compared with
        // getFirstVisiblePosition and getChildCount.
        int realPosition = host.listView.getFlatListPosition(
                ExpandableListView.getPackedPositionForGroup(listPosition));

        try {
            STKItem messageData = (STKItem) msg.obj;

            // The item is marked as having options only while the sound setting is flagged changed
            // and a record flag exists for this group and code.
            if (AppState.isSoundSettingChanged
                    && MessageRecordUtil.hasRecordFlag(host.activity, host.groupId, messageData.code)) {
                messageData.hasOptions = true;
            }

            // Merge new data into the custom item bundle
            StockItemUtils.mergeItem((STKItem) host.customItemBundle.getParcelable(host.itemCodes[listPosition]),
                    messageData);

            // Only rows currently on screen are refreshed
            if (realPosition >= host.listView.getFirstVisiblePosition()
                    && realPosition < host.listView.getFirstVisiblePosition() + host.listView.getChildCount()) {
                // The on-screen child index is the flat position minus the first visible one; for
                // example, flat position 12 with first visible 10 gives child 2.
                int viewIdx = realPosition - host.listView.getFirstVisiblePosition();
                View itemView = host.listView.getChildAt(viewIdx);
                NewsDetailViewHolder row = (NewsDetailViewHolder) itemView.getTag();
                // The merged item is read back from the bundle, so the views show the merged
                // state, not only the fields in the message.
                STKItem updatedData = host.customItemBundle.getParcelable(host.itemCodes[listPosition]);

                // Each sub-view's tag holds the group position it was bound to. A part is redrawn
                // only when its tag equals listPosition, so a view now bound to another row is
                // left alone.
                int tagVal;

                // Update headline text
                tagVal = (Integer) row.headerText.getTag();
                // The headline is rebuilt only when extraF is present, and its size comes from a
                // scaled integer resource.
                if (tagVal == listPosition && updatedData.extraF != null) {
                    row.headerText.setText(AppHelper.buildStyledStatus(updatedData, host.props));
                    row.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DimensionTextUtility.scaleDp(host.activity,
                                    host.getResources().getInteger(DimenIds.list_two_line_font_size)));
                    row.headerText.invalidate();
                }

                // Update price display
                tagVal = (Integer) row.financeText.getTag();
                // The price text is updated only when the finance, center and right tags all
                // match.
                if (tagVal == listPosition
                        && (Integer) row.centerText.getTag() == listPosition
                        && (Integer) row.rightText.getTag() == listPosition) {
                    row.financeText.setSTKItem(updatedData);
                    row.financeText.invalidate();
                }

                // Update in-out bar
                tagVal = (Integer) row.inOutBar.getTag();
                if (tagVal == listPosition) {
                    StockStatusViews.updateInOutBar(host.activity, row.inOutBar, updatedData);
                }

                // With notifications on, the status layout takes over the K bar. Otherwise the K
                // bar is redrawn on a tag match, and the status icons are updated without any tag
                // check.
                if (AppState.isNotifyEnabled) {
                    tagVal = (Integer) row.kBar.getTag();
                    if (tagVal == listPosition) {
                        StockStatusViews.updateStatusLayout(host.activity, updatedData,
                                row.kBar, row.contentLayout,
                                row.financeText, row.centerText, row.centerText, row.rightImage);
                    }
                } else {
                    tagVal = (Integer) row.kBar.getTag();
                    if (tagVal == listPosition) {
                        StockStatusViews.updateFinanceKBar(host.activity, updatedData,
                                row.kBar, row.contentLayout);
                    }
                    StockStatusViews.updateStatusIcons(host.activity, updatedData,
                            row.financeText, row.centerText, row.centerText,
                            row.centerImage, row.rightImage, host.isDescriptionTagShown);
                }

                tagVal = (Integer) row.financeTextView.getTag();
                if (tagVal == listPosition) {
                    row.financeTextView.setStkItem(
                            host.customItemBundle.getParcelable(host.itemCodes[listPosition]));
                    row.financeTextView.invalidate();
                }

                // Update delay/summary text
                tagVal = (Integer) row.summaryText.getTag();
                if (tagVal == listPosition) {
                    // The delay text fades in only for special items in Custom mode, using the
                    // DELAY_TEXT property (with a built-in fallback) and 3000 as the duration; in
                    // every other case the summary is hidden.
                    if (AppState.isSpecialItem(updatedData) && host.config.getBoolean("Custom", false)) {
                        // The fade starts only when indexFlag is false and no animation is
                        // attached, so a running fade is not restarted.
                        if (!updatedData.indexFlag && row.summaryText.getAnimation() == null) {
                            StockStatusViews.fadeText(updatedData, row.summaryText,
                                    host.props.getProperty("DELAY_TEXT", "\u5ef6\u907215\u5206"), 3000);
                        }
                    } else {
                        row.summaryText.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing bundle entry or a bad cast, is printed, and the
            // adapter is still notified below.
            e.printStackTrace();
        }

        // The adapter is notified on every message, even when the row was off screen.
        host.groupAdapter.notifyDataSetChanged();
        return true;
    }
}
