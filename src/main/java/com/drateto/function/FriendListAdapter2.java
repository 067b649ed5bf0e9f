/*
 * Binds the fields of a ReportEntry to friend rows, each with an avatar, a name, a hidden summary
 * line and an add button. A field's label serves as the avatar URL and its value as the name. Its
 * unit, minValue and format fill the 討論, 粉絲 and 關注 parts of the summary. Avatars come from
 * BitmapCache2 or, on a miss, from a BitmapDownloadTask that checks the view's tag against its
 * key, so the tag is set or cleared on every bind.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.object.ReportEntry;
import com.drateto.variable.object.ReportField;
import com.drateto.variable.utility.DimensionTextUtility;

class FriendListAdapter2 extends BaseAdapter {

    final GubaSearchFragment fragment;
    private ReportEntry data;

    private final int imageSize = 30;
    private final int nameTextSize = 14;
    private final int contentTextSize = 10;

    FriendListAdapter2(GubaSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void setData(ReportEntry data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Returns zero until setData is called, so the list never asks for a row and getItem never
        // reads a null entry.
        return this.data == null ? 0 : this.data.fields.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.fields.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder2 holder;

        // A row is inflated only when there is no recycled view. Its children are found once and
        // kept in the holder through setTag, and the else branch reads that holder back.
        if (convertView == null) {
            holder = new FriendViewHolder2(this.fragment);

            convertView = this.fragment.activity.getLayoutInflater().inflate(LayoutIds.listview_guba_friend_item, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(ViewIds.user_icon_image);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.text_friend_name);
            holder.contentView = (TextView) convertView.findViewById(ViewIds.text_friend_content);
            // The summary view is hidden on every row this adapter inflates, and getView never
            // makes it visible again, so the text set below is not shown.
            holder.contentView.setVisibility(View.GONE);
            holder.arrowButton = (ImageButton) convertView.findViewById(ViewIds.img_btn_arrow);
            holder.arrowButton.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder2) convertView.getTag();
        }

        // The design sizes are scaled on each bind and then applied as pixels: text uses
        // COMPLEX_UNIT_PX and layout params take the raw values.
        int imageSize = (int) DimensionTextUtility.scaleDp(this.fragment.activity, this.imageSize);
        int nameTextSize = (int) DimensionTextUtility.scaleDp(this.fragment.activity, this.nameTextSize);
        int contentTextSize = (int) DimensionTextUtility.scaleDp(this.fragment.activity, this.contentTextSize);

        holder.iconView.getLayoutParams().height = imageSize;
        holder.iconView.getLayoutParams().width = imageSize;

        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);

        holder.arrowButton.setImageDrawable(this.fragment.activity.getResources().getDrawable(DrawableRes.guba_search_add));

        holder.arrowButton.getLayoutParams().height = imageSize;
        holder.arrowButton.getLayoutParams().width = imageSize;

        // A new listener is attached on every bind, replacing the one a recycled row carried.
        holder.arrowButton.setOnClickListener(new FriendAddListener(this));

        // The key is based on the avatar URL. The _friend suffix keeps these entries apart from
        // GubaAdapter2's keys in the shared cache.
        String key = ((ReportField) getItem(position)).label + "_friend";

        Bitmap bitmap = BitmapCache2.getInstance().getBitmap(key);

        // An empty label means there is no avatar URL, so the default head image is shown. The tag
        // is cleared so that a download still running for this recycled view cannot replace that
        // image.
        if ("".equals(((ReportField) getItem(position)).label)) {
            holder.iconView.setTag(null);
            holder.iconView.setImageDrawable(this.fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));
        } else if (bitmap == null) {
            String url = ((ReportField) getItem(position)).label;
            // The tag must be this exact key object before execute, because the task compares the
            // tag to its key by reference when it finishes.
            holder.iconView.setTag(key);
            BitmapDownloadTask task = new BitmapDownloadTask(this.fragment, url, holder.iconView, key);
            task.execute();
        } else {
            // Clearing the tag stops a download started for an earlier binding of this view from
            // overwriting the cached image.
            holder.iconView.setTag(null);
            holder.iconView.setImageBitmap(bitmap);
        }

        holder.nameView.setText(((ReportField) getItem(position)).value);

        String format = ((ReportField) getItem(position)).format;
        String unit = ((ReportField) getItem(position)).unit;
        String minValue = ((ReportField) getItem(position)).minValue;

        String content = "";

        // A count that is empty or "0" is left out. For example, unit "5", minValue "0" and format
        // "3" give 討論 5條 , 關注 3人, while unit "5" alone gives 討論 5條 , with its separator kept.
        if (!"".equals(unit) && !"0".equals(unit)) {
            content += "討論 " + unit + "條 , ";
        }

        if (!"".equals(minValue) && !"0".equals(minValue)) {
            content += "粉絲 " + minValue + "個 , ";
        }

        if (!"".equals(format) && !"0".equals(format)) {
            content += "關注 " + format + "人";
        }

        holder.contentView.setText(content);

        return convertView;
    }
}
