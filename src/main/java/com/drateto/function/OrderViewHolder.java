/*
 * Holds one row of the reorder list and configures it by view type. Normal rows show white text
 * and a drag icon that starts a drag on touch. The last row is dark grey, with an invisible icon
 * that does nothing. DragCallback calls highlight and unhighlight around a drag.
 */
package com.drateto.function;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {

    TextView label;
    private ImageView icon;
    private View itemView;
    final StockDetailSettingFragment owner;

    public OrderViewHolder(StockDetailSettingFragment owner, View itemView, int viewType) {
    	
        super(itemView);
        this.owner = owner;
        this.itemView = itemView;
        label = (TextView) itemView.findViewById(ViewIds.text);
        icon = (ImageView) itemView.findViewById(ViewIds.image);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(owner.activity, 16));
        icon.getLayoutParams().width = (int)DimensionTextUtility.scaleDp(owner.activity, 40);
        icon.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 40);
        // 1 is OrderAdapter's typeNormal; any other type is treated as the fixed last row.
        if (viewType == 1) {
        	label.setTextColor(Color.WHITE);
            icon.setOnTouchListener(this);
            icon.setVisibility(View.VISIBLE);
        }
        else {
        	label.setTextColor(Color.DKGRAY);
            // The listener is cleared, so touching the last row's icon never starts a drag.
            icon.setOnTouchListener(null);
            icon.setVisibility(View.INVISIBLE);
        }
    }

    public void highlight() {
        itemView.setBackgroundColor(0xA010A010);
    }
    
    public void unhighlight() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        // Any touch event on the icon, not only ACTION_DOWN, starts a drag through the fragment's
        // ItemTouchHelper and is consumed.
        owner.touchHelper.startDrag(this);
        return true;
    }
}
