/*
 * Holds the text view of one strip item and styles it when the holder is created: wrap-content
 * width, full height, centered text, 6dp padding on every side and the fragment's pixel text size.
 * The adapter later sets only the text, colors and click listener.
 */
package com.drateto.function;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

public class MenuItemViewHolder4 extends RecyclerView.ViewHolder {
    final FunctionInfoFragment fragment;
    public TextView textView;
    int padding;

    public MenuItemViewHolder4(FunctionInfoFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        padding = (int) DimensionTextUtility.scaleDp(fragment.activity, 6);
        textView = (TextView) itemView.findViewById(ViewIds.text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        // fragment.textSize must already be set, which onCreateView does before the strip adapter
        // is created.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.textSize);
    }
}
