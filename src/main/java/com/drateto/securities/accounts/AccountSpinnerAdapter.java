/*
 * Adapts a string array to spinner rows for an AccountDialog, inflating its own layouts for the
 * collapsed row and the drop-down rows. Each row's text view gets the item text, the screen width
 * and 18 dp converted to pixels, all passed to SpinnerLayoutBuilder.fitTextSize. When the product
 * id from the ACCInfo singleton is exactly "CBS", both kinds of row also get a custom font. The
 * context must be an Activity, because both views cast it for the screen-width and dp conversions.
 */
package com.drateto.securities.accounts;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drateto.securities.R;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.SpinnerLayoutBuilder;

/**
 * Custom spinner adapter
 */
public class AccountSpinnerAdapter extends ArrayAdapter<String> {
	final AccountDialog host;
    private Context context;
    /**
     * Positions index this array directly, so every position the spinner asks for must be within
     * its length.
     */
    private String[] items;

    public AccountSpinnerAdapter(AccountDialog host, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.host = host;
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated, without attaching it to
        // the parent.
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.spinner_drop_textview, parent, false);
        }

        TextView tvText = (TextView) convertView.findViewById(R.id.sp_drop_text);
        SpinnerLayoutBuilder.fitTextSize(tvText, items[position],
                (int) SpinnerLayoutBuilder.getScreenWidth((Activity)context),
                SpinnerLayoutBuilder.dpToPixels((Activity)context, 18));
        // The font step reads the product id on every bind, so getTpProdId must not return null or
        // this line throws.
        if(ACCInfo.getInstance().getTpProdId().equals("CBS")) SpinnerLayoutBuilder.applyCustomFont(context, tvText);

        // Unlike getView, the prepared row is handed to the superclass, which builds the final
        // drop-down view from it.
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.spinner_textview, parent, false);
        }

        TextView tvText = (TextView) convertView.findViewById(R.id.sp_text);
        SpinnerLayoutBuilder.fitTextSize(tvText, items[position],
                (int) SpinnerLayoutBuilder.getScreenWidth((Activity)context),
                SpinnerLayoutBuilder.dpToPixels((Activity)context, 18));
        if(ACCInfo.getInstance().getTpProdId().equals("CBS")) SpinnerLayoutBuilder.applyCustomFont(context, tvText);

        // The collapsed row is returned directly after its text is sized, without going through
        // the superclass.
        return convertView;
    }
}
