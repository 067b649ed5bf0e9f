/*
 * One grid cell for stock results that opens the stock detail when tapped. The constructor styles
 * the title as centered black text on light gray, 36 dp high, and registers the holder as both the
 * view's tag and its click listener. MenuRecyclerAdapter.bindItem stores the cell position.
 * onClick reads that position back through the tag and hands the host a bundle naming the
 * StockDetail event, with the full item list and that position.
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

class MenuViewHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener {

    final BaseTypeQuoteFragment2 owner;
    DratetoTextView titleView;
    int position;

    public MenuViewHolder3(BaseTypeQuoteFragment2 owner, View view) {
        super(view);
        this.owner = owner;
        titleView = (DratetoTextView) view.findViewById(ViewIds.item);
        titleView.setTextColor(Color.BLACK);
        titleView.setBackgroundColor(Color.LTGRAY);
        titleView.setGravity(Gravity.CENTER);
        // The cast requires the title's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.height = (int) DimensionTextUtility.scaleDp(owner.activity, 36);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        titleView.setTextSize(DimensionTextUtility.scaleDp(owner.activity,
            owner.getResources().getInteger(DimenIds.list_font_size)));
        view.setTag(this);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = ((MenuViewHolder3) view.getTag()).position;
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "StockDetail");
        Bundle configBundle = new Bundle();
        // The whole item list is passed along with the tapped index, not a single item.
        configBundle.putParcelableArrayList("ItemSet", owner.quoteData.items);
        configBundle.putInt("ItemPosition", position);
        bundle.putBundle("Config", configBundle);
        owner.host.restoreState(bundle);
    }
}
