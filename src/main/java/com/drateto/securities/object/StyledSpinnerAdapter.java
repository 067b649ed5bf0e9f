/*
 * Spinner adapter that builds both the closed view and the drop-down rows from custom layouts.
 * Each label is sized through SpinnerLayoutBuilder.fitTextSize, given the item text, the screen
 * width and 18dp in pixels. A custom font is applied when the product id is "CBS".
 */
package com.drateto.securities.object;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;

public class StyledSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] items = null;

    /**
     * context must be an Activity, because both view methods cast it to one for the screen
     * measurements.
     */
    public StyledSpinnerAdapter(Context context, int textViewResId, String[] objects) {
        super(context, textViewResId, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null)
            convertView = LayoutInflater.from(this.context).inflate(LayoutIds.spinner_drop_textview, parent, false);

        // convertView is non-null by the time super.getDropDownView runs, so the ArrayAdapter
        // binds this inflated row instead of inflating its own.
        TextView tv = (TextView) convertView.findViewById(ResourceIds.sp_drop_text);

        SpinnerLayoutBuilder.fitTextSize(tv, this.items[position], (int) SpinnerLayoutBuilder.getScreenWidth((Activity) this.context), SpinnerLayoutBuilder.dpToPixels((Activity) this.context, 18));

        if (ACCInfo.getInstance().getTpProdId().equals("CBS")) SpinnerLayoutBuilder.applyCustomFont(context, tv);

        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // This method returns the row without calling super, so ArrayAdapter does not bind the
        // item text in the closed view.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(LayoutIds.spinner_textview, parent, false);
        TextView tv = (TextView) convertView.findViewById(ResourceIds.sp_text);

        SpinnerLayoutBuilder.fitTextSize(tv, this.items[position], (int) SpinnerLayoutBuilder.getScreenWidth((Activity) this.context), SpinnerLayoutBuilder.dpToPixels((Activity) this.context, 18));

        if (ACCInfo.getInstance().getTpProdId().equals("CBS")) SpinnerLayoutBuilder.applyCustomFont(context, tv);

        return convertView;
    }
}
