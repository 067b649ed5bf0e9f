/*
 * Feeds user rows to an XListView, turning each ReportField into one row with an avatar, a name
 * and a line of counts. The fragment installs data with setData, and getView reuses recycled rows
 * through a SimpleViewHolder kept in the row's tag. A cached avatar is taken from BitmapCache2.
 * Otherwise a BitmapDownloadTask is started, and the icon's tag holds the cache key it is waiting
 * on; that tag is cleared whenever the row shows a cached or default image.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.object.ReportEntry;
import com.drateto.variable.object.ReportField;
import com.drateto.variable.utility.DimensionTextUtility;

class FriendListAdapter extends BaseAdapter {
    /**
     * Stays null until setData is called, and getCount reports zero rows in that case.
     */
    private ReportEntry friendData;
    final GubaSearchFragment fragment;

    //固定字型
    private final int iconSize = 30;
    /**
     * These sizes and iconSize above are dp values, scaled to pixels through
     * DimensionTextUtility.scaleDp every time a row is bound.
     */
    private final int nameTextSize = 14;
    private final int contentTextSize = 10;

    FriendListAdapter(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only replaces the reference and does not notify the list, so a caller that swaps data after
     * the adapter is attached must trigger a refresh itself.
     */
    public void setData(ReportEntry data) {
        friendData = data;
    }

    @Override
    public int getCount() {
        return friendData == null ? 0 : friendData.fields.size();
    }

    @Override
    public Object getItem(int position) {
        return friendData.fields.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // three child views are looked up once and stored in the holder.
        if (convertView == null) {
            holder = new SimpleViewHolder(fragment);
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.listview_guba_friend_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.user_icon_image);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.text_friend_name);
            holder.contentText = (TextView) convertView.findViewById(ViewIds.text_friend_content);
            convertView.setTag(holder);
        } else {
            holder = (SimpleViewHolder) convertView.getTag();
        }

        // Sizes are applied again on every bind, recycled rows included. Text size is set in
        // pixels because scaleDp has already converted the dp value.
        int iconS = (int) DimensionTextUtility.scaleDp(fragment.activity, iconSize);
        int nameS = (int) DimensionTextUtility.scaleDp(fragment.activity, nameTextSize);
        int contentS = (int) DimensionTextUtility.scaleDp(fragment.activity, contentTextSize);

        holder.icon.getLayoutParams().height = iconS;
        holder.icon.getLayoutParams().width = iconS;


        holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameS);
        holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentS);

        // label holds the avatar URL and the cache key appends "_friend" to it. An empty label
        // skips both the cache result and the download, and shows the default head drawable
        // instead.
        String bitmapKey = ((ReportField) getItem(position)).label + "_friend";

        Bitmap icon_bitmap = BitmapCache2.getInstance().getBitmap(bitmapKey);

        if ("".equals(((ReportField) getItem(position)).label)) {
            holder.icon.setTag(null);
            holder.icon.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableRes.img_head_m));

        } else {
            if (icon_bitmap == null) {
                String url = ((ReportField) getItem(position)).label;
                // The tag records which image this row is waiting for. The same view, recycled for
                // a row whose image is cached or empty, gets its tag reset to null.
                holder.icon.setTag(bitmapKey);
                (new BitmapDownloadTask(fragment, url, holder.icon, bitmapKey)).execute();
            } else {
                holder.icon.setTag(null);
                holder.icon.setImageBitmap(icon_bitmap);
            }
        }

        // Field mapping used here: value is the display name, unit is the discussion count,
        // minValue is the fan count and format is the follow count.
        holder.nameText.setText(((ReportField) getItem(position)).value);

        String follows = ((ReportField) getItem(position)).format;
        String messages = ((ReportField) getItem(position)).unit;
        String fans = ((ReportField) getItem(position)).minValue;

        String content = "";

        // Each count appears only when it is neither empty nor "0", always in the order
        // discussions, fans, follows. With the sample data (unit 100, minValue 5000, format 50),
        // all three parts appear, joined by " , ".
        if (!"".equals(messages) && !"0".equals(messages)) {
            content += "討論 " + messages + "條 , ";
        }
        if (!"".equals(fans) && !"0".equals(fans)) {
            content += "粉絲 " + fans + "個 , ";
        }

        if (!"".equals(follows) && !"0".equals(follows)) {
            content += "關注 " + follows + "人";
        }

        holder.contentText.setText(content);

        return convertView;
    }
}
