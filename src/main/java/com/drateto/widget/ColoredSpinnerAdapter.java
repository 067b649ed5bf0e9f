/*
 * Supplies spinner rows from a fixed string array and styles each row's text with a stored color,
 * a pixel text size and a gravity. The setters only store values, which take effect the next time
 * Android asks for the closed view or the drop-down rows. Gravity is applied only to the closed
 * view. Recycled rows are reused, and only their text and style are reset.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ColoredSpinnerAdapter extends ArrayAdapter<String> {
    private Context context;
    private String[] items;
    private int textColor;
    /**
     * Pixel size used with COMPLEX_UNIT_PX, and 0 until setTextSize is called.
     */
    private int textSize;
    private int gravity;


    public ColoredSpinnerAdapter(Context context,String[] items){
        super(context,0,items);
        this.context = context;
        this.items = items;
    }


    public void setTextColor(int color){
        this.textColor = color;
    }

    public void setTextSize(int textSize){
        this.textSize = textSize;
    }

    public void setGravity(int gravity){
        this.gravity = gravity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // convertView is null when no recycled row is available. Inflating against parent with
        // attachToRoot false gives the row the parent's layout params without adding it to the
        // parent.
        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // Reads the array passed to the constructor, so position must lie within its bounds.
        textView.setText(items[position]);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return view;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view = convertView;

        if(view == null){
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);

        }
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(items[pos]);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        textView.setGravity(gravity);

        return view;
    }
}
