/*
 * Redraws the fragment from its shared state. Message 0 picks the visible panel, reloads all three
 * adapters and sets the column headers and list for the selected tab; message 1 re-clicks the
 * selected tab's button to reload its data. The panel is chosen in a fixed order: no warrant list,
 * then isNoData, then isTabEmpty, then normal content. Other codes return false.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UiUpdateHandler implements Handler.Callback {
    final NativeRelateFragment owner;

    UiUpdateHandler(NativeRelateFragment relateFragment) {
        this.owner = relateFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;

        switch (msg.what) {
            case 0:
                // Without a warrant list, only the no-data label shows, and break skips the
                // adapter and header updates below whatever tab is selected. The label keeps
                // whatever text it had.
                if (this.owner.warrantsItems == null) {
                    this.owner.contentLayout.setVisibility(View.GONE);
                    this.owner.noDataLabel.setVisibility(View.VISIBLE);
                    break;
                } else if (this.owner.isNoData) {
                    this.owner.contentLayout.setVisibility(View.GONE);
                    this.owner.contentView.setVisibility(View.GONE);
                    this.owner.notSupportView.setVisibility(View.GONE);

                    this.owner.noDataLabel.setText(owner.props.getProperty("LISTVIEW_NO_DATA"));
                    this.owner.noDataLabel.setVisibility(View.VISIBLE);
                } else if (this.owner.isTabEmpty) {
                    this.owner.contentLayout.setVisibility(View.VISIBLE);
                    this.owner.contentView.setVisibility(View.GONE);

                    if (this.owner.selectedTab == 0) {
                        this.owner.notSupportView.setText(owner.props.getProperty("AFTER_WARRENT_NO_DATA"));
                    } else if (this.owner.selectedTab == 1) {
                        this.owner.notSupportView.setText(owner.props.getProperty("AFTER_FUTURE_NO_DATA"));
                    } else if (this.owner.selectedTab == 2) {
                        this.owner.notSupportView.setText(owner.props.getProperty("AFTER_OPTION_NO_DATA"));
                    } else {
                        this.owner.notSupportView.setText(owner.props.getProperty("AFTER_NOT_SUPPORT"));
                    }

                    this.owner.notSupportView.setVisibility(View.VISIBLE);
                    this.owner.noDataLabel.setVisibility(View.GONE);
                } else {
                    this.owner.contentLayout.setVisibility(View.VISIBLE);
                    this.owner.contentView.setVisibility(View.VISIBLE);
                    this.owner.notSupportView.setVisibility(View.GONE);
                    this.owner.noDataLabel.setVisibility(View.GONE);
                }

                // All three adapters are reloaded each time, not only the visible one, so every
                // list matches the owner's fields whichever tab is shown.
                this.owner.warrantsAdapter.setWarrants(this.owner.warrantsItems);
                this.owner.featuresAdapter.setItems(this.owner.featureItems);
                this.owner.optionsAdapter.setOptions(this.owner.optionItems);
                this.owner.warrantsAdapter.notifyDataSetChanged();
                this.owner.featuresAdapter.notifyDataSetChanged();
                this.owner.optionsAdapter.notifyDataSetChanged();

                // Mirrors the tab setup in onCreateView; any tab other than 0 or 1 shows the
                // options list and hides the header row.
                if (this.owner.selectedTab == 0) {
                    this.owner.nameLabel.setText("權證名稱");
                    this.owner.typePriceLabel.setText("類型");
                    this.owner.priceUpdnLabel.setText("履約價");
                    this.owner.dateRangeLabel.setText("最後交易日");
                    this.owner.warrantsListView.setVisibility(View.VISIBLE);
                    this.owner.featuresListView.setVisibility(View.GONE);
                    this.owner.optionsListView.setVisibility(View.GONE);
                    this.owner.listItemLayout.setVisibility(View.VISIBLE);
                } else if (this.owner.selectedTab == 1) {
                    this.owner.nameLabel.setText("商品");
                    this.owner.typePriceLabel.setText("成交");
                    this.owner.priceUpdnLabel.setText("漲跌");
                    this.owner.dateRangeLabel.setText("幅度");
                    this.owner.warrantsListView.setVisibility(View.GONE);
                    this.owner.featuresListView.setVisibility(View.VISIBLE);
                    this.owner.optionsListView.setVisibility(View.GONE);
                    this.owner.listItemLayout.setVisibility(View.VISIBLE);
                } else {
                    this.owner.warrantsListView.setVisibility(View.GONE);
                    this.owner.featuresListView.setVisibility(View.GONE);
                    this.owner.optionsListView.setVisibility(View.VISIBLE);
                    this.owner.listItemLayout.setVisibility(View.GONE);
                }
                break;
            // Re-clicks the selected tab so its listener runs its load logic again; a selectedTab
            // outside 0 to 2 does nothing.
            case 1:
                if (this.owner.selectedTab == 0) {
                    this.owner.warrantsButton.performClick();
                } else if (this.owner.selectedTab == 1) {
                    this.owner.featuresButton.performClick();
                } else if (this.owner.selectedTab == 2) {
                    this.owner.optionsButton.performClick();
                }
                break;
            // Returning false lets the Handler fall back to its own handleMessage.
            default:
                result = false;
        }

        return result;
    }
}
