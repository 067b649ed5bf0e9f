/*
 * Opens stock detail for a tapped row in WarrantsAdapter's warrant list, where position is the row
 * index fixed at construction. With RDX on, it builds STKItems from every warrant locally and
 * opens StockDetail at position, so the detail view gets the whole list. Otherwise it queries only
 * the tapped warrant's code and leaves the rest to OptionInfoCallback.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeRelateWarrants;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class RelateWarrantClickListener implements View.OnClickListener {
    final WarrantsAdapter holder;
    final int position;

    RelateWarrantClickListener(WarrantsAdapter adapter, int pos) {
        holder = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // This local holder shadows the adapter field, so the adapter is reached through
        // this.holder below.
        StockViewHolder holder = (StockViewHolder) v.getTag();
        NativeRelateWarrants warrant;
        ArrayList<STKItem> array = new ArrayList<STKItem>();
        int returnCode = 0;
        if (AppState.isUseRdx()) {
            for (int i = 0; i < this.holder.warrants.size(); i++) {
                STKItem item = new STKItem();
                warrant = this.holder.warrants.get(i);
                item.name = warrant.stock_name;
                item.code = warrant.stock_code;
                item.deal = warrant.price;
                // Each item is built only from name, code and price, plus a fixed market type
                // string.
                item.marketType = "01";

                array.add(item);
            }

            Intent intent = new Intent();
            intent.putExtra("NativeBackGroup", this.holder.fragment.nativeGroupPos);
            intent.putExtra("NativeBackIndex", this.holder.fragment.pagePos);
            this.holder.fragment.getParentFragment().onActivityResult(1031, 0, intent);

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("ItemSet", array);
            bundle.putInt("ItemPosition", position);
            this.holder.fragment.sendManagerEvent("StockDetail", bundle);
        } else {
            String telegram = TelegramRequestBuilder.getInstance()
                    .buildStockQuery(this.holder.warrants.get(position).stock_code);
            returnCode = PublishTelegram.getInstance().query("S", telegram, new OptionInfoCallback(this));
        }
        // returnCode stays 0 on the RDX path, so only a failed query reaches this toast and the
        // host-data clear.
        if (returnCode < 0) {
            ToastUtility.showToast(this.holder.fragment.activity, this.holder.fragment.getResString(returnCode));
            this.holder.fragment.host.clearData();
        }
    }
}
