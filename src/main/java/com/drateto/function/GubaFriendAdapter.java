/*
 * Supplies list rows for a report entry, one row per field, each showing an icon, a name and a
 * line of counts. A new row stores a FriendViewHolder as its tag and a recycled row takes it back,
 * and every bind rescales the icon and text sizes from dp. The icon comes from ImageCache when
 * present; otherwise an ImageLoadTask3 is started with the field's label as URL and the view is
 * tagged with the cache key. setData must be called before rows appear, since getCount returns
 * zero while data is null.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

class GubaFriendAdapter extends BaseAdapter {

    final StockGubaFragment fragment;
    /**
     * Source of the rows; null until setData is called, and getItem assumes it has been set.
     */
    private com.drateto.variable.object.ReportEntry data;

    /**
     * Sizes in dp, converted through DimensionTextUtility.scaleDp on each bind.
     */
    private final int iconSize = 30;
    private final int nameTextSize = 14;
    private final int contentTextSize = 10;

    GubaFriendAdapter(StockGubaFragment fragment) {
        this.fragment = fragment;
    }

    public void setData(com.drateto.variable.object.ReportEntry data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.fields.size();
    }

    @Override
    public Object getItem(int position) {
        return data.fields.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FriendViewHolder holder;

        // A new row inflates the layout and caches its views in a holder kept as the tag; a
        // recycled row takes the holder back from the tag.
        if (convertView == null) {

            holder = new FriendViewHolder(fragment);

            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.listview_guba_friend_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.user_icon_image);

            holder.nameView = (TextView) convertView.findViewById(ViewIds.text_friend_name);
            holder.contentView = (TextView) convertView.findViewById(ViewIds.text_friend_content);


            convertView.setTag(holder);

        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        // Recomputed on every bind, recycled rows included; the int cast drops any fractional
        // pixels.
        int scaledIconSize = (int) DimensionTextUtility.scaleDp(fragment.activity, iconSize);

        int scaledTextSize = (int) DimensionTextUtility.scaleDp(fragment.activity, nameTextSize);
        int scaledContentSize = (int) DimensionTextUtility.scaleDp(fragment.activity, contentTextSize);

        holder.icon.getLayoutParams().height = scaledIconSize;
        holder.icon.getLayoutParams().width = scaledIconSize;

        // COMPLEX_UNIT_PX applies the computed values as raw pixels, with no further scaling.
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledContentSize);

        // The cache key depends on the row's icon URL, so a cached icon is reused only for the same URL.
        String hashCode = ((com.drateto.variable.object.ReportField) getItem(position)).label + "_friend";

        // A hit under the label-based key is shown at once without a download.
        Bitmap cacheImage = ImageCache.getInstance().getBitmap(hashCode);

        // An empty label shows the default head drawable and starts no download; the cache result
        // is not used.
        if ("".equals(((com.drateto.variable.object.ReportField) getItem(position)).label)) {
            holder.icon.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));

        } else if (cacheImage == null) {
            String iconUrl = ((com.drateto.variable.object.ReportField) getItem(position)).label;

            // Records the key this view now expects before the download starts.
            holder.icon.setTag(hashCode);
            new ImageLoadTask3(fragment, iconUrl, holder.icon, hashCode).execute();
        } else {
            holder.icon.setImageBitmap(cacheImage);
        }

        // The name comes from the field's value, and the three counts from format, unit and
        // minValue.
        holder.nameView.setText(((com.drateto.variable.object.ReportField) getItem(position)).value);
        String followCount = ((com.drateto.variable.object.ReportField) getItem(position)).format;
        String discussionCount = ((com.drateto.variable.object.ReportField) getItem(position)).unit;
        String fanCount = ((com.drateto.variable.object.ReportField) getItem(position)).minValue;

        // Parts are added in the order discussions, fans, follows, and each is skipped when its
        // string is empty or "0"; for example unit "5", minValue "0" and format "12" give "討論 5條 ,
        // 關注 12人".
        String txt = "";

        if ("".equals(discussionCount) || "0".equals(discussionCount)) {

        } else {
            txt = txt + "討論 " + discussionCount + "條 , ";
        }

        if ("".equals(fanCount) || "0".equals(fanCount)) {

        } else {
            txt = txt + "粉絲 " + fanCount + "個 , ";
        }

        if ("".equals(followCount) || "0".equals(followCount)) {

        } else {
            txt = txt + "關注 " + followCount + "人";
        }

        holder.contentView.setText(txt);

        return convertView;
    }
}
