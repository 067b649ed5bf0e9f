/*
 * Holds and styles one search result cell and opens stock detail when it is tapped. The
 * constructor sets black text on light gray, centering, a 36-unit height, full width and
 * list_font_size text, and registers the holder as both the view's tag and its click listener.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class MenuViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    final BaseTypeQuoteFragment owner;
    DratetoTextView label;
    int position;

    public MenuViewHolder2(BaseTypeQuoteFragment fragment, View itemView) {
        super(itemView);

        owner = fragment;
        label = (DratetoTextView) itemView.findViewById(R.id.item);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) label.getLayoutParams();
        params.height = (int) DimensionTextUtility.scaleDp(owner.activity, 36);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;

        label.setTextSize(DimensionTextUtility.scaleDp(owner.activity, owner.getResources().getInteger(R.integer.list_font_size)));

        itemView.setTag(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The holder comes from the tag, and position is the value last written by bindMenuItem,
        // so a rebound cell opens its new item.
        MenuViewHolder2 holder = (MenuViewHolder2) v.getTag();
        int position = holder.position;

        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "StockDetail");
        Bundle args = new Bundle();
        // The detail screen receives the whole item list of owner.quoteResult plus the tapped
        // index.
        args.putParcelableArrayList("ItemSet", owner.quoteResult.items);
        args.putInt("ItemPosition", position);
        bundle.putBundle("Config", args);
        owner.host.restoreState(bundle);
    }
}
