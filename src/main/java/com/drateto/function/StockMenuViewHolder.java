/*
 * Styles one stock menu row with centred black text on light grey, 36dp high and full width. It
 * uses itself as the view's tag and click listener. A tap sends the host an EventManager request
 * for StockDetail, with the owner's quoteData items and the position last bound by
 * StockMenuAdapter.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class StockMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    /**
     * Written by StockMenuAdapter.bindViewHolder on each bind and read back in onClick.
     */
    int position;
    DratetoTextView itemText;

    final BaseTypeQuoteFragment3 owner;

    public StockMenuViewHolder(BaseTypeQuoteFragment3 owner, View itemView)
    {
        super(itemView);

        this.owner = owner;
        itemText = (DratetoTextView) itemView.findViewById(ViewIds.item);
        itemText.setTextColor(Color.BLACK);
        itemText.setBackgroundColor(Color.LTGRAY);
        itemText.setGravity(Gravity.CENTER);

        // The cast requires the item text's parent in item_menu_common_v2 to be a LinearLayout.
        // The params are changed in place, without a further setLayoutParams call.
        LinearLayout.LayoutParams tempLayoutParam = (LinearLayout.LayoutParams) itemText.getLayoutParams();
        tempLayoutParam.height = (int) DimensionTextUtility.scaleDp(owner.activity, 36);
        tempLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The size comes from the list_font_size integer resource, scaled with scaleDp.
        itemText.setTextSize(DimensionTextUtility.scaleDp(owner.activity, owner.getResources().getInteger(DimenIds.list_font_size)));

        // onClick reads the holder back from the view's tag, so the tag must stay set to this
        // holder.
        itemView.setTag(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Because the tag is this holder, vh and this are the same object here.
        StockMenuViewHolder vh = (StockMenuViewHolder) v.getTag();
        int position = vh.position;

        Bundle argv = new Bundle();

        argv.putString("FunctionType", "EventManager");

        argv.putString("FunctionEvent", "StockDetail");

        final Bundle config = new Bundle();

        // 取得現有的資料
        config.putParcelableArrayList("ItemSet", owner.quoteData.items);

        // The position indexes owner.quoteData.items, the list passed above, so it must line up
        // with the rows the adapter shows.
        config.putInt("ItemPosition", position);
        argv.putBundle("Config", config);

        owner.host.restoreState(argv);
    }
}
