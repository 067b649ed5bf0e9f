/*
 * List adapter with one row per entry of items, each titled by the texts entry at the same
 * position and showing a fixed icon. A row is inflated once, and a ViewHolder caching its title
 * and icon views is stored in the row's tag. Recycled rows reuse that holder. Every getView call
 * reapplies the skin background color, the title text, the white text color and the text size.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

public class TextListAdapter extends BaseAdapter{
    /**
     * Size in sp applied on displays whose density is above 1.
     */
    private final int textSize = 18;
    private Context context;
    /**
     * Must be at least as long as items, because getCount counts items while getView indexes
     * texts.
     */
    private String[] texts;
    private String[] items;
    private int screenWidth;
    private float scaledDensity;


    public TextListAdapter(Context context,String[] texts, String[] items){
        this.texts = texts;
        this.items = items;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = wm.getDefaultDisplay().getWidth();
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }


    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the items entry, not the displayed texts entry.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout's root layout attributes are ignored.
            convertView = inflater.inflate(LayoutIds.list_cht_ui_item1_widget_v3, null);

            holder = new ViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.androidcht_ui_listitem1_text);
            holder.titleView.setTextColor(Color.WHITE);
            // This pixel size is replaced later in the same call by the sp size set below.
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp((Activity)context,18));
            // The title height becomes 48 dp and the icon a 16 by 16 square, scaled through
            // scaleDp. The context must be an Activity, or these casts throw ClassCastException.
            holder.titleView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp((Activity)context,48);

            holder.iconView = (ImageView) convertView.findViewById(ViewIds.androidcht_ui_listitem1_image);
            holder.iconView.getLayoutParams().height = (int)DimensionTextUtility.scaleDp((Activity)context,16);
            holder.iconView.getLayoutParams().width = (int)DimensionTextUtility.scaleDp((Activity)context,16);
            holder.iconView.setImageResource(DrawableIds.icon_function_next);

            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Background and text are set on every call because a recycled row still carries another
        // position's state.
        convertView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_BACKGROUND));

        holder.titleView.setText(texts[position]);
        holder.titleView.setTextColor(Color.WHITE);
        int sizeToApply = textSize;
        // Example: at density 1 or below the value comes from scaleDp(18), and at density 2 it
        // stays 18.
        if (context.getResources().getDisplayMetrics().density <= 1) {
            // On low-density screens the size is scaled for the display
            sizeToApply = (int)DimensionTextUtility.scaleDp((Activity) context, 18);
        }

        // Because the value is given in sp, the system also applies the user's font scale to it.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeToApply);
        return convertView;
    }
}
