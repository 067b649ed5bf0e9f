/*
 * Handles a message whose what is a group position and whose obj is an STKItem quote. It requests
 * the item's detail, merges the quote into the stored item for that code and, if the row is on
 * screen, redraws its views from the merged item. Each view is touched only while its tag still
 * equals the position, so a recycled row now showing another item is left alone. Exceptions in
 * this work are printed. The adapter is then notified, and the tips are set up and shown.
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
import com.drateto.widget.DiagramNC;

import java.util.ArrayList;

/**
 * Applies a full refresh of one item. Unlike ItemUpdateHandler2, it always reads and merges
 * through mCustomItemData by codes[position], without checking the Custom flag.
 */
class ItemRefreshHandler implements Handler.Callback {
    final FinanceListManagerFragment2 fragment;

    ItemRefreshHandler(FinanceListManagerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        // message.what carries the group position, not a message type.
        int position = message.what;
        // Each item is a group, so its group position is turned into a flat list position that
        // counts the headers and expanded children above it.
        int flatPosition = this.fragment.expandableList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(position));

        try {
            STKItem item = (STKItem) message.obj;
            // Each quote result also asks for the item's detail data, as the other list loads do.
            this.fragment.requestItemDetail(item);
            // The options flag is set only when the sound setting has changed and a message record
            // exists for this group and code; it is never cleared here.
            if (AppState.isSoundSettingChanged && MessageRecordUtil.hasRecordFlag(this.fragment.activity, this.fragment.groupId, item.code)) {
                item.hasOptions = true;
            }

            // The merge comes before the view updates, so every view below reads the merged item,
            // not the raw quote.
            StockItemUtils.mergeItem((STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position]), item);
            // A row is on screen when its flat position lies in [first, first + childCount); for
            // example, first 10 with 6 children covers 10 to 15, and flat position 12 maps to
            // child index 2.
            if (flatPosition >= this.fragment.expandableList.getFirstVisiblePosition() && flatPosition < this.fragment.expandableList.getFirstVisiblePosition() + this.fragment.expandableList.getChildCount()) {
                int childIndex = flatPosition - this.fragment.expandableList.getFirstVisiblePosition();
                ItemViewHolder2 holder = (ItemViewHolder2) this.fragment.expandableList.getChildAt(childIndex).getTag();
                STKItem current = (STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position]);
                // The title is also skipped while productStatus is null, so it keeps its previous
                // text.
                if ((Integer) holder.titleView.getTag() == position && current.productStatus != null) {
                    holder.titleView.setText(AppHelper.buildStyledStatus(current, this.fragment.props));
                    holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.fragment.activity, this.fragment.getResources().getInteger(DimenIds.list_two_line_font_size)));
                    holder.titleView.invalidate();
                }

                if ((Integer) holder.priceView.getTag() == position && (Integer) holder.changeView.getTag() == position && (Integer) holder.volumeView.getTag() == position) {
                    holder.priceView.setSTKItem(current);
                    holder.priceView.invalidate();
                    holder.changeView.setSTKItem(current);
                    holder.changeView.invalidate();
                }

                if ((Integer) holder.inOutBar.getTag() == position) {
                    StockStatusViews.updateInOutBar(this.fragment.activity, holder.inOutBar, current);
                }

                // useStatusLayout picks one of two renderings: the status layout, or the K bar
                // plus status icons; in the second the icons are updated without a tag check.
                if (AppState.useStatusLayout) {
                    if ((Integer) holder.kBar.getTag() == position) {
                        StockStatusViews.updateStatusLayout(this.fragment.activity, current, holder.kBar, holder.container, holder.priceView, holder.changeView, holder.changeView, holder.alertIcon);
                    }
                } else {
                    if ((Integer) holder.kBar.getTag() == position) {
                        StockStatusViews.updateFinanceKBar(this.fragment.activity, current, holder.kBar, holder.container);
                    }

                    StockStatusViews.updateStatusIcons(this.fragment.activity, current, holder.priceView, holder.changeView, holder.changeView, holder.favoriteIcon, holder.alertIcon, this.fragment.stockDescriptionTag);
                }

                // The diagram is switched to the high-low price type on every refresh.
                if ((Integer) holder.diagram.getTag() == position) {
                    holder.diagram.setItem(current);
                    holder.diagram.setPriceType(DiagramNC.PriceType.PRICE_HIGH_LOW);
                }

                if ((Integer) holder.summaryView.getTag() == position) {
                    holder.summaryView.setStkItem((STKItem) this.fragment.mCustomItemData.getParcelable(this.fragment.codes[position]));
                    holder.summaryView.invalidate();
                }

                // The delay text fades for 3000 ms only for delayed, non-index items in custom
                // mode. A running animation is not restarted on repeat refreshes. Otherwise the
                // view is hidden (GONE).
                if ((Integer) holder.dateView.getTag() == position) {
                    if (AppState.isSpecialItem(current) && this.fragment.config.getBoolean("Custom", false)) {
                        if (!current.indexFlag && holder.dateView.getAnimation() == null) {
                            StockStatusViews.fadeText(current, holder.dateView, this.fragment.props.getProperty("DELAY_TEXT", "延遲"), 3000);
                        }
                    } else {
                        holder.dateView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // An unboxed null tag or a failed cast ends the view updates here; the adapter refresh
            // and tips below still run.
            e.printStackTrace();
        }

        // Runs whether or not the row was visible and whether or not an exception occurred.
        this.fragment.listAdapter.notifyDataSetChanged();
        // tipViews is built only once: it gets the right_data_textview of the third visible child
        // if that child exists at that moment; otherwise it stays an empty list and is not
        // retried.
        if (this.fragment.tipViews == null) {
            this.fragment.tipViews = new ArrayList<>();
            if (this.fragment.expandableList.getChildAt(2) != null) {
                this.fragment.tipViews.add(0, this.fragment.expandableList.getChildAt(2).findViewById(ViewIds.right_data_textview));
            }
        }

        // showTips shows the screen's tips at most once per fragment instance.
        this.fragment.showTips("FinanceListManagerSimpleV3");
        return true;
    }
}
