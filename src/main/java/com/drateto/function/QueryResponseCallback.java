/*
 * Applies a query reply to rows that are already loaded. Each stock listed in pendingBundle gets
 * its counts copied into the stored item, which is the custom bundle entry in Custom mode and the
 * itemList entry otherwise. If that row is on screen, its text view is rebound and main-handler
 * message 12 is queued with the row's view holder. needsUpdate ends up true after every reply and
 * every close, including error replies.
 */
package com.drateto.function;

import android.os.Message;
import android.widget.ExpandableListView;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QueryResponseCallback implements ResponseHandler {
    final FinanceListFragment2 owner;

    QueryResponseCallback(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket pk) {
        owner.host.clearData();
        if (0 == pk.code) {
            switch (pk.errorCode) {
                case 0:
                    // Unlike the exchange reply, this parses the copied payload bytes directly,
                    // with no string conversion.
                    StockPage stockPage = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(pk.payload));
                    if (stockPage.pageIndex > 0) {
                        for (STKItem item : stockPage.stocks) {
                            // The row index comes from positionBundle, and a code it does not hold
                            // maps to row 0.
                            int getPosition = owner.positionBundle.getInt(item.code);
                            NewsDetailViewHolder viewHolder = null;
                            // Only rows currently on screen have a view holder to refresh
                            final int groupPosHandlerIsotherNull = owner.listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(getPosition));
                            // Example: if the first visible position is 10 and there are 8
                            // children, flat positions 10 to 17 are on screen, so position 13 uses
                            // child 3 and position 18 gets no holder.
                            if (groupPosHandlerIsotherNull >= owner.listView.getFirstVisiblePosition() && groupPosHandlerIsotherNull < owner.listView.getFirstVisiblePosition() + owner.listView.getChildCount()) {
                                viewHolder = (NewsDetailViewHolder) owner.listView.getChildAt(
                                        groupPosHandlerIsotherNull - owner.listView.getFirstVisiblePosition()).getTag();
                            }

                            // Stocks that are not keys of pendingBundle are ignored, even though
                            // they appear in the reply.
                            if (owner.pendingBundle.containsKey(item.code)) {
                                // A null counts value leaves the previously stored counts in
                                // place.
                                if (item.counts != null) {
                                    if (owner.config.getBoolean("Custom", false)) {
                                        // In Custom mode the stored item is found through
                                        // itemCodes at the row index, so itemCodes must match the
                                        // positions in positionBundle.
                                        STKItem stkItem = (STKItem) owner.customItemBundle.getParcelable(owner.itemCodes[getPosition]);
                                        stkItem.counts = item.counts;
                                    } else {
                                        owner.itemList.get(getPosition).counts = item.counts;
                                    }
                                }

                                if (viewHolder != null) {
                                    // The view is bound to the stored item rather than the parsed
                                    // one, so it shows the merged counts.
                                    viewHolder.financeTextView.setStkItem(owner.config.getBoolean("Custom", false) ? (STKItem) owner.customItemBundle.getParcelable(owner.itemCodes[getPosition]) : owner.itemList.get(getPosition));
                                    Message message = Message.obtain();
                                    message.what = 12;
                                    message.obj = viewHolder;
                                    owner.mainHandler.sendMessage(message);
                                }
                            }
                        }
                    }
                    // This is reached only when the error code is 0, even for a page index of zero
                    // or less; other error codes leave pending codes in place.
                    owner.pendingBundle.clear();
                    break;
                default:
                    break;
            }
        }
        // This is set on every reply, whether it succeeded or failed.
        owner.needsUpdate = true;
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty(
                "WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.needsUpdate = true;
        owner.host.clearData();
    }
}
